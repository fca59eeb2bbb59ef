/*
 * Builds the on-screen report for one record and exports it. onCreate reads the static fields and
 * picks the first page view by sampling mode. It then splits the detail rows of all record groups
 * into data pages of RowsPerPage rows. The first data page also gets the averages and, in the ISO
 * 14644 and EU-GMP modes, the standard part. The export button renders the first page and every
 * data page to a PDF in the temp directory on a worker thread, then shares the file from the UI
 * thread.
 */
package com.mitezo.ut337b.report;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.mitezo.common.BaseActivity;
import com.mitezo.common.util.DisplayUtils;
import com.mitezo.common.util.ShareUtil;
import com.mitezo.common.util.ToastUtil;
import com.mitezo.common.widget.ComClickListener;
import com.mitezo.common.widget.ComTitleBar;
import com.mitezo.ut337b.R;
import com.mitezo.ut337b.bean.RecordBean;
import com.mitezo.ut337b.bean.RecordBeanGroup;
import com.mitezo.ut337b.bean.RecordInfo;
import com.mitezo.ut337b.bean.ReportInfo;
import com.mitezo.ut337b.bean.SamplingMode;
import com.mitezo.ut337b.report.view.DataPageView;
import com.mitezo.ut337b.util.FileUtil_App;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Report of one record: the report page of its sampling mode, then data pages with the averages,
 * the limits of its class (ISO 14644 / EU-GMP) and the detail rows. The export button writes the
 * pages to a PDF and shares it. The record comes through the static fields, which the record
 * viewers (DetailPanel, RecBrowserPanel) fill before they start this activity.
 */
public class ReportActy extends BaseActivity {

    /**
     * Set by the caller before this activity starts; as statics they outlive it and hold whatever
     * the last caller set.
     */
    public static String recName;
    public static RecordInfo info;
    public static List<RecordBeanGroup> beanGroupList;
    public static List<RecordBean> recordBeanList_avg;
    public static List<Bitmap> bitmapList;
    public static String repTypeName;

    /**
     * Detail rows on one data page.
     */
    static final int RowsPerPage = 40;

    LinearLayout lay_title, lay_repInfo;
    ComTitleBar mComTitleBar;
    BaseRepView mRepView;
    /**
     * Data pages in display order; genPdfAndShare appends them after the report page, so this is
     * also the PDF page order.
     */
    List<DataPageView> pageList = new ArrayList<>();
    /**
     * Assigned on the worker thread before the UI runnable is posted, so the share uses the path
     * just written.
     */
    String pdfPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View root = View.inflate(this, R.layout.ut337b_report_acty, null);
        setContentView(root);
        DisplayUtils.setOnApplyWindowInsetsListener_SysStatusBars(root);
        root.setBackgroundColor(Color.parseColor("#8E898C"));
        lay_title = findViewById(R.id.lay_title);
        lay_repInfo = findViewById(R.id.lay_repInfo);
        initTitle();
        initReport();
    }

    private void initTitle() {
        mComTitleBar = new ComTitleBar(this);
        lay_title.addView(mComTitleBar.getRoot(), LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // With no record name, the report type name becomes the title.
        mComTitleBar.setTitle("" + (recName == null || recName.isEmpty() ? repTypeName : recName));
        mComTitleBar.getRoot().setBackgroundColor(getColor(R.color.ut337b_titleBar));
        mComTitleBar.setTextColor(getColor(R.color.ut337b_txtColor_title));
        mComTitleBar.setBtnBackStyle_Default();
        mComTitleBar.getBtn_back().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mComTitleBar.getBtn_right().setVisibility(View.VISIBLE);
        mComTitleBar.getBtn_right().setText("");
        // The right title button becomes the export button, showing an icon in place of text.
        mComTitleBar.getBtn_right().setBackground(getDrawable(R.drawable.ut337b_ic_export));
        mComTitleBar.getBtn_right().setOnClickListener(new ComClickListener() {
            @Override
            protected void onSingleClick(View v) {
                genPdfAndShare();
            }

            // Clicks that ComClickListener classes as fast do nothing here, so only single clicks
            // start an export.
            @Override
            protected void onFastClick(View v) {

            }
        });
    }

    private void initReport() {
        // Without a record no view is built and mRepView stays null, which makes the export button
        // do nothing.
        if (info == null) {
            return;
        }
        int mode = info.samplingMode;
        if (mode == SamplingMode.T_menu) {
            mRepView = new ReportView_Menu(this, this);
        } else if (mode == SamplingMode.T_continue) {
            mRepView = new ReportView_Continue(this, this);
        } else if (mode == SamplingMode.T_auto) {
            mRepView = new ReportView_Auto(this, this);
        } else if (mode == SamplingMode.T_ISO14644) {
            mRepView = new ReportView_ISO14644(this, this);
        } else if (mode == SamplingMode.T_EUGMP_ISO) {
            mRepView = new ReportView_EUGMP_ISO(this, this);
        } else if (mode == SamplingMode.T_Filter) {
            mRepView = new ReportView_Filter(this, this);
        } else {
            mRepView = new ReportView(this, this);
        }
        ReportInfo report = new ReportInfo();
        report.recInfo = info;
        // createTime is when the report is opened, not the record's own time.
        report.createTime = System.currentTimeMillis();
        mRepView.setRepTypeName(repTypeName);
        mRepView.setData(report, recordBeanList_avg, beanGroupList, bitmapList);
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
        lay_repInfo.addView(mRepView.getRoot(), -1, -2);

        // The menu and filter pages hold their records in their own table.
        if (mode == SamplingMode.T_menu || mode == SamplingMode.T_Filter) {
            return;
        }
        // All groups' rows are joined in group order before paging, so one page can span two
        // groups.
        List<RecordBean> details = new ArrayList<>();
        if (beanGroupList != null) {
            for (RecordBeanGroup group : beanGroupList) {
                details.addAll(group.data);
            }
        }
        // Only these two modes show the standard part, and only on the first data page.
        boolean showStand = mode == SamplingMode.T_ISO14644 || mode == SamplingMode.T_EUGMP_ISO;
        int pageNum = 1;
        int index = 0;
        // The do-while makes at least one data page even with no details, since subList(0, 0) is
        // empty and that page still shows the averages. Example: 85 rows give pages of 40, 40 and
        // 5 at index 0, 40 and 80, and the loop stops when index reaches 120.
        do {
            List<RecordBean> rows = new ArrayList<>(details.subList(index, Math.min(index + RowsPerPage, details.size())));
            DataPageView page = new DataPageView(this, this);
            // Averages go only to page 1; later pages get null.
            page.setDatas(info, rows, pageNum == 1 ? recordBeanList_avg : null);
            page.showStandPart(pageNum == 1 && showStand, mode, info.levelType);
            page.setPageNum(pageNum);
            page.setRepTypeName(repTypeName);
            page.notifyDataChange();
            lay_repInfo.addView(page.getRoot(), -1, -2);
            pageList.add(page);
            index += RowsPerPage;
            pageNum++;
        } while (index < details.size());
    }

    /**
     * Writes the report page and the data pages, one PDF page each, and opens the share chooser.
     */
    private void genPdfAndShare() {
        // Nothing to export when initReport returned early.
        if (mRepView == null) {
            return;
        }
        showProgressDialog(true, "");
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    List<View> views = new ArrayList<>();
                    views.add(mRepView.getRoot());
                    for (DataPageView page : pageList) {
                        views.add(page.getRoot());
                    }
                    // Without a record name, the file is named by the current millisecond time, so
                    // each export gets a new file. A named record overwrites its earlier PDF in
                    // the temp directory.
                    String name = (recName == null || recName.isEmpty()) ? "" + System.currentTimeMillis() : recName;
                    pdfPath = FileUtil_App.getTempDir(ReportActy.this) + File.separator + name + ".pdf";
                    final boolean ok = ReportUtil.generatePdf(views, pdfPath);
                    // Sharing and toasts run on the UI thread, so the result is posted there.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (ok) {
                                List<String> paths = new ArrayList<>();
                                paths.add(pdfPath);
                                ShareUtil.shareOne(ReportActy.this, repTypeName, "", paths);
                            } else {
                                ToastUtil.showShortMsg(ReportActy.this, "PDF failed");
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // In finally, so the progress dialog is dismissed even if building the view
                    // list or the PDF throws.
                    showProgressDialog(false, "", lay_repInfo);
                }
            }
        }).start();
    }
}
