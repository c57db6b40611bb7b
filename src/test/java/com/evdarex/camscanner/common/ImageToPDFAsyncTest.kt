/*
 * Checks ConvertPDF.convertMultiPagePDF end to end: convert() starts the conversion and runs the
 * main looper until the listener answers, then the PDF at AppUtil.file is read back with OpenPDF's
 * reader. One test compares page count and text for a free user and then a paid one, set through
 * the Constant.PRODUCT_ID preference; the other expects failure for a URI that points at no file.
 */
package com.evdarex.camscanner.common

import android.graphics.Color
import android.net.Uri
import com.evdarex.camscanner.AppTest
import com.evdarex.camscanner.R
import com.evdarex.camscanner.common.methods.ConvertPDF
import com.evdarex.camscanner.common.methods.ImageToPDFAsync
import com.lowagie.text.pdf.PdfReader
import com.lowagie.text.pdf.parser.PdfTextExtractor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import java.io.File

/** The multi-page conversion behind jobs 10 and 9: a page per picture, the free users' watermark. */
class ImageToPDFAsyncTest : AppTest() {

    /** Converts as ConvertPDF does and waits for the answer on the main thread. */
    private fun convert(vararg uris: Uri): Boolean {
        // Stays null until onPostExecute runs, which lets the loop tell "no answer yet" apart from
        // a false result.
        var result: Boolean? = null
        val listener = object : ImageToPDFAsync.OnPostExecuteListener {
            override fun onPostExecute(asyncTask: ImageToPDFAsync?, mbSuccess: Boolean?) {
                result = mbSuccess
            }
        }
        ConvertPDF.convertMultiPagePDF(app, ArrayList(uris.toList()), false, listener)
        // Up to 200 rounds of 25 ms, about five seconds; the callback is posted to the main
        // looper, which runs only inside idle().
        repeat(200) {
            idle()
            result?.let { return it }
            Thread.sleep(25)
        }
        throw AssertionError("no answer")
    }

    private fun text(pdf: File) = PdfReader(pdf.path).let { reader ->
        (1..reader.numberOfPages).joinToString { PdfTextExtractor(reader).getTextFromPage(it) }
    }

    @Test
    fun aPagePerPictureWithTheWatermarkForFreeUsersOnly() {
        assertTrue(convert(galleryImage(Color.RED), galleryImage(Color.GREEN)))
        // The conversion records its output in AppUtil.file, which must sit in
        // Documents/<app_name>.
        assertEquals(documents(app.getString(R.string.app_name)), AppUtil.file.parentFile)
        assertEquals(2, PdfReader(AppUtil.file.path).numberOfPages)
        assertTrue(text(AppUtil.file).contains(app.getString(R.string.app_name)))

        // Saving PRODUCT_ID as true marks the user as paid; the next PDF must then lack the
        // app-name text.
        SharedPref.save(Constant.PRODUCT_ID, true)
        assertTrue(convert(galleryImage()))
        assertFalse(text(AppUtil.file).contains(app.getString(R.string.app_name)))
    }

    @Test
    fun aMissingPictureFailsTheConversion() {
        assertFalse(convert(Uri.fromFile(File(app.cacheDir, "missing.png"))))
    }
}
