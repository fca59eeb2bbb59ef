/*
 * Takes byte frames from the meter, chooses a parser by the message type in byte 3, and keeps the
 * results in ModuleConfig or passes them to MainPanel widgets, posting all UI work to the root
 * view's thread. It also runs the recording flow. The record bar moves from init to recording to
 * waiting-to-save and back to init. While recording, live readings are added to MainPanel's shared
 * data list once per configured interval until the duration runs out. Saving copies that list,
 * writes it to a new report folder on a worker thread, and clears it only if nothing changed
 * during the save. Manual mode instead records one reading each time setAddMark(true) is called.
 */
package com.mitezo.ienv.ut381a.home;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.mitezo.common.util.BluetoothClient;
import com.mitezo.common.util.SoundPoolUtil;
import com.mitezo.common.util.TimeUtil;
import com.mitezo.common.util.ToastUtil;
import com.mitezo.common.util.VibratorUtil;
import com.mitezo.folder.ReportHelper;
import com.mitezo.folder.ReportTable;
import com.mitezo.ienv.ut381a.MainPanel;
import com.mitezo.ienv.ut381a.bean.DeviceInfo;
import com.mitezo.ienv.ut381a.bean.MeasureParam;
import com.mitezo.ienv.ut381a.bean.RecordBean;
import com.mitezo.ienv.ut381a.bean.ReportInfo;
import com.mitezo.ienv.ut381a.bean.msg.CalZeroType;
import com.mitezo.ienv.ut381a.bean.msg.HoldStatus;
import com.mitezo.ienv.ut381a.bean.msg.RecSaveStatus;
import com.mitezo.ienv.ut381a.bean.msg.RecStatus;
import com.mitezo.ienv.ut381a.config.Config_DeviceType;
import com.mitezo.ienv.ut381a.config.ModuleConfig;
import com.mitezo.ienv.ut381a.language.LangKey;
import com.mitezo.ienv.ut381a.language.LangUtil_ut381a;
import com.mitezo.ienv.ut381a.parser.HoldParser_Received;
import com.mitezo.ienv.ut381a.parser.LiveDataParser_Received;
import com.mitezo.ienv.ut381a.parser.RecParser_Received;
import com.mitezo.ienv.ut381a.parser.RecSaveParser_Received;
import com.mitezo.ienv.ut381a.parser.SettingParser_Received;
import com.mitezo.ienv.ut381a.parser.StoredDataParser_Received;
import com.mitezo.ienv.ut381a.parser.UsedCountParser_Receive;
import com.mitezo.ienv.ut381a.parser.VersionParser_Received;
import com.mitezo.ienv.ut381a.parser.ZeroCalEnd_Received;
import com.mitezo.ienv.ut381a.setting.SettingMain;
import com.mitezo.ienv.ut381a.util.FileUtil_App;
import com.mitezo.ienv.ut381a.util.RequestUtil;

import java.util.ArrayList;
import java.util.List;

public class MainPanelCtr {

    Context mContext;
    Activity mActivity;
    MainPanel mMainPanel;// 主面板
    /**
     * A one-shot request: the next live frame in manual mode is recorded and the flag is then
     * cleared.
     */
    boolean addMark;

    public MainPanelCtr(MainPanel mMainPanel) {
        super();
        init(mMainPanel);
    }

    public void init(MainPanel mMainPanel) {
        this.mMainPanel = mMainPanel;
        mContext = mMainPanel.getmContext();
        mActivity = mMainPanel.getmActivity();
    }

    /**
     * Hold status is set back to normal so the next live frame is not dropped by the pause check.
     */
    public void setAddMark(boolean addMark) {
        ModuleConfig.setHoldStatus(mContext, HoldStatus.T_Normal);
        this.addMark = addMark;
    }

    /**
     * Needs at least four bytes, because the message type is read from index 3. Parsing happens on
     * the calling thread, and only UI updates are posted.
     */
    public void handler_Msg(byte[] msg_byte) {
        if (msg_byte==null) {
            return;
        }
        // Masking with 0xFF turns the signed byte into 0–255, so the byte -1 is read as 255.
        int msgType = msg_byte[3] & 0xFF;
        Log.w("xx",">>>>>>>>msgType:"+msgType);
        if (1 == msgType) {
            LiveDataParser_Received mLiveDataParser_Received = new LiveDataParser_Received();

            if (!mLiveDataParser_Received.parserData(msg_byte)) return;

            RecordBean recordBean = mLiveDataParser_Received.getRecordBean();
            // Read on the receiving thread and captured as final so the posted runnable can use
            // it.
            final boolean isManualMode = ModuleConfig.get_RecordParam(mContext).isManualMode;// 是否为手动记录模式

            mMainPanel.getRoot().post(new Runnable() {
                @Override
                public void run() {
                    // 设置电池电量
                    mMainPanel.mStatusBar.setIcon_battery(recordBean.battery);
                    int holdStatus = ModuleConfig.getHoldStatus(mContext);
                    mMainPanel.mStatusBar.setHoldStatus(holdStatus);

                    // While paused, the battery and hold icons still update, but the value display
                    // and recording are skipped.
                    if (holdStatus == HoldStatus.T_Pause) return;

                    mMainPanel.mCurrentValuePanel.showMsg(recordBean);
                    if (mMainPanel.mSettingMain != null) mMainPanel.mSettingMain.setCurrentMsg(recordBean);

                    if (isManualMode) {
                        long currentTime = System.currentTimeMillis();
                        long time_diff_first = currentTime - mMainPanel.getRecordTime_first();
                        long time_diff_last = currentTime - mMainPanel.getRecordTime_last();

                        updateRecordStatus(time_diff_first);
                        // Only one reading is stored per request, because the flag is cleared
                        // right after the add.
                        if (addMark) {
                            addToRecord(recordBean);
                            addMark = false;

                            MeasureParam measureParam = ModuleConfig.get_MeasureParam(mContext);
                            // The alarm only fires for the reading just stored. With alarm_max 500
                            // and a value of 620, the max sound plays and the phone vibrates for
                            // 500 ms. A value between alarm_min and alarm_max does nothing.
                            if (measureParam.isWarmMode) {
                                if (recordBean.value > measureParam.param_T1.alarm_max) {
                                    SoundPoolUtil.getInstance().play(SoundPoolUtil.SID_WARM_MAX, 1);
                                    VibratorUtil.vibrate(mContext, 500);
                                } else if (recordBean.value < measureParam.param_T1.alarm_min) {
                                    SoundPoolUtil.getInstance().play(SoundPoolUtil.SID_WARM_MIN, 1);
                                    VibratorUtil.vibrate(mContext, 500);
                                }
                            }
                        }
                    } else {
                        // 非手动模式
                        if (mMainPanel.mRecordActionBar.getCurBtnStatus()==RecordActionBar.Status_record_toSave && checkNeedSave()) return;
                        if (!checkRecording_Local()) {
                            mMainPanel.mStatusBar.setTxt_status("");
                            return;
                        }

                        long currentTime = System.currentTimeMillis();
                        long time_diff_first = currentTime - mMainPanel.getRecordTime_first();
                        long time_diff_last = currentTime - mMainPanel.getRecordTime_last();

                        updateRecordStatus(time_diff_first);

                        long mDuration = ModuleConfig.get_RecordParam(mMainPanel.getmContext()).mDuration;
                        // Once the elapsed time passes the duration, the device is told to stop,
                        // hold goes to pause, and the bar moves to waiting-to-save. The frame that
                        // crossed the limit is not stored. Example: mDuration 60000 and 60500 ms
                        // elapsed triggers the stop.
                        if (time_diff_first > mDuration) {
                            // 到达记录时间
                            handler_onStopClick();
                            mMainPanel.mRecordActionBar.updateViewStatus(RecordActionBar.Status_record_toSave);
                            Log.w("xx",">>>>>>>>handler_onStopClick:"+time_diff_first+">"+mDuration);

                        }else{
                            long mInterval = ModuleConfig.get_RecordParam(mMainPanel.getmContext()).mInterval;
                            // There is 100 ms of slack, so a frame arriving a little early still
                            // counts. With an interval of 1000, a last sample 950 ms ago passes
                            // because 950 >= 900.
                            if (time_diff_last >= (mInterval - 100)) {
                                // 采样
                                addToRecord(recordBean);
                                MeasureParam measureParam = ModuleConfig.get_MeasureParam(mContext);
                                if (measureParam.isWarmMode) {
                                    if (recordBean.value > measureParam.param_T1.alarm_max) {
                                        SoundPoolUtil.getInstance().play(SoundPoolUtil.SID_WARM_MAX, 1);
                                        VibratorUtil.vibrate(mContext, 500);
                                    } else if (recordBean.value < measureParam.param_T1.alarm_min) {
                                        SoundPoolUtil.getInstance().play(SoundPoolUtil.SID_WARM_MIN, 1);
                                        VibratorUtil.vibrate(mContext, 500);
                                    }
                                }
                            }
                        }
                    }

                }
            });

        } else if (2 == msgType) {

            // Device settings are only saved to config, and no UI is refreshed here. Later readers
            // such as GraphPanel.setData pick up the unit type.
            SettingParser_Received mSettingParser_Received = new SettingParser_Received();
            boolean ret = mSettingParser_Received.parserData(msg_byte);
            if (!ret)
                return;

            final int unit_Light = mSettingParser_Received.getUnit_Light();
            final int ccfType = mSettingParser_Received.getCCFType();
            final int ccfValue = mSettingParser_Received.getCCFValue();
            int autoShut = mSettingParser_Received.getAutoShut();

            ModuleConfig.set_unitType(mContext, unit_Light);
            ModuleConfig.set_shutdownType(mContext, autoShut);

            ModuleConfig.set_CCFType(mContext, ccfType);
            ModuleConfig.set_CCFValue(mContext, ccfValue);

        } else if (3 == msgType) {

            HoldParser_Received mCurrentValueParer_Received = new HoldParser_Received();

            boolean ret = mCurrentValueParer_Received.parserData(msg_byte);
            if (!ret)
                return;

            // The hold state is saved first, so live frames handled afterwards see it through
            // ModuleConfig.getHoldStatus.
            final int holdStatus = mCurrentValueParer_Received.getHoldStatus();
            ModuleConfig.setHoldStatus(mContext, holdStatus);

            mMainPanel.getRoot().post(new Runnable() {
                @Override
                public void run() {
                    mMainPanel.mStatusBar.setHoldStatus(holdStatus);
                }
            });

        } else if (8 == msgType) {

            UsedCountParser_Receive mUsedCountParser_Receive = new UsedCountParser_Receive();
            boolean ret = mUsedCountParser_Receive.parserData(msg_byte);
            if (!ret)
                return;

            final int useCount = mUsedCountParser_Receive.getUseCount();

            mMainPanel.getRoot().post(new Runnable() {
                @Override
                public void run() {
                    if (mMainPanel.mSettingMain != null)
                        mMainPanel.mSettingMain.setUsedCount(useCount);
                }
            });

        } else if (9 == msgType) {

            // The firmware version is written into the stored DeviceInfo with a read, change and
            // write, so the other fields are kept.
            VersionParser_Received mVersionParser_Received = new VersionParser_Received();
            boolean ret = mVersionParser_Received.parserData(msg_byte);
            if (!ret)
                return;

            DeviceInfo mDeviceInfo = ModuleConfig.get_DeviceInfo(mContext);
            mDeviceInfo.FWVersion = mVersionParser_Received.getVersion();
            ModuleConfig.set_DeviceInfo(mContext, mDeviceInfo);

            mMainPanel.getRoot().post(new Runnable() {
                @Override
                public void run() {
                    SettingMain mSettingMain = mMainPanel.mSettingMain;
                }
            });

        } else if (4 == msgType) {

            RecParser_Received mRecParser_Received = new RecParser_Received();
            boolean ret = mRecParser_Received.parserData(msg_byte);
            if (!ret)
                return;

            // Start and stop reported by the device. Open only acts while the bar is at init, and
            // close only acts while recording locally, so repeated reports do nothing.
            final int recordStatus = mRecParser_Received.getStatus();
            mMainPanel.getRoot().post(new Runnable() {
                @Override
                public void run() {
                    if (recordStatus == RecStatus.T_open) {
                        if (mMainPanel.mRecordActionBar.getCurBtnStatus() == RecordActionBar.Status_record_init) {
                            mMainPanel.mRecordActionBar.updateViewStatus(RecordActionBar.Status_record_ing);
                            // This clears the local data and sends an open request back to the
                            // device.
                            handler_StartClick();
                        }

                    } else if (recordStatus == RecStatus.T_close) {
                        if (checkRecording_Local()) {
                            mMainPanel.mRecordActionBar.updateViewStatus(RecordActionBar.Status_record_toSave);
                            handler_onStopClick();
                        }
                    }
                }
            });

        } else if (5 == msgType) {

            RecSaveParser_Received mRecSaveParser_Received = new RecSaveParser_Received();
            boolean ret = mRecSaveParser_Received.parserData(msg_byte);
            if (!ret)
                return;

            // Save or discard reported by the device, acted on only while waiting to save. The bar
            // is set to init first, so it is at init even if handler_saveClick finds no data and
            // returns.
            final int recordStatus = mRecSaveParser_Received.getStatus();
            mMainPanel.getRoot().post(new Runnable() {
                @Override
                public void run() {
                    if (recordStatus == RecSaveStatus.T_save) {
                        if (mMainPanel.mRecordActionBar.getCurBtnStatus() == RecordActionBar.Status_record_toSave) {
                            mMainPanel.mRecordActionBar.updateViewStatus(RecordActionBar.Status_record_init);
                            handler_saveClick();
                        }

                    } else if (recordStatus == RecSaveStatus.T_clean) {
                        if (mMainPanel.mRecordActionBar.getCurBtnStatus() == RecordActionBar.Status_record_toSave) {
                            mMainPanel.mRecordActionBar.updateViewStatus(RecordActionBar.Status_record_init);
                            handler_Reset();
                        }
                    }
                }
            });

        } else if (10 == msgType) {
            // Type 10 frames are ignored.
            return;
        } else if (11 == msgType) {
            ZeroCalEnd_Received mZeroCalEnd_Received = new ZeroCalEnd_Received();
            boolean ret = mZeroCalEnd_Received.parserData(msg_byte);
            if (!ret)
                return;

            // Only a successful zero calibration shows a toast. Other result codes are silent.
            if (mZeroCalEnd_Received.getResultCode() == CalZeroType.Type_Yes) {
                // 提示： 校零成功
                int langType = ModuleConfig.get_langType(mContext);
                String str_tips = LangUtil_ut381a.getInstance().getWordStrByType(mContext, langType,
                        LangKey.SetZero_Success);
                ToastUtil.showShortMsg(mContext, mMainPanel.getRoot(), str_tips);
            }
        } else if (7 == msgType) {
            // Downloaded stored records arrive one per frame, with the record's number and the
            // total count. Each record is wrapped in a one-element list for the settings panel.
            StoredDataParser_Received msg_stored = new StoredDataParser_Received();
            boolean ret = msg_stored.parserData(msg_byte);
            if (!ret)
                return;
            final RecordBean mRecordBean = msg_stored.getRecordBean();
            final int totalCount = msg_stored.getTotalCount();
            final int number = msg_stored.getNumber();

            final List<RecordBean> datas = new ArrayList<RecordBean>();
            datas.add(mRecordBean);

            mMainPanel.getRoot().post(new Runnable() {
                @Override
                public void run() {
                    if (mMainPanel.mSettingMain != null) {
                        mMainPanel.mSettingMain.addData_Download(totalCount, number, datas);
                    }
                }
            });

        }

    }

    /***
     * 手动重置
     */
    public void handler_Reset_manu() {
        // Clears the local record without sending anything to the device, unlike handler_Reset.
        try {
            resetRecord();
            // 切换到采样模式
            ModuleConfig.setHoldStatus(mContext, HoldStatus.T_Normal);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /***
     * 手动保存
     */
    public void handler_saveClick_manu() {
        if (!checkNeedSave())
            return;

        mMainPanel.showProcessDialog(true);
        // The list is copied so the worker thread saves a fixed set while the UI thread may keep
        // adding readings to the shared list.
        final List<RecordBean> records = new ArrayList<>(mMainPanel.getData());
        new Thread(new Runnable() {
            @Override
            public void run() {
                final int deviceType = Config_DeviceType.DEV_TYPE;// 记录器的类型
                final boolean saveOk = SaveRecords(mContext, deviceType, records);

                mMainPanel.getRoot().post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // The dialog is closed before the result check, so a failed save also
                            // closes it, but shows no toast.
                            mMainPanel.showProcessDialog(false);
                            if (!saveOk) {
                                return;
                            }
                            // List.equals compares size and each pair of elements in order. The
                            // shared list is only cleared if no reading was added or removed
                            // during the save, so newer readings are not thrown away.
                            if (records.equals(mMainPanel.getData())) {
                                handler_Reset_manu();
                            }

                            int langType = ModuleConfig.get_langType(mContext);
                            String str_tips = LangUtil_ut381a.getInstance().getWordStrByType(mContext, langType,
                                    LangKey.Com_success);// 成功
                            ToastUtil.showShortMsg(mContext, mMainPanel.getRoot(), str_tips);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        }).start();

    }

    /***
     * 重置
     */
    public void handler_Reset() {
        // Like handler_Reset_manu, but also sends the save-state request to the device.
        try {
            resetRecord();
            // 送消息给设备
            RequestUtil.RecSaveParser_Set(mContext);
            // 切换到采样模式
            ModuleConfig.setHoldStatus(mContext, HoldStatus.T_Normal);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /***
     * PC记录仪：开始按钮事件
     */
    public void handler_StartClick() {

        // Data is cleared before the device is told to open, so a new recording always starts
        // empty.
        try {
            resetRecord();
            // 送消息给设备
            RequestUtil.RecParser_Set(mContext, RecStatus.T_open);
            // 切换到采样模式
            ModuleConfig.setHoldStatus(mContext, HoldStatus.T_Normal);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /***
     * PC记录仪：停止按钮事件
     */
    public void handler_onStopClick() {

        // Neither the data nor the record bar is touched, so callers set the bar themselves. The
        // pause state then makes live frames skip display and sampling until the hold status is
        // set back to normal.
        try {
            mMainPanel.mStatusBar.setTxt_status("");
            // 送消息给设备
            RequestUtil.RecParser_Set(mContext, RecStatus.T_close);
            // 切换到暂停状态
            ModuleConfig.setHoldStatus(mContext, HoldStatus.T_Pause);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /***
     * PC记录仪保存按钮事件
     */
    public void handler_saveClick() {
        // Same flow as handler_saveClick_manu, except that after a save matching the copy, the
        // reset also notifies the device through handler_Reset.
        if (!checkNeedSave())
            return;

        mMainPanel.showProcessDialog(true);
        final List<RecordBean> records = new ArrayList<>(mMainPanel.getData());
        new Thread(new Runnable() {
            @Override
            public void run() {
                final int deviceType = Config_DeviceType.DEV_TYPE;// 记录器的类型
                final boolean saveOk = SaveRecords(mContext, deviceType, records);

                mMainPanel.getRoot().post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            mMainPanel.showProcessDialog(false);
                            if (!saveOk) {
                                return;
                            }
                            if (records.equals(mMainPanel.getData())) {
                                handler_Reset();
                            }

                            int langType = ModuleConfig.get_langType(mContext);
                            String str_tips = LangUtil_ut381a.getInstance().getWordStrByType(mContext, langType,
                                    LangKey.Com_success);
                            ToastUtil.showShortMsg(mContext, mMainPanel.getRoot(), str_tips);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

            }
        }).start();
    }

    /***
     * 更新 参数
     *
     * @param time_diff_first
     */
    public void updateRecordStatus(long time_diff_first) {

        // Shows the time elapsed since the first record and clears the status text.
        String simpleDuration = TimeUtil.long2HH_mm_ss(time_diff_first);
        mMainPanel.mStatusBar.setTxt_record_time(simpleDuration);
        int langType = ModuleConfig.get_langType(mContext);
        String txt_status = "";
        mMainPanel.mStatusBar.setTxt_status(txt_status);
    }

    private void addToRecord(RecordBean recordBean) {
        try {
            // The reading is added to MainPanel's own list in place and the panel is then
            // notified. Everything in this class shares that one list.
            List<RecordBean> datas = mMainPanel.getData();
            datas.add(recordBean);
            mMainPanel.notifyDataSetChanged(datas);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 重置
    private void resetRecord() {
        try {
            List<RecordBean> datas = mMainPanel.getData();
            // Cleared in place, not replaced, so every holder of the shared list reference sees it
            // empty.
            datas.clear();
            mMainPanel.notifyDataSetChanged(datas);
            mMainPanel.mStatusBar.setTxt_status("");
            mMainPanel.mStatusBar.setTxt_record_time("");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs on a worker thread. Each save gets a new folder named from the device type, with one
     * JSON string per record, then an info entry. The measure and record params in that entry are
     * the ones in config at save time. Returns false if the folder cannot be created or any step
     * throws.
     */
    private static boolean SaveRecords(Context context, int deviceType, List<RecordBean> records) {
        try {
            String root_path = FileUtil_App.getModuleDir(context);

            String fold_Name = ReportHelper.genReportFoldName(deviceType);
            ReportTable mReportTable = new ReportTable(context, root_path);
            if (!mReportTable.newReportFolder(fold_Name))
                return false;
            Gson gson = new Gson();
            for (RecordBean recordBean : records) {
                String strRecordJson = gson.toJson(recordBean);
                mReportTable.saveData_raw(fold_Name, strRecordJson);
            }

            ReportInfo info = new ReportInfo();
            info.deviceType = deviceType;
            info.createTime = System.currentTimeMillis();

            info.mMeasureParam = ModuleConfig.get_MeasureParam(context);
            info.mRecordParam = ModuleConfig.get_RecordParam(context);
            String strInfoJson = gson.toJson(info);
            mReportTable.saveFoldInfo(fold_Name, strInfoJson);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    // 本地记录状态
    public boolean checkRecording_Local() {
        // Returns false when there is no record bar yet, and true only while the bar is in its
        // recording state.
        try {
            if (mMainPanel.mRecordActionBar == null) return false;
            return mMainPanel.mRecordActionBar.getCurBtnStatus() == RecordActionBar.Status_record_ing;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    // 检测是否需要保存
    private boolean checkNeedSave() {
        // True only when at least one reading is held. An exception counts as nothing to save.
        try {
            List<RecordBean> datas = mMainPanel.getData();
            return datas.size() > 0;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

    }

    public void disConnectDevice() {
        mMainPanel.showProcessDialog(true);

        // The disconnect request goes to the device first, then a 2 s pause before the Bluetooth
        // link closes. The finally block closes the dialog even if a step throws.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    RequestUtil.Disconnect(mContext);
                    Thread.sleep(2000);
                    BluetoothClient.getInstance().disConnectDevice();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    mMainPanel.showProcessDialog(false);
                }

            }
        }).start();
    }

}
