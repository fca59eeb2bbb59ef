/*
 * Displays imported records in a table under a title bar and lets the user export them as an Excel
 * sheet and share it. initView builds, in order, the title bar, a hidden record header, a visible
 * table panel and a floating export button. ImportPanel pushes its record list in through
 * notifyDataSetChanged(List), which stores the list and fills the table only while the table is
 * visible. Pressing the export button shows a progress dialog, writes the records on a worker
 * thread, and then opens a share sheet for the file on the UI thread.
 */
package com.mitezo.ienv.ut381a.setting;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.mitezo.common.util.DeviceUtil;
import com.mitezo.common.util.FileUtil;
import com.mitezo.common.util.LayoutUtil;
import com.mitezo.common.util.ShareUtil;
import com.mitezo.common.util.TimeUtil;
import com.mitezo.common.widget.BaseWidget;
import com.mitezo.common.widget.ComClickListener;
import com.mitezo.common.widget.ComTitleBar;
import com.mitezo.ienv.ut381a.R;
import com.mitezo.ienv.ut381a.bean.RecordBean;
import com.mitezo.ienv.ut381a.folder.BrowserPanel;
import com.mitezo.ienv.ut381a.home.RecordHeader_import;
import com.mitezo.ienv.ut381a.home.TablePanel;
import com.mitezo.ienv.ut381a.report.ReportUtil;
import com.mitezo.ienv.ut381a.util.FileUtil_App;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ImportPanel_detail extends BaseWidget {
    LinearLayout lay_titleBar;
    ComTitleBar mComTitleBar;
    LinearLayout lay_recordHead;
    RecordHeader_import mRecordHeader;
    LinearLayout lay_recordDetail;
    TablePanel mTablePanel;

    /**
     * Holds whatever list was last passed in, which may be the caller's live list rather than a
     * copy.
     */
    List<RecordBean> data = new ArrayList<>();

    public ImportPanel_detail(Context mContext, Activity mActivity) {
        super(mContext, mActivity);
    }

    @Override
    protected View initView() {
        View root = View.inflate(mContext, R.layout._381a_record_detail_import, null);
        lay_titleBar = root.findViewById(R.id.lay_titleBar);
        lay_recordHead = root.findViewById(R.id.lay_recordHead);
        lay_recordDetail = root.findViewById(R.id.lay_recordDetail);

        initTitle();
        initRecordHeader();
        initTablePanel(true);
        // Receives the inflated root cast to RelativeLayout, because the button's alignment rules
        // depend on it.
        initBtn_Exp((RelativeLayout) root);

        return root;
    }

    private void initTitle() {
        mComTitleBar = new ComTitleBar(getmContext());
        lay_titleBar.addView(mComTitleBar.getRoot(), -1, -1);
        mComTitleBar.setTitle("");
        mComTitleBar.getBtn_back().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back only detaches this panel; unlike ImportPanel, it notifies no listener.
                LayoutUtil.removeView(getRoot());
            }
        });
        mComTitleBar.getRoot().setBackgroundColor(getmContext().getColor(R.color.m381a_titleBar));
        mComTitleBar.setBtnBackStyle_Default();
        mComTitleBar.getBtn_right().setVisibility(View.GONE);
    }


    private void initRecordHeader() {
        mRecordHeader = new RecordHeader_import(mContext, mActivity);
        lay_recordHead.addView(mRecordHeader.getRoot(), -1, -1);
        // The header is attached but stays hidden.
        lay_recordHead.setVisibility(View.GONE);
    }


    /**
     * Creates and attaches the table only once; later calls only switch its visibility.
     */
    private void initTablePanel(boolean isClickExpand) {
        if (mTablePanel == null) {
            mTablePanel = new TablePanel(mContext);
            lay_recordDetail.addView(mTablePanel.getRoot());
        }
        if (isClickExpand) {
            mTablePanel.getRoot().setVisibility(View.VISIBLE);
        } else {
            mTablePanel.getRoot().setVisibility(View.GONE);
        }
    }

    /**
     * Adds a 50 by 50 dp export button pinned to the bottom-right corner, 100 dp above the bottom
     * edge and 20 dp in from the right.
     */
    private void initBtn_Exp(RelativeLayout root) {
        Button btn_set = new Button(mContext);
        btn_set.setText("Exp");
        Drawable drawable = mContext.getDrawable(com.mitezo.common.R.drawable.com_btn_export);
        btn_set.setBackground(drawable);
        btn_set.setTextColor(mContext.getColor(R.color.m381a_white));
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(DeviceUtil.dip2px(mContext, 50), DeviceUtil.dip2px(mContext, 50));
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        layoutParams.bottomMargin = DeviceUtil.dip2px(mContext, 100);
        layoutParams.rightMargin = DeviceUtil.dip2px(mContext, 20);
        root.addView(btn_set, layoutParams);
        btn_set.setOnClickListener(new ComClickListener() {
            @Override
            protected void onSingleClick(View v) {
                ExpRecord();
            }

            @Override
            protected void onFastClick(View v) {

            }
        });
    }


    @Override
    protected boolean updateTheme() {
        return false;
    }

    /**
     * Sends the held list to the table again and scrolls it. Before the table exists, this does
     * nothing.
     */
    public void notifyDataSetChanged() {
        if (mTablePanel != null) {
            mTablePanel.setData(data);
            mTablePanel.smoothScrollToPosition();
        }

    }

    public void notifyDataSetChanged(List<RecordBean> newdata) {
        data = newdata;
        // While the table is hidden the list is only stored; the no-argument overload can push it
        // to the table later.
        if (mTablePanel != null && LayoutUtil.checkVissiable(mTablePanel.getRoot())) {
            mTablePanel.setData(newdata);
        }
    }

    /**
     * The progress dialog opens here and is closed by the listener whether generation succeeds or
     * fails. Exceptions thrown before the thread starts are caught and printed.
     */
    private void ExpRecord() {
        try {
            showProgressDialog(true);
            GenExcel(new BrowserPanel.BuildPdfListener() {
                @Override
                public void onFinished(boolean isSuccess) {
                    showProgressDialog(false);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void GenExcel(BrowserPanel.BuildPdfListener mListener) {


        // Copies the list before leaving the UI thread, so batches that ImportPanel adds later do
        // not change the rows being written.
        final List<RecordBean> snapshot = new ArrayList<>(data);
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(100);
                    // The file name is "Exp", then the current time formatted with
                    // TimeUtil.FM_yyyyMMddHHmmss, then ".xls", placed in the app's temp directory.
                    // Any existing file with that name is deleted before the sheet is generated.
                    String filePath_excel = FileUtil_App.getTempDir(mContext) + File.separator + "Exp" + TimeUtil.long2String(System.currentTimeMillis(), TimeUtil.FM_yyyyMMddHHmmss) + ".xls";
                    FileUtil.delFile(new File(filePath_excel));
                    ReportUtil.genExcel(mContext, filePath_excel, snapshot);

                    // This callback runs on the worker thread, not the UI thread.
                    if (null != mListener)
                        mListener.onFinished(true);

                    // Posting to the root view runs the share dialog on the UI thread, after the
                    // file has been written.
                    getRoot().post(new Runnable() {
                        @Override
                        public void run() {
                            showShareDialog(mActivity, filePath_excel);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    // On failure the listener receives false and no share dialog is posted.
                    if (null != mListener)
                        mListener.onFinished(false);
                }

            }
        });
        thread.start();
    }

    /**
     * Wraps the single file path in a list, the form ShareUtil.shareOne takes.
     */
    private void showShareDialog(Activity mActivity, String filePath_excel) {
        List<String> imgUrls = new ArrayList<>();
        imgUrls.add(filePath_excel);

        ShareUtil.shareOne(mActivity, "", null, imgUrls);
    }

}
