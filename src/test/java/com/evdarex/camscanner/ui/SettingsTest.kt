/*
 * Moves MainActivity onto its settings tab and taps each row, checking the intent it starts: a
 * view link, the tutorial replay, a plain-text share and a rating link, plus a toast when no
 * activity can answer. The language test opens and closes the language list. For each of four rows
 * it then checks the stored code, that the old MainActivity finishes, and that a MainActivity
 * built from the restart intent shows the Scan label in that language.
 */
package com.evdarex.camscanner.ui

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import com.evdarex.camscanner.AppTest
import com.evdarex.camscanner.MainActivity
import com.evdarex.camscanner.R
import com.evdarex.camscanner.common.Constant
import com.evdarex.camscanner.common.SharedPref
import com.evdarex.camscanner.common.extn.Method
import com.evdarex.camscanner.ui.welcome.WelcomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Job 13: the rows of the settings screen. */
class SettingsTest : AppTest() {

    /** MainActivity switched to its settings tab, as the bottom navigation does it. */
    private fun settings(main: MainActivity = startMain()) = main.apply {
        // Inside apply the receiver is main, so this calls the one-argument extension below rather
        // than the shared two-argument tap.
        tap(R.id.navigation_setting)
        assertEquals(R.id.navigation_setting, destination(this))
    }

    /**
     * Clicks the view in place and then idles, so any navigation or started activity from the
     * click is settled before the next assertion.
     */
    private fun MainActivity.tap(id: Int) {
        findViewById<View>(id).performClick()
        idle()
    }

    /**
     * Each call removes the next intent started without a result from Robolectric's queue, so
     * calls must match the taps one for one; it is null once the queue is empty.
     */
    private fun MainActivity.started() = shadowOf(this).nextStartedActivity

    @Test
    fun linksTutorialShareAndRate() {
        val main = settings()
        main.tap(R.id.llPrivacyPolicy)
        main.started().let {
            assertEquals(Intent.ACTION_VIEW, it.action)
            assertEquals(Uri.parse(Constant.ABOUT_US), it.data)
        }

        main.tap(R.id.llPlayTutorial)
        val tutorial = main.started()
        assertEquals("Play Tutorial", tutorial.getStringExtra("Setting"))
        // replayed even once the tutorial has been seen
        Method(main).setFirstTimeLaunch(false)
        val welcome = Robolectric.buildActivity(WelcomeActivity::class.java, tutorial).setup().get()
        assertFalse(welcome.isFinishing)
        assertNull(nextStarted(welcome))
        assertTrue(welcome.findViewById<View>(R.id.imgWelcome).isShown)

        main.tap(R.id.llAppShare)
        main.started().let {
            assertEquals(Intent.ACTION_SEND, it.action)
            assertEquals("text/plain", it.type)
            assertTrue(it.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith(Constant.PLAY_STORE + "com.evdarex.camscanner"))
        }

        main.tap(R.id.llRating)
        assertEquals(Uri.parse(Constant.RATING_PLAY_STORE + "com.evdarex.camscanner"), main.started().data)
        // no store app answers
        shadowOf(app).checkActivities(true)
        main.tap(R.id.llRating)
        assertEquals(main.getString(R.string.unable_to_find_market_app), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun eachLanguageIsStoredAndRestartsMainInIt() {
        val main = settings()
        val list = main.findViewById<View>(R.id.llLanguage)
        main.tap(R.id.llChangeLanguage)
        assertTrue(list.isShown)
        main.tap(R.id.llChangeLanguage)
        assertFalse(list.isShown)

        // Each triple is the row, the code expected under "Language", and the Scan label expected
        // after the restart.
        for ((row, code, scan) in listOf(
            Triple(R.id.llHindi, "hi", "स्कैन करें"), Triple(R.id.llIndonesian, "in", "Pindai"),
            Triple(R.id.llChinese, "zh", "扫描"), Triple(R.id.llEnglish, "en", "Scan")
        )) {
            // The list is opened again each round because picking a row hides it.
            main.tap(R.id.llChangeLanguage)
            main.tap(row)
            assertEquals(code, SharedPref.get("Language", ""))
            assertFalse(list.isShown)
            // The rows are tapped on main, which is finishing, so the new language is checked on a
            // fresh MainActivity built from the restart intent.
            val restart = nextStarted(main)!!
            assertEquals(MainActivity::class.java.name, restart.component?.className)
            assertTrue(main.isFinishing) // the old-language screen is not left under the new one
            val again = Robolectric.buildActivity(MainActivity::class.java, restart).setup().get()
            // The code is the assertion message, so a failure names the language.
            assertEquals(code, scan, again.findViewById<TextView>(R.id.txtScan).text.toString())
        }
    }
}
