/*
 * Checks the final screen's save and share buttons on a MainActivity set up by finalScreen().
 * saved() lists PDFs in Documents/<app_name> whose names start with Constant.DOCUMENT, and sheet()
 * looks for the fragment tagged "TAG1", which appears when a free user is stopped. share() answers
 * the PDF-or-JPG dialog and returns the chooser the activity started for a result, from which
 * sent() takes the wrapped send intent.
 */
package com.evdarex.camscanner.ui

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import com.evdarex.camscanner.AppTest
import com.evdarex.camscanner.MainActivity
import com.evdarex.camscanner.R
import com.evdarex.camscanner.common.Constant
import com.evdarex.camscanner.common.SharedPref
import com.lowagie.text.pdf.PdfReader
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

/** Jobs 8 and 9: saving the final screen's page as a PDF, and sharing it as PDF or JPG. */
class SaveShareTest : AppTest() {

    private fun saved() = documents(app.getString(R.string.app_name)).listFiles()!!
        .filter { it.name.startsWith(Constant.DOCUMENT) && it.name.endsWith(".pdf") }

    private fun sheet(main: MainActivity) = main.supportFragmentManager.findFragmentByTag("TAG1")

    @Test
    fun freeUsersSaveThreePdfsThenSeeTheSubscriptionSheet() {
        val first = finalScreen()
        // Worked: two saves here and one on a second activity make three; the fourth tap opens the
        // sheet and writes nothing, so three PDFs remain.
        repeat(2) { tap(first, R.id.imgDocSave) }
        val later = finalScreen() // the count outlives the activity
        tap(later, R.id.imgDocSave)
        assertNull(sheet(later))
        tap(later, R.id.imgDocSave)
        assertNotNull(sheet(later))
        assertEquals(3, saved().size)
        // Each saved PDF holds the single page of the final screen.
        assertEquals(1, PdfReader(saved()[0].path).numberOfPages)
    }

    @Test
    fun proUsersSaveWithoutLimit() {
        SharedPref.save(Constant.PRODUCT_ID, true)
        val main = finalScreen()
        // Five taps make five files, and no sheet appears for a paid user.
        repeat(5) { tap(main, R.id.imgDocSave) }
        assertEquals(5, saved().size)
        assertNull(sheet(main))
    }

    /** Taps share and answers the PDF-or-JPG dialog; returns the chooser started, or null when none was. */
    private fun share(main: MainActivity, button: Int): Intent? {
        tap(main, R.id.imgDocShare)
        (ShadowAlertDialog.getLatestAlertDialog() as AlertDialog).getButton(button).performClick()
        idle()
        // nextStartedActivityForResult is null when nothing was started, and share passes that
        // null on.
        return shadowOf(main).nextStartedActivityForResult?.intent
    }

    private fun sent(chooser: Intent) = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!

    @Test
    fun pdfIsSharedThroughTheFileProviderThenTheFileListShows() {
        val main = finalScreen()
        val chooser = share(main, DialogInterface.BUTTON_POSITIVE)!!
        val send = sent(chooser)
        assertEquals("application/pdf", send.type)
        val stream = send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals("com.evdarex.camscanner.provider", stream.authority)
        // The URI is opened through the content resolver, which reads the shared PDF back through
        // the FileProvider; it must hold one page.
        assertEquals(1, PdfReader(app.contentResolver.openInputStream(stream)).numberOfPages)
        // Cancelling the chooser must bring the file list up.
        shadowOf(main).receiveResult(chooser, Activity.RESULT_CANCELED, null)
        idle()
        assertEquals(R.id.navigation_file, destination(main))
    }

    @Test
    fun jpgIsSharedAsAMediaStoreCopyUnlessTheUserIsKnownUnpaid() {
        val main = finalScreen()
        val send = sent(share(main, DialogInterface.BUTTON_NEGATIVE)!!)
        assertEquals("image/jpeg", send.type)
        assertEquals("media", send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!.authority)
        // Until now no PRODUCT_ID was saved and the JPG went out; saving false makes the user
        // known unpaid, after which a JPG share starts nothing and opens the sheet.
        SharedPref.save(Constant.PRODUCT_ID, false)
        assertNull(share(main, DialogInterface.BUTTON_NEGATIVE))
        assertNotNull(sheet(main))
    }
}
