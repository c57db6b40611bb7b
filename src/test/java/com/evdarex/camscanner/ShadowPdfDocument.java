package com.evdarex.camscanner;

import android.graphics.Canvas;
import android.graphics.pdf.PdfDocument;

import com.lowagie.text.Document;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.PdfWriter;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Robolectric has no native PDF writer behind android.graphics.pdf.PdfDocument; this one writes a real PDF with
 * one blank page, of the given size, per finished page, so tests can read the pages back. Set in
 * robolectric.properties.
 */
@Implements(PdfDocument.class)
public class ShadowPdfDocument {
    private static final List<int[]> started = new ArrayList<>();
    private final List<int[]> pages = new ArrayList<>();

    @Implementation
    protected long nativeCreateDocument() {
        return 1;
    }

    @Implementation
    protected static long nativeStartPage(long document, int width, int height, int left, int top, int right,
            int bottom) {
        started.add(new int[] {width, height});
        return new Canvas().getNativeCanvasWrapper(); // a canvas the legacy graphics know, released with the page
    }

    @Implementation
    protected void nativeFinishPage(long document) {
        pages.add(started.remove(started.size() - 1));
    }

    @Implementation
    protected void nativeWriteTo(long document, OutputStream out, byte[] chunk) {
        Document pdf = new Document();
        PdfWriter writer = PdfWriter.getInstance(pdf, out);
        writer.setCloseStream(false);
        for (int[] size : pages) {
            pdf.setPageSize(new Rectangle(size[0], size[1]));
            if (pdf.isOpen()) pdf.newPage(); else pdf.open();
            writer.setPageEmpty(false);
        }
        pdf.close();
    }

    @Implementation
    protected void nativeClose(long document) {
    }
}
