/*
 * Shows the progress screen of a record import: a title bar whose back button removes the panel, a
 * seek bar while importing, and a success or failure image once the caller reports an outcome.
 * Callers drive it through setProgress and setStatus, passing one of the three STA_ codes. The
 * result and notes texts are filled in the current language by updateTheme.
 */
package com.mitezo.ienv.ut325f.setting;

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
import com.mitezo.ienv.ut325f.R;
import com.mitezo.ienv.ut325f.config.ModuleConfig;
import com.mitezo.ienv.ut325f.language.LangKey;
import com.mitezo.ienv.ut325f.language.LangUtil_ut325f;

public class ImportPanel extends BaseWidget {
    LinearLayout lay_titleBar;
    ComTitleBar mComTitleBar;
    SeekBar seekbar;
    ImageView img_failed;
    ImageView img_success;
    TextView txt_result;
    TextView txt_notes;

    /**
     * The three status codes accepted by setStatus. showViewMode compares the mode against them,
     * so any other value hides the seek bar and both images.
     */
    public static int STA_ing = 0;
    public static int STA_success = 1;
    public static int STA_failed = 2;

    public ImportPanel(Context context, Activity activity) {
        super(context, activity);
        // Fills the texts from the language setting. txt_result and txt_notes must already be
        // bound by initView, or setText would throw.
        updateTheme();
    }

    @Override
    protected View initView() {
        View view = View.inflate(mContext, R.layout._325f_record_import_ing, null);
        lay_titleBar = view.findViewById(R.id.lay_titleBar);
        seekbar = view.findViewById(R.id.seekbar);
        img_failed = view.findViewById(R.id.img_failed);
        img_success = view.findViewById(R.id.img_success);
        txt_result = view.findViewById(R.id.txt_result);
        txt_notes = view.findViewById(R.id.txt_notes);


        initTitle();
        // Starts in the importing state, so only the seek bar is visible until setStatus is
        // called.
        showViewMode(STA_ing);

        return view;
    }

    @Override
    protected boolean updateTheme() {
        int type = ModuleConfig.get_langType(mContext);
        String txt1 = LangUtil_ut325f.getInstance().getWordStrByType(mContext, type, LangKey.Imp_importing);
        String txt2 = LangUtil_ut325f.getInstance().getWordStrByType(mContext, type, LangKey.Imp_keepConTips);

        txt_result.setText(txt1);
        txt_notes.setText(txt2);

        return false;
    }

    private void initTitle() {
        mComTitleBar = new ComTitleBar(getmContext());
        lay_titleBar.addView(mComTitleBar.getRoot(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mComTitleBar.setTitle("");
        mComTitleBar.getBtn_back().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back detaches this panel's root view from its parent, and no listener is
                // notified.
                LayoutUtil.removeView(getRoot());
            }
        });
        mComTitleBar.getRoot().setBackgroundColor(getmContext().getColor(R.color.m325f_titleBar));
        mComTitleBar.setBtnBackStyle_Default();
        mComTitleBar.getBtn_right().setVisibility(View.GONE);
    }

    // 设置进度
    public void setProgress(int progress){
        // SeekBar clamps the value to its own minimum and maximum.
        seekbar.setProgress(progress);
    }
    // 导入完成通知
    public void setReceived(){

    }

    // 设置状态
    public void setStatus(int status){
        showViewMode(status);
    }

    private void showViewMode(int mode){
        // Hides all three indicators first, so after each call exactly one stays visible, or none
        // for an unknown code; for example setStatus(2) leaves only img_failed shown.
        seekbar.setVisibility(View.GONE);
        img_success.setVisibility(View.GONE);
        img_failed.setVisibility(View.GONE);

        if(STA_ing == mode){
            seekbar.setVisibility(View.VISIBLE);
        } else if(STA_failed == mode){
            img_failed.setVisibility(View.VISIBLE);
        } else if(STA_success == mode){
            img_success.setVisibility(View.VISIBLE);
        }
    }
}
