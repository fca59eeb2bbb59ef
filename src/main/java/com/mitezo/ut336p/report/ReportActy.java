/*
 * Shows a saved measurement report for one folder and exports it as a PDF, writing an Excel file
 * along the way. onCreate decodes the folder from the intent's JSON and builds the title bar and
 * the summary panel. loadData then reads the folder's info, record and comment files on a worker
 * thread, writes the Excel file and splits the records into 60-row page views. refreshData
 * attaches those pages on the UI thread and calls genPdfAndExport, which renders the summary and
 * every page into one PDF. When the folder's openType is RepOpenTYPE_genPdfClose the activity
 * exports without a share dialog and then finishes; otherwise a share dialog is offered.
 */
package com.mitezo.ut336p.report;

import android.content.res.ColorStateList;
import android.graphics.Color;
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
import com.mitezo.common.util.LayoutUtil;
import com.mitezo.common.util.TimeUtil;
import com.mitezo.common.widget.ComClickListener;
import com.mitezo.common.widget.ComTitleBar;
import com.mitezo.folder.ReportTable;
import com.mitezo.folder.bean.FolderObj;
import com.mitezo.ut336p.R;
import com.mitezo.ut336p.bean.PageDataBean;
import com.mitezo.ut336p.bean.PlateMode;
import com.mitezo.ut336p.bean.RecordBean;
import com.mitezo.ut336p.bean.ReportInfo;
import com.mitezo.ut336p.bean.ReportInfo_Comment;
import com.mitezo.ut336p.home.AlarmHelper;
import com.mitezo.ut336p.util.DisplayUtil;
import com.mitezo.ut336p.util.FileUtil_App;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

public class ReportActy extends BaseActivity {
    LinearLayout lay_title,lay_repInfo,lay_data   ;
    ComTitleBar  mComTitleBar;
    FolderObj   mFolderObj ;
    /**
     * Parsed from the folder's info file inside loadData, then given start and end times and the
     * comment before refreshData shows it; it stays null until that parse runs.
     */
    ReportInfo  mReportInfo ;
    ReportPanel  mReportPanel;
    /**
     * Data page views in display order, filled only by loadData's worker thread, attached to
     * lay_data by refreshData and rendered after the summary panel by genPdfAndExport.
     */
    List<DataPageView_Base> pageList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The folder arrives as JSON under FolderObj.ObjKey; a missing extra makes Gson return
        // null, so the title keeps its default text and loadData returns at once.
        String folder = getIntent().getStringExtra(FolderObj.ObjKey);
        mFolderObj = new Gson().fromJson(folder, FolderObj.class);
        View root = View.inflate(this, R.layout.ut336p_rep_acty, null);
        this.setContentView(root);
        DisplayUtils.setOnApplyWindowInsetsListener_SysStatusBars(root);
        root.setBackgroundColor(Color.parseColor("#8E898C"));
        lay_title= findViewById(R.id.lay_title);
        lay_repInfo= findViewById(R.id.lay_repInfo);
        lay_data = findViewById(R.id.lay_data);
        initTitle();
        // The panel must exist before loadData starts, because the loading thread ends in
        // refreshData, which fills mReportPanel.
        initReportPanel();
        loadData(mFolderObj);
    }

    private void initTitle() {
        mComTitleBar = new ComTitleBar(this) ;
        lay_title.addView(mComTitleBar.getRoot(), LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT) ;
        if(mFolderObj != null){
            mComTitleBar.setTitle(mFolderObj.name);
        }
        mComTitleBar.setTextColor(getColor(R.color.ut336p_txtColor_title)) ;
        mComTitleBar.getRoot().setBackgroundColor(getColor(R.color.ut336p_bodyPanel)) ;
        mComTitleBar.getBtn_back().setVisibility(View.VISIBLE);
        mComTitleBar.getBtn_back().setBackground(getDrawable(com.mitezo.common.R.drawable.com_ic_back));
        mComTitleBar.getBtn_back().setOnClickListener(new ComClickListener() {
            @Override
            protected void onSingleClick(View v) {
                finish();
            }

            @Override
            protected void onFastClick(View v) {

            }
        });
        mComTitleBar.getBtn_right().setVisibility(View.VISIBLE);
        mComTitleBar.getBtn_right().setText("");
        mComTitleBar.getBtn_right().setBackground(getDrawable(R.drawable.ut336p_ic_export));
        // Manual export passes false, so a successful PDF opens the share dialog and the screen
        // stays open afterwards.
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
        mReportPanel = new ReportPanel(this,this) ;
        lay_repInfo.addView(mReportPanel.getRoot());
    }

    private void loadData(FolderObj folderObj){
        if(folderObj == null) return ;
        // The dialog is hidden by the worker's finally block, which also runs on the early return
        // for an empty record list.
        showProgressDialog(true,"") ;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // 加载数据
                    String folderName = folderObj.name ;
                    ReportTable mReportTable = new ReportTable(ReportActy.this,FileUtil_App.getModuleDir(ReportActy.this));
                    String filePathInfo = mReportTable.getFilePath_info(folderName);
                    String message = FileUtil.readFileContend(filePathInfo) ;
                    Gson gson = new Gson();
                    mReportInfo = gson.fromJson(message, ReportInfo.class) ;

                    // - 读本地记录的数据
                    String filePath_data = mReportTable.getFilePath_datas(folderName) ;
                    LinkedList<RecordBean> dataList = ReportUtil.loadData(filePath_data);
                    // With no records nothing is shown; in the auto-export mode the activity
                    // closes itself instead of showing an empty report.
                    if (dataList == null || dataList.size() == 0) {
                        if (mFolderObj.openType == FolderObj.RepOpenTYPE_genPdfClose) finish();
                        return ;
                    }
                    if(dataList.size() > 0) {
                        // Records come back in stored order, so the first and last createTime
                        // become the report's start and end times.
                        mReportInfo.startTime = dataList.get(0).createTime ;
                        mReportInfo.endTime = dataList.get(dataList.size()-1).createTime ;
                    }

                    String filePathRemark = mReportTable.getFilePath_commentObj(folderName);
                    String strRemark = FileUtil.readFileContend(filePathRemark);
                    Log.e("xx", ">>>>>>>>>>>>>>loadDataRemark:" + strRemark+"_"+filePathRemark);
                    if (!TextUtils.isEmpty(strRemark)) {
                        try {
                            ReportInfo_Comment reportInfo_Comment = gson.fromJson(strRemark, ReportInfo_Comment.class) ;
                            mReportInfo.mReportInfo_Comment = reportInfo_Comment ;
                            // - 获取音频文件记录下来的路径
                            String oldPath_Video = reportInfo_Comment.filePath_Video;
                            // -- 判断是否存在
                            boolean oldPathHadExit = FileUtil.checkFileExit(oldPath_Video) ;
                            // When the recorded audio path is gone, a new name such as
                            // <reportPath>/<currentMillis>.m4a is set on the in-memory comment
                            // only; this code does not write the comment file back.
                            if(!oldPathHadExit){
                                // - 若不存在，则再次拼接
                                String videoPath = mReportTable.getReportPath(folderName)+ File.separator + System.currentTimeMillis()+".m4a" ;
                                reportInfo_Comment.filePath_Video =videoPath ;
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }

                    // 导出Excle
                    String path_excel = mReportTable.getFilePath_excel(folderName);
                    // The Excel file is written from the full record list before pagination, using
                    // the plate mode from the measurement parameters.
                    new ExcelCreator(ReportActy.this,dataList,mReportInfo.mMeasureParam.plateMode,path_excel,0).genExcel();

                    List<PageDataBean> listPage = null;
                    List<RecordBean> listData = new ArrayList<>();
                    for (int i = 0; i < dataList.size(); i++) {
                        RecordBean recordBean = dataList.get(i);
                        int plateMode = mReportInfo.mMeasureParam.plateMode;
                        int pressType = recordBean.pressType_left;

                        // 每60条数据新建一页
                        if ((i % 60) == 0) {
                            listPage = new ArrayList<>();
                            listData = new ArrayList<>();

                            DataPageView_Base dataPageView_base = null;
                            // Double plate mode gets the two-sided page layout; the pressType of
                            // the record that opens a page applies to the whole page.
                            if (plateMode == PlateMode.T_Double) {
                                dataPageView_base = new DataPageView_Double(ReportActy.this,ReportActy.this);
                            } else {
                                dataPageView_base = new DataPageView_Single(ReportActy.this,ReportActy.this);
                            }
                            dataPageView_base.setPlateMode(plateMode, pressType);
                            // listPage is handed to the page while still empty and rows are
                            // appended afterwards, so the page only shows them if it keeps this
                            // same list; notifyDataChange in refreshData redraws it.
                            dataPageView_base.setData(listPage);
                            pageList.add(dataPageView_base);
                        }

                        int stampArr[] = TimeUtil.date2StringArr(new Date(recordBean.createTime));
                        // Joins the six fields from TimeUtil.date2StringArr as year/month/day
                        // hour:minute:second, passing the last five through TimeUtil.gen2CharMode.
                        String timeStamp = stampArr[0] + "/" + TimeUtil.gen2CharMode(stampArr[1])+ "/" + TimeUtil.gen2CharMode(stampArr[2])
                                + " " + TimeUtil.gen2CharMode(stampArr[3]) + ":" + TimeUtil.gen2CharMode(stampArr[4]) + ":" + TimeUtil.gen2CharMode(stampArr[5]);
                        List<String> values = DisplayUtil.calDisplayValue_NoUnit(ReportActy.this, recordBean);
                        PageDataBean dataBean = new PageDataBean();
                        // Row numbers are 1-based and run across pages, so record i = 60 is row
                        // 61, the first row of page two.
                        dataBean.num = (i + 1);
                        dataBean.timeStr = timeStamp;
                        dataBean.onWork_left = recordBean.onWork_left;
                        dataBean.onWork_right = recordBean.onWork_right;

                        // - 左侧温压
                        dataBean.press_left = ""+values.get(0);
                        dataBean.evaHot_left = ""+values.get(1);
                        dataBean.preHot_left = ""+values.get(2);
                        dataBean.superHot_left = ""+values.get(3);
                        // - 右侧温压
                        dataBean.press_right = ""+values.get(4);
                        dataBean.evaHot_right = ""+values.get(5);
                        dataBean.preHot_right = ""+values.get(6);
                        dataBean.superHot_right = ""+values.get(7);

                        // - 报警状态
                        AlarmHelper.checkAlarm(recordBean,mReportInfo.mMeasureParam) ;
                        dataBean.alarmed_press_left = recordBean.alarmed_press_left ;
                        dataBean.alarmed_hot_left = recordBean.alarmed_hot_left ;
                        dataBean.alarmed_press_right = recordBean.alarmed_press_right ;
                        dataBean.alarmed_hot_right = recordBean.alarmed_hot_right ;

                        listData.add(recordBean);
                        listPage.add(dataBean);
                        if (((i + 1) % 60) == 0) { }
                    }
                    // Called only after every page has been built, so the UI thread sees the
                    // complete pageList.
                    refreshData();
                } catch (Exception e) {
                    e.printStackTrace();
                    // On any loading failure the auto-export mode closes the activity rather than
                    // leaving an empty screen.
                    if (mFolderObj.openType == FolderObj.RepOpenTYPE_genPdfClose) finish();
                } finally {
                    showProgressDialog(false, "...");
                }

            }
        }).start();
    }
    private void refreshData() {
        // The views are added here on the UI thread, because the caller runs on the loading
        // thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    mReportPanel.setData(mReportInfo) ;
                    for(DataPageView_Base base:pageList){
                        lay_data.addView(base.getRoot());
                        base.notifyDataChange();
                    }
                    boolean isOpenAuto = mFolderObj.openType == FolderObj.RepOpenTYPE_genPdfClose ;
                    // Export starts right after the pages are attached; in auto mode this is also
                    // how the activity closes itself.
                    genPdfAndExport(isOpenAuto);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    private void genPdfAndExport(boolean isOpenAuto){
        showProgressDialog(true,"") ;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try{
                    // One-second pause before the views are rendered into the PDF.
                    Thread.sleep(1000);
                    String repHomeDir = FileUtil_App.getModuleDir(ReportActy.this);
                    ReportTable mReportTable = new ReportTable(ReportActy.this,repHomeDir) ;
                    String folderName = mFolderObj.name ;
                    String path_export_pdf = mReportTable.getFilePath_pdf(folderName) ;
                    String path_export_excel = mReportTable.getFilePath_excel(folderName) ;
                    // 生成PDF
                    List<View> repViewList = new ArrayList<>();
                    repViewList.add(mReportPanel.getRoot());
                    for(DataPageView_Base base:pageList){
                        repViewList.add(base.getRoot()) ;
                    }
                    boolean exportSuccess = ReportUtil.generatePdf(repViewList,path_export_pdf) ;
                    // The share dialog appears only when the PDF was written and the export was
                    // started by hand.
                    if(exportSuccess && !isOpenAuto) {
                        showShareDialog(folderName,path_export_pdf,path_export_excel);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }finally {
                    showProgressDialog(false, "");
                    // Auto mode finishes the activity whether or not the PDF succeeded.
                    if(isOpenAuto){
                        finish();
                    }
                }
            }
        }).start();
    }

    private void showShareDialog(String titleMsg,String filePath_pdf,String filePath_excel) {
        RelativeLayout parent = findViewById(R.id.lay_root);
        // post runs the dialog setup on the UI thread, because this method is called from the
        // export thread.
        parent.post(new Runnable() {
            @Override
            public void run() {
                ExpDataTypeDialog expDataTypeDialog = new ExpDataTypeDialog(ReportActy.this,ReportActy.this) ;
                expDataTypeDialog.setTxt_msg(titleMsg,"") ;
                expDataTypeDialog.setFilePath(filePath_pdf,filePath_excel) ;
                expDataTypeDialog.setRoot_Outer(parent);
                expDataTypeDialog.setMyListener(new ExpDataTypeDialog.MyListener() {
                    @Override
                    public void onClick_blank() {
                        // Tapping outside the dialog removes only the overlay and keeps the report
                        // open.
                        LayoutUtil.removeView(expDataTypeDialog.getRoot());
                    }

                    @Override
                    public void onClick_back() {
                        finish();
                    }
                });
                // -1, -1 are MATCH_PARENT for both sides, so the overlay covers the whole root
                // layout.
                parent.addView(expDataTypeDialog.getRoot(), -1, -1);
            }
        });
    }


}
