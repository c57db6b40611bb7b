/*
 * Static helpers for scanned images and PDF output. They build timestamped PDF paths under the
 * public Documents folder, tile a text watermark over an ImageView, and store bitmaps in the media
 * store. getPathFromInputStreamUri reads a content URI's stream and hands it to
 * createTemporalFileFrom, which copies the bytes into the file given by createTemporalFile and
 * returns its path.
 */
package com.evdarex.camscanner.common.methods

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.widget.ImageView
import android.widget.Toast
import com.evdarex.camscanner.R
import com.evdarex.camscanner.common.AppUtil
import com.watermark.androidwm.WatermarkBuilder
import com.watermark.androidwm.bean.WatermarkText
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class CommonUtil {

    companion object {

        // Output file path. Default Directory
        fun getOutputFile(
            context: Context,
            stringFolder: String,
            namePrefix: String?
        ): File? {

            // Stays null, and the method returns null, when the folder cannot be made.
            var file: File? = null

            val folders = File(
                Environment
                    .getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS),
                stringFolder
            )

            // mkdir makes only this last folder level, so it returns false if the Documents folder
            // itself is missing.
            val isFolderCreated = if (!folders.exists()) {
                // create folder if it is not exists
                folders.mkdir()
            } else true

            // The result is prefix + "yyyyMMdd_HHmmss" + ".pdf", and a null prefix becomes the
            // text "null".
            val str = namePrefix + SimpleDateFormat(
                "yyyyMMdd_HHmmss", Locale.US
            ).format(Date())

            // AppUtil.file gets this path even when the folder could not be created and the method
            // returns null.
            AppUtil.file = File(folders, "$str.pdf")

            if (isFolderCreated) {
                file = File(folders, "$str.pdf")
            } else {
                Toast.makeText(context, "Folder is not created", Toast.LENGTH_SHORT).show()
            }
            return file
        }

        // set watermark to the image
        fun setWatermark(context: Context, img: ImageView) {
            val topText: String = context.resources.getString(R.string.app_name)
            val watermarkText = WatermarkText(topText)
                .setPositionX(0.1)
                .setPositionY(0.2)
                .setTextAlpha(180)
                .setTextColor(Color.BLACK)
                .setTextShadow(0.0f, 0f, 0f, Color.BLACK)
                .setRotation(30.0)
                .setTextSize(22.0)
            // Uses the app name as the text; tile mode repeats it over the image, and the result
            // is set back on the same ImageView.
            WatermarkBuilder.create(context, img)
                .setTileMode(true)
                .loadWatermarkText(watermarkText)
                .watermark.setToImageView(img)
        }

        // convert bitmap to uri
        fun getConvertBitmapToUri(context: Context, inImage: Bitmap): Uri? {
            // Stores the bitmap in the shared images collection, titled with the timestamp from
            // getScanTitle().
            val path: String? = MediaStore.Images.Media.insertImage(
                context.contentResolver,
                inImage,
                getScanTitle(),
                null
            )
            // insertImage gives null when the insert fails.
            return path?.let { Uri.parse(it) }
        }

        fun getPathFromInputStreamUri(context: Context, uri: Uri): String? {
            var filePath: String? = null

            // A URI without an authority is not read, so null comes back.
            if (uri.authority != null) {
                try {
                    // If openInputStream gives null, nothing is copied and null is returned; use
                    // closes the stream after the copy.
                    context.contentResolver.openInputStream(uri)?.use { inputStream ->
                        val photoFile = createTemporalFileFrom(context, inputStream)
                        photoFile?.let {
                            filePath = it.path
                        }
                    }
                } catch (e: FileNotFoundException) {
                    e.printStackTrace()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
            return filePath
        }


        @Throws(IOException::class)
        private fun createTemporalFileFrom(
            context: Context,
            inputStream: InputStream?
        ): File? {
            var targetFile: File? = null
            // With a null stream no file is made and null is returned.
            if (inputStream != null) {
                var read: Int
                // Copies in 8192-byte chunks until read gives -1 at end of stream; only the bytes
                // read each time are written, so a short last chunk adds no extra bytes.
                val buffer = ByteArray(8 * 1024)
                targetFile = createTemporalFile(context)
                FileOutputStream(targetFile).use { fileOutputStream ->
                    while (inputStream.read(buffer).also { read = it } != -1) {
                        fileOutputStream.write(buffer, 0, read)
                    }
                    fileOutputStream.flush()
                }
            }
            return targetFile
        }

        private fun createTemporalFile(context: Context): File {
            // Always the same name in the app's external files folder, so every copy overwrites
            // the previous one and the returned path never changes.
            return File(context.getExternalFilesDir(null), "tempPicture.jpg")
        }

        // timestamped title for a scanned image
        fun getScanTitle(): String? {
            // hh is the 12-hour clock and a adds AM or PM; the milliseconds (SSS) make titles
            // differ unless two scans fall in the same millisecond.
            val dateFormat: DateFormat = SimpleDateFormat("MM-dd-yyyy-hh.mm.ss.SSS.a", Locale.US)
            val date = Date()
            return "scan" + dateFormat.format(date)
        }
    }
}
