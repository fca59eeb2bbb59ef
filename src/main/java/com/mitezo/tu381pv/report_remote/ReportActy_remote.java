/*
 * Shows a saved measurement report for a folder passed in the launching intent, renders it to a
 * PDF and then offers the export. onCreate decodes the folder from JSON and builds the title bar
 * and the report panel. loadData then reads the report's info, records and comment files on a
 * background thread, writes an Excel file, and splits the records into page views of 50 rows.
 * refreshData attaches the panel and the pages on the UI thread and starts genPdfAndExport. That
 * method renders the panel and then each page into a PDF on another thread, and either finishes
 * the screen or shows the share dialog.
 */
package com.mitezo.tu381pv.report_remote;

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
import com.mitezo.tu381pv.report.ExpDataTypeDialog;
import com.mitezo.tu381pv.report.ReportActy;
import com.mitezo.tu381pv.report.ReportUtil;
import com.mitezo.tu381pv.util.DisplayUtil;
import com.mitezo.tu381pv.util.FileUtil_App;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class ReportActy_remote extends BaseActivity {
    LinearLayout lay_title,lay_repInfo,lay_data;
    ComTitleBar mComTitleBar;
    FolderObj mFolderObj;
    ReportPanel_remote mReportPanel;

    ReportInfo mReportInfo;
    /**
     * Holds one view per 50 records, in record order; it is filled on the loading thread and read
     * by refreshData and genPdfAndExport, so PDF page order follows this list.
     */
    List<DataPageView_remote> pageList = new ArrayList<>();

    /**
     * When this equals ReportActy.OpenType_GenPdfOnly, the screen closes after PDF generation, or
     * after a failed load, instead of showing the export dialog.
     */
    int openType = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        openType = getIntent().getIntExtra(ReportActy.OpenTypeKey, 0);
        String folderStr = getIntent().getStringExtra(FolderObj.ObjKey);
        // A missing extra gives a null folder, in which case initTitle sets no title and loadData
        // returns without loading anything.
        mFolderObj = new Gson().fromJson(folderStr, FolderObj.class);
        View rootView = View.inflate(this,R.layout.ut381pv_rep_acty,null);
        setContentView(rootView);
        lay_title = this.findViewById(R.id.lay_title);
        lay_repInfo = this.findViewById(R.id.lay_repInfo);
        lay_data = this.findViewById(R.id.lay_data);
        initTitle();
        initReportPanel();
        // The title bar and the panel must exist before loading starts, because refreshData and
        // genPdfAndExport use mReportPanel.
        loadData(mFolderObj);
        DisplayUtils.setOnApplyWindowInsetsListener_SysStatusBars(rootView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The static ReportActy.genPdfOnlyName is cleared only on a real finish, not on a destroy
        // that will be recreated, and only when it names this folder.
        if(isFinishing()&&mFolderObj!=null&&mFolderObj.name.equals(ReportActy.genPdfOnlyName)){
            ReportActy.genPdfOnlyName = null;
        }
    }

    private void initTitle(){
        mComTitleBar = new ComTitleBar(the);
        lay_title.addView(mComTitleBar.getRoot(),-1,-1);
        if(mFolderObj!=null){
            mComTitleBar.setTitle(mFolderObj.name);
        }
        // style
        mComTitleBar.setTextColor( the.getColor(R.color.ut381pv_txtColor_title));
        mComTitleBar.getRoot().setBackgroundColor(the.getColor(R.color.ut381pv_bodyPanel));
        // back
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
        // export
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

    private void initReportPanel(){
        mReportPanel = new ReportPanel_remote(the,the);
        lay_repInfo.addView(mReportPanel.getRoot());
    }

    private void loadData(FolderObj folder){
         if(folder==null){
             return;
         }
         // The finally block at the end hides this dialog on every exit path, including the early
         // return for an empty record list and any exception.
         showProgressDialog(true,"");
        new Thread(new Runnable() {
            @Override
            public void run() {
                try{
                    String folderName = folder.name;
                    String moduleDir = FileUtil_App.getModuleDir(the);
                    ReportTable mReportTable = new ReportTable(the,moduleDir);
                    String filePath_info = mReportTable.getFilePath_info(folderName);
                    String infoContend = FileUtil.readFileContend(filePath_info);
                    mReportInfo = new Gson().fromJson(infoContend, ReportInfo.class);
                    String fileName_datas = mReportTable.getFilePath_datas(folderName);
                    LinkedList<RecordBean> recordList = ReportUtil.loadData(fileName_datas);
                    // With no records the thread returns before building pages or calling
                    // refreshData, so no PDF is produced and the panel stays empty.
                    if(recordList==null||recordList.size()==0){
                        return;
                    }
                    if(recordList.size()>0){
                        //总记录信息
                        mReportInfo.startTime = recordList.get(0).createTime;
                        mReportInfo.endTime = recordList.get(recordList.size()-1).createTime;
                    }
                    //remark
                    {
                        String fileName_remarkObj = mReportTable.getFilePath_commentObj(folderName);
                        String remarkJsonStr = FileUtil.readFileContend(fileName_remarkObj);
                        Log.e("xx",">>>>>>>>>>>>>>loadDataRemark:"+remarkJsonStr+"_"+fileName_remarkObj);
                        Gson gson = new Gson();
                        if(!TextUtils.isEmpty(remarkJsonStr)){
                            try{
                                ReportInfo_Comment remarkObj = gson.fromJson(remarkJsonStr, ReportInfo_Comment.class);
                                mReportInfo.mReportInfo_Comment =remarkObj;
                                //兼容文件不存在的问题
                                if(!FileUtil.checkFileExit(remarkObj.filePath_Video)){
                                    remarkObj.filePath_Video = mReportTable.getReportPath(folderName)+ File.separator+System.currentTimeMillis()+".m4a";
                                }
                            }catch (Exception ex){
                                ex.printStackTrace();
                            }
                        }
                    }
                    //生成excel，不展示
                    {
                        String fileName_excel = mReportTable.getFilePath_excel(folderName);
                        // The Excel file is written to disk here, before any page is built, and it
                        // is not shown on screen.
                        ExcelCreator_remote excelCreator_remote =  new ExcelCreator_remote(the,recordList,mReportInfo,fileName_excel,0);
                        excelCreator_remote.genExcel();
                    }
                    int rowIndexInPage = 0;
                    final int pageShow = 50;
                    List<PageDataBean> dataBeanList = null;
                    List<RecordBean> recordList1 = null;
                    int rowCount = recordList.size();
                    for(int rowIndex=0;rowIndex<rowCount;rowIndex++){
                        RecordBean recordBean= recordList.get(rowIndex);
                        // A new page starts at rows 0, 50, 100 and so on; for example 120 records
                        // give pages of 50, 50 and 20 rows. Each page's list is passed to its view
                        // first and filled by the rows that follow.
                        if(rowIndex%pageShow==0){
                            dataBeanList = new ArrayList<>();
                            recordList1 = new ArrayList<>();
                            DataPageView_remote pageView_remote = new DataPageView_remote(the,the);
                            pageView_remote.setData(dataBeanList);
                            pageList.add(pageView_remote);
                        }
                        Map<ValueKey,String> valueMap = DisplayUtil.calDisplayValue(the,recordBean,true);
                        PageDataBean pageDataBean = new PageDataBean();
                        // The row number is 1-based and counts across the whole report, so record
                        // index 50 becomes the first row of page two with num "51".
                        pageDataBean.num = ""+(rowIndex+1);
                        // Concatenating with "" turns a missing map entry into the text "null",
                        // while timeStr is taken as is and may be null.
                        pageDataBean.irrValue = ""+valueMap.get(ValueKey.VK_Irr);
                        pageDataBean.T1 = ""+valueMap.get(ValueKey.VK_T1);
                        pageDataBean.T2 = ""+valueMap.get(ValueKey.VK_T2);
                        pageDataBean.compass = ""+valueMap.get(ValueKey.VK_Compass);
                        pageDataBean.angle = ""+valueMap.get(ValueKey.VK_Angle);
                        pageDataBean.timeStr = valueMap.get(ValueKey.VK_Time);

                        recordList1.add(recordBean);
                        dataBeanList.add(pageDataBean);
                        rowIndexInPage = (rowIndex+1)%pageShow;
                    }
                    refreshData();
                }catch (Exception ex){
                    ex.printStackTrace();
                    // In PDF-only mode a failed load closes the screen, because there is nothing
                    // to render.
                    if(openType==ReportActy.OpenType_GenPdfOnly){
                        finish();
                    }
                }finally {
                    showProgressDialog(false,"...");
                }
            }
        }).start();
    }

    private void refreshData(){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try{
                    // This must run on the UI thread because it adds views. The PDF export starts
                    // only after the panel has its data and every page has been attached.
                    mReportPanel.setData(mReportInfo);
                    for(DataPageView_remote subV:pageList){
                        lay_data.addView(subV.getRoot());
                        subV.notifyDataChange();
                    }
                    genPdfAndExport(false);
                }catch (Exception ex){
                    ex.printStackTrace();
                }
            }
        });
    }

    private void genPdfAndExport(boolean hideReportView){
        showProgressDialog(true,"");
        new Thread(new Runnable() {
            @Override
            public void run() {
                try{
                    // Waits one second after the views were attached before they are read for
                    // rendering.
                    Thread.sleep(1000);
                    String moduleDir = FileUtil_App.getModuleDir(the);
                    ReportTable mReportTable = new ReportTable(the,moduleDir);
                    String folderName = mFolderObj.name;
                    String pdfFileName = mReportTable.getFilePath_pdf(folderName);
                    String excelFileName = mReportTable.getFilePath_excel(folderName);
                    // The PDF holds the info panel first and then each data page in pageList
                    // order.
                    List<View> subV = new ArrayList<>();
                    //info
                    subV.add(mReportPanel.getRoot());
                    //data list
                    for(DataPageView_remote subView:pageList){subV.add(subView.getRoot());}

                    boolean genSuc = ReportUtil.generatePdf( subV,pdfFileName);
                    // In PDF-only mode the screen finishes whether or not generation succeeded,
                    // and the share dialog is never shown.
                    if(openType==ReportActy.OpenType_GenPdfOnly){
                        showProgressDialog(false,"");
                        finish();
                        return;
                    }
                    if(genSuc){
                        // The share dialog appears only when the PDF was written; a failure leaves
                        // the screen open with no dialog.
                        showShareDialog(folderName,pdfFileName,excelFileName);
                    }
                }catch (Exception ex){
                    ex.printStackTrace();
                }finally {
                    showProgressDialog(false,"");
                    // Both callers pass false, so this finish does not run from them.
                    if(hideReportView) {
                        finish();
                    }
                }
            }
        }).start();
    }

    private void showShareDialog(String title,String filePDF,String filePath_excel){
        RelativeLayout parent = findViewById(R.id.lay_root);
        // This is called from a worker thread, so the dialog is built and added through post on
        // the root layout, which runs it on the UI thread.
        parent.post(new Runnable() {
            @Override
            public void run() {
                ExpDataTypeDialog expDataTypeDialog = new ExpDataTypeDialog(the,the);
                expDataTypeDialog.setTxt_msg(title,"");
                expDataTypeDialog.setFilePath(filePDF,filePath_excel);
                expDataTypeDialog.setRoot_Outer(parent);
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
                parent.addView(expDataTypeDialog.getRoot(),-1,-1);
            }
        });
    }
}
