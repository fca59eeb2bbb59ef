/*
 * Builds the main device screen by inflating one layout and filling six container slots with child
 * widgets: title bar, record action bar, status bar, order bar, current-value panel and record
 * detail. Record start, stop, reset and save go to MainPanelCtr, while order-bar and status-bar
 * taps rewrite the stored PanelSetParam through ModuleConfig and then send it with RequestUtil.
 * Incoming bytes reach addMsg, pass through ReceiveHelper, and each complete frame it yields goes
 * to MainPanelCtr. Disconnect, history selection and progress display go to an optional MyListener
 * set by the host; until one is set, those events are dropped.
 */
package com.mitezo.ienv.ut325f;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.mitezo.common.util.DeviceUtil;
import com.mitezo.common.util.LayoutUtil;
import com.mitezo.common.util.ToastUtil;
import com.mitezo.common.widget.BaseWidget;
import com.mitezo.common.widget.ComClickListener;
import com.mitezo.common.widget.ComTitleBar;
import com.mitezo.ienv.ut325f.bean.PanelSetParam;
import com.mitezo.ienv.ut325f.bean.msg.PanelSetType;
import com.mitezo.ienv.ut325f.config.Config_DeviceType;
import com.mitezo.ienv.ut325f.config.ModuleConfig;
import com.mitezo.ienv.ut325f.home.CurrentValuePanel;
import com.mitezo.ienv.ut325f.home.OrderBar;
import com.mitezo.ienv.ut325f.home.RecordActionBar;
import com.mitezo.ienv.ut325f.home.RecordDetail;
import com.mitezo.ienv.ut325f.home.StatusBar;
import com.mitezo.ienv.ut325f.parser.ReceiveHelper;
import com.mitezo.ienv.ut325f.setting.SettingMain;
import com.mitezo.ienv.ut325f.util.RequestUtil;

public class MainPanel extends BaseWidget {

    /**
     * Each call site checks for null, so a host that never calls setMyListener gets no callbacks
     * and no error.
     */
    public interface MyListener {
        void onDisconnect();

        void onClickItem(int index_history);

        void onProcess(boolean showProcess);
    }

    /**
     * Public, static and mutable, so the value passed to onClickItem is shared by every MainPanel
     * instance.
     */
    public static int Index_history = 1;

    int deviceType = Config_DeviceType.DEV_TYPE;
    MainPanelCtr mMainPanelCtr;
    /**
     * Fed by addMsg and polled in a loop there, so its state lasts across calls for the life of
     * the panel.
     */
    ReceiveHelper mReceiveHelper = new ReceiveHelper();
    ComTitleBar mComTitleBar;
    LinearLayout lay_title;
    LinearLayout lay_bottom;
    RecordActionBar mRecordActionBar;
    StatusBar mStatusBar;
    LinearLayout lay_status;
    LinearLayout lay_order;
    OrderBar mOrderBar;
    LinearLayout lay_currentValue;
    CurrentValuePanel mCurrentValuePanel;
    RecordDetail mRecordDetail;
    LinearLayout lay_detail;

    MyListener mMyListener;
    SettingMain mSettingMain;

    /**
     * Both values are reset together by cleanCatchData.
     */
    long initTime=System.currentTimeMillis();
    int count;

    public MainPanel(Context context, Activity activity) {
        super(context, activity);
        mMainPanelCtr = new MainPanelCtr(this);
    }

    @Override
    protected View initView() {
        // Inflated without a parent; getRootLayout casts getRoot() to RelativeLayout, so the root
        // of this layout must be one.
        View view = View.inflate(mContext, R.layout._325f_main, null);
        lay_title = view.findViewById(R.id.lay_title);
        lay_bottom = view.findViewById(R.id.lay_bottom);
        lay_status = view.findViewById(R.id.lay_status);
        lay_order = view.findViewById(R.id.lay_order);
        lay_currentValue = view.findViewById(R.id.lay_currentValue);
        lay_detail = view.findViewById(R.id.lay_detail);

        // Runs after every slot is looked up, because each init method adds its widget into one of
        // those slots.
        initTitleBar();
        initRecordActionBar();
        initStatusBar();
        initOrderBar();
        initCurrentValue();
        initRecordDetail();

        return view;
    }

    private void initRecordDetail() {
        mRecordDetail = new RecordDetail(mContext, mActivity);
        // Each -1 is MATCH_PARENT, so the widget fills its slot in both directions.
        lay_detail.addView(mRecordDetail.getRoot(), -1, -1);

        mRecordDetail.setMyListener(new RecordDetail.MyListener() {
            @Override
            public void onClick_scale(View v) {
                // The tapped view's rotation doubles as toggle state: 0 means the detail sits in
                // its slot, any other angle means it is shown enlarged.
                float iv_detail_rotation = v.getRotation();
                LayoutUtil.removeView(v);
                if (iv_detail_rotation == 0) {
                    // show the detail rotated to landscape, centered over the whole panel
                    int deviceHeigh = DeviceUtil.getDeviceHeigh(mActivity);
                    int deviceWidth = DeviceUtil.getDeviceWidth(mActivity);
                    // Width takes the device height and height the device width, so the box
                    // matches the screen after a quarter turn; on a 1080 by 2340 screen the box is
                    // 2340 by 1080 and both side margins are -(2340 - 1080) / 2 = -630, keeping it
                    // centered past the parent's edges.
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(deviceHeigh, deviceWidth);
                    layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                    layoutParams.rightMargin = layoutParams.leftMargin = -(deviceHeigh - deviceWidth) / 2;
                    getRootLayout().addView(mRecordDetail.getRoot(), layoutParams);

                    // Rotates 0 to 45 to 90 degrees over 100 ms, which also leaves the angle that
                    // the next tap reads as enlarged.
                    ObjectAnimator animator = ObjectAnimator.ofFloat(v, "rotation", iv_detail_rotation, (iv_detail_rotation + 90) / 2, 90);
                    animator.setDuration(100);
                    animator.start();

                } else {
                    // put the detail back into its own slot
                    lay_detail.addView(mRecordDetail.getRoot(), -1, -1);

                    // Turns back to 0 through the midpoint, so the next tap enlarges again.
                    ObjectAnimator animator = ObjectAnimator.ofFloat(v, "rotation", iv_detail_rotation, (iv_detail_rotation + 0) / 2, 0);
                    animator.setDuration(100);
                    animator.start();
                }
                // Refreshes the detail after it has moved to a new parent.
                mRecordDetail.notifyDataSetChanged();
            }
        });
    }

    private void initCurrentValue() {
        mCurrentValuePanel = new CurrentValuePanel(mContext, mActivity);
        lay_currentValue.addView(mCurrentValuePanel.getRoot(), -1, -1);
    }

    private void initOrderBar() {
        mOrderBar = new OrderBar(mContext, mActivity);
        lay_order.addView(mOrderBar.getRoot(), -1, -1);

        mOrderBar.setMyListener(new OrderBar.MyListener() {
            @Override
            public void onClick_MaxMin(int value) {
                // The send call gets only the context, so the changed mark must be stored before
                // sending; the whole stored parameter set is sent, not just this field.
                PanelSetParam mParam = ModuleConfig.get_PanelSetParam(mContext);
                mParam.MaxMin_Mark = value;
                ModuleConfig.set_PanelSetParam(mContext, mParam);
                RequestUtil.PanelSettingParser_SendSet(mContext);
            }

            @Override
            public void onClick_Diff(int value) {
                PanelSetParam mParam = ModuleConfig.get_PanelSetParam(mContext);
                mParam.Diff_Mark = value;
                ModuleConfig.set_PanelSetParam(mContext, mParam);
                RequestUtil.PanelSettingParser_SendSet(mContext);
            }
        });
    }

    private void initStatusBar() {
        mStatusBar = new StatusBar(mContext, mActivity);
        lay_status.addView(mStatusBar.getRoot(), -1, -1);

        mStatusBar.setMyListener(new StatusBar.MyListener() {
            @Override
            public void onClick_Holder(int value) {
                PanelSetParam mParam = ModuleConfig.get_PanelSetParam(mContext);
                // Flips between T_Normal and T_Pause based on the stored mark, not the click
                // argument; any other stored value becomes T_Normal.
                if (mParam.hold_Mark == PanelSetType.Hold.T_Normal) {
                    mParam.hold_Mark = PanelSetType.Hold.T_Pause;
                } else {
                    mParam.hold_Mark = PanelSetType.Hold.T_Normal;
                }
                ModuleConfig.set_PanelSetParam(mContext, mParam);
                RequestUtil.PanelSettingParser_SendSet(mContext);

                // The status bar shows the value just stored, not a reply from the device.
                mStatusBar.setHoldStatus(mParam.hold_Mark);
            }
        });
    }

    private void initRecordActionBar() {
        mRecordActionBar = new RecordActionBar(mContext);
        lay_bottom.addView(mRecordActionBar.getRoot(), -1, -1);

        mRecordActionBar.setMyListener(new RecordActionBar.MyListener() {
            @Override
            public void onResetClick() {
                // Each record button is only forwarded to the controller, which owns the recording
                // state.
                mMainPanelCtr.handler_Reset();
            }

            @Override
            public void onStartClick() {
                mMainPanelCtr.handler_StartClick();
            }

            @Override
            public void onStopClick() {
                mMainPanelCtr.handler_onStopClick();

            }

            @Override
            public void onSaveClick() {
                mMainPanelCtr.handler_saveClick();
            }
        });
    }

    private void initTitleBar() {
        mComTitleBar = new ComTitleBar(mContext);
        mComTitleBar.getBtn_right().setBackground(mContext.getDrawable(com.mitezo.common.R.drawable.com_ic_menu));
        mComTitleBar.getBtn_back().setBackground(mContext.getDrawable(com.mitezo.common.R.drawable.com_ic_back));
        mComTitleBar.setTitle("");
        mComTitleBar.getRoot().setBackgroundColor(mContext.getColor(R.color.m325f_titleBar));
        // Clicks the listener classes as fast do nothing because onFastClick is empty.
        mComTitleBar.getBtn_right().setOnClickListener(new ComClickListener(1800) {
            @Override
            protected void onSingleClick(View v) {
                // A new settings widget and popup are built on every open; the popup is focusable
                // and fills the screen.
                mSettingMain = new SettingMain(mContext, mActivity);
                final PopupWindow popupWindow = new PopupWindow(mSettingMain.getRoot(), -1, -1, true);
                popupWindow.showAsDropDown(mComTitleBar.getBtn_back(), v.getWidth(), v.getHeight());
                mSettingMain.setMyListener(new SettingMain.MyListener() {
                    @Override
                    public void onClickBack() {
                        popupWindow.dismiss();
                    }

                    @Override
                    public void onClickItem(int index) {
                        // Choosing history leaves the popup open; choosing disconnect dismisses it
                        // before notifying the host.
                        if (index == SettingMain.Index_history) {
                            if (mMyListener != null) {
                                mMyListener.onClickItem(Index_history);
                            }
                        } else if (index == SettingMain.Index_disconnect) {
                            popupWindow.dismiss();
                            disConnectDevice();
                        }
                    }
                });
                float x = DeviceUtil.getDeviceWidth(mActivity);
                // Six evenly spaced keyframes over 300 ms give 60 ms per step; with x = 1080 the
                // path is 1080, 1080, 810, 540, 270, 0, so the panel waits off-screen for the
                // first step and then slides in.
                ObjectAnimator animator = ObjectAnimator.ofFloat(mSettingMain.getRoot(), "translationX", x, x, 3 * x / 4, 2 * x / 4, 1 * x / 4, 0);
                animator.setDuration(300);
                animator.start();
            }

            @Override
            protected void onFastClick(View v) {

            }
        });
        mComTitleBar.getBtn_back().setOnClickListener(new ComClickListener(1800) {
            @Override
            protected void onSingleClick(View v) {
                // While a local recording runs, back only shows a short toast and never
                // disconnects.
                if (mMainPanelCtr.checkRecording_Local()) {
                    ModuleConfig.get_langType(mContext);
                    ToastUtil.showShortMsg(mContext, " ");
                    return;
                }
                disConnectDevice();
            }

            @Override
            protected void onFastClick(View v) {

            }
        });

        lay_title.addView(mComTitleBar.getRoot(), -1, -1);
    }

    private RelativeLayout getRootLayout() {
        return (RelativeLayout) getRoot();
    }

    /**
     * Posting to the root view's queue runs the callback on the UI thread, so callers on other
     * threads can use this; cleanData is passed on as showProcess.
     */
    public void showProcessDialog(final boolean cleanData) {
        try {
            if (mMyListener != null) {
                getRoot().post(new Runnable() {
                    @Override
                    public void run() {
                        mMyListener.onProcess(cleanData);
                    }
                });
            }
        } catch (Exception e) {
            // A failure while posting is only printed, and no callback happens.
            e.printStackTrace();
        }
    }

    private void disConnectDevice() {
        if (mMyListener != null) {
            mMyListener.onDisconnect();
        }
    }

    public void addMsg(byte[] data) {
        // Null is ignored, but an empty array still reaches ReceiveHelper.
        if (data == null) {
            return;
        }

        mReceiveHelper.Received(data);
        // Loops until no complete frame remains, so a chunk holding several frames sends each one
        // to the controller in order.
        while (mReceiveHelper.checkFrame()) {
            byte[] result = mReceiveHelper.getResult();
            mMainPanelCtr.handler_Msg(result);
        }
    }

    public void cleanCatchData(){
        count=0;
        initTime=System.currentTimeMillis();
    }

    public void setMyListener(MyListener myListener) {
        mMyListener = myListener;
    }

    @Override
    public boolean updateTheme() {
        // Always returns false and changes nothing.
        return false;
    }
}
