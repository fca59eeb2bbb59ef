/*
 * Shows a progress page for deleting data: a tip text, and a seek bar that the caller advances
 * through setProgress. The bar is disabled in updateTheme, so it only displays progress and cannot
 * be dragged. The title bar has an empty title, a default back button that removes the page, and
 * no right button.
 */
package com.mitezo.ut336e.setting;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.mitezo.common.util.LayoutUtil;
import com.mitezo.common.widget.BaseWidget;
import com.mitezo.common.widget.ComTitleBar;
import com.mitezo.ut336e.R;
import com.mitezo.ut336e.config.ModuleConfig;
import com.mitezo.ut336e.language.LangKey;
import com.mitezo.ut336e.language.LangUtil_ut336e;

public class DeleteProgress extends BaseWidget {
    public DeleteProgress(Context mContext, Activity mActivity) {
        super(mContext, mActivity);
        updateTheme();
    }

    LinearLayout lay_titleBar;
    ComTitleBar mComTitleBar;
    SeekBar seekbar;
    TextView tvTitle;

    @Override
    protected View initView() {
        View view = View.inflate(mContext, R.layout.ut336e_sett_zero_ing, null);
        lay_titleBar = view.findViewById(R.id.lay_titleBar);
        seekbar = view.findViewById(R.id.seekbar);
        tvTitle= view.findViewById(R.id.tv_title);
        initTitle();
        return view;
    }

    @Override
    protected boolean updateTheme() {
        int langType = ModuleConfig.getConfigBean(mContext).langType;
        String str01 = LangUtil_ut336e.getInstance().getWordStrByType(mContext, langType, LangKey.Sett_dataDeleteTips);
        this.tvTitle.setText(str01);
        // A disabled SeekBar ignores touches, but setProgress still moves it.
        this.seekbar.setEnabled(false);
        return false;
    }

    /**
     * 初始化菜单标题
     */
    private void initTitle() {

        this.mComTitleBar = new ComTitleBar(this.getmContext());
        // -1 is MATCH_PARENT, so the title bar fills its container in both directions.
        this.lay_titleBar.addView(this.mComTitleBar.getRoot(), -1, -1);//添加标题
        this.mComTitleBar.setTitle("");
        // Back removes the page at once, whatever the progress shown.
        this.mComTitleBar.getBtn_back().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LayoutUtil.removeView(getRoot());
            }
        });
        this.mComTitleBar.getRoot().setBackgroundColor(this.getmContext().getColor(R.color.ut336e_titleBar));
        this.mComTitleBar.setBtnBackStyle_Default();
        this.mComTitleBar.getBtn_right().setVisibility(View.GONE);
    }

    /**
     * The value is passed straight to the SeekBar, which clamps it to the bar's own range.
     */
    public void setProgress(int progress) {
        this.seekbar.setProgress(progress);
    }

    /**** 状态 *****/
    public static int STA_ing = 0;
    public static int STA_success = 1;
    public static int STA_failed = 2;

    public void setReceived() {

    }
}
