/*
 * Walks the multi-image path of MainActivity: two gallery pictures are picked through the scan and
 * gallery buttons, reordered in the grid, and shown on the page strip. The tests then check the
 * page order in AppUtil.tempURI, the saved and shared PDF, the signature screens, and
 * Constant.CLICK, which reads "next" while the mode lasts and "" once it ends. reordered() is the
 * setup each test starts from and returns the activity with the expected order, green first.
 * converted() waits for the PDF the background conversion writes, and pagesGreen() reads each
 * page's image back to check that order.
 */
package com.evdarex.camscanner.ui

import android.app.Activity
import android.content.ClipData
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.evdarex.camscanner.AppTest
import com.evdarex.camscanner.MainActivity
import com.evdarex.camscanner.R
import com.evdarex.camscanner.common.AppUtil
import com.evdarex.camscanner.common.Constant
import com.evdarex.camscanner.common.SharedPref
import com.evdarex.camscanner.ui.file.multipleimage.adapter.ReOrderImageAdapter
import com.evdarex.camscanner.ui.signature.SignatureFragment
import com.lowagie.text.pdf.PRStream
import com.lowagie.text.pdf.PdfName
import com.lowagie.text.pdf.PdfReader
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.io.File

/** Job 10: several gallery images, reordered, shown one by one, saved and shared as one PDF. */
class MultiImageTest : AppTest() {

    /** Picks two gallery pictures (a red one, then a green one) and moves the green one first. */
    private fun reordered(): Pair<MainActivity, List<Uri>> {
        // Camera and storage are granted before the activity starts, as a user who allowed them.
        grant()
        val main = startMain()
        val picked = listOf(galleryImage(Color.RED), galleryImage(Color.GREEN))
        tap(main, R.id.txtScan)
        tap(main, R.id.txtGallery)
        // A multiple pick comes back in clipData: red as the first item, green added as the
        // second.
        val data = Intent().apply {
            clipData = ClipData.newRawUri("", picked[0]).apply { addItem(ClipData.Item(picked[1])) }
        }
        // receiveResult answers the request the gallery tap started, keeping its request code.
        shadowOf(main).receiveResult(shadowOf(main).nextStartedActivityForResult.intent, Activity.RESULT_OK, data)
        idle()
        assertEquals(R.id.navigation_multiple_images, destination(main))
        val grid = main.findViewById<RecyclerView>(R.id.rvMultipal)
        (grid.adapter as ReOrderImageAdapter).onRowMoved(0, 1)
        tap(main, R.id.txtNext)
        assertEquals(R.id.navigation_multi_image, destination(main))
        return main to picked.reversed()
    }

    private fun tapPage(main: MainActivity, position: Int) {
        val strip = main.findViewById<RecyclerView>(R.id.rvMultipal)
        // getChildAt counts laid-out children, which match page positions here since the strip
        // shows its first page.
        val page = strip.getChildAt(position)
        val x = page.left + page.width / 2f
        val y = page.top + page.height / 2f
        // A down and an up 50 ms apart at the page's centre, short enough to count as a tap rather
        // than a long press.
        val time = SystemClock.uptimeMillis()
        strip.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
        strip.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0))
        idle()
    }

    /** The PDF the background conversion writes, once it is complete. */
    private fun converted(): File {
        // Up to 100 rounds of 50 ms, about five seconds; a file counts only when its name starts
        // with "CamScanner" and PdfReader can open it, so a half-written file is passed over.
        repeat(100) {
            idle()
            documents(app.getString(R.string.app_name)).listFiles()!!.firstOrNull {
                it.name.startsWith("CamScanner") && runCatching { PdfReader(it.path) }.isSuccess
            }?.let { return it }
            Thread.sleep(50)
        }
        throw AssertionError("no PDF written")
    }

    /** Whether each page's image is mostly green, in page order (JPEG shifts the colours a little). */
    private fun pagesGreen(pdf: File): List<Boolean> {
        val reader = PdfReader(pdf.path)
        return (1..reader.numberOfPages).map { page ->
            val images = reader.getPageN(page).getAsDict(PdfName.RESOURCES).getAsDict(PdfName.XOBJECT)
            // The page's first XObject is taken as its picture, and its raw stream bytes are
            // handed to BitmapFactory, which decodes them when they are the JPEG data itself.
            val image = PdfReader.getPdfObject(images.get(images.keys.first())) as PRStream
            val bytes = PdfReader.getStreamBytesRaw(image)
            val bitmap = android.graphics.BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
            val pixel = bitmap.getPixel(bitmap.width / 2, bitmap.height / 2)
            // The centre pixel decides: green above red counts as a green page.
            Color.green(pixel) > Color.red(pixel)
        }
    }

    @Test
    fun reorderedPagesAreShownSavedAndSharedInTheNewOrder() {
        val (main, order) = reordered()
        // tempURI holds the pages in the new order, green then red.
        assertEquals(order, AppUtil.tempURI)
        tapPage(main, 1)
        // Tapping page 1 stores that page's URI, the red picture, under "ImageUri".
        assertEquals(order[1].toString(), SharedPref.get("ImageUri", ""))
        tap(main, R.id.imgDocSave)
        // Worked: [true, false] means the green page was written first and the red one second.
        assertEquals(listOf(true, false), pagesGreen(converted()))
    }

    @Test
    fun sharingThePdfEndsMultiImageMode() {
        val (main, _) = reordered()
        // While on the strip the mode is "next"; answering the share dialog's positive button must
        // reset it to "" before the PDF is awaited.
        assertEquals("next", Constant.CLICK)
        tap(main, R.id.imgDocShare)
        answer(main, android.content.DialogInterface.BUTTON_POSITIVE)
        assertEquals("", Constant.CLICK)
        converted()
        // The chooser is started for a result and wraps a send of type application/pdf.
        val chooser = shadowOf(main).nextStartedActivityForResult.intent
        assertEquals("application/pdf", chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.type)
    }

    /** Answers the dialog that is showing with its [button]. */
    private fun answer(main: MainActivity, button: Int) {
        (org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog() as android.app.AlertDialog)
            .getButton(button).performClick()
        idle()
    }

    @Test
    fun aSignedPageTakesItsPlaceAndBackLeavesItAsItWas() {
        // Runs as a paid user.
        SharedPref.save(Constant.PRODUCT_ID, true)
        val (main, order) = reordered()
        tapPage(main, 1)
        tap(main, R.id.txtAdd)
        tap(main, R.id.txtSignature)
        assertEquals(R.id.navigation_signature, destination(main))
        // Back from the signature screen must leave the page list as it was.
        main.onBackPressed()
        idle()
        assertEquals(R.id.navigation_multi_image, destination(main))
        assertEquals(order, AppUtil.tempURI)
        tap(main, R.id.txtAdd)
        tap(main, R.id.txtSignature)
        // a signature from the gallery: crop, then CutOut; the screen showing it replaces the one under it
        tap(main, R.id.imgSignature)
        answer(main, android.content.DialogInterface.BUTTON_POSITIVE) // Gallery
        shadowOf(main).receiveResult(main.started(2222), Activity.RESULT_OK, picked(galleryImage(Color.WHITE)))
        main.crop(1235)
        main.cutOut()
        // The signature image view must be visible on the fragment now shown.
        assertEquals(View.VISIBLE, (main.shown() as SignatureFragment).binding.imgSign.visibility)
        tap(main, R.id.txtSave)
        assertEquals(R.id.navigation_multi_image, destination(main))
        // After saving, only page 1 is replaced, by the signed picture whose URI is stored under
        // "FinalUriWithSign"; page 0 keeps its picture.
        assertEquals(order[0], AppUtil.tempURI[0])
        assertNotEquals(order[1], AppUtil.tempURI[1])
        assertEquals(SharedPref.get("FinalUriWithSign", ""), AppUtil.tempURI[1].toString())
    }

    @Test
    fun leavingTheMultiImageScreenEndsTheMode() {
        val (main, _) = reordered()
        // Back from the strip returns to the grid and ends the mode.
        main.onBackPressed()
        idle()
        assertEquals(R.id.navigation_multiple_images, destination(main))
        assertEquals("", Constant.CLICK)
    }

    @Test
    fun backFromTheManualPadKeepsThePage() {
        SharedPref.save(Constant.PRODUCT_ID, true)
        val (main, order) = reordered()
        tapPage(main, 1)
        tap(main, R.id.txtAdd)
        tap(main, R.id.txtSignature)
        tap(main, R.id.imgSignature)
        answer(main, android.content.DialogInterface.BUTTON_NEUTRAL) // Manual signature
        assertEquals(R.id.navigation_manual_signature, destination(main))
        main.onBackPressed()
        idle()
        // Back from the manual pad leaves "FinalUriWithSign" at the page's own URI, returns to the
        // signature screen, and keeps the mode at "next".
        assertEquals(order[1].toString(), SharedPref.get("FinalUriWithSign", ""))
        assertEquals(R.id.navigation_signature, destination(main))
        assertEquals("next", Constant.CLICK)
    }
}
