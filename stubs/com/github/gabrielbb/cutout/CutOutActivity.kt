// Stand-in for the CutOut library (com.github.gabrielbb.cutout), not served here; written from
// this app's calls.
package com.github.gabrielbb.cutout

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import java.io.File
import java.io.FileOutputStream
import kotlin.math.abs

/**
 * Loads the image in intent.data, makes its background transparent and shows it. Done saves the
 * result as a PNG in the app's files folder and returns its file uri with RESULT_OK.
 */
class CutOutActivity : AppCompatActivity() {
    lateinit var result: Bitmap

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        result = removeBackground(MediaStore.Images.Media.getBitmap(contentResolver, intent.data))

        val image = ImageView(this)
        image.setBackgroundColor(Color.LTGRAY)
        image.setImageBitmap(result)

        val btnDone = Button(this)
        btnDone.text = "Done"
        btnDone.setOnClickListener { done() }

        val root = LinearLayout(this)
        root.orientation = LinearLayout.VERTICAL
        root.addView(image, LinearLayout.LayoutParams(MATCH_PARENT, 0, 1f))
        root.addView(btnDone, LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT))
        setContentView(root)
    }

    /** What the Done button does. */
    fun done() {
        val file = File(getExternalFilesDir(null) ?: cacheDir, "cutout_${System.currentTimeMillis()}.png")
        FileOutputStream(file).use { result.compress(Bitmap.CompressFormat.PNG, 100, it) }
        setResult(RESULT_OK, Intent().setData(Uri.fromFile(file)))
        finish()
    }

    companion object {
        /** How far (per colour channel, 0-255) a pixel may be from the background colour. */
        const val TOLERANCE = 40

        /** The pixel rule: close enough to the background colour to be made transparent. */
        @JvmStatic
        fun isBackground(pixel: Int, background: Int): Boolean =
            abs(Color.red(pixel) - Color.red(background)) <= TOLERANCE &&
                    abs(Color.green(pixel) - Color.green(background)) <= TOLERANCE &&
                    abs(Color.blue(pixel) - Color.blue(background)) <= TOLERANCE

        /**
         * A mutable ARGB_8888 copy of the source in which every pixel close to the colour of the
         * top-left corner is transparent.
         */
        @JvmStatic
        fun removeBackground(source: Bitmap): Bitmap {
            val out = source.copy(Bitmap.Config.ARGB_8888, true)
            val w = out.width
            val h = out.height
            val pixels = IntArray(w * h)
            out.getPixels(pixels, 0, w, 0, 0, w, h)
            val background = pixels[0]
            for (i in pixels.indices) {
                if (isBackground(pixels[i], background)) pixels[i] = Color.TRANSPARENT
            }
            out.setPixels(pixels, 0, w, 0, 0, w, h)
            out.setHasAlpha(true)
            return out
        }
    }
}
