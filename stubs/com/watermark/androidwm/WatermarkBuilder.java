// Stand-in for the AndroidWM library (com.watermark.androidwm), not served here; written from
// this app's calls.
package com.watermark.androidwm;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.watermark.androidwm.bean.WatermarkText;

/**
 * WatermarkBuilder.create(context, imageView).setTileMode(true).loadWatermarkText(text)
 * .getWatermark().setToImageView(imageView): draws the text onto a copy of the view's bitmap.
 */
public class WatermarkBuilder {
    /** WatermarkText sizes are read as sp on an image this many pixels wide. */
    public static final float REFERENCE_WIDTH = 500f;

    private final ImageView imageView;
    private boolean tileMode;
    private WatermarkText watermarkText;

    private WatermarkBuilder(ImageView imageView) {
        this.imageView = imageView;
    }

    public static WatermarkBuilder create(Context context, ImageView imageView) {
        return new WatermarkBuilder(imageView);
    }

    /** On: the text repeats in rows and columns across the whole image. */
    public WatermarkBuilder setTileMode(boolean tileMode) {
        this.tileMode = tileMode;
        return this;
    }

    public WatermarkBuilder loadWatermarkText(WatermarkText watermarkText) {
        this.watermarkText = watermarkText;
        return this;
    }

    /**
     * Draws on a mutable copy of the view's current bitmap. The text is placed at its position
     * (fractions of the image size) and turned by its rotation about that point; in tile mode the
     * rows and columns run through that point out past every corner.
     */
    public Watermark getWatermark() {
        Drawable drawable = imageView.getDrawable();
        Bitmap source = drawable instanceof BitmapDrawable ? ((BitmapDrawable) drawable).getBitmap() : null;
        if (source == null || watermarkText == null) {
            return new Watermark(null);
        }
        Bitmap out = source.copy(Bitmap.Config.ARGB_8888, true);
        int w = out.getWidth();
        int h = out.getHeight();
        String text = watermarkText.getText();

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(watermarkText.getTextColor());
        paint.setAlpha(watermarkText.getTextAlpha());
        paint.setTextSize(Math.max(1f, (float) (watermarkText.getTextSize() * w / REFERENCE_WIDTH)));
        paint.setShadowLayer(watermarkText.getShadowRadius(), watermarkText.getShadowDx(),
                watermarkText.getShadowDy(), watermarkText.getShadowColor());

        float x = (float) (watermarkText.getPositionX() * w);
        float y = (float) (watermarkText.getPositionY() * h);
        Canvas canvas = new Canvas(out);
        canvas.save();
        canvas.rotate((float) watermarkText.getRotation(), x, y);
        if (!tileMode) {
            canvas.drawText(text, x, y, paint);
        } else {
            float stepX = paint.measureText(text) + paint.getTextSize() * 2;
            float stepY = paint.getTextSize() * 3;
            float reach = (float) Math.hypot(w, h);
            for (float ty = y - (float) Math.ceil(reach / stepY) * stepY; ty <= y + reach; ty += stepY) {
                for (float tx = x - (float) Math.ceil(reach / stepX) * stepX; tx <= x + reach; tx += stepX) {
                    canvas.drawText(text, tx, ty, paint);
                }
            }
        }
        canvas.restore();
        return new Watermark(out);
    }
}
