/*
 * Stands in for PdfDocument under Robolectric. startPage hands out a Canvas on a white ARGB_8888
 * bitmap of the page's size, and finishPage keeps that bitmap. writeTo then turns each kept bitmap
 * into one page of a PDF 1.4 file whose only content is the bitmap, as a Flate-compressed RGB
 * image. Each page needs startPage, then drawing, then finishPage; the current field carries the
 * bitmap between those calls. The whole file is built in memory first, so each object's byte
 * offset is known for the cross-reference table.
 */
package com.mitezo.tu381pv;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.pdf.PdfDocument;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.DeflaterOutputStream;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * Test side: Robolectric has no native PDF writer, so PdfDocument here draws each page on a bitmap
 * and writes the pages as images of a plain PDF (one Flate-coded RGB image per page).
 */
@Implements(PdfDocument.class)
public class ShadowPdfDocument {
    /**
     * Finished pages in finishPage order, which becomes the page order of the written file; close
     * leaves them in place.
     */
    private final List<Bitmap> pages = new ArrayList<>();
    private Bitmap current;

    @Implementation
    protected void __constructor__() {
    }

    @Implementation
    protected PdfDocument.Page startPage(PdfDocument.PageInfo info) {
        current = Bitmap.createBitmap(info.getPageWidth(), info.getPageHeight(), Bitmap.Config.ARGB_8888);
        current.eraseColor(Color.WHITE);
        Canvas canvas = new Canvas(current);
        // Page has no public constructor, so reflection builds one around the canvas, and drawing
        // on that page draws into current.
        return ReflectionHelpers.callConstructor(PdfDocument.Page.class,
                ClassParameter.from(Canvas.class, canvas), ClassParameter.from(PdfDocument.PageInfo.class, info));
    }

    @Implementation
    protected void finishPage(PdfDocument.Page page) {
        // The page argument is ignored and the bitmap from the latest startPage is taken, so each
        // page must be finished before the next is started.
        pages.add(current);
        current = null;
    }

    @Implementation
    protected List<PdfDocument.PageInfo> getPages() {
        // Always an empty list, whatever pages were finished.
        return new ArrayList<>();
    }

    /**
     * Does nothing, so writeTo still sees every finished page after close.
     */
    @Implementation
    protected void close() {
    }

    @Implementation
    protected void writeTo(OutputStream out) throws IOException {
        ByteArrayOutputStream pdf = new ByteArrayOutputStream();
        // Byte offset of each object, added just before it is written, in object-number order from
        // 1; the xref table lists them in this order.
        List<Integer> offsets = new ArrayList<>();
        int n = pages.size();
        write(pdf, "%PDF-1.4\n");
        offsets.add(pdf.size());
        write(pdf, "1 0 obj << /Type /Catalog /Pages 2 0 R >> endobj\n");
        StringBuilder kids = new StringBuilder();
        // Page i takes objects 3+3i (page), 4+3i (image) and 5+3i (content stream), so with two
        // pages Kids reads "3 0 R 6 0 R ". With no pages Kids is empty and Count is 0.
        for (int i = 0; i < n; i++) {
            kids.append(3 + i * 3).append(" 0 R ");
        }
        offsets.add(pdf.size());
        write(pdf, "2 0 obj << /Type /Pages /Kids [" + kids + "] /Count " + n + " >> endobj\n");
        for (int i = 0; i < n; i++) {
            Bitmap b = pages.get(i);
            int w = b.getWidth(), h = b.getHeight(), page = 3 + i * 3;
            offsets.add(pdf.size());
            write(pdf, page + " 0 obj << /Type /Page /Parent 2 0 R /MediaBox [0 0 " + w + " " + h + "] /Resources << /XObject << /Im0 "
                    + (page + 1) + " 0 R >> >> /Contents " + (page + 2) + " 0 R >> endobj\n");
            ByteArrayOutputStream rgb = new ByteArrayOutputStream();
            try (DeflaterOutputStream z = new DeflaterOutputStream(rgb)) {
                // Pixels go out row by row from the top, three bytes each, the order a DeviceRGB
                // image with Width w and Height h expects.
                for (int y = 0; y < h; y++) {
                    for (int x = 0; x < w; x++) {
                        int c = b.getPixel(x, y);
                        // DeflaterOutputStream.write(int) keeps only the low 8 bits, so these
                        // three calls give red, green and blue of the ARGB pixel, and alpha is
                        // dropped.
                        z.write(c >> 16);
                        z.write(c >> 8);
                        z.write(c);
                    }
                }
            }
            // Length is the compressed size, known only after the try block has closed the
            // deflater.
            offsets.add(pdf.size());
            write(pdf, (page + 1) + " 0 obj << /Type /XObject /Subtype /Image /Width " + w + " /Height " + h
                    + " /ColorSpace /DeviceRGB /BitsPerComponent 8 /Filter /FlateDecode /Length " + rgb.size() + " >> stream\n");
            rgb.writeTo(pdf);
            write(pdf, "\nendstream endobj\n");
            // The cm matrix scales the unit-square image to w by h units, so one bitmap pixel
            // fills one unit of the MediaBox.
            String draw = "q " + w + " 0 0 " + h + " 0 0 cm /Im0 Do Q";
            offsets.add(pdf.size());
            write(pdf, (page + 2) + " 0 obj << /Length " + draw.length() + " >> stream\n" + draw + "\nendstream endobj\n");
        }
        int xref = pdf.size();
        // The count is the objects plus the free entry 0: one page gives 5 objects and 6 entries.
        write(pdf, "xref\n0 " + (offsets.size() + 1) + "\n0000000000 65535 f \n");
        for (int o : offsets) {
            // Each entry is a 10-digit offset, generation 00000 and n, padded to the 20 bytes the
            // format fixes.
            write(pdf, String.format("%010d 00000 n \n", o));
        }
        write(pdf, "trailer << /Size " + (offsets.size() + 1) + " /Root 1 0 R >>\nstartxref\n" + xref + "\n%%EOF\n");
        // Nothing reaches out until here, and out is left open.
        pdf.writeTo(out);
    }

    private static void write(ByteArrayOutputStream out, String s) {
        // Each char becomes one US-ASCII byte, so s.length() is the byte count.
        out.write(s.getBytes(StandardCharsets.US_ASCII), 0, s.length());
    }
}
