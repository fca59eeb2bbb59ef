/*
 * Builds and drives the home screen of the pressure measurement app. initView inflates the layout
 * and fills fixed slots with a title bar, a tab bar, a refrigerant type bar, three content views
 * (plate, chart, data list) and a record action bar. The owning screen then pushes live readings,
 * record lists, connection state and scan results in through the public methods. Tab switching
 * swaps one content view into the centre container, and the record bar's start, reset and save
 * callbacks change which bars accept input. Refrigerant choice and favourites go both to the
 * device, through request handlers, and to ModuleConfig.
 */
package com.mitezo.ut336e.home_phot;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.mitezo.common.bean.SelectorBean;
import com.mitezo.common.util.LayoutUtil;
import com.mitezo.common.util.ToastUtil;
import com.mitezo.common.widget.BaseWidget;
import com.mitezo.common.widget.ComClickListener;
import com.mitezo.common.widget.ComTitleBar;
import com.mitezo.ut336e.R;
import com.mitezo.ut336e.bean.PressureType;
import com.mitezo.ut336e.bean.RecordBean;
import com.mitezo.ut336e.bean.RefCollectionBean;
import com.mitezo.ut336p.bluetooth.BluetoothDeviceExt;
import com.mitezo.ut336e.bluetooth.DeviceScanView;
import com.mitezo.ut336e.config.ModuleConfig;
import com.mitezo.ut336e.home.handle.Handler_Com;
import com.mitezo.ut336e.language.LangKey;
import com.mitezo.ut336e.language.LangUtil_ut336e;
import com.mitezo.ut336e.request.RequestHelper_Ext;
import com.mitezo.ut336e.setting.SettingMainActy;
import com.mitezo.ut336e.setting.SettingMainPanel;
import com.mitezo.ut336e.setting.handle.Handle_setCurRef;
import com.mitezo.ut336e.setting.handle.Handle_setRefCollection;
import com.mitezo.ut336e.util.FileUtil_Refrigerant;
import com.mitezo.ut336e.util.RecordNotifyUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页View
 */
public class HomeView extends BaseWidget {

    /**
     * Slots from the inflated layout, filled by the init methods; lay_show and lay_hide are only
     * looked up here.
     */
    RelativeLayout lay_show,lay_hide;
    LinearLayout lay_header;//标题
    LinearLayout lay_topBar1, lay_topBar2;//三类Tab；冷媒种类
    /**
     * Holds one content view at a time; handle_TabChange clears it before adding the view for the
     * chosen tab.
     */
    LinearLayout lay_container;//中间容器区，展示视图区
    LinearLayout lay_bottom;//开始、停止、保存
    /**
     * Stays empty until the refrigerant bar is expanded, then holds refListView; collapsing,
     * picking an item or starting a record empties it again.
     */
    LinearLayout lay_refList;//冷媒列表

    public ComTitleBar mComTitleBar;
    public TopBar mTopBar;
    public RefTypeBar mRefTypeBar;

    /**
     * The three content views are all created in initView even when hidden, so setPlateMode and
     * the data updates can reach them before their tab is shown.
     */
    public PlateView mPlateView;
    public ChartView mChartView;
    public DataListView mDataListView;
    public DeviceScanView mDeviceScanView;
    public RecordActionBar mRecordActionBar;
    public RefListView refListView;
    SettingMainPanel mSettMainPanel;

    //监听
    RecordActionBar.MyListener actionBarListener;
    /**
     * Gets back, scan and device-selection events; each call site checks it for null, so events
     * are dropped while it is unset.
     */
    MyListener mMyListener;

    /**
     * The constructor calls updateTheme, which uses mComTitleBar, so the title bar must already
     * have been built by initView at this point.
     */
    public HomeView(Context context, Activity activity) {
        super(context, activity);
        updateTheme();//更新标题

        bindClick();

        //初始化模式
        int plateMode = ModuleConfig.getConfigBean(mContext).mMeasureParam.plateMode;
        // Starts with the plate mode saved in config and the default low/high pressure types; the
        // real types arrive later with record data.
        setPlateMode(plateMode, PressureType.T_Low, PressureType.T_Height);

    }

    @Override
    protected View initView() {
        // The inflated layout is also kept as root_Outer, so the device scan panel can be laid
        // over the whole screen rather than just the centre container.
        View view = View.inflate(mContext, R.layout.ut336e_home, null);//底层容器

        //顶层容器
        root_Outer = (ViewGroup) view;

        //保存常用布局引用
        lay_show = view.findViewById(R.id.lay_show);
        lay_hide = view.findViewById(R.id.lay_hide);
        lay_header = view.findViewById(R.id.lay_header);
        lay_topBar1 = view.findViewById(R.id.lay_topBar1);
        lay_topBar2 = view.findViewById(R.id.lay_topBar2);
        lay_bottom = view.findViewById(R.id.lay_bottom);
        lay_container = view.findViewById(R.id.lay_container);
        lay_refList = view.findViewById(R.id.lay_refList);

        //带到布局中去
        initTitleBar();
        initTopBar();
        initTypeBar();
        initPlateView(true);
        initDataListView(false);
        initChartView(false);
        initActionBar();
        initDeviceScanPanel(false);

        return view;
    }

    /**
     * 主题
     */
    @Override
    protected boolean updateTheme() {
        //直接获取最新的语言类型
        int type = ModuleConfig.getConfigBean(mContext).langType;
        // Reads the language type straight from config, so the title follows the latest saved
        // setting rather than a cached one.
        String title = LangUtil_ut336e.getInstance().getWordStrByType(mContext, type, LangKey.Home_title);
        mComTitleBar.setTitle(title);

        return false;
    }


    @Override
    public void updateLanguage() {
        super.updateLanguage();

        //更新各控件语言
        if (mComTitleBar != null) mComTitleBar.updateLanguage();
        if (mTopBar != null) mTopBar.updateLanguage();
        if (mRefTypeBar != null) mRefTypeBar.updateLanguage();
        if (mPlateView != null) mPlateView.updateLanguage();
        if (mChartView != null) mChartView.updateLanguage();
        if (mDataListView != null) mDataListView.updateLanguage();
        if (mDeviceScanView != null) mDeviceScanView.updateLanguage();
        if (mRecordActionBar != null) mRecordActionBar.updateLanguage();
        if (refListView != null) refListView.updateLanguage();
        if (mSettMainPanel != null) mSettMainPanel.updateLanguage();
    }

    // ///////////////////////////////////////////////////////

    /**
     * 初始化“开始、保存、停止”
     */
    private void initActionBar() {
        // The bar fills lay_bottom; its four callbacks forward to actionBarListener and then
        // adjust local state, in that order.
        mRecordActionBar = new RecordActionBar(mContext);
        lay_bottom.addView(mRecordActionBar.getRoot(), -1, -1);
        mRecordActionBar.setMyListener(new RecordActionBar.MyListener() {
            @Override
            public void onResetClick() {
                // With no external listener set, the click changes nothing here either: tabs,
                // refrigerant bar and started flag stay as they were.
                if (actionBarListener == null) return;
                actionBarListener.onResetClick();
                // Reset and save both end the record: tabs are locked, refrigerant switching is
                // allowed again, and the screen goes back to the plate tab.
                mTopBar.enable = false;
                mRefTypeBar.enable = true;
                isStarted = false;
                handle_TabChange(TopBar.Tab_Plate);
                mTopBar.setCurTab(TopBar.Tab_Plate);
            }

            @Override
            public void onStartClick() {
                if (actionBarListener == null) return;
                actionBarListener.onStartClick();
                // While recording, the tab bar is unlocked and the refrigerant bar is locked; the
                // open refrigerant list is collapsed and removed so no switch can happen
                // mid-record.
                mTopBar.enable = true;
                mRefTypeBar.enable = false;
                isStarted = true;

                //冷媒切换无效
                mRefTypeBar.setExtend(false);
                lay_refList.removeAllViews();
            }

            @Override
            public void onStopClick() {
                if (actionBarListener == null) return;
                // Stop only forwards the event; tabs stay unlocked and the current tab is kept
                // until reset or save.
                actionBarListener.onStopClick();
            }

            @Override
            public void onSaveClick() {
                if (actionBarListener == null) return;
                actionBarListener.onSaveClick();
                mTopBar.enable = false;
                mRefTypeBar.enable = true;
                isStarted = false;
                handle_TabChange(TopBar.Tab_Plate);
                mTopBar.setCurTab(TopBar.Tab_Plate);
            }
        });
    }

    /**
     * 初始化 PlateView
     */
    private void initPlateView(boolean isShow) {
        // Created once and reused; the scan-panel callback lets the plate view open the device
        // scan overlay.
        if (mPlateView == null) {
            mPlateView = new PlateView(mContext, mActivity);
            mPlateView.setMyListener(new PlateView.MyListener() {
                @Override
                public void showDeviceScanPanel(boolean visiable) {

                    initDeviceScanPanel(visiable);
                }
            });
        }
        // Detaching first lets the same root be re-added on each tab switch, because Android's
        // addView rejects a child that still has a parent; with isShow false the view is just left
        // detached.
        LayoutUtil.removeView(mPlateView.getRoot());
        if (isShow) {
            lay_container.addView(mPlateView.getRoot(), -1, -1);
        }
    }

    /**
     * 初始化 标题
     */
    private void initTitleBar() {
        mComTitleBar = new ComTitleBar(mContext);
        lay_header.addView(mComTitleBar.getRoot(), -1, -1);
        // Title bar colours come from the module's own colour resources rather than the shared
        // widget defaults.
        mComTitleBar.getRoot().setBackgroundColor(mContext.getColor(R.color.ut336e_titleBar));
        mComTitleBar.setTextColor(mContext.getColor(R.color.ut336e_txtColor_title));
        mComTitleBar.setBtnBackStyle_Default();
        mComTitleBar.getBtn_back().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back needs two clicks within 1000 ms: clicks at 5000 and 5600 ms differ by 600,
                // so onBack fires. The stored time starts at 0, so the very first click never
                // triggers it.
                long curClickTime = System.currentTimeMillis();
                if (curClickTime - lastClickTime_back < 1000) {
                    if (mMyListener != null) {
                        mMyListener.onBack();
                    }
                }
                // Updated on every click, including the one that fired onBack, so a third quick
                // click fires onBack again.
                lastClickTime_back = curClickTime;
            }
        });

        Button btn_right = mComTitleBar.getBtn_right();
        Button btn_right_2 = mComTitleBar.getBtn_right_2();
        // Both right buttons get the settings icon, but the second is made invisible, so only
        // btn_right can be tapped.
        btn_right.setBackground(mContext.getDrawable(R.drawable.ut336e_ic_setting));
        btn_right_2.setBackground(mContext.getDrawable(R.drawable.ut336e_ic_setting));
        btn_right_2.setVisibility(View.INVISIBLE);

        btn_right.setOnClickListener(new ComClickListener() {
            @Override
            protected void onSingleClick(View v) {

                // Settings cannot open while the record bar reports it is recording; a short toast
                // is shown instead.
                if (mRecordActionBar.getCurBtnStatus() == RecordActionBar.Status_record_ing) {
                    ToastUtil.showShortMsg(mContext, "记录中不能进行设置");
                    return;
                }

                //启动设置页面
                SettingMainActy.startSettingActy(mActivity);
            }

            @Override
            protected void onFastClick(View v) {

            }
        });

        btn_right_2.setOnClickListener(new ComClickListener() {
            @Override
            protected void onSingleClick(View v) {

            }

            @Override
            protected void onFastClick(View v) {

            }
        });
    }

    /**
     * 开启实时模式
     */
    private void startLiveDataMode_All() {
        //开启两路
        if (RequestHelper_Ext.getInstance().checkConnected())
            new Handler_Com().doRequest_startLive();

        if (RequestHelper_Ext.getInstance().checkConnected())
            new Handler_Com().doRequest_startLive();
    }

    /**
     * 停止实时模式
     */
    private void stopLiveDataMode_All() {

        if (RequestHelper_Ext.getInstance().checkConnected())
            new Handler_Com().doRequest_stopLive();

        if (RequestHelper_Ext.getInstance().checkConnected())
            new Handler_Com().doRequest_stopLive();
    }

    /**
     * 设置压力单位显示-在线程中
     */
    public int plateMode;
    public int leftPressType, rightPressType;

    /**
     * The values are stored at once, but the three views are only updated in a Runnable posted to
     * the root view, so they change on the UI thread after earlier queued work; the method can
     * therefore be called from another thread.
     */
    public void setPlateMode(final int plateMode, final int leftPressType, final int rightPressType) {
        this.plateMode = plateMode;
        this.leftPressType = leftPressType;
        this.rightPressType = rightPressType;
        getRoot().post(new Runnable() {
            @Override
            public void run() {
                //模拟屏
                mPlateView.setPlateMode(plateMode, leftPressType, rightPressType);

                //图表
                mChartView.setPlateMode(plateMode, leftPressType, rightPressType);

                mDataListView.setPlateMode(plateMode, leftPressType, rightPressType);
            }
        });

    }

    ///////////////////////////////////////////////

    /**
     * 初始化 TopBar
     */
    private void initTopBar() {
        mTopBar = new TopBar(mContext, mActivity);
        // The tab bar starts locked and is only unlocked by onStartClick.
        lay_topBar1.addView(mTopBar.getRoot(), -1, -1);
        mTopBar.enable = false;
        mTopBar.setMyListener(new TopBar.MyListener() {
            @Override
            public void onTabChange(int type) {
                handle_TabChange(type);
            }

            @Override
            public void onClick_toTop() {
                mDataListView.smoothScrollToTop();
            }

            @Override
            public void onClick_toSwitch() {
                // Casts mContext to Activity, so this view must be built with an Activity as its
                // context.
                ChartLandActivity.start((Activity) mContext);
            }
        });
    }

    /**
     * 初始化 RefTypeBar
     */
    private void initTypeBar() {
        mRefTypeBar = new RefTypeBar(mContext, mActivity);
        lay_topBar2.addView(mRefTypeBar.getRoot(), -1, -1);
        mRefTypeBar.setMyListener(new RefTypeBar.MyListener() {
            @Override
            public void onClick_extend(boolean visiable) {
                // Each expand or collapse re-reads the current refrigerant id and name from
                // config, so the checked mark in the list matches the saved choice.
                int refTypeId = ModuleConfig.getConfigBean(mContext).mMeasureParam.refTypeId;
                String refName = ModuleConfig.getConfigBean(mContext).mMeasureParam.refName;

                //初始化
                if (refListView == null)
                    refListView = new RefListView(mContext, mActivity);

                //设置当前选中标
                SelectorBean mSelectorBean = new SelectorBean();
                mSelectorBean.id = refTypeId;
                mSelectorBean.name = refName;
                refListView.setChecked(mSelectorBean);

                // The item listener is set again on every expand, replacing the one from the
                // previous expand.
                refListView.setMyListener(new RefListView.RefListAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(int pos, SelectorBean bean) {
                        //关闭
                        mRefTypeBar.setExtend(false);
                        // The list is collapsed before the new refrigerant is sent, so the next
                        // expand shows it fresh with the new check mark.
                        lay_refList.removeAllViews();

                        //切换冷媒：设备和手机
                        int newRefId = bean.id;
                        // The new id goes to the device first and is then written to config, which
                        // updateTypeName reads to refresh the bar title.
                        new Handle_setCurRef(mContext).doRequest(newRefId);

                        //再存一次
                        ModuleConfig.getConfigBean(mContext).mMeasureParam.refTypeId = newRefId;

                        //同步显示名称
                        updateTypeName();
                    }

                    @Override
                    public void onItemStarClick(int pos, SelectorBean bean) {
                        //获取收藏列表
                        ArrayList<Integer> colletions = refListView.getCollectionList();

                        //下发到设备-重新设置设备的收藏列表
                        new Handle_setRefCollection(mContext).doRequest(colletions);

                        //保存到本地
                        ModuleConfig.set_RefCollectionList(mContext, new RefCollectionBean(colletions));

                        //位置调整
                        refListView.sortRefList();
                    }
                });

                // Expanding adds the list to lay_refList; collapsing empties that slot.
                if (visiable) {
                    lay_refList.addView(refListView.getRoot(), -1, -1);
                } else {
                    lay_refList.removeAllViews();
                }
            }
        });
    }

    /**
     * 上次点击返回的时间戳
     */
    long lastClickTime_back;

    //记录是否开始
    private boolean isStarted = false;

    /**
     * 处理 Tab切换
     */
    private void handle_TabChange(int position) {
        // The refrigerant bar is hidden first and only shown again for the plate tab; the final
        // fallback also shows the plate view but leaves the bar hidden.
        lay_container.removeAllViews();
        lay_topBar2.setVisibility(View.GONE);//默认先关闭，只有压力显示时再打开
        if (position == TopBar.Tab_Plate) {//模拟屏
            initPlateView(true);//防止不显示
            lay_topBar2.setVisibility(View.VISIBLE);
        } else if (position == TopBar.Tab_Chart) {//图表
            initChartView(true);
        } else if (position == TopBar.Tab_Detail) {//数据详情
            initDataListView(true);
        } else {
            initPlateView(true);//防止不显示
        }
    }

    /**
     * 更新连接状态
     */
    public void setConnected(boolean isConnected) {
        // Only the plate view shows connection state; calls before it exists are ignored.
        if (mPlateView != null)
            mPlateView.setConnected(isConnected);
    }

    /**
     * 更新设备列表
     */
    public void updateDeviceData(List<BluetoothDeviceExt> dataList) {
        // Scan results are dropped while the scan panel has not been created yet.
        if (mDeviceScanView != null)
            mDeviceScanView.updateData(dataList);
    }

    /**
     * 显示设备扫描动画
     */
    public void showScanAnimator() {
        if (mDeviceScanView != null)
            mDeviceScanView.showAnimator();
    }

    /**
     * 更新冷媒名称
     */
    public void updateTypeName() {
        // Posted so the title is set on the UI thread; if looking up the refrigerant for the saved
        // id throws, the stack trace is printed and the old title stays.
        getRoot().post(() -> {
            //设置冷媒名称
            try {
                int refTypeId = ModuleConfig.getConfigBean(mContext).mMeasureParam.refTypeId;
                String name = FileUtil_Refrigerant.getRefrigerantBean(refTypeId).ref_name;
                mRefTypeBar.setTitle(name);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

    }

    /**
     * 初始化-蓝牙扫描列表
     */
    private void initDeviceScanPanel(boolean visiable) {
        // The panel is created on first use and kept; closing it or choosing a device detaches it,
        // and then stops the scan or passes the device on.
        if (mDeviceScanView == null) {
            mDeviceScanView = new DeviceScanView(mContext, mActivity);
            mDeviceScanView.setMyCallback(new DeviceScanView.MyCallback() {
                @Override
                public void onClick_Scan() {
                    if (mMyListener != null)
                        mMyListener.onScanStart();
                }

                @Override
                public void onClick_Close() {
                    //关闭面板：
                    LayoutUtil.removeView(mDeviceScanView.getRoot());
                    if (mMyListener != null)
                        mMyListener.onScanStop();
                }

                @Override
                public void onSelectDevice(BluetoothDeviceExt bluetoothDevice) {
                    //关闭面板：
                    LayoutUtil.removeView(mDeviceScanView.getRoot());

                    if (mMyListener != null)
                        mMyListener.onSelectDevice(bluetoothDevice);
                }
            });
        }


        // Always detaches first; when shown, it is laid over the whole screen in root_Outer, its
        // old list is cleared, and a scan starts through the listener.
        LayoutUtil.removeView(mDeviceScanView.getRoot());
        if (visiable) {
            root_Outer.addView(mDeviceScanView.getRoot(), -1, -1);
            mDeviceScanView.cleanData();

            if (mMyListener != null)
                mMyListener.onScanStart();
        }
    }

    /**
     * 初始化 ChartView
     */
    private void initChartView(boolean isShow) {
        if (mChartView == null) {
            mChartView = new ChartView(mContext, mActivity);
            // The chart gets the outer container, giving it access to the full-screen root as well
            // as its own slot.
            mChartView.setRoot_Outer(root_Outer);
        }

        LayoutUtil.removeView(mChartView.getRoot());
        if (isShow) {
            lay_container.addView(mChartView.getRoot(), -1, -1);
        }
    }

    /**
     * 初始化 DataListView
     */
    private void initDataListView(boolean isShow) {
        if (mDataListView == null) {
            mDataListView = new DataListView(mContext, mActivity);
        }
        // Same detach-then-attach pattern as the plate view, so repeated tab switches never add
        // the list twice.
        LayoutUtil.removeView(mDataListView.getRoot());
        if (isShow) {
            lay_container.addView(mDataListView.getRoot(), -1, -1);
        }
    }


    /**
     * 更新模块PlateView的值
     */
    public void showLiveData_PressPanel(final RecordBean bean, final int moduleIndex) {
        // A null reading is ignored; otherwise the plate view and, if present, the settings panel
        // are refreshed on the UI thread.
        if(bean==null)return;

        getRoot().post(new Runnable() {
            @Override
            public void run() {
                if (mPlateView != null)
                    mPlateView.showLiveData_PressPanel(bean, moduleIndex);

                //更新设置页中的展示信息
                if (mSettMainPanel != null)
                    mSettMainPanel.notifyDataChanged();
            }
        });
    }

    /**
     * 更新记录值-显示
     */
    public void notifyDataSetChanged(List<RecordBean> recordListAll) {
        //解析
        int pressType_left = PressureType.T_Low;
        // Pressure types default to low/high and are replaced by those of the first record, so an
        // empty or null list keeps the defaults.
        int pressType_right = PressureType.T_Height;

        if (recordListAll != null && recordListAll.size() > 0) {
            RecordBean tempBean = recordListAll.get(0);
            pressType_left = tempBean.pressType_left;
            pressType_right = tempBean.pressType_right;
        }

        // Only the view that is currently visible gets the new records; a hidden list or chart
        // keeps its older data until a later call made while it is shown.
        if (mDataListView != null && LayoutUtil.checkVissiable(mDataListView.getRoot())) {
            //带到UI
            int plateMode = ModuleConfig.getConfigBean(mContext).mMeasureParam.plateMode;
            mDataListView.setPlateMode(plateMode, pressType_left, pressType_right);
            mDataListView.setData(recordListAll);
            mDataListView.smoothScrollToPosition();
        }

        //图表
        if (mChartView != null && LayoutUtil.checkVissiable(mChartView.getRoot())) {
            mChartView.setData(recordListAll);
        }

        //转发给记录提醒
        RecordNotifyUtils.getInstance().notify(recordListAll, ModuleConfig.getConfigBean(mContext).mMeasureParam);
    }


    //////////////////////////////////////////////////
    // 显示录入测量计时

    /**
     * 更新记录时间
     */
    public void updateRecordTime(String time) {
        // Relies on the action bar created in initView.
        mRecordActionBar.updateRecordTime(time);
    }


    ///////////////////////////////////////////////////
    // 监听回调

    /**
     * 设置接口数据-开始、保存、停止
     */
    public void setActionBarListener(RecordActionBar.MyListener listener) {
        // Supplies the external handling for start, reset, stop and save; while it is null those
        // buttons have no effect at all.
        this.actionBarListener = listener;
    }

    /**
     * 设置 MyListener
     */
    public void setMyListener(MyListener listener) {
        this.mMyListener = listener;
    }

    /**
     * Callbacks to the owning screen; onScanStart fires both when the scan panel opens and when
     * its scan button is pressed.
     */
    public interface MyListener {

        /**
         * 测量模式改变
         */
        void onTestModeChange(int testMode);

        /**
         * 单位模式改变
         */
        void onPlateModeChange(int plateMode);

        /**
         * 开始扫描
         */
        void onScanStart();

        /**
         * 点击返回
         */
        void onBack();

        /**
         * 停止扫描
         */
        void onScanStop();

        /**
         * 选择设备
         */
        void onSelectDevice(BluetoothDeviceExt bluetoothDeviceExt);
    }

    /////////////////////////////////////////////////////////

    /**
     * 绑定点击监听
     */
    private void bindClick() {
        //监听按钮事件

    }

}
