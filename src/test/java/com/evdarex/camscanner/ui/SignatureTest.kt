/*
 * Takes one scanned page to the final screen, opens the Add panel, and drives signature and
 * watermark placement on it. A picture comes through imgSignature's dialog: a gallery pick under
 * request 2222, then a crop under 1235, then CutOut under 368 for signatures only. A saved
 * signature can also be tapped in the list and dragged, or a signature can be drawn on the pad.
 * Each test counts the files written to documents(Constant.SIGNATURE) or
 * documents(Constant.WATER_MARK). A free user only gets the subscription sheet. Cancelling CutOut
 * and cancelling the crop are checked on their own.
 */
package com.evdarex.camscanner.ui

import android.app.Activity
import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.Color
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.evdarex.camscanner.AppTest
import com.evdarex.camscanner.MainActivity
import com.evdarex.camscanner.R
import com.evdarex.camscanner.common.Constant
import com.evdarex.camscanner.common.SharedPref
import com.evdarex.camscanner.ui.bottomsheet.SubBS
import com.evdarex.camscanner.ui.signature.ManualSignatureFragment
import com.evdarex.camscanner.ui.signature.SignatureFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import java.io.File

/** Jobs 11 and 12: a signature or a watermark image placed on the scanned page. */
class SignatureTest : AppTest() {

    /** MainActivity on the final screen of one scanned page, its Add panel open. */
    private fun addPanel(pro: Boolean = true): MainActivity {
        // pro is stored before the final screen is reached and defaults to true, because for a
        // free user signature and watermark only open the subscription sheet.
        grant()
        SharedPref.save(Constant.PRODUCT_ID, pro)
        return finalScreen().also { tap(it, R.id.txtAdd) }
    }

    /** imgSignature's dialog: the button [which] of gallery (positive), camera, manual (neutral). */
    private fun MainActivity.choose(which: Int) {
        tap(this, R.id.imgSignature)
        // The dialog is taken as the latest one shown, so nothing that opens another dialog may
        // run between the tap and this click.
        ShadowAlertDialog.getLatestAlertDialog().getButton(which).performClick()
        idle()
    }

    /** A picture picked in the gallery the dialog opened, then cropped. */
    private fun MainActivity.pickAndCrop() {
        choose(DialogInterface.BUTTON_POSITIVE)
        // The white picture answers request 2222. The crop screen the app then starts is answered
        // by crop, under request 1235.
        shadowOf(this).receiveResult(started(2222), Activity.RESULT_OK, picked(galleryImage(Color.WHITE)))
        crop(1235)
    }

    private fun MainActivity.signature() = shown() as SignatureFragment

    @Test
    fun signatureFromGalleryIsCutOutPlacedSavedAndKeptOnThePage() {
        val main = addPanel()
        // The page path is kept to check two things: the signature screen receives it as "Image",
        // and Next later produces a different page.
        val page = main.path
        tap(main, R.id.txtSignature)
        assertEquals(R.id.navigation_signature, destination(main))
        assertEquals(page, main.signature().arguments?.getString("Image"))

        main.pickAndCrop()
        // cutOut returns CutOut's result intent. Its data URI must be the "SIGNATURE" argument
        // that the signature screen is reopened with.
        val cutOut = main.cutOut()
        assertEquals(R.id.navigation_signature, destination(main))
        assertEquals(cutOut.data!!.toString(), main.signature().arguments?.getString("SIGNATURE"))
        assertEquals(View.VISIBLE, main.signature().binding.imgSign.visibility)
        assertEquals(1, documents(Constant.SIGNATURE).list()!!.size)

        tap(main, R.id.txtToolbarNext)
        assertEquals(R.id.navigation_final, destination(main))
        // Next saves a new page, so the final screen's path and its "Image" argument change
        // together.
        assertNotEquals(page, main.path)
        assertEquals(main.path, main.shown().arguments?.getString("Image"))
    }

    @Test
    fun savedSignatureIsListedAndATapPlacesItWhereTheUserMovesIt() {
        val main = addPanel()
        // A signature file is written into the folder before the screen opens, so the list has
        // exactly one row and nothing is placed until that row is tapped.
        documents(Constant.SIGNATURE).mkdirs()
        File(documents(Constant.SIGNATURE), "SIGNATURE_1.jpg").outputStream().use {
            Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it)
        }
        tap(main, R.id.txtSignature)
        assertEquals(View.GONE, main.signature().binding.imgSign.visibility)

        val list = main.findViewById<RecyclerView>(R.id.rvSignature)!!
        assertEquals(1, list.adapter!!.itemCount)
        list.getChildAt(0).findViewById<View>(R.id.imgSignature)!!.performClick()
        idle()
        val sign = main.signature().binding.imgSign
        assertEquals(View.VISIBLE, sign.visibility)
        // the user moves it 20 px to the left
        val start = sign.x
        // Down at x 100 and a move to x 80 is a 20 px drag to the left, and the view must follow
        // the finger by the same amount: start 0 gives an x of -20.
        for ((action, x) in listOf(MotionEvent.ACTION_DOWN to 100f, MotionEvent.ACTION_MOVE to 80f)) {
            sign.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, 50f, 0))
        }
        assertEquals(start - 20, sign.x)
    }

    @Test
    fun manualSignatureIsDrawnSavedAndPlaced() {
        val main = addPanel()
        tap(main, R.id.txtSignature)
        main.choose(DialogInterface.BUTTON_NEUTRAL)
        assertEquals(R.id.navigation_manual_signature, destination(main))

        val pad = (main.shown() as ManualSignatureFragment).binding.signaturePad
        // Times rise by 20 ms per event and y is half of x, so the pad gets one stroke from (10,
        // 5) through (60, 30) and (120, 60) to (160, 80).
        var time = 0L
        for ((action, x) in listOf(MotionEvent.ACTION_DOWN to 10f, MotionEvent.ACTION_MOVE to 60f,
                MotionEvent.ACTION_MOVE to 120f, MotionEvent.ACTION_UP to 160f)) {
            time += 20
            pad.dispatchTouchEvent(MotionEvent.obtain(0, time, action, x, x / 2, 0))
        }
        tap(main, R.id.btnSave)
        assertEquals(R.id.navigation_signature, destination(main))
        assertEquals(View.VISIBLE, main.signature().binding.imgSign.visibility)
        assertEquals(1, documents(Constant.SIGNATURE).list()!!.size)
    }

    @Test
    fun watermarkImageIsPlacedWithoutCutOut() {
        val main = addPanel()
        tap(main, R.id.txtWaterMark)
        assertEquals(R.id.navigation_signature, destination(main))

        main.pickAndCrop()
        // Unlike the signature flow, no CutOut request follows the crop for a watermark image.
        assertNull(shadowOf(main).nextStartedActivityForResult)
        assertEquals(View.VISIBLE, main.signature().binding.imgSign.visibility)
        assertEquals(1, documents(Constant.WATER_MARK).list()!!.size)
        assertFalse(documents(Constant.SIGNATURE).exists())
    }

    @Test
    fun signatureAndWatermarkNeedPro() {
        val main = addPanel(pro = false)
        tap(main, R.id.txtSignature)
        tap(main, R.id.txtWaterMark)
        // Each of the two taps adds its own SubBS, and neither leaves the final screen.
        assertEquals(2, main.supportFragmentManager.fragments.count { it is SubBS })
        assertEquals(R.id.navigation_final, destination(main))
    }

    @Test
    fun cancelledCutOutPlacesNothingAndCancelledCropLeaves() {
        val main = addPanel()
        tap(main, R.id.txtSignature)
        main.pickAndCrop()
        // CutOut answers cancelled to request 368. The signature screen stays open with nothing
        // placed and no signature folder created.
        shadowOf(main).receiveResult(main.started(368), Activity.RESULT_CANCELED, null)
        idle()
        assertEquals(R.id.navigation_signature, destination(main))
        assertEquals(View.GONE, main.signature().binding.imgSign.visibility)
        assertFalse(documents(Constant.SIGNATURE).exists())

        // backing out of the crop screen leaves the signature screen for the final one
        main.choose(DialogInterface.BUTTON_POSITIVE)
        // This pick is answered OK, but its crop under 1235 is cancelled, and that must take the
        // app back to the final screen.
        shadowOf(main).receiveResult(main.started(2222), Activity.RESULT_OK, picked(galleryImage()))
        shadowOf(main).receiveResult(main.started(1235), Activity.RESULT_CANCELED, null)
        idle()
        assertEquals(R.id.navigation_final, destination(main))
    }
}
