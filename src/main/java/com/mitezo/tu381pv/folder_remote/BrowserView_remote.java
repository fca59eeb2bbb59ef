/*
 * Shows one saved remote recording as a screen with a title bar, a tab bar, a bottom bar and a
 * content area that holds one panel at a time: info, data list or chart. The host calls
 * setRepInfoData to supply the folder and report, then notifyDataSetChanged with the records.
 * notifyDataSetChanged reads reportInfo, so the order matters. It fills the list and chart and
 * then switches to the chart tab. Showing the chart tab starts a background save of a chart PNG
 * and the report JSON. The user-info form, chart line toggles and that save all write the shared
 * reportInfo under saveLock.
 */
package com.mitezo.tu381pv.folder_remote;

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
import com.mitezo.tu381pv.folder.BottomBar_Browser;
import com.mitezo.tu381pv.folder.InfoView;
import com.mitezo.tu381pv.folder.RecChartView;
import com.mitezo.tu381pv.folder.TopBar_Browser;
import com.mitezo.tu381pv.home.TopBar;
import com.mitezo.tu381pv.language.LangKey;
import com.mitezo.tu381pv.language.LangUtil_ut381pv;
import com.mitezo.tu381pv.report_remote.ReportActy_remote;
import com.mitezo.tu381pv.setting.UserInfoSet;
import com.mitezo.tu381pv.util.FileUtil_App;
import com.mitezo.tu381pv.util.TimeUtil_Module;

import java.io.File;
import java.util.List;

public class BrowserView_remote extends BaseWidget {

    LinearLayout lay_header;
    LinearLayout lay_topBar1, lay_topBar2;
    LinearLayout lay_container, lay_bottom;
    RelativeLayout lay_show;
    RelativeLayout lay_hide;

    ComTitleBar mComTitleBar;
    TopBar_Browser mTopBar;
    BottomBar_Browser mBottomBar_Browser;
    InfoView mInfoView;
    DataListView_remote mDataListView;
    RecChartView mChartView;
    FolderObj mFolderObj;
    /**
     * Shared report state that is filled by setRepInfoData and then serialized to JSON by
     * SaveReportInfo whenever a user-info edit or chart save finishes.
     */
    ReportInfo reportInfo;
    MyListener mMyListener;
    /**
     * Lock taken by the user-info callback, the chart-line listener and the background chart save
     * before they touch reportInfo, so a JSON write does not interleave with field updates from
     * another thread.
     */
    private final Object saveLock = new Object();

    public BrowserView_remote(Context mContext, Activity mActivity) {
        super(mContext, mActivity);
    }

    @Override
    protected View initView() {
        View view = View.inflate(mContext, R.layout.ut381pv_browser, null);
        // Kept because the chart view is later handed this root through setRoot_Outer.
        root_Outer = (ViewGroup) view;
        lay_show = (RelativeLayout) view.findViewById(R.id.lay_show);
        lay_hide = (RelativeLayout) view.findViewById(R.id.lay_hide);
        lay_header = (LinearLayout) view.findViewById(R.id.lay_header);
        lay_topBar1 = (LinearLayout) view.findViewById(R.id.lay_topBar1);
        lay_topBar2 = (LinearLayout) view.findViewById(R.id.lay_topBar2);
        lay_bottom = (LinearLayout) view.findViewById(R.id.lay_bottom);
        lay_container = (LinearLayout) view.findViewById(R.id.lay_container);

        // Every panel is created here once, and later tab switches reuse these instances. Only the
        // chart is attached at first; the info and list panels start detached.
        initTitleBar();
        initTopBar();
        initBottomBar();
        initInfoView(false);
        initDataListView(false);
        initChartView(true);

        // The second top-bar slot stays hidden on this screen.
        lay_topBar2.setVisibility(View.GONE);
        return view;
    }

    private void initTitleBar() {
        mComTitleBar = new ComTitleBar(mContext);
        // -1 is ViewGroup.LayoutParams.MATCH_PARENT, so the title bar fills the header in both
        // directions.
        lay_header.addView(mComTitleBar.getRoot(), -1, -1);

        mComTitleBar.getRoot().setBackgroundColor(mContext.getColor(R.color.ut381pv_titleBar));
        mComTitleBar.setTextColor(mContext.getColor(R.color.ut381pv_txtColor_title));
        mComTitleBar.setBtnBackStyle_Default();
        mComTitleBar.getBtn_back().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mMyListener != null) mMyListener.onBack();
            }
        });

        Button btn_right = mComTitleBar.getBtn_right();
        Button btn_right_2 = mComTitleBar.getBtn_right_2();
        btn_right.setBackground(mContext.getDrawable(R.drawable.ut381pv_ic_setting));
        btn_right_2.setBackground(mContext.getDrawable(R.drawable.ut381pv_ic_userinfo));
        btn_right_2.setText("");

        // Only the user-info button is shown; the settings button is hidden.
        btn_right_2.setVisibility(View.VISIBLE);
        btn_right.setVisibility(View.GONE);

        btn_right.setOnClickListener(new ComClickListener() {
            @Override
            protected void onSingleClick(View v) {
            }

            @Override
            protected void onFastClick(View v) {
            }
        });
        btn_right_2.setOnClickListener(new ComClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // Until setRepInfoData has run there is no report to edit, so the click is
                // ignored.
                if (reportInfo == null) return;
                UserInfoSet mUserSettingView = new UserInfoSet(mContext, mActivity);
                // The form is laid over lay_show at full size and seeded with the current report
                // parameters.
                lay_show.addView(mUserSettingView.getRoot(), -1, -1);
                mUserSettingView.setData(reportInfo.mReportParam);
                mUserSettingView.setMyCallback(new UserInfoSet.MyCallback() {
                    @Override
                    public void onResult(ReportParam mRepParam_new) {
                        try {
                            synchronized (saveLock) {
                                // The null check is repeated inside the lock because reportInfo
                                // may be replaced between the click and the form's result.
                                if (reportInfo != null && mRepParam_new != null) {
                                    // Only these five text fields are copied from the form result,
                                    // and other ReportParam fields keep their stored values. The
                                    // whole report is then rewritten under the folder's name.
                                    reportInfo.mReportParam.repName = mRepParam_new.repName;
                                    reportInfo.mReportParam.company = mRepParam_new.company;
                                    reportInfo.mReportParam.user = mRepParam_new.user;
                                    reportInfo.mReportParam.contact = mRepParam_new.contact;
                                    reportInfo.mReportParam.remark = mRepParam_new.remark;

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
            protected void onFastClick(View v) {
            }
        });
    }

    //保存报告文件到本地
    private void SaveReportInfo(Context mContext, ReportInfo reportInfo, String name) {
        // Serializes the entire ReportInfo with Gson and passes the JSON to ReportTable, keyed by
        // the folder name, inside the module directory. Each call writes the whole object, so
        // callers finish their field updates before calling, as the locked blocks do.
        String reportRoot = FileUtil_App.getModuleDir(mContext);
        ReportTable mReportTable = new ReportTable(mContext, reportRoot);

        Gson gson = new Gson();
        String json = gson.toJson(reportInfo);
        mReportTable.saveFoldInfo(name, json);
    }

    private void initTopBar() {
        mTopBar = new TopBar_Browser(mContext, mActivity);
        lay_topBar1.addView(mTopBar.getRoot(), -1, -1);
        // This browser opens with the chart tab's controls visible.
        mTopBar.showLay_chart(true);
        mTopBar.setMyListener(new TopBar_Browser.MyListener() {
            @Override
            public void onTabChange(int id) {
                handle_TabChange(id);
            }

            @Override
            public void onClick_toTop() {
                if (mDataListView != null) mDataListView.smoothScrollToTop();
            }

            @Override
            public void onClick_addChart() {

            }
        });
    }

    private void initBottomBar() {
        mBottomBar_Browser = new BottomBar_Browser(mContext, mActivity);
        lay_bottom.addView(mBottomBar_Browser.getRoot());
        mBottomBar_Browser.setMyListener(new BottomBar_Browser.MyListener() {
            @Override
            public void onClick_remark() {
                if (mMyListener != null) mMyListener.onClick_remark();
            }

            @Override
            public void onClick_export() {
                // Export opens ReportActy_remote and passes the current folder as Gson JSON under
                // FolderObj.ObjKey, so the receiver rebuilds its own copy. Before setRepInfoData,
                // mFolderObj is null and Gson writes the string "null".
                Intent intent = new Intent(mContext, ReportActy_remote.class);
                Gson gson = new Gson();
                String json = gson.toJson(mFolderObj);
                intent.putExtra(FolderObj.ObjKey, json);
                mContext.startActivity(intent);
            }
        });
    }

    /**
     * Creates the info panel once, in remote mode. Each call runs LayoutUtil.removeView on its
     * root before optionally adding it, so the same instance can be put back into lay_container on
     * every tab switch. initDataListView and initChartView follow the same pattern.
     */
    private void initInfoView(boolean needAdd) {
        if (mInfoView == null) {
            mInfoView = new InfoView(mContext, mActivity);
            mInfoView.setRemoteMode(true);
        }
        LayoutUtil.removeView(mInfoView.getRoot());
        if (needAdd) lay_container.addView(mInfoView.getRoot(), -1, -1);
    }

    private void initDataListView(boolean needAdd) {
        if (mDataListView == null) {
            mDataListView = new DataListView_remote(mContext, mActivity);
        }
        LayoutUtil.removeView(mDataListView.getRoot());
        if (needAdd) lay_container.addView(mDataListView.getRoot(), -1, -1);
    }

    /**
     * Marks the chart tab in the top bar and runs the switch directly, which also starts a silent
     * chart save.
     */
    private void showDefaultTab() {
        int tab = TopBar.Tab_Chart;
        mTopBar.setTabChecked(tab);
        handle_TabChange(tab);
    }

    /**
     * Tab_Plate maps to the info panel, Tab_Chart to the chart and Tab_Detail to the list. Any
     * other id falls back to the info panel.
     */
    private void handle_TabChange(int id) {
        //切换tab时，因为同一时间只显示一个tab，所以先清除掉所有的tab再添加需要显示的tab
        lay_container.removeAllViews();
        if (id == TopBar.Tab_Plate) {
            initInfoView(true);
        } else if (id == TopBar.Tab_Chart) {
            initChartView(true);
            saveNewChart(false);//每次切换到图表界面，都重新保存图表图片
        } else if (id == TopBar.Tab_Detail) {
            initDataListView(true);
        } else {//other
            initInfoView(true);
        }
    }

    private void initChartView(boolean needAdd) {
        if (mChartView == null) {
            mChartView = new RecChartView(mContext, mActivity);
            mChartView.setRoot_Outer(root_Outer);
            mChartView.setMyListener(new RecChartView.MyListener() {
                @Override
                public void onLineChecked_Change(boolean[] isCheckedArr) {
                    synchronized (saveLock) {
                        reportInfo.chartLineStatusArr[0] = isCheckedArr[0];
                        reportInfo.chartLineStatusArr[1] = isCheckedArr[1];
                        reportInfo.chartLineStatusArr[2] = isCheckedArr[2];
                        reportInfo.chartLineStatusArr[3] = isCheckedArr[3];
                        reportInfo.chartLineStatusArr[4] = isCheckedArr[4];
                    }
                }
            });
        }
        LayoutUtil.removeView(mChartView.getRoot());
        if (needAdd) {
            lay_container.addView(mChartView.getRoot(), -1, -1);
            // Redraws the chart with the data it already holds, because re-attaching alone does
            // not refresh it.
            mChartView.notifyDataSetChanged();
        }
    }

    //保存新图表到文件
    private void saveNewChart(boolean showTips) {
        // Runs on a worker thread so the bitmap encoding and file writes stay off the UI thread.
        // The progress dialog is hidden in finally, so it is dismissed on failure too.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    showProgressDialog(true);
                    // This pause comes right after handle_TabChange attached the chart. It gives
                    // the chart a short delay to be drawn before getBitmap captures it.
                    Thread.sleep(100);
                    Bitmap bitmap = mChartView.getBitmap();

                    synchronized (saveLock) {
                        String moduleDir = FileUtil_App.getModuleDir(mContext);
                        ReportTable mReportTable = new ReportTable(mContext, moduleDir);
                        // The chart file path comes from ReportTable and the folder name. The PNG
                        // is written first, then the path is stored in reportInfo, then the JSON
                        // is rewritten, so the saved report points at the new image.
                        String filePath_chart = mReportTable.getFilePath_chart(mFolderObj.name);

                        BitmapUtil.saveBitmapAsPng(bitmap, new File(filePath_chart));

                        reportInfo.filePath_chart = filePath_chart;//更新记录图表的文件路径
                        SaveReportInfo(mContext, reportInfo, mFolderObj.name);
                    }

                    if (showTips) {
                        // The toast is posted to the root view because this code runs on the
                        // worker thread. The shown caller passes false, so no toast appears on tab
                        // switches.
                        getRoot().post(new Runnable() {
                            @Override
                            public void run() {
                                String langstr = LangUtil_ut381pv.getInstance().getWordStrByType(mContext, ModuleConfig.get_langType(mContext), LangKey.Com_success);
                                ToastUtil.showLongMsg(mContext, langstr);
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

    /***************************************** public ************************************/
    //当获取到数据列表时，刷新ui
    public void notifyDataSetChanged(List<RecordBean> list, int plateMode) {
        // The list gets the plate mode before its data so rows are built with the right mode. The
        // chart gets the stored line flags before its data, so the records are drawn with the
        // saved line choices. If reportInfo is still null, the exception is thrown after the list
        // update, and showDefaultTab is skipped.
        try {
            if (mDataListView != null) {
                mDataListView.setPlateMode(plateMode);
                mDataListView.setData(list);
                mDataListView.smoothScrollToPosition();
            }
            if (mChartView != null) {
                mChartView.setLineCheckStatus(reportInfo.chartLineStatusArr);
                mChartView.notifyDataSetChanged(list);
            }
            showDefaultTab();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the folder and report, titles the screen with the folder name, and fills the info
     * panel. The duration is endTime minus startTime, formatted the same way as the record
     * interval.
     */
    public void setRepInfoData(FolderObj folderObj, ReportInfo reportInfo) {
        this.mFolderObj = folderObj;
        this.reportInfo = reportInfo;
        mComTitleBar.setTitle(folderObj.name);

        setDeviceInfo(reportInfo.deviceInfoList);
        setMeasureParam(reportInfo.mMeasureParam, reportInfo.mRecordParam);

        String startTimeStr = TimeUtil.long2String(reportInfo.startTime, TimeUtil.FM_yyyy_MM_dd_HH_mm_ss);
        String endTimeStr = TimeUtil.long2String(reportInfo.endTime, TimeUtil.FM_yyyy_MM_dd_HH_mm_ss);
        String durationStr = TimeUtil_Module.long2d_h_min_s(reportInfo.endTime - reportInfo.startTime);
        String intervalStr = TimeUtil_Module.long2d_h_min_s(reportInfo.mRecordParam.mInterval);
        mInfoView.setRecTimeStr(startTimeStr, endTimeStr, durationStr, intervalStr);

        // notifyDataSetChanged sets the plate mode again from its own argument, so that later
        // value wins.
        setPlateMode(reportInfo.mMeasureParam.plateMode);
    }

    private void setDeviceInfo(List<DeviceInfo> deviceInfoList) {
        mInfoView.setDeviceInfo(deviceInfoList);
    }

    private void setMeasureParam(MeasureParam mMeasureParam, RecordParam mRecordParam) {
        mInfoView.setMeasureParam(mMeasureParam, mRecordParam);
    }

    public void setPlateMode(int plateMode) {
        mDataListView.setPlateMode(plateMode);
    }

    public void setMyListener(MyListener myListener) {
        this.mMyListener = myListener;
    }

    /**
     * Host callbacks for leaving the screen and for the remark button. Both call sites skip them
     * when no listener is set.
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
