/*
 * Shows the bundled help PDF under a title bar. initView builds the header and the PDFView and
 * starts loading the asset, then the constructor sets the localized title. The panel registers
 * itself as the PDF page-change, load and page-error listener, but only page errors are acted on,
 * by logging. Its own back button does nothing until the host activity replaces the handler.
 */
package com.mitezo.ienv.mini.setting;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.listener.OnPageErrorListener;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;
import com.mitezo.common.widget.BaseWidget;
import com.mitezo.common.widget.ComLayout_UMD;
import com.mitezo.common.widget.ComTitleBar;
import com.mitezo.ienv.mini.R;
import com.mitezo.ienv.mini.config.ModuleConfig;
import com.mitezo.ienv.mini.language.LangKey;
import com.mitezo.ienv.mini.language.LangUtil_Mini;

public class HelpPanel extends BaseWidget implements
            OnPageChangeListener, OnLoadCompleteListener,
            OnPageErrorListener {
    private ComLayout_UMD mComLayout_UMD;
    private ComTitleBar mComTitleBar;
    private PDFView pdfView;
    public HelpPanel(Context mContext) {
        super(mContext);

        updateTheme();

    }

    @Override
    protected View initView() {
        //構造介面
        mComLayout_UMD = new ComLayout_UMD(getmContext());
        // Must run inside initView, because the constructor's updateTheme call sets the title on
        // mComTitleBar.
        initTitle();

        pdfView = new PDFView(getmContext(),null);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // The PDF view fills the whole content area under the header.
        mComLayout_UMD.getContent().addView(pdfView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);




        // The file is read from the app's assets under this name.
        displayFromAssets("help_ienv.pdf");

        return mComLayout_UMD.getRoot();
    }

    @Override
    protected boolean updateTheme() {
        int cLangType = ModuleConfig.get_langType(mContext);
        mComTitleBar.setTitle(LangUtil_Mini.getInstance().getWordStrByType(mContext,cLangType, LangKey.Sett_About_help));
        return false;
    }

    public ComTitleBar getmComTitleBar() {
        return mComTitleBar;
    }

    private void initTitle() {
        mComTitleBar = new ComTitleBar(getmContext());
        mComLayout_UMD.getHeader().addView(mComTitleBar.getRoot(), -1, -1);
        // Unlike the settings panel, this title bar uses the mini_red theme color.
        mComTitleBar.getRoot().setBackgroundColor(getmContext().getColor(R.color.mini_red));
        mComTitleBar.setBtnBackStyle_Default();
        // An empty handler: the button does nothing unless the owner replaces it, as HelpActy
        // does.
        mComTitleBar.getBtn_back().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        //設定右邊按鈕為空
        mComTitleBar.getBtn_right().setVisibility(View.GONE);
    }

    /**
     * Loads the named asset starting at page 0, with swipe disabled, annotations rendered, a
     * scroll handle and a spacing of 10 between pages. Any exception thrown while setting up the
     * load is caught and printed.
     */
    private void displayFromAssets(String assetFileName) {

        try {
            pdfView.fromAsset(assetFileName)
                    .defaultPage(0)
                    .onPageChange(this)
                    .enableSwipe(false)
                    .enableAnnotationRendering(true)
                    .onLoad(this)
                    .scrollHandle(new DefaultScrollHandle(getmContext()))
                    .spacing(10)
                    .onPageError(this)
                    .load();
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    public void onPageError(int page, Throwable t) {
        Log.e("onPageError", "Cannot load page " + page);
    }

    @Override
    public void loadComplete(int nbPages) {

    }

    @Override
    public void onPageChanged(int page, int pageCount) {

    }
}
