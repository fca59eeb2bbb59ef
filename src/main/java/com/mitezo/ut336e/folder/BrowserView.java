/*
 * Builds the browser screen for one saved recording folder: a title bar, a tab bar, a bottom bar
 * and a container holding one of three content views. setRepInfoData stores the folder and its
 * ReportInfo and fills the info view, while notifyDataSetChanged feeds records to the chart and
 * data list. A tab change swaps the container's child, and the chart tab also writes a PNG
 * snapshot of the chart on a background thread. The user-info button edits report fields and saves
 * the whole ReportInfo as JSON; export opens ReportActy with the folder. Back and remark clicks go
 * to MyListener.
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
import com.mitezo.ut336e.bean.PressureType;
import com.mitezo.ut336e.bean.RecordBean;
import com.mitezo.ut336e.bean.RecordParam;
import com.mitezo.ut336e.bean.ReportInfo;
import com.mitezo.ut336e.bean.ReportParam;
import com.mitezo.ut336e.phot.ChartView;
import com.mitezo.ut336e.phot.DataListView;
import com.mitezo.ut336e.phot.TopBar;
import com.mitezo.ut336e.report.ReportActy;
import com.mitezo.ut336e.setting.UserInfoSet;
import com.mitezo.ut336e.util.FileUtil_App;
import com.mitezo.ut336e.util.TimeUtil_Module;

import java.io.File;
import java.util.List;

public class BrowserView extends BaseWidget
{

    /**
     * Receives a new user-info editor panel each time the user-info button is tapped.
     */
    RelativeLayout lay_hide;
    RelativeLayout lay_show;

    LinearLayout lay_header;

    LinearLayout lay_topBar1;
    LinearLayout lay_topBar2;

    LinearLayout lay_bottom ;
    /**
     * Holds the content of the selected tab; handle_TabChange clears it before adding a view.
     */
    LinearLayout lay_container;

    /**
     * Set by setRepInfoData; its name keys the saved report info and the chart image, and it is
     * sent to the export screen as JSON.
     */
    FolderObj mFolderObj;
    /**
     * Set by setRepInfoData; the user-info button does nothing while it is null, and saveNewChart
     * stores the chart file path in it.
     */
    ReportInfo reportInfo;

    TopBar_Browser mTopBar;

    BottomBar_Browser mBottomBar_Browser;
    ChartView mChartView;
    DataListView mDataListView;
    InfoView mInfoView;

    /**
     * Every call site checks for null, so the screen still works when no listener is set.
     */
    MyListener mMyListener;
    public interface  MyListener
    {
        public void onBack();
        public void onClick_remark();
    }

    public BrowserView(Context context, Activity activity) {
        super(context, activity);
    }

    ComTitleBar mComTitleBar;

    @Override
    protected View initView()
    {
        // The inflated root also becomes root_Outer, which the chart view receives when it is
        // created.
        View contentV = View.inflate(mContext, R.layout.ut336e_browser, null);
        root_Outer = (ViewGroup) contentV;

        lay_show = contentV.findViewById(R.id.lay_show);
        lay_hide = contentV.findViewById(R.id.lay_hide);

        lay_header = contentV.findViewById(R.id.lay_header);

        lay_topBar1 = contentV.findViewById(R.id.lay_topBar1);
        lay_topBar2 = contentV.findViewById(R.id.lay_topBar2);

        lay_bottom = contentV.findViewById(R.id.lay_bottom);
        lay_container = contentV.findViewById(R.id.lay_container);


        initTitleBar();
        initTopBar();
        initBottomBar();
        // Only the info view is attached at start; the list and chart views are created detached,
        // so notifyDataSetChanged and setPlateMode can reach them before their tab is chosen.
        initInfoView(true);

        initDataListView(false);
        initChartView(false);

        // The second top-bar slot is hidden; only the TopBar_Browser placed in lay_topBar1 is
        // used.
        lay_topBar2.setVisibility(View.GONE);
        return contentV;
    }

    private void initTitleBar()
    {
        mComTitleBar = new ComTitleBar(mContext);
        lay_header.addView(mComTitleBar.getRoot(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        mComTitleBar.getRoot().setBackgroundColor(mContext.getColor(R.color.ut336e_titleBar));

        mComTitleBar.setTextColor(mContext.getColor(R.color.ut336e_txtColor_title));

        mComTitleBar.setBtnBackStyle_Default();
        mComTitleBar.getBtn_back().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mMyListener != null)
                {
                    mMyListener.onBack();
                }
            }
        });

        // btn_right is hidden and has empty handlers; btn_right_2 shows the user-info icon with
        // its text cleared.
        Button btn_right   = mComTitleBar.getBtn_right();
        Button btn_right_2 = mComTitleBar.getBtn_right_2();
        btn_right.setBackground(mContext.getDrawable(R.drawable.ut336e_ic_setting));
        btn_right_2.setBackground(mContext.getDrawable(R.drawable.ut336e_ic_userinfo));
        btn_right_2.setText("");

        btn_right_2.setVisibility(View.VISIBLE);
        btn_right.setVisibility(View.GONE);

        btn_right.setOnClickListener(new ComClickListener()
        {
            @Override
            protected void onSingleClick(View v)
            {

            }

            @Override
            protected void onFastClick(View v)
            {

            }
        });
        btn_right_2.setOnClickListener(new ComClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // No report has been loaded yet, so there is nothing to edit.
                if (reportInfo == null)
                {
                    return;
                }
                UserInfoSet mUserInfoSet = new UserInfoSet(mContext, mActivity);
                // A new editor is added on every tap, prefilled from the current ReportParam.
                lay_show.addView(mUserInfoSet.getRoot(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

                mUserInfoSet.setData(reportInfo.mReportParam);
                mUserInfoSet.setMyCallback(new UserInfoSet.MyCallback() {
                    @Override
                    public void onResult(ReportParam rltData) {
                        try
                        {
                            if (reportInfo == null || rltData == null)
                            {
                                return;
                            }
                            // Only these four fields are copied back before the whole ReportInfo
                            // is rewritten; if an exception is thrown, for example because no
                            // folder is set, it is printed and the file is not written.
                            reportInfo.mReportParam.company      = rltData.company;
                            reportInfo.mReportParam.user         = rltData.user;
                            reportInfo.mReportParam.contact      = rltData.contact;
                            reportInfo.mReportParam.remark       = rltData.remark;
                            SaveReportInfo(mContext, reportInfo, mFolderObj.name);
                        }
                        catch (Exception e)
                        {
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
     * Serializes the full ReportInfo with Gson and stores it through ReportTable under the module
     * directory, keyed by the folder name.
     */
    private void SaveReportInfo (Context context, ReportInfo data, String foldName)
    {
        String fold = FileUtil_App.getModuleDir(context);
        ReportTable reportTable = new ReportTable(context, fold);
        String jsonStr = (new Gson()).toJson(data);
        reportTable.saveFoldInfo(foldName, jsonStr);
    }

    private void initTopBar()
    {
        mTopBar = new TopBar_Browser(mContext, mActivity);
        lay_topBar1.addView(mTopBar.getRoot(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        mTopBar.setMyListener(new TopBar_Browser.MyListener() {
            @Override
            public void onTabChange(int tab) {
                handle_TabChange(tab);
            }

            @Override
            public void onClick_toTop() {
                if(mDataListView != null)
                {
                    mDataListView.smoothScrollToTop();
                }
            }

            @Override
            public void onClick_addChart() {
                // Takes a chart snapshot without showing a toast.
                saveNewChart(false);
            }
        });
    }

    /**
     * On a new thread, shows progress, waits 100 ms, then renders the chart to a bitmap. It saves
     * the bitmap as a PNG at the ReportTable chart path for this folder and records that path in
     * reportInfo. Errors are printed, and the progress dialog is dismissed in finally whether or
     * not saving succeeds. The success toast appears only when showTip is true and is posted to
     * the UI thread through the root view.
     */
    private void saveNewChart(boolean showTip)
    {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try
                {
                    showProgressDialog(true);
                    Thread.sleep(100);
                    Bitmap map = mChartView.getBitmap();

                    String fold = FileUtil_App.getModuleDir(mContext);
                    ReportTable reportTable = new ReportTable(mContext, fold);

                    String filePath = reportTable.getFilePath_chart(mFolderObj.name);
                    BitmapUtil.saveBitmapAsPng(map, new File(filePath));

                    // If saving the PNG throws, this line is skipped and the previous path stays.
                    reportInfo.filePath_chart = filePath;
                    if (showTip)
                    {
                        getRoot().post(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showLongMsg(mContext, "成功");
                            }
                        });
                    }
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
                finally {
                    showProgressDialog(false);
                }
            }
        }).start();
    }

    private void initBottomBar ()
    {
        mBottomBar_Browser = new BottomBar_Browser(mContext, mActivity);

        lay_bottom.addView(mBottomBar_Browser.getRoot());

        mBottomBar_Browser.setMyListener(new BottomBar_Browser.MyListener() {
            @Override
            public void onClick_remark() {
                if (mMyListener != null)
                {
                    mMyListener.onClick_remark();
                }
            }

            @Override
            public void onClick_export() {
                // The folder is passed to ReportActy as a Gson JSON string under FolderObj.ObjKey.
                Intent intent = new Intent(mContext, ReportActy.class);

                String foldObj_toStr = (new Gson()).toJson(mFolderObj);
                intent.putExtra(FolderObj.ObjKey, foldObj_toStr);

                mContext.startActivity(intent);
            }
        });
    }

    /**
     * Each content view is created once and reused. It is detached from its current parent before
     * being added again, because Android refuses to add a view that already has a parent.
     */
    private void initInfoView (boolean isShow)
    {
        if (mInfoView == null)
        {
            mInfoView = new InfoView(mContext, mActivity);
        }
        LayoutUtil.removeView(mInfoView.getRoot());

        if (isShow)
        {
            lay_container.addView(mInfoView.getRoot(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    private void initChartView(boolean isShow)
    {
        if(mChartView == null)
        {
            mChartView = new ChartView(mContext, mActivity);
            mChartView.setRoot_Outer(root_Outer);
        }
        LayoutUtil.removeView(mChartView.getRoot());
        if (isShow)
        {
            lay_container.addView(mChartView.getRoot(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // The chart is refreshed each time it is shown.
            mChartView.notifyDataSetChanged();
        }
    }

    private void initDataListView(boolean isShow)
    {
        if(mDataListView == null)
        {
            mDataListView = new DataListView(mContext, mActivity);
        }
        LayoutUtil.removeView(mDataListView.getRoot());
        if (isShow)
        {
            lay_container.addView(mDataListView.getRoot(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }


    private void handle_TabChange(int tab)
    {
        // Clears the container so that only the chosen tab's view remains.
        lay_container.removeAllViews();
        if (tab == TopBar.Tab_Plate)
        {
            initInfoView(true);
        }
        else if (tab == TopBar.Tab_Chart)
        {
            initChartView(true);
            // Each switch to the chart tab rewrites the chart PNG for this folder.
            saveNewChart(false);
        }
        else if (tab == TopBar.Tab_Detail)
        {
            initDataListView(true);
        }
        else
        {
            // Any unknown tab value falls back to the info view.
            initInfoView(true);
        }
    }


    @Override
    protected boolean updateTheme() {
        return false;
    }

    public void notifyDataSetChanged(List<RecordBean> dataList, int plateMode)
    {
        // These defaults apply when the list is null or empty; otherwise the first record's
        // pressure types are used for the whole list.
        int leftPressType = PressureType.T_Low;
        int rightPressType = PressureType.T_Height;

        if (dataList != null && dataList.size() > 0)
        {
            RecordBean mData = dataList.get(0);

            leftPressType = mData.pressType_left;
            rightPressType = mData.pressType_right;
        }

        if (mDataListView != null)
        {
            mDataListView.setPlateMode(plateMode, leftPressType, rightPressType);
            mDataListView.setData(dataList);
        }
        if(mChartView != null)
        {
            mChartView.setData(dataList);
        }
    }

    public void setRepInfoData(FolderObj obj, ReportInfo repInfo)
    {
        mFolderObj = obj;
        reportInfo = repInfo;
        // repInfo, its parameter objects and mInfoView must be non-null; the info view is filled
        // before the plate mode is applied.
        setDeviceInfo(repInfo.deviceInfoList);
        setMeasureParam(repInfo.mMeasureParam, repInfo.mRecordParam);

        String startStr = TimeUtil.long2String(repInfo.startTime, TimeUtil.FM_yyyy_MM_dd_HH_mm_ss);
        String endStr   = TimeUtil.long2String(repInfo.endTime, TimeUtil.FM_yyyy_MM_dd_HH_mm_ss);
        // Duration is endTime minus startTime; for example, a start of 1000 and an end of 61000
        // pass 60000 to the same formatter used for the record interval.
        String durStr   = TimeUtil_Module.long2d_h_min_s(repInfo.endTime - repInfo.startTime);
        String itlStr   = TimeUtil_Module.long2d_h_min_s(repInfo.mRecordParam.mInterval);
        mInfoView.setRecTimeStr(startStr, endStr, durStr, itlStr);

        int leftPressType = repInfo.mMeasureParam.leftPressType;
        int rightPressType = repInfo.mMeasureParam.rightPressType;
        setPlateMode(repInfo.mMeasureParam.plateMode, leftPressType, rightPressType);
    }

    private void setDeviceInfo(List<DeviceInfo> dataObj)
    {
        mInfoView.setDeviceInfo(dataObj);
    }

    private void setMeasureParam(MeasureParam mMeasureParam, RecordParam mRecordParam)
    {
        mInfoView.setMeasureParam(mMeasureParam, mRecordParam);
    }

    /**
     * Uses the chart and list views created in initView without null checks, so it must run after
     * initView.
     */
    public void setPlateMode(int mode, int leftPressType, int rightPressType)
    {
        mChartView.setPlateMode(mode, leftPressType, rightPressType);
        mDataListView.setPlateMode(mode, leftPressType, rightPressType);
    }

    public void setMyListener(MyListener mMyListener) {
        this.mMyListener = mMyListener;
    }
}
