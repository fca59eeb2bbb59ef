/*
 * Shows a saved measurement report on screen, then exports it to Excel and PDF. onCreate decodes
 * the report's FolderObj from the intent's JSON extra, builds the title bar and the report header
 * panel, and calls loadData. On a worker thread, loadData reads the report info and records,
 * writes the Excel file and builds one table view per 600 records. refreshData then attaches those
 * views on the UI thread and starts genPdfAndExport, which captures the panel and the pages into a
 * PDF on another thread and posts a share dialog whose callbacks close the activity.
 */
package com.mitezo.ut336e.report_remote;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.mitezo.common.BaseActivity;
import com.mitezo.common.util.DisplayUtils;
import com.mitezo.common.util.FileUtil;
import com.mitezo.common.util.TimeUtil;
import com.mitezo.common.widget.ComClickListener;
import com.mitezo.common.widget.ComTitleBar;
import com.mitezo.folder.ReportTable;
import com.mitezo.folder.bean.FolderObj;
import com.mitezo.ut336e.R;
import com.mitezo.ut336e.bean.PageDataBean;
import com.mitezo.ut336e.bean.PressureType;
import com.mitezo.ut336e.bean.RecordBean;
import com.mitezo.ut336e.bean.RefrigerantBean;
import com.mitezo.ut336e.bean.RefrigerantData;
import com.mitezo.ut336e.bean.ReportInfo;
import com.mitezo.ut336e.config.ModuleConfig;
import com.mitezo.ut336e.report.ExpDataTypeDialog;
import com.mitezo.ut336e.report.ReportUtil;
import com.mitezo.ut336e.util.DisplayUtil;
import com.mitezo.ut336e.util.FileUtil_App;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

public class ReportActy_remote extends BaseActivity {
    LinearLayout lay_title;
    LinearLayout lay_repInfo;
    LinearLayout lay_data;

    ComTitleBar mComTitleBar;
    ReportPanel_remote mReportPanel;

    /**
     * One view per 600-record page. loadData fills this list, refreshData attaches the views, and
     * genPdfAndExport captures them, in that order.
     */
    List<DataPageView_remote> pageList = new ArrayList<>();

    /**
     * Null when the intent has no JSON extra, because Gson returns null for null input. In that
     * case loadData returns at once and no report is built.
     */
    FolderObj mFolderObj;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        String obj = getIntent().getStringExtra(FolderObj.ObjKey);
        Gson gson = new Gson();
        FolderObj folderObj = gson.fromJson(obj, FolderObj.class);

        mFolderObj = folderObj;

        View mRoot = View.inflate(this, R.layout.ut336e_rep_acty, null);
        setContentView(mRoot);

        DisplayUtils.setOnApplyWindowInsetsListener_SysStatusBars(mRoot);

        mRoot.setBackgroundColor(Color.parseColor("#8E898C"));

        lay_title = findViewById(R.id.lay_title);
        lay_repInfo = findViewById(R.id.lay_repInfo);
        lay_data = findViewById(R.id.lay_data);

        initTitle();
        initReportPanel();

        // Runs after initReportPanel because refreshData, which loadData reaches, calls
        // mReportPanel.setData.
        loadData(mFolderObj);

    }

    private void initTitle(){
        mComTitleBar = new ComTitleBar(the);
        // -1, -1 is MATCH_PARENT for both width and height.
        lay_title.addView(mComTitleBar.getRoot(),-1,-1);

        if(mFolderObj!=null){
            mComTitleBar.setTitle(mFolderObj.name);
        }

        mComTitleBar.setTextColor(the.getColor(R.color.ut336e_txtColor_title));
        mComTitleBar.getRoot().setBackgroundColor(the.getColor(R.color.ut336e_bodyPanel));

        {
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
        }

        {
            // The button stays invisible. Its listener runs the same export that refreshData
            // already starts on its own.
            mComTitleBar.getBtn_right().setVisibility(View.INVISIBLE);
            mComTitleBar.getBtn_right().setBackground(the.getDrawable(com.mitezo.ut336e.R.drawable.ut336e_ic_export));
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

    }


    private void initReportPanel(){
        mReportPanel = new ReportPanel_remote(the,the);
        lay_repInfo.addView(mReportPanel.getRoot());
    }

    /**
     * Does all file reading and view building off the UI thread under a progress dialog. The
     * finally block hides the dialog whether the load succeeds, fails or returns early.
     */
    private void loadData(FolderObj folderObj) {
        if(folderObj==null)
            return;

        showProgressDialog(true, "");
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    RefrigerantData mRefrigerantData = ModuleConfig.get_RefrigerantData(the);
                    //load mReportInfo
                    String fileName = folderObj.name;
                    String moduleDir = FileUtil_App.getModuleDir(the);
                    ReportTable mReportTable = new ReportTable(the, moduleDir);

                    String info_json = FileUtil.readFileContend(mReportTable.getFilePath_info(fileName));
                    Gson mGson = new Gson();
                    mReportInfo = mGson.fromJson(info_json, ReportInfo.class);

                    //load recordlist
                    LinkedList<RecordBean> recordList = ReportUtil.loadData(mReportTable.getFilePath_datas(fileName));
                    // With no records, the method returns here. The finally block still hides the
                    // progress dialog, but refreshData never runs, so no pages, PDF or share
                    // dialog appear.
                    if (recordList == null || recordList.size() == 0) {
                        return;
                    }
                    if(recordList.size()>0) {
                        // The report's time span is taken from the first and last records in the
                        // order they were loaded.
                        mReportInfo.startTime = recordList.get(0).createTime;
                        mReportInfo.endTime = recordList.get(recordList.size()-1).createTime;
                    }

                    String xlsFilePath = mReportTable.getFilePath_excel(fileName);
                    // The Excel file is written from the full record list before any page view is
                    // built. genPdfAndExport later hands this same path to the share dialog.
                    new ExcelCreator_remote(the, recordList,mReportInfo.mMeasureParam.plateMode, xlsFilePath, 0).genExcel();

                    DataPageView_remote mDataView = null;
                    List<PageDataBean> dataList = null;
                    List<RecordBean> recordPageList = null;
                    for (int i = 0, size = recordList.size(); i < size; i++) {
                        RecordBean mRecord = recordList.get(i);
                        // start a new page every 600 rows
                        if (i % 600 == 0) {
                            dataList = new ArrayList<>();
                            recordPageList = new ArrayList<>();

                            mDataView = new DataPageView_remote(the, the);
                            mDataView.setPlateMode(mReportInfo.mMeasureParam.plateMode);
                            // Rows are appended to dataList after this call. The view shows them
                            // only when refreshData calls notifyDataChange.
                            mDataView.setData(dataList);

                            pageList.add(mDataView);
                        }

                        //add

                        int[] timeArr = TimeUtil.date2StringArr(new Date(mRecord.createTime));
                        // Builds year/month/day hour:minute:second. Every part after the year goes
                        // through TimeUtil.gen2CharMode.
                        String timeStr = timeArr[0] + "/" + TimeUtil.gen2CharMode(timeArr[1]) + "/" + TimeUtil.gen2CharMode(timeArr[2]) + " " + TimeUtil.gen2CharMode(timeArr[3]) + ":" + TimeUtil.gen2CharMode(timeArr[4]) + ":" + TimeUtil.gen2CharMode(timeArr[5]);

                        // The list is read by position: indices 0–3 are the left side's pressure
                        // and three temperatures, and 4–7 are the right side's. It must hold at
                        // least 8 values.
                        List<Float> showValue = DisplayUtil.calDisplayValue_float(the, mRecord);

                        PageDataBean mBean = new PageDataBean();
                        // The row number counts across all pages and starts at 0, so the first row
                        // of page two gets 600.
                        mBean.num = i;
                        mBean.timeStr = timeStr;
                        mBean.refType = "--";

                        // A refrigerant type missing from refFileMap keeps the "--" placeholder.
                        RefrigerantBean mRefrigerantBean = mRefrigerantData.refFileMap.get(mRecord.refType);
                        if (mRefrigerantBean != null) {
                            mBean.refType = mRefrigerantBean.ref_name;
                        }

                        mBean.pressType_left = PressureType.getName(mRecord.pressType_left) + "";
                        mBean.press_left = showValue.get(0) + "";
                        mBean.preHot_left = showValue.get(1) + "";
                        mBean.evaHot_left = showValue.get(2) + "";
                        mBean.superHot_left = showValue.get(3) + "";

                        mBean.pressType_right = PressureType.getName(mRecord.pressType_right) + "";
                        mBean.press_right = showValue.get(4) + "";
                        mBean.preHot_right = showValue.get(5) + "";
                        mBean.evaHot_right = showValue.get(6) + "";
                        mBean.superHot_right = showValue.get(7) + "";

                        recordPageList.add(mRecord);
                        dataList.add(mBean);
                    }

                    // Called once, after every page has been built, so the UI thread sees the
                    // complete pageList.
                    refreshData();

                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    showProgressDialog(false, "...");
                }
            }
        }).start();
    }

    /**
     * Written by loadData on the worker thread and read by refreshData on the UI thread.
     */
    ReportInfo mReportInfo;

    private void refreshData() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    mReportPanel.setData(mReportInfo);
                    for (DataPageView_remote aView : pageList) {
                        lay_data.addView(aView.getRoot());
                        aView.notifyDataChange();
                    }

                    // Export starts automatically as soon as the views are attached, without
                    // waiting for the user.
                    genPdfAndExport(false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Renders the header panel and every page into one PDF on a background thread. A share dialog
     * is shown only if generation succeeds. When needHideReportView is true, the activity finishes
     * in the finally block, even if generation failed.
     */
    private void genPdfAndExport(boolean needHideReportView) {
        showProgressDialog(true, "");

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // This one-second pause runs after refreshData has added the views on the UI
                    // thread, before they are passed to generatePdf.
                    Thread.sleep(1000);
                    String moduleDir = FileUtil_App.getModuleDir(the);
                    ReportTable mReportTable = new ReportTable(the, moduleDir);
                    String fileName = mFolderObj.name;
                    String fileName_pdf = mReportTable.getFilePath_pdf(fileName);
                    String fileName_excel = mReportTable.getFilePath_excel(fileName);

                    List<View> vList = new ArrayList<>();
                    // The header panel goes first, so it comes before the data pages in the PDF.
                    vList.add(mReportPanel.getRoot());
                    for (DataPageView_remote aView : pageList) {
                        vList.add(aView.getRoot());
                    }
                    boolean re = ReportUtil.generatePdf(vList, fileName_pdf);
                    if(re){
                        showShareDialog(fileName,fileName_pdf,fileName_excel);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    showProgressDialog(false, "");
                    // Every shown caller passes false, so the activity stays open and the share
                    // dialog decides when it closes.
                    if(needHideReportView)
                        finish();
                }
            }
        }).start();
    }

    /**
     * Can be called from the worker thread in genPdfAndExport, so the dialog is built inside a
     * Runnable posted to lay_root.
     */
    private void showShareDialog(String titleStr,String pdf_filePath,String excel_filePath){
        RelativeLayout mRoot = findViewById(R.id.lay_root);
        mRoot.post(new Runnable() {
            @Override
            public void run() {
                ExpDataTypeDialog mExpDataTypeDialog = new ExpDataTypeDialog(the,the);
                mExpDataTypeDialog.setTxt_msg(titleStr,"");
                mExpDataTypeDialog.setFilePath(pdf_filePath,excel_filePath);
                mExpDataTypeDialog.setRoot_Outer(mRoot);
                mExpDataTypeDialog.setMyListener(new ExpDataTypeDialog.MyListener() {
                    @Override
                    public void onClick_blank() {
                        // Tapping outside the dialog and pressing back both close the whole report
                        // activity.
                        finish();
                    }

                    @Override
                    public void onClick_back() {
                        finish();
                    }
                });
                // The dialog's root fills lay_root (MATCH_PARENT on both sides) and is drawn over
                // the report views.
                mRoot.addView(mExpDataTypeDialog.getRoot(),-1,-1);
            }
        });
    }

}
