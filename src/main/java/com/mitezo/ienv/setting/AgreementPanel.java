/*
 * Full-screen panel that shows the user agreement as a PDF bundled in the app assets. initView
 * inflates a shared layout, fills its header with a title bar that has an empty title, no right
 * button and a back icon, then adds a PDF viewer to the content area. The back button removes this
 * panel's root from its parent, which closes it when it was stacked over another panel.
 */
package com.mitezo.ienv.setting;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.github.barteksc.pdfviewer.PDFView;
import com.mitezo.common.language.LangHelp;
import com.mitezo.common.util.LayoutUtil;
import com.mitezo.common.widget.BaseWidget;
import com.mitezo.common.widget.ComTitleBar;
import com.mitezo.ienv.R;
import com.mitezo.ienv.mini.config.ModuleConfig;

public class AgreementPanel extends BaseWidget {

    private LinearLayout lay_container, header;
    private ComTitleBar mComTitleBar;   //标题栏

    public AgreementPanel(Context context, Activity act) {
        super(context, act);
    }

    @Override
    protected View initView() {
        // Inflated with no parent, so the caller's addView decides the final size.
        View root = LayoutInflater.from(mContext).inflate(R.layout._app_layout_com, null);
        lay_container = root.findViewById(R.id.lay_container);
        header = root.findViewById(R.id.header);

        initTitleBar();


        initPdfView(root);

        return root;
    }


    private void initWebView() {
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        WebView mWebView = new WebView(mContext);
        lay_container.addView(mWebView, lp);

        int laty = ModuleConfig.get_langType(mContext);
        int pos = -1;
        pos = LangHelp.getLangType_Display(mContext, laty);
        String url = "";

        if (pos == 10) {//中文
            url = "https://docs.example/PrivacyAgreement/UserPrivacyAgreement_ThermalMobile_Cn.html";
        } else {// 英文
            url = "https://docs.example/PrivacyAgreement/UserPrivacyAgreement_ThermalMobile_En.html";
        }


        mWebView.loadUrl(url);
    }


    private void initPdfView(View root) {
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        // The content view is cast to RelativeLayout, so the layout must give R.id.content that
        // type; the viewer fills it.
        PDFView pdfView = new PDFView(mContext, null);
        ((RelativeLayout) root.findViewById(R.id.content)).addView(pdfView, lp);
        int laty = ModuleConfig.get_langType(mContext);
        String name = "";
        // Only language type 10 selects the Chinese file; every other value, including unknown
        // ones, falls back to English.
        if (laty == 10) {//中文
            name = "user_chinese.pdf";
        } else {// 英文
            name = "user_english.pdf";
        }

        // Loads the chosen file by name from the assets folder.
        pdfView.fromAsset(name).load();


    }


    private void initTitleBar() {
        mComTitleBar = new ComTitleBar(mContext);
        header.addView(mComTitleBar.getRoot(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        mComTitleBar.setTitle("");
        mComTitleBar.getBtn_right().setVisibility(View.GONE);
        mComTitleBar.getBtn_back().setBackground(mContext.getDrawable(com.mitezo.common.R.drawable.com_ic_back));
        mComTitleBar.getRoot().setBackgroundResource(com.mitezo.common.R.color.white);

        //返回按钮
        mComTitleBar.getBtn_back().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Detaching the root is the whole close step; nothing else is released here.
                LayoutUtil.removeView(getRoot());
            }
        });
    }


    @Override
    protected boolean updateTheme() {
        return true;
    }


}
