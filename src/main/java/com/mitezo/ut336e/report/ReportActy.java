/*
 * Screen that shows a saved report and turns it into shareable files. It reads the folder entry
 * from the launching intent as JSON, then uses a worker thread to read the report info and the
 * records. That thread writes an Excel file and splits the records into table pages of up to 600
 * rows. The UI thread then fills the header panel and adds the pages, after which a second worker
 * renders the panel and the pages into a PDF. If that succeeds, an overlay offering the PDF and
 * the Excel file is posted back onto the root layout. The fields mReportInfo and pageList are
 * written on the loading thread and read later on the UI and PDF threads.
 */
package com.mitezo.ut336e.report;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.mitezo.common.BaseActivity;
import com.mitezo.common.util.FileUtil;
import com.mitezo.common.util.TimeUtil;
import com.mitezo.common.widget.ComClickListener;
import com.mitezo.common.widget.ComTitleBar;
import com.mitezo.folder.ReportTable;
import com.mitezo.folder.bean.FolderObj;
import com.mitezo.ut336e.R;
import com.mitezo.ut336e.bean.PageDataBean;
import com.mitezo.ut336e.bean.RecordBean;
import com.mitezo.ut336e.bean.ReportInfo;
import com.mitezo.ut336e.util.DisplayUtil;
import com.mitezo.ut336e.util.FileUtil_App;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

public class ReportActy extends BaseActivity {
    LinearLayout lay_title;
    LinearLayout lay_repInfo;
    LinearLayout lay_data;
    ComTitleBar mComTitleBar;
    ReportPanel mReportPanel;
    FolderObj mFolderObj;
    ReportInfo mReportInfo;
    /**
     * Holds one view per table page, in order; filled only in loadData and read by refreshData and
     * genPdfAndExport.
     */
    List<DataPageView> pageList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String str = getIntent().getStringExtra(FolderObj.ObjKey);
        // The result may be null, for example when the extra is absent; initTitle and loadData
        // both check for that before using mFolderObj.
        mFolderObj = new Gson().fromJson(str, FolderObj.class);
        setContentView(R.layout.ut336e_rep_acty);
        lay_title = (LinearLayout) findViewById(R.id.lay_title);
        lay_repInfo = (LinearLayout) findViewById(R.id.lay_repInfo);
        lay_data = (LinearLayout) findViewById(R.id.lay_data);

        // Order matters: the containers must be looked up first, and mReportPanel must exist
        // before loadData's thread reaches refreshData and the PDF step.
        initTitle();
        initReportPanel();
        loadData(mFolderObj);
    }

    /* 初始化标题栏 */
    private void initTitle() {
        mComTitleBar = new ComTitleBar(the);
        // Both -1 values mean MATCH_PARENT, so the bar fills the title container.
        lay_title.addView(mComTitleBar.getRoot(), -1, -1);
        if (mFolderObj != null) {
            mComTitleBar.setTitle(mFolderObj.name);
        }
        mComTitleBar.setTextColor(the.getColor(R.color.ut336e_txtColor_title));
        mComTitleBar.getRoot().setBackgroundColor(the.getColor(R.color.ut336e_bodyPanel));

        mComTitleBar.getBtn_back().setVisibility(View.VISIBLE);
        mComTitleBar.getBtn_back().setBackground(the.getDrawable(R.drawable.com_ic_back));
        mComTitleBar.getBtn_back().setOnClickListener(new ComClickListener() {
            @Override
            protected void onSingleClick(View view) {
                finish();
            }

            @Override
            protected void onFastClick(View view) {

            }
        });

        // The export button is configured but left invisible; its handler would regenerate the PDF
        // without closing the screen.
        mComTitleBar.getBtn_right().setVisibility(View.INVISIBLE);
        mComTitleBar.getBtn_right().setBackground(the.getDrawable(R.drawable.ut336e_ic_export));
        mComTitleBar.getBtn_right().setText("");
        mComTitleBar.getBtn_right().setOnClickListener(new ComClickListener() {
            @Override
            protected void onSingleClick(View view) {
                genPdfAndExport(false);
            }

            @Override
            protected void onFastClick(View view) {

            }
        });
    }

    private void initReportPanel() {
        mReportPanel = new ReportPanel(the, the);
        lay_repInfo.addView(mReportPanel.getRoot());
    }

    private void loadData(FolderObj mFolderObj) {
        if (mFolderObj == null) {
            return;
        }
        // The dialog is dismissed in the worker's finally block, whether loading succeeds, returns
        // early or throws.
        showProgressDialog(true, "");
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String fileName = mFolderObj.name;
                    ReportTable rt = new ReportTable(the, FileUtil_App.getModuleDir(the));
                    String fileInfo_info = rt.getFilePath_info(fileName);
                    String json = FileUtil.readFileContend(fileInfo_info);
                    mReportInfo = new Gson().fromJson(json, ReportInfo.class);

                    String fileInfo_data = rt.getFilePath_datas(fileName);
                    // An empty or null result ends the load here, so no pages are built,
                    // refreshData is never called and no PDF is produced.
                    LinkedList<RecordBean> list = ReportUtil.loadData(fileInfo_data);
                    if (list == null || list.size() == 0) {
                        return;
                    }
                    if (list.size() > 0) {
                        // The time span is the createTime of the first and last record, in the
                        // order the data file yields them.
                        mReportInfo.startTime = list.get(0).createTime;
                        mReportInfo.endTime = list.get(list.size() - 1).createTime;
                    }
                    String fileInfo_excel = rt.getFilePath_excel(fileName);
                    // The Excel path is the same one genPdfAndExport later passes to the share
                    // dialog, so the dialog offers the file written here.
                    ExcelCreator excelCreator = new ExcelCreator(the, list, mReportInfo.mMeasureParam.plateMode, fileInfo_excel, 0);
                    excelCreator.genExcel();


                    int totalCount = list.size();
                    // A new page is opened whenever the index is a multiple of 600; for example,
                    // 1250 records open pages at 0, 600 and 1200, giving pages of 600, 600 and 50
                    // rows.
                    int page_size = 600;
                    List<PageDataBean> allData = null;
                    List<RecordBean> allRecord = null;
                    for (int i = 0; i < totalCount; i++) {
                        RecordBean bean = list.get(i);
                        int plateMode = mReportInfo.mMeasureParam.plateMode;
                        int leftPressType = mReportInfo.mMeasureParam.leftPressType;
                        int rightPressType = mReportInfo.mMeasureParam.rightPressType;

                        if (i % page_size == 0) {
                            allData = new ArrayList<>();
                            allRecord = new ArrayList<>();
                            DataPageView dataPageView = new DataPageView(the, the);
                            dataPageView.setPlateMode(plateMode, leftPressType, rightPressType);
                            // allData is handed to the page while still empty, and the rows are
                            // appended to it later in this loop; the pages are drawn only when
                            // refreshData calls notifyDataChange.
                            dataPageView.setData(allData);
                            pageList.add(dataPageView);
                        }

                        long timeValue = bean.createTime;
                        int[] arr = TimeUtil.date2StringArr(new Date(timeValue));
                        // Builds a "year/MM/dd HH:mm:ss" style string from the six date fields;
                        // every field except the year goes through gen2CharMode.
                        String timeStr = arr[0] + "/" + TimeUtil.gen2CharMode(arr[1]) + "/" + TimeUtil.gen2CharMode(arr[2])
                                + " " + TimeUtil.gen2CharMode(arr[3]) + ":" + TimeUtil.gen2CharMode(arr[4]) + ":" + TimeUtil.gen2CharMode(arr[5]);
                        //通道数据-最多显示8
                        List<Float> displayObj = DisplayUtil.calDisplayValue_float(the, bean);
                        PageDataBean pageDataBean = new PageDataBean();
                        // num is the running index over all records, not a position within the
                        // page, so the first row of the second page gets 600.
                        pageDataBean.num = i;
                        pageDataBean.timeStr = timeStr;
                        // Indexes 0 to 3 are the left-side values and 4 to 7 the right-side
                        // values; each Float becomes text through string concatenation, so 12.5f
                        // shows as "12.5".
                        pageDataBean.press_left = displayObj.get(0) + "";
                        pageDataBean.preHot_left = displayObj.get(1) + "";
                        pageDataBean.evaHot_left = displayObj.get(2) + "";
                        pageDataBean.superHot_left = displayObj.get(3) + "";
                        pageDataBean.press_right = displayObj.get(4) + "";
                        pageDataBean.preHot_right = displayObj.get(5) + "";
                        pageDataBean.evaHot_right = displayObj.get(6) + "";
                        pageDataBean.superHot_right = displayObj.get(7) + "";
                        allRecord.add(bean);
                        allData.add(pageDataBean);

                    }
                    // View changes cannot be made from this worker thread, so refreshData hands
                    // them to the UI thread.
                    refreshData();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    showProgressDialog(false, "...");
                }
            }
        }).start();
    }

    private void refreshData() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Fills the header first so that its content is set before the PDF capture
                    // starts.
                    mReportPanel.setData(mReportInfo);

                    for (DataPageView item : pageList) {
                        lay_data.addView(item.getRoot());
                        item.notifyDataChange();
                    }

                    // The PDF is generated automatically once the pages are attached; false keeps
                    // the screen open afterwards.
                    genPdfAndExport(false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 生成报告
     */
    private void genPdfAndExport(boolean isExport) {
        showProgressDialog(true, "");
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The capture starts one second after the views were added in refreshData.
                    Thread.sleep(1000);
                    String dir = FileUtil_App.getModuleDir(the);
                    ReportTable reportTable = new ReportTable(the, dir);
                    String name = mFolderObj.name;
                    String pathPdf = reportTable.getFilePath_pdf(name);
                    String pathExcel = reportTable.getFilePath_excel(name);
                    // The PDF follows this list order: the report panel first, then each data page
                    // in the order it was created.
                    List<View> list = new ArrayList<>();
                    list.add(mReportPanel.getRoot());
                    for (DataPageView item : pageList) {
                        list.add(item.getRoot());
                    }
                    boolean isSuccess = ReportUtil.generatePdf(list, pathPdf);

                    if (isSuccess) {
                        // The share overlay appears only when the PDF was written; on failure the
                        // user just sees the progress dialog close.
                        showShareDialog(name, pathPdf, pathExcel);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    showProgressDialog(false, "");
                    // When true, the screen closes after the attempt whether it succeeded or not;
                    // both calls in this file pass false.
                    if (isExport) {
                        finish();
                    }
                }
            }
        }).start();
    }

    /**
     * 导出文件
     */
    private void showShareDialog(String name, String pdfPath, String path) {
        RelativeLayout parent = (RelativeLayout) findViewById(R.id.lay_root);
        // This method is called from the PDF worker thread, so the overlay is built inside post,
        // which runs it on the UI thread.
        parent.post(new Runnable() {
            @Override
            public void run() {
                ExpDataTypeDialog expDialog = new ExpDataTypeDialog(the, the);
                expDialog.setTxt_msg(name, "");
                expDialog.setFilePath(pdfPath, path);
                expDialog.setRoot_Outer(parent);
                // Tapping the blank area or pressing back on the overlay closes the whole report
                // screen, not just the overlay.
                expDialog.setMyListener(new ExpDataTypeDialog.MyListener() {
                    @Override
                    public void onClick_blank() {
                        finish();
                    }

                    @Override
                    public void onClick_back() {
                        finish();
                    }
                });
                // The overlay is added with MATCH_PARENT in both directions, so it covers the root
                // layout.
                parent.addView(expDialog.getRoot(), -1, -1);
            }
        });
    }
}
