// Stand-in for android-pdf-viewer's ScrollHandle: what PDFView tells its scroll handle.
package com.github.barteksc.pdfviewer.scroll;

import com.github.barteksc.pdfviewer.PDFView;

public interface ScrollHandle {
    /** Adds the handle to the view. */
    void setupLayout(PDFView pdfView);

    /** Moves the handle to position, 0 (top of the document) to 1 (bottom). */
    void setScroll(float position);

    /** Shows the number of the current page, counted from 1. */
    void setPageNum(int pageNum);
}
