package com.evdarex.camscanner

import android.Manifest
import android.app.Activity
import android.content.ContentValues
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import androidx.core.content.FileProvider
import androidx.navigation.findNavController
import com.evdarex.camscanner.common.AppUtil
import com.evdarex.camscanner.common.Constant
import com.labters.documentscanner.helpers.ScannerConstants
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import java.io.File

/**
 * Shared helpers of the app's tests. Robolectric keeps static state between tests in one JVM, while MyApplication
 * is created anew for each: the app's statics are put back after every test.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {

    /**
     * Robolectric keeps the public Documents folder outside external storage; a device has it inside, where the
     * FileProvider's external-path root finds it.
     */
    @Before
    fun nestPublicFolders() =
        ShadowEnvironment.setExternalStorageDirectory(Environment.getExternalStoragePublicDirectory("").toPath())

    @After
    fun resetStatics() {
        AnalyticsTrackers::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
        AppUtil.tempURI.clear()
        AppUtil.bundle.clear()
        AppUtil.isBack = true
        Constant.CLICK = "yes"
        Constant.TEMP = ""
        ScannerConstants.selectedImageBitmap = null
        // FileProvider keeps the roots it found in a static map, which outlives the test's storage folders
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as HashMap<*, *>)
            .clear()
    }

    protected val app get() = RuntimeEnvironment.getApplication()

    /** What the user grants when scanning. */
    protected fun grant() = shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA)

    protected fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** MainActivity on its file list, as the launcher path leaves it. */
    protected fun startMain(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    /** MainActivity on the final screen with a gallery picture, as the crop result (1234) leaves it. */
    protected fun finalScreen(): MainActivity = startMain().apply {
        path = galleryImage().toString()
        AppUtil.bundle.putString("Image", path)
        findNavController(R.id.nav_host_fragment).navigate(R.id.navigation_final, AppUtil.bundle)
        idle()
    }

    /** A user's tap: the click, then what it posts. */
    protected fun tap(activity: Activity, id: Int) {
        activity.findViewById<View>(id).performClick()
        idle()
    }

    protected fun destination(activity: MainActivity) =
        activity.findNavController(R.id.nav_host_fragment).currentDestination?.id

    protected fun documents(folder: String) =
        File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS), folder)

    /** A picture of the given colour put in MediaStore, as the gallery holds it. */
    protected fun galleryImage(color: Int = Color.BLUE): Uri {
        val bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }
        val uri = app.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, ContentValues())!!
        app.contentResolver.openOutputStream(uri)!!.use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return uri
    }

    /** The next activity the app started, passing over the permission dialog's intent. */
    protected fun nextStarted(activity: Activity): Intent? =
        generateSequence { shadowOf(activity).nextStartedActivity }.firstOrNull { it.component != null }
}
