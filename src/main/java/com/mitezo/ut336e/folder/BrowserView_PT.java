/*
 * Builds the screen that browses one saved report folder: a title bar, a tab bar, a bottom bar,
 * and a centre area that shows the info, chart or record list view for the chosen tab.
 * BrowserPanel feeds it through setRepInfoData, which fills the title, info view and plate mode,
 * and then notifyDataSetChanged, which hands the records to the list and chart. Editing user info
 * and saving a chart image both write the shared ReportInfo back to the folder. Those writes hold
 * saveLock, so the UI-thread save and the worker-thread save never interleave. Chart saves also
 * come in as EventBus ChartEvents, and the back and remark actions are passed up through
 * MyListener.
 */
package com.mitezo.ut336e.folder;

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
import com.mitezo.common.util.BitmapUtil;
import com.mitezo.common.util.FileUtil;
import com.mitezo.common.util.LayoutUtil;
import com.mitezo.common.util.TimeUtil;
import com.mitezo.common.util.ToastUtil;
import com.mitezo.common.widget.BaseWidget;
import com.mitezo.common.widget.ComClickListener;
import com.mitezo.common.widget.ComTitleBar;
import com.mitezo.folder.ReportTable;
import com.mitezo.folder.bean.FolderObj;
import com.mitezo.ut336e.R;
import com.mitezo.ut336e.bean.ChartEvent;
import com.mitezo.ut336e.bean.DeviceInfo;
import com.mitezo.ut336e.bean.MeasureParam;
import com.mitezo.ut336e.bean.PressureType;
import com.mitezo.ut336e.bean.RecordBean;
import com.mitezo.ut336e.bean.RecordParam;
import com.mitezo.ut336e.bean.ReportInfo;
import com.mitezo.ut336e.bean.ReportInfo_Comment;
import com.mitezo.ut336e.bean.ReportParam;
import com.mitezo.ut336e.bean.TestMode;
import com.mitezo.ut336e.config.ModuleConfig;
import com.mitezo.ut336e.home_phot.ChartLandActivity;
import com.mitezo.ut336e.home_phot.ChartView;
import com.mitezo.ut336e.home_phot.DataListView;
import com.mitezo.ut336e.home_phot.TopBar;
import com.mitezo.ut336e.language.LangKey;
import com.mitezo.ut336e.language.LangUtil_ut336e;
import com.mitezo.ut336e.report.ReportActy_PT;
import com.mitezo.ut336e.setting.UserInfoSet;
import com.mitezo.ut336e.util.FileUtil_App;
import com.mitezo.ut336e.util.TimeUtil_Module;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 文件浏览
 */
public class BrowserView_PT extends BaseWidget {
    public BrowserView_PT(Context context, Activity activity) {
        super(context, activity);
    }

    LinearLayout lay_header;//标题栏区域
    LinearLayout lay_topBar1;//标签头区域
    LinearLayout lay_topBar2;//标签内容区域
    LinearLayout lay_bottom;//下方按钮区域
    LinearLayout lay_container;//中心区域

    ComTitleBar mComTitleBar;
    TopBar_Browser mTopBar;
    BottomBar_Browser mBottomBar_Browser;
    InfoView mInfoView;
    DataListView mDataListView;
    ChartView mChartView;
    RelativeLayout lay_hide;
    RelativeLayout lay_show;

    @Override
    protected View initView() {
        View view = View.inflate(mContext, R.layout.ut336e_browser, null);
        // Kept as the outer root and given to the chart view in initChartView.
        root_Outer = (ViewGroup) view;
        lay_show = view.findViewById(R.id.lay_show);
        lay_hide = view.findViewById(R.id.lay_hide);
        lay_header = view.findViewById(R.id.lay_header);
        lay_topBar1 = view.findViewById(R.id.lay_topBar1);
        lay_topBar2 = view.findViewById(R.id.lay_topBar2);
        lay_bottom = view.findViewById(R.id.lay_bottom);
        lay_container = view.findViewById(R.id.lay_container);
        initTitleBar();
        initTopBar();
        initBottomBar();
        // The three child views are all created here. Only the info view is added, so it is what
        // shows first; the other two are built but stay detached until their tab is chosen.
        initInfoView(true);
        initDataListView(false);
        initChartView(false);
        // The second tab row is hidden from the start and nothing in this class shows it again.
        lay_topBar2.setVisibility(View.GONE);
        // Registered while the view is attached. It is unregistered when the view is detached
        // and by the title bar's back handler.
        EventBus.getDefault().register(this);
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (!EventBus.getDefault().isRegistered(BrowserView_PT.this)) {
                    EventBus.getDefault().register(BrowserView_PT.this);
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                EventBus.getDefault().unregister(BrowserView_PT.this);
            }
        });
        return view;
    }

    private void initTitleBar() {
        mComTitleBar = new ComTitleBar(mContext);
        lay_header.addView(mComTitleBar.getRoot(), -1, -1);
        mComTitleBar.getRoot().setBackgroundColor(mContext.getColor(R.color.ut336e_titleBar));
        mComTitleBar.setTextColor(mContext.getColor(R.color.ut336e_txtColor_title));
        mComTitleBar.setBtnBackStyle_Default();
        // The listener is notified first, and the EventBus registration is then dropped so later
        // ChartEvents do not save into this folder.
        mComTitleBar.getBtn_back().setOnClickListener(view -> {
            if (mMyListener != null) {
                mMyListener.onBack();
            }
            EventBus.getDefault().unregister(BrowserView_PT.this);
        });
        Button btn_right = mComTitleBar.getBtn_right();
        Button btn_right_2 = mComTitleBar.getBtn_right_2();
        btn_right.setBackground(mContext.getDrawable(R.drawable.ut336e_ic_setting));
        btn_right_2.setBackground(mContext.getDrawable(R.drawable.ut336e_ic_userinfo));
        btn_right_2.setText("");
        btn_right_2.setVisibility(View.VISIBLE);
        // The settings button is hidden and its click handlers are empty. Only the user-info
        // button is active.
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
                // reportInfo is set only by setRepInfoData, so before the folder data has loaded
                // this button does nothing.
                if (reportInfo == null) {
                    return;
                }
                UserInfoSet mUserInfoSet = new UserInfoSet(mContext, mActivity);
                // The editor is laid over the screen inside lay_show, filling it, and starts from
                // the report's current parameters.
                lay_show.addView(mUserInfoSet.getRoot(), -1, -1);
                mUserInfoSet.setData(reportInfo.mReportParam);
                mUserInfoSet.setMyCallback(new UserInfoSet.MyCallback() {
                    @Override
                    public void onResult(ReportParam bean) {
                        try {
                            if (reportInfo != null && bean != null) {
                                // Only repName, company, user, contact and remark are copied, and
                                // the whole ReportInfo is saved straight away under the folder
                                // name.
                                synchronized (saveLock) {
                                    reportInfo.mReportParam.repName = bean.repName;
                                    reportInfo.mReportParam.company = bean.company;
                                    reportInfo.mReportParam.user = bean.user;
                                    reportInfo.mReportParam.contact = bean.contact;
                                    reportInfo.mReportParam.remark = bean.remark;
                                    SaveReportInfo(mContext, reportInfo, mFolderObj.name);
                                }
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
     * Writes the entire ReportInfo as JSON through ReportTable.saveFoldInfo for the named folder.
     * Callers hold saveLock so that two saves of the same object do not overlap.
     */
    private void SaveReportInfo(Context context, ReportInfo reportInfo, String dirName) {
        String moduleDir = FileUtil_App.getModuleDir(context);
        ReportTable reportTable = new ReportTable(context, moduleDir);
        Gson gson = new Gson();
        String json = gson.toJson(reportInfo);
        reportTable.saveFoldInfo(dirName, json);
    }

    private void initTopBar() {
        mTopBar = new TopBar_Browser(mContext, mActivity);
        lay_topBar1.addView(mTopBar.getRoot(), -1, -1);
        mTopBar.setMyListener(new TopBar_Browser.MyListener() {
            @Override
            public void onTabChange(int index) {
                // Swaps the centre content; see handle_TabChange.
                handle_TabChange(index);
            }

            @Override
            public void onClick_toTop() {
                if (mDataListView != null) {
                    mDataListView.smoothScrollToTop();
                }
            }

            @Override
            public void onClick_addChart() {
                // Same save path as a ChartEvent, with a success toast.
                saveNewChart(true);
            }

            @Override
            public void onClick_switch() {
                // Opens the landscape chart with the data the chart view currently holds.
                ChartLandActivity.start(mActivity, mChartView.allData);
            }
        });
    }

    @Subscribe
    public void onChartEvent(ChartEvent event) {
        saveNewChart(true);
    }
    /**
     * Runs on a new thread. It shows the progress dialog, captures the chart bitmap, saves it as a
     * PNG at the folder's chart path, stores that path in reportInfo, saves the info, and adds the
     * path to the comment photo list. The finally block hides the dialog even when a step throws,
     * and a failure is only printed.
     */
    private void saveNewChart(boolean showToast) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    showProgressDialog(true);
                    Thread.sleep(100);
                    Bitmap chartBitmap = mChartView.getBitmap();
                    synchronized (saveLock) {
                        String moduleDir = FileUtil_App.getModuleDir(mContext);
                        ReportTable reportTable = new ReportTable(mContext, moduleDir);
                        // The chart path depends only on the folder name, so each save overwrites
                        // the same PNG.
                        String filePath_chart = reportTable.getFilePath_chart(mFolderObj.name);
                        BitmapUtil.saveBitmapAsPng(chartBitmap, new File(filePath_chart));
                        reportInfo.filePath_chart = filePath_chart;
                        SaveReportInfo(mContext, reportInfo, mFolderObj.name);
                        //强制添加
                        String filePath_commentObj = reportTable.getFilePath_commentObj(mFolderObj.name);
                        String json = FileUtil.readFileContend(filePath_commentObj);
                        ReportInfo_Comment temp = new Gson().fromJson(json, ReportInfo_Comment.class);
                        // An absent or empty comment file leaves temp null, so a fresh comment
                        // object is used instead.
                        if (temp == null) {
                            temp = new ReportInfo_Comment();
                        }
                        // The path is added only while the list holds fewer than four entries.
                        // Remove then add keeps it unique and moves it to the end: [a, b, chart]
                        // becomes [a, b, chart], and [a, b] becomes [a, b, chart]. At four entries
                        // the list is left unchanged, even when the chart path is not among them.
                        if (temp.filePaths_photo.size() < 4) {
                            temp.filePaths_photo.remove(filePath_chart);//移除重复
                            temp.filePaths_photo.add(filePath_chart);//添加到最后
                            reportTable.saveData_commentObj(mFolderObj.name, new Gson().toJson(temp));
                        }
                    }
                    if (showToast) {
                        // The toast text is looked up in the configured language and shown on the
                        // UI thread.
                        getRoot().post(() -> {
                            int langType = ModuleConfig.getConfigBean(mContext).langType;
                            String content = LangUtil_ut336e.getInstance().getWordStrByType(mContext, langType, LangKey.Com_success);
                            ToastUtil.showLongMsg(mContext, content);
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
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
                //打开导出表格
                Intent intent = new Intent(mContext, ReportActy_PT.class);
                // The export screen receives the folder as JSON under FolderObj.ObjKey.
                String json = new Gson().toJson(mFolderObj);
                intent.putExtra(FolderObj.ObjKey, json);
                mContext.startActivity(intent);
            }
        });
    }

    /**
     * Creates the view once and reuses it. It is always detached first, so calling this again
     * never adds it twice, and with isAdd false it is just removed.
     */
    private void initInfoView(boolean isAdd) {
        if (mInfoView == null) {
            mInfoView = new InfoView(mContext, mActivity);
        }
        LayoutUtil.removeView(mInfoView.getRoot());
        if (isAdd) {
            lay_container.addView(mInfoView.getRoot(), -1, -1);
        }
    }

    private void initChartView(boolean isAdd) {
        if (mChartView == null) {
            mChartView = new ChartView(mContext, mActivity);
            mChartView.setRoot_Outer(root_Outer);
        }
        // The chart is refreshed only when it is put on screen, not when it is detached.
        LayoutUtil.removeView(mChartView.getRoot());
        if (isAdd) {
            lay_container.addView(mChartView.getRoot(), -1, -1);
            mChartView.notifyDataSetChanged();
        }
    }

    private void initDataListView(boolean isAdd) {
        if (mDataListView == null) {
            mDataListView = new DataListView(mContext, mActivity);
        }
        LayoutUtil.removeView(mDataListView.getRoot());
        if (isAdd) {
            lay_container.addView(mDataListView.getRoot(), -1, -1);
        }
    }

    //处理tab切换
    private void handle_TabChange(int tab) {
        // Clearing the container first means exactly one child view is shown. Any tab value other
        // than chart or detail falls back to the info view.
        lay_container.removeAllViews();
        if (tab == TopBar.Tab_Plate) {
            initInfoView(true);
        } else if (tab == TopBar.Tab_Chart) {
            initChartView(true);
        } else if (tab == TopBar.Tab_Detail) {
            initDataListView(true);
        } else {
            initInfoView(true);
        }
    }

    /**
     * The pressure types come from the first record only. With null or empty data, the defaults
     * T_Low and T_Height are used. BrowserPanel calls this only with a non-empty list.
     */
    public void notifyDataSetChanged(List<RecordBean> data, int plateMode) {
        //暂时使用第一行的数据作为参考
        int pressType_left = PressureType.T_Low;
        int pressType_right = PressureType.T_Height;
        if (data != null && data.size() > 0) {
            RecordBean recordBean = data.get(0);
            pressType_left = recordBean.pressType_left;
            pressType_right = recordBean.pressType_right;
        }
        // The list gets its plate mode before its data, so the rows are drawn with the right
        // layout.
        if (mDataListView != null) {
            mDataListView.setPlateMode(plateMode, pressType_left, pressType_right);
            mDataListView.setData(data);
        }
        if (mChartView != null) {
            mChartView.setData(data);
        }
    }

    FolderObj mFolderObj;
    ReportInfo reportInfo;
    /**
     * Guards the read-modify-write of reportInfo and the folder files, which the user-info
     * callback and the chart-save thread share.
     */
    private final Object saveLock = new Object();

    /**
     * Must be called before any user-info edit or chart save, since both use mFolderObj and
     * reportInfo. The title comes from the folder name, and the info view gets the device list,
     * measure parameters and times.
     */
    public void setRepInfoData(FolderObj mFolderObj, ReportInfo reportInfo) {
        this.mFolderObj = mFolderObj;
        this.reportInfo = reportInfo;
        //报告名称
        mComTitleBar.setTitle(mFolderObj.name);
        setDeviceInfo(reportInfo.deviceInfoList);
        setMeasureParam(reportInfo.mMeasureParam, reportInfo.mRecordParam, reportInfo.isExport);
        //设置时间
        String createTimeStr = TimeUtil.long2String(reportInfo.createTime, TimeUtil.FM_yyyy_MM_dd_HH_mm_ss);
        String startTimeStr = TimeUtil.long2String(reportInfo.startTime, TimeUtil.FM_yyyy_MM_dd_HH_mm_ss);
        String endTimeStr = TimeUtil.long2String(reportInfo.endTime, TimeUtil.FM_yyyy_MM_dd_HH_mm_ss);
        // The report duration is end minus start. BrowserPanel has already set these to the first
        // and last record times, so an info with start 1000 and end 61000 passes 60000 here.
        String reportTimeStr = TimeUtil_Module.long2d_h_min_s(reportInfo.endTime - reportInfo.startTime);
        String intervalStr = TimeUtil_Module.long2d_h_min_s(reportInfo.mRecordParam.mInterval);
        String modeName = TestMode.getName(mContext, reportInfo.reportType);
        mInfoView.setRecTimeStr(modeName, startTimeStr, endTimeStr, reportTimeStr, intervalStr, reportInfo.isExport, createTimeStr);

        //设置plateMode
        int pressType_left = reportInfo.mMeasureParam.leftPressType;
        int pressType_right = reportInfo.mMeasureParam.rightPressType;
        // Sets the plate mode and pressure types from the saved measure parameters.
        // notifyDataSetChanged later sets the list's types again from the first record.
        setPlateMode(reportInfo.mMeasureParam.plateMode, pressType_left, pressType_right);
    }

    private void setDeviceInfo(List<DeviceInfo> deviceInfoList) {
        mInfoView.setDeviceInfo(deviceInfoList);
    }

    private void setMeasureParam(MeasureParam mMeasureParam, RecordParam mRecordParam, boolean isExport) {
        mInfoView.setMeasureParam(mMeasureParam, mRecordParam, isExport);
    }

    /**
     * Applies the plate mode and pressure types to both the chart and the list, whether or not
     * they are on screen.
     */
    public void setPlateMode(int plateMode, int pressType_left, int pressType_right) {
        mChartView.setPlateMode(plateMode, pressType_left, pressType_right);
        mDataListView.setPlateMode(plateMode, pressType_left, pressType_right);
    }

    @Override
    protected boolean updateTheme() {
        return false;
    }

    MyListener mMyListener;

    public void setMyListener(MyListener myListener) {
        mMyListener = myListener;
    }

    /**
     * Implemented by BrowserPanel: onBack removes the panel, and onClick_remark opens the comment
     * screen.
     */
    public interface MyListener {
        void onBack();

        void onClick_remark();
    }
}
