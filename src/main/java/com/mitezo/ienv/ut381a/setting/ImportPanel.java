/*
 * Shows the progress of a record import in a panel with a title bar, a seek bar used as a progress
 * indicator, success and failure icons, and localized status text. The caller sets the expected
 * total with setUsedCount, feeds batches through addData, and switches the display with setStatus
 * using the STA_ constants. Once more than 90 percent of the expected count has arrived, a detail
 * panel is laid over this view and given the same record list. cleanData resets the count and
 * empties that list.
 */
package com.mitezo.ienv.ut381a.setting;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.mitezo.common.util.LayoutUtil;
import com.mitezo.common.widget.BaseWidget;
import com.mitezo.common.widget.ComTitleBar;
import com.mitezo.ienv.ut381a.R;
import com.mitezo.ienv.ut381a.bean.RecordBean;
import com.mitezo.ienv.ut381a.config.ModuleConfig;
import com.mitezo.ienv.ut381a.language.LangKey;
import com.mitezo.ienv.ut381a.language.LangUtil_ut381a;

import java.util.ArrayList;
import java.util.List;

public class ImportPanel extends BaseWidget {

    /**
     * Status codes for setStatus and showViewMode: STA_ing shows the seek bar, and STA_success and
     * STA_failed each show their icon.
     */
    public static int STA_ing = 0;
    public static int STA_success = 1;
    public static int STA_failed = 2;
    LinearLayout lay_titleBar;
    ComTitleBar mComTitleBar;

    SeekBar seekbar;
    ImageView img_failed;
    ImageView img_success;
    TextView txt_result;
    TextView txt_notes;

    /**
     * Collects every batch passed to addData. The same list object is handed to the detail panel,
     * so clearing it here also empties the list that panel holds.
     */
    List<RecordBean> data = new ArrayList<>();
    /**
     * Expected number of records; while it is zero, addData sets no progress.
     */
    int storeCount_used;

    ImportPanel_detail mImportPanel_detail;
    ImportPanel.MyListener mMyListener;

    public interface MyListener {
        void onClickItem(int pos);

        void onClickBack();
    }

    public void setMyListener(ImportPanel.MyListener mMyListener) {
        this.mMyListener = mMyListener;
    }

    public ImportPanel(Context mContext, Activity mActivity) {
        super(mContext, mActivity);
        updateTheme();
    }

    @Override
    protected View initView() {
        View root = View.inflate(mContext, R.layout._381a_record_import_ing, null);
        lay_titleBar = root.findViewById(R.id.lay_titleBar);
        seekbar = root.findViewById(R.id.seekbar);
        img_failed = root.findViewById(R.id.img_failed);
        img_success = root.findViewById(R.id.img_success);
        txt_result = root.findViewById(R.id.txt_result);
        txt_notes = root.findViewById(R.id.txt_notes);

        initTitle();
        showViewMode(STA_ing);
        return root;
    }


    @Override
    protected boolean updateTheme() {
        int langType = ModuleConfig.get_langType(mContext);

        String txt_importIng = LangUtil_ut381a.getInstance().getWordStrByType(mContext, langType, LangKey.Imp_importing);
        String txt_notes1 = LangUtil_ut381a.getInstance().getWordStrByType(mContext, langType, LangKey.Imp_keepConTips);


        txt_result.setText(txt_importIng);
        txt_notes.setText(txt_notes1);
        return false;
    }

    private void initTitle() {
        mComTitleBar = new ComTitleBar(getmContext());
        lay_titleBar.addView(mComTitleBar.getRoot(), -1, -1);
        mComTitleBar.setTitle("");
        mComTitleBar.getBtn_back().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes this panel's root through LayoutUtil before the listener is told about
                // the back press.
                LayoutUtil.removeView(getRoot());
                if (null != mMyListener) {
                    mMyListener.onClickBack();
                }
            }
        });
        mComTitleBar.getRoot().setBackgroundColor(getmContext().getColor(R.color.m381a_titleBar));
        mComTitleBar.setBtnBackStyle_Default();
        mComTitleBar.getBtn_right().setVisibility(View.GONE);
    }


    public void cleanData() {
        storeCount_used = 0;
        data.clear();
    }


    public void setUsedCount(int storeCount_used) {
        this.storeCount_used = storeCount_used;
    }

    /**
     * Appends a batch and turns the running total into a percentage of storeCount_used. For
     * example, 46 records of 50 give (46 * 100f) / 50 = 92, so the seek bar shows 92 and the
     * detail panel appears. A null batch, or a failure while attaching the detail panel, is caught
     * and printed.
     */
    public void addData(List<RecordBean> newData) {
        try {
            data.addAll(newData);

            int importLen = data.size();
            if (storeCount_used > 0) {
                // The int cast truncates, so 2 records of 3 give 66.
                int progress = (int) ((importLen * 100f) / storeCount_used);
                setProgress(progress);
                // show the imported records once most of them have arrived
                if (progress > 90) {
                    // Every later batch above the threshold repeats this, re-attaching the detail
                    // panel and refreshing it with the whole list.
                    initImportPanel_Detail(true);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setReceived() {
    }

    private void setProgress(int progress) {
        seekbar.setProgress(progress);
    }

    public void setStatus(int importStatus) {
        showViewMode(importStatus);
    }


    /**
     * Hides all three indicators before showing the one for mode, so a mode other than the three
     * STA_ values leaves none visible.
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


    /**
     * Creates the detail panel on first use and reuses it afterwards. Removing it before adding
     * keeps a view that is already attached from being added twice. With isAdd false the panel is
     * only detached.
     */
    private void initImportPanel_Detail(boolean isAdd) {
        if (mImportPanel_detail == null) {
            mImportPanel_detail = new ImportPanel_detail(mContext, mActivity);
        }
        LayoutUtil.removeView(mImportPanel_detail.getRoot());
        if (isAdd) {
            ((RelativeLayout) getRoot()).addView(mImportPanel_detail.getRoot(), -1, -1);
            mImportPanel_detail.notifyDataSetChanged(data);
        }
    }


}
