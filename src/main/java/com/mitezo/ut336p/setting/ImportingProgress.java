/*
 * Shows the progress of a data import as a full-screen panel with a title bar, a progress bar,
 * success and failure icons, localized tip texts and a cancel button. The host pushes progress
 * through setProgress and switches the panel with setStatus, which hides the progress bar and both
 * icons and then shows the one that matches the status. Cancel opens a yes/no confirmation over
 * the panel. Only a "yes" answer notifies the registered MyListener and removes the panel. The
 * title bar's back button removes the panel without notifying anyone.
 */
package com.mitezo.ut336p.setting;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.mitezo.common.util.LayoutUtil;
import com.mitezo.common.widget.BaseWidget;
import com.mitezo.common.widget.ComClickListener;
import com.mitezo.common.widget.ComConfirmView;
import com.mitezo.common.widget.ComTitleBar;
import com.mitezo.ut336p.R;
import com.mitezo.ut336p.config.ModuleConfig;
import com.mitezo.ut336p.language.LangKey;
import com.mitezo.ut336p.language.LangUtil_ut336p;

public class ImportingProgress  extends BaseWidget {

    Button btn_cancel;
    ImageView img_success;
    ImageView img_failed;
    SeekBar seekbar;
    TextView txt_result;
    TextView txt_notes;
    LinearLayout lay_titleBar;
    ComTitleBar mComTitleBar;
    MyListener mMyListener;

    /**
     * Status codes accepted by setStatus. They are plain static ints, not final, and are compared
     * by value in showViewMode.
     */
    public static int STA_ing = 0;
    public static int STA_success = 1;
    public static int STA_failed = 2;

    /**
     * updateTheme and bindClick use the views that initView looks up, so those fields must already
     * be set when this constructor body runs.
     */
    public ImportingProgress(Context context, Activity activity) {
        super(context, activity);
        updateTheme();
        bindClick();
    }


    @Override
    protected View initView() {
        View view = View.inflate(mContext,R.layout.ut336p_record_import_ing,null);
        lay_titleBar = view.findViewById(R.id.lay_titleBar);
        seekbar = view.findViewById(R.id.seekbar);
        img_success = view.findViewById(R.id.img_success);
        img_failed = view.findViewById(R.id.img_failed);
        txt_result = view.findViewById(R.id.txt_result);
        txt_notes = view.findViewById(R.id.txt_notes);
        btn_cancel = view.findViewById(R.id.btn_cancel);
        // The title bar is built before the panel is returned, so its back button is active as
        // soon as the view is shown.
        initTitle();

        // New panels start in the in-progress state: the bar is visible and both icons are hidden.
        showViewMode(STA_ing);

        return view;
    }


    @Override
    protected boolean updateTheme() {

        // All texts are looked up for the language type stored in the module config, so the panel
        // follows whatever language is set when it is built.
        int langType = ModuleConfig.getConfigBean(mContext).langType;

        String result = LangUtil_ut336p.getInstance().getWordStrByType(mContext,langType, LangKey.Sett_dataImportingTips);
        String notes = LangUtil_ut336p.getInstance().getWordStrByType(mContext,langType, LangKey.Sett_dataImportingTips_2);
        String txtBtn = ""+LangUtil_ut336p.getInstance().getWordStrByType(mContext,langType, LangKey.Sett_dataImporting_cancel);

        txt_result.setText(result);
        txt_notes.setText(notes);
        btn_cancel.setText(txtBtn);

        // The bar only displays progress, so it is disabled to keep the user from dragging it.
        seekbar.setEnabled(false);

        return false;
    }

    private void initTitle() {
        mComTitleBar = new ComTitleBar(getmContext());
        // Both -1 arguments are MATCH_PARENT, so the title bar fills the header container.
        lay_titleBar.addView(mComTitleBar.getRoot(), -1, -1);
        mComTitleBar.setTitle("");
        mComTitleBar.getBtn_back().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back closes the panel without calling MyListener, so the importer is not told to
                // stop.
                LayoutUtil.removeView(getRoot());
            }
        });
        mComTitleBar.getRoot().setBackgroundColor(getmContext().getColor(R.color.ut336p_titleBar));
        mComTitleBar.setBtnBackStyle_Default();
        mComTitleBar.getBtn_right().setVisibility(View.GONE);
    }


    /**
     * Values below 100 make the cancel button visible. At 100 or above its visibility is left
     * unchanged.
     */
    public void setProgress(int progress){

        seekbar.setProgress(progress);

        if(progress < 100){
            btn_cancel.setVisibility(View.VISIBLE);
        }
    }

    public void setStatus(int sta){
        showViewMode(sta);
    }


    /**
     * Everything is hidden first, so exactly one indicator is visible for 0, 1 or 2. Any other
     * value leaves all three hidden.
     */
    private void showViewMode(int sta) {
        seekbar.setVisibility(View.GONE);
        img_success.setVisibility(View.GONE);
        img_failed.setVisibility(View.GONE);

        if(STA_ing == sta){
            seekbar.setVisibility(View.VISIBLE);
        }else if(STA_failed == sta){
            img_failed.setVisibility(View.VISIBLE);
        }else if(STA_success == sta){
            img_success.setVisibility(View.VISIBLE);
        }
    }

    private void bindClick() {
        btn_cancel.setOnClickListener(new ComClickListener() {
            @Override
            protected void onSingleClick(View v) {
                int langType = ModuleConfig.getConfigBean(mContext).langType;

                String tipsStr = LangUtil_ut336p.getInstance().getWordStrByType(mContext,langType, LangKey.Sett_dataImporting_cancelTips);
                String txt_yes = LangUtil_ut336p.getInstance().getWordStrByType(mContext,langType, LangKey.Com_yes);
                String txt_no = LangUtil_ut336p.getInstance().getWordStrByType(mContext,langType, LangKey.Com_no);

                ComConfirmView comConfirmView = new ComConfirmView(mContext,mActivity);
                comConfirmView.setContend(tipsStr);
                comConfirmView.setBtnText(txt_yes,txt_no);

                ((ViewGroup)getRoot()).addView(comConfirmView.getRoot(),-1,-1);
                comConfirmView.setMyListener(new ComConfirmView.MyListener() {
                    @Override
                    public void onClick_Yes() {
                        if(mMyListener != null){
                            // The listener is told before the panel is removed, so it still runs
                            // when nobody has registered one, and the panel closes either way.
                            mMyListener.onClick_Cancel();
                        }
                        LayoutUtil.removeView(getRoot());
                    }

                    @Override
                    public void onClick_No() {

                    }
                });

            }

            // Fast clicks are ignored, so only clicks delivered to onSingleClick open the dialog.
            @Override
            protected void onFastClick(View v) {

            }
        });
    }

    public void setReceived() {

    }

    public interface MyListener {
        public void onClick_Cancel();
    }

    public void setMyListener(MyListener myListener) {
        this.mMyListener = myListener;
    }
}
