/*
 * Draws a text watermark on every PDF page as iText finishes it, centered on the page and rotated
 * 30 degrees. setWatermark must run before pages end, because it builds the phrase that onEndPage
 * draws.
 */
package com.evdarex.camscanner.common.methods

import com.lowagie.text.Document
import com.lowagie.text.Element
import com.lowagie.text.Font
import com.lowagie.text.Phrase
import com.lowagie.text.pdf.ColumnText
import com.lowagie.text.pdf.PdfPageEventHelper
import com.lowagie.text.pdf.PdfWriter

class WatermarkPageEvent : PdfPageEventHelper() {
    private var mPhrase: Phrase? = null
    private var mWatermark = "null"
    override fun onEndPage(writer: PdfWriter, document: Document) {
        val canvas =
            writer.directContent
        // x and y give the midpoint of the page's size box.
        val x: Float =
            (document.pageSize.getLeft() + document.pageSize.getRight()) / 2
        val y: Float = (document.pageSize.getTop() + document.pageSize.getBottom()) / 2
        ColumnText.showTextAligned(canvas, Element.ALIGN_CENTER, mPhrase, x, y, 30f)
    }

    /**
     * A null argument keeps the current text and rebuilds the phrase from it in 30 pt Times Roman.
     */
    fun setWatermark(watermark: String?) {
        if (watermark != null) mWatermark = watermark
        mPhrase = Phrase(mWatermark, Font(Font.TIMES_ROMAN, 30f))
    }
}
