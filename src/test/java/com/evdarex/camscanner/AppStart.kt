/*
 * Walks the app's start under Robolectric. Starting from the launcher intent, it builds each
 * activity, grants any permission that activity requested, and lets the main looper run past the
 * start delay. It then follows the next started activity, and repeats until no activity is
 * started. On WelcomeActivity it taps Skip if nothing started by itself. At the end it asserts the
 * last screen is MainActivity showing navigation_file. Along the way it prints one line per screen
 * with its class, destination label and visible texts.
 */
package com.evdarex.camscanner

import android.app.Activity
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import com.evdarex.camscanner.common.Constant
import com.evdarex.camscanner.ui.welcome.WelcomeActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The start: runs the app from the launcher activity the manifest names, as a user would, and prints each screen
 * it reaches. Run it with `mvn -B test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false`.
 */
@RunWith(RobolectricTestRunner::class)
class AppStart {

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        // The !! fails the test when the manifest declares no launcher activity.
        var intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        var activity: Activity
        while (true) {
            @Suppress("UNCHECKED_CAST")
            val cls = Class.forName(intent.component!!.className) as Class<Activity>
            // setup() takes the activity through create, start, postCreate, resume and visible, so
            // the screen is fully drawn before it is described.
            activity = Robolectric.buildActivity(cls, intent).setup().get()
            println("screen: " + describe(activity))
            // grant what a user grants
            shadowOf(activity).lastRequestedPermission?.let { request ->
                shadowOf(app).grantPermissions(*request.requestedPermissions)
                println("  granted: " + request.requestedPermissions.joinToString())
                // This delivers the result the activity would get after the user accepts the
                // dialog: every requested permission granted.
                activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                    IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED })
            }
            // Main-looper tasks due within Constant.delayTime plus 100 ms now run, so a screen
            // that moves on after that delay has already done so.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Constant.delayTime + 100L))
            var next = nextActivity(activity)
            // Only the welcome screen gets a tap. Any other screen that starts nothing ends the
            // loop.
            if (next == null && activity is WelcomeActivity) {
                println("  tap: Skip")
                activity.findViewById<View>(R.id.txtSkip).performClick()
                next = nextActivity(activity)
            }
            // A null next activity leaves the loop, and activity then holds the last screen
            // reached.
            intent = next ?: break
        }
        assertEquals(MainActivity::class.java, activity.javaClass)
        // If there is no nav host, the left side is compared with null and the assertion fails.
        assertEquals(R.id.navigation_file, navHost(activity)?.navController?.currentDestination?.id)
    }

    /** The next activity started, passing over the permission dialog's intent. */
    private fun nextActivity(activity: Activity) =
        generateSequence { shadowOf(activity).nextStartedActivity }.firstOrNull { it.component != null }

    /**
     * This is null when the activity is not a FragmentActivity or nav_host_fragment is not a
     * NavHostFragment.
     */
    private fun navHost(activity: Activity) = (activity as? FragmentActivity)?.supportFragmentManager
        ?.findFragmentById(R.id.nav_host_fragment) as? NavHostFragment

    private fun describe(activity: Activity): String {
        val texts = ArrayList<String>()
        fun walk(view: View) {
            // isShown is false when the view or any ancestor is hidden, so whole hidden subtrees
            // are skipped.
            if (!view.isShown) return
            if (view is TextView && view.text.isNotBlank()) texts.add(view.text.toString())
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        walk(activity.window.decorView)
        // "-" marks a screen with no nav host, no current destination, or no label.
        val destination = navHost(activity)?.navController?.currentDestination?.label ?: "-"
        return "${activity.javaClass.simpleName} | $destination | ${texts.joinToString(" · ")}"
    }
}
