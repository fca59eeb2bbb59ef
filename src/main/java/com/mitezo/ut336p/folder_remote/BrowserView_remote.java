/*
 * Builds the remote record browser screen: a title bar, a TopBar_Browser with its chart tab
 * hidden, a bottom bar, and a container that shows either an InfoView_remote or a
 * DataListView_remote. BrowserPanel_remote drives it by calling setRepInfoData and then
 * notifyDataSetChanged. Those calls store the folder and the ReportInfo that the user-info, export
 * and save paths read later. Tab changes from the top bar swap the container's child, reusing one
 * instance of each child view so loaded data survives a switch. Back and remark clicks go to
 * mMyListener, while export starts ReportActy_remote directly.
 */
package com.mitezo.ut336p.folder_remote;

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
import com.mitezo.ut336p.R;
import com.mitezo.ut336p.bean.DeviceInfo;
import com.mitezo.ut336p.bean.MeasureParam;
import com.mitezo.ut336p.bean.RecordBean;
import com.mitezo.ut336p.bean.RecordParam;
import com.mitezo.ut336p.bean.ReportInfo;
import com.mitezo.ut336p.bean.ReportParam;
import com.mitezo.ut336p.folder.BottomBar_Browser;
import com.mitezo.ut336p.folder.TopBar_Browser;
import com.mitezo.ut336p.home.TopBar;
import com.mitezo.ut336p.report_remote.ReportActy_remote;
import com.mitezo.ut336p.setting.UserInfoSet;
import com.mitezo.ut336p.util.FileUtil_App;
import com.mitezo.ut336p.util.TimeUtil_Module;

import java.util.List;

public class BrowserView_remote extends BaseWidget {
    RelativeLayout lay_show,lay_hide;
    LinearLayout lay_header,lay_topBar1,lay_topBar2,lay_bottom,lay_container;
    ComTitleBar mComTitleBar;
    TopBar_Browser mTopBar;
    BottomBar_Browser mBottomBar_Browser;

    public BrowserView_remote(Context context, Activity activity) {
        super(context, activity);
    }

    @Override
    protected View initView() {
        root = View.inflate(mContext, R.layout.ut336p_browser, null);
        root_Outer = (ViewGroup) root;
        lay_show = root.findViewById(R.id.lay_show);
        lay_hide = root.findViewById(R.id.lay_hide);
        lay_header = root.findViewById(R.id.lay_header);
        lay_topBar1 = root.findViewById(R.id.lay_topBar1);
        lay_topBar2 = root.findViewById(R.id.lay_topBar2);
        lay_bottom = root.findViewById(R.id.lay_bottom);
        lay_container = root.findViewById(R.id.lay_container);

        // Order matters: initInfoView and initDataListView create the two child views that
        // setRepInfoData and notifyDataSetChanged later use. Only the info view is attached at
        // first, matching the plate tab that TopBar_Browser selects in its constructor.
        initTitleBar();
        initTopBar();
        initBottomBar();
        initInfoView(true);
        initDataListView(false);

        lay_topBar2.setVisibility(View.GONE);

        return root;
    }

    private void initTitleBar() {
        mComTitleBar = new ComTitleBar(mContext);
        lay_header.addView(mComTitleBar.getRoot(),LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        mComTitleBar.getRoot().setBackgroundColor(mContext.getColor(R.color.ut336p_titleBar));
        mComTitleBar.setTextColor(mContext.getColor(R.color.ut336p_txtColor_title));
        mComTitleBar.setBtnBackStyle_Default();
        Button btn_back = mComTitleBar.getBtn_back();
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mMyListener!=null){
                    mMyListener.onBack();
                }
            }
        });
        Button btn_right = mComTitleBar.getBtn_right();
        Button btn_right_2 = mComTitleBar.getBtn_right_2();
        btn_right.setBackground(mContext.getDrawable(R.drawable.ut336p_ic_setting));
        btn_right_2.setBackground(mContext.getDrawable(R.drawable.ut336p_ic_userinfo));
        btn_right_2.setText("");
        btn_right_2.setVisibility(View.VISIBLE);
        // btn_right is hidden and its click does nothing; btn_right_2 opens the editor for the
        // report's user info.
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
                //设置报告用户信息
                if(reportInfo==null){return;}
                // Nothing happens until setRepInfoData has supplied reportInfo. The editor is laid
                // over lay_show at full size (-1 is MATCH_PARENT) and starts from the current
                // report parameters.
                UserInfoSet panel = new UserInfoSet(mContext,mActivity);
                lay_show.addView(panel.getRoot(),-1,-1);
                panel.setData(reportInfo.mReportParam);
                panel.setMyCallback(new UserInfoSet.MyCallback() {
                    @Override
                    public void onResult(ReportParam param) {
                        // Only company, user, contact, remark and repName are copied back, but the
                        // whole reportInfo is then saved. That means the startTime and endTime set
                        // by BrowserPanel_remote from the records are written as well. Save errors
                        // are printed and then ignored.
                        try {
                            if(reportInfo==null || param==null){ return;}
                            reportInfo.mReportParam.company = param.company;
                            reportInfo.mReportParam.user = param.user;
                            reportInfo.mReportParam.contact = param.contact;
                            reportInfo.mReportParam.remark = param.remark;
                            reportInfo.mReportParam.repName = param.repName;
                            SaveReportInfo(mContext,reportInfo,mFolderObj.name);
                        }catch (Exception e){e.printStackTrace();}
                    }
                });
            }

            @Override
            protected void onFastClick(View v) {

            }
        });
    }

    /**
     * Serialises the whole ReportInfo with Gson and hands the JSON to ReportTable.saveFoldInfo
     * under the folder name, in the module directory.
     */
    private void SaveReportInfo(Context context,ReportInfo info,String filename){
        String moduleDir = FileUtil_App.getModuleDir(context);
        ReportTable repTable = new ReportTable(context, moduleDir);
        Gson mGson = new Gson();

        String json = mGson.toJson(info);

        repTable.saveFoldInfo(filename,json);
    }

    private void initTopBar() {
        mTopBar = new TopBar_Browser(mContext,mActivity);
        lay_topBar1.addView(mTopBar.getRoot(), -1, -1);

        // Hides the chart tab, so only plate and detail can be chosen here. handle_TabChange still
        // accepts the chart id and then leaves the container empty.
        mTopBar.showLay_chart(false);
        mTopBar.setMyListener(new TopBar_Browser.MyListener() {
            @Override
            public void onTabChange(int curTab0Plate_1Chart_2Detail) {
                handle_TabChange(curTab0Plate_1Chart_2Detail);
            }

            @Override
            public void onClick_addChart() {

            }

            @Override
            public void onClick_toTop() {
                // Scrolls the record list, which is reachable through lay_top only while the
                // detail tab is shown.
                if(mDataListView!=null){
                    mDataListView.smoothScrollToTop();
                }
            }

            @Override
            public void onClick_fullScreen() {
            }
        });
    }

    private void initBottomBar() {
        mBottomBar_Browser = new BottomBar_Browser(mContext,mActivity);
        lay_bottom.addView(mBottomBar_Browser.getRoot());
        mBottomBar_Browser.setMyListener(new BottomBar_Browser.MyListener() {
            @Override
            public void onClick_export() {
                // Opens the report screen with the current folder as JSON under FolderObj.ObjKey.
                // mFolderObj stays null until setRepInfoData has run.
                Intent intent = new Intent(mContext, ReportActy_remote.class);
                String json = new Gson().toJson(mFolderObj);
                intent.putExtra(FolderObj.ObjKey,json);
                mContext.startActivity(intent);
            }

            @Override
            public void onClick_remark() {
                if(mMyListener!=null){
                    mMyListener.onClick_remark();
                }
            }
        });
    }

    InfoView_remote mInfoView;
    //显示PlateInfo界面
    private void initInfoView(boolean isShow){
        if(mInfoView==null){
            mInfoView = new InfoView_remote(mContext,mActivity);
        }
        LayoutUtil.removeView(mInfoView.getRoot());
        if(isShow==true) {
            lay_container.addView(mInfoView.getRoot(), -1, -1);
        }
    }

    DataListView_remote mDataListView;
    //显示DataList界面
    private void initDataListView(boolean isShow){
        if(mDataListView==null){
            mDataListView = new DataListView_remote(mContext,mActivity);
        }
        LayoutUtil.removeView(mDataListView.getRoot());
        if(isShow==true) {
            lay_container.addView(mDataListView.getRoot(), -1, -1);
        }
    }

    /**
     * Clears the container and attaches the view for the chosen tab. The plate tab and any
     * unmatched id show the info view, the detail tab shows the record list, and the chart tab
     * shows nothing.
     */
    private void handle_TabChange(int curTab) {
        lay_container.removeAllViews();

        if(curTab == TopBar.Tab_Plate){
            initInfoView(true);

        }else if(curTab == TopBar.Tab_Chart){

        }else if(curTab == TopBar.Tab_Detail){
            initDataListView(true);

        }else {
            initInfoView(true);
        }

    }

    /**
     * Plate mode is set before the records so the list is filled under the matching mode, then the
     * list scrolls through smoothScrollToPosition.
     */
    public void notifyDataSetChanged(List<RecordBean> records,int plateMode){
        if(mDataListView!=null){
            mDataListView.setPlateMode(plateMode);
            mDataListView.setData(records);
            mDataListView.smoothScrollToPosition();
        }
    }

    FolderObj mFolderObj;
    ReportInfo reportInfo;
    /**
     * Must be called after initView, since it writes into mComTitleBar, mInfoView and
     * mDataListView. Total time is endTime minus startTime, for example 61000 - 1000 = 60000, and
     * the record time is mRecordParam.mInterval; both are formatted with long2d_h_min_s.
     */
    public void setRepInfoData(FolderObj folderObj, ReportInfo repInfo){
        this.mFolderObj = folderObj;
        this.reportInfo = repInfo;
        mComTitleBar.setTitle(folderObj.name);
        setDeviceInfo(repInfo.deviceInfoList);
        setMeasureParam(repInfo.mMeasureParam,repInfo.mRecordParam);

        String strStartTime = TimeUtil.long2String(repInfo.startTime,TimeUtil.FM_yyyy_MM_dd_HH_mm_ss);
        String strEndTime = TimeUtil.long2String(repInfo.endTime,TimeUtil.FM_yyyy_MM_dd_HH_mm_ss);
        String strTotleTime = TimeUtil_Module.long2d_h_min_s(repInfo.endTime-repInfo.startTime);
        String strRecordTime = TimeUtil_Module.long2d_h_min_s(repInfo.mRecordParam.mInterval);
        mInfoView.setRecTimeStr(strStartTime,strEndTime,strTotleTime,strRecordTime);

        setPlateMode(repInfo.mMeasureParam.plateMode);


    }

    private void setDeviceInfo(List<DeviceInfo> mDeviceInfo) {
        mInfoView.setDeviceInfo(mDeviceInfo);
    }

    private void setMeasureParam(MeasureParam mMeasureParam,RecordParam mRecordParam) {
        mInfoView.setMeasureParam(mMeasureParam,mRecordParam);
    }

    /**
     * Delegates to the list view; notifyDataSetChanged sets the same mode again when records
     * arrive.
     */
    public void setPlateMode(int plateMode) {
        mDataListView.setPlateMode(plateMode);
    }



    @Override
    protected boolean updateTheme() {
        return false;
    }

    MyListener mMyListener;
    public void setMyListener(MyListener listener){
        this.mMyListener = listener;
    }
    /**
     * Callbacks to the owner; BrowserPanel_remote handles back by detaching itself and handles
     * remark by opening the comment screen.
     */
    public interface MyListener{
        void onBack();
        void onClick_remark();
    }
}
