/*
 * Exercises MainActivity's file list against real files written into Documents/<app_name>: which
 * names are listed, navigation and double back to exit, opening an image or a PDF and sharing it,
 * and the swipe panel's rename and delete. Helpers find rows by the text of txtFileName among the
 * RecyclerView's laid-out children, so a row exists for a test only once it is on screen, which
 * the tall qualifier on the class secures. Taps and swipes go straight to the views, followed by
 * idle() so posted work, dialogs and navigation settle before each check.
 */
package com.evdarex.camscanner.ui

import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.daimajia.swipe.SwipeLayout
import com.evdarex.camscanner.AppTest
import com.evdarex.camscanner.MainActivity
import com.evdarex.camscanner.R
import com.evdarex.camscanner.common.Constant
import com.github.barteksc.pdfviewer.PDFView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration

/**
 * Jobs 3, 4 and 5: the file list of Documents/<app_name>, opening a file, renaming and deleting one. The screen is
 * made tall enough for every row to be laid out.
 */
@Config(qualifiers = "h1000dp")
class FileListTest : AppTest() {

    /**
     * The getter creates the folder on every read, so files() can write into it before the
     * activity has started.
     */
    private val folder get() = documents(app.getString(R.string.app_name)).apply { mkdirs() }

    /** Puts files in the app's folder: a real picture for image names, a few bytes for the others. */
    private fun files(vararg names: String) = names.map { name ->
        File(folder, name).apply {
            // endsWith is case-sensitive: "a.png" gets a decodable picture while "g.PNG", "b.jpg"
            // and the other names get only the PDF header text.
            if (name.endsWith(".png")) outputStream().use {
                Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it)
            } else writeText("%PDF-1.4")
        }
    }

    /**
     * Only children the RecyclerView has laid out are returned, not every adapter item.
     */
    private fun rows(main: MainActivity): List<View> {
        val list = main.findViewById<RecyclerView>(R.id.rvFile)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    /**
     * A set, so row order does not matter to the checks, and two rows with one name would count
     * once.
     */
    private fun names(main: MainActivity) =
        rows(main).map { it.findViewById<TextView>(R.id.txtFileName).text.toString() }.toSet()

    /**
     * first throws when no laid-out row shows that name, which fails the test.
     */
    private fun row(main: MainActivity, name: String) =
        rows(main).first { it.findViewById<TextView>(R.id.txtFileName).text == name }

    /**
     * Overload of AppTest's tap that searches from a given view, so the id is looked up inside one
     * row or one dialog rather than the whole activity.
     */
    private fun tap(view: View, id: Int) {
        view.findViewById<View>(id).performClick()
        idle()
    }

    /** A user's swipe to the left across the row, which opens its edit and delete panel. */
    private fun swipeLeft(row: View) {
        // Worked: on a row of width w the finger goes down at w - 1, moves to x = 1 and lifts
        // there, a leftward drag of nearly the full width, all at the row's vertical middle.
        val swipe = row.findViewById<SwipeLayout>(R.id.swipeLayout)
        for ((action, x) in listOf(MotionEvent.ACTION_DOWN to swipe.width - 1f, MotionEvent.ACTION_MOVE to 1f,
                MotionEvent.ACTION_UP to 1f)) {
            swipe.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, swipe.height / 2f, 0))
        }
    }

    @Test
    fun listsDocumentsNavigatesAndExitsOnDoubleBack() {
        // Of these seven files the list is expected to show five: "f.txt" and the upper-case
        // "g.PNG" are left out.
        files("a.png", "b.jpg", "c.jpeg", "d.gif", "e.pdf", "f.txt", "g.PNG")
        val main = startMain()
        assertEquals(R.id.navigation_file, destination(main))
        assertEquals(setOf("a.png", "b.jpg", "c.jpeg", "d.gif", "e.pdf"), names(main))

        tap(main.window.decorView, R.id.navigation_setting)
        assertEquals(R.id.navigation_setting, destination(main))
        tap(main.window.decorView, R.id.navigation_file)
        assertEquals(R.id.navigation_file, destination(main))

        // The first press only shows the double-tap snackbar and leaves the activity open.
        main.onBackPressed()
        idle()
        assertEquals(main.getString(R.string.double_tap_exit),
            main.findViewById<TextView>(com.google.android.material.R.id.snackbar_text).text.toString())
        assertFalse(main.isFinishing)
        // past the delay the next press is a first press again
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Constant.delayTime + 1))
        // Worked: after delayTime + 1 ms the earlier press has lapsed, so this press is a first
        // one again and only the next, within the delay, finishes the activity.
        main.onBackPressed()
        assertFalse(main.isFinishing)
        main.onBackPressed()
        assertTrue(main.isFinishing)
    }

    @Test
    fun tappingARowOpensTheImageOrThePdfAndSharesIt() {
        // files() returns the files in argument order, so the second one is the PDF.
        val (_, pdf) = files("a.png", "e.pdf")
        val main = startMain()

        // Tapping a row's llMain opens navigation_image; for a picture the ImageView gets a
        // drawable and the PDF view stays gone.
        tap(row(main, "a.png"), R.id.llMain)
        assertEquals(R.id.navigation_image, destination(main))
        assertNotNull(main.findViewById<ImageView>(R.id.img).drawable)
        assertEquals(View.GONE, main.findViewById<View>(R.id.imgPdf).visibility)
        tap(main.window.decorView, R.id.txtShare)
        // The started intent is a chooser wrapping the send intent in EXTRA_INTENT; an image goes
        // out with a MediaStore URI, authority "media", not the app's provider.
        val imageShare = shadowOf(main).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("image/jpeg", imageShare.type)
        assertEquals("media", imageShare.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)?.authority)

        // Back returns to the list so the PDF row can be found.
        main.onBackPressed()
        idle()
        tap(row(main, "e.pdf"), R.id.llMain)
        assertEquals(R.id.navigation_image, destination(main))
        val pdfView = main.findViewById<PDFView>(R.id.imgPdf)
        assertTrue(pdfView.isShown)
        // For a PDF the PDFView is expected to show a TextView with the file's name as its first
        // child, while the ImageView is gone.
        assertEquals(pdf.name, (pdfView.getChildAt(0) as TextView).text)
        assertEquals(View.GONE, main.findViewById<View>(R.id.img).visibility)
        tap(main.window.decorView, R.id.txtShare)
        val chooser = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val pdfShare = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, pdfShare.action)
        // A PDF goes out through the app's FileProvider authority.
        assertEquals("com.evdarex.camscanner.provider",
            pdfShare.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)?.authority)
    }

    @Test
    fun swipeShowsEditAndDeleteWhichRenameAndRemoveTheFile() {
        // "scan.v2.pdf" has two dots, so the edit dialog must drop only the last extension and
        // show "scan.v2".
        val (pdf, taken) = files("scan.v2.pdf", "taken.pdf")
        val main = startMain()
        var row = row(main, "scan.v2.pdf")
        // The edit and delete panel stays hidden until the row is swiped.
        assertFalse(row.findViewById<View>(R.id.llEdit).isShown)
        swipeLeft(row)
        assertTrue(row.findViewById<View>(R.id.llEdit).isShown)
        assertTrue(row.findViewById<View>(R.id.llDelete).isShown)

        tap(row, R.id.llEdit)
        val edit = ShadowDialog.getLatestDialog()
        val name = edit.findViewById<EditText>(R.id.txtConfirmation)
        assertEquals("scan.v2", name.text.toString())
        // An empty name must raise a toast, keep the dialog open and leave the file as it was.
        name.setText("")
        tap(edit.window!!.decorView, R.id.btnConfirm)
        assertEquals(main.getString(R.string.file_name_should_not_be_empty), ShadowToast.getTextOfLatestToast())
        assertTrue(edit.isShowing)
        assertTrue(pdf.exists())
        // a name that another file has leaves both files and both rows as they were
        name.setText("taken")
        // "taken" would become taken.pdf, which exists, so neither file may change.
        tap(edit.window!!.decorView, R.id.btnConfirm)
        assertTrue(pdf.exists())
        assertTrue(taken.exists())
        assertEquals(setOf("scan.v2.pdf", "taken.pdf"), names(main))

        // The row is looked up by name again so the swipe acts on the view showing that file now.
        row = row(main, "scan.v2.pdf")
        swipeLeft(row)
        tap(row, R.id.llEdit)
        val again = ShadowDialog.getLatestDialog()
        again.findViewById<EditText>(R.id.txtConfirmation).setText("report")
        tap(again.window!!.decorView, R.id.btnConfirm)
        assertFalse(again.isShowing)
        // The new name keeps the old ".pdf" extension and stays in the same folder.
        val renamed = File(folder, "report.pdf")
        assertFalse(pdf.exists())
        assertTrue(renamed.exists())
        // rows bound again, as scrolling does, keep their own names
        main.findViewById<RecyclerView>(R.id.rvFile).adapter!!.notifyDataSetChanged()
        idle()
        assertEquals(setOf("report.pdf", "taken.pdf"), names(main))
        val newRow = row(main, "report.pdf")

        swipeLeft(newRow)
        // Delete first asks in an appcompat AlertDialog.
        tap(newRow, R.id.llDelete)
        var ask = ShadowDialog.getLatestDialog() as AlertDialog
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick() // "No"
        idle()
        // Refusing leaves the file on disk.
        assertTrue(renamed.exists())
        swipeLeft(newRow)
        tap(newRow, R.id.llDelete)
        ask = ShadowDialog.getLatestDialog() as AlertDialog
        // A second swipe and delete tap must open the question again.
        assertTrue(ask.isShowing)
        assertTrue(renamed.exists())
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick() // "Yes"
        idle()
        assertFalse(renamed.exists())
        // Only taken.pdf is left, counted through the adapter rather than the laid-out rows.
        assertEquals(1, main.findViewById<RecyclerView>(R.id.rvFile).adapter!!.itemCount)
    }
}
