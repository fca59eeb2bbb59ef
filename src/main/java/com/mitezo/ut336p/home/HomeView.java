/*
 * Builds the home screen: it inflates one layout and fills its header, tab bar, type bar, content
 * container and bottom bar with child widgets, then swaps a plate, chart or data-list view into
 * the single container according to the selected tab. Outside code pushes connection state, scan
 * results, live records and record lists in through the public methods. User actions go back out
 * through MyListener and the separate action-bar listener. Most updates that touch child views are
 * posted to the root view's queue, so they run later on the UI thread and any exception they throw
 * is printed and swallowed.
 */
package com.mitezo.ut336p.home;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.mitezo.common.util.LayoutUtil;
import com.mitezo.common.widget.BaseWidget;
import com.mitezo.common.widget.ComClickListener;
import com.mitezo.common.widget.ComConfirmView;
import com.mitezo.common.widget.ComTitleBar;
import com.mitezo.ut336p.R;
import com.mitezo.ut336p.bean.MeasureParam;
import com.mitezo.ut336p.bean.RecordBean;
import com.mitezo.ut336p.bean.RefrigerantBean;
import com.mitezo.ut336p.bluetooth.BluetoothDeviceExt;
import com.mitezo.ut336p.bluetooth.DeviceScanView;
import com.mitezo.ut336p.config.ModuleConfig;
import com.mitezo.ut336p.home.handle.Handler_Com;
import com.mitezo.ut336p.language.LangKey;
import com.mitezo.ut336p.language.LangUtil_ut336p;
import com.mitezo.ut336p.request.RequestHelper_Ext;
import com.mitezo.ut336p.setting.SettingMainPanel;
import com.mitezo.ut336p.util.FileUtil_Refrigerant;
import com.mitezo.ut336p.util.RecordNotifyUtils;

import java.util.ArrayList;
import java.util.List;

public class HomeView extends BaseWidget {
    /**
     * lay_show hosts the settings panel overlay; lay_container holds exactly one of the plate,
     * chart or data-list roots at a time.
     */
    RelativeLayout lay_show, lay_hide;
    LinearLayout lay_header, lay_topBar1, lay_topBar2, lay_container, lay_bottom;
    long lastClickTime_back;
    MyListener mMyListener;
    RecordActionBar.MyListener actionBarListener;
    /**
     * Last plate mode passed to setPlateMode; notifyDataChange reads the mode from the config
     * instead of this field.
     */
    public int plateMode;
    public TopBar mTopBar;
    public RecordActionBar mRecordActionBar;
    public PlateView mPlateView;
    public ChartView mChartView;
    public DataListView mDataListView;
    public RefTypeBar mRefTypeBar;
    public DeviceScanView mDeviceScanView;
    public ComTitleBar mComTitleBar;

    /**
     * Shared by reference with the list last given to notifyDataSetChanged, so clearing it here
     * also empties the caller's list.
     */
    List<RecordBean> listData = new ArrayList<>();
    SettingMainPanel mSettMainPanel;

    public HomeView(Context context, Activity activity) {
        super(context, activity);
        updateTheme();
        bindClick();
        // updateTheme above dereferences mComTitleBar, so the views built in initView must already
        // exist when this constructor body runs.
        setPlateMode(ModuleConfig.getConfigBean(mContext).mMeasureParam.plateMode);
    }

    @Override
    protected View initView() {
        View inflate = View.inflate(mContext, R.layout.ut336p_home, null);
        root_Outer = (ViewGroup) inflate;

        lay_show = (RelativeLayout) inflate.findViewById(R.id.lay_show);
        lay_hide = (RelativeLayout) inflate.findViewById(R.id.lay_hide);
        lay_header = (LinearLayout) inflate.findViewById(R.id.lay_header);
        lay_topBar1 = (LinearLayout) inflate.findViewById(R.id.lay_topBar1);
        lay_topBar2 = (LinearLayout) inflate.findViewById(R.id.lay_topBar2);
        lay_bottom = (LinearLayout) inflate.findViewById(R.id.lay_bottom);
        lay_container = (LinearLayout) inflate.findViewById(R.id.lay_container);

        // The title bar is created first because updateTheme needs it. The plate view starts
        // attached, while the data list, chart and scan panel are created but left detached, so
        // the later null checks and setPlateMode calls find real objects.
        initTitleBar();
        initTopBar();
        initTypeBar();
        initPlateView(true);
        initDataListView(false);
        initChartView(false);
        initActionBar();
        initDeviceScanPanel(false);
        return inflate;
    }

    @Override
    protected boolean updateTheme() {
        int langType = ModuleConfig.getConfigBean(mContext).langType;
        String title = LangUtil_ut336p.getInstance().getWordStrByType(mContext, langType, LangKey.Home_title);
        mComTitleBar.setTitle(title);
        return false;
    }

    private void initActionBar() {
        mRecordActionBar = new RecordActionBar(mContext);
        // -1 is ViewGroup.LayoutParams.MATCH_PARENT for both width and height, as in the other
        // addView calls here.
        lay_bottom.addView(mRecordActionBar.getRoot(), -1, -1);
        mRecordActionBar.setMyListener(new RecordActionBar.MyListener() {
            @Override
            public void onResetClick() {
                // Until setActionBarListener is called, each action-bar click is dropped rather
                // than queued.
                if (actionBarListener == null) return;
                actionBarListener.onResetClick();
            }

            @Override
            public void onStartClick() {
                if (actionBarListener == null) return;
                actionBarListener.onStartClick();
            }

            @Override
            public void onStopClick() {
                if (actionBarListener == null) return;
                actionBarListener.onStopClick();
            }

            @Override
            public void onSaveClick() {
                if (actionBarListener == null) return;
                actionBarListener.onSaveClick();
            }
        });
    }

    private void initPlateView(boolean show) {
        // The plate view is created only once and reused across tab switches. Its listener ignores
        // typeVisible and opens or closes the scan panel from the show flag alone.
        if (mPlateView == null) {
            mPlateView = new PlateView(mContext, mActivity);
            mPlateView.setMyListener(new PlateView.MyListener() {
                @Override
                public void showDeviceScanPanel(boolean show, int typeVisible) {
                    initDeviceScanPanel(show);
                }
            });
        }
        // Detaching before re-adding keeps the root from being added while it still has a parent,
        // which Android rejects with an IllegalStateException.
        LayoutUtil.removeView(mPlateView.getRoot());
        if (show) lay_container.addView(mPlateView.getRoot(), -1, -1);
    }

    private void initTitleBar() {
        mComTitleBar = new ComTitleBar(mContext);
        lay_header.addView(mComTitleBar.getRoot(), -1, -1);
        mComTitleBar.getRoot().setBackgroundColor(mContext.getColor(R.color.ut336p_titleBar));
        mComTitleBar.setTextColor(mContext.getColor(R.color.ut336p_txtColor_title));
        mComTitleBar.setBtnBackStyle_Default();
        mComTitleBar.getBtn_back().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hand_BackClick();
            }
        });
        Button btn_right = mComTitleBar.getBtn_right();
        Button btn_right_2 = mComTitleBar.getBtn_right_2();
        btn_right.setBackground(mContext.getDrawable(R.drawable.ut336p_ic_setting));
        btn_right_2.setBackground(mContext.getDrawable(R.drawable.ut336p_ic_setting));
        // The second right button gets the same icon but stays invisible, and its click handlers
        // do nothing.
        btn_right_2.setVisibility(View.INVISIBLE);
        btn_right.setOnClickListener(new ComClickListener() {
            @Override
            protected void onSingleClick(View v) {
                int curBtnStatus = mRecordActionBar.getCurBtnStatus();
                // While getCurBtnStatus returns 1 the settings button does nothing, so settings
                // cannot be opened in that action-bar state.
                if (curBtnStatus == 1) return;

                // Each click builds a fresh settings panel over lay_show. mSettMainPanel always
                // points to the newest one, even after it has been closed.
                mSettMainPanel = new SettingMainPanel(mContext, mActivity);
                lay_show.addView(mSettMainPanel.getRoot(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

                mSettMainPanel.setMyListener(new SettingMainPanel.MyListener() {
                    @Override
                    public void onClickBack() {
                        // Closing settings asks every connected client to start streaming live
                        // data again.
                        startLiveDataMode_All();
                    }

                    @Override
                    public void onClickItem(int itemPos) {
                    }

                    @Override
                    public void onPlateModeChange(int plateMode) {
                        setPlateMode(plateMode);
                        if (mMyListener != null) mMyListener.onPlateModeChange(plateMode);

                    }
                });

                // Called only after the listener is attached, so any callbacks it triggers reach
                // the handlers above.
                mSettMainPanel.getDeviceTime();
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

    private void startLiveDataMode_All() {
        // Each client is checked and handled on its own: if only the right one is connected, only
        // it gets a start request. A new Handler_Com is built for every call.
        if (RequestHelper_Ext.getInstance().checkConnected(RequestHelper_Ext.Client_LeftP)) {
            Handler_Com machine_LeftP = new Handler_Com(RequestHelper_Ext.Client_LeftP);
            machine_LeftP.doRequest_startLive();
        }
        if (RequestHelper_Ext.getInstance().checkConnected(RequestHelper_Ext.Client_RightP)) {
            Handler_Com machine_RightP = new Handler_Com(RequestHelper_Ext.Client_RightP);
            machine_RightP.doRequest_startLive();
        }
    }

    /**
     * Mirror of startLiveDataMode_All: each connected client gets its own stop request.
     */
    private void stopLiveDataMode_All() {
        if (RequestHelper_Ext.getInstance().checkConnected(RequestHelper_Ext.Client_LeftP)) {
            Handler_Com machine_LeftP = new Handler_Com(RequestHelper_Ext.Client_LeftP);
            machine_LeftP.doRequest_stopLive();
        }
        if (RequestHelper_Ext.getInstance().checkConnected(RequestHelper_Ext.Client_RightP)) {
            Handler_Com machine_RightP = new Handler_Com(RequestHelper_Ext.Client_RightP);
            machine_RightP.doRequest_stopLive();
        }
    }

    public void hand_BackClick() {
        int langType = ModuleConfig.getConfigBean(mContext).langType;
        String title = LangUtil_ut336p.getInstance().getWordStrByType(mContext, langType, LangKey.Home_disConnectTips);
        String negtive = LangUtil_ut336p.getInstance().getWordStrByType(mContext, langType, LangKey.Com_yes);
        String positive = LangUtil_ut336p.getInstance().getWordStrByType(mContext, langType, LangKey.Com_no);
        // The confirm dialog is placed over the whole root_Outer. Only the yes branch forwards
        // onBack; choosing no leaves the dialog to close itself without notifying anyone.
        ComConfirmView confirmView = new ComConfirmView(mContext, mActivity);
        confirmView.setTitle("");
        confirmView.setContend(title);
        confirmView.setBtnText(negtive, positive);
        root_Outer.addView(confirmView.getRoot(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        confirmView.setMyListener(new ComConfirmView.MyListener() {
            @Override
            public void onClick_Yes() {
                if (mMyListener != null) mMyListener.onBack();
            }

            @Override
            public void onClick_No() {
            }
        });
    }

    public void setPlateMode(final int plateMode) {
        // The field changes immediately, but the children are updated only when the posted
        // runnable runs. If one child throws, the children after it in the try block keep their
        // old mode.
        this.plateMode = plateMode;
        getRoot().post(new Runnable() {
            @Override
            public void run() {
                try {
                    mPlateView.setPlateMode(plateMode);
                    mChartView.setPlateMode(plateMode);
                    mDataListView.setPlateMode(plateMode);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void initTopBar() {
        mTopBar = new TopBar(mContext, mActivity);
        lay_topBar1.addView(mTopBar.getRoot(), -1, -1);
        mTopBar.setMyListener(new TopBar.MyListener() {
            @Override
            public void onTabChange(int tabFlag) {
                handle_TabChange(tabFlag);
            }

            @Override
            public void onClick_fullScreen() {
                // Full screen opens the landscape chart with every row currently held by the
                // data-list view plus the saved measure parameters.
                ChartActy_Land.start(mActivity, mDataListView.getAllData(),
                        ModuleConfig.getConfigBean(mContext).mMeasureParam,
                        1);
            }
        });
    }

    private void initTypeBar() {
        mRefTypeBar = new RefTypeBar(mContext, mActivity);
        lay_topBar2.addView(mRefTypeBar.getRoot(), -1, -1);
        mRefTypeBar.setMyListener(new RefTypeBar.MyListener() {
            @Override
            public void onClick_extend() {
                RefListRemote refPanel = new RefListRemote(mContext, mActivity);
                ((RelativeLayout) HomeView.this.getRoot()).addView(refPanel.getRoot(), -1, -1);
                List<RefrigerantBean> refData = ModuleConfig.getConfigBean(mContext).mMeasureParam.refData;
                refPanel.setData(refData);
                refPanel.setMyListener(new RefListRemote.MyListener() {
                    @Override
                    public void onClickBack() {
                        // Both closing the list and picking an item refresh the title from
                        // refTypeId in the config, so the title shows whatever type the config
                        // holds at that moment.
                        updateTypeName();
                    }

                    @Override
                    public void onClickItem(RefrigerantBean entity) {
                        updateTypeName();
                    }
                });
            }
        });
    }

    private void handle_TabChange(int tabFlag) {
        // The type bar is hidden by default and shown again only for the plate tab. An unknown
        // flag still falls back to the plate view but leaves the type bar hidden.
        lay_container.removeAllViews();
        lay_topBar2.setVisibility(View.GONE);
        if (tabFlag == TopBar.Tab_Plate) {
            initPlateView(true);
            lay_topBar2.setVisibility(View.VISIBLE);
        } else if (tabFlag == TopBar.Tab_Chart) {
            initChartView(true);
            // Data is pushed after attaching because notifyDataChange only updates views that are
            // currently visible.
            notifyDataChange();
        } else if (tabFlag == TopBar.Tab_Detail) {
            initDataListView(true);
            notifyDataChange();
        } else {
            initPlateView(true);
        }
    }

    public void setConnected(boolean isChecked, int clientId) {
        // These forwards are null-safe, so calls made before a child exists are silently ignored.
        if (mPlateView != null) mPlateView.setConnected(isChecked, clientId);
    }

    public void setDisconnectedAll() {
        if (mPlateView != null) mPlateView.setDisconnectedAll();
    }

    public void updateDeviceData(List<BluetoothDeviceExt> listData) {
        if (mDeviceScanView != null) mDeviceScanView.updateData(listData);
    }

    public void showScanAnimator() {
        if (mDeviceScanView != null) mDeviceScanView.showAnimator();

    }

    public void updateTypeName() {
        getRoot().post(new Runnable() {
            @Override
            public void run() {
                try {
                    int refTypeId = ModuleConfig.getConfigBean(mContext).mMeasureParam.refTypeId;
                    // If no bean matches refTypeId, the resulting exception is caught below and
                    // the old title stays.
                    String ref_name = FileUtil_Refrigerant.getRefrigerantBean(refTypeId).ref_name;
                    mRefTypeBar.setTitle(ref_name);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void initDeviceScanPanel(boolean show) {
        if (mDeviceScanView == null) {
            mDeviceScanView = new DeviceScanView(mContext, mActivity);
            // Close and select both detach the panel. Select also reports the plate view's
            // curClickType, so the caller knows which slot the device was chosen for.
            mDeviceScanView.setMyCallback(new DeviceScanView.MyCallback() {
                @Override
                public void onClick_Scan() {
                    if (mMyListener != null) mMyListener.onScanStart();
                }

                @Override
                public void onClick_Close() {
                    LayoutUtil.removeView(mDeviceScanView.getRoot());
                    if (mMyListener != null) mMyListener.onScanStop();
                }

                @Override
                public void onSelectDevice(BluetoothDeviceExt bean) {
                    LayoutUtil.removeView(mDeviceScanView.getRoot());
                    if (mMyListener != null) mMyListener.onSelectDevice(bean, mPlateView.curClickType);
                }
            });
        }
        // Always detached first, so show=false simply hides it. show=true re-attaches it over
        // root_Outer, clears the previous results and immediately asks the listener to start
        // scanning.
        LayoutUtil.removeView(mDeviceScanView.getRoot());
        if (show) {
            root_Outer.addView(mDeviceScanView.getRoot(), -1, -1);
            mDeviceScanView.cleanData();
            if (mMyListener != null) mMyListener.onScanStart();
        }
    }

    private void initChartView(boolean show) {
        if (mChartView == null) {
            mChartView = new ChartView(mContext, mActivity);
            // root_Outer is handed to the chart only once, when the chart is created.
            mChartView.setRoot_Outer(root_Outer);
        }
        LayoutUtil.removeView(mChartView.getRoot());
        if (show) lay_container.addView(mChartView.getRoot(), -1, -1);
    }

    private void initDataListView(boolean show) {
        if (mDataListView == null) {
            mDataListView = new DataListView(mContext, mActivity);
        }
        LayoutUtil.removeView(mDataListView.getRoot());
        if (show) lay_container.addView(mDataListView.getRoot(), -1, -1);

    }

    public void showLiveData_PressPanel(final RecordBean recordBean) {
        // A null record is dropped before posting. The settings panel is refreshed only if one has
        // ever been opened.
        if (recordBean == null) return;
        getRoot().post(new Runnable() {
            @Override
            public void run() {
                if (mPlateView != null) mPlateView.showLiveData_PressPanel(recordBean);
                if (mSettMainPanel != null) mSettMainPanel.notifyDataChanged();
            }
        });
    }

    public void notifyDataSetChanged(List<RecordBean> listData) {
        this.listData = listData;
        // An empty list turns record mode off. A null list throws here, because size is called
        // before any check.
        if (listData.size() > 0) mTopBar.setRecordMode(true);
        else mTopBar.setRecordMode(false);

        notifyDataChange();

    }

    private void notifyDataChange() {
        MeasureParam param = ModuleConfig.getConfigBean(mContext).mMeasureParam;
        // Only the view currently attached and visible is refreshed. For example, on the chart tab
        // the data list keeps stale rows until its tab is selected, and handle_TabChange then
        // refreshes it.
        if (mDataListView != null && LayoutUtil.checkVissiable(mDataListView.getRoot())) {
            int plateMode = param.plateMode;
            mDataListView.setPlateMode(plateMode);
            mDataListView.setData(listData, param);
            mDataListView.smoothScrollToPosition();
        }
        if (mChartView != null && LayoutUtil.checkVissiable(mChartView.getRoot())) {
            mChartView.setData(listData);
            // The record notifier is fed only when the chart is visible, not when the data list
            // is.
            RecordNotifyUtils.getInstance().notify(listData, param);
        }
    }

    public void updateRecordTime(String timeContent) {
        // Unlike the other updates, this is not posted, so it must be called on the UI thread.
        mRecordActionBar.updateRecordTime(timeContent);
    }

    public void resetByPressTypeChange() {
        getRoot().post(new Runnable() {
            @Override
            public void run() {
                // Clearing in place also empties the list object last passed to
                // notifyDataSetChanged. The screen then resets to an empty record, the initial
                // action-bar state and the plate tab.
                listData.clear();
                notifyDataChange();
                mRecordActionBar.updateRecordTime("");
                mRecordActionBar.updateViewStatus(RecordActionBar.Status_record_init);
                mTopBar.setRecordMode(false);
                mTopBar.setTabChecked(TopBar.Tab_Plate);
                handle_TabChange(TopBar.Tab_Plate);
            }
        });
    }

    private void bindClick() {
    }

    /**
     * Callbacks from the home screen to its owner. Every call site checks for null first, so an
     * unset listener only drops the events.
     */
    public interface MyListener {
        void onBack();

        void onScanStart();

        void onScanStop();

        void onPlateModeChange(int plateMode);

        void onSelectDevice(BluetoothDeviceExt bean, int curClickType);
    }

    /**
     * Passing null disables forwarding of reset, start, stop and save clicks.
     */
    public void setActionBarListener(RecordActionBar.MyListener actionBarListener) {
        this.actionBarListener = actionBarListener;
    }

    public void setMyListener(MyListener listener) {
        this.mMyListener = listener;
    }

}
