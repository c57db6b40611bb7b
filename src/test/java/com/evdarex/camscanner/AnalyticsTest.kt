/*
 * Runs under Robolectric with a FirebaseAnalytics shadow that records each logged event as a name
 * and Bundle pair. Two checks are made. One test starts the main screen and looks events up by
 * name. The other calls MyApplication's tracking methods and inspects the hits its tracker kept,
 * each hit being a map from parameter key to value.
 */
package com.evdarex.camscanner

import android.os.Build
import com.evdarex.camscanner.common.Constant
import com.google.firebase.analytics.FirebaseAnalytics
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.robolectric.annotation.Config

/** Job 15: the events MyApplication, MainActivity and BaseFragment log, and the GA tracker. */
@Config(instrumentedPackages = ["com.google.firebase.analytics"], shadows = [ShadowFirebaseAnalytics::class])
class AnalyticsTest : AppTest() {

    /** Each test sees the events of its own start, which MyApplication.onCreate logs before the test body. */
    @After
    fun clearEvents() = ShadowFirebaseAnalytics.events.clear()

    /**
     * This returns the Bundles of the recorded events with that name, in recorded order. The list
     * is empty when no such event was logged.
     */
    private fun params(event: String) = ShadowFirebaseAnalytics.events.filter { it.first == event }.map { it.second }

    @Test
    fun startAndScreensLogTheirEvents() {
        startMain()
        // single() fails the test if the open event was logged zero times or more than once.
        assertEquals(Build.MODEL, params(Constant.OPEN_MAIN_APP).single()!!.getString(Constant.DEVICE_NAME))
        val selected = params(FirebaseAnalytics.Event.SELECT_CONTENT)
        // any is used rather than single because the start can log several SELECT_CONTENT events.
        assertTrue(selected.any { it!!.getString("screen_class") == "MAINACTIVITY" })
        assertTrue(selected.any { it!!.getString(FirebaseAnalytics.Param.ITEM_ID) == "my_item_id" })
    }

    @Test
    fun theTrackerFromAppTrackerKeepsScreenEventAndExceptionHits() {
        val application = MyApplication.getInstance()
        val tracker = application.getGoogleAnalyticsTracker()!!
        application.trackScreenView("File")
        application.trackEvent("scan", "save", "pdf")
        // A null exception adds no hit. The assertion below expects exactly three hits from four
        // calls: screen view, event and the real exception.
        application.trackException(null)
        application.trackException(IllegalStateException("x"))
        val hits = tracker.hits
        // &t is the hit type. &cd is the screen name, &ec, &ea and &el are the event category,
        // action and label, and &exd is the exception description.
        assertEquals(listOf("screenview", "event", "exception"), hits.map { it["&t"] })
        assertEquals("File", hits[0]["&cd"])
        assertEquals(listOf("scan", "save", "pdf"), listOf(hits[1]["&ec"], hits[1]["&ea"], hits[1]["&el"]))
        assertTrue(hits[2]["&exd"]!!.startsWith("IllegalStateException"))
    }
}
