/*
 * Builds a report screen from a saved report folder and exports it as a PDF, with an Excel file
 * written along the way. onCreate reads the folder from a JSON intent extra. loadData then reads
 * the report info, the records and an optional comment on a worker thread, writes the Excel file
 * and builds one data page per 50 records. refreshData fills the views on the UI thread and calls
 * genPdfAndExport. That method renders the summary panel and the pages into a PDF on another
 * worker thread, then either offers a share dialog or, in PDF-only mode, closes the screen.
 */
package com.mitezo.tu381pv.report;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.mitezo.common.BaseActivity;
import com.mitezo.common.util.DisplayUtils;
import com.mitezo.common.util.FileUtil;
import com.mitezo.common.widget.ComClickListener;
import com.mitezo.common.widget.ComTitleBar;
import com.mitezo.folder.ReportTable;
import com.mitezo.folder.bean.FolderObj;
import com.mitezo.tu381pv.R;
import com.mitezo.tu381pv.bean.PageDataBean;
import com.mitezo.tu381pv.bean.RecordBean;
import com.mitezo.tu381pv.bean.ReportInfo;
import com.mitezo.tu381pv.bean.ReportInfo_Comment;
import com.mitezo.tu381pv.bean.ValueKey;
import com.mitezo.tu381pv.util.DisplayUtil;
import com.mitezo.tu381pv.util.FileUtil_App;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * desc: 报告页面 包含pdf,excel
 */
public class ReportActy extends BaseActivity {
    /**
     * Intent extra key read in onCreate; when the extra is missing the mode falls back to 0,
     * normal viewing.
     */
    public static String OpenTypeKey = "OpenType";
    public static int OpenType_Normal = 0; // 看报告
    /**
     * In this mode the activity finishes itself once the PDF step ends, and also when there are no
     * records or loading throws, without ever showing the share dialog.
     */
    public static int OpenType_GenPdfOnly = 1; // 只要保存pdf
    /**
     * The folder whose PDF MainHelper.getReportPath_Pdf waits for; its report activity clears it
     * when it closes.
     */
    public static volatile String genPdfOnlyName;

    /**
     * Set once in onCreate and read from both worker threads to choose between finishing and
     * showing the share dialog.
     */
    int openType = 0;

    ComTitleBar mComTitleBar;
    LinearLayout lay_title;
    LinearLayout lay_repInfo;
    ReportPanel mReportPanel;  // 报告概述布局
    LinearLayout lay_data;
    /**
     * Filled on the loader thread and attached to lay_data on the UI thread; genPdfAndExport
     * renders these pages, in list order, after the summary panel.
     */
    List<DataPageView> pageList = new ArrayList<>();

    FolderObj mFolderObj;
    /**
     * Written by the loader thread and read later on the UI thread and in the PDF thread; null
     * until the info file has been parsed.
     */
    ReportInfo mReportInfo;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        openType = getIntent().getIntExtra(OpenTypeKey, 0);
        String junObj = getIntent().getStringExtra(FolderObj.ObjKey);
         // Gson returns null for a missing extra, so mFolderObj can be null; loadData then returns
         // at once and nothing is loaded.
         mFolderObj = new Gson().fromJson(junObj, FolderObj.class);

        View root = View.inflate(this, R.layout.ut381pv_rep_acty, null);
        setContentView(root);

        lay_title = findViewById(R.id.lay_title);
        lay_repInfo = findViewById(R.id.lay_repInfo);
        lay_data = findViewById(R.id.lay_data);

        initTitle();
        initReportPanel();
        loadData(mFolderObj);
        DisplayUtils.setOnApplyWindowInsetsListener_SysStatusBars(root);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // isFinishing() is false when the activity is only being recreated, so the shared name
        // survives that; the name check leaves a pending name that belongs to another folder
        // untouched.
        if (isFinishing() && mFolderObj != null && mFolderObj.name.equals(genPdfOnlyName)) {
            genPdfOnlyName = null;
        }
    }

    private void initTitle() {
        mComTitleBar = new ComTitleBar(the);
        lay_title.addView(mComTitleBar.getRoot(), -1, -1);
        if (mFolderObj != null) {
            mComTitleBar.setTitle(mFolderObj.name);
        }
        mComTitleBar.setTextColor(the.getColor(R.color.ut381pv_txtColor_title));
        mComTitleBar.getRoot().setBackgroundColor(the.getColor(R.color.ut381pv_bodyPanel));
         // 返回按钮
        mComTitleBar.getBtn_back().setVisibility(View.VISIBLE);
        mComTitleBar.getBtn_back().setBackground(the.getDrawable(com.mitezo.common.R.drawable.com_ic_back));
        mComTitleBar.getBtn_back().setOnClickListener(new ComClickListener() {
            @Override
            protected void onSingleClick(View v) {
                finish();
            }

            @Override
            protected void onFastClick(View v) {

            }
        });
         // 导出按钮
        mComTitleBar.getBtn_right().setVisibility(View.INVISIBLE);
        mComTitleBar.getBtn_right().setBackground(the.getDrawable(R.drawable.ut381pv_ic_export));
        mComTitleBar.getBtn_right().setText("");
        mComTitleBar.getBtn_right().setOnClickListener(new ComClickListener() {
            @Override
            protected void onSingleClick(View v) {
                genPdfAndExport(false);
            }

            @Override
            protected void onFastClick(View v) {

            }
        });
    }

    private void initReportPanel() {
        mReportPanel = new ReportPanel(the, the);
        lay_repInfo.addView(mReportPanel.getRoot());
    }


    /**
     * 首先加载数据 配置好数据源； 然后刷新界面
     */
    private void loadData(FolderObj folderObj) {
        if (folderObj == null) {
            return;
        }
        // The finally block of the worker closes this dialog on every path, including the early
        // return for an empty record list.
        showProgressDialog(true, "");
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String repName = folderObj.name;
                    // ReportTable maps the report name to each of its files under the module
                    // directory: info, data, comment, Excel and PDF.
                    ReportTable reportTable = new ReportTable(the, FileUtil_App.getModuleDir(the));
                    String infoJson = FileUtil.readFileContend(reportTable.getFilePath_info(repName));
                    Gson gson = new Gson();
                    // An empty info file parses to null; the field writes below then throw, and
                    // the outer catch ends the load, finishing the activity in PDF-only mode.
                    mReportInfo = gson.fromJson(infoJson, ReportInfo.class);
                    // 载入数据
                    LinkedList<RecordBean> recordBeans = ReportUtil.loadData(reportTable.getFilePath_datas(repName));
                    // With no records nothing is built or exported; in PDF-only mode finish() lets
                    // onDestroy clear genPdfOnlyName.
                    if (recordBeans == null || recordBeans.size() == 0) {
                        if (openType == OpenType_GenPdfOnly) {
                            finish();
                        }
                        return;
                    }

                    if (recordBeans.size() > 0) {
                        // The time range comes from the first and last entries as the data file
                        // lists them, so it depends on that file order.
                        mReportInfo.startTime = recordBeans.get(0).createTime;
                        mReportInfo.endTime = recordBeans.get(recordBeans.size() - 1).createTime;
                    }
                    String commentJsonPath = reportTable.getFilePath_commentObj(repName);
                    String commentJSon = FileUtil.readFileContend(commentJsonPath);
                    Log.e("xx", ">>>>>>>>>>>>>>loadDataRemark:" + commentJSon +"_"+commentJsonPath);
                    // The comment is optional; if it fails to parse, only the comment is lost and
                    // the report still loads.
                    if (!TextUtils.isEmpty(commentJSon)) {
                        try {
                            ReportInfo_Comment reportInfo_comment = gson.fromJson(commentJSon, ReportInfo_Comment.class);
                            mReportInfo.mReportInfo_Comment = reportInfo_comment;
                            // When the stored audio file does not exist, a new path named after
                            // the current milliseconds with an .m4a suffix is set in the report
                            // directory, in memory only.
                            if (!FileUtil.checkFileExit(reportInfo_comment.filePath_Video)) {
                                String reportDir = reportTable.getReportPath(repName);
                                String videoPath = reportDir + File.separator + System.currentTimeMillis() + ".m4a";
                                reportInfo_comment.filePath_Video = videoPath;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // 1. 首先生成Excel
                    String excelPath = reportTable.getFilePath_excel(repName);
                    // The Excel file is written from the full record list before any page is
                    // built, so it exists even if page building later fails.
                    ExcelCreator excelCreator = new ExcelCreator(the, recordBeans, mReportInfo, excelPath, 0);
                    excelCreator.genExcel();

                    // 2.分页展示 数据页面  一页50个数据  放到List<View>里面方便pdf的导出
                    int recordAllCount = recordBeans.size();
                    List<RecordBean> recordBeans_Temp = null;  // 临时的；用于一页50个数据
                    List<PageDataBean> pageDataBeans_temp = null;
                    for (int i = 0; i < recordAllCount; i++) {
                        RecordBean each = recordBeans.get(i);
                        int plateMode = mReportInfo.mMeasureParam.plateMode;
                        int pressType_Left = mReportInfo.mMeasureParam.leftPressType;
                        int pressType_Right = mReportInfo.mMeasureParam.rightPressType;
                        // A new page starts at i = 0, 50, 100 and so on; for 120 records that
                        // gives pages of 50, 50 and 20 rows. The page gets the list before the
                        // list is filled, so rows added later in the loop still show on it.
                        if (i % 50 == 0) {
                            recordBeans_Temp = new ArrayList<>();
                            pageDataBeans_temp = new ArrayList<>();
                            // 生成一页
                            DataPageView pageView = new DataPageView(the, the);
                            pageView.setPlateMode(plateMode, pressType_Left, pressType_Right);
                            pageView.setData(pageDataBeans_temp);
                            pageList.add(pageView);
                        }
                        Map<ValueKey, String> displayDataMap = DisplayUtil.calDisplayValue(the, each, true);
                        PageDataBean pageDataBean = new PageDataBean();
                        // Row numbers are 1-based and run on across pages, so the first row of
                        // page 2 is numbered 51.
                        pageDataBean.num = "" + (i + 1);
                        // Concatenating with "" turns a missing map entry into the text "null";
                        // timeStr gets no such conversion and can stay null.
                        pageDataBean.irrValue = "" + displayDataMap.get(ValueKey.VK_Irr);
                        pageDataBean.T1 = "" + displayDataMap.get(ValueKey.VK_T1);
                        pageDataBean.T2 = "" + displayDataMap.get(ValueKey.VK_T2);
                        pageDataBean.compass = "" + displayDataMap.get(ValueKey.VK_Compass);
                        pageDataBean.angle = "" + displayDataMap.get(ValueKey.VK_Angle);
                        pageDataBean.timeStr = displayDataMap.get(ValueKey.VK_Time);
                        recordBeans_Temp.add(each);
                        pageDataBeans_temp.add(pageDataBean);
                    }

                    // All view work is posted to the UI thread; this thread only prepared data and
                    // unattached page views.
                    refreshData();
                } catch (Exception e) {
                    e.printStackTrace();
                    if (openType == OpenType_GenPdfOnly) {
                        finish();
                    }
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
                    // The panel is filled and every page attached and notified before the export
                    // starts, so the PDF captures populated views.
                    mReportPanel.setData(mReportInfo);

                    for (DataPageView eachPageView : pageList) {
                        lay_data.addView(eachPageView.getRoot());
                        eachPageView.notifyDataChange();
                    }

                    // 导出pdf
                    genPdfAndExport(false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * 生成pdf 并且导出
     */
    private void genPdfAndExport(boolean hideReportViewAfterExport) {
        showProgressDialog(true, "");
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The worker waits one second after the views were attached, then captures
                    // them.
                    Thread.sleep(1000);
                    String modulePath = FileUtil_App.getModuleDir(the);
                    final ReportTable reportTable = new ReportTable(the, modulePath);
                    String repName = mFolderObj.name;
                    // Despite its name this holds the PDF file path from getFilePath_pdf, and the
                    // share dialog receives it as the PDF path.
                    String reportDirPath = reportTable.getFilePath_pdf(repName);
                    String excelPath = reportTable.getFilePath_excel(repName);

                    List<View> pageList_Temp = new ArrayList<>();
                    // PDF page order is the summary panel first, then each 50-row data page in
                    // build order.
                    pageList_Temp.add(mReportPanel.getRoot());
                    for (DataPageView eachPageView : pageList) {
                        pageList_Temp.add(eachPageView.getRoot());
                    }

                    // 然后画在画布上
                    boolean genSuc = ReportUtil.generatePdf(pageList_Temp, reportDirPath);

                    // PDF-only mode finishes whether or not generation succeeded; in normal mode a
                    // failed PDF leaves the report on screen without the dialog.
                    if (openType == OpenType_GenPdfOnly) {
                        showProgressDialog(false, "");
                        finish();
                    } else {
                        if (genSuc) {
                            showShareDialog(repName, reportDirPath, excelPath);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Runs after the try and catch, so the dialog closes even if rendering throws;
                    // a true flag also finishes the activity here.
                    showProgressDialog(false, "");
                    if (hideReportViewAfterExport) {
                        finish();
                    }
                }
            }
        }).start();
    }

    private void showShareDialog(String titleMsg, String pdfPath, String excelPath) {
        RelativeLayout lay_root = findViewById(R.id.lay_root);
        // post() moves the dialog building from the calling worker thread onto the UI thread.
        lay_root.post(new Runnable() {
            @Override
            public void run() {
                ExpDataTypeDialog expDataTypeDialog = new ExpDataTypeDialog(the, the);
                expDataTypeDialog.setTxt_msg(titleMsg, "");
                expDataTypeDialog.setFilePath(pdfPath, excelPath);
                // The dialog is added over the whole root layout; tapping its blank area or its
                // back control closes the report screen.
                expDataTypeDialog.setRoot_Outer(lay_root);
                expDataTypeDialog.setMyListener(new ExpDataTypeDialog.MyListener() {
                    @Override
                    public void onClick_blank() {
                        finish();
                    }

                    @Override
                    public void onClick_back() {
                        finish();
                    }
                });
                lay_root.addView(expDataTypeDialog.getRoot(), -1, -1);
            }
        });
    }
}
