/*
 * Builds the screen for browsing one saved temperature-difference record folder. It has a title
 * bar, a tab bar, a bottom bar and a container that shows either the info panel or the data list.
 * setRepInfoData stores the folder and its report info, and both the user-info button and the
 * export button use what it stored. Tab changes clear the container and re-attach one of two child
 * views, which are created once and reused. Edits from the user-info panel are copied into
 * reportInfo and saved as JSON under the folder name. Back and remark clicks are passed on to the
 * registered MyListener.
 */
package com.mitezo.ut336e.folder_tdiff;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.mitezo.common.util.LayoutUtil;
import com.mitezo.common.util.TimeUtil;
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
import com.mitezo.ut336e.folder.BottomBar_Browser;
import com.mitezo.ut336e.folder.TopBar_Browser;
import com.mitezo.ut336e.home_phot.TopBar;
import com.mitezo.ut336e.home_tdiff.DataListView_TDiff;
import com.mitezo.ut336e.report_tdiff.ReportActy_TDiff;
import com.mitezo.ut336e.setting.UserInfoSet;
import com.mitezo.ut336e.util.FileUtil_App;
import com.mitezo.ut336e.util.TimeUtil_Module;

import java.util.List;

public class BrowserView_TDiff extends BaseWidget {

    /**
     * Overlay host: each click of btn_right_2 adds a new full-size user-info panel here, on top of
     * the other content.
     */
    RelativeLayout lay_show;
    RelativeLayout lay_hide;

    LinearLayout lay_header; // 标题 - 宿主
    LinearLayout lay_topBar1, lay_topBar2; // 功能栏 - 宿主
    LinearLayout lay_container; // container - 宿主
    LinearLayout lay_bottom; // 底部栏 - 宿主

    ComTitleBar mComTitleBar;
    TopBar_Browser mTopBar;
    BottomBar_Browser mBottomBar_Browser;

    DataListView_TDiff mDataListView;
    InfoView_TDiff mInfoView;


    /**
     * Both stay null until setRepInfoData runs; it sets them together, so a non-null reportInfo
     * also means mFolderObj has been assigned.
     */
    FolderObj mFolderObj;
    ReportInfo reportInfo;

    public BrowserView_TDiff(Context context, Activity activity) {
        super(context, activity);
    }

    @Override
    protected View initView() {

        View view = View.inflate(mContext, R.layout.ut336e_browser, null);
        // Kept in the base class field root_Outer as the outer view of this widget.
        this.root_Outer = (ViewGroup) view;

        lay_show = (RelativeLayout) view.findViewById(R.id.lay_show);
        lay_hide = (RelativeLayout) view.findViewById(R.id.lay_hide);

        lay_header = (LinearLayout) view.findViewById(R.id.lay_header);
        lay_topBar1 = (LinearLayout) view.findViewById(R.id.lay_topBar1);
        lay_topBar2 = (LinearLayout) view.findViewById(R.id.lay_topBar2);
        lay_bottom = (LinearLayout) view.findViewById(R.id.lay_bottom);
        lay_container = (LinearLayout) view.findViewById(R.id.lay_container);

        // The bars need the host layouts found above, so these calls must follow the findViewById
        // lines.
        initTitleBar(); // 标题
        initTopBar(); // 功能栏1
        initBottomBar(); // 底部栏

        // Starting state: the info panel is attached, the data list is created but left detached,
        // and the second function bar is hidden.
        initInfoView(true);
        initDataListView(false);
        lay_topBar2.setVisibility(View.GONE); // 功能栏2不显示

        return view;
    }


    /**
     * 标题
     */
    private void initTitleBar() {
        this.mComTitleBar = new ComTitleBar(mContext);
        // 添加到宿主
        lay_header.addView(mComTitleBar.getRoot(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置主题色
        mComTitleBar.getRoot().setBackgroundColor(mContext.getColor(R.color.ut336e_titleBar));
        mComTitleBar.setTextColor(mContext.getColor(R.color.ut336e_txtColor_title));
        mComTitleBar.setBtnBackStyle_Default();
        // 监听
        mComTitleBar.getBtn_back().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is optional, so a back click before setMyListener is ignored.
                if (mMyListener != null) mMyListener.onBack();
            }
        });

        Button btn_right = this.mComTitleBar.getBtn_right();
        Button btn_right_2 = this.mComTitleBar.getBtn_right_2();
        btn_right.setBackground(mContext.getDrawable(R.drawable.ut336e_ic_setting));
        btn_right_2.setBackground(mContext.getDrawable(R.drawable.ut336e_ic_userinfo));
        btn_right_2.setText("");
        // 默认显示 btn_right_2,隐藏 btn_right
        btn_right_2.setVisibility(View.VISIBLE);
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
            protected void onSingleClick(View v) {

                // Before setRepInfoData there is no ReportParam to pass to the panel, so the click
                // is dropped.
                if (reportInfo == null) {
                    return;
                }

                // 显示userInfo信息
                UserInfoSet userInfo = new UserInfoSet(mContext, mActivity);
                lay_show.addView(userInfo.getRoot(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                // 传递信息
                userInfo.setData(reportInfo.mReportParam);
                userInfo.setMyCallback(new UserInfoSet.MyCallback() {
                    @Override
                    public void onResult(ReportParam reportParam) {
                        // save
                        try {
                            // Only the five text fields are copied into the existing mReportParam,
                            // so its other fields keep their values. The whole reportInfo is then
                            // saved, keyed by the folder name.
                            if (reportInfo != null && reportParam != null) {
                                reportInfo.mReportParam.repName = reportParam.repName;
                                reportInfo.mReportParam.company = reportParam.company;
                                reportInfo.mReportParam.user = reportParam.user;
                                reportInfo.mReportParam.contact = reportParam.contact;
                                reportInfo.mReportParam.remark = reportParam.remark;
                                SaveReportInfo(mContext, reportInfo, mFolderObj.name);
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

    /**
     * Serializes the whole ReportInfo with Gson and hands the string to a new ReportTable rooted
     * at the module directory. The record is stored under folderName.
     */
    private void SaveReportInfo(Context context, ReportInfo reportInfo1, String folderName) {
        String dirPath = FileUtil_App.getModuleDir(context);
        ReportTable mReportTable = new ReportTable(context, dirPath);
        Gson gson = new Gson();
        String dataStr = gson.toJson(reportInfo1);
        mReportTable.saveFoldInfo(folderName, dataStr);
    }

    private void initTopBar() {
        // 功能栏1，切换tab显示视图
        mTopBar = new TopBar_Browser(mContext, mActivity);
        // 添加到宿主
        lay_topBar1.addView(mTopBar.getRoot(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The chart controls of the shared top bar are hidden for this browser.
        mTopBar.showLay_chart(false);
        // 监听
        mTopBar.setMyListener(new TopBar_Browser.MyListener() {
            @Override
            public void onTabChange(int position) {
                handle_TabChange(position);
            }

            @Override
            public void onClick_toTop() {
                // mDataListView is created in initView, so after initialization this check only
                // matters if it was never built.
                if (mDataListView != null) {
                    mDataListView.smoothScrollToTop();
                }
            }

            @Override
            public void onClick_addChart() {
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
                // The report activity receives the current folder as a Gson JSON string under
                // FolderObj.ObjKey, built from whatever setRepInfoData last stored.
                Intent intent =new Intent(mContext, ReportActy_TDiff.class);
                Gson gson = new Gson();
                String folderObjStr = gson.toJson(mFolderObj);
                intent.putExtra(FolderObj.ObjKey,folderObjStr);
                mContext.startActivity(intent);
               
            }
        });
    }

    /**
     * Creates the panel once and turns on remote mode only at creation. Later calls just detach
     * and optionally re-attach the same instance.
     */
    private void initInfoView(boolean show) {
        if (mInfoView == null) {
            mInfoView = new InfoView_TDiff(mContext, mActivity);
            mInfoView.setRemoteMode(true);
        }
        // Detaching first keeps addView from failing because the view already has a parent. The
        // -1, -1 arguments mean MATCH_PARENT for both width and height.
        LayoutUtil.removeView(mInfoView.getRoot());
        if (show) {
            lay_container.addView(mInfoView.getRoot(), -1, -1);
        }
    }

    /**
     * Same lazy pattern as initInfoView: one instance, detached on each call and re-attached only
     * when show is true.
     */
    private void initDataListView(boolean show) {
        if (mDataListView == null) {
            mDataListView = new DataListView_TDiff(mContext, mActivity);
        }
        LayoutUtil.removeView(mDataListView.getRoot());
        if (show) {
            lay_container.addView(mDataListView.getRoot(), -1, -1);
        }
    }

    private void handle_TabChange(int position) {

        // The container is emptied before the chosen view is attached. Any position that matches
        // none of the three TopBar constants falls back to the plate view.
        lay_container.removeAllViews();
        if (position == TopBar.Tab_Plate) {
            handle_TabPlate();

        } else if (position == TopBar.Tab_Chart) {
            handle_TabChart();

        } else if (position == TopBar.Tab_Detail) {
            handle_TabDetail();

        } else {
            handle_TabPlate();
        }

    }

    private void handle_TabDetail() {
        initDataListView(true);
    }

    private void handle_TabPlate() {
        initInfoView(true);
    }

    public void setPlateMode(int i) {
       
    }

    private void handle_TabChart() {

    }

    /**
     * Only the data list is refreshed; the info panel is left as it is. The scroll runs after
     * setData, so it acts on the new rows.
     */
    public void notifyDataSetChanged(List<RecordBean> list, int plateMode) {
        if (mDataListView != null) {
            mDataListView.setData(list);
            mDataListView.smoothScrollToPosition();
        }
    }


    /**
     * The fields are stored first so the button handlers can use them. reportInfo and its
     * mRecordParam and mMeasureParam must be non-null, or the reads below throw.
     */
    public void setRepInfoData(FolderObj folderObj, ReportInfo reportInfo) {
        this.mFolderObj = folderObj;
        this.reportInfo = reportInfo;
        mComTitleBar.setTitle(folderObj.name);
        // 设备信息
        setDeviceInfo(reportInfo.deviceInfoList);
        // 测量参数
        setMeasureParam(reportInfo.mMeasureParam, reportInfo.mRecordParam);

        // 测量时间信息
        String createTimeStr = TimeUtil.long2String(reportInfo.createTime, TimeUtil.FM_yyyy_MM_dd_HH_mm_ss);
        String beginTimeStr = TimeUtil.long2String(reportInfo.startTime, TimeUtil.FM_yyyy_MM_dd_HH_mm_ss);
        String endTimeStr = TimeUtil.long2String(reportInfo.endTime, TimeUtil.FM_yyyy_MM_dd_HH_mm_ss);
        // Duration is endTime minus startTime, in the same unit as the stored times. For example,
        // start 1000 and end 61000 pass 60000 to long2d_h_min_s.
        String duration = TimeUtil_Module.long2d_h_min_s(reportInfo.endTime - reportInfo.startTime);
        String interval = TimeUtil_Module.long2d_h_min_s(reportInfo.mRecordParam.mInterval);
        String measureModeStr = TestMode.getName(mContext, reportInfo.reportType);

        // createTimeStr is passed as the exportTime argument, so the creation time becomes the
        // export-time row when isExport is true.
        mInfoView.setRecTimeStr(measureModeStr, beginTimeStr, endTimeStr, duration, interval, createTimeStr, reportInfo.isExport);

        setPlateMode(reportInfo.mMeasureParam.plateMode);
    }

    private void setDeviceInfo(List<DeviceInfo> deviceInfoList) {
        mInfoView.setDeviceInfo(deviceInfoList);
    }

    private void setMeasureParam(MeasureParam measureParam, RecordParam recordParam) {
        mInfoView.setMeasureParam(measureParam, recordParam);
    }

    MyListener mMyListener;

    public void setMyListener(MyListener listener) {
        this.mMyListener = listener;
    }

    /**
     * Callbacks to the host for the title bar back button and the bottom bar remark button.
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
