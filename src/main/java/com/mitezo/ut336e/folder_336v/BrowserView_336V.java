/*
 * Builds the folder browser screen from the ut336e_browser layout, with a title bar, a tab bar, a
 * bottom bar and a container that swaps between an info page and a record list page.
 * setRepInfoData stores the folder and its ReportInfo and formats times, duration, interval, mode
 * and vacuum thresholds for the info page. notifyDataSetChanged passes the records to the list.
 * Edits from the user info overlay and list snapshots both write the full ReportInfo back as the
 * folder's info JSON through ReportTable, one at a time under saveLock. Back and remark clicks go
 * to MyListener, and export starts ReportActy_336V.
 */
package com.mitezo.ut336e.folder_336v;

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
import com.mitezo.ut336e.R;
import com.mitezo.ut336e.bean.DeviceInfo;
import com.mitezo.ut336e.bean.MeasureParam;
import com.mitezo.ut336e.bean.RecordBean;
import com.mitezo.ut336e.bean.RecordParam;
import com.mitezo.ut336e.bean.ReportInfo;
import com.mitezo.ut336e.bean.ReportParam;
import com.mitezo.ut336e.bean.TestMode;
import com.mitezo.ut336e.bean.UnitType_Vacuum;
import com.mitezo.ut336e.folder.BottomBar_Browser;
import com.mitezo.ut336e.folder.TopBar_Browser;
import com.mitezo.ut336e.home_336v.DataListView_336V;
import com.mitezo.ut336e.home_phot.TopBar;
import com.mitezo.ut336e.language.LangKey;
import com.mitezo.ut336e.language.LangUtil_ut336e;
import com.mitezo.ut336e.report_336v.ReportActy_336V;
import com.mitezo.ut336e.setting.UserInfoSet;
import com.mitezo.ut336e.util.FileUtil_App;
import com.mitezo.ut336e.util.TimeUtil_Module;
import com.mitezo.ut336e.util.UnitUtils_Vacuo_336V;

import java.io.File;
import java.util.List;

public class BrowserView_336V extends BaseWidget {

    /**
     * Host for the user info overlay, which is added on top of the screen filling it.
     */
    RelativeLayout lay_show;
    RelativeLayout lay_hide;
    LinearLayout lay_header;
    LinearLayout lay_topBar1;
    LinearLayout lay_topBar2;
    LinearLayout lay_bottom;
    /**
     * After a tab change it holds at most one page; the chart tab leaves it empty.
     */
    LinearLayout lay_container;

    ComTitleBar mComTitleBar;
    TopBar_Browser mTopBar;
    BottomBar_Browser mBottomBar_Browser;

    InfoView_336V mInfoView;
    DataListView_336V mDataListView;

    FolderObj mFolderObj;
    /**
     * Null until setRepInfoData runs; the user info button and its callback check for that before
     * touching it.
     */
    ReportInfo reportInfo;
    /**
     * Serializes the two writers of reportInfo, the user info callback and the snapshot thread, so
     * field edits and file saves from one never interleave with the other.
     */
    private final Object saveLock = new Object();


    public BrowserView_336V(Context context, Activity activity) {
        super(context, activity);
    }

    @Override
    protected View initView() {
        View view = View.inflate(mContext, R.layout.ut336e_browser, null);

        this.root_Outer = (ViewGroup) view;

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
        // Both pages are built up front, so later tab switches only re-attach existing views and
        // keep their state.
        initInfoView(true); //初始显示 Info 页
        initDataListView(false); //不初始显示 Detail 页

        lay_topBar2.setVisibility(View.GONE);

        return view;
    }

    private void initTitleBar() {
        mComTitleBar = new ComTitleBar(mContext);
        // -1 for both width and height is MATCH_PARENT, so the title bar fills the header.
        lay_header.addView(mComTitleBar.getRoot(), -1, -1);

        mComTitleBar.getRoot().setBackgroundColor(mContext.getColor(R.color.ut336e_titleBar));
        mComTitleBar.setTextColor(mContext.getColor(R.color.ut336e_txtColor_title));

        mComTitleBar.setBtnBackStyle_Default();

        mComTitleBar.getBtn_back().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mMyListener != null) {
                    mMyListener.onBack();
                }
            }
        });

        Button btn_setting = mComTitleBar.getBtn_right();
        Button btn_userInfo = mComTitleBar.getBtn_right_2();

        btn_setting.setBackground(mContext.getDrawable(R.drawable.ut336e_ic_setting));
        btn_userInfo.setBackground(mContext.getDrawable(R.drawable.ut336e_ic_userinfo));
        btn_userInfo.setText("");

        btn_userInfo.setVisibility(View.VISIBLE);
        // Only the user info button is shown on the right; the settings button stays hidden.
        btn_setting.setVisibility(View.GONE);

        btn_setting.setOnClickListener(new ComClickListener() {
            @Override
            protected void onSingleClick(View view) {

            }

            @Override
            protected void onFastClick(View view) {
            }
        });

        btn_userInfo.setOnClickListener(new ComClickListener() {
            @Override
            protected void onSingleClick(View view) {
                if (reportInfo == null) {
                    return;
                }

                UserInfoSet userInfoSet = new UserInfoSet(mContext, mActivity);
                // Each click builds a new UserInfoSet and stacks its view over lay_show at full
                // size.
                lay_show.addView(userInfoSet.getRoot(), -1, -1);

                userInfoSet.setData(reportInfo.mReportParam);
                userInfoSet.setMyCallback(new UserInfoSet.MyCallback() {
                    @Override
                    public void onResult(ReportParam reportParam) {
                        try {
                            if (reportInfo == null) {
                                return;
                            }

                            if (reportParam == null) {
                                return;
                            }

                            // Only these five report fields are copied, so any other stored
                            // ReportParam values are kept; the whole ReportInfo is then saved
                            // again as the folder's info.
                            synchronized (saveLock) {
                                reportInfo.mReportParam.repName = reportParam.repName;
                                reportInfo.mReportParam.company = reportParam.company;
                                reportInfo.mReportParam.user = reportParam.user;
                                reportInfo.mReportParam.contact = reportParam.contact;
                                reportInfo.mReportParam.remark = reportParam.remark;

                                SaveReportInfo(mContext, reportInfo, mFolderObj.name);
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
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
     * Serializes the entire ReportInfo to JSON and stores it as the named folder's info, replacing
     * what was there; both callers here hold saveLock while calling it.
     */
    private void SaveReportInfo(Context context, ReportInfo reportInfo_new, String folderName) {
        String moduleDir = FileUtil_App.getModuleDir(context);
        ReportTable reportTable = new ReportTable(context, moduleDir);

        Gson gson = new Gson();
        reportTable.saveFoldInfo(folderName, gson.toJson(reportInfo_new));
    }

    private void initTopBar() {
        mTopBar = new TopBar_Browser(mContext, mActivity);
        lay_topBar1.addView(mTopBar.getRoot(), -1, -1);
        // The chart area of the top bar is hidden on this screen.
        mTopBar.showLay_chart(false);

        mTopBar.setMyListener(new TopBar_Browser.MyListener() {

            @Override
            public void onTabChange(int tab_idx) {
                handle_TabChange(tab_idx);
            }

            @Override
            public void onClick_addChart() {
            }

            @Override
            public void onClick_toTop() {
                if (mDataListView != null)
                    mDataListView.smoothScrollToTop();
            }

            @Override
            public void onClick_switch() {
            }
        });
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
                Intent intent = new Intent(mContext, ReportActy_336V.class);

                Gson gson = new Gson();
                String obj_json = gson.toJson(mFolderObj);
                // The folder goes to the export screen as JSON under FolderObj.ObjKey.
                intent.putExtra(FolderObj.ObjKey, obj_json);

                mContext.startActivity(intent);
            }
        });
    }

    /**
     * Creates the info page once, in remote mode, then on each call detaches it before optionally
     * re-adding it. Android throws if a view that still has a parent is added again, so the detach
     * step is needed.
     */
    private void initInfoView(boolean visiable) {
        if (mInfoView == null) {
            mInfoView = new InfoView_336V(mContext, mActivity);
            mInfoView.setRemoteMode(true);
        }

        LayoutUtil.removeView(mInfoView.getRoot());

        if (visiable) {
            lay_container.addView(mInfoView.getRoot(), -1, -1);
        }
    }

    private void initDataListView(boolean visiable) {
        if (mDataListView == null) {
            mDataListView = new DataListView_336V(mContext, mActivity);
            // Every change the list reports triggers a silent snapshot save of its bitmap.
            mDataListView.setMyListener(new DataListView_336V.MyListener() {
                @Override
                public void onDataChanged() {
                    saveNewChart(false);
                }
            });
        }

        // Detached first for the same reason as the info page, so it can be re-added without an
        // exception.
        LayoutUtil.removeView(mDataListView.getRoot());

        if (visiable) {
            lay_container.addView(mDataListView.getRoot(), -1, -1);
        }
    }

    /**
     * Clears the container, then attaches the page for the chosen tab; the chart tab attaches
     * nothing, and any unknown index falls back to the info page.
     */
    private void handle_TabChange(int idx) {
        lay_container.removeAllViews();

        if (idx == TopBar.Tab_Plate) {
            initInfoView(true);
        } else if (idx == TopBar.Tab_Chart) {
            //noinit chart
        } else if (idx == TopBar.Tab_Detail) {
            initDataListView(true);
            // Opening the detail tab re-saves the list snapshot, so the stored chart image follows
            // what the list shows.
            saveNewChart(false);
        } else {
            initInfoView(true);
        }
    }

    public void notifyDataSetChanged(List<RecordBean> data, int plateMode) {
        if (mDataListView != null) {
            // This reads reportInfo.mMeasureParam, so setRepInfoData must have run first, as
            // BrowserPanel_336V does.
            mDataListView.setData(data, reportInfo.mMeasureParam);
            mDataListView.smoothScrollToPosition();
        }
    }

    public void setRepInfoData(FolderObj folderObj, ReportInfo reportInfo) {
        mFolderObj = folderObj;
        this.reportInfo = reportInfo;

        mComTitleBar.setTitle(folderObj.name);

        //设置设备信息
        setDeviceInfo(reportInfo.deviceInfoList);

        //设置采样设置
        setMeasureParam(reportInfo.mMeasureParam, reportInfo.mRecordParam);

        long recordStartTime = reportInfo.startTime;
        long recordEndTime = reportInfo.endTime;
        String startTime_str = TimeUtil.long2String(recordStartTime, TimeUtil.FM_yyyy_MM_dd_HH_mm_ss);
        String endTime_str = TimeUtil.long2String(recordEndTime, TimeUtil.FM_yyyy_MM_dd_HH_mm_ss);
        // Duration is end minus start, so stored times of 1000 and 61000 pass 60000 to the
        // formatter.
        String duration_str = TimeUtil_Module.long2d_h_min_s(recordEndTime - recordStartTime);
        String interval_str = TimeUtil_Module.long2d_h_min_s(reportInfo.mRecordParam.mInterval);

        String modeName = TestMode.getName(mContext, reportInfo.mMeasureParam.testMode);

        int unitType = reportInfo.mMeasureParam.unitType_vacuum;
        String unitStr = UnitType_Vacuum.getUnitStr(unitType);

        float alarm_targetVacuo = reportInfo.mMeasureParam.alarm_targetVacuo;
        // Each stored threshold is passed through smartTransfer with the folder's vacuum unit
        // type, then formatted to two decimals with the unit string appended.
        alarm_targetVacuo = UnitUtils_Vacuo_336V.smartTransfer(alarm_targetVacuo, 1, unitType);
        String vacuoStr = getVacuoStr(alarm_targetVacuo);
        String alarm_targetVacuo_str = vacuoStr + unitStr;

        float alarm_maxAllowVacuo = reportInfo.mMeasureParam.alarm_maxAllowVacuo;
        alarm_maxAllowVacuo = UnitUtils_Vacuo_336V.smartTransfer(alarm_maxAllowVacuo, 1, unitType);
        String vacuoStr_2 = getVacuoStr(alarm_maxAllowVacuo);
        String alarm_maxVacuo_str = vacuoStr_2 + unitStr;

        mInfoView.setRecTimeStr(modeName, startTime_str, endTime_str, duration_str, interval_str,
                alarm_targetVacuo_str, alarm_maxVacuo_str);
        setPlateMode(reportInfo.mMeasureParam.plateMode);
    }

    public void setPlateMode(int plateMode) {
    }

    /**
     * Formats with two decimals, so 0.5f becomes "0.50"; String.format uses the default locale, so
     * the decimal separator can be a comma.
     */
    private String getVacuoStr(float value) {
        String format = "%.2f";
        String value_str = String.format(format, value);
        return value_str;
    }

    private String getTempStr(float value) {
        String format = "%.1f";
        String value_str = String.format(format, value);
        return value_str;
    }

    /**
     * Runs on a new thread with a progress dialog. It waits 500 ms and grabs the list's bitmap,
     * then under saveLock writes it as a PNG to the folder's chart path and records that path in
     * reportInfo before saving it.
     */
    private void saveNewChart(boolean showTips) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    showProgressDialog(true);

                    Thread.sleep(500);
                    // The capture happens after the 500 ms pause, not right after the change that
                    // triggered the save.
                    Bitmap bitmap = mDataListView.getViewBitmap();

                    synchronized (saveLock) {
                        String moduleDir = FileUtil_App.getModuleDir(mContext);
                        ReportTable reportTable = new ReportTable(mContext, moduleDir);
                        String chart_filePath = reportTable.getFilePath_chart(mFolderObj.name);
                        BitmapUtil.saveBitmapAsPng(bitmap, new File(chart_filePath));

                        reportInfo.filePath_chart = chart_filePath;
                        SaveReportInfo(mContext, reportInfo, mFolderObj.name);
                    }

                    // The success toast is posted to the root view's thread and only appears when
                    // showTips is true; both callers here pass false.
                    if (showTips) {
                        getRoot().post(new Runnable() {
                            @Override
                            public void run() {
                                int langType = ModuleConfig.get_langType(mContext);
                                String msg = LangUtil_ut336e.getInstance().getWordStrByType(mContext, langType, LangKey.Com_success);
                                ToastUtil.showLongMsg(mContext, msg);
                            }
                        });
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                } finally {
                    // The finally block closes the progress dialog even when capture or saving
                    // throws.
                    showProgressDialog(false);
                }
            }
        }).start();
    }

    private void setDeviceInfo(List<DeviceInfo> deviceInfoList) {
        mInfoView.setDeviceInfo(deviceInfoList);
    }

    private void setMeasureParam(MeasureParam measureParam, RecordParam recordParam) {
        mInfoView.setMeasureParam(measureParam, recordParam);
    }

    /**
     * Owner callbacks, forwarded from the title bar back button and the bottom bar remark button.
     */
    public interface MyListener {
        void onBack();

        void onClick_remark();
    }

    MyListener mMyListener;

    public void setMyListener(MyListener listener) {
        mMyListener = listener;
    }

    @Override
    protected boolean updateTheme() {
        return false;
    }
}
