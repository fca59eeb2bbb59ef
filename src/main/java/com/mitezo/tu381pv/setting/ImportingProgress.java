/*
 * Shows an import-progress panel with a title bar, a read-only seek bar and success and failure
 * icons, and switches between them by status code. initView builds the views and starts in the
 * in-progress mode. Callers then push progress with setProgress and finish with setStatus. The
 * title bar's close button removes the panel's root view.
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

/**
 * 导入进度弹窗
 */
public class ImportingProgress extends BaseWidget {
    ComTitleBar mComTitleBar;
    LinearLayout lay_titleBar;
    SeekBar seekbar;

    TextView txt_result, txt_notes;
    ImageView img_failed, img_success;

    /**
     * Status codes for setStatus: 0 is in progress, 1 is success and 2 is failed; any other value
     * hides the bar and both icons.
     */
    public static int STA_ing = 0;//进行中
    public static int STA_failed = 2;//失败
    public static int STA_success = 1;//成功

    /**
     * updateTheme reads txt_result, txt_notes and seekbar, which are assigned in initView, so it
     * must run after the view has been inflated.
     */
    public ImportingProgress(Context context, Activity activity) {
        super(context, activity);
        updateTheme();
    }

    @Override
    protected View initView() {
        View root = View.inflate(mContext, R.layout.ut381pv_record_import_ing, null);
        lay_titleBar = root.findViewById(R.id.lay_titleBar);
        seekbar = root.findViewById(R.id.seekbar);


        img_failed = root.findViewById(R.id.img_failed);
        img_success = root.findViewById(R.id.img_success);
        txt_result = root.findViewById(R.id.txt_result);
        txt_notes = root.findViewById(R.id.txt_notes);

        initTitle();
        showViewMode(STA_ing);//默认
        return root;
    }

    @Override
    protected boolean updateTheme() {
        // Both texts are looked up for the configured language on every call, so calling it again
        // after a language change refreshes them.
        int lang_val = ModuleConfig.getConfigBean(mContext).langType;
        String txt_import_title = LangUtil_ut381pv.getInstance().getWordStrByType(mContext, lang_val, LangKey.Sett_dataImportingTips);
        String txt_notes = LangUtil_ut381pv.getInstance().getWordStrByType(mContext, lang_val, LangKey.Sett_dataImportingTips_2);
        this.txt_result.setText(txt_import_title);
        this.txt_notes.setText(txt_notes);
        // Disabled so the user cannot drag the bar; progress changes only through setProgress.
        seekbar.setEnabled(false);//禁止点击
        return false;
    }


    private void initTitle() {
        mComTitleBar = new ComTitleBar(getmContext());
        // -1, -1 are MATCH_PARENT for width and height, so the title bar fills lay_titleBar.
        lay_titleBar.addView(mComTitleBar.getRoot(), -1, -1);
        mComTitleBar.setTitle("");

        //关闭按钮
        mComTitleBar.getBtn_back().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LayoutUtil.removeView(getRoot());
            }
        });
        mComTitleBar.getRoot().setBackgroundColor(getmContext().getColor(R.color.ut381pv_titleBar));
        mComTitleBar.setBtnBackStyle_Default();
        mComTitleBar.getBtn_right().setVisibility(View.GONE);
    }


    /**
     * 设置进度
     *
     * @param process
     */
    public void setProgress(int process) {
        // The value goes straight to the SeekBar, which clamps it to its own range.
        seekbar.setProgress(process);
    }


    public void setReceived() {

    }


    /**
     * 设置显示状态
     *
     * @param status
     */
    public void setStatus(int status) {
        showViewMode(status);
    }

    /**
     * Hides all three indicators first so that at most one is visible; for example, mode 2 leaves
     * only img_failed shown, and an unknown mode leaves none.
     */
    private void showViewMode(int mode) {
        seekbar.setVisibility(View.GONE);
        img_success.setVisibility(View.GONE);
        img_failed.setVisibility(View.GONE);

        if (STA_ing == mode) {
            seekbar.setVisibility(View.VISIBLE);
        } else if (STA_failed == mode) {
            img_failed.setVisibility(View.VISIBLE);
        } else if (STA_success == mode) {
            img_success.setVisibility(View.VISIBLE);
        }
    }
}
