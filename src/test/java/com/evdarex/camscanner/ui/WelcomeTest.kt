/*
 * Builds WelcomeActivity with no extra and checks both launch paths. On a first launch, each tap
 * on imgWelcome moves the nav host one step through fourteen destinations. Nothing is started
 * until the last tap, which starts MainActivity. Skip starts MainActivity, finishes, and clears
 * the first-launch flag, so the next WelcomeActivity goes straight to MainActivity and finishes as
 * well.
 */
package com.evdarex.camscanner.ui

import android.view.View
import androidx.navigation.findNavController
import com.evdarex.camscanner.AppTest
import com.evdarex.camscanner.MainActivity
import com.evdarex.camscanner.R
import com.evdarex.camscanner.common.extn.Method
import com.evdarex.camscanner.ui.welcome.WelcomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric

/** Job 2: the welcome tutorial on a first launch, Skip, and the later launches. */
class WelcomeTest : AppTest() {

    private fun welcome() = Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()

    /**
     * The nav host's current destination id, or null when it has none.
     */
    private fun step(activity: WelcomeActivity) =
        activity.findNavController(R.id.nav_host_fragment).currentDestination?.id

    @Test
    fun firstLaunchTapsThroughTheFourteenStepsToMain() {
        val activity = welcome()
        val steps = listOf(
            R.id.navigation_welcome_scan, R.id.navigation_welcome_multiple_option, R.id.navigation_welcome_camera,
            R.id.navigation_welcome_gallery, R.id.navigation_welcome_rotate, R.id.navigation_welcome_signature,
            R.id.navigation_welcome_manual_signature, R.id.navigation_welcome_move_signature,
            R.id.navigation_welcome_add_watermark, R.id.navigation_welcome_add_custom_watermark,
            R.id.navigation_welcome_export, R.id.navigation_welcome_save, R.id.navigation_welcome_show_document,
            R.id.navigation_welcome_edit_delete_document
        )
        for (id in steps) {
            // The resource name is the message, so a failure names the step that was expected.
            assertEquals(activity.resources.getResourceName(id), id, step(activity))
            // No activity may start before the last step, so each step stays inside
            // WelcomeActivity.
            assertNull(nextStarted(activity))
            activity.findViewById<View>(R.id.imgWelcome).performClick()
            idle()
        }
        assertEquals(MainActivity::class.java.name, nextStarted(activity)?.component?.className)
    }

    @Test
    fun skipStoresNotFirstAndLaterLaunchesGoStraightToMain() {
        val first = welcome()
        first.findViewById<View>(R.id.txtSkip).performClick()
        assertEquals(MainActivity::class.java.name, nextStarted(first)?.component?.className)
        assertTrue(first.isFinishing)
        assertFalse(Method(first).isFirstTimeLaunch())

        // The cleared flag persists within the test, so this second build takes the later-launch
        // path at once.
        val later = welcome()
        assertEquals(MainActivity::class.java.name, nextStarted(later)?.component?.className)
        assertTrue(later.isFinishing)
    }
}
