// Stand-in for android-pdf-viewer's PDFView (com.github.barteksc.pdfviewer): only the members this
// app calls. fromAsset(name)...load() opens the asset with android.graphics.pdf.PdfRenderer and shows
// its pages one under the other at the view's width, in a vertical scroll, rendering the pages near
// the visible part and dropping the others.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.listener.OnPageErrorListener;
import com.github.barteksc.pdfviewer.scroll.ScrollHandle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class PDFView extends RelativeLayout {
    private static final String TAG = "PDFView";

    private final PageScroll scroll;
    private final LinearLayout pages;
    private PdfRenderer renderer;
    private float[] pageRatios = new float[0]; // height / width of each page
    private Configurator config;
    private int currentPage = -1;
    private boolean defaultPageShown;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.LTGRAY);
        scroll = new PageScroll(context);
        pages = new LinearLayout(context);
        pages.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(pages, new ScrollView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(scroll, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        scroll.setOnScrollChangeListener((v, x, y, oldX, oldY) -> onScrolled());
    }

    /** Starts the set-up of a document read from the app's assets. */
    public Configurator fromAsset(String assetName) {
        return new Configurator(assetName);
    }

    public int getPageCount() {
        return pageRatios.length;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    /** Scrolls to position, 0 (top of the document) to 1 (bottom). */
    public void setPositionOffset(float position) {
        int range = Math.max(0, pages.getHeight() - scroll.getHeight());
        scroll.scrollTo(0, Math.round(position * range));
    }

    public class Configurator {
        private final String assetName;
        private int defaultPage;
        private boolean swipe = true;
        private int spacingDp;
        private ScrollHandle scrollHandle;
        private OnLoadCompleteListener onLoad;
        private OnPageChangeListener onPageChange;
        private OnPageErrorListener onPageError;

        private Configurator(String assetName) {
            this.assetName = assetName;
        }

        public Configurator defaultPage(int page) {
            defaultPage = page;
            return this;
        }

        /** With swipe on, a scroll comes to rest on the nearest page; off, the pages scroll continuously. */
        public Configurator enableSwipe(boolean enabled) {
            // In the library, turning swipe off blocks changing pages by swiping at all; in this
            // stub it only stops the snap to the nearest page, and the pages still scroll under
            // the finger.
            swipe = enabled;
            return this;
        }

        /** Annotations are drawn as PdfRenderer's display mode draws them. */
        public Configurator enableAnnotationRendering(boolean enabled) {
            // The argument is ignored in this stub, while in the library it switches the drawing
            // of annotations on or off.
            return this;
        }

        /** Space between pages in dp. */
        public Configurator spacing(int dp) {
            spacingDp = dp;
            return this;
        }

        public Configurator scrollHandle(ScrollHandle handle) {
            scrollHandle = handle;
            return this;
        }

        public Configurator onLoad(OnLoadCompleteListener listener) {
            onLoad = listener;
            return this;
        }

        public Configurator onPageChange(OnPageChangeListener listener) {
            onPageChange = listener;
            return this;
        }

        public Configurator onPageError(OnPageErrorListener listener) {
            onPageError = listener;
            return this;
        }

        /**
         * This stub opens the document and calls the load listener synchronously inside load(),
         * while the library decodes the document in a background task and reports completion later
         * on the UI thread.
         */
        public void load() {
            PDFView.this.load(this);
        }
    }

    private void load(Configurator configurator) {
        recycle();
        config = configurator;
        try {
            File file = copyAsset(configurator.assetName);
            renderer = new PdfRenderer(ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY));
        } catch (Exception | LinkageError e) {
            // LinkageError: a host without the native PDF renderer
            Log.e(TAG, "cannot open " + configurator.assetName, e);
            // A document that cannot be opened is only logged in this stub; the library passes the
            // failure to an error listener set on the configurator.
            renderer = null;
            return;
        }
        int count = renderer.getPageCount();
        pageRatios = new float[count];
        int spacing = Math.round(configurator.spacingDp * getResources().getDisplayMetrics().density);
        for (int i = 0; i < count; i++) {
            PdfRenderer.Page page = renderer.openPage(i);
            pageRatios[i] = (float) page.getHeight() / page.getWidth();
            page.close();
            ImageView image = new ImageView(getContext());
            image.setScaleType(ImageView.ScaleType.FIT_XY);
            image.setBackgroundColor(Color.WHITE);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0);
            lp.topMargin = i > 0 ? spacing : 0;
            pages.addView(image, lp);
        }
        if (configurator.scrollHandle != null) {
            configurator.scrollHandle.setupLayout(this);
        }
        if (configurator.onLoad != null) {
            configurator.onLoad.loadComplete(count);
        }
        requestLayout();
    }

    private File copyAsset(String name) throws Exception {
        File file = new File(getContext().getCacheDir(), "pdfview_" + new File(name).getName());
        try (InputStream in = getContext().getAssets().open(name); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        }
        return file;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        for (int i = 0; i < pages.getChildCount() && width > 0; i++) {
            ImageView image = (ImageView) pages.getChildAt(i);
            int height = Math.round(width * pageRatios[i]);
            if (image.getLayoutParams().height != height) {
                image.getLayoutParams().height = height;
                image.setImageDrawable(null);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (config != null && pages.getChildCount() > 0) {
            if (!defaultPageShown) {
                defaultPageShown = true;
                int page = Math.max(0, Math.min(config.defaultPage, pages.getChildCount() - 1));
                scroll.scrollTo(0, pages.getChildAt(page).getTop());
            }
            onScrolled();
        }
    }

    /** Renders the pages within a screen of the visible part, drops the others, follows the page. */
    private void onScrolled() {
        if (renderer == null || scroll.getHeight() == 0) {
            return;
        }
        int top = scroll.getScrollY();
        int height = scroll.getHeight();
        int page = 0;
        for (int i = 0; i < pages.getChildCount(); i++) {
            ImageView image = (ImageView) pages.getChildAt(i);
            if (image.getTop() <= top) {
                page = i;
            }
            boolean near = image.getBottom() >= top - height && image.getTop() <= top + 2 * height;
            if (near && image.getDrawable() == null && image.getHeight() > 0) {
                render(i, image);
            } else if (!near && image.getDrawable() != null) {
                image.setImageDrawable(null);
            }
        }
        ScrollHandle handle = config.scrollHandle;
        if (handle != null) {
            int range = pages.getHeight() - height;
            handle.setScroll(range > 0 ? (float) top / range : 0f);
        }
        if (page != currentPage) {
            currentPage = page;
            if (handle != null) {
                handle.setPageNum(page + 1);
            }
            if (config.onPageChange != null) {
                config.onPageChange.onPageChanged(page, pages.getChildCount());
            }
        }
    }

    private void render(int index, ImageView image) {
        try {
            Bitmap bitmap = Bitmap.createBitmap(image.getWidth(), image.getHeight(), Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.WHITE);
            PdfRenderer.Page page = renderer.openPage(index);
            page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
            page.close();
            image.setImageBitmap(bitmap);
        } catch (Exception e) {
            if (config.onPageError != null) {
                config.onPageError.onPageError(index, e);
            } else {
                Log.e(TAG, "cannot render page " + index, e);
            }
        }
    }

    private void recycle() {
        pages.removeAllViews();
        if (config != null && config.scrollHandle instanceof View) {
            removeView((View) config.scrollHandle);
        }
        if (renderer != null) {
            renderer.close();
            renderer = null;
        }
        pageRatios = new float[0];
        currentPage = -1;
        defaultPageShown = false;
    }

    /** The page bitmaps are dropped while the view is off the window and rendered again on layout. */
    @Override
    protected void onDetachedFromWindow() {
        // The library's view instead recycles the whole document when it is detached, so it has to
        // be loaded again; this stub keeps the renderer open.
        for (int i = 0; i < pages.getChildCount(); i++) {
            ((ImageView) pages.getChildAt(i)).setImageDrawable(null);
        }
        super.onDetachedFromWindow();
    }

    /** The vertical scroll of the pages; with swipe on, a released scroll settles on the nearest page. */
    private class PageScroll extends ScrollView {
        PageScroll(Context context) {
            super(context);
        }

        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            boolean handled = super.onTouchEvent(ev);
            int action = ev.getActionMasked();
            if (config != null && config.swipe && (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)) {
                int nearest = 0;
                for (int i = 0; i < pages.getChildCount(); i++) {
                    int t = pages.getChildAt(i).getTop();
                    if (Math.abs(t - getScrollY()) < Math.abs(nearest - getScrollY())) {
                        nearest = t;
                    }
                }
                smoothScrollTo(0, nearest);
            }
            return handled;
        }
    }
}
