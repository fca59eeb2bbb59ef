/*
 * A progress screen for a data delete. It has a title bar with only a back button, a seek bar for
 * progress that the user cannot drag, success and failure icons, and two translated prompt texts.
 * Callers push progress with setProgress and switch the view with setStatus. The screen starts in
 * the in-progress state.
 */
package com.mitezo.tu381pv.setting;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.mitezo.common.util.LayoutUtil;
import com.mitezo.common.widget.BaseWidget;
import com.mitezo.common.widget.ComTitleBar;
import com.mitezo.tu381pv.R;
import com.mitezo.tu381pv.config.ModuleConfig;
import com.mitezo.tu381pv.language.LangKey;
import com.mitezo.tu381pv.language.LangUtil_ut381pv;

public class DeleteProgress extends BaseWidget {
    /*
     *界面变量定义
     * */
    public static int STA_ing;
    /**
     * Status codes for setStatus. STA_ing keeps the int default of 0, which makes 0 the
     * in-progress value.
     */
    public static int STA_success = 1;
    public static int STA_failed = 2;

    /*
     *组件定义
     * */
    LinearLayout lay_titleBar;
    ComTitleBar mComTitleBar;
    SeekBar seekbar;//进度
    ImageView img_failed;
    ImageView img_success;
    TextView txt_result;//提示
    TextView txt_notes;//次要提示

    public DeleteProgress(Context mContext, Activity mActivity) {
        super(mContext, mActivity);

        // updateTheme sets the texts and the seek bar, relying on initView having found those
        // views first.
        updateTheme();
    }

    @Override
    protected View initView() {
        View mView = View.inflate(mContext, R.layout.ut381pv_sett_zero_ing, null);
        lay_titleBar = mView.findViewById(R.id.lay_titleBar);
        seekbar = mView.findViewById(R.id.seekbar);
        img_failed = mView.findViewById(R.id.img_failed);
        img_success = mView.findViewById(R.id.img_success);
        txt_result = mView.findViewById(R.id.txt_result);
        txt_notes = mView.findViewById(R.id.txt_notes);

        initTitle();
        showViewMode(STA_ing);
        return mView;
    }

    @Override
    protected boolean updateTheme() {
        //多语言
        int LangType = ModuleConfig.getConfigBean(mContext).langType;
        String str_title_setting = LangUtil_ut381pv.getInstance().getWordStrByType(mContext, LangType, LangKey.Sett_dataDeleteTips);
        String str_title_devicetime = LangUtil_ut381pv.getInstance().getWordStrByType(mContext, LangType, LangKey.Sett_dataDeleteTips_2);

        txt_result.setText(str_title_setting);
        txt_notes.setText(str_title_devicetime);
        // Disabled so the bar shows only progress set in code and the user cannot drag it.
        seekbar.setEnabled(false);
        return false;
    }

    private void initTitle() {
        ComTitleBar mComTitleBar = new ComTitleBar(getmContext());
        lay_titleBar.addView(mComTitleBar.getRoot(), -1, -1);
        this.mComTitleBar = mComTitleBar;
        mComTitleBar.setTitle("");
        mComTitleBar.getBtn_back().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Back removes the screen from its parent and reports nothing to the caller.
                LayoutUtil.removeView(getRoot());
            }
        });
        mComTitleBar.getRoot().setBackgroundColor(getmContext().getColor(R.color.ut381pv_titleBar));
        mComTitleBar.setBtnBackStyle_Default();

        mComTitleBar.getBtn_right().setVisibility(View.GONE);
    }

    /*
     * 可调接口定义
     * */
    public void setReceived() {

    }

    public void setProgress(int progress) {
        // This only moves the bar, which is visible only in the STA_ing state.
        seekbar.setProgress(progress);
    }

    public void setStatus(int status) {
        showViewMode(status);
    }

    /*
     * 内部接口定义
     * */
    private void showViewMode(int status) {
        // Hide all three, then show the one that matches status. A value other than 0, 1 or 2
        // leaves all three hidden while the texts stay.
        seekbar.setVisibility(View.GONE);
        img_success.setVisibility(View.GONE);
        img_failed.setVisibility(View.GONE);
        if (STA_ing == status) {
            seekbar.setVisibility(View.VISIBLE);
        } else if (STA_failed == status) {
            img_failed.setVisibility(View.VISIBLE);
        } else if (STA_success == status) {
            img_success.setVisibility(View.VISIBLE);
        }
    }
}
