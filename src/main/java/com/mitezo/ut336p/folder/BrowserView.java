/*
 * A browsing screen for one saved record folder. It builds a title bar, a tab strip, a bottom
 * action bar and a container that shows one panel at a time: an info panel, a chart or a data
 * list. Callers must call setRepInfoData before notifyDataSetChanged, because the data list reads
 * reportInfo.mMeasureParam and chart saves use mFolderObj.name. Edits from the user-info panel and
 * background chart snapshots both rewrite the report info as JSON through ReportTable while
 * holding saveLock, so the two writes never run at the same time. Picking the chart tab, including
 * the default tab chosen after new data, also saves a fresh chart snapshot.
 */
package com.mitezo.ut336p.folder;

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
import com.mitezo.common.util.LayoutUtil;
import com.mitezo.common.util.TimeUtil;
import com.mitezo.common.widget.BaseWidget;
import com.mitezo.common.widget.ComClickListener;
import com.mitezo.common.widget.ComTitleBar;
import com.mitezo.folder.ReportTable;
import com.mitezo.folder.bean.FolderObj;
import com.mitezo.ut336p.R;
import com.mitezo.ut336p.bean.DeviceInfo;
import com.mitezo.ut336p.bean.MeasureParam;
import com.mitezo.ut336p.bean.PressureType;
import com.mitezo.ut336p.bean.RecordBean;
import com.mitezo.ut336p.bean.RecordParam;
import com.mitezo.ut336p.bean.ReportInfo;
import com.mitezo.ut336p.bean.ReportParam;
import com.mitezo.ut336p.home.ChartActy_Land;
import com.mitezo.ut336p.home.ChartView;
import com.mitezo.ut336p.home.ChartViewBase;
import com.mitezo.ut336p.home.DataListView;
import com.mitezo.ut336p.home.TopBar;
import com.mitezo.ut336p.report.ReportActy;
import com.mitezo.ut336p.setting.UserInfoSet;
import com.mitezo.ut336p.util.FileUtil_App;
import com.mitezo.ut336p.util.TimeUtil_Module;

import java.io.File;
import java.util.List;

public class BrowserView extends BaseWidget {
    ComTitleBar mComTitleBar;
    LinearLayout lay_header;
    LinearLayout lay_topBar1;
    LinearLayout lay_topBar2;
    LinearLayout lay_bottom;
    LinearLayout lay_container;
    RelativeLayout lay_show;
    RelativeLayout lay_hide;
    InfoView mInfoView;

    TopBar_Browser mTopBar;
    BottomBar_Browser mBottomBar_Browser;
    ChartView mChartView;
    DataListView mDataListView;

    /**
     * May be null; every forwarding call checks it first.
     */
    MyListener mMyListener;
    /**
     * Set by setRepInfoData and mutated both on the UI thread and on the chart-saving thread;
     * writes that are persisted happen under saveLock.
     */
    ReportInfo reportInfo;
    private final Object saveLock = new Object();
    /**
     * Its name is the key for the stored report JSON and for the chart image path.
     */
    FolderObj mFolderObj;

    public interface MyListener {
        void onBack();

        void onClick_remark();
    }

    public void setMyListener(MyListener myListener) {
        mMyListener = myListener;
    }

    public BrowserView(Context mContext, Activity mActivity) {
        super(mContext, mActivity);
    }

    @Override
    protected View initView() {
        // The inflated root is kept in root_Outer so ChartView can be given the same outer
        // container.
        View view = View.inflate(mContext, R.layout.ut336p_browser, null);
        root_Outer = (ViewGroup) view;

        lay_show = view.findViewById(R.id.lay_show);
        lay_hide = view.findViewById(R.id.lay_hide);

        lay_header = view.findViewById(R.id.lay_header);
        lay_topBar1 = view.findViewById(R.id.lay_topBar1);
        lay_topBar2 = view.findViewById(R.id.lay_topBar2);
        lay_bottom = view.findViewById(R.id.lay_bottom);
        lay_container = view.findViewById(R.id.lay_container);
        //标题栏、次标题栏、顶部Tab栏、底部操作栏
        initTitleBar();
        initTopBar();
        initBottomBar();
        //功能区
        initInfoView(true);
        initDataListView(false);
        initChartView(false);
        lay_topBar2.setVisibility(View.GONE);
        return view;
    }

    private void initTitleBar() {
        mComTitleBar = new ComTitleBar(mContext);
        // -1, -1 is MATCH_PARENT for width and height.
        lay_header.addView(mComTitleBar.getRoot(), -1, -1);

        mComTitleBar.getRoot().setBackgroundColor(mContext.getColor(R.color.ut336p_titleBar));
        mComTitleBar.setTextColor(mContext.getColor(R.color.ut336p_txtColor_title));
        mComTitleBar.setBtnBackStyle_Default();
        mComTitleBar.getBtn_back().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mMyListener != null) {
                    mMyListener.onBack();
                }
            }
        });
        Button rightBtn = mComTitleBar.getBtn_right();
        Button rightBtn2 = mComTitleBar.getBtn_right_2();

        rightBtn.setBackground(mContext.getDrawable(R.drawable.ut336p_ic_setting));
        rightBtn2.setBackground(mContext.getDrawable(R.drawable.ut336p_ic_userinfo));
        rightBtn2.setText("");
        rightBtn2.setVisibility(View.VISIBLE);
        //隐藏
        rightBtn.setVisibility(View.GONE);
        rightBtn.setOnClickListener(new ComClickListener() {
            @Override
            protected void onSingleClick(View view) {
            }

            @Override
            protected void onFastClick(View view) {
            }
        });

        rightBtn2.setOnClickListener(new ComClickListener() {
            @Override
            protected void onSingleClick(View view) {
                // Taps before setRepInfoData has supplied a report are ignored.
                if (reportInfo == null) {
                    return;
                }
                UserInfoSet userInfoSet = new UserInfoSet(mContext, mActivity);
                // The user-info panel is laid over lay_show, filling it.
                lay_show.addView(userInfoSet.getRoot(), -1, -1);
                userInfoSet.setData(reportInfo.mReportParam);
                userInfoSet.setMyCallback(new UserInfoSet.MyCallback() {
                    @Override
                    public void onResult(ReportParam reportParam) {
                        try {
                            if (reportInfo != null && reportParam != null) {
                                // Only these five fields are copied into the existing ReportParam;
                                // its other fields keep their values. They change in memory before
                                // the save, so they stay changed even if the save throws and the
                                // exception is only printed.
                                synchronized (saveLock) {
                                    reportInfo.mReportParam.company = reportParam.company;
                                    reportInfo.mReportParam.user = reportParam.user;
                                    reportInfo.mReportParam.contact = reportParam.contact;
                                    reportInfo.mReportParam.remark = reportParam.remark;
                                    reportInfo.mReportParam.repName = reportParam.repName;
                                    SaveReportInfo(mContext, reportInfo, mFolderObj.name);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

            @Override
            protected void onFastClick(View view) {
            }
        });
    }

    /**
     * Serializes the whole ReportInfo with Gson and stores it under folderName in the ReportTable
     * of the module directory; callers hold saveLock.
     */
    private void SaveReportInfo(Context context, ReportInfo reportInfo_new, String folderName) {
        String path_report = FileUtil_App.getModuleDir(context);
        ReportTable rTable = new ReportTable(context, path_report);
        Gson gson = new Gson();
        String json = gson.toJson(reportInfo_new);
        rTable.saveFoldInfo(folderName, json);
    }

    private void initTopBar() {
        mTopBar = new TopBar_Browser(mContext, mActivity);
        lay_topBar1.addView(mTopBar.getRoot(), -1, -1);
        mTopBar.setMyListener(new TopBar_Browser.MyListener() {
            @Override
            public void onTabChange(int tabCurrent) {
                handle_TabChange(tabCurrent);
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

            @Override
            public void onClick_fullScreen() {
                // Opens the landscape chart with every row of the list and the report's measure
                // parameters, so reportInfo must already be set.
                ChartActy_Land.start(mActivity, mDataListView.getAllData(), reportInfo.mMeasureParam, 0);
            }
        });
    }

    /**
     * Runs on a new thread and waits 800 ms before reading the chart bitmap, giving a chart just
     * attached by handle_TabChange time before capture. The progress dialog is shown first and
     * hidden in finally, so it is dismissed even when capture or saving throws.
     */
    private void saveNewChart(boolean showSaveDialog) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    showProgressDialog(true);
                    Thread.sleep(800);
                    // The bitmap is taken outside the lock; only the file write and report update
                    // are serialized.
                    Bitmap bt = mChartView.getBitmap();

                    synchronized (saveLock) {
                        String path_report = FileUtil_App.getModuleDir(mContext);
                        ReportTable rTable = new ReportTable(mContext, path_report);
                        // The chart path depends only on the folder name, so every save for a
                        // folder writes to the same file.
                        String filePath_chart = rTable.getFilePath_chart(mFolderObj.name);
                        // 将图表保存到报表路径
                        BitmapUtil.saveBitmapAsPng(bt, new File(filePath_chart));
                        reportInfo.filePath_chart = filePath_chart;
                        // The first four line types are copied into vLine_1 to vLine_4, so
                        // getLineTypes must return at least four entries or the save ends in the
                        // catch below.
                        int[] colors = mChartView.getLineTypes();
                        reportInfo.vLine_1 = colors[0];
                        reportInfo.vLine_2 = colors[1];
                        reportInfo.vLine_3 = colors[2];
                        reportInfo.vLine_4 = colors[3];

                        SaveReportInfo(mContext, reportInfo, mFolderObj.name);
                    }

                    // Both shown callers pass false, and the posted task is empty.
                    if (showSaveDialog) {
                        getRoot().post(new Runnable() {
                            @Override
                            public void run() {
                            }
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
                // Export hands ReportActy the folder as JSON under FolderObj.ObjKey rather than
                // the in-memory report.
                Intent intent = new Intent(mContext, ReportActy.class);
                Gson gson = new Gson();
                String jsonDetail = gson.toJson(mFolderObj);
                intent.putExtra(FolderObj.ObjKey, jsonDetail);
                mContext.startActivity(intent);
            }
        });
    }


    /**
     * Each panel is created once and reused: it is detached from any parent first, because Android
     * rejects adding a view that already has one, then added to the container only when requested.
     */
    private void initInfoView(boolean isAddView) {
        if (mInfoView == null) {
            mInfoView = new InfoView(mContext, mActivity);
        }
        LayoutUtil.removeView(mInfoView.getRoot());
        if (isAddView) {
            lay_container.addView(mInfoView.getRoot(), -1, -1);
        }
    }

    private void initChartView(boolean isAddView) {
        if (mChartView == null) {
            mChartView = new ChartView(mContext, mActivity);
            mChartView.setRoot_Outer(root_Outer);
            // Any chart image change saves a new snapshot, so the stored chart follows what is on
            // screen.
            mChartView.setMyCallback(new ChartViewBase.MyCallback() {
                @Override
                public void onImgChange() {
                    saveNewChart(false);
                }
            });
        }
        LayoutUtil.removeView(mChartView.getRoot());

        if (isAddView) {
            lay_container.addView(mChartView.getRoot(), -1, -1);
            // Refreshes the chart after it is attached so it draws the current data.
            mChartView.notifyDataSetChanged();
        }

    }

    private void initDataListView(boolean isAddView) {
        if (mDataListView == null) {
            mDataListView = new DataListView(mContext, mActivity);
        }
        LayoutUtil.removeView(mDataListView.getRoot());
        if (isAddView) {
            lay_container.addView(mDataListView.getRoot(), -1, -1);
        }
    }

    private void handle_TabChange(int TabSelect) {
        // The container is cleared first so exactly one panel is shown; an unknown tab value falls
        // back to the info panel.
        lay_container.removeAllViews();
        if (TabSelect == TopBar.Tab_Plate) {
            initInfoView(true);
        } else if (TabSelect == TopBar.Tab_Chart) {
            initChartView(true);
            // Every switch to the chart tab saves a new snapshot on a background thread.
            saveNewChart(false);
        } else if (TabSelect == TopBar.Tab_Detail) {
            initDataListView(true);
        } else {
            initInfoView(true);
        }
    }

    public void notifyDataSetChanged(List<RecordBean> list, int plateMode) {
        int pressType = PressureType.T_Low;
        int pressType_m = PressureType.T_Height;
        if (list != null && list.size() > 0) {
            RecordBean recordBean = list.get(0);
            pressType = recordBean.pressType_left;
            pressType_m = recordBean.pressType_right;
        }
        // Requires reportInfo to be set; a null or empty list is passed through to both views as
        // is.
        if (mDataListView != null) {
            mDataListView.setPlateMode(plateMode);
            mDataListView.setData(list, reportInfo.mMeasureParam);
        }
        if (mChartView != null) {
            mChartView.setData(list);
        }
        // New data always ends on the chart tab, which also triggers a chart save through
        // handle_TabChange.
        showDefaultTab();
    }

    private void showDefaultTab() {
        int tabShow = TopBar.Tab_Chart;
        mTopBar.setTabChecked(tabShow);
        handle_TabChange(tabShow);
    }

    /**
     * Keeps references to the caller's objects, so later edits made here also change the caller's
     * ReportInfo. reportInfo_old and its measure and record parameters must be non-null.
     */
    public void setRepInfoData(FolderObj mFolderObj, ReportInfo reportInfo_old) {
        this.mFolderObj = mFolderObj;
        reportInfo = reportInfo_old;
        setDeviceInfo(reportInfo_old.deviceInfoList);
        setMeasureParam(reportInfo_old.mMeasureParam, reportInfo_old.mRecordParam);
        String recStartTime = TimeUtil.long2String(reportInfo_old.startTime, TimeUtil.FM_yyyy_MM_dd_HH_mm_ss);
        String recEndTime = TimeUtil.long2String(reportInfo_old.endTime, TimeUtil.FM_yyyy_MM_dd_HH_mm_ss);
        // Total time is endTime minus startTime, formatted by the same helper as the record
        // interval.
        String recTotalTime = TimeUtil_Module.long2d_h_min_s(reportInfo_old.endTime - reportInfo_old.startTime);
        String interval = TimeUtil_Module.long2d_h_min_s(reportInfo_old.mRecordParam.mInterval);
        mInfoView.setRecTimeStr(recStartTime, recEndTime, recTotalTime, interval);
        // Pushes the saved plate mode to the chart and the data list, both of which initView has
        // already created.
        setPlateMode(reportInfo_old.mMeasureParam.plateMode);
    }

    private void setDeviceInfo(List<DeviceInfo> list) {
        mInfoView.setDeviceInfo(list);
    }

    private void setMeasureParam(MeasureParam mParam, RecordParam mRecordParam) {
        mInfoView.setMeasureParam(mParam, mRecordParam);
    }

    public void setPlateMode(int plateMode) {
        mChartView.setPlateMode(plateMode);
        mDataListView.setPlateMode(plateMode);
    }

    @Override
    protected boolean updateTheme() {
        return false;
    }
}
