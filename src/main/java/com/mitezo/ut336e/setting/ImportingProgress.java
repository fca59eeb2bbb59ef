/*
 * Shows a download or import progress panel with a title bar, a read-only progress bar and a
 * Cancel button, all labelled in the configured language. The caller moves the bar with
 * setProgress and receives Cancel clicks through setClickListener. The title bar's back button
 * only removes the widget's root view and does not notify that listener.
 */
package com.mitezo.ut336e.setting;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.mitezo.common.util.LayoutUtil;
import com.mitezo.common.widget.BaseWidget;
import com.mitezo.common.widget.ComClickListener;
import com.mitezo.common.widget.ComTitleBar;
import com.mitezo.ut336e.R;
import com.mitezo.ut336e.config.ModuleConfig;
import com.mitezo.ut336e.language.LangKey;
import com.mitezo.ut336e.language.LangUtil_ut336e;

public class ImportingProgress  extends BaseWidget {
    ComTitleBar mComTitleBar;
    LinearLayout lay_titleBar;
    SeekBar seekbar;
    TextView tvTitle;
    Button btnCancel;

    /**
     * updateTheme runs right after the base constructor and writes to tvTitle, btnCancel and
     * seekbar, so those views must already have been found by initView or this call would throw.
     */
    public ImportingProgress(Context context , Activity activity) {
        super(context ,activity );
        updateTheme();
    }

    @Override
    protected View initView() {

        View rootView = View.inflate(mContext, R.layout.ut336e_record_import_ing , null);
        lay_titleBar = rootView.findViewById(R.id.lay_titleBar);
        seekbar = rootView.findViewById(R.id.seekbar);
        tvTitle = rootView.findViewById(R.id.tv_title);
        btnCancel = rootView.findViewById(R.id.btn_cancel);
        // Clicks that ComClickListener routes to onFastClick are ignored, so only single clicks
        // reach the listener. If no listener has been set, Cancel does nothing.
        btnCancel.setOnClickListener(new ComClickListener() {
            @Override
            protected void onSingleClick(View v) {
                if(listener!=null){
                    listener.onClick(v);
                }
            }
            @Override
            protected void onFastClick(View v) {}
        });
        initTitle();

        return rootView;
    }
    @Override
    protected boolean updateTheme() {
        int langType = ModuleConfig.getConfigBean(mContext).langType;
        String txt_progress_title = LangUtil_ut336e.getInstance().getWordStrByType(mContext,langType,LangKey.Data_downloading);
        String btn_cancel = LangUtil_ut336e.getInstance().getWordStrByType(mContext,langType,LangKey.Com_Cancel);
        tvTitle.setText(txt_progress_title);
        btnCancel.setText(btn_cancel);
        // Disabling the bar stops the user from dragging the thumb, so its position changes only
        // through setProgress.
        seekbar.setEnabled(false);
        return false;
    }

    private void initTitle( ){
        mComTitleBar = new ComTitleBar(getmContext());
        // -1, -1 means MATCH_PARENT for width and height, so the title bar fills lay_titleBar.
        lay_titleBar.addView(mComTitleBar.getRoot() ,-1, -1 );
        mComTitleBar.setTitle("");
        mComTitleBar.getBtn_back().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back only detaches the view and does not call the Cancel listener, so the caller
                // is not told the panel closed.
                LayoutUtil.removeView(getRoot());
            }
        });
        mComTitleBar.getRoot().setBackgroundColor(getmContext().getColor(R.color.ut336e_titleBar));
        mComTitleBar.setBtnBackStyle_Default();
        mComTitleBar.getBtn_right().setVisibility(View.GONE);
    }



    /**
     * The value goes straight to the SeekBar, which keeps it between 0 and the bar's own max.
     */
    public void setProgress(int position){
        seekbar.setProgress(position);

    }


    public static int STA_ing = 0;
    public static int STA_success = 1;
    public static int STA_failed = 2;
    private View.OnClickListener listener;
    public void setClickListener(View.OnClickListener l){
        this.listener = l;
    }

}
