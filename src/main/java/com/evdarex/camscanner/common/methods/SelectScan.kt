package com.evdarex.camscanner.common.methods

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.StrictMode
import android.provider.MediaStore
import android.util.Log
import androidx.core.content.FileProvider
import com.evdarex.camscanner.common.AppUtil
import java.io.File
import java.io.IOException

class SelectScan {

    companion object {
        /**
         * Points the camera intent's EXTRA_OUTPUT at a new file in Pictures. If the file can't be
         * created, the extra is set to null and AppUtil.mCurrentPhotoPath is cleared.
         */
        fun selectFromCamera(
            cameraIntent: Intent,
            context: Context
        ) {
            var photoFile: File? = null
            try {
                photoFile = createImageFile()
            } catch (ex: IOException) {
                //error occurred while creating the File
                Log.i("Main", "IOException")
                // No photo path, so the result reads no earlier picture in its place.
                AppUtil.mCurrentPhotoPath = ""
            }
            var photoURI: Uri? = null
            // From N on, file URIs handed to other apps throw, so a content URI from this
            // FileProvider authority is used.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                if (photoFile != null) {
                    photoURI = FileProvider.getUriForFile(
                        context, "com.evdarex.camscanner.provider",
                        photoFile
                    )


                }
            } else {
                photoURI = photoFile?.let { Uri.fromFile(it) }
            }
            // Installs a VM policy with no checks, replacing any policy set earlier.
            val builder = StrictMode.VmPolicy.Builder()
            StrictMode.setVmPolicy(builder.build())
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
        }

        @Throws(IOException::class)
        private fun createImageFile(): File {
            // Create an image file name
            val imageFile = File.createTempFile(
                "JPEG_", ".jpg",
                Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_PICTURES
                )
            )
            // The "file:" prefix lets the path be read as a URI string.
            AppUtil.mCurrentPhotoPath = "file:" + imageFile.absolutePath
            return imageFile
        }
    }
}
