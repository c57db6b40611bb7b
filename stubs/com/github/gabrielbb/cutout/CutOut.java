// Stand-in for the CutOut library (com.github.gabrielbb.cutout), not served here; written from
// this app's calls.
package com.github.gabrielbb.cutout;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class CutOut {
    public static final int CUTOUT_ACTIVITY_REQUEST_CODE = 368;

    public static ActivityBuilder activity() {
        return new ActivityBuilder();
    }

    /** The file uri CutOutActivity returned, or null when there is no result intent. */
    public static Uri getUri(Intent data) {
        return data == null ? null : data.getData();
    }

    public static class ActivityBuilder {
        private Uri source;

        private ActivityBuilder() {
        }

        public ActivityBuilder src(Uri source) {
            this.source = source;
            return this;
        }

        /** The stand-in has no crop step, so there is nothing to turn off. */
        public ActivityBuilder noCrop() {
            return this;
        }

        /** Starts CutOutActivity on the source image; the answer comes back as request 368. */
        public void start(Activity activity) {
            Intent intent = new Intent(activity, CutOutActivity.class);
            intent.setData(source);
            activity.startActivityForResult(intent, CUTOUT_ACTIVITY_REQUEST_CODE);
        }
    }
}
