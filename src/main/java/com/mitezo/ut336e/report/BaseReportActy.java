/*
 * Loads one saved report, named by the FolderObj JSON in the launching intent, and shows it as a
 * header panel followed by fixed-size pages of rows; it can also turn that header and those pages
 * into a PDF to share. onCreate builds the title bar and header panel first, then loadData runs on
 * the io executor. loadData reads the report info, the comment object and the records, writes the
 * Excel file, and converts every record into a PageDataBean placed on a page of pageSize rows.
 * refreshData then fills the header and attaches the pages on the UI thread, and genPdfAndExport
 * captures them afterwards. Subclasses supply the page view, the header panel and any extra
 * per-row fields.
 */
package com.mitezo.ut336e.report;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.mitezo.common.BaseActivity;
import com.mitezo.common.util.DisplayUtils;
import com.mitezo.common.util.FileUtil;
import com.mitezo.common.util.MathUtil;
import com.mitezo.common.util.TimeUtil;
import com.mitezo.common.widget.ComClickListener;
import com.mitezo.common.widget.ComTitleBar;
import com.mitezo.folder.ReportTable;
import com.mitezo.folder.bean.FolderObj;
import com.mitezo.ut336e.R;
import com.mitezo.ut336e.bean.PageDataBean;
import com.mitezo.ut336e.bean.RecordBean;
import com.mitezo.ut336e.bean.ReportInfo;
import com.mitezo.ut336e.bean.ReportInfo_Comment;
import com.mitezo.ut336e.bean.ValueEffectType;
import com.mitezo.ut336e.config.ModuleConfig;
import com.mitezo.ut336e.language.LangKey;
import com.mitezo.ut336e.language.LangUtil_ut336e;
import com.mitezo.ut336e.util.AppExecutors;
import com.mitezo.ut336e.util.DisplayUtil;
import com.mitezo.ut336e.util.FileUtil_App;
import com.mitezo.ut336e.util.UnitTempUtils_336V;
import com.mitezo.ut336e.util.UnitUtil_Press;
import com.mitezo.ut336e.util.UnitUtils_Vacuo_336V;
import com.mitezo.ut336e.util.VacuumUtil;
import com.mitezo.ut336e.widget.BaseDataPageView;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

public abstract class BaseReportActy extends BaseActivity {

    ComTitleBar mComTitleBar;
    /**
     * Built by the subclass in initReportPanel; its root is always the first view captured into
     * the PDF, ahead of the data pages.
     */
    BaseReportPanel mReportPanel;

    LinearLayout lay_title;
    LinearLayout lay_repInfo;
    LinearLayout lay_data;
    //列表
    List<BaseDataPageView> pageList = new ArrayList<>();
    //列表中，每一页的record数
    int pageSize = 60;

    //文件bean
    FolderObj mFolderObj;
    //报告对象
    public ReportInfo mReportInfo; //报告信息
    /**
     * Never null once the comment file has been read, because a null parse result is replaced with
     * an empty object before refreshData hands it to the panel.
     */
    ReportInfo_Comment mReportInfo_comment; //对记录的评论数据

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // If the extra is absent, Gson returns null, so mFolderObj stays null, the title text is
        // not set and loadData returns at once, leaving an empty screen.
        String str = getIntent().getStringExtra(FolderObj.ObjKey);
        mFolderObj = new Gson().fromJson(str, FolderObj.class);
        View v = View.inflate(this, R.layout.ut336e_rep_acty, null);
        setContentView(v);
        DisplayUtils.setOnApplyWindowInsetsListener_SysStatusBars(v);

        v.setBackgroundColor( Color.parseColor("#8E898C"));

        //初始化
        lay_title = findViewById(R.id.lay_title);
        lay_repInfo = findViewById(R.id.lay_repInfo);
        lay_data = findViewById(R.id.lay_data);
        // Order matters: the header panel must exist before loadData's background work reaches
        // refreshData, which calls mReportPanel.setData.
        initTitle();
        initReportPanel();
        loadData(mFolderObj);
    }

    private void initTitle() {
        mComTitleBar = new ComTitleBar(the);
        lay_title.addView(mComTitleBar.getRoot(), -1, -1);

        // The localized title is only applied when a FolderObj was passed; the colours and buttons
        // below are set up either way.
        if(mFolderObj != null) {
            int lang = ModuleConfig.getConfigBean(the).langType;
            String txt = LangUtil_ut336e.getInstance().getWordStrByType(the, lang, LangKey.report);
            mComTitleBar.setTitle(txt);
        }
        mComTitleBar.setTextColor(the.getColor(R.color.ut336e_txtColor_title));
        mComTitleBar.getRoot().setBackgroundColor(the.getColor(R.color.ut336e_bodyPanel));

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

        mComTitleBar.getBtn_right().setVisibility(View.VISIBLE);
        mComTitleBar.getBtn_right().setBackground(the.getDrawable(R.drawable.ut336e_ic_export));
        mComTitleBar.getBtn_right().setText("");
        mComTitleBar.getBtn_right().setOnClickListener(new ComClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // false keeps this screen open after export; only the generate-and-close mode
                // passes true.
                genPdfAndExport(false);
            }

            @Override
            protected void onFastClick(View v) {
            }
        });
    }

    private void initReportPanel() {
        // The subclass decides the header layout; the same object is passed both as Context and as
        // Activity.
        mReportPanel = this.createReportPanel(the, the);
        lay_repInfo.addView(mReportPanel.getRoot());
    }

    /*
    功能：
        1，读取数据，包括报告对象、全部数据列表
        2，加载报告部 ， 加载每一页数据
        3，在ui线程中，显示数据
     */
    private void loadData(FolderObj obj) {

        if (obj == null) {
            return;
        }

        // The progress dialog shown here is always hidden by the finally block below, posted to
        // the main thread, whether loading succeeds, returns early or throws.
        showProgressDialog(true, "");
        AppExecutors.io.execute(() -> {
            try {
                String fileName = obj.name;
                ReportTable op = new ReportTable(the, FileUtil_App.getModuleDir(the));
                //0,读取报告
                String rep_str = FileUtil.readFileContend(op.getFilePath_info(fileName));
                // Written on the io thread and read later on the UI thread, in refreshData, which
                // is posted only after this whole block finishes.
                mReportInfo = new Gson().fromJson(rep_str, ReportInfo.class);

                //1.1，读取评论
                String comment_strObj = FileUtil.readFileContend(op.getFilePath_commentObj(fileName));
                mReportInfo_comment = new Gson().fromJson(comment_strObj, ReportInfo_Comment.class);
                if (mReportInfo_comment == null) {
                    mReportInfo_comment = new ReportInfo_Comment();
                }
                //1.2，读取数据
                String content = op.getFilePath_datas(fileName);
                // The report's start and end times are taken from the first and last records, so
                // they follow list order rather than the smallest and largest times.
                LinkedList<RecordBean> dataList = ReportUtil.loadData(content);
                // With no records, refreshData is never called: the header panel stays unfilled
                // and no pages are added, though the Excel step is also skipped. Opened only to
                // make the PDF, the screen closes.
                if (dataList == null || dataList.isEmpty()) {
                    if (mFolderObj.openType == FolderObj.RepOpenTYPE_genPdfClose) finish();
                    return;
                }
                mReportInfo.startTime = dataList.get(0).createTime;
                mReportInfo.endTime = dataList.get(dataList.size() - 1).createTime;

                //导出excel
                String filePath_excel = op.getFilePath_excel(fileName);
                // The Excel file is written from the full record list before any page is built, so
                // it exists even if the page building below throws.
                ExcelCreator excelCreator = new ExcelCreator(the, dataList, mReportInfo, filePath_excel);
                excelCreator.genExcel();

                //第一步，将dataList转成pageList
                int allSize = dataList.size();
                List<PageDataBean> curPageData = null;
                List<RecordBean> curPageRecord = null;//当前页的记录
                for (int i = 0; i < allSize; i++) {
                    RecordBean rec = dataList.get(i);

                    int pMode = mReportInfo.mMeasureParam.plateMode;
                    int fuck_plate_left = mReportInfo.mMeasureParam.leftPressType;
                    int fuck_plate_right = mReportInfo.mMeasureParam.rightPressType;

                    //每行记录的参数bean
                    PageDataBean pData = null;
                    // A new page starts every pageSize records. For example, 130 records with
                    // pageSize 60 start pages at i = 0, 60 and 120, and the last page holds 10
                    // rows. Each view receives its list reference now, so the rows added later in
                    // the loop are the ones it draws.
                    if (i % pageSize == 0) {
                        curPageData = new ArrayList<>();
                        curPageRecord = new ArrayList<>();
                        //这里创建新的一页
                        BaseDataPageView view1 = createDataPageView(the);
                        view1.setData(curPageData);
                        view1.setReportInfo(mReportInfo);//告诉mDataPageView，我有的数据，请画
                        pageList.add(view1);
                    }
                    //时间
                    int[] dateInt = TimeUtil.date2StringArr(new Date(rec.createTime));
                    String timeStr = dateInt[0] + "/" + TimeUtil.gen2CharMode(dateInt[1]) + "/" + TimeUtil.gen2CharMode(dateInt[2])
                            + " " + TimeUtil.gen2CharMode(dateInt[3]) + ":" + TimeUtil.gen2CharMode(dateInt[4])
                            + ":" + TimeUtil.gen2CharMode(dateInt[5]);//格式例如："2021/01/10 12:12:12"
                    //记录中的温度和压力值
                    List<String> calResult = DisplayUtil.calDisplayValue(the, rec, mReportInfo.mMeasureParam, false);
                    List<Float> result_flt = DisplayUtil.calDisplayValue_float(the, rec, mReportInfo.mMeasureParam);
                    //pageBean
                    pData = new PageDataBean();
                    // num counts across the whole report, not within the page, so the first row of
                    // the second page with pageSize 60 has num 60.
                    pData.num = i;
                    pData.timeStr = timeStr;
                    pData.press_left = calResult.get(0) + "";
                    pData.preHot_left = calResult.get(1) + "";
                    pData.T1 = calResult.get(1) + "";
                    pData.evaHot_left = calResult.get(2) + "";
                    pData.superHot_left = calResult.get(3) + "";
                    //右平台
                    pData.press_right = calResult.get(4) + "";
                    pData.preHot_right = calResult.get(5) + "";
                    pData.T2 = calResult.get(5) + "";
                    pData.evaHot_right = calResult.get(6) + "";
                    pData.superHot_right = calResult.get(7) + "";
                    //温差
                    String deltaT = "";
                    // The temperature difference, float index 5 minus index 1 rounded by
                    // doubleValueChange to 1 place, is only computed when both effect flags are 0;
                    // any other flag value shows "---".
                    if (rec.effectT1 == 0 && rec.effectT2 == 0) { //影响值
                        deltaT += MathUtil.doubleValueChange(result_flt.get(5) - result_flt.get(1), 1);
                    } else {
                        deltaT = "---";
                    }
                    pData.deltaT = deltaT;

                    // The units come from the current module config on every record, not from the
                    // report's stored measure parameters, so the start and current pressures
                    // follow today's unit settings.
                    int unitType_press = ModuleConfig.getConfigBean(this).mMeasureParam.unitType_press;
                    int unitType_hot = ModuleConfig.getConfigBean(this).mMeasureParam.unitType_hot;
                    int unitType_vacuum = ModuleConfig.getConfigBean(this).mMeasureParam.unitType_vacuum;
                    //起始压力
                    double startPress_flt = UnitUtil_Press.ChangeValue_Smart(rec.startPress, 0, unitType_press);
                    startPress_flt = MathUtil.doubleValueChange((float) startPress_flt, UnitUtil_Press.getDecimalPlaces(unitType_press));
                    pData.startPress = MathUtil.format(startPress_flt, UnitUtil_Press.getDecimalPlaces(unitType_press));
                    //当前压力
                    double currentPress_flt = UnitUtil_Press.ChangeValue_Smart(rec.pressureHp, 0, unitType_press);
                    currentPress_flt = MathUtil.doubleValueChange((float) currentPress_flt, UnitUtil_Press.getDecimalPlaces(unitType_press));
                    pData.currentPress = MathUtil.format(currentPress_flt, UnitUtil_Press.getDecimalPlaces(unitType_press));
                    //差值
                    pData.deltaPress = MathUtil.format((float) (currentPress_flt - startPress_flt), UnitUtil_Press.getDecimalPlaces(unitType_press));
                    //真空百分比
                    int perVacuo = (int) VacuumUtil.callVacuumPercent((float) UnitUtil_Press.ChangeValue_Smart(rec.pressureHp, 0, 1)); //视图气压
                    pData.vacuumPercent = perVacuo + "";
                    // ut336E
                    // 3 行数据
                    pData.vacuum_336V = getVacuoStr(UnitUtils_Vacuo_336V.smartTransfer(rec.vacuoPa, 1, unitType_vacuum)); //辅助气压
                    pData.tamb_336V = getTempStr(UnitTempUtils_336V.smartTransfer(rec.tamb, 0, unitType_hot)); //环境温度
                    pData.th2o_336V = getTempStr(UnitTempUtils_336V.smartTransfer(rec.th2o, 0, unitType_hot)); // 孔温
                    // The ambient temperature minus the th2o temperature, both converted to the
                    // display unit before subtracting.
                    pData.delta_336V = getTempStr(UnitTempUtils_336V.smartTransfer(rec.tamb, 0, unitType_hot) - UnitTempUtils_336V.smartTransfer(rec.th2o, 0, unitType_hot)); // 温差

                    // When the vacuum reading is flagged ineffective, the pressure, th2o and
                    // difference cells show "---"; the ambient temperature is kept.
                    if (!ValueEffectType.checkValueEffect(rec.effectVacuo)) { // 无法获取传感器的值，提供显示
                        pData.vacuum_336V = "---";
                        pData.th2o_336V = "---";
                        pData.delta_336V = "---";
                    }

                    // Runs after every base field is set, so the subclass can overwrite any of
                    // them for its own layout.
                    setPageDataBean(rec, pData);
                    curPageRecord.add(rec);
                    //将数据丢入当前页
                    curPageData.add(pData);

                }
                // Reached only if every record converted; an exception skips it, so the header and
                // the partly built pages are never shown.
                refreshData();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                AppExecutors.main.post(() -> {
                    showProgressDialog(false, "...");
                });
            }
        });
    }

    //两位小数显示
    private String getVacuoStr( float vacuo ){
        // String.format uses the default locale, so the decimal separator can differ between
        // devices.
        return String.format("%.2f", vacuo);
    }

    //小数1位显示
    private String getTempStr( float temp ){
        return String.format("%.1f", temp);
    }

    private void refreshData() {
        // Views may only be changed on the UI thread, and loadData calls this from the io
        // executor.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    //刷新报告
                    mReportPanel.setData(mReportInfo, mReportInfo_comment);
                    //刷新每一页
                    for (BaseDataPageView view : pageList) {
                        view.notifyDataChange();
                        lay_data.addView(view);
                    }
                    // Opened only to make the PDF (the record list's share): make it and close.
                    if (mFolderObj.openType == FolderObj.RepOpenTYPE_genPdfClose) {
                        genPdfAndExport(true);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    //处理A4尺寸数据
    private void genPdfAndExport(boolean isFinishReport) {
        // Runs off the UI thread and captures the header root followed by every page, in pageList
        // order.
        showProgressDialog(true, "");
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    //等待
                    Thread.sleep(1000);
                    //输出到pdf
                    String rootPath = FileUtil_App.getModuleDir(the);
                    //打印工具
                    ReportTable op = new ReportTable(the, rootPath);
                    String filePath_pdf = op.getFilePath_pdf(mFolderObj.name);
                    //excel
                    String filePath_excel = op.getFilePath_excel(mFolderObj.name);
                    //生成pdf
                    List<View> vList = new ArrayList<>();
                    vList.add(mReportPanel.getRoot());
                    vList.addAll(pageList);
                    boolean isOK = ReportUtil.generatePdf(vList, filePath_pdf);
                    if (isOK) {
                        // The share dialog only appears when the PDF was written; the Excel path
                        // is passed as-is.
                        showShareDialog(mFolderObj.name, filePath_pdf, filePath_excel);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    showProgressDialog(false, "");
                    // In generate-and-close mode the screen closes even when PDF generation
                    // failed.
                    if (isFinishReport) {
                        finish();
                    }
                }
            }
        }).start();
    }

    private void showShareDialog(final String titleMsg, String filePDF, String filePath_excel) {
        // The dialog is added to lay_root as a full-size overlay through post, which runs it on
        // the UI thread; both of its callbacks close this screen.
        final RelativeLayout parent = findViewById(R.id.lay_root);
        parent.post(new Runnable() {
            @Override
            public void run() {
                ExpDataTypeDialog dialog = new ExpDataTypeDialog(the, the);
                dialog.setTxt_msg(titleMsg, "");
                dialog.setFilePath(filePDF, filePath_excel);
                dialog.setRoot_Outer(parent);
                dialog.setMyListener(new ExpDataTypeDialog.MyListener() {
                    @Override
                    public void onClick_blank() {
                        //回到主界面
                        finish();
                    }

                    @Override
                    public void onClick_back() {
                        //回到主界面
                        finish();
                    }
                });
                parent.addView(dialog.getRoot(), -1, -1);
            }
        });
    }


    public void setPageSize(int newSize) {
        // Only sizes from 1 to 999 are accepted; anything else leaves the current size. Because
        // the loop reads pageSize while building, a new size applies to the next load.
        if (newSize <= 0 || newSize >= 1000) {
            return;
        }
        pageSize = newSize;
    }

    //子类实现数据panel
    public abstract BaseDataPageView createDataPageView(Context the);

    //创建报告布局pageView，由子类提供
    public abstract BaseReportPanel createReportPanel(Context the, Activity acty);

    //子类实现设置单行数据
    public abstract void setPageDataBean(RecordBean rec, PageDataBean pData);

}
