/*
 * Shows one saved recording folder as a screen with a title bar, a tab bar, a bottom bar, and a
 * container that holds one of three content views: info panel, chart or data list. setRepInfoData
 * must run before notifyDataSetChanged and before any chart or user-info callback, because they
 * read reportInfo and mFolderObj and do not check them for null. Every edit to reportInfo (user
 * fields, chart line states, chart image path) is made under saveLock and then saved whole as Gson
 * JSON through ReportTable, keyed by folder name. Chart snapshots are written to PNG on a
 * background thread while a progress dialog is shown.
 */
package com.mitezo.tu381pv.folder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.mitezo.common.config.ModuleConfig;
import com.mitezo.common.util.BitmapUtil;
import com.mitezo.common.util.LayoutUtil;
import com.mitezo.common.util.TimeUtil;
import com.mitezo.common.util.ToastUtil;
import com.mitezo.common.widget.BaseWidget;
import com.mitezo.common.widget.ComClickListener;
import com.mitezo.common.widget.ComTitleBar;
import com.mitezo.folder.ReportTable;
import com.mitezo.folder.bean.FolderObj;
import com.mitezo.tu381pv.R;
import com.mitezo.tu381pv.bean.DeviceInfo;
import com.mitezo.tu381pv.bean.MeasureParam;
import com.mitezo.tu381pv.bean.RecordBean;
import com.mitezo.tu381pv.bean.RecordParam;
import com.mitezo.tu381pv.bean.ReportInfo;
import com.mitezo.tu381pv.bean.ReportParam;
import com.mitezo.tu381pv.home.DataListView;
import com.mitezo.tu381pv.home.TopBar;
import com.mitezo.tu381pv.language.LangKey;
import com.mitezo.tu381pv.language.LangUtil_ut381pv;
import com.mitezo.tu381pv.report.ReportActy;
import com.mitezo.tu381pv.setting.UserInfoSet;
import com.mitezo.tu381pv.util.FileUtil_App;
import com.mitezo.tu381pv.util.TimeUtil_Module;

import java.io.File;
import java.util.List;

public class BrowserView extends BaseWidget {
    public BrowserView(Context context, Activity activity) {
        super(context, activity);
    }

    /**
     * Holds full-size overlays such as the user info editor that is added over the screen.
     */
    RelativeLayout lay_show;
    RelativeLayout lay_hide;
    LinearLayout lay_header;
    LinearLayout lay_topBar1;
    LinearLayout lay_topBar2;
    /**
     * After handle_TabChange this holds only the view of the current tab, because it clears all
     * children first.
     */
    LinearLayout lay_container;
    LinearLayout lay_bottom;
    TopBar_Browser mTopBar;
    BottomBar_Browser mBottomBar_Browser;

    ComTitleBar mComTitleBar;
    DataListView mDataListView;
    RecChartView mChartView;
    InfoView mInfoView;

    /**
     * Set by the host; every use checks it for null, so the screen also works with no listener.
     */
    MyListener mMyListener;

    //---------------------------------------------------------------------------------------------------------------------------
    @Override
    protected View initView() {
        View view = View.inflate(mContext, R.layout.ut381pv_browser, null);
        // Must be set before initChartView, which passes root_Outer to the chart view.
        root_Outer = (ViewGroup) view;
        lay_show = (RelativeLayout) view.findViewById(R.id.lay_show);
        lay_hide = (RelativeLayout) view.findViewById(R.id.lay_hide);
        lay_header = (LinearLayout) view.findViewById(R.id.lay_header);
        lay_topBar1 = (LinearLayout) view.findViewById(R.id.lay_topBar1);
        lay_topBar2 = (LinearLayout) view.findViewById(R.id.lay_topBar2);
        lay_bottom = (LinearLayout) view.findViewById(R.id.lay_bottom);
        lay_container = (LinearLayout) view.findViewById(R.id.lay_container);

        initTitleBar();
        initTopBar();
        initBottomBar();

        // The info and list views are created but left detached, and only the chart is attached.
        // The chart listener reads reportInfo, which stays null until setRepInfoData.
        initInfoView(false);
        initDataListView(false);
        initChartView(true);
        lay_topBar2.setVisibility(View.GONE);
        return view;
    }

    private void initTitleBar() {//左右按钮
        mComTitleBar = new ComTitleBar(mContext);
        // -1 is MATCH_PARENT, so the title bar fills the header in both directions.
        lay_header.addView(mComTitleBar.getRoot(), -1, -1);
        mComTitleBar.getRoot().setBackgroundColor(mContext.getColor(R.color.ut381pv_titleBar));
        mComTitleBar.setTextColor(mContext.getColor(R.color.ut381pv_txtColor_title));
        mComTitleBar.setBtnBackStyle_Default();
        mComTitleBar.getBtn_back().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mMyListener != null) {
                    mMyListener.onBack();
                }
            }
        });

        Button btn_right = mComTitleBar.getBtn_right();
        Button btn_right_2 = mComTitleBar.getBtn_right_2();
        btn_right.setBackground(mContext.getDrawable(R.drawable.ut381pv_ic_setting));
        btn_right_2.setBackground(mContext.getDrawable(R.drawable.ut381pv_ic_userinfo));
        btn_right_2.setText("");

        btn_right_2.setVisibility(View.VISIBLE);
        // The settings button is hidden, and its click handlers below do nothing.
        btn_right.setVisibility(View.GONE);

        btn_right.setOnClickListener(new ComClickListener() {
            @Override
            protected void onFastClick(View v) {
            }

            @Override
            protected void onSingleClick(View v) {
            }
        });
        btn_right_2.setOnClickListener(new ComClickListener() {
            @Override
            protected void onFastClick(View v) {
            }

            @Override
            protected void onSingleClick(View v) {
                // Taps before setRepInfoData are ignored.
                if (reportInfo == null) {
                    return;
                }

                // Each tap creates a new editor and adds it on top of lay_show, filled with the
                // current report fields.
                final UserInfoSet mUserInfoSet = new UserInfoSet(mContext, mActivity);
                lay_show.addView(mUserInfoSet.getRoot(), -1, -1);
                mUserInfoSet.setData(reportInfo.mReportParam);
                mUserInfoSet.setMyCallback(new UserInfoSet.MyCallback() {
                    @Override
                    public void onResult(ReportParam mReportParam) {
                        try {
                            if (reportInfo == null || mReportParam == null) {
                                return;
                            }
                            // The lock stops saveNewChart's background thread from changing or
                            // saving reportInfo at the same time, which could save a half-updated
                            // object.
                            synchronized (saveLock) {
                                reportInfo.mReportParam.company = mReportParam.company;
                                reportInfo.mReportParam.user = mReportParam.user;
                                reportInfo.mReportParam.contact = mReportParam.contact;
                                reportInfo.mReportParam.remark = mReportParam.remark;
                                // Only four fields are copied, but the whole reportInfo is saved
                                // again, so the chart path and line states are written as well.
                                SaveReportInfo(mContext, reportInfo, mFolderObj.name);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
    }

    /**
     * Serializes the full ReportInfo with Gson and hands it to ReportTable under the folder name;
     * every save writes the whole object.
     */
    private void SaveReportInfo(Context context, ReportInfo mReportInfo, String foldName) {
        String mainDir = FileUtil_App.getModuleDir(context);
        ReportTable mReportTable = new ReportTable(context, mainDir);
        String json = new Gson().toJson(mReportInfo);
        mReportTable.saveFoldInfo(foldName, json);
    }

    private void initTopBar() {
        mTopBar = new TopBar_Browser(mContext, mActivity);
        lay_topBar1.addView(mTopBar.getRoot(), -1, -1);

        mTopBar.setMyListener(new TopBar_Browser.MyListener() {
            @Override
            public void onTabChange(int tab) {
                handle_TabChange(tab);
            }

            @Override
            public void onClick_toTop() {
                if (mDataListView != null) {
                    mDataListView.smoothScrollToTop();
                }
            }

            @Override
            public void onClick_addChart() {
                saveNewChart(false);
            }
        });
    }

    /**
     * Runs on a new thread for each call. needTips only decides whether a success toast is shown;
     * every caller here passes false.
     */
    private void saveNewChart(final boolean needTips) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    showProgressDialog(true);
                    // The 500 ms pause comes after the progress dialog opens and before getBitmap
                    // reads the chart, which a tab switch may have just attached and refreshed.
                    Thread.sleep(500);
                    Bitmap bitmap = mChartView.getBitmap();
                    // Writing the PNG and recording its path happen under the same lock as the
                    // other reportInfo edits, so path and file stay consistent.
                    synchronized (saveLock) {
                        String mainDir = FileUtil_App.getModuleDir(mContext);
                        ReportTable mReportTable = new ReportTable(mContext, mainDir);
                        String filePath_chart = mReportTable.getFilePath_chart(mFolderObj.name);
                        BitmapUtil.saveBitmapAsPng(bitmap, new File(filePath_chart));
                        reportInfo.filePath_chart = filePath_chart;
                        SaveReportInfo(mContext, reportInfo, mFolderObj.name);
                    }
                    if (needTips) {
                        // Posting to the root view moves the toast onto the UI thread.
                        getRoot().post(new Runnable() {
                            @Override
                            public void run() {
                                String tips_success = LangUtil_ut381pv.getInstance().getWordStrByType(mContext, ModuleConfig.get_langType(mContext), LangKey.Com_success);
                                ToastUtil.showLongMsg(mContext, tips_success);
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // The dialog is hidden even when the bitmap or the save throws.
                    showProgressDialog(false);
                }
            }
        }).start();
    }

    private void initBottomBar() {
        mBottomBar_Browser = new BottomBar_Browser(mContext, mActivity);
        lay_bottom.addView(mBottomBar_Browser.getRoot());
        mBottomBar_Browser.setMyListener(new BottomBar_Browser.MyListener() {
            @Override
            public void onClick_remark() {
                if (mMyListener != null) {
                    mMyListener.onClick_remark();
                }
            }

            @Override
            public void onClick_export() {
                Intent intent = new Intent(mContext, ReportActy.class);
                // The folder is passed to the report activity as a JSON string extra under
                // FolderObj.ObjKey.
                String foldJson = new Gson().toJson(mFolderObj);
                intent.putExtra(FolderObj.ObjKey, foldJson);
                mContext.startActivity(intent);
            }
        });
    }

    /**
     * Created once and reused, then always detached. It is attached again only when isTop, so the
     * view keeps its state across tab switches.
     */
    private void initInfoView(boolean isTop) {
        if (mInfoView == null) {
            mInfoView = new InfoView(mContext, mActivity);
        }
        LayoutUtil.removeView(mInfoView.getRoot());
        if (isTop) {
            lay_container.addView(mInfoView.getRoot(), -1, -1);
        }
    }

    /**
     * The listener is registered only when the view is created, so reattaching on later tab
     * switches adds no extra listeners.
     */
    private void initChartView(boolean isTop) {
        if (mChartView == null) {
            mChartView = new RecChartView(mContext, mActivity);
            mChartView.setRoot_Outer(root_Outer);
            mChartView.setMyListener(new RecChartView.MyListener() {
                @Override
                public void onLineChecked_Change(boolean[] chartLineStatusArr) {
                    synchronized (saveLock) {
                        // Copies five entries one by one into reportInfo's own array, so the
                        // incoming array needs at least five entries.
                        reportInfo.chartLineStatusArr[0] = chartLineStatusArr[0];
                        reportInfo.chartLineStatusArr[1] = chartLineStatusArr[1];
                        reportInfo.chartLineStatusArr[2] = chartLineStatusArr[2];
                        reportInfo.chartLineStatusArr[3] = chartLineStatusArr[3];
                        reportInfo.chartLineStatusArr[4] = chartLineStatusArr[4];
                    }
                    // Each toggle of a line saves a new chart snapshot to match it.
                    saveNewChart(false);
                }
            });
        }
        LayoutUtil.removeView(mChartView.getRoot());
        if (isTop) {
            lay_container.addView(mChartView.getRoot(), -1, -1);
            // The chart is refreshed after each attach, since it may have been detached while its
            // data changed.
            mChartView.notifyDataSetChanged();
        }
    }

    private void initDataListView(boolean isTop) {
        if (mDataListView == null) {
            mDataListView = new DataListView(mContext, mActivity);
        }
        LayoutUtil.removeView(mDataListView.getRoot());
        if (isTop) {
            lay_container.addView(mDataListView.getRoot(), -1, -1);
        }
    }

    private void showDefaultTab() {
        // Each data refresh goes back to the chart tab, whatever tab was open before.
        int tab = TopBar.Tab_Chart;
        mTopBar.setTabChecked(tab);
        handle_TabChange(tab);
    }

    private void handle_TabChange(int tab) {
        // Clearing first keeps one view in the container. Any tab value not known here falls back
        // to the info view.
        lay_container.removeAllViews();
        if (tab == TopBar.Tab_Plate) {
            initInfoView(true);
        } else if (tab == TopBar.Tab_Chart) {
            initChartView(true);
            // Opening the chart tab also saves a snapshot, so the stored image follows the shown
            // chart.
            saveNewChart(false);
        } else if (tab == TopBar.Tab_Detail) {
            initDataListView(true);
        } else {
            initInfoView(true);
        }
    }

    //---------------------------------------------------------------------------------------------------------------------------

    //刷新数据
    public void notifyDataSetChanged(List<RecordBean> inList, int plateMode, MeasureParam mMeasureParam) {
        try {
            if (mDataListView != null) {
                mDataListView.setPlateMode(plateMode);
                mDataListView.setData(inList, mMeasureParam);
            }
            if (mChartView != null) {
                // The saved line states are applied before the new records so the chart draws with
                // them.
                mChartView.setLineCheckStatus(reportInfo.chartLineStatusArr);
                mChartView.notifyDataSetChanged(inList);
            }
            showDefaultTab();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    FolderObj mFolderObj;
    ReportInfo reportInfo;
    /**
     * Guards changes to reportInfo and its saves, which come from both the UI thread and the
     * snapshot threads.
     */
    private final Object saveLock = new Object();

    public void setRepInfoData(FolderObj foldObj, ReportInfo inData) {
        this.mFolderObj = foldObj;
        this.reportInfo = inData;
        // mInfoView already exists because initView creates it, even though the view starts
        // detached.
        setDeviceInfo(inData.deviceInfoList);
        setMeasureParam(inData.mMeasureParam, inData.mRecordParam);
        String rec_startTime_str = TimeUtil.long2String(inData.startTime, TimeUtil.FM_yyyy_MM_dd_HH_mm_ss);
        String rec_endTime_str = TimeUtil.long2String(inData.endTime, TimeUtil.FM_yyyy_MM_dd_HH_mm_ss);
        // The duration is endTime minus startTime, and the same formatter also shows the sampling
        // interval.
        String rec_duration = TimeUtil_Module.long2d_h_min_s(inData.endTime - inData.startTime);
        String samRate = TimeUtil_Module.long2d_h_min_s(inData.mRecordParam.mInterval);
        mInfoView.setRecTimeStr(rec_startTime_str, rec_endTime_str, rec_duration, samRate);
    }

    private void setDeviceInfo(List<DeviceInfo> infoList) {
        mInfoView.setDeviceInfo(infoList);
    }

    //设置记录数据----------------------------------------------------------------------------
    private void setMeasureParam(MeasureParam mMeasureParam, RecordParam mRecordParam) {
        mInfoView.setMeasureParam(mMeasureParam, mRecordParam);
    }
    //----------------------------------------------------------------------------------------

    public void setMyListener(MyListener mMyListener) {
        this.mMyListener = mMyListener;
    }

    /**
     * Lets the host handle the back button and the bottom bar's remark button.
     */
    public interface MyListener {
        void onBack();

        void onClick_remark();
    }

    @Override
    protected boolean updateTheme() {
        return false;
    }

}
