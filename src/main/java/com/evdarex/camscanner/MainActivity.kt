/*
 * Hosts the navigation graph and bottom navigation, and turns every toolbar and panel click into a
 * scan, signature, watermark, save or share action. Images arrive from gallery or camera intents
 * and go through ImageCropActivity, which receives its bitmap through the static
 * ScannerConstants.selectedImageBitmap. Signatures also pass through CutOut. Each result returns
 * through onActivityResult, which dispatches by request code to fileDocumentResult and
 * fileSignatureResult, and these navigate to the signature or final screens with the shared
 * AppUtil.bundle. Screens coordinate through global state: Constant.CLICK ("next" marks the
 * multi-page flow), Constant.TEMP (signature or watermark), AppUtil.tempURI and SharedPref keys.
 * Fragments set the toolbar through onSectionAttached and register with the activity through
 * signatureFragment and saveSignatureRV.
 */
package com.evdarex.camscanner

import android.Manifest
import android.content.ContentValues
import android.content.Intent
import android.content.Intent.FLAG_GRANT_READ_URI_PERMISSION
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.StrictMode
import android.provider.MediaStore
import android.util.Log
import android.view.View
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.navigation.findNavController
import androidx.navigation.navOptions
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.evdarex.camscanner.common.AppUtil
import com.evdarex.camscanner.common.Constant
import com.evdarex.camscanner.common.Constant.CAM_SCANNER
import com.evdarex.camscanner.common.Constant.DOCUMENT
import com.evdarex.camscanner.common.Constant.SIGNATURE
import com.evdarex.camscanner.common.Constant.VIEW_SUBSCRIBE_AD
import com.evdarex.camscanner.common.Constant.WATER_MARK
import com.evdarex.camscanner.common.SharedPref
import com.evdarex.camscanner.common.SignatureFragCickListener
import com.evdarex.camscanner.common.base.BaseActivity
import com.evdarex.camscanner.common.extn.gone
import com.evdarex.camscanner.common.extn.showDialog
import com.evdarex.camscanner.common.extn.visible
import com.evdarex.camscanner.common.methods.CommonUtil
import com.evdarex.camscanner.common.methods.CommonUtil.Companion.getScanTitle
import com.evdarex.camscanner.common.methods.ConvertPDF
import com.evdarex.camscanner.common.methods.ImageToPDFAsync
import com.evdarex.camscanner.common.methods.SaveImages.Companion.saveImgPNG
import com.evdarex.camscanner.common.methods.SaveImages.Companion.saveImgPDF
import com.evdarex.camscanner.common.methods.ScreenShot.Companion.takeScreenshots
import com.evdarex.camscanner.common.methods.SelectScan.Companion.selectFromCamera
import com.evdarex.camscanner.databinding.ActivityMainBinding
import com.evdarex.camscanner.ui.bottomsheet.SubBS
import com.evdarex.camscanner.ui.file.adapter.SignatureAdapter
import com.github.gabrielbb.cutout.CutOut
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.analytics.FirebaseAnalytics
import com.kotlinpermissions.KotlinPermissions
import com.labters.documentscanner.ImageCropActivity
import com.labters.documentscanner.helpers.ScannerConstants

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale

/**
 * Serves as the SignatureAdapter.onShowImage callback, so taps in the signature list reach
 * showImage. It also serves as the ImageToPDFAsync.OnPostExecuteListener, so a multi-page PDF
 * built for sharing is handed to shareImage once the task finishes.
 */
open class MainActivity : BaseActivity(), SignatureAdapter.onShowImage, ImageToPDFAsync.OnPostExecuteListener {

    /**
     * Assigned in initViews by DataBindingUtil.setContentView. saveSignatureRV checks
     * isInitialized because a fragment may call it before this is set.
     */
    private lateinit var binding: ActivityMainBinding
    /**
     * Assigned in initViews. onBackPressed and onActivityResult read it directly, so neither can
     * run before initViews without throwing.
     */
    private lateinit var navController: NavController
    /**
     * Holds the URI returned by CutOut and the bitmap decoded from it. Only fileSignatureResult
     * writes them.
     */
    private var temp_pic: Uri? = null
    private var temp_bmp: Bitmap? = null
    /**
     * String form of the URI of the image currently being worked on. It is set from window
     * screenshots, from the MediaStore entry written after a crop, and from SharedPref "ImageUri"
     * in the multi-page flow. Saving, sharing and the "Image" bundle entry read it.
     */
    var path = ""
    /**
     * Both are filled by signatureFragment from the "Image" entry of the bundle that fragment
     * passes in.
     */
    private var pic: String? = ""
    /**
     * Set together by fileShow and read by shareFileShow; fileName decides whether the PDF or the
     * image path is taken.
     */
    private var image: File? = null
    private var bmp: Bitmap? = null
    private var bmpFileShow: Bitmap? = null
    private var fileName = ""
    private lateinit var firebaseAnalytics: FirebaseAnalytics
    /**
     * Save counter for users without a purchase. Example: with COUNT stored as 0, initViews sets
     * 1. The first imgDocSave stores 1 and, since 1 < 4, sets this to 2. Later clicks store 2 and
     * 3, and the fourth stores 4, which fails the check and opens the subscription sheet. After a
     * restart, the stored 4 becomes 5 and goes straight to the sheet.
     */
    var sub_count = 0
    /**
     * Fragment callback that showImage forwards list taps to; only signatureFragment assigns it.
     */
    lateinit var signatureClickListener: SignatureFragCickListener
    /**
     * Written by the txtScan and txtAdd clicks.
     */
    var panel = "Scan"
    /**
     * txtSignature sets SIGNATURE, and the single-image branch of txtWaterMark sets WATER_MARK. In
     * the "next" watermark branch it keeps whatever it held before. fileSignatureResult reads it
     * to pick the folder and prefix for the cut-out PNG.
     */
    var signature = ""

    /**
     * Working list of page URIs. It is filled from the gallery ClipData, or refilled from
     * AppUtil.tempURI before multi-page steps. It is passed by reference as the "BitmapImage"
     * serializable in AppUtil.bundle.
     */
    var uri : ArrayList<Uri> = ArrayList()

    /**
     * Lets the navigation graph pop its own back stack first. The activity's default handling runs
     * only when there is nothing to pop.
     */
    override fun onSupportNavigateUp(): Boolean {
        val navController = findNavController(R.id.nav_host_fragment)
        return navController.navigateUp() || super.onSupportNavigateUp()
    }

    /**
     * Single click dispatcher for every view registered in initViews, keyed by view id. Ids
     * without a branch fall through the when and do nothing.
     */
    protected override fun onClickSafe(view: View) {
        when (view.id) {
            // Jumps to the signature screen without sending an image through AppUtil.bundle.
            R.id.txtToolbarSkip -> {
                Navigation.findNavController(this, R.id.nav_host_fragment).navigate(R.id.navigation_signature)
            }

            // Captures the whole window as a bitmap and stores its URI in path. onBackPressed then
            // runs: on the signature screen outside "next" mode, it sends path as "Image" to the
            // final screen. This way the rendered screen, not the original scan, becomes the final
            // image.
            R.id.txtToolbarNext -> {
                val bitmap = takeScreenshots(window)
                val screenShotImageUri = CommonUtil.getConvertBitmapToUri(this, bitmap)
                path = screenShotImageUri.toString()
                onBackPressed()
            }

            R.id.imgToolbarLeft -> {
                onBackPressed()
            }

            // Shows the gallery and camera choices. askPermission only wires the listeners for
            // those choices after all three permissions are granted.
            R.id.txtScan -> {
                panel = "Scan"
                binding.txtScan.gone()
                binding.txtCancel.visible()
                binding.llText.visible()
                askPermission()
            }

            // panel tells which one is open: "Scan" for the scan options, or SIGNATURE for the
            // signature and watermark options.
            R.id.txtCancel -> {
                if (panel == "Scan") {
                    binding.txtCancel.gone()
                    binding.txtScan.visible()
                    binding.llText.gone()
                } else {
                    binding.txtCancel.gone()
                    binding.llWatermark.gone()
                    binding.txtAdd.visible()
                    binding.imgDocShare.visible()
                    binding.imgDocSave.visible()
                }
            }

            // Opens the signature and watermark panel and hides the document share and save
            // buttons. txtCancel reverses this while panel is SIGNATURE.
            R.id.txtAdd -> {
                panel = SIGNATURE
                binding.txtCancel.visible()
                binding.llWatermark.visible()
                binding.txtAdd.gone()
                binding.imgDocShare.gone()
                binding.imgDocSave.gone()
            }

            R.id.imgSigantureShare -> {
                openShareFinalDialog()
            }

            // Same capture-then-back sequence as txtToolbarNext, so the saved image is whatever
            // the window shows at that moment.
            R.id.imgSave -> {
                val bitmap = takeScreenshots(window)
                val screenShotImageUri = CommonUtil.getConvertBitmapToUri(this, bitmap)
                path = screenShotImageUri.toString()
                onBackPressed()
            }

            R.id.txtShare -> {
                shareFileShow()
            }

            R.id.imgDocShare -> {
                openShareDialog()
            }



            // The stored COUNT is written before the purchase check, so the counter persists even
            // when the subscription sheet opens instead of saving.
            R.id.imgDocSave -> {
                SharedPref.save(Constant.COUNT, sub_count)
                // PRODUCT_ID marks a purchase, and here it defaults to false when nothing is
                // stored. openShareDialog and fileDocumentResult read the same key with a default
                // of true.
                if (SharedPref.get(Constant.PRODUCT_ID, false)) {
                    // "next" means the user came through txtNext with several pages, so the PDF is
                    // built from AppUtil.tempURI rather than from path.
                    if (Constant.CLICK == "next") {
                        val imageBitmap: ArrayList<Bitmap> = ArrayList()
                        showMessage(resources.getString(R.string.your_image_Save_in))
                        uri.clear()
                        uri.addAll(AppUtil.tempURI)
                        for (i in uri.indices) {
                            val bitmap = contentResolver.openInputStream(uri[i]).use { BitmapFactory.decodeStream(it) }
                            imageBitmap.add(bitmap)
                        }
                        // The share flag is false, and onPostExecute only shares when the task's
                        // misShare is true, so this call only saves.
                        ConvertPDF.convertMultiPagePDF(this, uri, false, null)
                    } else {
                        // Single-page save: decodes the image at path and keeps the one-page
                        // document in AppUtil.pdfDocument, because saveImgPDF is handed that
                        // shared field.
                        val bitmap = MediaStore.Images.Media.getBitmap(this.contentResolver, Uri.parse(path))
                        showMessage(resources.getString(R.string.your_image_Save_in))
                        AppUtil.pdfDocument = ConvertPDF.convertSinglePagePDF(bitmap)
                        saveImgPDF(AppUtil.pdfDocument, resources.getString(R.string.app_name), DOCUMENT)
                    }
                } else {
                    // Gate for non-purchased users. See the worked example on sub_count; the new
                    // value is recomputed from the COUNT just stored, not incremented in place.
                    if (sub_count < 4) {
                        sub_count = SharedPref.get(Constant.COUNT, 0).plus(1)
                        if (Constant.CLICK == "next") {
                            showMessage(resources.getString(R.string.your_image_Save_in))
                            uri.clear()
                            uri.addAll(AppUtil.tempURI)
                            ConvertPDF.convertMultiPagePDF(this, uri, false, null)
                        } else {
                            showMessage(resources.getString(R.string.your_image_Save_in))
                            // On this branch the PDF page comes from a window screenshot, while
                            // the purchased branch above decodes the image at path.
                            val bitmap = takeScreenshots(window)
                            AppUtil.pdfDocument = ConvertPDF.convertSinglePagePDF(bitmap)
                            saveImgPDF(AppUtil.pdfDocument, resources.getString(R.string.app_name), DOCUMENT)
                        }
                    } else {
                        openBottomSheetDialog()
                    }
                }
            }

            // Stores the screenshot under "FinalUriWithSign". It also clears AppUtil.isBack, so
            // onBackPressed on the signature screen in "next" mode takes the super branch instead
            // of overwriting that key with the unsigned page at BackPos.
            R.id.txtSave -> {
                val bitmap = takeScreenshots(window)
                val screenShotImageUri = CommonUtil.getConvertBitmapToUri(this, bitmap)
                SharedPref.save("FinalUriWithSign", screenShotImageUri.toString())
                AppUtil.isBack = false
                onBackPressed()
            }

            // The SIGNATURE flag in SharedPref defaults to true. txtSignature sets it to true and
            // txtWaterMark sets it to false, so this button reopens the chooser for the last mode
            // picked.
            R.id.imgSignature -> {

                if (SharedPref.get(SIGNATURE, true)) {
                    openDialog()
                } else {
                    openWatermarkDialog()
                }
            }

            // Constant.TEMP travels to ImageCropActivity as the "click" extra. Result 1235 also
            // reads it to decide whether the crop goes through CutOut.
            R.id.txtSignature -> {
                Constant.TEMP = SIGNATURE
                if (SharedPref.get(Constant.PRODUCT_ID, false)) {
                    signature = SIGNATURE
                    SharedPref.save(SIGNATURE, true)
                    // In multi-page mode the page to sign comes from SharedPref "ImageUri".
                    // Otherwise path is sent as it is, and "sign" records which of the two
                    // applied.
                    if (Constant.CLICK == "next") {
                        SharedPref.save("sign", true)
                        path = SharedPref.get("ImageUri", "")
                        AppUtil.bundle.putString("Image", path)
                        findNavController(R.id.nav_host_fragment).navigate(R.id.navigation_signature, AppUtil.bundle)
                    } else {
                        SharedPref.save("sign", false)
                        AppUtil.bundle.putString("Image", path)
                        findNavController(R.id.nav_host_fragment).navigate(R.id.navigation_signature, AppUtil.bundle)
                    }
                    binding.llWatermark.gone()
                    binding.txtCancel.gone()

                } else {
                    openBottomSheetDialog()
                }
            }

            // Setting TEMP to WATER_MARK makes result 1235 skip CutOut and navigate straight to
            // the signature screen with the cropped image.
            R.id.txtWaterMark -> {

                Constant.TEMP = WATER_MARK
                if (SharedPref.get(Constant.PRODUCT_ID, false)) {
                    SharedPref.save(SIGNATURE, false)
                    // Unlike the single-image branch below, this branch leaves the signature field
                    // and the panel visibility unchanged.
                    if (Constant.CLICK == "next") {
                        SharedPref.save("sign", true)
                        path = SharedPref.get("ImageUri", "")
                        AppUtil.bundle.putString("Image", path)
                        binding.txt.text = resources.getString(R.string.add_watermark)
                        findNavController(R.id.nav_host_fragment).navigate(R.id.navigation_signature, AppUtil.bundle)
                    } else {
                        SharedPref.save("sign", false)
                        signature = WATER_MARK
                        binding.txt.text = resources.getString(R.string.add_watermark)
                        AppUtil.bundle.putString("Image", path)
                        findNavController(R.id.nav_host_fragment).navigate(R.id.navigation_signature, AppUtil.bundle)
                        binding.llWatermark.gone()
                        binding.txtCancel.gone()

                    }
                } else {
                    openBottomSheetDialog()
                }
            }

            // Turns on multi-page mode. onBackPressed's default branch clears it, as do the
            // multi-page share paths in openShareDialog.
            R.id.txtNext -> {
                Constant.CLICK = "next"
                // When no pages are in AppUtil.tempURI yet, the list from the gallery pick is
                // passed on unchanged.
                if (AppUtil.tempURI.isEmpty()) {
                    AppUtil.bundle.putSerializable("BitmapImage", uri)
                } else {
                    uri.clear()
                    uri.addAll(AppUtil.tempURI)
                    AppUtil.bundle.putSerializable("BitmapImage", uri)
                }

                findNavController(R.id.nav_host_fragment).navigate(R.id.navigation_multi_image, AppUtil.bundle)
            }
        }
    }

    /**
     * BaseActivity hook. setContentView must run before any binding access, and the nav controller
     * can only be found after the layout holding nav_host_fragment exists.
     */
    override fun initViews() {
        // Seeds the save counter as stored COUNT plus one. See the example on sub_count.
        sub_count = SharedPref.get(Constant.COUNT, 0).plus(1)
        AppUtil.checkPurchased(this)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main)
        binding.include.imgToolbarLeft.setOnClickListener(this)
        binding.include.txtToolbarSkip.setOnClickListener(this)
        binding.include.txtToolbarNext.setOnClickListener(this)
        binding.txtScan.setOnClickListener(this)
        binding.txtCancel.setOnClickListener(this)
        binding.txtAdd.setOnClickListener(this)
        binding.include.imgSigantureShare.setOnClickListener(this)
        binding.txtShare.setOnClickListener(this)
        binding.include.imgShare.setOnClickListener(this)
        binding.include.imgSave.setOnClickListener(this)
        binding.include.txtSave.setOnClickListener(this)
        binding.imgSignature.setOnClickListener(this)
        binding.imgDocShare.setOnClickListener(this)
        binding.imgDocSave.setOnClickListener(this)
        binding.txtSignature.setOnClickListener(this)
        binding.txtWaterMark.setOnClickListener(this)
        binding.txtNext.setOnClickListener(this)
        val navView: BottomNavigationView = binding.navView
        navController = findNavController(R.id.nav_host_fragment)
        // Passing each menu ID as a set of Ids because each
        // menu should be considered as top level destinations.
        val appBarConfiguration = AppBarConfiguration(
            setOf(
                R.id.navigation_file,
                R.id.navigation_setting,
                R.id.navigation_temp
            )
        )
        // Ties bottom-navigation selection to the nav controller, so tapping a tab navigates.
        navView.setupWithNavController(navController)

        firebaseAnalytics = FirebaseAnalytics.getInstance(this)
        // AppUtil.bundle is one shared Bundle, so this "screen_class" entry stays in it for every
        // later navigation that passes the bundle.
        AppUtil.bundle.putString("screen_class", "MAINACTIVITY")
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, AppUtil.bundle)

    }


    /**
     * Both helpers run for every result and each reacts only to its own request codes. A CutOut
     * result is also forwarded to the visible fragment.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        fileDocumentResult(requestCode, resultCode, data)
        fileSignatureResult(requestCode, resultCode, data)
        if (requestCode == CutOut.CUTOUT_ACTIVITY_REQUEST_CODE) {
            // The visible fragment is taken as the first child of the nav host.
            val fragment = getCurrentFragment()
            fragment?.onActivityResult(requestCode, resultCode, data)
            navController.currentDestination
        }
        // 121 is the request code every share chooser here is started with, so returning from a
        // share lands on the file screen.
        if (requestCode == 121) {
            findNavController(R.id.nav_host_fragment).navigate(R.id.navigation_file)
        }
    }

    // The signature screen showing the new signature or watermark replaces the one it was picked on.
    private val replaceSignature = navOptions { popUpTo(R.id.navigation_signature) { inclusive = true } }

    /**
     * Signature and watermark pipeline. A gallery pick (2222) or camera shot (1232) leads to a
     * crop (1235). Signatures then go to CutOut and return here with CUTOUT_ACTIVITY_REQUEST_CODE,
     * while watermarks skip CutOut. Both end on the signature screen with "SIGNATURE" set in
     * AppUtil.bundle and a PNG saved.
     */
    private fun fileSignatureResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Result of the CutOut background-removal screen
        if (requestCode == CutOut.CUTOUT_ACTIVITY_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                // The background-removed image comes back as a URI and is decoded through
                // MediaStore.
                temp_pic = CutOut.getUri(data)
                temp_bmp = MediaStore.Images.Media.getBitmap(contentResolver, temp_pic)
                val strUri = temp_pic.toString()
                val bitmap = MediaStore.Images.Media.getBitmap(contentResolver, Uri.parse(strUri))
                // "SIGNATURE" carries the cut-out image to the signature screen. onBackPressed
                // resets it to an empty string so a later visit does not reuse it.
                AppUtil.bundle.putString("SIGNATURE", strUri)
                Log.e("Done_1", "$path" + "Empty")
                findNavController(R.id.nav_host_fragment).navigate(R.id.navigation_signature, AppUtil.bundle, replaceSignature)
                Log.d("Done", "Yuupiiii")
                // Marks the bitmap as having alpha so the removed background stays transparent in
                // the saved PNG.
                bitmap.setHasAlpha(true)
                // The signature field, not Constant.TEMP, picks the folder and file prefix here.
                if (signature == SIGNATURE) {
                    saveImgPNG(bitmap, SIGNATURE, "SIGNATURE_")
                } else {
                    saveImgPNG(bitmap, WATER_MARK, "WATERMARK_")
                }
            }
        }

        if (requestCode == 2222) {
            if (resultCode == RESULT_OK && data != null) {
                val selectedImage: Uri? = data.data
                // Keeps the picked URI as a string in AppUtil.mCurrentPhotoPath, the same global
                // the camera path reads.
                AppUtil.mCurrentPhotoPath = data.data.toString()
                try {
                    // ImageCropActivity reads its input from the static
                    // ScannerConstants.selectedImageBitmap, so the bitmap must be set before the
                    // activity is started.
                    ScannerConstants.selectedImageBitmap = selectedImage?.let { contentResolver.openInputStream(it) }.use { BitmapFactory.decodeStream(it) }
                    val intent = Intent(this, ImageCropActivity::class.java)
                    intent.putExtra("From", "Signature_Gallery")
                    // Signature flows pass "fm" as "1" and document flows pass "0". Only the
                    // signature flows add the "click" extra.
                    intent.putExtra("fm", "1")
                    intent.putExtra("click", Constant.TEMP)
                    intent.putExtra("Language", SharedPref.get("Language", ""))
                    startActivityForResult(intent, 1235)
                } catch (e: Exception) {
                    e.printStackTrace()
                    showMessage("Try Again")
                }
            }
        } else if (requestCode == 1232) {
            if (resultCode == RESULT_OK) {
                try {
                    // Camera result: the photo is decoded from AppUtil.mCurrentPhotoPath, which
                    // must already hold the capture's URI string when this result arrives.
                    val bitmap = MediaStore.Images.Media.getBitmap(contentResolver, Uri.parse(AppUtil.mCurrentPhotoPath))
                    ScannerConstants.selectedImageBitmap = bitmap
                    val intent = Intent(this, ImageCropActivity::class.java)
                    intent.putExtra("From", "Signature_Camera")
                    intent.putExtra("fm", "1")
                    intent.putExtra("click", Constant.TEMP)
                    intent.putExtra("Language", SharedPref.get("Language", ""))
                    startActivityForResult(intent, 1235)
                } catch (e: Exception) {
                    e.printStackTrace()
                    Log.e("Error", "Error")
                    showMessage("Try Again ")
                }
            }
        } else if (requestCode == 1235) {
            if (resultCode == RESULT_OK) {
                // The cropped bitmap comes back through the same static field, not through the
                // result intent. A null field means the crop produced nothing and only a toast is
                // shown.
                when {
                    ScannerConstants.selectedImageBitmap != null -> {
                        val baos = ByteArrayOutputStream()
                        ScannerConstants.selectedImageBitmap.compress(Bitmap.CompressFormat.PNG, 100, baos)
                        // insertImage adds the cropped bitmap to the shared image store and
                        // returns its URI string. That URI is what CutOut or the signature screen
                        // receives.
                        val path: String = MediaStore.Images.Media.insertImage(contentResolver, ScannerConstants.selectedImageBitmap, getScanTitle(), null)
                        if (Constant.TEMP == SIGNATURE) {
                            // noCrop because the image was already cropped by ImageCropActivity.
                            // CutOut's result re-enters onActivityResult through the branch at the
                            // top.
                            CutOut.activity().src(Uri.parse(path)).noCrop().start(this)
                        } else {
                            AppUtil.bundle.putString("SIGNATURE", path)
                            Log.e("Done_1", "$path" + "Empty")
                            findNavController(R.id.nav_host_fragment).navigate(R.id.navigation_signature, AppUtil.bundle, replaceSignature)
                            Log.d("Done", "Yuupiiii")

                            ScannerConstants.selectedImageBitmap.setHasAlpha(true)
                            saveImgPNG(ScannerConstants.selectedImageBitmap, WATER_MARK, "WATERMARK_")
                        }
                    }
                    else -> {
                        Toast.makeText(this, resources.getString(R.string.error_to_show_image), Toast.LENGTH_LONG).show()
                    }
                }
            }
            // Backing out of the crop screen also leaves the current screen.
            if (resultCode == RESULT_CANCELED) {
                onBackPressed()
            }
        }
    }

    override fun onResume() {
        super.onResume()
    }


    /**
     * Document pipeline. A gallery pick (1111) or camera shot (1231) is cropped (1234). The
     * cropped bitmap is then written as a new JPEG in MediaStore, and the app navigates to the
     * final screen. Picks of two or more images go to the multiple-images screen instead.
     */
    private fun fileDocumentResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 1111) {
            if (resultCode == RESULT_OK && data != null) {
                // ClipData is present when the picker returns items as a clip; otherwise the
                // single URI is in data.data.
                if (data.clipData != null) {
                    val count = data.clipData?.itemCount
                    // The field list is replaced with the picked URIs. Example: picking 3 images
                    // gives count 3, so the list goes to the multiple-images screen as
                    // "BitmapImage".
                    uri.clear()
                    for (i in 0 until count!!) {
                        uri.add(data.clipData?.getItemAt(i)!!.uri)
                    }
                    // A clip with 0 or 1 item goes to the single-image crop. With 0 items, uri[0]
                    // throws inside selectSingleImage's try, and the user sees "Try Again".
                    if (count < 2) {
                        selectSingleImage(uri)
                    } else {
                        // Reads PRODUCT_ID with a default of true, so when nothing is stored, the
                        // multi-image screen opens rather than the subscription sheet.
                        if (SharedPref.get(Constant.PRODUCT_ID, true)) {
                            try {
                                AppUtil.bundle.putSerializable("BitmapImage", uri)
                                findNavController(R.id.nav_host_fragment).navigate(R.id.navigation_multiple_images, AppUtil.bundle)
                            } catch (e: IOException) {
                                e.printStackTrace()
                            }
                        } else {
                            openBottomSheetDialog()

                        }
                    }
                } else {
                    selectSingleImageForOnePlus(data)
                }
            }
        }

        if (requestCode == 1231) {
            if (resultCode == RESULT_OK) {
                try {
                    val bitmap = MediaStore.Images.Media.getBitmap(contentResolver, Uri.parse(AppUtil.mCurrentPhotoPath))
                    ScannerConstants.selectedImageBitmap = bitmap
                    val intent = Intent(this, ImageCropActivity::class.java)
                    intent.putExtra("From", "File_Camera")
                    // Camera documents reuse result code 1234, so they share the MediaStore write
                    // below with gallery documents.
                    intent.putExtra("fm", "0")
                    intent.putExtra("Language", SharedPref.get("Language", ""))
                    startActivityForResult(intent, 1234)

                } catch (e: Exception) {
                    e.printStackTrace()
                    showMessage("Try Again ")
                    Log.e("Error", "Error")
                }
            }
        } else if (requestCode == 1234) {
            if (resultCode == RESULT_OK) {
                // The timestamp uses month-day-year and a 12-hour clock with milliseconds and an
                // AM/PM marker. Locale.US keeps the marker text fixed whatever the device
                // language.
                val timeStamp: String = SimpleDateFormat("MM-dd-yyyy-hh.mm.ss.SSS.a", Locale.US).format(Date())
                val values = ContentValues()
                values.put(MediaStore.Images.Media.DESCRIPTION, "null" + timeStamp)
                values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
                // DATE_ADDED is in seconds and DATE_TAKEN in milliseconds. For example, a clock of
                // 1700000000123 ms gives DATE_ADDED 1700000000.
                values.put(MediaStore.Images.Media.DATE_ADDED, System.currentTimeMillis() / 1000)
                // DATE_TAKEN is only put on Android 10 (Q) and later.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    values.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis())
                }




                // This local shadows the uri list field, so the list of page URIs is not touched
                // here.
                var uri: Uri? = null
                try {
                    uri = contentResolver
                            .insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
                    // When no cropped bitmap exists, the row that insert just created is removed
                    // and no URI is kept.
                    if (ScannerConstants.selectedImageBitmap != null) {
                        contentResolver.openOutputStream(uri!!).use { imageOut -> ScannerConstants.selectedImageBitmap.compress(Bitmap.CompressFormat.JPEG, 100, imageOut) }
                    } else {
                        contentResolver.delete(uri!!, null, null)
                        uri = null
                    }
                } catch (e: Exception) {

                    if (uri != null) {
                        // Don't leave an orphan entry in the MediaStore
                        contentResolver.delete(uri, null, null)
                        uri = null
                    }
                }
                // When the write failed, path keeps its previous value, so the final screen gets
                // the last good image rather than none.
                val imagePath = uri?.toString()
                if (imagePath != null) {
                    path = imagePath
                }
                AppUtil.bundle.putString("Image", path)
                // The same URI is kept in SharedPref under "TestImage" and sent as "Image" to the
                // final screen.
                SharedPref.save("TestImage", path)
                findNavController(R.id.nav_host_fragment).navigate(R.id.navigation_final, AppUtil.bundle)

            }
        }
    }

    /**
     * Handles a pick that carries one URI in data.data and no ClipData. It then follows the same
     * crop route (1234) as selectSingleImage.
     */
    private fun selectSingleImageForOnePlus(data: Intent) {
        val selectedImage: Uri = data.data!!
        AppUtil.mCurrentPhotoPath = data.data.toString()
        try {
            ScannerConstants.selectedImageBitmap = contentResolver.openInputStream(selectedImage).use { BitmapFactory.decodeStream(it) }

            val intent = Intent(this, ImageCropActivity::class.java)
            intent.putExtra("From", "File_Gallery")
            intent.putExtra("fm", "0")
            intent.putExtra("Language", SharedPref.get("Language", ""))
            startActivityForResult(intent, 1234)
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e("Error", "Error")
            showMessage("Try Again ")
        }
    }

    /**
     * Crops only the first URI of the list. Decode or start failures are caught and reported with
     * "Try Again".
     */
    private fun selectSingleImage(uri: ArrayList<Uri>) {
        try {
            ScannerConstants.selectedImageBitmap = contentResolver.openInputStream(uri[0]).use { BitmapFactory.decodeStream(it) }
            val intent = Intent(this, ImageCropActivity::class.java)
            intent.putExtra("From", "File_Gallery")
            intent.putExtra("fm", "0")
            intent.putExtra("Language", SharedPref.get("Language", ""))
            startActivityForResult(intent, 1234)
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e("Error", "Error")
            showMessage("Try Again ")
        }
    }

    /**
     * Returns the first child fragment of the nav host, or null when the nav host fragment cannot
     * be found.
     */
    fun FragmentActivity.getCurrentFragment(): Fragment? =
            this.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)?.childFragmentManager?.fragments?.get(0)

    /**
     * Back is resolved by current destination. On the signature and manual-signature screens in
     * "next" mode, isBack decides whether the page at BackPos is restored as "FinalUriWithSign"
     * before popping. Outside "next" mode, the signature screen moves forward to the final screen
     * with path. The final screen goes to the file screen. Any other screen clears Constant.CLICK
     * and uses default back.
     */
    override fun onBackPressed() {

        AppUtil.bundle.putString("SIGNATURE", "")
        if (navController.currentDestination?.id == R.id.navigation_signature) {
            if (Constant.CLICK == "next") {
                if (AppUtil.isBack) {
                    val position = SharedPref.get("BackPos", 0)
                    // BackPos must be a valid index into AppUtil.tempURI; an out-of-range value
                    // throws here.
                    SharedPref.save("FinalUriWithSign", AppUtil.tempURI[position].toString())
                    navController.popBackStack()
                } else {
                    super.onBackPressed()
                }

            } else {
                AppUtil.bundle.putString("Image", path)
                findNavController(R.id.nav_host_fragment).navigate(R.id.navigation_final, AppUtil.bundle)
            }
        } else if (navController.currentDestination?.id == R.id.navigation_final) {
            findNavController(R.id.nav_host_fragment).navigate(R.id.navigation_file)
        } else if (navController.currentDestination?.id == R.id.navigation_manual_signature) {
            if (Constant.CLICK == "next") {
                if (AppUtil.isBack) {
                    val position = SharedPref.get("BackPos", 0)
                    SharedPref.save("FinalUriWithSign", AppUtil.tempURI[position].toString())
                    navController.popBackStack()
                } else {
                    super.onBackPressed()
                }
            } else {
                super.onBackPressed()
            }

        } else {
            Constant.CLICK = ""
            super.onBackPressed()
        }

    }

    /**
     * Fragments call this with a screen number to set the toolbar titles and all twenty view
     * visibilities at once. Numbers other than 0 to 7 leave the views unchanged, and the result is
     * always true. Example: 0 shows only navView, txtScan and llBottomBar. 5 hides all twenty. 4
     * shows the back arrow, txtAdd, the document share and save buttons, linearBottomBar and
     * llMain, which is the layout that txtAdd and txtCancel toggle.
     */
    fun onSectionAttached(number: Int, title: String, titleMain: String): Boolean {
        when (number) {
            0 -> {
                setViewVisible(titleMain, title, 0, View.GONE, View.GONE, View.VISIBLE, View.GONE, View.VISIBLE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.VISIBLE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE)
            }
            1 -> {
                setViewVisible(titleMain, title, 1, View.VISIBLE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.VISIBLE, View.VISIBLE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE)
            }
            2 -> {
                setViewVisible(titleMain, title, 2, View.VISIBLE, View.GONE, View.VISIBLE, View.GONE, View.VISIBLE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.VISIBLE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE)
            }
            3 -> {
                setViewVisible(titleMain, title, 3, View.VISIBLE, View.VISIBLE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.VISIBLE, View.GONE, View.GONE, View.GONE, View.GONE, View.VISIBLE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE)
            }
            4 -> {
                setViewVisible(titleMain, title, 4, View.VISIBLE, View.GONE, View.GONE, View.GONE, View.GONE, View.VISIBLE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.VISIBLE, View.GONE, View.VISIBLE, View.VISIBLE, View.GONE, View.GONE, View.GONE, View.VISIBLE)
            }
            5 -> {
                setViewVisible(titleMain, title, 5, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE)
            }
            6 -> {
                // Screen 6 shows the back arrow, linearBottomBar and txtNext, which starts the
                // multi-page flow.
                setViewVisible(titleMain, title, 4, View.VISIBLE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.VISIBLE, View.GONE, View.GONE, View.GONE, View.VISIBLE, View.GONE, View.GONE, View.GONE)
            }
            7 -> {
                // Screen 7 shows the back arrow, llBottomBar and the toolbar txtSave.
                setViewVisible(titleMain, title, 7, View.VISIBLE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.VISIBLE, View.GONE, View.GONE, View.GONE, View.GONE, View.VISIBLE, View.GONE)
            }

        }
        return true
    }


    /**
     * titleMain goes to txtToolbarFile and title goes to txtToolbarName.
     */
    private fun setViewVisible(
            titleMain: String,
            title: String,
            inPosition: Int,
            imgToolbarLeft: Int,
            txtToolbarNext: Int,
            navView: Int,
            txtToolbarSkip: Int,
            txtScan: Int,
            txtAdd: Int,
            txtCancel: Int,
            llText: Int,
            imgSigantureShare: Int,
            imgShare: Int,
            imgSave: Int,
            txtShare: Int,
            linearBottomBar: Int,
            llBottomBar: Int,
            imgDocShare: Int,
            imgDocSave: Int,
            txtNext: Int,
            llWatermark: Int,
            txtSave: Int,
            llMain: Int
    ) {
        binding.include.txtToolbarFile.text = titleMain
        binding.include.txtToolbarName.text = title
        // Every call overwrites each of these views. Panels opened by clicks, such as llWatermark
        // or llText, are therefore reset when the next screen reports itself.
        binding.include.imgToolbarLeft.visibility = imgToolbarLeft
        binding.include.txtToolbarNext.visibility = txtToolbarNext
        binding.navView.visibility = navView
        binding.include.txtToolbarSkip.visibility = txtToolbarSkip
        binding.include.imgShare.visibility = imgShare
        binding.include.imgSave.visibility = imgSave
        binding.txtScan.visibility = txtScan
        binding.txtAdd.visibility = txtAdd
        binding.txtCancel.visibility = txtCancel
        binding.llText.visibility = llText
        binding.include.imgSigantureShare.visibility = imgSigantureShare
        binding.txtShare.visibility = txtShare
        binding.linearBottomBar.visibility = linearBottomBar
        binding.llBottomBar.visibility = llBottomBar
        binding.imgDocShare.visibility = imgDocShare
        binding.imgDocSave.visibility = imgDocSave
        binding.txtNext.visibility = txtNext
        binding.llWatermark.visibility = llWatermark
        binding.include.txtSave.visibility = txtSave
        binding.llMain.visibility = llMain

    }


    /**
     * Share prompt on the signature screen. PDF captures the window, saves AppUtil.pdfDocument
     * under the app name and shares AppUtil.file. JPG saves the screenshot as a PNG, then writes
     * it again as a JPEG entry in MediaStore and shares that entry. Both choosers use request code
     * 121, so returning from them opens the file screen.
     */
    private fun openShareFinalDialog() {

        showDialog(
                resources.getString(R.string.share_image_as), "",
                resources.getString(R.string.pdf_caps), { _, _ ->
                    val bitmap = takeScreenshots(window)
                    ConvertPDF.convertSinglePagePDF(bitmap)
                    saveImgPDF(AppUtil.pdfDocument, resources.getString(R.string.app_name), CAM_SCANNER)
                    shareImage()
                },
                resources.getString(R.string.jpg_caps), { _, _ ->
            val bitmap = takeScreenshots(window)
            // The screenshot is kept in the app folder with a "SIGNATURE_" prefix before the
            // separate JPEG copy is made for sharing.
            saveImgPNG(bitmap, resources.getString(R.string.app_name), "SIGNATURE_")
            val intent = Intent(Intent.ACTION_SEND)
            intent.type = "image/jpeg"
            val bytes = ByteArrayOutputStream()
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes)


            val timeStamp: String = SimpleDateFormat("MM-dd-yyyy-hh.mm.ss.SSS.a", Locale.US).format(Date())
            val values = ContentValues()
            values.put(MediaStore.Images.Media.DESCRIPTION, "null" + timeStamp)
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
            values.put(MediaStore.Images.Media.DATE_ADDED, System.currentTimeMillis() / 1000)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                values.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis())
            }
            // Same insert, write and clean-up sequence as the 1234 crop result; a null uri here
            // means nothing is attached to the share.
            var uri: Uri? = null
            try {
                uri = contentResolver
                        .insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
                if (bitmap != null) {
                    contentResolver.openOutputStream(uri!!).use { imageOut -> bitmap.compress(Bitmap.CompressFormat.JPEG, 100, imageOut) }

                } else {
                    contentResolver.delete(uri!!, null, null)
                    uri = null
                }
            } catch (e: Exception) {

                if (uri != null) {
                    // Don't leave an orphan entry in the MediaStore
                    contentResolver.delete(uri, null, null)
                    uri = null
                }
            }
            val path = uri?.toString()



            intent.putExtra(Intent.EXTRA_STREAM, Uri.parse(path ?: ""))
            startActivityForResult(Intent.createChooser(intent, "Select"), 121)
        })
    }

    /**
     * Share prompt for documents. PDF in "next" mode builds a multi-page PDF asynchronously with
     * sharing on and this activity as listener, so onPostExecute calls shareImage afterwards.
     * Otherwise a one-page PDF is made from a window screenshot. JPG is open to purchasers, or to
     * anyone when PRODUCT_ID is unset, and the subscription sheet opens otherwise.
     */
    private fun openShareDialog() {

        showDialog(
                resources.getString(R.string.share_image_as), "",
                resources.getString(R.string.pdf_caps), { _, _ ->
            if (Constant.CLICK == "next") {

                uri.clear()
                uri.addAll(AppUtil.tempURI)
                ConvertPDF.convertMultiPagePDF(this, uri, true, this)
                // Clearing CLICK here ends multi-page mode, so later clicks take the single-image
                // branches.
                Constant.CLICK = ""
            } else {
                val bitmap = takeScreenshots(window)
                ConvertPDF.convertSinglePagePDF(bitmap)
                // saveImgPDF receives "Temp" here where the other calls pass the app name.
                saveImgPDF(AppUtil.pdfDocument, "Temp", CAM_SCANNER)
                shareImage()
            }
        },
                resources.getString(R.string.jpg_caps), { _, _ ->
            if (SharedPref.get(Constant.PRODUCT_ID, true)) {
                if (Constant.CLICK == "next") {
                    // Multi-page JPG share sends every page URI in one ACTION_SEND_MULTIPLE
                    // intent. Each page is also decoded and saved as a PNG with an "IMAGE_"
                    // prefix.
                    val share = Intent()
                    share.action = Intent.ACTION_SEND_MULTIPLE
                    share.putExtra(Intent.EXTRA_SUBJECT, "Here are some files.")
                    share.type = "image/jpg"
                    val files: ArrayList<Uri> = ArrayList()
                    uri.clear()
                    uri.addAll(AppUtil.tempURI)
                    for (i in uri.indices) {
                        files.add(uri[i])
                    }
                    for (i in uri) {
                        val bitmap = contentResolver.openInputStream(i).use { BitmapFactory.decodeStream(it) }
                        saveImgPNG(bitmap, resources.getString(R.string.app_name), "IMAGE_")
                    }
                    share.putParcelableArrayListExtra(Intent.EXTRA_STREAM, files)
                    startActivityForResult(Intent.createChooser(share, resources.getString(R.string.share_via)), 121)
                    Constant.CLICK = ""
                } else {
                    // Single-image JPG share decodes the image at path and writes a fresh JPEG
                    // copy into MediaStore for the share intent.
                    val bitmap = MediaStore.Images.Media.getBitmap(this.contentResolver, Uri.parse(path))
                    val intent = Intent(Intent.ACTION_SEND)
                    intent.type = "image/jpeg"
                    val bytes = ByteArrayOutputStream()
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes)
                    val timeStamp: String = SimpleDateFormat("MM-dd-yyyy-hh.mm.ss.SSS.a", Locale.US).format(Date())
                    val values = ContentValues()
                    values.put(MediaStore.Images.Media.DESCRIPTION, "null" + timeStamp)
                    values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
                    values.put(MediaStore.Images.Media.DATE_ADDED, System.currentTimeMillis() / 1000)
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        values.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis())
                    }
                    // Both locals here, uri and later path, shadow the activity fields of the same
                    // names, so neither field changes.
                    var uri: Uri? = null
                    try {
                        uri = contentResolver
                                .insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
                        if (bitmap != null) {
                            contentResolver.openOutputStream(uri!!).use { imageOut -> bitmap.compress(Bitmap.CompressFormat.JPEG, 100, imageOut) }

                        } else {
                            contentResolver.delete(uri!!, null, null)
                            uri = null
                        }
                    } catch (e: Exception) {

                        if (uri != null) {
                            // Don't leave an orphan entry in the MediaStore
                            contentResolver.delete(uri, null, null)
                            uri = null
                        }
                    }
                    val path = uri?.toString()
                    intent.putExtra(Intent.EXTRA_STREAM, Uri.parse(path ?: ""))
                    startActivityForResult(Intent.createChooser(intent, "Share Via"), 121)
                }
            } else {
                openBottomSheetDialog()
            }
        })
    }

    /**
     * Subscription sheet shown wherever a gated action is used without a purchase. Each opening
     * also logs the VIEW_SUBSCRIBE_AD custom event.
     */
    private fun openBottomSheetDialog() {
        val modalBottomSheet: SubBS = SubBS()
        modalBottomSheet.show(supportFragmentManager, "TAG1")
        MyApplication.getInstance().addCustomEvent(VIEW_SUBSCRIBE_AD)
        Log.e("Subscription view:", "view_subscribe_ad")
    }


    /**
     * Called by the file preview with a bundle carrying the File under "Image" and its name under
     * "File". A missing name becomes the text "null", which does not end in ".pdf", so the bitmap
     * decode is still attempted. Non-PDF files are decoded here so shareFileShow can insert the
     * bitmap later.
     */
    fun fileShow(bundle: Bundle) {
        image = bundle.getSerializable("Image") as File?
        fileName = bundle.getString("File").toString()
        if (!fileName.endsWith(".pdf")) bmpFileShow = MediaStore.Images.Media.getBitmap(this.contentResolver, Uri.fromFile(image))
    }

    private fun shareFileShow() {
        // PDFs are shared through this app's FileProvider authority (package name plus
        // ".provider") with a read grant, so the receiving app can open the file. Images are
        // instead copied into MediaStore with insertImage and shared by that URI.
        if (fileName.endsWith(".pdf")) {
            val share = Intent(Intent.ACTION_SEND)
            val uri = if (image != null) FileProvider.getUriForFile(this, this.applicationContext.packageName + ".provider", image!!) else null
            share.type = "*/*"
            share.putExtra(Intent.EXTRA_SUBJECT, "")
            share.addFlags(FLAG_GRANT_READ_URI_PERMISSION)
            share.putExtra(Intent.EXTRA_TEXT, "")
            share.putExtra(Intent.EXTRA_STREAM, uri)
            startActivity(Intent.createChooser(share, resources.getString(R.string.share_via)))
        } else {
            val shareIntent = Intent(Intent.ACTION_SEND)
            shareIntent.type = "image/jpeg"
            val bytes = ByteArrayOutputStream()
            bmpFileShow?.compress(Bitmap.CompressFormat.JPEG, 100, bytes)
            val path: String = MediaStore.Images.Media.insertImage(contentResolver, bmpFileShow, getScanTitle(), null)
            shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse(path))
            startActivity(Intent.createChooser(shareIntent, "Select"))
        }


    }

    /**
     * Shares whatever AppUtil.file points to as a PDF, so callers invoke it only after the PDF
     * step has run. Request code 121 leads back to the file screen.
     */
    private fun shareImage() {
        val share = Intent(Intent.ACTION_SEND)
        val uri = FileProvider.getUriForFile(this, this.applicationContext.packageName + ".provider", AppUtil.file)
        share.type = "application/pdf"
        share.putExtra(Intent.EXTRA_SUBJECT, "")
        share.addFlags(FLAG_GRANT_READ_URI_PERMISSION)
        share.putExtra(Intent.EXTRA_TEXT, "")
        share.putExtra(Intent.EXTRA_STREAM, uri)
        startActivityForResult(Intent.createChooser(share, resources.getString(R.string.share_via)), 121)
    }

    /**
     * Needs storage read and write plus camera. A plain denial asks again, repeating until the
     * user accepts or denies permanently. A permanent denial shows a toast and finishes the
     * activity.
     */
    private fun askPermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            chooseScan()
        } else {
            KotlinPermissions.with(this)
                    .permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                    .onAccepted { chooseScan() }
                    .onDenied { askPermission() }
                    .onForeverDenied { Toast.makeText(this, resources.getString(R.string.you_have_to_grant_permission_grant_them_from_app_setting_please), Toast.LENGTH_LONG).show();finish() }.ask()
        }
    }

    /**
     * Only attaches the listeners; nothing starts until the user taps gallery or camera. Gallery
     * allows multiple selection (result 1111). Camera starts only when some app can handle the
     * capture intent (result 1231), after the intent is passed to selectFromCamera.
     */
    fun chooseScan() {
        binding.txtGallery.setOnClickListener {
            val intent = Intent(Intent.ACTION_PICK)
            intent.type = "image/*"
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
            startActivityForResult(intent, 1111)

        }

        binding.txtCamera.setOnClickListener {
            val takePictureIntent: Intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            if (takePictureIntent.resolveActivity(packageManager) != null) {
                selectFromCamera(takePictureIntent, this)
                startActivityForResult(takePictureIntent, 1231)
            }
        }
    }

    /**
     * signatureClickListener must already be set by signatureFragment, because reading a lateinit
     * before it is assigned throws.
     */
    override fun showImage(pos: Int, item: File, listener: MainActivity) {
        signatureClickListener.onImageClick(item)
    }

    /**
     * Signature source chooser: gallery (2222), camera (1232) or the manual-signature screen. Both
     * image routes end in fileSignatureResult's crop step.
     */
    private fun openDialog() {
        showDialog(
                resources.getString(R.string.please_select_a_method), resources.getString(R.string.app_name), resources.getString(R.string.gallery), { dialog, _ ->
            dialog.dismiss()
            val intent = Intent(Intent.ACTION_PICK)
            intent.type = "image/*"
            startActivityForResult(intent, 2222)
        },
                resources.getString(R.string.camera), { _, _ ->
            val takePictureIntent: Intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            if (takePictureIntent.resolveActivity(packageManager) != null) {
                selectFromCamera(takePictureIntent, this)
                startActivityForResult(takePictureIntent, 1232)
            }
        },
                resources.getString(R.string.manual_signature), { dialog, _ ->
            dialog.dismiss()
            findNavController(R.id.nav_host_fragment).navigate(R.id.navigation_manual_signature)
        })

    }

    /**
     * Watermark source chooser. It uses the same request codes as openDialog, so
     * fileSignatureResult tells the two apart only through Constant.TEMP.
     */
    private fun openWatermarkDialog() {
        showDialog(
                resources.getString(R.string.choose_the_image), resources.getString(R.string.app_name), resources.getString(R.string.gallery), { dialog, _ ->
            dialog.dismiss()
            val intent = Intent(Intent.ACTION_PICK)
            intent.type = "image/*"
            startActivityForResult(intent, 2222)
        },
                resources.getString(R.string.camera), { _, _ ->
            val takePictureIntent: Intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            if (takePictureIntent.resolveActivity(packageManager) != null) {
                selectFromCamera(takePictureIntent, this)
                startActivityForResult(takePictureIntent, 1232)
            }
        })

    }

    /**
     * The signature screen registers here. It stores the image to sign and the listener that
     * showImage needs. A VmPolicy built from an empty builder enables no checks, so it replaces
     * the process-wide VM policy with one that detects nothing.
     */
    fun signatureFragment(bundle: Bundle, signatureClickListener: SignatureFragCickListener) {
        pic = bundle.getString("Image")
        bmp = MediaStore.Images.Media.getBitmap(contentResolver, Uri.parse(pic))
        this.signatureClickListener = signatureClickListener
        StrictMode.setVmPolicy(StrictMode.VmPolicy.Builder().build())
    }

    /**
     * An empty list leaves the current adapter in place. The list scrolls horizontally, and the
     * adapter gets this activity as its onShowImage, so taps reach showImage.
     */
    fun saveSignatureRV(fileList: ArrayList<File>) {
        if (fileList.size > 0) {
            if (this::binding.isInitialized) {
                val adapter = SignatureAdapter(this, fileList, this)
                binding.rvSignature.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
                binding.rvSignature.adapter = adapter
            }
        }
    }

    /**
     * Shares only tasks started with sharing on. The comparison with true treats a null misShare
     * as false, while a null task throws.
     */
    override fun onPostExecute(asyncTask: ImageToPDFAsync?, mbSuccess: Boolean?) {
        if (asyncTask!!.misShare == true) {
            shareImage()
        }
    }

    /**
     * Navigates without replaceSignature, so the new signature screen is stacked on top of the
     * current one rather than replacing it.
     */
    fun openSignature(signatureUri: String) {
        AppUtil.bundle.putString("SIGNATURE", signatureUri)
        findNavController(R.id.nav_host_fragment).navigate(R.id.navigation_signature, AppUtil.bundle)
    }


}
