/*
 * Builds the screen that browses one recorded folder: a title bar, a tab bar, a bottom bar and a
 * content area that swaps between a summary view and a record list. The owning panel feeds it
 * through setRepInfoData, which fills the title and summary from a ReportInfo, and through
 * notifyDataSetChanged, which fills the list. setRepInfoData also keeps the folder and the
 * ReportInfo so later clicks can use them. The user-info button edits report fields in an overlay
 * and writes the whole ReportInfo back into the folder's stored info. Export opens the report
 * screen for the folder, and remark is passed up to the listener.
 */
package com.mitezo.ut336e.folder_vacuum;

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
import com.mitezo.ut336e.home_vacuum.DataListView_Vacuum;
import com.mitezo.ut336e.report_vacuum.ReportActy_Vacuum;
import com.mitezo.ut336e.setting.UserInfoSet;
import com.mitezo.ut336e.util.FileUtil_App;
import com.mitezo.ut336e.util.TimeUtil_Module;

import java.util.List;

/**
 * Recorder浏览
 */
public class BrowserView_Vacuum extends BaseWidget {
    /**
     * Content area; it holds at most one tab's view at a time.
     */
    LinearLayout lay_container;
    /**
     * Overlay host; the user-info editor is added here on top of the screen.
     */
    RelativeLayout lay_show;
    RelativeLayout lay_hide;
    LinearLayout lay_header;
    /**
     * Hosts the tab bar.
     */
    LinearLayout lay_topBar1;
    /**
     * Hidden at the end of initView.
     */
    LinearLayout lay_topBar2;
    LinearLayout lay_bottom;

    ComTitleBar mComTitleBar;
    InfoView_Vacuum mInfoView;
    DataListView_Vacuum mDataListView;
    TopBar_Browser mTopBar;
    BottomBar_Browser mBottomBar_Browser;

    MyListener mMyListener;
    FolderObj mFolderObj;
    /**
     * Null until setRepInfoData runs; user-info clicks are ignored while it is null.
     */
    ReportInfo reportInfo;

    public BrowserView_Vacuum(Context context, Activity activity) {
        super(context, activity);
    }

    @Override
    protected View initView() {
        View rootView = View.inflate(mContext, R.layout.ut336e_browser, null);
        // The inflated root is also kept as the widget's outer group.
        root_Outer = (ViewGroup) rootView;

        lay_show = rootView.findViewById(R.id.lay_show);
        lay_hide = rootView.findViewById(R.id.lay_hide);
        lay_header = rootView.findViewById(R.id.lay_header);
        lay_topBar1 = rootView.findViewById(R.id.lay_topBar1);
        lay_topBar2 = rootView.findViewById(R.id.lay_topBar2);
        lay_bottom = rootView.findViewById(R.id.lay_bottom);
        lay_container = rootView.findViewById(R.id.lay_container);

        // These calls need the layout lookups above. The summary starts attached while the list is
        // only created, so the first content shown is the summary.
        initTitleBar();
        initTopBar();
        initBottomBar();
        initInfoView(true);
        initDataListView(false);
        lay_topBar2.setVisibility(View.GONE);
        return rootView;
    }

    /**
     * 初始化头部
     */
    private void initTitleBar(){
        mComTitleBar = new ComTitleBar(mContext);
        lay_header.addView(mComTitleBar.getRoot(),ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        mComTitleBar.getRoot().setBackgroundColor(mContext.getColor(R.color.ut336e_titleBar));
        mComTitleBar.setTextColor(mContext.getColor(R.color.ut336e_txtColor_title));
        mComTitleBar.setBtnBackStyle_Default();
        mComTitleBar.getBtn_back().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Back only notifies the listener; removing the screen is left to the owner.
                if(mMyListener!=null)mMyListener.onBack();
            }
        });
        Button btn_setting = mComTitleBar.getBtn_right();
        Button btn_userInfo = mComTitleBar.getBtn_right_2();
        btn_setting.setBackground(mContext.getDrawable(R.drawable.ut336e_ic_setting));
        btn_userInfo.setBackground(mContext.getDrawable(R.drawable.ut336e_ic_userinfo));
        btn_userInfo.setText("");
        btn_userInfo.setVisibility(View.VISIBLE);

        // The settings button is hidden and its click handlers do nothing.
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
                if(reportInfo == null)return;

                UserInfoSet userinfo =new UserInfoSet(mContext,mActivity);
                // The editor is added full size over the screen and prefilled with the current
                // report parameters.
                lay_show.addView(userinfo.getRoot(), ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
                userinfo.setData(reportInfo.mReportParam);
                userinfo.setMyCallback(new UserInfoSet.MyCallback() {
                    @Override
                    public void onResult(ReportParam repParam) {
                        try {
                            if(reportInfo == null)return;
                            if(repParam == null)return;

                            // Only these five fields are copied; any other field of mReportParam
                            // keeps its value.
                            reportInfo.mReportParam.repName = repParam.repName;
                            reportInfo.mReportParam.company = repParam.company;
                            reportInfo.mReportParam.user = repParam.user;
                            reportInfo.mReportParam.contact = repParam.contact;
                            reportInfo.mReportParam.remark = repParam.remark;
                            // Saves the whole ReportInfo, including the start and end times the
                            // panel set from the records, as the folder's stored info.
                            SaveReportInfo(mContext,reportInfo,mFolderObj.name);
                        }catch (Exception e){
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

    private void SaveReportInfo(Context context, ReportInfo reportInfo, String folderName){
        String dirFolder = FileUtil_App.getModuleDir(context);
        // The ReportInfo is stored as JSON under the folder's name in the module directory.
        new ReportTable(context,dirFolder).saveFoldInfo(folderName,new Gson().toJson(reportInfo));
    }

    private void initTopBar(){
        mTopBar = new TopBar_Browser(mContext,mActivity);
        lay_topBar1.addView(mTopBar.getRoot(),ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        // The chart control of the tab bar is hidden on this screen.
        mTopBar.showLay_chart(false);
        mTopBar.setMyListener(new TopBar_Browser.MyListener() {
            @Override
            public void onTabChange(int index) {
                handle_TabChange(index);
            }

            //列表最上
            @Override
            public void onClick_toTop() {
                // Scrolls the list back to its first row, if the list exists.
                if(mDataListView!=null)mDataListView.smoothScrollToTop();
            }

            @Override
            public void onClick_switch() {

            }

            @Override
            public void onClick_addChart() {

            }
        });
    }

    private void initBottomBar(){
        mBottomBar_Browser = new BottomBar_Browser(mContext,mActivity);
        lay_bottom.addView(mBottomBar_Browser.getRoot());
        mBottomBar_Browser.setMyListener(new BottomBar_Browser.MyListener() {
            @Override
            public void onClick_remark() {
                if(mMyListener!=null)mMyListener.onClick_remark();
            }

            @Override
            public void onClick_export() {
                // The report screen receives the folder as JSON under FolderObj.ObjKey.
                Intent intent1 = new Intent(mContext, ReportActy_Vacuum.class);
                Gson gson = new Gson();
                String json = gson.toJson(mFolderObj);
                intent1.putExtra(FolderObj.ObjKey,json);
                mContext.startActivity(intent1);
            }
        });
    }

    /**
     * 加载概要信息界面
     */
    private void initInfoView(boolean isShow){
        // Created once and reused on every tab switch; remote mode is set only at creation.
        if(mInfoView==null) {
            mInfoView = new InfoView_Vacuum(mContext,mActivity);
            mInfoView.setRemoteMode(true);
        }

        // Detaching first avoids the IllegalStateException Android throws when a view that already
        // has a parent is added again; with isShow false the call only removes the view.
        LayoutUtil.removeView(mInfoView.getRoot());
        if(isShow)lay_container.addView(mInfoView.getRoot(),ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /**
     * 加载数据列表界面
     */
    private void initDataListView(boolean isShow){
        // Same lazy, reused creation as the summary view, without a mode setting.
        if(mDataListView ==null) {
            mDataListView = new DataListView_Vacuum(mContext,mActivity);
        }

        LayoutUtil.removeView(mDataListView.getRoot());
        if(isShow)lay_container.addView(mDataListView.getRoot(),ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
    }


    private void handle_TabChange(int tabIndex){
        // Clearing first keeps only one tab's content visible. The chart tab leaves the area
        // empty, and any index not matched falls back to the summary.
        lay_container.removeAllViews();
        if(tabIndex == TopBar.Tab_Plate){
            initInfoView(true);
        }else if(tabIndex == TopBar.Tab_Chart){
            //图表页不显示内容
        }else if(tabIndex == TopBar.Tab_Detail){
            initDataListView(true);
        }else{
            initInfoView(true);
        }
    }

    /**
     * 通知数据表格刷新数据
     */
    public void notifyDataSetChanged(List<RecordBean> list,int plateMode){
        if(mDataListView !=null) {
            // Hands the list to the data view, then scrolls it.
            mDataListView.setData(list);
            mDataListView.smoothScrollToPosition();
        }
    }

    public void setRepInfoData(FolderObj folderObj,ReportInfo repInfo){
        mFolderObj = folderObj;
        reportInfo = repInfo;
        // Needs initView to have run and folderObj and repInfo to be non-null; a null nested field
        // throws, which the calling panel catches.
        mComTitleBar.setTitle(folderObj.name);

        setDeviceInfo(repInfo.deviceInfoList);
        setMeasureParam(repInfo.mMeasureParam,repInfo.mRecordParam);

        //Rec时间、测试模式、采集间隔、报警上限
        String startTimeStr = TimeUtil.long2String(repInfo.startTime,TimeUtil.FM_yyyy_MM_dd_HH_mm_ss);
        String endTimeStr = TimeUtil.long2String(repInfo.endTime,TimeUtil.FM_yyyy_MM_dd_HH_mm_ss);
        // The length is the raw difference of the two times; e.g. a folder with a single record
        // has equal start and end, so the length is zero.
        String timeLengStr = TimeUtil_Module.long2d_h_min_s(repInfo.endTime - repInfo.startTime);
        String intervalStr = TimeUtil_Module.long2d_h_min_s(repInfo.mRecordParam.mInterval);
        String testModeStr = TestMode.getName(mContext,repInfo.mMeasureParam.testMode);
        // E.g. an alarm_max_EV of 80 is shown as "80%".
        String alarmValue = repInfo.mMeasureParam.alarm_max_EV + "%";
        mInfoView.setRecTimeStr(testModeStr,startTimeStr,endTimeStr,timeLengStr,intervalStr,alarmValue);

        setPlateMode(repInfo.mMeasureParam.plateMode);
    }

    private void setDeviceInfo(List<DeviceInfo> deviceInfoList){
        mInfoView.setDeviceInfo(deviceInfoList);
    }

    private void setMeasureParam(MeasureParam measureParam, RecordParam recordParam){
        mInfoView.setMeasureParam(measureParam,recordParam);
    }

    public void setPlateMode(int plateMode){

    }

    @Override
    protected boolean updateTheme() {
        return false;
    }

    public void setMyListener(MyListener listener){
        this.mMyListener = listener;
    }

    public interface MyListener{
        void onBack();
        void onClick_remark();
    }
}
