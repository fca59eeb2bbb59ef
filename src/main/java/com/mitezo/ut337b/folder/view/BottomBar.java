/*
 * Shows a bar with photo and remark tabs and an export button, and forwards taps on them to one
 * MyListener. The constructor writes the localised tab labels and then binds the click handlers.
 * The listener is read at click time, so it may be set or replaced later, and taps are ignored
 * while it is null.
 */
package com.mitezo.ut337b.folder.view;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mitezo.common.widget.BaseWidget;
import com.mitezo.common.widget.ComClickListener;
import com.mitezo.ut337b.R;
import com.mitezo.ut337b.config.ModuleConfig;
import com.mitezo.ut337b.language.LangKey;
import com.mitezo.ut337b.language.LangUtil_ut337b;

public class BottomBar extends BaseWidget {
    LinearLayout lay_tabPhoto, lay_tabRemark;
    Button btn_export;
    TextView txt_tabPhoto, txt_tabRemark;

    public BottomBar(Context ctx, Activity act) {
        super(ctx, act);
        updateTheme();
        bindClick();
    }

    @Override
    protected View initView() {
        View view = View.inflate(mContext, R.layout.ut337b_rec_bottombar, null);
        lay_tabPhoto = (LinearLayout) view.findViewById(R.id.lay_tabPhoto);
        lay_tabRemark = (LinearLayout) view.findViewById(R.id.lay_tabRemark);
        btn_export = (Button) view.findViewById(R.id.btn_export);
        txt_tabPhoto = (TextView) view.findViewById(R.id.txt_tabPhoto);
        txt_tabRemark = (TextView) view.findViewById(R.id.txt_tabRemark);
        return view;
    }

    @Override
    protected boolean updateTheme() {
        // Tab labels follow the language stored in ModuleConfig, while the export button keeps the
        // text from its layout.
        int LangID = ModuleConfig.getConfigBean(mContext).langType;
        String txt1 = LangUtil_ut337b.getInstance().getWordStrByType(mContext, LangID, LangKey.Home_imgBtn);
        String txt2 = LangUtil_ut337b.getInstance().getWordStrByType(mContext, LangID, LangKey.Home_remarkBtn);
        txt_tabPhoto.setText(txt1);
        txt_tabRemark.setText(txt2);
        return false;
    }

    private void bindClick() {
        // Each handler acts only in onSingleClick. onFastClick is left empty, so taps routed there
        // do nothing.
        lay_tabPhoto.setOnClickListener(new ComClickListener() {
            @Override
            protected void onSingleClick(View v) {
                if (mMyListener == null) return;
                mMyListener.onClick_photo();
            }

            @Override
            protected void onFastClick(View v) {

            }
        });
        lay_tabRemark.setOnClickListener(new ComClickListener() {
            @Override
            protected void onSingleClick(View v) {
                if (mMyListener == null) return;
                mMyListener.onClick_remark();
            }

            @Override
            protected void onFastClick(View v) {

            }
        });
        btn_export.setOnClickListener(new ComClickListener() {
            @Override
            protected void onSingleClick(View v) {
                if (mMyListener == null) return;
                mMyListener.onClick_export();
            }

            @Override
            protected void onFastClick(View v) {

            }
        });
    }

    /**
     * A single receiver for all three actions; calling setMyListener again replaces it.
     */
    MyListener mMyListener;

    public void setMyListener(MyListener listener) {
        mMyListener = listener;
    }

    /**
     * Implemented by the screen that owns the bar; each method matches one control and is called
     * once for each tap that reaches onSingleClick.
     */
    public interface MyListener {
        void onClick_photo();

        void onClick_remark();

        void onClick_export();
    }
}
