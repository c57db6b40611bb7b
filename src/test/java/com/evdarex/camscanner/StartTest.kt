/*
 * Drives SplashActivity through Robolectric to check how it handles storage permission: the
 * request it makes, the WelcomeActivity launch after a grant, the wait of Constant.delayTime when
 * the permission is already held, and the settings dialog after a refusal. One test also shows and
 * hides MainActivity's progress dialog. Each test builds new activities with splash() or
 * startMain() and relies on AppTest putting the statics back afterwards. Launches are read from
 * the shadow's started-activity queue, where nextStarted passes over intents with no component.
 */
package com.evdarex.camscanner

import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.provider.Settings
import com.evdarex.camscanner.common.Constant
import com.evdarex.camscanner.ui.splash.SplashActivity
import com.evdarex.camscanner.ui.welcome.WelcomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** Job 1: the launcher SplashActivity asks for storage, then opens WelcomeActivity. */
class StartTest : AppTest() {

    /**
     * setup() runs create, start and resume, so any permission request or delayed post made in
     * those callbacks has already happened when the activity is returned.
     */
    private fun splash() = Robolectric.buildActivity(SplashActivity::class.java).setup().get()

    @Test
    fun grantingStorageOpensTheWelcomeScreen() {
        val splash = splash()
        // lastRequestedPermission holds what the activity last passed to requestPermissions; a
        // splash created without the grant is expected to ask for both storage permissions, read
        // before write.
        val request = shadowOf(splash).lastRequestedPermission
        assertEquals(listOf(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE), request.requestedPermissions.toList())
        // The grant goes into the shadow app before the result is delivered, so any permission
        // check the activity makes agrees with the result array.
        shadowOf(app).grantPermissions(*request.requestedPermissions)
        // Robolectric shows no permission dialog, so the answer is delivered by hand, echoing the
        // request code so the activity's own code match holds.
        splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            intArrayOf(PERMISSION_GRANTED, PERMISSION_GRANTED))
        // The queue still holds the permission-request intent, which has no component; nextStarted
        // skips it, so the first real launch must be the welcome screen.
        assertEquals(WelcomeActivity::class.java.name, nextStarted(splash)!!.component!!.className)
    }

    @Test
    fun withStorageGrantedTheSplashWaitsItsDelay() {
        shadowOf(app).grantPermissions(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE)
        val splash = splash()
        // Worked: idling delayTime - 1 ms must leave the launch unrun, and the extra millisecond
        // below reaches exactly delayTime, so the launch is posted with that delay and not sooner.
        shadowOf(splash.mainLooper).idleFor(Duration.ofMillis(Constant.delayTime - 1))
        assertNull(nextStarted(splash))
        shadowOf(splash.mainLooper).idleFor(Duration.ofMillis(1))
        assertEquals(WelcomeActivity::class.java.name, nextStarted(splash)!!.component!!.className)
    }

    @Test
    fun hidingTheProgressClosesTheDialogThatShowingItOpened() {
        // The test keeps the dialog that showProgress opened, so hideProgress is checked on that
        // same dialog and not on a newer one.
        val main = startMain()
        main.showProgress()
        val progress = ShadowDialog.getLatestDialog()
        assertTrue(progress.isShowing)
        main.hideProgress()
        assertFalse(progress.isShowing)
    }

    @Test
    fun storageRefusedForGoodOffersTheAppSettings() {
        splash() // asks; the user refuses with "never ask again", so no rationale is to be shown
        // The second launch, with storage still not granted, is expected to show the storage
        // message dialog instead of asking again.
        splash()
        val dialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        assertEquals(app.getString(R.string.permission_storage_msg_into), shadowOf(dialog).message)
        // Drains the app-level start queue of what the earlier launches left, so the read after
        // the click sees only what the button started.
        while (shadowOf(app).nextStartedActivity != null) Unit // the first launch's permission request
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        // The positive button must open this app's details page in the system settings.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(app).nextStartedActivity.action)
    }
}
