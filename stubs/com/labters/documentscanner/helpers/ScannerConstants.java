// Stand-in for the documentscanner library (com.labters.documentscanner), not served here;
// written from this app's calls.
package com.labters.documentscanner.helpers;

import android.graphics.Bitmap;

public class ScannerConstants {
    /** The image ImageCropActivity shows; after RESULT_OK it holds the crop. */
    public static Bitmap selectedImageBitmap;
}
