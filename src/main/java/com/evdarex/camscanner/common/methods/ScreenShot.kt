/*
 * Captures the view with id main from a window into a new ARGB_8888 bitmap the size of that view.
 * On API 26 and above it copies the view's on-screen rectangle with PixelCopy and blocks until the
 * copy reports back. On older versions, or when the copy does not succeed, it renders the view
 * with View.draw instead. The caller's thread is held for the whole copy.
 */
package com.evdarex.camscanner.common.methods

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.os.Build
import android.os.Handler
import android.os.HandlerThread
import android.view.PixelCopy
import android.view.View
import android.view.Window
import com.evdarex.camscanner.R
import java.util.concurrent.CountDownLatch

class ScreenShot {
    companion object {
        fun takeScreenshots(window: Window): Bitmap {
            val view = window.decorView.findViewById<View>(R.id.main)
            val bitmap: Bitmap =
                Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // The view's top-left corner in window coordinates places the source rectangle
                // over the view; for example, a 1080x1920 view at (0, 80) copies Rect(0, 80, 1080,
                // 2000).
                val location = IntArray(2)
                view.getLocationInWindow(location)
                // The copy reports on its own thread, and this waits for it, so the bitmap is filled
                // before it is returned. A failed copy draws the view instead.
                val thread = HandlerThread("ScreenShot").apply { start() }
                val done = CountDownLatch(1)
                var copied = false
                PixelCopy.request(
                    window,
                    Rect(
                        location[0],
                        location[1],
                        location[0] + view.width,
                        location[1] + view.height
                    ),
                    bitmap,
                    { copyResult: Int ->
                        copied = copyResult == PixelCopy.SUCCESS
                        done.countDown()
                    },
                    Handler(thread.looper)
                )
                // The countDown in the callback pairs with this await, so copied is read only
                // after the callback has set it.
                done.await()
                // quitSafely lets the looper finish any messages already queued before the thread
                // stops.
                thread.quitSafely()
                if (!copied) view.draw(Canvas(bitmap))
            } else {
                val canvas = Canvas(bitmap)
                view.draw(canvas)
            }
            return bitmap
        }
    }
}
