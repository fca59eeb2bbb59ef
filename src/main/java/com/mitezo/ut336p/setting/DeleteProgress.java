/*
 * Shows the progress of clearing data as a disabled seek bar, then swaps it for a success or
 * failure image when the caller reports the result. Construction builds the layout, shows the
 * running state and fills the two text views with localized tips. The caller then drives the panel
 * through setProgress and setStatus, and the back button removes it.
 */
package com.mitezo.ut336p.setting;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.mitezo.common.util.LayoutUtil;
import com.mitezo.common.widget.BaseWidget;
import com.mitezo.common.widget.ComTitleBar;
import com.mitezo.ut336p.R;
import com.mitezo.ut336p.config.ModuleConfig;
import com.mitezo.ut336p.language.LangKey;
import com.mitezo.ut336p.language.LangUtil_ut336p;

/**
 * 清零界面
 */
public class DeleteProgress extends BaseWidget {
    /**
     * State codes accepted by setStatus; any other value hides the bar and both images.
     */
    public static int STA_ing = 0;//执行中
    public static int STA_success = 1;//成功
    public static int STA_failed = 2;//失败


    LinearLayout lay_titleBar;
    ComTitleBar mComTitleBar;
    SeekBar seekbar;
    ImageView img_failed;
    ImageView img_success;
    TextView txt_result;
    TextView txt_notes;

    /**
     * Disabling the seek bar stops the user from dragging it, so only setProgress moves it. The
     * local strings shadow the TextView fields, which is why the views are reached through this.
     */
    @Override
    protected boolean updateTheme() {

        int langType = ModuleConfig.getConfigBean(mContext).langType;
        String txt_result = LangUtil_ut336p.getInstance().getWordStrByType(mContext, langType, LangKey.Sett_dataDeleteTips);
        String txt_notes = LangUtil_ut336p.getInstance().getWordStrByType(mContext, langType, LangKey.Sett_dataDeleteTips_2);
        this.txt_result.setText(txt_result);
        this.txt_notes.setText(txt_notes);
        seekbar.setEnabled(false);
        return false;
    }

    public DeleteProgress(Context mContext, Activity mActivity) {
        super(mContext, mActivity);
        updateTheme();
    }

    @Override
    protected View initView() {

        // The panel opens in the running state, with only the seek bar visible among the three
        // status views.
        View view = View.inflate(mContext, R.layout.ut336p_sett_zero_ing, null);

        lay_titleBar = view.findViewById(R.id.lay_titleBar);
        seekbar = view.findViewById(R.id.seekbar);
        img_failed = view.findViewById(R.id.img_failed);
        img_success = view.findViewById(R.id.img_success);
        txt_result = view.findViewById(R.id.txt_result);
        txt_notes = view.findViewById(R.id.txt_notes);

        //设置标题栏
        initTitle();

        //显示状态
        showViewMode(STA_ing);

        return view;
    }

    /**
     * 设置标题栏
     */
    private void initTitle() {
        mComTitleBar = new ComTitleBar(getmContext());
        lay_titleBar.addView(mComTitleBar.getRoot(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mComTitleBar.setTitle("");
        // Back only removes the panel and reports nothing to the caller; the right button is
        // hidden.
        mComTitleBar.getBtn_back().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LayoutUtil.removeView(getRoot());
            }
        });
        mComTitleBar.getRoot().setBackgroundColor(getmContext().getColor(R.color.ut336p_titleBar));
        mComTitleBar.setBtnBackStyle_Default();
        mComTitleBar.getBtn_right().setVisibility(View.GONE);
    }

    /**
     * 设置进度
     *
     * @param pro
     */
    public void setProgress(int pro) {
        // The value goes straight to the seek bar, which clamps it to its own range.
        seekbar.setProgress(pro);
    }

    /**
     * 设置状态： STA_ing; STA_success; STA_failed
     *
     * @param state
     */
    public void setStatus(int state) {
        showViewMode(state);
    }

    /**
     * Hides all three status views, then shows the one matching state; the two text views stay
     * visible in every state.
     */
    private void showViewMode(int state) {
        seekbar.setVisibility(View.GONE);
        img_success.setVisibility(View.GONE);
        img_failed.setVisibility(View.GONE);

        if (DeleteProgress.STA_ing == state) {
            seekbar.setVisibility(View.VISIBLE);
        } else if (DeleteProgress.STA_failed == state) {
            img_failed.setVisibility(View.VISIBLE);
        } else if (DeleteProgress.STA_success == state) {
            img_success.setVisibility(View.VISIBLE);
        }
    }

    public void setReceived() {
    }

}
