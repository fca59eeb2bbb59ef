/*
 * Main screen for a connected meter, built from a title bar, a record panel chosen by device type,
 * and a bottom record-action bar inside a ComLayout_UMD. addMsg turns each incoming frame into
 * MsgLiveData and posts it to the UI thread. There MsgHandler converts it to a RecordBean, and the
 * panel checks alarms and shows the value. While recording is active, the record is also appended
 * at the configured interval until the configured duration has passed. Saving runs on a background
 * thread and writes the panel's records and a ReportInfo into a new report folder through
 * ReportTable. Disconnect, history and progress events go to the host through MyListener.
 * setDeviceType needs the title bar, which initView creates.
 */
package com.mitezo.ienv.mini.home;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.mitezo.common.bean.DeviceType;
import com.mitezo.common.util.BluetoothClient;
import com.mitezo.common.util.LayoutUtil;
import com.mitezo.common.util.ToastUtil;
import com.mitezo.common.widget.BaseWidget;
import com.mitezo.common.widget.ComClickListener;
import com.mitezo.common.widget.ComLayout_UMD;
import com.mitezo.common.widget.ComTitleBar;
import com.mitezo.folder.ReportHelper;
import com.mitezo.folder.ReportTable;
import com.mitezo.ienv.mini.R;
import com.mitezo.ienv.mini.bean.BaseMsg;
import com.mitezo.ienv.mini.bean.MsgLiveData;
import com.mitezo.ienv.mini.bean.RecordBean;
import com.mitezo.ienv.mini.bean.ReportInfo;
import com.mitezo.ienv.mini.config.ModuleConfig;
import com.mitezo.ienv.mini.setting.SettingMain;
import com.mitezo.ienv.mini.util.FileUtil_App;

import java.util.List;

public class MainPanel_Mini extends BaseWidget {
    ComTitleBar mComTitleBar;
    ComLayout_UMD mComLayout_UMD;
    RecordActionBar mRecordActionBar;
    RecordPanel_Base mRecordPanel_Base;

    //设备类型
    int mDeviceType = -1;
    //是否已经连接上设备
    boolean isConnected = false;

    /**
     * Set to null when the device type has no matching panel, and addMsg then drops every frame.
     */
    MsgHandler msgHandler = null;
    MyListener mMyListener;


    public MainPanel_Mini(Context con, Activity act) {
        super(con, act);
    }

    /**
     * Shows the model in the title and rebuilds both the message handler and the record panel for
     * the new type.
     */
    public void setDeviceType(int type) {
        this.mDeviceType = type;
        mComTitleBar.setTitle(DeviceType.getDevNameByType(mDeviceType));
        initRecordPanel(true);
    }

    /**
     * The byte at index 3 selects the frame type, so data_raw must hold at least four bytes. Only
     * types 1 and 5 are parsed; every other type is ignored.
     */
    public void addMsg(String mac, byte[] data_raw, int deviceType) {
        this.mDeviceType = deviceType;
        int type = data_raw[3] & 0xff;
        if (type == 0) {
            return;
        }
        if (1 == type || 5 == type) {
            // The frame is parsed on the calling thread. Everything that touches views is posted
            // to the UI thread below.
            BaseMsg msgBean = new MsgLiveData();
            msgBean.setData(data_raw);

            mComLayout_UMD.getRoot().post(new Runnable() {
                @Override
                public void run() {
                    // The MAC is checked when the post runs, so frames from any device other than
                    // the current Bluetooth connection are dropped, even if the connection changed
                    // while the post was waiting.
                    if (mac == null) return;
                    if (!mac.equals(BluetoothClient.getInstance().getCurrMac())) return;

                    //将设备类型设置下去
                    msgBean.mDeviceType = mDeviceType;
                    msgBean.mDeviceMac = mac;

                    if (msgHandler == null) return;
                    RecordBean currData = msgHandler.handleMsg(msgBean);
                    if (mRecordPanel_Base == null) return;
                    if (currData != null) {
                        mRecordPanel_Base.checkAlarm(currData);
                        if (mRecordPanel_Base != null) {
                            mRecordPanel_Base.showMsg(currData);
                        }
                        //如果正在录制数据
                        if (mRecordActionBar.getCurBtnStatus() == RecordActionBar.Status_record_ing) {
                            long time = System.currentTimeMillis();
                            long aGet = time - mRecordPanel_Base.getRecordTime_first();

                            long aGet_last = time - mRecordPanel_Base.getRecordTime_last();
                            mRecordPanel_Base.updateRecordTime(aGet);
                            //大于一定时间则停止
                            long max = 0;
                            max = ModuleConfig.get_RecordParam(mContext).mDuration;

                            // Once the elapsed time passes the duration, the bar moves to the
                            // to-save state and this frame is not recorded. Example: with a
                            // duration of 60000, an elapsed time of 60500 stops recording.
                            if (aGet > max) {
                                handler_onStopClick();
                                mRecordActionBar.updateViewStatus(RecordActionBar.Status_record_toSave);
                                Log.w("xx", ">>>>>>>>handler_onStopClick" + ":" + aGet + ">" + max);
                            } else {
                                long interval = ModuleConfig.get_RecordParam(mContext).mInterval;
                                // The 100 ms allowance lets a frame that arrives slightly early
                                // still be recorded. Example: with an interval of 1000, a gap of
                                // 950 is at least 900, so the frame is added.
                                if (aGet_last >= interval - 100) {
                                    mRecordPanel_Base.addToRecord(currData);
                                }
                            }
                        }
                    }
                }
            });

        }
    }


    FrameLayout frameLayout;

    @Override
    protected View initView() {
        // A FrameLayout is the root, and the ComLayout_UMD fills it (-1 is MATCH_PARENT).
        frameLayout = new FrameLayout(mContext);
        mComLayout_UMD = new ComLayout_UMD(mContext);
        frameLayout.addView(mComLayout_UMD.getRoot(), -1, -1);


        // Both bars add themselves to parts of mComLayout_UMD, so it has to be created first.
        initBottomBar();
        initTitleBar();

        return frameLayout;
    }

    @Override
    public boolean updateTheme() {
        if (mRecordActionBar != null) {
            mRecordActionBar.updateTheme();
        }
        return false;
    }

    /**
     * Removes the old panel's view and always builds a new MsgHandler. A device type with no
     * matching panel leaves msgHandler null. When addOn is false, the new panel is created but not
     * attached.
     */
    private void initRecordPanel(boolean addOn) {
        if (mRecordPanel_Base != null) {
            LayoutUtil.removeView(mRecordPanel_Base.getRoot());
        }

        msgHandler = new MsgHandler(mContext, mDeviceType);
        if (mDeviceType == DeviceType.DEV_TYPE_UT383) {
            mRecordPanel_Base = new RecordPanel_Light(mContext, mActivity);
        } else if (mDeviceType == DeviceType.DEV_TYPE_UT333) {
            mRecordPanel_Base = new RecordPanel_Humidity(mContext, mActivity);
        } else if (mDeviceType == DeviceType.DEV_TYPE_UT353) {
            mRecordPanel_Base = new RecordPanel_Sound(mContext, mActivity);
        } else if (mDeviceType == DeviceType.DEV_TYPE_UT363) {
            mRecordPanel_Base = new RecordPanel_Wind(mContext, mActivity);
        } else {
            msgHandler = null;
        }
        if (addOn && mRecordPanel_Base != null) {
            // The content area is cleared so that only the new panel is shown.
            mComLayout_UMD.getContent().removeAllViews();
            mComLayout_UMD.getContent().addView(mRecordPanel_Base.getRoot());
        }
    }

    private void initBottomBar() {
        mRecordActionBar = new RecordActionBar(mContext);
        mComLayout_UMD.getBottom().addView(mRecordActionBar.getRoot(), -1, -1);
        mComLayout_UMD.getBottom().setBackgroundColor(mContext.getColor(R.color.mini_footBar));

        // Start and Reset both clear the panel's recording. Save runs the same path as doSave.
        mRecordActionBar.setMyListener(new RecordActionBar.MyListener() {
            @Override
            public void onResetClick() {
                handler_Reset();
            }

            @Override
            public void onStartClick() {
                handler_StartClick();
            }

            @Override
            public void onStopClick() {
                handler_onStopClick();
            }

            @Override
            public void onSaveClick() {
                MainPanel_Mini.this.handler_saveClick();
            }
        });

    }

    private void initTitleBar() {
        mComTitleBar = new ComTitleBar(mContext);
        mComTitleBar.getBtn_back().setBackground(mContext.getDrawable(com.mitezo.common.R.drawable.com_ic_back));
        mComTitleBar.getBtn_right().setBackground(mContext.getDrawable(com.mitezo.common.R.drawable.com_ic_menu));
        mComTitleBar.setTitle(DeviceType.getDevNameByType(mDeviceType));
        mComTitleBar.getRoot().setBackgroundColor(mContext.getColor(R.color.mini_white));
        mComLayout_UMD.getHeader().addView(mComTitleBar.getRoot(), -1, -1);

        mComTitleBar.getBtn_back().setOnClickListener(new ComClickListener(1800) {
            @Override
            protected void onSingleClick(View v) {
                //если идет запись
                if (checkRecording_Local()) {
                    ModuleConfig.get_langType(mContext);
                    String content = "Recording";
                    ToastUtil.showShortMsg(mContext, content);
                    return;
                }

                disConnectDevice();
            }

            @Override
            protected void onFastClick(View v) {

            }
        });

        mComTitleBar.getBtn_right().setOnClickListener(new ComClickListener(1800) {
            @Override
            protected void onSingleClick(View v) {
                // The settings screen opens in a focusable full-size popup anchored to the back
                // button. The activity must be an AppCompatActivity, because the cast needs its
                // support fragment manager.
                SettingMain settingMain = new SettingMain(mContext, mDeviceType, ((AppCompatActivity) mActivity).getSupportFragmentManager());
                int width = LinearLayout.LayoutParams.MATCH_PARENT;
                int heigh = LinearLayout.LayoutParams.MATCH_PARENT;
                PopupWindow popupWindow = new PopupWindow(settingMain.getRoot(), width, heigh, true);
                popupWindow.showAsDropDown(mComTitleBar.getBtn_back(), v.getWidth(), v.getHeight());
                settingMain.setMyListener(new SettingMain.MyListener() {
                    @Override
                    public void onBack() {
                        popupWindow.dismiss();
                    }

                    @Override
                    public void onClickItem(int index) {
                        // History is passed to the host using this class's own Index_history
                        // value, not the SettingMain constant.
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
            }

            @Override
            protected void onFastClick(View v) {

            }
        });
    }


    /**
     * Callbacks to the host activity for disconnecting, opening a settings item, and showing or
     * hiding progress.
     */
    public interface MyListener {
        void onDisconnect();

        void onClickItem(int index);

        void onProcess(boolean process);
    }

    private void disConnectDevice() {
        if (mMyListener != null) {
            mMyListener.onDisconnect();
        }
    }

    /**
     * 检查是否正在录制
     */
    private boolean checkRecording_Local() {
        try {
            if (mRecordActionBar == null) return false;
            // If no bar exists or the status check throws, the result is false and navigation is
            // allowed.
            return mRecordActionBar.getCurBtnStatus() == RecordBean.Record_status_ing;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * The index passed to MyListener.onClickItem when history is chosen.
     */
    public static int Index_history = 1;

    public void setMyListener(MyListener listener) {
        mMyListener = listener;
    }

    /**
     * 全局判断是否需要弹框保存
     *
     * @return true 需要弹框保存，false直接返回
     */
    public boolean checkNeedSave() {
        try {
            // If no panel exists, the exception is caught and false is returned, so nothing is
            // saved.
            return mRecordPanel_Base.checkNeedSave();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 保存数据
     */
    public boolean doSave() {
        // Only starts the asynchronous save. The outcome is shown by toast, and the method returns
        // false in every path.
        try {
            MainPanel_Mini.this.handler_saveClick();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }


    private void showProcessDialog(boolean show) {
        try {
            if (mMyListener != null) {
                // The callback is posted to the UI thread so that this method can be called from a
                // background thread.
                getRoot().post(new Runnable() {
                    @Override
                    public void run() {
                        mMyListener.onProcess(show);
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void handler_StartClick() {
        try {
            mRecordPanel_Base.resetRecord();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void handler_onStopClick() {
        //do nothing
    }

    private void handler_Reset() {
        try {
            mRecordPanel_Base.resetRecord();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Nothing happens unless the panel reports data to save. The file writing runs on a background
     * thread, and the reset, status 0 and toast are posted to the UI thread after the records are
     * saved.
     */
    private void handler_saveClick() {
        if (!checkNeedSave()) return;
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The device type and records are read from the panel on the background thread.
                if (!saveRecords_Local(mContext, mRecordPanel_Base.deviceType, mRecordPanel_Base.datas)) {
                    getRoot().post(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.showShortMsg(mContext, getRoot(), "Failed!");
                        }
                    });
                    return;
                }

                //记录保存完毕之后，得重新reset
                getRoot().post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            handler_Reset();
                            mRecordActionBar.updateViewStatus(RecordActionBar.Status_record_init);
                            ToastUtil.showShortMsg(mContext, getRoot(), "Success!");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        }).start();
    }


    /**
     * Static entry point that saves records without a panel. The success result of the save is
     * discarded.
     */
    public static void SaveRecords(Context mContext, int deviceType, List<RecordBean> records) {
        saveRecords_Local(mContext, deviceType, records);
    }

    /**
     * Returns false only when the report folder cannot be created; the result of saving each
     * record is ignored. Each record is written as a JSON string. The folder info then stores the
     * device type, the creation time, the record settings and the measurement settings of the
     * device type.
     */
    private static boolean saveRecords_Local(Context mContext, int deviceType, List<RecordBean> records) {
        String evtFoldPath = FileUtil_App.getModuleDir(mContext);
        String fold = ReportHelper.genReportFoldName(deviceType);
        ReportTable _mReportTable = new ReportTable(mContext, evtFoldPath);

        boolean isSucc = false;
        isSucc = _mReportTable.newReportFolder(fold);
        if (isSucc == false) return false;//新建失败直接返回

        Gson gson = new Gson();
        for (RecordBean recordBean : records) {
            _mReportTable.saveData_raw(fold, gson.toJson(recordBean));
        }

        ReportInfo reportInfo = new ReportInfo();
        reportInfo.deviceType = deviceType;

        long _lCurTime = System.currentTimeMillis();
        reportInfo.createTime = _lCurTime;
        reportInfo.mRecordParam = ModuleConfig.get_RecordParam(mContext);

        //测量参数---------
        if (deviceType == DeviceType.DEV_TYPE_UT383) {
            reportInfo.mMeasureParamString = gson.toJson(ModuleConfig.get_MeasureParam_Light(mContext));
        } else if (deviceType == DeviceType.DEV_TYPE_UT333) {
            reportInfo.mMeasureParamString = gson.toJson(ModuleConfig.get_MeasureParam_Humidity(mContext));
        } else if (deviceType == DeviceType.DEV_TYPE_UT363) {
            reportInfo.mMeasureParamString = gson.toJson(ModuleConfig.get_MeasureParam_Winder(mContext));
        } else if (deviceType == DeviceType.DEV_TYPE_UT353) {
            reportInfo.mMeasureParamString = gson.toJson(ModuleConfig.get_MeasureParam_Sound(mContext));
        }

        _mReportTable.saveFoldInfo(fold, gson.toJson(reportInfo));
        return true;
    }

}
