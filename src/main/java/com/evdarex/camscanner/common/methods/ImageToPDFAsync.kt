package com.evdarex.camscanner.common.methods

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Handler
import android.os.Looper
import com.evdarex.camscanner.R
import com.evdarex.camscanner.common.Constant
import com.evdarex.camscanner.common.SharedPref
import com.lowagie.text.Document
import com.lowagie.text.Image
import com.lowagie.text.PageSize
import com.lowagie.text.Rectangle
import com.lowagie.text.pdf.PdfWriter
import java.io.ByteArrayOutputStream
import java.io.FileOutputStream

/**
 * Writes the images of the uris, one page each and in the list's order, into one PDF in
 * Documents/<app_name> (CommonUtil.getOutputFile, which also sets AppUtil.file). The work runs on
 * a background thread; the listener is called on the main thread.
 */
class ImageToPDFAsync(
    private val context: Context,
    private val uris: ArrayList<Uri>,
    private val pdfFileName: String,
    private val listener: OnPostExecuteListener?,
    isShare: Boolean
) {
    var misShare: Boolean? = isShare

    private var pageSize: Rectangle = PageSize.A4
    private var isLandscape = false
    private var margin = 0f
    private var quality = 100

    interface OnPostExecuteListener {
        fun onPostExecute(asyncTask: ImageToPDFAsync?, mbSuccess: Boolean?)
    }

    // "Portrait" or "Landscape"
    fun setPageOrientation(orientation: String) {
        isLandscape = orientation == "Landscape"
    }

    // "No margin", "Small margin" or "Big margin", in points on every side
    fun setPageMargin(pageMargin: String) {
        margin = when (pageMargin) {
            "Small margin" -> 20f
            "Big margin" -> 40f
            else -> 0f
        }
    }

    // An unknown name gives A4.
    fun setPageSize(size: String) {
        pageSize = PAGE_SIZES[size] ?: PageSize.A4
    }

    // The stronger the compression, the lower the JPEG quality of the page images.
    fun setCompression(compression: String) {
        quality = when (compression) {
            "Low" -> 90
            "Medium" -> 75
            "High" -> 60
            else -> 100
        }
    }

    fun execute() {
        Thread {
            val success = createPdf()
            Handler(Looper.getMainLooper()).post {
                listener?.onPostExecute(this, success)
            }
        }.start()
    }

    private fun createPdf(): Boolean {
        return try {
            val appName = context.getString(R.string.app_name)
            val file = CommonUtil.getOutputFile(context, appName, pdfFileName)
            val size = if (isLandscape) pageSize.rotate() else pageSize
            val document = Document(size, margin, margin, margin, margin)
            val writer = PdfWriter.getInstance(document, FileOutputStream(file))
            // Free users get the app name across every page.
            if (!SharedPref.get(Constant.PRODUCT_ID, false)) {
                val watermarkPageEvent = WatermarkPageEvent()
                watermarkPageEvent.setWatermark(appName)
                writer.pageEvent = watermarkPageEvent
            }
            document.open()
            var firstPage = true
            for (uri in uris) {
                // An image that cannot be decoded is skipped.
                val bitmap = context.contentResolver.openInputStream(uri)?.use {
                    BitmapFactory.decodeStream(it)
                } ?: continue
                val bytes = ByteArrayOutputStream()
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes)
                val image = Image.getInstance(bytes.toByteArray())
                // Fits inside the page minus the margins, centred on the page.
                image.scaleToFit(size.width - 2 * margin, size.height - 2 * margin)
                image.setAbsolutePosition(
                    (size.width - image.scaledWidth) / 2,
                    (size.height - image.scaledHeight) / 2
                )
                if (!firstPage) document.newPage()
                document.add(image)
                firstPage = false
            }
            // Throws when no page was added, so an empty result is a failure.
            document.close()
            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    companion object {
        private val PAGE_SIZES = mapOf(
            "A3(420*297 mm)" to PageSize.A3,
            "A4(297*210 mm)" to PageSize.A4,
            "A5(210*148 mm)" to PageSize.A5,
            "Letter(279*216 mm)" to PageSize.LETTER,
            "Legal(356*216 mm)" to PageSize.LEGAL
        )
    }
}
