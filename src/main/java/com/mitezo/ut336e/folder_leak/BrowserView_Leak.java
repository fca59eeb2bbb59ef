/*
 * Lays out the browse screen for one saved leak-test report and keeps the report's folder and
 * parsed info for later actions. initView inflates the layout and fills its slots: a title bar, a
 * tab bar and a bottom bar for remark and export. Tab changes swap the content area between an
 * info panel and a start-pressure line with a record list. The owner first calls setRepInfoData,
 * which stores the folder and ReportInfo and fills the title and info panel. It then calls
 * notifyDataSetChanged, which loads the records and shows the first record's start pressure in the
 * report's unit. The stored ReportInfo also backs a user-info editor whose edits are written back
 * through ReportTable, and the folder is handed to the export screen as JSON.
 */
package com.mitezo.ut336e.folder_leak;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.mitezo.common.util.LayoutUtil;
import com.mitezo.common.util.MathUtil;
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
import com.mitezo.ut336e.bean.UnitType_Pressure;
import com.mitezo.ut336e.config.ModuleConfig;
import com.mitezo.ut336e.folder.BottomBar_Browser;
import com.mitezo.ut336e.folder.TopBar_Browser;
import com.mitezo.ut336e.home_leak.DataListView_Leak;
import com.mitezo.ut336e.home_phot.TopBar;
import com.mitezo.ut336e.language.LangKey;
import com.mitezo.ut336e.language.LangUtil_ut336e;
import com.mitezo.ut336e.report_leak.ReportActy_Leak;
import com.mitezo.ut336e.setting.UserInfoSet;
import com.mitezo.ut336e.util.FileUtil_App;
import com.mitezo.ut336e.util.TimeUtil_Module;
import com.mitezo.ut336e.util.UnitUtil_Press;

import java.util.List;

/**
 * 浏览界面，浏览report数据
 */

public class BrowserView_Leak extends BaseWidget {

    /**
     * Set by setRepInfoData. Until then the user-info button does nothing, and
     * notifyDataSetChanged needs it non-null whenever it is given a non-empty list.
     */
    ReportInfo reportInfo;

    /**
     * Folder of the shown report; its name titles the screen and keys saved edits, and the whole
     * object is handed to export as JSON.
     */
    FolderObj mFolderObj;

    ComTitleBar mComTitleBar;

    //各面板
    LinearLayout lay_container;    //内容面板
    TopBar_Browser mTopBar;    //顶部 文件夹的面板
    InfoView_Leak mInfoView;   //详细信息面板
    DataListView_Leak mDataListView;    //数据列表
    TextView tvStartPress;              // 开始压力

    LinearLayout lay_header, lay_topBar1, lay_topBar2, lay_bottom;
    /**
     * lay_show hosts overlays such as the user-info editor on top of the screen.
     */
    RelativeLayout lay_show, lay_hide;

    MyListener mMyListener;

    BottomBar_Browser mBottomBar_Browser;

    public BrowserView_Leak(Context context, Activity activity) {
        super(context, activity);
    }

    @Override
    protected View initView() {
        View v = View.inflate(mContext, R.layout.ut336e_browser, null);

        root_Outer = (ViewGroup) v;

        lay_show = v.findViewById(R.id.lay_show);
        lay_hide = v.findViewById(R.id.lay_hide);
        lay_header = v.findViewById(R.id.lay_header);
        lay_topBar1 = v.findViewById(R.id.lay_topBar1);
        lay_topBar2 = v.findViewById(R.id.lay_topBar2);
        lay_bottom = v.findViewById(R.id.lay_bottom);
        lay_container = v.findViewById(R.id.lay_container);

        // Header, tab bar and bottom bar are attached first. The info panel then goes into
        // lay_container, while the data list is created but left detached, so the info panel is
        // what shows at start.
        initTitleBar(); //默认显示
        initTopBar();
        initBottomBar();
        initInfoView(true); //默认显示
        initDataListView(false);
        lay_topBar2.setVisibility(View.GONE);
        return v;
    }

    private void initTitleBar() {
        mComTitleBar = new ComTitleBar(mContext);
        lay_header.addView(mComTitleBar.getRoot(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mComTitleBar.getRoot().setBackgroundColor(mContext.getColor(R.color.ut336e_titleBar));
        mComTitleBar.setTextColor(mContext.getColor(R.color.ut336e_txtColor_title));
        mComTitleBar.setBtnBackStyle_Default();

        // Back only forwards to the owner's listener; detaching the screen is left to the owner.
        mComTitleBar.getBtn_back().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mMyListener != null) {
                    mMyListener.onBack();
                }
            }
        });

        {
            Button btn_right = mComTitleBar.getBtn_right();
            Button btn_right_2 = mComTitleBar.getBtn_right_2();

            btn_right.setBackground(mContext.getDrawable(R.drawable.ut336e_ic_setting));
            btn_right_2.setBackground(mContext.getDrawable(R.drawable.ut336e_ic_userinfo));
            btn_right_2.setText("");

            // Only the second right button is shown, and it opens the user-info editor.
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

                    // No editor opens before setRepInfoData has supplied reportInfo.
                    if (reportInfo == null)
                        return;

                    //打开设置页面
                    UserInfoSet infoSet = new UserInfoSet(mContext, mActivity);
                    // The editor is laid over the screen inside lay_show, filling it, and starts
                    // from the current report parameters.
                    lay_show.addView(infoSet.getRoot(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    infoSet.setData(reportInfo.mReportParam);
                    infoSet.setMyCallback(new UserInfoSet.MyCallback() {
                        @Override
                        public void onResult(ReportParam result) {
                            try {
                                if (reportInfo == null || result == null)
                                    return;
                                // Only five user-facing fields are copied. The in-memory
                                // ReportInfo is changed before saving, so a failed save is only
                                // logged and the screen keeps the edited values.
                                reportInfo.mReportParam.repName = result.repName;
                                reportInfo.mReportParam.company = result.company;
                                reportInfo.mReportParam.user = result.user;
                                reportInfo.mReportParam.contact = result.contact;
                                reportInfo.mReportParam.remark = result.remark;
                                SaveReportInfo(mContext, reportInfo, mFolderObj.name);
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                    });
                }

                @Override
                protected void onFastClick(View v) {
                }
            });
        }
    }

    private void SaveReportInfo(Context c, ReportInfo info, String name) {
        // Serializes the whole ReportInfo to JSON and stores it as the folder info for name, using
        // the module directory.
        String path = FileUtil_App.getModuleDir(c);
        ReportTable repTable = new ReportTable(c, path);
        repTable.saveFoldInfo(name, new Gson().toJson(info));
    }

    private void initTopBar() {
        mTopBar = new TopBar_Browser(mContext, mActivity);
        lay_topBar1.addView(mTopBar.getRoot(),
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // The tab bar's chart section is hidden, and its add-chart and switch callbacks do nothing
        // here.
        mTopBar.showLay_chart(false);
        mTopBar.setMyListener(new TopBar_Browser.MyListener() {
            @Override
            public void onTabChange(int tab) {
                handle_TabChange(tab);
            }

            @Override
            public void onClick_addChart() {

            }

            @Override
            public void onClick_switch() {

            }

            @Override
            public void onClick_toTop() {
                if (mDataListView != null)
                    mDataListView.smoothScrollToTop();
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
                Intent intent = new Intent(mContext, ReportActy_Leak.class);
                String folderObjJ = new Gson().toJson(mFolderObj);
                // The export screen receives the folder as JSON under FolderObj.ObjKey.
                intent.putExtra(FolderObj.ObjKey, folderObjJ);
                mContext.startActivity(intent);
            }
        });
    }

    private void initInfoView(boolean isVisible) {
        // The view is created once and reused. Each call detaches it from its current parent
        // before an optional re-add, because Android throws if a view that already has a parent is
        // added again.
        if (mInfoView == null) {
            mInfoView = new InfoView_Leak(mContext, mActivity);
            mInfoView.setRemoteMode(true);
        }
        LayoutUtil.removeView(mInfoView.getRoot());
        if (isVisible)
            lay_container.addView(mInfoView.getRoot(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    private void initDataListView(boolean isVisible) {
        if (mDataListView == null) {
            mDataListView = new DataListView_Leak(mContext, mActivity);
        }

        // The start-pressure line is created once at 14 sp and reused across tab switches, like
        // the list.
        if (tvStartPress == null) {
            tvStartPress = new TextView(mContext);
            tvStartPress.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        }

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // These margins are raw pixels, not dp, so their size on screen varies with density.
        lp.leftMargin = 12;
        lp.topMargin = 10;
        lp.bottomMargin = 10;

        LayoutUtil.removeView(tvStartPress);
        LayoutUtil.removeView(mDataListView.getRoot());

        if (isVisible) {
            lay_container.addView(tvStartPress, lp);
            lay_container.addView(mDataListView.getRoot(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    private void handle_TabChange(int tab) {
        // Clearing first means each tab shows only its own views. The chart tab leaves the area
        // empty, and any unrecognised tab falls back to the info panel.
        lay_container.removeAllViews();
        if (tab == TopBar.Tab_Plate) {
            initInfoView(true);
        } else if (tab == TopBar.Tab_Chart) {
            // 图表页不显示内容
        } else if (tab == TopBar.Tab_Detail) {
            initDataListView(true);
        } else {
            initInfoView(true);
        }
    }


    public void notifyDataSetChanged(List<RecordBean> dataList, int plateMode) {
        if (mDataListView != null) {
            mDataListView.setData(dataList);
            // The list is replaced first, then scrolled.
            mDataListView.smoothScrollToPosition();
        }

        // dataList must be non-null because isEmpty is called on it; an empty list keeps the
        // previous start-pressure text.
        if (tvStartPress != null && !dataList.isEmpty()) {
            int langType = ModuleConfig.getConfigBean(mContext).langType;
            String keyStartPress = LangUtil_ut336e.getInstance().getWordStrByType(mContext, langType, LangKey.Start_press);


            float valueStartPress = dataList.get(0).startPress;
            int unitType = reportInfo.mMeasureParam.unitType_press;
            String tvUnit = UnitType_Pressure.getName(unitType);

            //数据
            float f = (float) UnitUtil_Press.ChangeValue_Smart(valueStartPress, 0, unitType);
            int decimal = UnitUtil_Press.getDecimalPlaces(unitType);
            String fstr = MathUtil.format(f, decimal);
            tvStartPress.setText(keyStartPress + ": " + fstr + tvUnit);
        }
    }

    public void setRepInfoData(FolderObj repFolder, ReportInfo repInfo) {
        // Stored for later use by export, user-info saves and the start-pressure unit; repFolder
        // and repInfo must both be non-null, since the lines below dereference them.
        mFolderObj = repFolder;
        reportInfo = repInfo;

        //title
        mComTitleBar.setTitle(repFolder.name);

        //设备信息
        setDeviceInfo(repInfo.deviceInfoList);

        //测量参数
        setMeasureParam(repInfo.mMeasureParam, repInfo.mRecordParam, repInfo.isExport);

        String begin = TimeUtil.long2String(repInfo.createTime, TimeUtil.FM_yyyy_MM_dd_HH_mm_ss);
        String startTime = TimeUtil.long2String(repInfo.startTime, TimeUtil.FM_yyyy_MM_dd_HH_mm_ss);
        String endTime = TimeUtil.long2String(repInfo.endTime, TimeUtil.FM_yyyy_MM_dd_HH_mm_ss);
        // Duration is the difference of the stored end and start times, which BrowserPanel_Leak
        // replaces with the first and last record times. For example, 2000 and 9000 give 7000,
        // which is then formatted by long2d_h_min_s.
        String timer = TimeUtil_Module.long2d_h_min_s(repInfo.endTime - repInfo.startTime);
        String tmInterval = TimeUtil_Module.long2d_h_min_s(repInfo.mRecordParam.mInterval);

        String reportTestType = TestMode.getName(mContext, repInfo.reportType);
        int unitType = repInfo.mMeasureParam.unitType_press;
        String tvUnit = UnitType_Pressure.getName(unitType);
        // Start pressure uses the same conversion, decimal places and unit suffix as the line
        // above the record list.
        String valuef = MathUtil.format(
                UnitUtil_Press.ChangeValue_Smart(repInfo.startPress,
                        0,
                        unitType),
                UnitUtil_Press.getDecimalPlaces(unitType)) + tvUnit;

        // Arguments go in by position: mode name, start, end, duration, interval, formatted start
        // pressure, creation time and export flag.
        mInfoView.setRecTimeStr(reportTestType, startTime, endTime, timer, tmInterval, valuef, begin, repInfo.isExport);

        //发板模式
        setPlateMode(repInfo.mMeasureParam.plateMode);
    }

    private void setDeviceInfo(List<DeviceInfo> lst) {
        mInfoView.setDeviceInfo(lst);
    }

    private void setMeasureParam(MeasureParam measureParam, RecordParam mRecordParam, boolean isExport) {
        mInfoView.setMeasureParam(measureParam, mRecordParam, isExport);
    }

    public void setPlateMode(int measureMode) {
    }

    @Override
    protected boolean updateTheme() {

        return false;
    }


    /**
     * Both callbacks are implemented by BrowserPanel_Leak: back detaches the panel, and remark
     * opens the comment screen.
     */
    public interface MyListener {
        public void onBack();

        public void onClick_remark();
    }

    public void setMyListener(MyListener listener) {
        mMyListener = listener;
    }
}
