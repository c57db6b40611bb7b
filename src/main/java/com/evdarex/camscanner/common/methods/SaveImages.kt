/*
 * Writes a finished PdfDocument or a Bitmap into a named subfolder of the public Documents
 * directory. Both methods build the folder path the same way, create the folder when it is
 * missing, and append the current time in milliseconds to the given name, so repeated saves under
 * one name produce separate files. The PDF method also stores its target File in the shared
 * AppUtil.file, where other code can read it after the call.
 */
package com.evdarex.camscanner.common.methods

import android.graphics.Bitmap
import android.graphics.pdf.PdfDocument
import android.os.Environment
import android.util.Log
import com.evdarex.camscanner.common.AppUtil
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream

class SaveImages {
    companion object {


        fun saveImgPDF( pdfDocument: PdfDocument?, strFolder: String, strFileName: String) {
            if (pdfDocument == null) {
                Log.i("local-dev", "pdfDocument in 'saveFile' function is null")
                return
            }
            val path = File(
                Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_DOCUMENTS
                ), strFolder
            )
            if (!path.exists()) {
                path.mkdirs()
            }
            // This is set before the write, so AppUtil.file names the new file even if writing
            // then fails; for example, name "scan" at 1234 ms gives scan1234.pdf.
            AppUtil.file = File(path, strFileName + System.currentTimeMillis() + ".pdf")
            try {
                // use closes the stream whether or not writeTo throws.
                FileOutputStream(AppUtil.file).use { pdfDocument.writeTo(it) }
            } catch (e: IOException) {
                e.printStackTrace()
                Log.e("Error", "File not save")
            }

            // Release the document's resources.
            pdfDocument.close()
        }
        fun saveImgPNG(bitmap: Bitmap, strFolder: String, strFileName: String) {
            var fos: OutputStream? = null
            val path = File(
                Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_DOCUMENTS
                ), strFolder
            )
            if (!path.exists()) {
                path.mkdirs()
            }
            // PNG keeps a signature's transparent background, so the name ends in .png.
            val file = File(path, strFileName + System.currentTimeMillis() + ".png")
            try {
                fos = FileOutputStream(file)
                // PNG is lossless, so Android ignores the quality value of 100 here.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)
                bitmap.setHasAlpha(true)
                fos.flush()
                fos.close()
            } catch (e: FileNotFoundException) {
                e.printStackTrace()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }
}
