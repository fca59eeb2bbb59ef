/*
 * Shows one saved record in detail: loadData reads its CSV data on a worker thread, then on the UI
 * thread fills the header, the detail chart and the report panel, and finally writes a PDF and an
 * Excel file. File reading, statistics and report building each run on a new thread and post their
 * results back through getRoot().post before touching views. mFolderObj and data are shared by all
 * these steps, and each step reads them at the moment it runs. The detail view can also be turned
 * 90 degrees and moved into an outer layout sized to the device.
 */
package com.mitezo.ienv.ut381a.folder;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.mitezo.common.bean.DeviceType;
import com.mitezo.common.bean.ReportParam_Pdf;
import com.mitezo.common.util.BitmapUtil;
import com.mitezo.common.util.DeviceUtil;
import com.mitezo.common.util.FileUtil;
import com.mitezo.common.util.LayoutUtil;
import com.mitezo.common.util.TimeUtil;
import com.mitezo.common.widget.BaseWidget;
import com.mitezo.folder.ReportTable;
import com.mitezo.folder.bean.FolderObj;
import com.mitezo.ienv.ut381a.R;
import com.mitezo.ienv.ut381a.bean.RecordBean;
import com.mitezo.ienv.ut381a.bean.RecordParam;
import com.mitezo.ienv.ut381a.bean.ReportBean;
import com.mitezo.ienv.ut381a.bean.ReportInfo;
import com.mitezo.ienv.ut381a.bean.ReportInfo_Comment;
import com.mitezo.ienv.ut381a.config.Config_DeviceType;
import com.mitezo.ienv.ut381a.config.ModuleConfig;
import com.mitezo.ienv.ut381a.home.RecordDetail;
import com.mitezo.ienv.ut381a.language.LangKey;
import com.mitezo.ienv.ut381a.language.LangUtil_ut381a;
import com.mitezo.ienv.ut381a.report.ReportPanel;
import com.mitezo.ienv.ut381a.report.ReportUtil;
import com.mitezo.ienv.ut381a.util.CountThread;
import com.mitezo.ienv.ut381a.util.FileUtil_App;
import com.mitezo.ienv.ut381a.util.UnitChangHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 文件名: BrowserPanel.java<br>
 * 说明:浏览某次记录的详细面板<br>
 */
public class BrowserPanel extends BaseWidget {

    /**
     * Reports the end of report generation: true once both the PDF and the Excel file are written,
     * false if any step throws. It is called from a worker thread, not the UI thread.
     */
    public interface BuildPdfListener{
        public void onFinished(boolean isSuccess);
    }
    public interface MyListener{
        public void onPhotoAdd();//添加照片
        public void onPhotoOpen(Bitmap photo);//浏览照片
        public void onProcess(boolean isProcessing);
    }
    MyListener mMyListener;
    public void setMyListener(MyListener listener) {
        this.mMyListener = listener;
    }

    /**
     * Used both for the device name in the header and when building the report bean.
     */
    int deviceType = Config_DeviceType.DEV_TYPE;
    //数据对象
    FolderObj mFolderObj;
    /**
     * Starts empty and is replaced, not filled, by setData; getData hands out this same list
     * rather than a copy.
     */
    List<RecordBean> data = new ArrayList<>();

    LinearLayout lay_head,lay_detail;
    BrowserHead mBrowserHead;
    /**
     * Receives the detail view when it is turned. It may be null, and then no turned view is
     * added.
     */
    RelativeLayout rootView_Out;

    RecordDetail mRecordDetail;

    LinearLayout lay_report_hide;
    ReportPanel mReportPanel;

    public List<RecordBean> getData() {
        return data;
    }

    /**
     * The lay_ containers used by the init methods come from initView and have no initializers, so
     * they keep their views after super returns.
     */
    public BrowserPanel(Context mContext, Activity mActivity, RelativeLayout rootView_Out) {
        super(mContext, mActivity);
        this.rootView_Out = rootView_Out;

        //初始化子控件
        initBrowserHead(true);
        initReportPanel(true);
        initRecordDetail(true);
    }

    /**
     * Returns null if the capture throws, for example while mRecordDetail is still null, so
     * callers get no image instead of an exception.
     */
    public Bitmap getBitmap_Graph() {
        try {
            return mRecordDetail.getBitmap_Graph();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected View initView() {
        // Inflated without a parent; whoever owns this panel attaches the root.
        View view = LayoutInflater.from(mContext).inflate(R.layout._381a_browser_panel,null);
        lay_head = view.findViewById(R.id.lay_head);
        lay_detail = view.findViewById(R.id.lay_detail);
        lay_report_hide = view.findViewById(R.id.lay_report_hide);
        bindClick();
        return view;
    }

    private void bindClick() {
    }

    @Override
    public boolean updateTheme() {
        try {
            ModuleConfig.get_langType(mContext);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    // 子控件按需显示
    private void initBrowserHead(boolean isAdd) {
        // Created once and reused; later calls only detach the same root and, when isAdd is true,
        // put it back into lay_head.
        if (mBrowserHead == null) {
            mBrowserHead = new BrowserHead(mContext,mActivity);
        }
        // Detaching first is needed because Android throws if a view that already has a parent is
        // added again.
        LayoutUtil.removeView(mBrowserHead.getRoot());
        if (isAdd) {
            lay_head.addView(mBrowserHead.getRoot(), -1, -1);
        }
    }
    private void initRecordDetail(boolean isAdd) {
        // The animation listener and the scale handler are set up only on first creation, so
        // repeated calls do not register them twice.
        if (mRecordDetail == null) {
            mRecordDetail = new RecordDetail(mContext, mActivity);
            //切换样式的回调
            Animator.AnimatorListener mAnimatorListener = new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    try {
                        mRecordDetail.notifyDataSetChanged();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    try {
                        mRecordDetail.notifyDataSetChanged();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }
            };
            mRecordDetail.setMyListener(new RecordDetail.MyListener() {
                @Override
                public void onClick_scale(View tag) {
                    float rot = tag.getRotation();
                    LayoutUtil.removeView(tag);
                    if (rot == 0) {//正向
                        int height = DeviceUtil.getDeviceHeigh(mActivity);
                        int width = DeviceUtil.getDeviceWidth(mActivity);
                        // Width and height are swapped so that the view spans the device after a
                        // quarter turn; on a 1080 by 1920 device the params are 1920 wide and 1080
                        // high.
                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(height, width);
                        params.addRule(RelativeLayout.CENTER_IN_PARENT);

                        // Half the size difference, negated, is used as the side margins of the centered
                        // view. With 1920 and 1080, dx is 420.
                        int dx = (height - width) / 2;
                        params.leftMargin = -dx;
                        params.rightMargin = -dx;

                        if (rootView_Out != null) {
                            rootView_Out.addView(mRecordDetail.getRoot(), params);
                            // Keyframes run from the current angle through the midpoint to 90, so
                            // from 0 they are 0, 45 and 90 over 200 ms.
                            ObjectAnimator animation = ObjectAnimator.ofFloat(tag, "rotation", rot, (rot + 90) / 2f, 90);
                            animation.setDuration(200);
                            animation.addListener(mAnimatorListener);
                            animation.start();
                        }
                    } else {//反向
                        // The root goes back into its normal container, and -1 for both sizes
                        // means MATCH_PARENT.
                        lay_detail.addView(mRecordDetail.getRoot(), -1, -1);
                        // From 90 the keyframes are 90, 45 and 0.
                        ObjectAnimator animation = ObjectAnimator.ofFloat(tag, "rotation", rot, (rot + 0) / 2f, 0);
                        animation.setDuration(200);
                        animation.addListener(mAnimatorListener);
                        animation.start();
                    }
                }
            });
        }
        // Runs on every call, so the detail root is always detached first and is put back into
        // lay_detail only when isAdd is true.
        LayoutUtil.removeView(mRecordDetail.getRoot());
        if (isAdd) {
            lay_detail.addView(mRecordDetail.getRoot(), -1, -1);
        }
    }

    /**
     * 设置数据
     */
    public void loadData(final FolderObj mFolderObj){
        // The field is set before the null check, so a null argument clears the current folder but
        // leaves data and the views as they were.
        this.mFolderObj = mFolderObj;
        if(this.mFolderObj == null){
            return ;
        }
        final Context mContext = BrowserPanel.this.mContext;
        // Each call starts its own parsing thread; if two calls overlap, the one that posts last
        // decides what is shown.
        new Thread(new Runnable() {
            @Override
            public void run() {
                LinkedList<RecordBean> list;
                {//解析csv文件
                    String moduleDir = FileUtil_App.getModuleDir(mContext);
                    ReportTable mReportTable = new ReportTable(mContext, moduleDir);
                    // Reads the parameter, not the field, so later calls do not affect this thread.
                    String filepath = mReportTable.getFilePath_datas(mFolderObj.name);
                    list = ReportUtil.loadData(filepath);
                }
                // The result goes to the UI thread through the root view's message queue, because
                // setData updates views.
                getRoot().post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            setData(list);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * 设置数据
     */
    private void setData(LinkedList<RecordBean> list) {
        // A null or empty result is ignored and the previous data is kept; this also gives
        // showRecordTime and the statistics at least one record.
        if(list==null || list.size()==0){
            return ;
        }
        //数据对象
        this.data = list;
        // Header and chart are filled first, then the times; the statistics and the report are
        // then built on background threads that read data as it is at that moment.
        notifyDataSetChanged_com();
        //显示记录时间
        showRecordTime();
        //统计数据，并显示
        doCountThread();
        //更新报告面板
        updateReportPanel(null);
    }

    /**
     * 通知数据集发生变化
     */
    private void notifyDataSetChanged_com() {
        // Any exception is logged and stops the remaining updates, so later header fields may keep
        // their older text.
        try {
            int mLangType = ModuleConfig.get_langType(mContext);
            if (mRecordDetail != null) {
                mRecordDetail.notifyDataSetChanged(data);
            }
            mBrowserHead.txt_deviceName.setText(DeviceType.getDevNameByType(deviceType));
            // Count is the number of records loaded, shown as plain text.
            mBrowserHead.txt_count.setText(data.size()+"");
            // Cleared first, so a folder without parseable info shows no stale frequency.
            mBrowserHead.txt_frequency.setText("");
            // Gson returns null for null or empty info, which skips the frequency and alarm texts.
            ReportInfo info = new Gson().fromJson(mFolderObj.info, ReportInfo.class);
            if (info != null) {
                mBrowserHead.txt_frequency.setText("" + info.mRecordParam.mIntervalName);
                // Manual mode replaces the interval name with --.
                if(info.mRecordParam.isManualMode){
                    mBrowserHead.txt_frequency.setText("--");
                }
                String maxLab = LangUtil_ut381a.getInstance().getWordStrByType(mContext,mLangType,LangKey.SetAlarm_max);
                String minLab = LangUtil_ut381a.getInstance().getWordStrByType(mContext,mLangType,LangKey.SetAlarm_min);
                // Each alarm text is label, colon, value; with a label of Max and an alarm_max of
                // 30 it reads Max:30.
                maxLab += ":";
                minLab += ":";
                String max = maxLab + info.mMeasureParam.param_T1.alarm_max;
                String min = minLab + info.mMeasureParam.param_T1.alarm_min;
                mBrowserHead.setTxt_alarm(max, min);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示记录时间
     */
    private void showRecordTime() {
        // The first and last records are taken as begin and end, so the range follows list order
        // rather than the smallest and largest time.
        RecordBean mRecordBean_First = data.get(0);
        RecordBean mRecordBean_Last = data.get(data.size() - 1);

        long min = mRecordBean_First.time;
        long max = mRecordBean_Last.time;
        String str_min = TimeUtil.long2String(min, TimeUtil.FM_yyyy_MM_dd_HH_mm_ss);
        String str_max = TimeUtil.long2String(max, TimeUtil.FM_yyyy_MM_dd_HH_mm_ss);
        mBrowserHead.showRecordTime(str_min,str_max);
    }


    /**
     * 统计数据
     */
    private void doCountThread() {
        // Statistics run on their own thread, and the formatted result is posted back to the UI
        // thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                CountThread mCountThread = new CountThread(data);
                // run() is called directly, so the statistics are computed on this worker thread
                // and are complete before the post below.
                mCountThread.run();
                getRoot().post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            ModuleConfig.get_langType(mContext);
                            String max;
                            String min;
                            String avg;
                            {
                                RecordBean mRecordBean_Last = data.get(data.size() - 1);
                                double maxV = mCountThread.max_t1;
                                double minV = mCountThread.min_t1;
                                double avgV = mCountThread.avg_t1;
                                // Each displayed value keeps one digit after the decimal point.
                                int fixAfter = 1;
                                String maxLab = "MAX:";
                                String minLab = "MIN:";
                                String avgLab = "AVG:";
                                String displayUnitName = UnitChangHelper.getDisplayUnitName_Light(mContext);
                                max = UnitChangHelper.getDisplayValue_Light(mContext, (float) maxV, fixAfter);
                                min = UnitChangHelper.getDisplayValue_Light(mContext, (float) minV, fixAfter);
                                avg = UnitChangHelper.getDisplayValue_Light(mContext, (float) avgV, fixAfter);
                                // Each text is label, converted value and unit name with no
                                // spaces; a value shown as 12.3 with unit name U becomes
                                // MAX:12.3U.
                                max = maxLab + max + displayUnitName;
                                min = minLab + min + displayUnitName;
                                avg = avgLab + avg + displayUnitName;
                            }
                            mBrowserHead.setTxt_KV_T1(max, min, avg);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        }).start();
    }

    // 子控件按需显示
    private void initReportPanel(boolean isAdd) {
        // Created once; later calls add or remove the same root and always refresh its theme
        // afterwards.
        if (mReportPanel == null) {
            mReportPanel = new ReportPanel(mContext, mActivity);
        }
        if (isAdd) {
            if (!LayoutUtil.checkVissiable(mReportPanel.getRoot())) {
                lay_report_hide.addView(mReportPanel.getRoot(), -1, -1);
            }
        } else {
            LayoutUtil.removeView(mReportPanel.getRoot());
        }
        mReportPanel.updateTheme();
    }

    /**
     * 更新报告面板
     */
    public void updateReportPanel(final BuildPdfListener listener) {
        // Chart mode is set on the calling thread before the worker starts, and the worker waits
        // 200 ms before it captures the chart image.
        mRecordDetail.setChartMode();
        final Context mContext = BrowserPanel.this.mContext;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(200);
                    ModuleConfig.get_langType(mContext);
                    RecordParam mRecordParam = ModuleConfig.get_RecordParam(mContext);
                    ReportParam_Pdf mReportParam = ModuleConfig.get_ReportParam(mContext);
                    // A null folder or unparseable info throws inside the try, and the catch then
                    // reports false to the listener.
                    ReportInfo mReportInfo = new Gson().fromJson(mFolderObj.info, ReportInfo.class);
                    //1.生成bean
                    final ReportBean reportBean = ReportUtil.genReportBean(mContext, data,deviceType,mReportParam,mRecordParam,mReportInfo);
                    // The report title is replaced by the folder name, whatever genReportBean put
                    // there.
                    reportBean.mTitlePart.txt_title = mFolderObj.name;//重命名
                    //2.截屏
                    Bitmap bitmap = getBitmap_Graph();

                    //3.保存图片
                    String moduleDir = FileUtil_App.getModuleDir(mContext);
                    ReportTable mReportTable = new ReportTable(mContext,moduleDir);
                    String name = mFolderObj.name;
                    String filePath_chart = mReportTable.getFilePath_chart(name);
                    BitmapUtil.saveBitmapAsPng(bitmap,new File(filePath_chart));
                    reportBean.filePath_chart = filePath_chart;
                    // Comment text and photo paths come from a separate file for each folder;
                    // empty content leaves the report without them.
                    String filePath_commentObj = mReportTable.getFilePath_commentObj(name);
                    {
                        String info = FileUtil.readFileContend(filePath_commentObj);
                        if(!TextUtils.isEmpty(info)){
                            ReportInfo_Comment reportInfo_comment = new Gson().fromJson(info, ReportInfo_Comment.class);
                            if(reportInfo_comment != null){
                                reportBean.textComment = reportInfo_comment.textComment;
                                // Photo paths are appended to whatever list the bean already
                                // holds.
                                reportBean.filePaths_photo.addAll(reportInfo_comment.filePaths_photo);
                            }
                        }
                    }

                    // The report panel is filled on the UI thread, and PDF and Excel generation is
                    // started from there, after the panel has its data.
                    getRoot().post(new Runnable() {
                        @Override
                        public void run() {
                            mReportPanel.setData(reportBean);
                            GenPdfAndExcel(listener);
                        }
                    });
                }catch (Exception e){
                    e.printStackTrace();
                    if(listener!=null){
                        listener.onFinished(false);
                    }
                }
            }
        }).start();
    }

    /**
     * 生成pdf文件和Excel文件
     */
    private void GenPdfAndExcel(final BuildPdfListener listener) {
        // Runs on another worker thread that waits 100 ms after the report panel got its data,
        // then renders that panel's container into the PDF.
        final Context mContext = BrowserPanel.this.mContext;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(100);
                    String moduleDir = FileUtil_App.getModuleDir(mContext);
                    ReportTable mReportTable = new ReportTable(mContext, moduleDir);
                    // File names come from the folder name, the same one used for the chart image.
                    String folderName_new = mFolderObj.name;
                    String filePath_pdf = mReportTable.getFilePath_pdf(folderName_new);
                    String filePath_excel = mReportTable.getFilePath_excel(folderName_new);

                    List<View> list = new ArrayList<>();
                    list.add(mReportPanel.getLay_container());
                    {//PDF
                        // The PDF is written first. If it throws, the Excel file is not written
                        // and the listener is called with false.
                        ReportUtil.generatePdf(list, filePath_pdf);
                    }
                    {//Excel
                        // The Excel file is built from data, the loaded records, not from the
                        // report panel.
                        ReportUtil.genExcel(mContext, filePath_excel, data);
                    }

                    // Called on this worker thread, and only after both files are written.
                    // Failures reach the listener as false.
                    if(listener!=null){
                        listener.onFinished(true);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if(listener!=null){
                        listener.onFinished(false);
                    }
                }
            }
        }).start();
    }

}
