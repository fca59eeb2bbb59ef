/*
 * Shows a stored report as a preview and turns it into PDF and Excel files. onCreate reads a
 * FolderObj from the intent as JSON and builds the title bar and the ReportPanel_remote. loadData
 * then runs on a worker thread: it reads the report info, the records and the comment, writes the
 * Excel file and splits the records into DataPageView_remote pages of 60. refreshData attaches the
 * panel and pages on the UI thread and calls genPdfAndExport, which renders them to a PDF on
 * another thread. mReportInfo and pageList are filled by the worker before refreshData reads them.
 * In RepOpenTYPE_genPdfClose mode the activity finishes itself once the PDF step ends, and no
 * share dialog is shown.
 */
package com.mitezo.ut336p.report_remote;

import android.content.Intent;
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
import com.mitezo.ut336p.bean.PressureType;
import com.mitezo.ut336p.bean.RecordBean;
import com.mitezo.ut336p.bean.RefrigerantBean;
import com.mitezo.ut336p.bean.RefrigerantData;
import com.mitezo.ut336p.bean.ReportInfo;
import com.mitezo.ut336p.bean.ReportInfo_Comment;
import com.mitezo.ut336p.config.Config_OL;
import com.mitezo.ut336p.config.ModuleConfig;
import com.mitezo.ut336p.report.ExpDataTypeDialog;
import com.mitezo.ut336p.report.ReportUtil;
import com.mitezo.ut336p.util.DisplayUtil;
import com.mitezo.ut336p.util.FileUtil_App;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

/**
 * 预览页面
 */
public class ReportActy_remote extends BaseActivity {

    LinearLayout lay_title, lay_repInfo, lay_data;
    ComTitleBar mComTitleBar;
    ReportPanel_remote mReportPanel;
    FolderObj mFolderObj;
    ReportInfo mReportInfo;
    /**
     * Filled only by loadData's worker thread and read afterwards by refreshData and
     * genPdfAndExport; pages are appended in order, so the PDF follows record order.
     */
    List<DataPageView_remote> pageList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // The FolderObj travels as JSON; if the extra is missing, Gson yields null and loadData
        // returns at once, so the preview stays empty.
        String objStr = intent.getStringExtra(FolderObj.ObjKey);
        mFolderObj = new Gson().fromJson(objStr, FolderObj.class);

        View rootView = View.inflate(this, R.layout.ut336p_rep_acty, null);
        setContentView(rootView);
        DisplayUtils.setOnApplyWindowInsetsListener_SysStatusBars(rootView);
        rootView.setBackgroundColor(Color.parseColor("#8E898C"));
        lay_title = findViewById(R.id.lay_title);
        lay_repInfo = findViewById(R.id.lay_repInfo);
        lay_data = findViewById(R.id.lay_data);

        // initTitle and initReportPanel must run before loadData, because the worker ends in
        // refreshData, which fills mReportPanel and lay_data.
        initTitle();
        initReportPanel();

        loadData(mFolderObj);
    }

    private void initTitle() {
        mComTitleBar = new ComTitleBar(this.the);
        lay_title.addView(mComTitleBar.getRoot(), -1, -1);
        // The title comes from the folder name; with no FolderObj the bar keeps its default text.
        if (mFolderObj != null) {
            mComTitleBar.setTitle(mFolderObj.name);
        }
        mComTitleBar.setTextColor(this.the.getColor(R.color.ut336p_txtColor_title));
        mComTitleBar.getRoot().setBackgroundColor(this.the.getColor(R.color.ut336p_bodyPanel));
        mComTitleBar.getBtn_back().setVisibility(View.VISIBLE);
        mComTitleBar.getBtn_back().setBackground(this.the.getDrawable(com.mitezo.common.R.drawable.com_ic_back));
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
        mComTitleBar.getBtn_right().setBackground(this.the.getDrawable(R.drawable.ut336p_ic_export));
        // The right button regenerates the PDF from the views already shown and then offers the
        // share dialog, since closeView is false here.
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
        mReportPanel = new ReportPanel_remote(this.the, this.the);
        lay_repInfo.addView(mReportPanel.getRoot());
    }

    /**
     * [线程] 加载数据
     *
     * @param folderObj
     */
    private void loadData(FolderObj folderObj) {
        if (folderObj == null) {
            return;
        }
        // The dialog is closed in the finally block below, so it is hidden on every exit path,
        // including the early return when there are no records.
        showProgressDialog(true, "");
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    RefrigerantData refData = ModuleConfig.get_RefrigerantData(the);
                    String reportName = folderObj.name;
                    ReportTable reportTable = new ReportTable(the, FileUtil_App.getModuleDir(the));

                    //1. 加载info
                    String filePath = reportTable.getFilePath_info(reportName);
                    String reportInfoStr = FileUtil.readFileContend(filePath);
                    Gson gson = new Gson();
                    ReportInfo reportInfo = gson.fromJson(reportInfoStr, ReportInfo.class);
                    mReportInfo = reportInfo;
                    //2.加载记录数据
                    LinkedList<RecordBean> recordBeans = ReportUtil.loadData(reportTable.getFilePath_datas(reportName));
                    // With no records there is nothing to page or render, so refreshData is
                    // skipped; in RepOpenTYPE_genPdfClose mode the activity closes instead of
                    // showing an empty preview.
                    if ((recordBeans == null) || (recordBeans.size() == 0)) {
                        if (mFolderObj.openType == FolderObj.RepOpenTYPE_genPdfClose) finish();
                        return;
                    }
                    // The report time range comes from the first and last entries of the list, in
                    // list order.
                    if (recordBeans.size() > 0) {
                        reportInfo.startTime = recordBeans.get(0).createTime;
                        reportInfo.endTime = recordBeans.get(recordBeans.size() - 1).createTime;
                    }

                    //3.显示评论
                    filePath = reportTable.getFilePath_commentObj(reportName);
                    String loadDataRemark = FileUtil.readFileContend(filePath);
                    Log.e("xx", ">>>>>>>>>>>>>>loadDataRemark:" + loadDataRemark + "_" + filePath);
                    // A missing or unparseable comment file leaves mReportInfo_Comment unset;
                    // parse errors are caught here so the rest of the report still loads.
                    if (!TextUtils.isEmpty(loadDataRemark)) {
                        try {
                            ReportInfo_Comment repComment = gson.fromJson(loadDataRemark, ReportInfo_Comment.class);
                            reportInfo.mReportInfo_Comment = repComment;
                            boolean exit = FileUtil.checkFileExit(repComment.filePath_Video);
                            // When the recorded audio file no longer exists, a new in-memory path
                            // is assigned: the report folder, a separator, the current millis,
                            // then ".m4a".
                            if (!exit) {
                                String reportPath = reportTable.getReportPath(reportName);
                                repComment.filePath_Video = reportPath + File.separator + System.currentTimeMillis() + ".m4a";
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    //生成excel
                    filePath = reportTable.getFilePath_excel(reportName);
                    // The Excel file is written before any page is built, using the plate mode
                    // from the report's measurement parameters; genPdfAndExport later finds it by
                    // the same path.
                    ExcelCreator_remote excelCreator = new ExcelCreator_remote(the, recordBeans, mReportInfo.mMeasureParam.plateMode, filePath, 0);
                    excelCreator.genExcel();

                    //4.生成page
                    List<RecordBean> curPage = null;
                    List<PageDataBean> curPageData = null;
                    // Records are split 60 per page: a new page starts whenever i is a multiple of
                    // 60, so 125 records give pages of 60, 60 and 5, while num keeps counting
                    // across pages (the first row of page two is 61).
                    int pageSize = 60;
                    int count = recordBeans.size();
                    DataPageView_remote curPageView = null;
                    for (int i = 0; i < count; i++) {
                        RecordBean bean = recordBeans.get(i);
                        if (i % pageSize == 0) {
                            curPageData = new ArrayList<>();
                            curPage = new ArrayList<>();
                            curPageView = new DataPageView_remote(the, the);
                            curPageView.setData(curPageData);
                            pageList.add(curPageView);
                        }

                        //计算========================
                        int[] date2StringArr = TimeUtil.date2StringArr(new Date(bean.createTime));
                        // The six fields from date2StringArr are joined as year/month/day
                        // hour:minute:second, with every field after the year passed through
                        // gen2CharMode.
                        String time = date2StringArr[0] + "/" + TimeUtil.gen2CharMode(date2StringArr[1]) + "/" + TimeUtil.gen2CharMode(date2StringArr[2]) + " " + TimeUtil.gen2CharMode(date2StringArr[3]) + ":" + TimeUtil.gen2CharMode(date2StringArr[4]) + ":" + TimeUtil.gen2CharMode(date2StringArr[5]);

                        // results holds eight display strings per record: indices 0 to 3 fill the
                        // left side and 4 to 7 the right side, in the order pressure, evaporation,
                        // condensation, superheat.
                        List<String> results = DisplayUtil.calDisplayValue_NoUnit(the, bean);
                        PageDataBean pageDataBean = new PageDataBean();
                        pageDataBean.num = i + 1;
                        pageDataBean.timeStr = time;
                        // A refrigerant type not found in refFileMap keeps the placeholder "--".
                        pageDataBean.refType = "--";
                        RefrigerantBean refFile = refData.refFileMap.get(bean.refType);
                        if (refFile != null) {
                            pageDataBean.refType = refFile.ref_name;

                        }
                        //高压
                        pageDataBean.pressType_left = "" + PressureType.getName(the, bean.pressType_left);
                        pageDataBean.press_left = "" + results.get(0);
                        pageDataBean.preHot_left = "" + results.get(2);
                        pageDataBean.evaHot_left = "" + results.get(1);  //R	蒸发温度
                        pageDataBean.superHot_left = "" + results.get(3);  //过热	过冷
                        // On the left side only, a raw pressHot_left outside the Config_OL range
                        // replaces the computed condensation value with the matching over-limit
                        // label.
                        if (bean.pressHot_left < Config_OL.OL_Hot_Low) {
                            pageDataBean.preHot_left = Config_OL.OLName_Hot_Low;  //冷凝温度
                        } else if (bean.pressHot_left > Config_OL.OL_Hot_Height) {
                            pageDataBean.preHot_left = Config_OL.OLName_Hot_Height;
                        }

                        //低压
                        pageDataBean.pressType_right = "" + PressureType.getName(the, bean.pressType_right);
                        pageDataBean.press_right = "" + results.get(4);
                        pageDataBean.preHot_right = "" + results.get(6);
                        pageDataBean.evaHot_right = "" + results.get(5);
                        pageDataBean.superHot_right = "" + results.get(7);

                        //====================
                        //存储数据
                        curPage.add(bean);
                        curPageData.add(pageDataBean);
                    }
                    // This line is reached only after every record has been paged; an exception
                    // above skips it and, in RepOpenTYPE_genPdfClose mode, closes the activity.
                    refreshData();
                } catch (Exception e) {
                    e.printStackTrace();
                    if (mFolderObj.openType == FolderObj.RepOpenTYPE_genPdfClose) finish();
                } finally {
                    showProgressDialog(false, "...");
                }
            }
        }).start();
    }


    /**
     * [UI线程] 刷新数据到 dataPage
     */
    private void refreshData() {
        // Views are attached on the UI thread because this method is called from loadData's worker
        // thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The panel is filled and the pages are added before genPdfAndExport runs, so
                    // the views it captures already hold their data.
                    mReportPanel.setData(mReportInfo);
                    for (DataPageView_remote page : pageList) {
                        lay_data.addView(page.getRoot());
                        page.notifyDataChange();
                    }
                    // In normal mode this generates the PDF right away and then shows the share
                    // dialog; in RepOpenTYPE_genPdfClose mode it generates the PDF and closes.
                    boolean needExport = (mFolderObj.openType == FolderObj.RepOpenTYPE_genPdfClose);
                    //生成pdf
                    genPdfAndExport(needExport);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * [新的线程] [耗时] 生成pdf并导出 | 自动生成并关闭
     */
    private void genPdfAndExport(boolean closeView) {
        showProgressDialog(true, "");
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The one-second pause comes before the panel and the pages, attached just
                    // before by refreshData, are captured.
                    Thread.sleep(1000);
                    String moduleDir = FileUtil_App.getModuleDir(the);
                    ReportTable reportTable = new ReportTable(the, moduleDir);
                    String filePDF = reportTable.getFilePath_pdf(mFolderObj.name);
                    String file_excel = reportTable.getFilePath_excel(mFolderObj.name);

                    // The PDF pages follow this list: the report panel first, then each data page
                    // in order.
                    List<View> viewList = new ArrayList<>();
                    viewList.add(mReportPanel.getRoot());
                    for (DataPageView_remote page : pageList) {
                        viewList.add(page.getRoot());
                    }
                    //文件
                    boolean success = ReportUtil.generatePdf(viewList, filePDF);
                    // The share dialog is offered only when the PDF was written and closeView is
                    // false; on failure nothing is shown.
                    if (success) {
                        if (!closeView) {
                            //展示 export pdf, excel 菜单dialog
                            showShareDialog(mFolderObj.name, filePDF, file_excel);
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    showProgressDialog(false, "");
                    // Finishing in finally means the auto-generate mode closes even when PDF
                    // generation throws.
                    if (closeView) {
                        finish();
                    }
                }
            }
        }).start();
    }

    /**
     * Called from the export worker thread, so the dialog is built inside a post to lay_root,
     * which runs it on the UI thread.
     */
    private void showShareDialog(String titleMsg, String filePDF, String filePath_excel) {
        //逻辑处理
        RelativeLayout parent = (RelativeLayout) findViewById(R.id.lay_root);
        parent.post(new Runnable() {
            @Override
            public void run() {
                ExpDataTypeDialog expDataTypeDialog = new ExpDataTypeDialog(the, the);
                expDataTypeDialog.setTxt_msg(titleMsg, "");
                expDataTypeDialog.setFilePath(filePDF, filePath_excel);
                expDataTypeDialog.setRoot_Outer(parent);
                expDataTypeDialog.setMyListener(new ExpDataTypeDialog.MyListener() {
                    @Override
                    public void onClick_blank() {
                        // Tapping outside removes only the dialog and keeps the preview; back
                        // closes the whole activity.
                        LayoutUtil.removeView(expDataTypeDialog.getRoot());
                    }

                    @Override
                    public void onClick_back() {
                        finish();
                    }
                });
                parent.addView(expDataTypeDialog.getRoot(), -1, -1);
            }

        });
    }
}
