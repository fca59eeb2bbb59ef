/*
 * Routes binary frames from the meter by the unsigned type byte at index 4, hands each frame to
 * the parser for that type, and applies the result to the main panel's views, stored settings and
 * local recording state. Parsing runs on the calling thread, and view changes are posted to the
 * panel's root view. Live readings drive the alarm sound and vibration, the value display and,
 * while the record bar is in its recording state, the timed collection of samples. Panel-setting
 * frames compare the new Log_Mark and hold flags with the stored ones to start, stop, save or
 * reset a recording. The handler_ methods write the flags back through ModuleConfig and
 * RequestUtil, and saving writes a snapshot of the samples to a report folder on a worker thread.
 */
package com.mitezo.ienv.ut325f;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.mitezo.common.util.ByteUtil;
import com.mitezo.common.util.SoundPoolUtil;
import com.mitezo.common.util.TimeUtil;
import com.mitezo.common.util.ToastUtil;
import com.mitezo.common.util.VibratorUtil;
import com.mitezo.folder.ReportHelper;
import com.mitezo.folder.ReportTable;
import com.mitezo.ienv.ut325f.bean.ChannelSetParam;
import com.mitezo.ienv.ut325f.bean.EEDataFrame;
import com.mitezo.ienv.ut325f.bean.MeasureParam;
import com.mitezo.ienv.ut325f.bean.PanelSetParam;
import com.mitezo.ienv.ut325f.bean.RecordBean;
import com.mitezo.ienv.ut325f.bean.ReportInfo;
import com.mitezo.ienv.ut325f.bean.msg.EEPageType;
import com.mitezo.ienv.ut325f.bean.msg.PanelSetType;
import com.mitezo.ienv.ut325f.config.ModuleConfig;
import com.mitezo.ienv.ut325f.language.LangKey;
import com.mitezo.ienv.ut325f.language.LangUtil_ut325f;
import com.mitezo.ienv.ut325f.parser.ChannelSettingParser_Received;
import com.mitezo.ienv.ut325f.parser.DeviceInfoParser_Received;
import com.mitezo.ienv.ut325f.parser.EEDataProcess_Received;
import com.mitezo.ienv.ut325f.parser.LiveDataParser_Received;
import com.mitezo.ienv.ut325f.parser.PanelSettingParser_Received;
import com.mitezo.ienv.ut325f.parser.TranslateEndParser_Receive;
import com.mitezo.ienv.ut325f.parser.UsedCountParser_Receive;
import com.mitezo.ienv.ut325f.util.FileUtil_App;
import com.mitezo.ienv.ut325f.util.RequestUtil;
import com.mitezo.ienv.ut325f.home.RecordActionBar;

import java.util.ArrayList;
import java.util.List;

public class MainPanelCtr {

    /**
     * Owning panel; every view, the record list and the record bar are reached through it, and the
     * context and activity below are copied from it by init.
     */
    MainPanel mMainPanel;
    Context mContext;
    Activity mActivity;

    public MainPanelCtr(MainPanel mainPanel) {
        init(mainPanel);
    }

    /**
     * Can be called again to rebind this controller to another panel, refreshing the cached
     * context and activity.
     */
    public void init(MainPanel mainPanel) {
        mMainPanel = mainPanel;
        mContext = mMainPanel.getmContext();
        mActivity = mMainPanel.getmActivity();
    }

    /**
     * Null frames are ignored, and frames shorter than five bytes are logged and dropped because
     * index 4 holds the type. Types other than 0 to 7 and failed parses return silently.
     */
    public void handler_Msg(final byte[] data) {
        if (null == data) {
            return;
        }
        if (data.length < 5) {
            Log.e("xx", ">>>>>>>>Error handler_Msg:" + ByteUtil.bytesToHexString(data));
            return;
        }
        // Masking with 0xFF reads the byte as unsigned, so a raw byte of -1 gives 255 rather than
        // -1.
        int msgType = Integer.valueOf(data[4] & 0xFF);
        Log.w("xx", ">>>>>>>>msgType:" + msgType);
        if (1 == msgType) {
            // 实时采集数据
            LiveDataParser_Received receive = new LiveDataParser_Received();
            if (!receive.parserData(data)) {
                return;
            }
            final RecordBean recordBean = receive.getRecordBean();
            mMainPanel.getRoot().post(new Runnable() {
                @Override
                public void run() {
                    try {
                        MeasureParam measureParam = ModuleConfig.get_MeasureParam(mContext);
                        // Upper limits are checked first; if any channel is above its alarm_max,
                        // the max alarm fires and lower limits are not checked at all. For
                        // example, T1 above its max and T2 below its min gives only the max alarm.
                        // isMax is then reused as the flag for the lower-limit case.
                        if (measureParam.isWarmMode) {
                            boolean isMax = false;
                            if (recordBean.T1.value > measureParam.param_T1.alarm_max) {
                                isMax = true;
                            } else if (recordBean.T2.value > measureParam.param_T2.alarm_max) {
                                isMax = true;
                            } else if (recordBean.T3.value > measureParam.param_T3.alarm_max) {
                                isMax = true;
                            } else if (recordBean.T4.value > measureParam.param_T4.alarm_max) {
                                isMax = true;
                            }
                            if (isMax) {//有超过上限
                                SoundPoolUtil.getInstance().play(SoundPoolUtil.SID_WARM_MAX, 1);
                                VibratorUtil.vibrate(mContext, 500);
                            } else {
                                if (recordBean.T1.value < measureParam.param_T1.alarm_min) {
                                    isMax = true;
                                } else if (recordBean.T2.value < measureParam.param_T2.alarm_min) {
                                    isMax = true;
                                } else if (recordBean.T3.value < measureParam.param_T3.alarm_min) {
                                    isMax = true;
                                } else if (recordBean.T4.value < measureParam.param_T4.alarm_min) {
                                    isMax = true;
                                }
                                if (isMax) {// 有低于下限
                                    SoundPoolUtil.getInstance().play(SoundPoolUtil.SID_WARM_MIN, 1);
                                    VibratorUtil.vibrate(mContext, 500);
                                }
                            }
                        }
                        if (mMainPanel.mSettingMain != null) {
                            mMainPanel.mSettingMain.showMsg(recordBean);
                        }
                        mMainPanel.mCurrentValuePanel.showMsg(recordBean);
                        boolean need_record = false;
                        // Only while saving is pending (toSave) with unsaved samples is recording
                        // skipped. In that state with an empty list, or in any other state, the
                        // recording check below runs, and it passes only in the recording state.
                        if (mMainPanel.mRecordActionBar.getCurBtnStatus() == RecordActionBar.Status_record_toSave) {
                            // 正在保存数据
                            if (checkNeedSave()) {
                                // 数据还未保存
                                need_record = false;
                            } else {
                                need_record = true;
                            }
                        } else {
                            need_record = true;
                        }
                        if (need_record) {
                            if (checkRecording_Local()) {
                                long timeNow = System.currentTimeMillis();
                                // Both gaps are measured from the record detail's first and last
                                // record times, so the total duration and the sampling interval
                                // share one clock.
                                long duration = timeNow - mMainPanel.mRecordDetail.getRecordTime_first();
                                long timeGap_last = timeNow - mMainPanel.mRecordDetail.getRecordTime_last();
                                updateRecordStatus(duration);
                                // Once the configured duration is exceeded, this frame is not
                                // stored; recording stops and the bar moves to toSave so the
                                // collected samples can be saved.
                                if (duration > ModuleConfig.get_RecordParam(mMainPanel.getmContext()).mDuration) {
                                    handler_onStopClick();
                                    mMainPanel.mRecordActionBar.updateViewStatus(RecordActionBar.Status_record_toSave);
                                } else {
                                    long Interval = ModuleConfig.get_RecordParam(mMainPanel.getmContext()).mInterval;
                                    long delta = 0;
                                    // The tolerance lets a frame arriving slightly early still be
                                    // stored. An interval of 500 ms takes frames after 490 ms,
                                    // 1000 ms takes them after 800 ms, and 5000 ms takes them
                                    // after 4700 ms.
                                    if (Interval < 1000) {
                                        delta = 10;
                                    } else if (Interval < 2000) {
                                        delta = 200;
                                    } else {
                                        delta = 300;
                                    }
                                    if (timeGap_last >= (Interval - delta)) {
                                        addToRecord(recordBean);
                                    }
                                }
                            } else {
                                // Outside the recording state the status text is cleared on every
                                // live frame.
                                mMainPanel.mStatusBar.setTxt_status("");
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

        } else if (6 == msgType) {
            // 操作面板，设置参数变化
            // 解析消息
            PanelSettingParser_Received receive_Set = new PanelSettingParser_Received();
            if (!receive_Set.parserData(data)) {
                return;
            }
            final PanelSetParam param = receive_Set.getParamBean();
            mMainPanel.getRoot().post(new Runnable() {
                @Override
                public void run() {
                    // The mode, hold, battery, USB and diff indicators are refreshed on every
                    // settings frame, before any startup or change check.
                    mMainPanel.mOrderBar.setChecked_Mode(param.MaxMin_Mark);
                    mMainPanel.mStatusBar.setHoldStatus(param.hold_Mark);
                    mMainPanel.mStatusBar.setIcon_battery(param.BATT_Status);
                    mMainPanel.mStatusBar.setUsbMode(param.UsbConnected);
                    mMainPanel.mOrderBar.setChecked_Diff(param.Diff_Mark);
                    // The previous settings must be read before the new ones are stored, since the
                    // branches below act only on differences between them.
                    PanelSetParam param_last = ModuleConfig.get_PanelSetParam(mContext);
                    ModuleConfig.set_PanelSetParam(mContext, param);
                    // During the first 2000 ms after the panel's initTime, settings are stored and
                    // shown but never start, stop, save or reset a recording.
                    if (System.currentTimeMillis() - mMainPanel.initTime <= 2000) {
                        return;
                    }
                    Log.d("xxx", ">>>>>>>>>>param_last.Log_Mark:" + param_last.Log_Mark + "?=" + param.Log_Mark);
                    // With Log_Mark turned On, an idle bar starts recording, a bar awaiting save
                    // triggers the save, and a bar already recording is reset, discarding its
                    // samples.
                    if (param_last.Log_Mark != param.Log_Mark) {
                        // Log_Mark发生变化
                        if (PanelSetType.LogMark.On == param.Log_Mark) {
                            if (mMainPanel.mRecordActionBar.getCurBtnStatus() == RecordActionBar.Status_record_init) {
                                mMainPanel.mRecordActionBar.updateViewStatus(RecordActionBar.Status_record_ing);
                                handler_StartClick();
                            } else if (mMainPanel.mRecordActionBar.getCurBtnStatus() == RecordActionBar.Status_record_toSave) {
                                mMainPanel.mRecordActionBar.updateViewStatus(RecordActionBar.Status_record_init);
                                handler_saveClick();
                            } else {
                                mMainPanel.mRecordActionBar.updateViewStatus(RecordActionBar.Status_record_init);
                                handler_Reset();
                            }
                        } else if (PanelSetType.LogMark.Off == param.Log_Mark) {
                            // With Log_Mark turned Off during recording, the stop only happens
                            // once more than 3000 ms have passed since the first record. An Off
                            // that comes 2 s in is ignored and recording continues.
                            if (checkRecording_Local()) {
                                // 本地正在记录，则 结束记录
                                // 如果 在开启设备后，3s后才更改为状态为关闭状态
                                long timeNow = System.currentTimeMillis();
                                long duration = timeNow - mMainPanel.mRecordDetail.getRecordTime_first();
                                long timeGap_last = timeNow - mMainPanel.mRecordDetail.getRecordTime_last();
                                if (duration > 3000) {
                                    mMainPanel.mRecordActionBar.updateViewStatus(RecordActionBar.Status_record_toSave);
                                    handler_onStopClick();
                                }
                            } else if (mMainPanel.mRecordActionBar.getCurBtnStatus() == RecordActionBar.Status_record_toSave) {
                                mMainPanel.mRecordActionBar.updateViewStatus(RecordActionBar.Status_record_init);
                                handler_saveClick();
                            } else {
                                mMainPanel.mRecordActionBar.updateViewStatus(RecordActionBar.Status_record_init);
                                handler_Reset();
                            }
                        }
                    } else {
                        // Log_Mark未发生变化
                        if (param_last.hold_Mark != param.hold_Mark) {
                            if (checkRecording_Local()
                                    || mMainPanel.mRecordActionBar.getCurBtnStatus() == RecordActionBar.Status_record_toSave) {
                                // 还在记录，却遇到Hold操作
                                // 停止记录
                                mMainPanel.mRecordActionBar.updateViewStatus(RecordActionBar.Status_record_init);
                                handler_Reset();
                            }
                        }
                    }
                }
            });
        } else if (7 == msgType) {
            ChannelSettingParser_Received receive_ch = new ChannelSettingParser_Received();
            if (!receive_ch.parserData(data)) {
                return;
            }
            final ChannelSetParam param = receive_ch.getParamBean();
            // The channel settings are stored before the post. Extended mode shows whenever any
            // channel's offset is non-zero.
            ModuleConfig.set_ChannelSetParam(mContext, param);
            mMainPanel.getRoot().post(new Runnable() {
                @Override
                public void run() {
                    if (param.Ch1_offset == 0 && param.Ch2_offset == 0
                            && param.Ch3_offset == 0 && param.Ch4_offset == 0) {
                        mMainPanel.mStatusBar.setExtMode(false);
                    } else {
                        mMainPanel.mStatusBar.setExtMode(true);
                    }
                }
            });
        } else if (5 == msgType) {
            // Kept final because the posted task reads the parsed count from it later; the count
            // is dropped if the settings view is not open.
            final UsedCountParser_Receive parser_receive = new UsedCountParser_Receive();
            if (!parser_receive.parserData(data)) {
                return;
            }
            mMainPanel.getRoot().post(new Runnable() {
                @Override
                public void run() {
                    if (mMainPanel.mSettingMain != null) {
                        mMainPanel.mSettingMain.setUsedCount(parser_receive.getUseCount());
                    }
                }
            });
        } else if (4 == msgType) {
            final TranslateEndParser_Receive parser_receive = new TranslateEndParser_Receive();
            if (!parser_receive.parserData(data)) {
                return;
            }
            mMainPanel.getRoot().post(new Runnable() {
                @Override
                public void run() {
                    if (mMainPanel.mSettingMain != null) {
                        mMainPanel.mSettingMain.setTranslateEnd();
                    }
                }
            });
        } else if (0 == msgType) {
            // Device info is stored directly on the calling thread, with no view update.
            DeviceInfoParser_Received parser_Received = new DeviceInfoParser_Received();
            if (!parser_Received.parserData(data)) {
                return;
            }
            ModuleConfig.set_DeviceInfo(mContext, parser_Received.getData());
        } else if (2 == msgType) {
            // 下载数据
            EEDataFrame df = new EEDataFrame();
            df.data = data;
            final List<EEDataFrame> list = new ArrayList<>();
            list.add(df);
            mMainPanel.getRoot().post(new Runnable() {
                @Override
                public void run() {
                    if (mMainPanel.mSettingMain != null) {
                        mMainPanel.mSettingMain.addData_Download(list);
                    }
                }
            });
        } else if (3 == msgType) {
            // 发送数据 校验信息
            EEDataProcess_Received parser_received = new EEDataProcess_Received();
            // The parsed list is fetched before the success check, but element 2 is read only
            // after a successful parse.
            boolean act = parser_received.parserData(data);
            List<Integer> processData = parser_received.getData();
            if (!act) {
                return;
            }
            int Current_EEBytePos = processData.get(2);
            int Current_EEPage = EEPageType.Type_end;
        }
    }

    /**
     * 重置记录状态
     */
    public void handler_Reset() {
        // Clears the status text and the sample list, sets Log_Mark Off and hold to normal, then
        // stores the settings and passes them to RequestUtil. Exceptions are printed and
        // swallowed, so a partial reset is possible.
        try {
            mMainPanel.mStatusBar.setTxt_status("");
            resetRecord();
            // 设置Log_Mark 为Off
            PanelSetParam param = ModuleConfig.get_PanelSetParam(mContext);
            param.Log_Mark = PanelSetType.LogMark.Off;
            param.hold_Mark = PanelSetType.Hold.T_Normal;
            ModuleConfig.set_PanelSetParam(mContext, param);
            RequestUtil.PanelSettingParser_SendSet(mContext);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 点击开始记录
     */
    public void handler_StartClick() {
        try {
            // Earlier samples are cleared before Log_Mark goes On, so a new recording never mixes
            // with an old one.
            resetRecord();
            // 设置Log_Mark 为On
            PanelSetParam param = ModuleConfig.get_PanelSetParam(mContext);
            param.Log_Mark = PanelSetType.LogMark.On;
            ModuleConfig.set_PanelSetParam(mContext, param);
            RequestUtil.PanelSettingParser_SendSet(mContext);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 点击结束记录
     */
    public void handler_onStopClick() {
        // Unlike handler_Reset, the sample list is left intact, so the stopped recording can still
        // be saved.
        try {
            mMainPanel.mStatusBar.setTxt_status("");
            // 设置Log_Mark 为Off
            PanelSetParam param = ModuleConfig.get_PanelSetParam(mContext);
            param.Log_Mark = PanelSetType.LogMark.Off;
            ModuleConfig.set_PanelSetParam(mContext, param);
            RequestUtil.PanelSettingParser_SendSet(mContext);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 保存数据
     */
    public void handler_saveClick() {
        // With no samples there is nothing to save, and the method returns before showing the
        // progress dialog.
        boolean act = checkNeedSave();
        if (!act) {
            return;
        }
        mMainPanel.showProcessDialog(true);
        // The samples are copied into a new list so the worker thread writes a fixed set while the
        // UI thread may still add to or clear the live list.
        final List<RecordBean> records = new ArrayList<>(mMainPanel.mRecordDetail.getData());

        // 执行保存
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean saved = true;
                try {
                    // SaveRecords rethrows every failure as a RuntimeException, which this catch
                    // turns into a failed-save flag.
                    SaveRecords(mContext, mMainPanel.deviceType, records);
                } catch (Exception e) {
                    e.printStackTrace();
                    saved = false;
                }
                final boolean saveOk = saved;
                mMainPanel.getRoot().post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            mMainPanel.showProcessDialog(false);
                            // On failure the dialog closes but no toast is shown and the samples
                            // stay in place for another try.
                            if (!saveOk) {
                                return;
                            }
                            // 更新显示
                            if (records.equals(mMainPanel.mRecordDetail.getData())) {
                                handler_Reset();
                            }
                            int lang = ModuleConfig.get_langType(mContext);
                            ToastUtil.showShortMsg(mContext, mMainPanel.getRoot(),
                                    LangUtil_ut325f.getInstance().getWordStrByType(mContext, lang, LangKey.Com_success));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * 更新记录数据状态
     *
     * @param Duration
     */
    public void updateRecordStatus(long Duration) {
        // Shows the elapsed recording time as a TimeUtil HH_mm_ss string of the millisecond
        // duration and clears the status text.
        String time_str = TimeUtil.long2HH_mm_ss(Duration);
        mMainPanel.mStatusBar.setTxt_record_time(time_str);
        int lang = ModuleConfig.get_langType(mContext);
        mMainPanel.mStatusBar.setTxt_status("");
    }

    /**
     * 增加记录
     *
     * @param recordBean
     */
    private void addToRecord(RecordBean recordBean) {
        try {
            // Appends to the same list the save and reset code use, then refreshes the record view
            // with it.
            mMainPanel.mRecordDetail.getData().add(recordBean);
            mMainPanel.mRecordDetail.notifyDataSetChanged(mMainPanel.mRecordDetail.getData());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 重置记录
     */
    private void resetRecord() {
        try {
            // The list is cleared in place rather than replaced, so every holder of the list
            // returned by getData sees it empty.
            mMainPanel.mRecordDetail.getData().clear();
            mMainPanel.mRecordDetail.notifyDataSetChanged(mMainPanel.mRecordDetail.getData());
            mMainPanel.mStatusBar.setTxt_status("");
            mMainPanel.mStatusBar.setTxt_record_time("");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 记录数据保存
     *
     * @param context
     * @param deviceType
     * @param records
     */
    private static void SaveRecords(Context context, int deviceType, List<RecordBean> records) {
        // Creates a new report folder named by ReportHelper for the device type, then writes each
        // sample as one raw JSON entry in list order. Any failure, including an uncreated folder,
        // is rethrown to the caller.
        try {
            String moduleDir = FileUtil_App.getModuleDir(context);
            String reportFolderName = ReportHelper.genReportFoldName(deviceType);
            ReportTable reportTable = new ReportTable(context, moduleDir);
            boolean res = reportTable.newReportFolder(reportFolderName);
            if (!res) {
                throw new IllegalStateException("report folder not created");
            }
            Gson gson = new Gson();
            for (RecordBean bean : records) {
                String json = gson.toJson(bean);
                reportTable.saveData_raw(reportFolderName, json);
            }
            // 记录文件夹信息
            ReportInfo reportInfo = new ReportInfo();
            reportInfo.deviceType = deviceType;
            reportInfo.createTime = System.currentTimeMillis();
            reportInfo.mMeasureParam = ModuleConfig.get_MeasureParam(context);
            reportInfo.mRecordParam = ModuleConfig.get_RecordParam(context);
            reportTable.saveFoldInfo(reportFolderName, gson.toJson(reportInfo));
        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
    }

    /**
     * 检测是否处于本地记录状态
     * @return
     */
    public boolean checkRecording_Local() {
        // True only when the record bar exists and is in the recording state; a missing bar or any
        // exception gives false.
        try {
            if (mMainPanel.mRecordActionBar != null) {
                if (mMainPanel.mRecordActionBar.getCurBtnStatus() == RecordActionBar.Status_record_ing) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 检测记录数据是否需要保存
     * @return
     */
    private boolean checkNeedSave() {
        // True when the live sample list is non-empty; an exception, for example from a missing
        // record detail, counts as nothing to save.
        try {
            if (mMainPanel.mRecordDetail.getData().size() > 0) {
                return true;
            }
            return false;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

}
