// Stand-in for android-pdf-viewer's OnPageChangeListener: told the page shown at the top of the view.
package com.github.barteksc.pdfviewer.listener;

public interface OnPageChangeListener {
    void onPageChanged(int page, int pageCount);
}
