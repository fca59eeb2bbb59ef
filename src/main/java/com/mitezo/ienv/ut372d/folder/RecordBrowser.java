/*
 * Displays one saved recording, given as a FolderObj, and builds its report files. loadData reads
 * the readings on a worker thread, then posts them to the UI thread. setData then refreshes the
 * table and graph panels and the summary labels, computes max, min and average on another thread,
 * and starts updateReportPanel. updateReportPanel builds a ReportBean, saves the chart as PNG,
 * fills the hidden ReportPanel and calls GenPdfAndExcel, which writes the PDF and Excel files. The
 * workers share the fields data and mFolderObj. The loading and report tasks capture the folder
 * they started for and drop their result once mFolderObj points elsewhere, so calling loadData
 * again supersedes earlier work.
 */
package com.mitezo.ienv.ut372d.folder;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.mitezo.common.bean.DeviceType;
import com.mitezo.common.bean.ReportParam_Pdf;
import com.mitezo.common.util.BitmapUtil;
import com.mitezo.common.util.FileUtil;
import com.mitezo.common.util.LayoutUtil;
import com.mitezo.common.util.TimeUtil;
import com.mitezo.common.widget.BaseWidget;
import com.mitezo.folder.ReportTable;
import com.mitezo.folder.bean.FolderObj;
import com.mitezo.ienv.ut372d.GraphPanel;
import com.mitezo.ienv.ut372d.R;
import com.mitezo.ienv.ut372d.TablePanel;
import com.mitezo.ienv.ut372d.bean.RecordBean;
import com.mitezo.ienv.ut372d.bean.RecordParam;
import com.mitezo.ienv.ut372d.bean.ReportBean;
import com.mitezo.ienv.ut372d.bean.ReportInfo;
import com.mitezo.ienv.ut372d.bean.ReportInfo_Comment;
import com.mitezo.ienv.ut372d.config.Config_DeviceType;
import com.mitezo.ienv.ut372d.config.ModuleConfig;
import com.mitezo.ienv.ut372d.language.LangKey;
import com.mitezo.ienv.ut372d.language.LangUtil_ut372d;
import com.mitezo.ienv.ut372d.report.ReportPanel;
import com.mitezo.ienv.ut372d.util.CountThread;
import com.mitezo.ienv.ut372d.util.FileUtil_App;
import com.mitezo.ienv.ut372d.util.ReportUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class RecordBrowser extends BaseWidget {

    /**
     * The three panel setups add views to lay_datas, lay_chart and lay_report_hide, so those views
     * must already exist when this body runs.
     */
    public RecordBrowser(Context context, Activity activity) {
        super(context, activity);

        initTablePanel(true);
        initGraphPanel(true);
        initReportPanel(true);
    }

    ///////////////////////////////////////////////////////////////////////////////////////////////
    int deviceType = Config_DeviceType.DEV_TYPE;
    /**
     * The folder currently shown. Background tasks compare their captured folder against it to
     * detect that a newer loadData call has superseded them.
     */
    FolderObj mFolderObj;

    /**
     * setData replaces this list as a whole rather than filling it. getData returns the live list,
     * so callers see whichever list is current.
     */
    LinkedList<RecordBean> data = new LinkedList<>();
    public LinkedList<RecordBean> getData(){
        return data;
    }

    ///////////////////////////////////////////////////////////////////////////////////////////////

    LinearLayout lay_bottom;
    TextView txt_labDeviceName;
    TextView txt_deviceName;
    TextView txt_labBeginTime;
    TextView txt_beginTime;
    TextView txt_labEndTime;
    TextView txt_endTime;
    TextView txt_labFrequency;
    TextView txt_frequency;
    TextView txt_labCount;
    TextView txt_count;
    TextView txt_probeLab;
    TextView txt_probe;
    TextView txt_alarmLab;
    TextView txt_alarm_max_1;
    TextView txt_alarm_min_1;

    TextView txt_value_max;
    TextView txt_value_min;
    TextView txt_value_avg;

    LinearLayout lay_chart;
    LinearLayout lay_datas;
    LinearLayout lay_report_hide;//准备生成pdf的界面

    ///////////////////////////////////////////////////////////////////////////////////////////////

    TablePanel mTablePanel;
    GraphPanel mGraphPanel;

    /**
     * Renders the graph at lay_chart's current size. Returns null if the rendering throws.
     */
    public Bitmap getBitmap_Graph(){
        try {
            return mGraphPanel.getBitmap(lay_chart.getWidth(), lay_chart.getHeight());
        }catch (Exception e){
            e.printStackTrace();
        }

        return null;
    }

    ///////////////////////////////////////////////////////////////////////////////////////////////

    @Override
    protected View initView()  {

        View root = LayoutInflater.from(mContext).inflate(R.layout._372d_record_browser, null);

        lay_bottom = root.findViewById(R.id.lay_bottom);

        txt_labDeviceName = root.findViewById(R.id.txt_labDeviceName);
        txt_deviceName = root.findViewById(R.id.txt_deviceName);

        txt_labBeginTime = root.findViewById(R.id.txt_labBeginTime);
        txt_beginTime = root.findViewById(R.id.txt_beginTime);
        txt_labEndTime = root.findViewById(R.id.txt_labEndTime);
        txt_endTime = root.findViewById(R.id.txt_endTime);
        txt_labFrequency = root.findViewById(R.id.txt_labFrequency);
        txt_frequency = root.findViewById(R.id.txt_frequency);
        txt_labCount = root.findViewById(R.id.txt_labCount);
        txt_count = root.findViewById(R.id.txt_count);
        txt_probeLab = root.findViewById(R.id.txt_probeLab);
        txt_probe = root.findViewById(R.id.txt_probe);
        txt_alarmLab = root.findViewById(R.id.txt_alarmLab);
        txt_alarm_max_1 = root.findViewById(R.id.txt_alarm_max_1);
        txt_alarm_min_1 = root.findViewById(R.id.txt_alarm_min_1);

        txt_value_max = root.findViewById(R.id.txt_value_max);
        txt_value_min = root.findViewById(R.id.txt_value_min);
        txt_value_avg = root.findViewById(R.id.txt_value_avg);

        lay_chart  = root.findViewById(R.id.lay_chart);
        lay_datas = root.findViewById(R.id.lay_datas);
        lay_report_hide = root.findViewById(R.id.lay_report_hide);


        bindClick();
        return root;
    }

    @Override
    public boolean updateTheme() {
        try {
            int langType = ModuleConfig.get_langType(mContext);
            txt_labDeviceName.setText(LangUtil_ut372d.getInstance().getWordStrByType(mContext, langType, LangKey.Browser_deviceName));
            txt_labBeginTime.setText(LangUtil_ut372d.getInstance().getWordStrByType(mContext, langType, LangKey.Browser_beginTime));
            txt_labEndTime.setText(LangUtil_ut372d.getInstance().getWordStrByType(mContext, langType, LangKey.Browser_endTime));
            txt_labFrequency.setText(LangUtil_ut372d.getInstance().getWordStrByType(mContext, langType, LangKey.Browser_frequency));
            txt_labCount.setText(LangUtil_ut372d.getInstance().getWordStrByType(mContext, langType, LangKey.Browser_count));
            txt_alarmLab.setText(LangUtil_ut372d.getInstance().getWordStrByType(mContext, langType, LangKey.Browser_alarm));
            txt_probeLab.setText(LangUtil_ut372d.getInstance().getWordStrByType(mContext, langType, LangKey.Browser_probeType));

            if(mTablePanel != null) {
                mTablePanel.updateTheme();
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        return false;
    }

    ///////////////////////////////////////////////////////////////////////////////////////

    private void initTablePanel(boolean isVissiable) {
        if(mTablePanel == null) {
            mTablePanel = new TablePanel(mContext);
        }

        // Android's addView throws if the child already has a parent, so the root is passed to
        // LayoutUtil.removeView first. This lets the method be called more than once.
        LayoutUtil.removeView(mTablePanel.getRoot());
        if(isVissiable) {
            lay_datas.addView(mTablePanel.getRoot(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        // At construction this hands the table the initial empty list. setData later hands it the
        // loaded one.
        mTablePanel.setData(data);
    }
    private void initGraphPanel(boolean isVissiable) {
        if(mGraphPanel == null) {
            mGraphPanel = new GraphPanel(mContext);
        }

        LayoutUtil.removeView(mGraphPanel.getRoot());
        if(isVissiable) {
            // -1 is the value of ViewGroup.LayoutParams.MATCH_PARENT for both width and height.
            lay_chart.addView(mGraphPanel.getRoot(), -1, -1);
        }
        // Runs about 20 ms later on lay_chart's queue. It reads the data field at that moment
        // rather than when the method was called.
        lay_chart.postDelayed(new Runnable() {
            @Override
            public void run() {
                mGraphPanel.setData(data);
            }
        }, 20);
    }



    ///////////////////////////////////////////////////////////////////////////////////////////////

    public void loadData(final FolderObj folderObj){
        // Assigned before the null check. loadData(null) therefore clears the current folder, and
        // any load or report task still running discards its result.
        mFolderObj = folderObj;

        if(mFolderObj == null){
            return;
        }

        // File reading happens off the UI thread. Only the finished list is posted back.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final ReportTable mReportTable = new ReportTable(mContext,FileUtil_App.getModuleDir(mContext));
                final String filePath_datas = mReportTable.getFilePath_datas(folderObj.name);

                final LinkedList<RecordBean> datas = ReportUtil.loadData(filePath_datas);
                getRoot().post(new Runnable() {
                    @Override
                    public void run() {
                        try {

                            // Another loadData call may have happened while this file was read. In
                            // that case these readings belong to an old folder and are dropped.
                            if(folderObj != mFolderObj){
                                return;
                            }
                            setData(datas);



                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                });
            }
        }).start();




    }

    private void setData(LinkedList<RecordBean> datas) {
        // Null or empty readings are ignored. The previous recording's list and labels stay on
        // screen.
        if(datas == null || datas.size() == 0){
            return;
        }

        // The table and graph still hold the old list, so notifyDataSetChanged_com must hand them
        // the new one.
        this.data = datas;

        notifyDataSetChanged_com();

        // Safe only after the empty check above, because it reads the first and last element.
        showRecordTime();

        doCountThread();//设置最大值和最小值

        // A null listener means nobody is notified when the PDF and Excel files are finished.
        updateReportPanel(null);
    }

    private void notifyDataSetChanged_com() {
        try {
            if (mTablePanel != null) {
                mTablePanel.setData(data);
                mTablePanel.notifyDataSetChanged();
            }

            if (mGraphPanel != null) {
                mGraphPanel.setData(data);
            }

            txt_deviceName.setText(DeviceType.getDevNameByType(deviceType));
            txt_count.setText(data.size() + "");
            // Cleared first, so the interval stays blank when the folder info cannot be parsed.
            txt_frequency.setText("");

            // Empty info makes Gson return null, and the probe, interval and alarm labels then
            // keep their previous text. Malformed info throws into the catch, after the name and
            // count labels have already been set.
            ReportInfo mReportInfo = new Gson().fromJson(mFolderObj.info, ReportInfo.class);
            if(mReportInfo != null){
                txt_probe.setText(mReportInfo.mMeasureParam.probeType +"");
                txt_frequency.setText(mReportInfo.mRecordParam.mIntervalName +"");//间隔时间

                txt_alarm_max_1.setText(mReportInfo.mMeasureParam.alarm_max+"");
                txt_alarm_min_1.setText(mReportInfo.mMeasureParam.alarm_min+"");
            }

        }catch (Exception e){
            e.printStackTrace();
        }

    }

    private void showRecordTime() {
        // Begin and end are the times of the first and last list elements. They are not the
        // smallest and largest times in the list.
        RecordBean mFirst = data.get(0);
        RecordBean mLast = data.get(data.size() - 1);
        String startTime = TimeUtil.long2String(mFirst.time, TimeUtil.FM_yyyy_MM_dd_HH_mm_ss);
        String endTime = TimeUtil.long2String(mLast.time, TimeUtil.FM_yyyy_MM_dd_HH_mm_ss);

        txt_beginTime.setText(startTime);
        txt_endTime.setText(endTime);
    }
    /**
     * run() is called directly, so the counting finishes on this worker thread before the results
     * are read. The results are then posted to the UI thread.
     */
    private void doCountThread() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final CountThread mCountThread = new CountThread(data);
                mCountThread.run();

                getRoot().post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            int langType = ModuleConfig.get_langType(mContext);
                            RecordBean end = data.get(data.size() - 1);

                            // Formatted to two decimals, so 23.456 shows as "MAX:23.46".
                            // String.format uses the default locale here, so the decimal separator
                            // may be a comma.
                            txt_value_max.setText("" + "MAX:" + String.format("%.2f", mCountThread.max_y));
                            txt_value_min.setText("" + "MIN:" + String.format("%.2f", mCountThread.min_y));
                            txt_value_avg.setText("" + "AVG:" + String.format("%.2f", mCountThread.avg_y));
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                });
            }
        }).start();
    }

    ///////////////////////////////////////////////////////////////////////////////////

    private void bindClick() {

    }

    MyListener mMyListener;
    public interface MyListener {
        public void onProcess(boolean isProcess);
        public void onPhotoAdd();
        public void onPhotoOpen(Bitmap bitmap);
    }
    public void setMyListener(MyListener l){
        mMyListener = l;
    }


    //////////////////////////////////////////////////////////////////////////////////////////////////////////////////////

    ReportPanel mReportPanel;

    /**
     * The report panel lives in lay_report_hide, the container whose panel layout GenPdfAndExcel
     * renders into the PDF. Passing false removes it from there.
     */
    private void initReportPanel(boolean isVissiable) {
        if(mReportPanel == null){
            mReportPanel = new ReportPanel(mContext, mActivity);
        }

        if(isVissiable){
            if(!LayoutUtil.checkVissiable(mReportPanel.getRoot())) {
                lay_report_hide.addView(mReportPanel.getRoot(), ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
            }
        }else{
            LayoutUtil.removeView(mReportPanel.getRoot());
        }

        mReportPanel.updateTheme();
    }

    protected void updateReportPanel(final BuildPdfListener listener) {

        // Captures the current folder so each later step can tell whether loadData has moved on.
        final FolderObj folder = mFolderObj;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {

                    // After a 200 ms pause the folder is checked again, so a loadData call made
                    // during the pause cancels this run.
                    Thread.sleep(200);
                    if(folder != mFolderObj){
                        return;
                    }

                    int langType = ModuleConfig.get_langType(mContext);
                    // The record and PDF parameters are the currently saved settings. The folder's
                    // own info is parsed separately and passed alongside them.
                    RecordParam mRecordParam = ModuleConfig.get_RecordParam(mContext);
                    final ReportParam_Pdf mReportParam = ModuleConfig.get_ReportParam(mContext);
                    ReportInfo mReportInfo = new Gson().fromJson(folder.info, ReportInfo.class);
                    final ReportBean mReportBean = ReportUtil.genReportBean(mContext, data, deviceType, mReportParam, mRecordParam, mReportInfo);

                    // Captured from this worker thread at the graph root's current size.
                    final Bitmap mBitmap = mGraphPanel.getBitmap(mGraphPanel.getRoot().getWidth(), mGraphPanel.getRoot().getHeight());


                    String moduleDir = FileUtil_App.getModuleDir(mContext);
                    ReportTable mReportTable = new ReportTable(mContext, moduleDir);
                    String filePath_chart = mReportTable.getFilePath_chart(folder.name);
                    // The chart is written as a PNG next to the folder's other files, and the bean
                    // keeps its path.
                    BitmapUtil.saveBitmapAsPng(mBitmap, new File(filePath_chart));
                    mReportBean.filePath_chart = filePath_chart;


                    // The comment file is optional. Missing or empty content leaves the bean's
                    // comment and photos as genReportBean produced them. Photo paths are appended
                    // to, not substituted for, the bean's list. A null photo list throws here and
                    // ends the run before the panel is updated.
                    String commentObjPath = mReportTable.getFilePath_commentObj(folder.name);
                    String jsonContent = FileUtil.readFileContend(commentObjPath);
                    if(!TextUtils.isEmpty(jsonContent)){
                        ReportInfo_Comment mComment = new Gson().fromJson(jsonContent, ReportInfo_Comment.class);
                        if(mComment != null){
                            mReportBean.textComment = mComment.textComment;
                            mReportBean.filePaths_photo.addAll(mComment.filePaths_photo);
                        }
                    }


                    getRoot().post(new Runnable() {
                        @Override
                        public void run() {
                            // Checked again on the UI thread, because another loadData call may
                            // have happened while the files were being written.
                            if(folder != mFolderObj){
                                return;
                            }
                            mReportPanel.setData(mReportBean);



                            // Started only after the panel has its data, because the PDF is drawn
                            // from that panel's container.
                            GenPdfAndExcel(listener);
                        }
                    });

                }catch (Exception e){
                    e.printStackTrace();

                }
            }
        }).start();


    }

    /**
     * onFinished is only ever called with true. If generating either file throws, the listener is
     * not called at all.
     */
    public interface BuildPdfListener {
        public void onFinished(boolean isFinished);
    }
    private void GenPdfAndExcel(final BuildPdfListener listener) {

        new Thread(new Runnable() {
            @Override
            public void run() {
                try  {
                    String moduleDir = FileUtil_App.getModuleDir(mContext);

                    final ReportTable mReportTable = new ReportTable(mContext, moduleDir);
                    // Reads mFolderObj at run time rather than a captured folder, so the paths
                    // follow whichever folder is current.
                    final String pdfPath = mReportTable.getFilePath_pdf(mFolderObj.name);
                    final String excelPath = mReportTable.getFilePath_excel(mFolderObj.name);

                    // Waits 100 ms after the panel received its bean before capturing its
                    // container.
                    Thread.sleep(100);
                    final List<View> viewList = new ArrayList<>();
                    viewList.add(mReportPanel.getLay_container());

                    // The PDF is written first and the Excel sheet second. The listener hears back
                    // only after both succeed.
                    ReportUtil.generatePdf(viewList, pdfPath);

                    ReportUtil.genExcel(mContext, deviceType, excelPath, data);

                    if(listener != null){
                        listener.onFinished(true);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }).start();


    }








}
