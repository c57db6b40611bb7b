package com.evdarex.camscanner.ui

import android.app.Activity
import android.content.ClipData
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import com.evdarex.camscanner.AppTest
import com.evdarex.camscanner.MainActivity
import com.evdarex.camscanner.R
import com.evdarex.camscanner.common.AppUtil
import com.evdarex.camscanner.common.Constant
import com.evdarex.camscanner.common.SharedPref
import com.evdarex.camscanner.ui.file.FileFinalFragment
import com.github.gabrielbb.cutout.CutOutActivity
import com.labters.documentscanner.ImageCropActivity
import com.labters.documentscanner.helpers.ScannerConstants
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.io.File

/** Jobs 6 and 7: a page scanned from the gallery or the camera, cropped, on the final screen. */
class ScanTest : AppTest() {

    @Test
    fun galleryPageIsCroppedAndShownWithTheFreeWatermark() {
        grant()
        val main = startMain()
        val image = galleryImage()
        tap(main, R.id.txtScan)
        tap(main, R.id.txtGallery)
        val pick = main.started(1111)
        assertEquals(Intent.ACTION_PICK, pick.action)
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, picked(image))
        main.crop(1234)

        assertEquals(R.id.navigation_final, destination(main))
        assertTrue(main.path.startsWith(MediaStore.Images.Media.EXTERNAL_CONTENT_URI.toString()))
        assertNotEquals(image.toString(), main.path)
        val final = main.shown() as FileFinalFragment
        val shown = ((final.binding.imgBitmap.drawable) as BitmapDrawable).bitmap
        assertEquals(40, shown.width)
        // the watermark stand-in replaces the decoded picture by a drawn copy
        assertNotSame(final.mutableBitmap, shown)

        // pro: the decoded picture itself, no watermark
        SharedPref.save(Constant.PRODUCT_ID, true)
        tap(main, R.id.txtScan)
        tap(main, R.id.txtGallery)
        shadowOf(main).receiveResult(main.started(1111), Activity.RESULT_OK, picked(galleryImage()))
        main.crop(1234)
        val pro = main.shown() as FileFinalFragment
        assertSame(pro.mutableBitmap, (pro.binding.imgBitmap.drawable as BitmapDrawable).bitmap)
    }

    @Test
    fun scanAsksForThePermissionsFirst() {
        val main = startMain()
        tap(main, R.id.txtScan)
        tap(main, R.id.txtGallery)
        // only the permission dialog, no picker yet
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(main).nextStartedActivityForResult.intent.action)
        assertNull(shadowOf(main).nextStartedActivityForResult)

        val request = shadowOf(main).lastRequestedPermission
        assertEquals(3, request.requestedPermissions.size)
        grant()
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            IntArray(3) { PackageManager.PERMISSION_GRANTED })
        tap(main, R.id.txtGallery)
        main.started(1111)
    }

    @Test
    fun cameraPageIsCroppedAndShown() {
        grant()
        val main = startMain()
        tap(main, R.id.txtScan)
        // no camera app: the tap does nothing
        tap(main, R.id.txtCamera)
        assertNull(shadowOf(main).nextStartedActivityForResult)

        shadowOf(app.packageManager).addActivityIfNotPresent(ComponentName("com.camera", "com.camera.Shot"))
        shadowOf(app.packageManager).addIntentFilterForActivity(ComponentName("com.camera", "com.camera.Shot"),
            IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE).apply { addCategory(Intent.CATEGORY_DEFAULT) })
        tap(main, R.id.txtCamera)
        val capture = main.started(1231)
        val output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT, Uri::class.java)!!
        val file = File(AppUtil.mCurrentPhotoPath.removePrefix("file:"))
        assertEquals(FileProvider.getUriForFile(app, "com.evdarex.camscanner.provider", file), output)
        // the camera writes its picture there
        app.contentResolver.openOutputStream(output)!!.use {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.GREEN) }
                .compress(Bitmap.CompressFormat.PNG, 100, it)
        }
        shadowOf(main).receiveResult(capture, Activity.RESULT_OK, null)
        // the crop screen gets that file (Robolectric's MediaStore getBitmap only records what it read)
        assertEquals("Bitmap for " + AppUtil.mCurrentPhotoPath, shadowOf(ScannerConstants.selectedImageBitmap).description)
        main.crop(1234)

        assertEquals(R.id.navigation_final, destination(main))
        assertTrue(main.path.startsWith(MediaStore.Images.Media.EXTERNAL_CONTENT_URI.toString()))
    }
}

/** A picker's answer holding one picture. */
internal fun picked(uri: Uri) = Intent().setData(uri).apply { clipData = ClipData.newRawUri(null, uri) }

/** The intent the app started last for a result, which must be request [code]. */
internal fun MainActivity.started(code: Int): Intent {
    val started = shadowOf(this).nextStartedActivityForResult
    assertEquals(code, started.requestCode)
    return started.intent
}

/** The crop screen the app started for [code]: the user taps Crop and its answer comes back. */
internal fun MainActivity.crop(code: Int) {
    val intent = started(code)
    val crop = Robolectric.buildActivity(ImageCropActivity::class.java, intent).setup().get()
    crop.crop()
    shadowOf(this).receiveResult(intent, shadowOf(crop).resultCode, shadowOf(crop).resultIntent)
    shadowOf(Looper.getMainLooper()).idle()
}

/** The CutOut screen the app started (368): the user taps Done and its answer comes back. */
internal fun MainActivity.cutOut(): Intent {
    val intent = started(368)
    val cutOut = Robolectric.buildActivity(CutOutActivity::class.java, intent).setup().get()
    cutOut.done()
    shadowOf(this).receiveResult(intent, shadowOf(cutOut).resultCode, shadowOf(cutOut).resultIntent)
    shadowOf(Looper.getMainLooper()).idle()
    return shadowOf(cutOut).resultIntent
}

/** The fragment the nav host shows. */
internal fun MainActivity.shown(): Fragment =
    supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.primaryNavigationFragment!!
