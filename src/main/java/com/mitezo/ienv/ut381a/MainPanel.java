/*
 * Builds the main measuring screen from sub-panels and passes device data and button presses
 * between them, a MainPanelCtr built with this panel, and an outside listener. Raw bytes from
 * addMsg and the bottom-bar clicks go to the controller. getData and the notifyDataSetChanged
 * methods let the table and line chart be redrawn from the shared record list. Title-bar buttons
 * open settings or disconnect only while no local recording runs. The bottom area holds an
 * automatic and a manual record bar, and the stored record mode decides which is visible;
 * disconnect, history and loading-dialog requests go up through MyListener.
 */
package com.mitezo.ienv.ut381a;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.mitezo.common.util.DeviceUtil;
import com.mitezo.common.util.LayoutUtil;
import com.mitezo.common.util.ToastUtil;
import com.mitezo.common.widget.BaseWidget;
import com.mitezo.common.widget.ComClickListener;
import com.mitezo.common.widget.ComTitleBar;
import com.mitezo.ienv.ut381a.bean.RecordBean;
import com.mitezo.ienv.ut381a.config.Config_DeviceType;
import com.mitezo.ienv.ut381a.config.ModuleConfig;
import com.mitezo.ienv.ut381a.home.CurrentValuePanel;
import com.mitezo.ienv.ut381a.home.GraphPanel;
import com.mitezo.ienv.ut381a.home.MainPanelCtr;
import com.mitezo.ienv.ut381a.home.RecordActionBar;
import com.mitezo.ienv.ut381a.home.RecordActionBar_Manu;
import com.mitezo.ienv.ut381a.home.StatusBar;
import com.mitezo.ienv.ut381a.home.TablePanel;
import com.mitezo.ienv.ut381a.language.LangKey;
import com.mitezo.ienv.ut381a.language.LangUtil_ut381a;
import com.mitezo.ienv.ut381a.parser.ReceiveHelper;
import com.mitezo.ienv.ut381a.setting.SettingMain;
import com.mitezo.ienv.ut381a.util.RequestUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 主页面
 */
public class MainPanel extends BaseWidget {

    /**
     * Index sent to MyListener.onClickItem when history is picked in settings; as a non-final
     * static it is shared by every MainPanel.
     */
    public static int Index_history = 1;
    LinearLayout lay_title, lay_status, lay_detail, lay_data, lay_chart, lay_currentValue, lay_bottom;
    public ComTitleBar mComTitleBar;
    public CurrentValuePanel mCurrentValuePanel;
    public StatusBar mStatusBar;
    public RecordActionBar mRecordActionBar;
    public SettingMain mSettingMain;
    TablePanel mTablePanel;
    GraphPanel mGraphPanel;
    RecordActionBar_Manu mRecordActionBar_Manu;
    /**
     * Record list drawn by the table and chart; notifyDataSetChanged(List) replaces this
     * reference, so a list obtained earlier from getData is no longer the one shown.
     */
    List<RecordBean> data = new ArrayList<>();//数据
    /**
     * Holds the panel's creation time until addMsg stamps it with the time of the first non-null
     * message.
     */
    long initTime = System.currentTimeMillis();
    MainPanelCtr mMainPanelCtr;
    ReceiveHelper mReceiveHelper = new ReceiveHelper();
    MyListener mMyListener;

    public MainPanel(Context mContext, Activity mActivity) {
        super(mContext, mActivity);
        mMainPanelCtr = new MainPanelCtr(this);
        // changeRecordMode_Auto dereferences both record bars, so they must already exist when the
        // constructor reaches this call.
        changeRecordMode_Auto();
    }

    @Override
    protected View initView() {
        View mainView = View.inflate(mContext, R.layout._381a_main_panel, null);
        lay_title = mainView.findViewById(R.id.lay_title);//标题部分
        lay_bottom = mainView.findViewById(R.id.lay_bottom);//底部记录按钮
        lay_status = mainView.findViewById(R.id.lay_status);
        lay_currentValue = mainView.findViewById(R.id.lay_currentValue);
        lay_detail = mainView.findViewById(R.id.lay_detail);
        lay_chart = mainView.findViewById(R.id.lay_chart);//折线图
        lay_data = mainView.findViewById(R.id.lay_data);//记录值
        //标题栏
        initTitleBar();
        //当前值
        initCurrentValue();
        //状态栏
        initStatusBar();
        //折线图
        initGraphPanel(true);
        //表格
        initTablePanel(true);
        //底部按钮
        initRecordActionBar();
        //底部按钮-手动
        initRecordActionBar_Manual();
        return mainView;
    }

    @Override
    public boolean updateTheme() {
        try {
            if (mTablePanel != null)
                mTablePanel.updateTheme();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }


    /**
     * 接收设备返回的数据
     */
    public void addMsg(byte[] mBuffer) {
        // A null buffer reaches neither the controller nor the timer below.
        if (mBuffer == null) {
            return;
        }
        mMainPanelCtr.handler_Msg(mBuffer);
        // Because count becomes 1 here and is never reset, later messages leave initTime
        // unchanged.
        if (count == 0) {
            initTime = System.currentTimeMillis();
            count++;
        }
    }

    /**
     * 初始化标题栏
     */
    private void initTitleBar() {
        mComTitleBar = new ComTitleBar(mContext);
        mComTitleBar.getBtn_right().setBackground(mContext.getDrawable(com.mitezo.common.R.drawable.com_ic_menu));
        mComTitleBar.getBtn_back().setBackground(mContext.getDrawable(com.mitezo.common.R.drawable.com_ic_back));
        mComTitleBar.setTitle(Config_DeviceType.DEV_Name);
        mComTitleBar.getRoot().setBackgroundColor(mContext.getColor(R.color.m381a_titleBar));
        mComTitleBar.getBtn_right().setOnClickListener(new ComClickListener(1800) {
            @Override
            protected void onSingleClick(View v) {
                // While the controller reports a local recording, settings stay closed and a
                // notice in the configured language is shown instead.
                if (mMainPanelCtr.checkRecording_Local()) {
                    int lantype = ModuleConfig.get_langType(mContext);
                    String name = LangUtil_ut381a.getInstance().getWordStrByType(mContext, lantype, LangKey.WK_settingTips_unAble);
                    ToastUtil.showShortMsg(mContext, " " + name);
                    return;
                }
                //设置
                mSettingMain = new SettingMain(mContext, mActivity);

                // A full-screen, focusable popup anchored to the back button, offset by the tapped
                // button's width and height.
                final PopupWindow popupWindow = new PopupWindow(mSettingMain.getRoot(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
                popupWindow.showAsDropDown(mComTitleBar.getBtn_back(), v.getWidth(), v.getHeight());
                mSettingMain.setMyListener(new SettingMain.MyListener() {
                    @Override
                    public void onClickBack() {
                        popupWindow.dismiss();
                    }

                    @Override
                    public void onClickItem(int clickIndex) {
                        //点击历史
                        if (clickIndex == SettingMain.Index_history) {
                            // History passes MainPanel.Index_history rather than SettingMain's own
                            // index, and it returns without dismissing the popup.
                            if (mMyListener != null) {
                                mMyListener.onClickItem(Index_history);
                            }
                            return;
                        }
                        //点击断开连接
                        if (clickIndex == SettingMain.Index_disconnect) {
                            // The popup closes before the disconnect request is sent and the
                            // listener is told.
                            popupWindow.dismiss();
                            disConnectDevice();
                        }
                        //切换记录模式（自动、手动）
                        if (clickIndex == SettingMain.Index_menuRecord) {
                            // Re-reads the stored record mode so the matching bottom bar shows
                            // after a settings change.
                            changeRecordMode_Auto();
                        }
                    }
                });

                float deviceWidth = DeviceUtil.getDeviceWidth(mActivity);
                // Slides settings in from the right using six evenly spaced keyframes over 300 ms.
                // On a 1080-pixel-wide screen translationX stays at 1080 through the first of five
                // segments, then passes 810, 540 and 270 and ends at 0.
                ObjectAnimator animator = ObjectAnimator.ofFloat(mSettingMain.getRoot(), "translationX", deviceWidth, deviceWidth, deviceWidth * 3 / 4, deviceWidth * 2 / 4, deviceWidth * 1 / 4, 0);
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
                // Same guard as the menu button: leaving is refused while a local recording runs.
                if (mMainPanelCtr.checkRecording_Local()) {
                    int lantype = ModuleConfig.get_langType(mContext);
                    String name = LangUtil_ut381a.getInstance().getWordStrByType(mContext, lantype, LangKey.WK_settingTips_unAble);
                    ToastUtil.showShortMsg(mContext, " " + name);
                    return;
                }
                //断开连接
                disConnectDevice();
            }

            @Override
            protected void onFastClick(View v) {

            }
        });
        lay_title.addView(mComTitleBar.getRoot(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /**
     * 初始化当前值
     */
    private void initCurrentValue() {
        mCurrentValuePanel = new CurrentValuePanel(mContext, mActivity);
        lay_currentValue.addView(mCurrentValuePanel.getRoot(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /**
     * 初始化状态栏
     */
    private void initStatusBar() {
        mStatusBar = new StatusBar(mContext, mActivity);
        lay_status.addView(mStatusBar.getRoot(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mStatusBar.setMyListener(new StatusBar.MyListener() {
            @Override
            public void onClick_Holder(int holdStatus) {
                // Hold toggles go straight to RequestUtil; this panel keeps no hold state.
                RequestUtil.SetHoldStatus(holdStatus);
            }
        });
    }


    /**
     * Zero until the first non-null message reaches addMsg, then 1 from then on.
     */
    int count;

    /**
     * 显示关闭 加载框
     *
     * @param toShow true 显示 false 关闭
     */
    public void showProcessDialog(boolean toShow) {
        try {
            if (mMyListener != null) {
                // View.post delivers the callback on the UI thread, whichever thread calls this
                // method.
                getRoot().post(new Runnable() {
                    @Override
                    public void run() {
                        mMyListener.onProcess(toShow);
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化表格
     */
    private void initTablePanel(boolean toShow) {
        // Created and attached once; later calls only switch the root between VISIBLE and GONE.
        if (mTablePanel == null) {
            mTablePanel = new TablePanel(mContext);
            lay_data.addView(mTablePanel.getRoot());
        }
        if (toShow) {
            mTablePanel.getRoot().setVisibility(View.VISIBLE);
        } else {
            mTablePanel.getRoot().setVisibility(View.GONE);
        }
    }

    /**
     * 初始化折线图
     */
    private void initGraphPanel(boolean toShow) {
        if (mGraphPanel == null) {
            mGraphPanel = new GraphPanel(mContext);
            lay_chart.addView(mGraphPanel.getRoot());
        }
        if (toShow)
            mGraphPanel.getRoot().setVisibility(View.VISIBLE);
        else mGraphPanel.getRoot().setVisibility(View.GONE);
        // The chart receives data 20 ms later and reads the data field when the runnable runs, not
        // when it is posted.
        lay_chart.postDelayed(new Runnable() {
            @Override
            public void run() {
                mGraphPanel.setData(data);
            }
        }, 20);
    }

    /**
     * 初始化底部按钮(自动记录)
     */
    private void initRecordActionBar() {
        // Both record bars go into lay_bottom; changeRecordMode_Auto then hides one of them.
        mRecordActionBar = new RecordActionBar(mContext);
        lay_bottom.addView(mRecordActionBar.getRoot(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mRecordActionBar.setMyListener(new RecordActionBar.MyListener() {
            @Override
            public void onResetClick() {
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

    /**
     * 初始化底部按钮（手动记录）
     */
    private void initRecordActionBar_Manual() {
        mRecordActionBar_Manu = new RecordActionBar_Manu(mContext);
        lay_bottom.addView(mRecordActionBar_Manu.getRoot(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mRecordActionBar_Manu.setMyListener(new RecordActionBar_Manu.MyListener() {

            @Override
            public void onResetClick() {
                mMainPanelCtr.handler_Reset_manu();
            }

            // In manual mode the start button only sets the controller's add-mark flag.
            @Override
            public void onStartClick() {
                //添加标签
                mMainPanelCtr.setAddMark(true);
            }

            @Override
            public void onSaveClick() {
                mMainPanelCtr.handler_saveClick_manu();
            }
        });
    }

    /**
     * 按记录模式切换底部按钮
     */
    private void changeRecordMode_Auto() {
        //如果是手动记录，隐藏自动的按钮
        boolean manualMode = ModuleConfig.get_RecordParam(mContext).isManualMode;
        // isManualMode from the stored record parameters shows the manual bar; otherwise the
        // automatic bar shows.
        if (manualMode) {
            mRecordActionBar.getRoot().setVisibility(View.GONE);
            mRecordActionBar_Manu.getRoot().setVisibility(View.VISIBLE);
        } else {
            mRecordActionBar.getRoot().setVisibility(View.VISIBLE);
            mRecordActionBar_Manu.getRoot().setVisibility(View.GONE);
        }
    }

    public List<RecordBean> getData() {
        return data;
    }

    /**
     * 刷新记录数据
     */
    public void notifyDataSetChanged() {
        //刷新表格
        if (mTablePanel != null) {
            // Pushes the current list to both panels whether or not they are visible, unlike the
            // overload below.
            mTablePanel.setData(data);
            mTablePanel.smoothScrollToPosition();
        }
        //刷新折线图
        if (mGraphPanel != null) {
            mGraphPanel.setData(data);
        }
    }

    /**
     * Replaces the shared list, then refreshes only panels for which LayoutUtil.checkVissiable
     * returns true; a skipped panel keeps its older data until it is refreshed again.
     */
    public void notifyDataSetChanged(List<RecordBean> data) {
        this.data = data;
        //刷新表格
        if (mTablePanel != null) {
            if (LayoutUtil.checkVissiable(mTablePanel.getRoot())) {
                mTablePanel.setData(data);
                mTablePanel.smoothScrollToPosition();
            }
        }
        //刷新折线图
        if (mGraphPanel != null) {
            if (LayoutUtil.checkVissiable(mGraphPanel.getRoot())) {
                mGraphPanel.setData(data);
            }
        }
    }

    /**
     * 获取最后一条数据的记录时间
     */
    public long getRecordTime_last() {
        try {
            // On an empty list size() - 1 is -1, so the lookup throws and 0 is returned.
            return data.get(data.size() - 1).time;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    public long getRecordTime_first() {
        try {
            // An empty list returns the current time here, unlike the 0 returned for the last
            // record time.
            return data.get(0).time;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return System.currentTimeMillis();
    }

    /**
     * 断开连接
     */
    private void disConnectDevice() {
        // The disconnect request is sent even when no listener is set, and always before the
        // listener hears of it.
        RequestUtil.Disconnect(mContext);
        if (mMyListener != null)
            mMyListener.onDisconnect();
    }

    public void setMyListener(MyListener myListener) {
        this.mMyListener = myListener;
    }


    /**
     * Callbacks to the screen's owner: disconnect, a settings item index, and whether the loading
     * dialog should show.
     */
    public interface MyListener {
        void onDisconnect();

        void onClickItem(int clickIndex);

        void onProcess(boolean toShow);
    }

}
