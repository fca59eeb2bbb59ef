// Stand-in for android-pdf-viewer's OnPageErrorListener: told of a page that could not be rendered.
package com.github.barteksc.pdfviewer.listener;

public interface OnPageErrorListener {
    void onPageError(int page, Throwable t);
}
