// Stand-in for Google Analytics (play-services-analytics), not served here; written from this
// app's calls. It keeps the hits it is given and sends nothing.
package com.google.android.gms.analytics;

import android.content.Context;

/** One per process; hands out trackers. */
public class GoogleAnalytics {
    private static GoogleAnalytics instance;

    private GoogleAnalytics() {
    }

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleAnalytics();
        }
        return instance;
    }

    /** A tracker for the configuration in this xml resource (the stand-in reads none of it). */
    public Tracker newTracker(int configResId) {
        return new Tracker();
    }

    /** There is no service to send to: hits stay in their trackers. */
    public void dispatchLocalHits() {
    }
}
