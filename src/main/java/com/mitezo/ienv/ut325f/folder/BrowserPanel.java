/*
 * Shows one saved recording folder: a header with device name, record count, interval, alarm
 * limits, per-channel type names and compensation values, time span and per-channel statistics,
 * plus a detail chart view and a report panel that is rendered to PDF and Excel files. loadData
 * reads the folder's records on a worker thread and posts setData to the UI thread. setData fills
 * the header and detail, starts the statistics worker, then calls updateReportPanel.
 * updateReportPanel builds the report bean and saves the chart image off the UI thread, posts the
 * bean to the report panel, and GenPdfAndExcel then writes both files on another worker and
 * reports through BuildPdfListener. The data field and mFolderObj are shared by all these steps
 * and are read by the workers without locking.
 */
package com.mitezo.ienv.ut325f.folder;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.mitezo.ienv.ut325f.R;
import com.mitezo.ienv.ut325f.bean.RecordBean;
import com.mitezo.ienv.ut325f.bean.RecordParam;
import com.mitezo.ienv.ut325f.bean.ReportBean;
import com.mitezo.ienv.ut325f.bean.ReportInfo;
import com.mitezo.ienv.ut325f.bean.ReportInfo_Comment;
import com.mitezo.ienv.ut325f.bean.msg.TcType;
import com.mitezo.ienv.ut325f.config.Config_DeviceType;
import com.mitezo.ienv.ut325f.config.ModuleConfig;
import com.mitezo.ienv.ut325f.home.RecordDetail;
import com.mitezo.ienv.ut325f.language.LangKey;
import com.mitezo.ienv.ut325f.language.LangUtil_ut325f;
import com.mitezo.ienv.ut325f.report.ReportPanel;
import com.mitezo.ienv.ut325f.report.ReportUtil;
import com.mitezo.ienv.ut325f.util.CountThread;
import com.mitezo.ienv.ut325f.util.FileUtil_App;
import com.mitezo.ienv.ut325f.util.UnitChangHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Child widgets are created once and reused; each init method can be called again to detach its
 * child and optionally attach it again.
 */
public class BrowserPanel extends BaseWidget {

    LinearLayout lay_head;
    LinearLayout lay_detail;

    RecordDetail mRecordDetail;
    ReportPanel mReportPanel;
    /**
     * Host for the report panel root; GenPdfAndExcel renders that panel's container view into the
     * PDF.
     */
    LinearLayout lay_report_hide;
    BrowserHead mBrowserHead;

    /**
     * Fixed when the panel is built; used for the header's device name and passed into the report
     * bean.
     */
    int deviceType = Config_DeviceType.DEV_TYPE;
    FolderObj mFolderObj;
    /**
     * Starts as an empty list and is replaced only by a non-empty list from setData, so a load
     * that yields nothing leaves the previous records and views in place.
     */
    List<RecordBean> data = new ArrayList<>();

    /**
     * Outer container the detail view is moved into while it is shown rotated; may be null, in
     * which case rotating to landscape adds nothing.
     */
    RelativeLayout rootView_Out;

    /**
     * The init calls add into lay_head, lay_report_hide and lay_detail, so those must already be
     * set by initView when they run; the order here is header, report panel, then detail.
     */
    public BrowserPanel(Context context, Activity activity, RelativeLayout rootView_Out) {
        super(context, activity);
        this.rootView_Out = rootView_Out;
        initBrowserHead(true);
        initReportPanel(true);
        initRecordDetail(true);
    }

    public List<RecordBean> getData() {
        return data;
    }

    /**
     * Any failure, including a detail view that was never created, yields null rather than an
     * exception, so callers must handle a null bitmap.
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
        View view = LayoutInflater.from(mContext).inflate(R.layout._325f_browser_panel, null);
        lay_head = (LinearLayout) view.findViewById(R.id.lay_head);
        lay_detail = (LinearLayout) view.findViewById(R.id.lay_detail);
        lay_report_hide = (LinearLayout) view.findViewById(R.id.lay_report_hide);
        bindClick();
        return view;
    }

    /**
     * Returns false in every case.
     */
    @Override
    public boolean updateTheme() {
        try {
            int langId = ModuleConfig.get_langType(mContext);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Creates the header only on the first call; later calls reuse it and only move its root.
     */
    private void initBrowserHead(boolean add) {
        if (mBrowserHead == null) {
            mBrowserHead = new BrowserHead(mContext, mActivity);
        }
        // ViewGroup.addView throws when the child already has a parent, so the root is passed to
        // LayoutUtil.removeView before being added again.
        LayoutUtil.removeView(mBrowserHead.getRoot());
        if (add)
            lay_head.addView(mBrowserHead.getRoot(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /**
     * The detail widget and its scale listener are set up only once; later calls just detach and
     * optionally reattach the same root.
     */
    private void initRecordDetail(boolean add) {
        if (mRecordDetail == null) {
            mRecordDetail = new RecordDetail(mContext, mActivity);

            // Shared by both rotation directions so the detail view redraws for its new size when
            // the animation starts and again when it ends.
            Animator.AnimatorListener animatorListener = new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    try {
                        mRecordDetail.notifyDataSetChanged();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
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

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            };
            mRecordDetail.setMyListener(new RecordDetail.MyListener() {
                @Override
                public void onClick_scale(View view) {
                    // The current rotation picks the direction: exactly 0 rotates to landscape,
                    // and any other angle rotates back to 0.
                    float startAngle = view.getRotation();
                    LayoutUtil.removeView(view);
                    //0-90
                    if (startAngle == 0) {
                        // Width and height are swapped so the box fits the screen once turned 90
                        // degrees, e.g. a 1080 x 1920 screen gives a 1920 x 1080 box.
                        int width = DeviceUtil.getDeviceHeigh(mActivity);
                        int height = DeviceUtil.getDeviceWidth(mActivity);
                        Log.d("xx", ">>>>>>>>onClick_scale size:" + width + "_" + height);
                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
                        params.addRule(RelativeLayout.CENTER_IN_PARENT);
                        // Negative side margins centre the wider box: with the numbers above,
                        // -(1920 - 1080) / 2 = -420 on each side.
                        params.rightMargin = params.leftMargin = -(width - height) / 2;
                        if (rootView_Out != null) {
                            rootView_Out.addView(mRecordDetail.getRoot(), params);
                            // Rotates through the midpoint, 0 to 45 to 90, over 200 ms.
                            ObjectAnimator animato1 = ObjectAnimator.ofFloat(view, "rotation", startAngle, (startAngle + 90) / 2, 90);
                            animato1.setDuration(200);
                            animato1.addListener(animatorListener);
                            animato1.start();
                        }
                    } else {
                        // Puts the detail root back in its normal full-size slot, then rotates,
                        // e.g. 90 to 45 to 0.
                        lay_detail.addView(mRecordDetail.getRoot(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                        ObjectAnimator animato1 = ObjectAnimator.ofFloat(view, "rotation", startAngle, (startAngle + 0) / 2, 0);
                        animato1.setDuration(200);
                        animato1.addListener(animatorListener);
                        animato1.start();
                    }
                }
            });

        }
        // Detaching first keeps addView from throwing when the root is still attached, including
        // after it was moved into rootView_Out.
        LayoutUtil.removeView(mRecordDetail.getRoot());
        if (add) {
            lay_detail.addView(mRecordDetail.getRoot(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    /**
     * Returns at once; records arrive later through setData on the UI thread, and callers get no
     * completion signal.
     */
    public void loadData(final FolderObj folderObj) {
        mFolderObj = folderObj;
        // A null folder is still stored, so later report builds read a null mFolderObj and fail
        // inside their try blocks.
        if (folderObj == null) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                // This local list shadows the field; the field is only replaced inside setData.
                LinkedList<RecordBean> data = ReportUtil.loadData(new ReportTable(mContext, FileUtil_App.getModuleDir(mContext)).getFilePath_datas(folderObj.name));
                // Views may only be touched on the UI thread, so the result is posted to the root
                // view's queue before setData runs.
                getRoot().post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            setData(data);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * The order matters: the header and detail are refreshed first, the record times need the
     * non-empty list checked above, and the report is rebuilt last so it sees the new data.
     */
    private void setData(LinkedList<RecordBean> data) {
        if (data == null || data.size() == 0) {
            return;
        }
        this.data = data;
        notifyDataSetChanged_com();
        showRecordTime();
        doCountThread();
        // A null listener means the PDF and Excel results of this automatic rebuild are not
        // reported to anyone.
        updateReportPanel(null);
    }

    /**
     * data change
     */
    private void notifyDataSetChanged_com() {
        // Any exception stops the rest of the header update; fields already set keep their new
        // values and later ones keep their old ones.
        try {
            int langId = ModuleConfig.get_langType(mContext);
            if (mRecordDetail != null)
                mRecordDetail.notifyDataSetChanged(data);
            mBrowserHead.txt_deviceName.setText(DeviceType.getDevNameByType(deviceType));
            mBrowserHead.txt_count.setText("" + data.size());
            // Cleared first so a folder without parseable info does not show the previous folder's
            // interval.
            mBrowserHead.txt_frequency.setText("");
            // Gson returns null for null or empty JSON, which skips all the alarm, type and
            // compensation labels below.
            ReportInfo reportInfo = new Gson().fromJson(mFolderObj.info, ReportInfo.class);
            if (reportInfo != null) {
                mBrowserHead.txt_frequency.setText("" + reportInfo.mRecordParam.mIntervalName);
                // Each label is the channel name, the localized word with a colon, then the value,
                // e.g. "T1" + max word + ":" + 80.0.
                String str_max = LangUtil_ut325f.getInstance().getWordStrByType(mContext, langId, LangKey.SetAlarm_max) + ":";
                String str_min = LangUtil_ut325f.getInstance().getWordStrByType(mContext, langId, LangKey.SetAlarm_min) + ":";
                String alarm_t1_max = "T1" + str_max + reportInfo.mMeasureParam.param_T1.alarm_max;
                String alarm_t1_min = "T1" + str_min + reportInfo.mMeasureParam.param_T1.alarm_min;
                String alarm_t2_max = "T2" + str_max + reportInfo.mMeasureParam.param_T2.alarm_max;
                String alarm_t2_min = "T2" + str_min + reportInfo.mMeasureParam.param_T2.alarm_min;
                String alarm_t3_max = "T3" + str_max + reportInfo.mMeasureParam.param_T3.alarm_max;
                String alarm_t3_min = "T3" + str_min + reportInfo.mMeasureParam.param_T3.alarm_min;
                String alarm_t4_max = "T4" + str_max + reportInfo.mMeasureParam.param_T4.alarm_max;
                String alarm_t4_min = "T4" + str_min + reportInfo.mMeasureParam.param_T4.alarm_min;
                mBrowserHead.setTxt_alarm(
                        alarm_t1_max, alarm_t1_min
                        , alarm_t2_max, alarm_t2_min
                        , alarm_t3_max, alarm_t3_min
                        , alarm_t4_max, alarm_t4_min
                );

                // Each channel's stored type is turned into a display name by TcType before being
                // prefixed with its channel.
                String pyodType_T1 = "T1:" + TcType.getTypeName(reportInfo.mMeasureParam.param_T1.pyodType);
                String pyodType_T2 = "T2:" + TcType.getTypeName(reportInfo.mMeasureParam.param_T2.pyodType);
                String pyodType_T3 = "T3:" + TcType.getTypeName(reportInfo.mMeasureParam.param_T3.pyodType);
                String pyodType_T4 = "T4:" + TcType.getTypeName(reportInfo.mMeasureParam.param_T4.pyodType);
                mBrowserHead.setTxt_pyodType(
                        pyodType_T1
                        , pyodType_T2
                        , pyodType_T3
                        , pyodType_T4
                );

                // Compensation values are shown as stored, with no unit conversion, unlike the
                // statistics.
                String pyodCompensate_T1 = "T1:" + reportInfo.mMeasureParam.param_T1.pyodCompensate;
                String pyodCompensate_T2 = "T2:" + reportInfo.mMeasureParam.param_T2.pyodCompensate;
                String pyodCompensate_T3 = "T3:" + reportInfo.mMeasureParam.param_T3.pyodCompensate;
                String pyodCompensate_T4 = "T4:" + reportInfo.mMeasureParam.param_T4.pyodCompensate;
                mBrowserHead.setTxt_pyodCompensate(
                        pyodCompensate_T1
                        , pyodCompensate_T2
                        , pyodCompensate_T3
                        , pyodCompensate_T4
                );
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Takes the times of the first and last entries in list order; setData has already ensured the
     * list is not empty.
     */
    private void showRecordTime() {
        RecordBean first = data.get(0);
        RecordBean end = data.get(data.size() - 1);
        String time_first = TimeUtil.long2String(first.time, TimeUtil.FM_yyyy_MM_dd_HH_mm_ss);
        String time_end = TimeUtil.long2String(end.time, TimeUtil.FM_yyyy_MM_dd_HH_mm_ss);
        mBrowserHead.showRecordTime(time_first, time_end);
    }

    /**
     * Statistics are computed off the UI thread and only the label updates are posted back.
     */
    private void doCountThread() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final CountThread countThread = new CountThread(data);
                // Calling run() directly executes the count on this worker thread, so the fields
                // read below are filled before the post.
                countThread.run();

                // CountThread results are read in the posted runnable, after run() has returned.
                getRoot().post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            int langType = ModuleConfig.get_langType(mContext);
                            RecordBean lastRecordBean = data.get(data.size() - 1);

                            String unit_hot = UnitChangHelper.getDisplayUnitName_Hot(mContext);

                            // Each value goes through UnitChangHelper with the current display
                            // unit and then gets that unit's name appended, e.g. "MAX:" + value +
                            // unit.
                            String max_t1 = "MAX:"
                                    + UnitChangHelper.getDisplayValue_Hot(mContext, countThread.max_t1, 1)
                                    + unit_hot;
                            String min_t1 = "MIN:"
                                    + UnitChangHelper.getDisplayValue_Hot(mContext, countThread.min_t1, 1)
                                    + unit_hot;
                            String avg_t1 = "AVG:"
                                    + UnitChangHelper.getDisplayValue_Hot(mContext, countThread.avg_t1, 1)
                                    + unit_hot;
                            mBrowserHead.setTxt_KV_T1(
                                    max_t1
                                    , min_t1
                                    , avg_t1
                            );

                            String max_t2 = "MAX:"
                                    + UnitChangHelper.getDisplayValue_Hot(mContext, countThread.max_t2, 1)
                                    + unit_hot;
                            String min_t2 = "MIN:"
                                    + UnitChangHelper.getDisplayValue_Hot(mContext, countThread.min_t2, 1)
                                    + unit_hot;
                            String avg_t2 = "AVG:"
                                    + UnitChangHelper.getDisplayValue_Hot(mContext, countThread.avg_t2, 1)
                                    + unit_hot;
                            mBrowserHead.setTxt_KV_T2(
                                    max_t2
                                    , min_t2
                                    , avg_t2
                            );

                            String max_t3 = "MAX:"
                                    + UnitChangHelper.getDisplayValue_Hot(mContext, countThread.max_t3, 1)
                                    + unit_hot;
                            String min_t3 = "MIN:"
                                    + UnitChangHelper.getDisplayValue_Hot(mContext, countThread.min_t3, 1)
                                    + unit_hot;
                            String avg_t3 = "AVG:"
                                    + UnitChangHelper.getDisplayValue_Hot(mContext, countThread.avg_t3, 1)
                                    + unit_hot;
                            mBrowserHead.setTxt_KV_T3(
                                    max_t3
                                    , min_t3
                                    , avg_t3
                            );

                            String max_t4 = "MAX:"
                                    + UnitChangHelper.getDisplayValue_Hot(mContext, countThread.max_t4, 1)
                                    + unit_hot;
                            String min_t4 = "MIN:"
                                    + UnitChangHelper.getDisplayValue_Hot(mContext, countThread.min_t4, 1)
                                    + unit_hot;
                            String avg_t4 = "AVG:"
                                    + UnitChangHelper.getDisplayValue_Hot(mContext, countThread.avg_t4, 1)
                                    + unit_hot;
                            mBrowserHead.setTxt_KV_T4(
                                    max_t4
                                    , min_t4
                                    , avg_t4
                            );

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });
            }
        }).start();
    }

    /**
     * Creates the report panel only once; with add false its root is detached, and its theme is
     * refreshed on every call.
     */
    private void initReportPanel(boolean add) {
        if (mReportPanel == null) {
            mReportPanel = new ReportPanel(mContext, mActivity);
        }
        if (add) {
            // The add is skipped when LayoutUtil.checkVissiable reports true for the root.
            if (!LayoutUtil.checkVissiable(mReportPanel.getRoot()))
                lay_report_hide.addView(mReportPanel.getRoot(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        } else {
            LayoutUtil.removeView(mReportPanel.getRoot());
        }
        mReportPanel.updateTheme();
    }

    /**
     * Must be called on the UI thread, since it switches the detail view to chart mode before the
     * worker starts.
     */
    public void updateReportPanel(final BuildPdfListener listener) {
        mRecordDetail.setChartMode();

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Waits 200 ms after setChartMode before the worker captures the graph bitmap
                    // through getBitmap_Graph.
                    Thread.sleep(200);
                    int langId = ModuleConfig.get_langType(mContext);
                    RecordParam recordParam = ModuleConfig.get_RecordParam(mContext);
                    ReportParam_Pdf reportParam = ModuleConfig.get_ReportParam(mContext);
                    // A null mFolderObj throws here; the catch below then reports false.
                    ReportInfo mReportInfo = new Gson().fromJson(mFolderObj.info, ReportInfo.class);
                    final ReportBean reportBean = ReportUtil.genReportBean(mContext, data, deviceType, reportParam, recordParam, mReportInfo);
                    reportBean.mTitlePart.txt_title = mFolderObj.name;
                    Bitmap bitmap = getBitmap_Graph();

                    String filePath_info = FileUtil_App.getModuleDir(mContext);
                    ReportTable mReportTable = new ReportTable(mContext, filePath_info);
                    String filePath_bitmap = mReportTable.getFilePath_chart(mFolderObj.name);
                    // The chart PNG is written under the folder's chart path, and the report bean
                    // keeps that path.
                    BitmapUtil.saveBitmapAsPng(bitmap, new File(filePath_bitmap));
                    reportBean.filePath_chart = filePath_bitmap;
                    // Comment text and photo paths come from a separate JSON file; an empty read
                    // leaves the bean's defaults.
                    String commentJson = FileUtil.readFileContend(mReportTable.getFilePath_commentObj(mFolderObj.name));
                    if (!TextUtils.isEmpty(commentJson)) {
                        ReportInfo_Comment reportInfo_comment = new Gson().fromJson(commentJson, ReportInfo_Comment.class);
                        if (reportInfo_comment != null) {
                            reportBean.textComment = reportInfo_comment.textComment;
                            // Photo paths are appended to any the bean already holds, not
                            // substituted for them.
                            reportBean.filePaths_photo.addAll(reportInfo_comment.filePaths_photo);
                        }
                    }

                    // The report panel must get its data on the UI thread before the PDF can be
                    // rendered from its views.
                    getRoot().post(new Runnable() {
                        @Override
                        public void run() {
                            mReportPanel.setData(reportBean);
                            GenPdfAndExcel(listener);
                        }
                    });
                } catch (Exception e) {
                    // Runs on this worker thread; exceptions thrown inside the posted runnable are
                    // not caught here.
                    e.printStackTrace();
                    if (listener != null) {
                        listener.onFinished(false);
                    }
                }
            }
        }).start();

    }

    /**
     * Writes the PDF from the report panel's container view and the Excel file from the current
     * records, both at paths ReportTable derives from the folder name.
     */
    private void GenPdfAndExcel(final BuildPdfListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Waits 100 ms after the posted mReportPanel.setData before rendering its
                    // container.
                    Thread.sleep(100);
                    String filePath_info = FileUtil_App.getModuleDir(mContext);
                    ReportTable mReportTable = new ReportTable(mContext, filePath_info);
                    String filePath_pdf = mReportTable.getFilePath_pdf(mFolderObj.name);
                    String filePath_excel = mReportTable.getFilePath_excel(mFolderObj.name);

                    List<View> pageViews = new ArrayList<>();
                    // The report is rendered as a single page from the panel's container view.
                    pageViews.add(mReportPanel.getLay_container());
                    ReportUtil.generatePdf(pageViews, filePath_pdf);
                    ReportUtil.genExcel(mContext, filePath_excel, data);
                    // Success is reported on this worker thread, so listeners must post any view
                    // updates themselves.
                    if (listener != null) {
                        listener.onFinished(true);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (listener != null) {
                        listener.onFinished(false);
                    }
                }
            }
        }).start();
    }

    private void bindClick() {
    }

    MyListener mMyListener;

    public void setMyListener(MyListener mMyListener) {
        this.mMyListener = mMyListener;
    }

    public interface MyListener {
        public void onProcess(boolean active);

        public void onPhotoAdd();

        public void onPhotoOpen(Bitmap bitmap);
    }

    /**
     * onFinished is called on a worker thread, not the UI thread, with false if an exception
     * occurs anywhere in the build.
     */
    public interface BuildPdfListener {
        public void onFinished(boolean isSuccess);
    }
}
