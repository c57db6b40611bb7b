/*
 * Turns images into PDFs: one bitmap becomes a single-page document kept in AppUtil.pdfDocument,
 * and a list of image URIs is handed to ImageToPDFAsync with fixed page settings.
 */
package com.evdarex.camscanner.common.methods

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.pdf.PdfDocument
import android.net.Uri
import com.evdarex.camscanner.common.AppUtil

class ConvertPDF {
    companion object {

        // set single image to a new PDF document
        fun convertSinglePagePDF(bitmap: Bitmap): PdfDocument? {

            // Each call replaces AppUtil.pdfDocument with a new document; the one returned is
            // open, with its page finished but not yet written anywhere.
            AppUtil.pdfDocument = PdfDocument()

            // The page is sized to the bitmap, so a 1080 x 1920 bitmap gives a 1080 x 1920 page,
            // drawn unscaled from the top-left corner.
            val pageInfo = PdfDocument.PageInfo.Builder(bitmap.width, bitmap.height, 1).create()
            val page = AppUtil.pdfDocument!!.startPage(pageInfo)
            val canvas: Canvas = page.canvas
            canvas.drawBitmap(bitmap, 0F, 0F, null)
            AppUtil.pdfDocument!!.finishPage(page)

            return AppUtil.pdfDocument
        }

        fun convertMultiPagePDF(
            context: Context,
            uri: ArrayList<Uri>,
            isShare: Boolean,
            onPostExecuteListener: ImageToPDFAsync.OnPostExecuteListener?
        ) {
            val pdfFileName = "CamScanner"
            val imageToPDFAsync = ImageToPDFAsync(
                context,
                uri,
                pdfFileName,
                onPostExecuteListener,
                isShare
            )
            // The settings are applied before execute() so the task runs with them; the outcome
            // goes to onPostExecuteListener rather than a return value.
            imageToPDFAsync.setPageOrientation("Portrait")
            imageToPDFAsync.setPageMargin("No margin")
            imageToPDFAsync.setPageSize("A4(297*210 mm)")
            imageToPDFAsync.setCompression("High")
            imageToPDFAsync.execute()
        }
    }
}
