// Stand-in for the AndroidWM library (com.watermark.androidwm), not served here; written from
// this app's calls.
package com.watermark.androidwm;

import android.graphics.Bitmap;
import android.widget.ImageView;

/** The watermarked image WatermarkBuilder drew; null when the view had no bitmap to draw on. */
public class Watermark {
    private final Bitmap outputImage;

    Watermark(Bitmap outputImage) {
        this.outputImage = outputImage;
    }

    public void setToImageView(ImageView target) {
        if (outputImage != null) {
            target.setImageBitmap(outputImage);
        }
    }
}
