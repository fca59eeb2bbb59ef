/*
 * Turns each live data packet from the left or right pressure module into a running sample, and
 * from those samples it shows live values, records a time series, sounds alarms and saves reports.
 * handLiveData parses the packet, converts pressure to a saturation temperature for the chosen
 * refrigerant, and merges the result into recordBean_temp, which keeps the latest values of both
 * sides. It then enforces or tracks each module's pressure type, remaps the sample into a save
 * bean, and appends it to listData at the configured interval while the record action bar is
 * recording. The save, start and reset handlers act on listData. Saving writes one JSON entry per
 * sample, plus a folder-info entry, on a background thread. All list changes and view updates are
 * posted to the root view.
 */
package com.mitezo.ut336p.home.handle;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.mitezo.common.bean.DeviceType;
import com.mitezo.common.util.SoundPoolUtil;
import com.mitezo.common.util.TimeUtil;
import com.mitezo.common.util.VibratorUtil;
import com.mitezo.folder.ReportHelper;
import com.mitezo.folder.ReportTable;
import com.mitezo.folder.bean.FolderObj;
import com.mitezo.ut336p.bean.DeviceInfo;
import com.mitezo.ut336p.bean.HotValueEffectMark;
import com.mitezo.ut336p.bean.MeasureParam;
import com.mitezo.ut336p.bean.PlateMode;
import com.mitezo.ut336p.bean.PressureType;
import com.mitezo.ut336p.bean.RecordBean;
import com.mitezo.ut336p.bean.RefrigerantBean;
import com.mitezo.ut336p.bean.ReportInfo;
import com.mitezo.ut336p.bluetooth.BluetoothClient_ConnectExt;
import com.mitezo.ut336p.bluetooth.BluetoothDeviceExt;
import com.mitezo.ut336p.config.Config_DeviceType;
import com.mitezo.ut336p.config.ModuleConfig;
import com.mitezo.ut336p.config.MyConstant;
import com.mitezo.ut336p.home.HomePanel;
import com.mitezo.ut336p.home.HomeView;
import com.mitezo.ut336p.request.RequestHelper_Ext;
import com.mitezo.ut336p.request.parser.LiveDataParser_Received;
import com.mitezo.ut336p.util.FileUtil_App;
import com.mitezo.ut336p.util.FileUtil_Refrigerant;
import com.mitezo.ut336p.util.TmpCalculator;
import com.mitezo.ut336p.util.UnitUtil_Press;
import com.mitezo.ut336p.home.RecordActionBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 处理实时数据
 */
public class Handler_LiveData {
    /**
     * Context, views and panel are copied from the HomePanel in init, and calling init again
     * rebinds them to another panel.
     */
    Activity mActivity;
    Context mContext;
    HomeView mHomeView;
    HomePanel mHomePanel;

    public Handler_LiveData(HomePanel mHomePanel){
        init(mHomePanel);
    }

    /**
     * Called by the constructor; the HomePanel must already have its context, activity and home
     * view set, because they are read here.
     */
    public void init(HomePanel mHomePanel){
        this.mHomePanel = mHomePanel;
        this.mContext = mHomePanel.getmContext();
        this.mActivity = mHomePanel.getmActivity();
        this.mHomeView = mHomePanel.getHomeView();
    }

    /****==============设置模块工作标记==========*/
    public void setOnWorkMark(int client,boolean isOnWork){
        MeasureParam mMeasureParam = ModuleConfig.getConfigBean(mContext).mMeasureParam;
        if(client == RequestHelper_Ext.Client_LeftP){
            recordBean_temp.onWork_left = isOnWork;
            mMeasureParam.onWork_left = isOnWork;
        }else if(client == RequestHelper_Ext.Client_RightP){
            recordBean_temp.onWork_right = isOnWork;
            mMeasureParam.onWork_right = isOnWork;
        }
    }

    /**
     * Runs once per received packet from either client, with client telling which side sent it. A
     * packet that fails parsing, or a refrigerant id with no bean, ends processing before any
     * state changes. Any exception in the rest is caught and printed, so a bad packet only drops
     * that sample.
     */
    public void handLiveData(byte[] data,int client) {
        try{
            LiveDataParser_Received liveDataParser_received = new LiveDataParser_Received();
            if(!liveDataParser_received.parserData(data))return;
            RefrigerantBean refrigerantBean = FileUtil_Refrigerant.getRefrigerantBean(ModuleConfig.getConfigBean(mContext).mMeasureParam.refTypeId);
            if (refrigerantBean == null) return;
            int hotEffectMark = liveDataParser_received.getHotEffectMark();
            int pressType = liveDataParser_received.getPressMode();
            float pressValue = liveDataParser_received.getPressValue();
            float pressHotValue = liveDataParser_received.getHotValue();
            // The pressure is passed through UnitUtil_Press.Change_bar2kPa before the refrigerant
            // lookup, because TmpCalculator receives the converted value.
            float tmpP_U = (float) UnitUtil_Press.Change_bar2kPa(pressValue);
            float pressTempValue = 0f;
            try {
                // High-pressure readings use the dew mark and all others the bubble mark. If the
                // calculation throws, pressTempValue stays 0 and the difference below falls back
                // to the raw hot value, or to its negation on the high side.
                int bubble_dew_mark = pressType == PressureType.T_Height ? Config_DeviceType.DewMark_HP : Config_DeviceType.BubbleMark_LP;
                pressTempValue = TmpCalculator.press_to_tmp_all(tmpP_U, refrigerantBean, bubble_dew_mark);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Sign depends on side: low side is hot minus saturation temperature, high side is
            // saturation temperature minus hot. Example: low side with hot 12.0 and saturation 5.0
            // gives 7.0; high side with saturation 40.0 and hot 35.0 gives 5.0.
            float overHot = pressHotValue - pressTempValue;
            if (pressType == PressureType.T_Height) {
                overHot = pressTempValue - pressHotValue;
            }

            BluetoothClient_ConnectExt clientL = RequestHelper_Ext.getInstance().getBluetoothClient_LeftP();
            BluetoothClient_ConnectExt clientR = RequestHelper_Ext.getInstance().getBluetoothClient_RightP();
            // Any client id other than Client_LeftP is treated as the right module. Only the
            // sending side's fields in recordBean_temp are overwritten, so the other side keeps
            // its last values.
            if (client == RequestHelper_Ext.Client_LeftP) {
                // Mirrors the reported type and pressure onto the connected device object, which
                // genDeviceInfo later reads as pressType when a report is saved.
                if (clientL != null && clientL.getDeviceExt() != null) {
                    clientL.getDeviceExt().pressType = pressType;
                    clientL.getDeviceExt().pressValue = pressValue;
                }
                recordBean_temp.hotEffectMark_left = hotEffectMark;
                recordBean_temp.pressType_left = pressType;
                recordBean_temp.press_left = pressValue;
                recordBean_temp.pressHot_left = pressHotValue;
                recordBean_temp.evaHot_left = pressTempValue;
                recordBean_temp.overHot_left = overHot;
                // When the hot value is not marked valid, only the hot value and the difference
                // are zeroed; the pressure and saturation temperature are still kept.
                if (hotEffectMark != HotValueEffectMark.T_OK) {
                    recordBean_temp.overHot_left = 0;
                    recordBean_temp.pressHot_left = 0;
                }
            } else {
                if (clientR != null && clientR.getDeviceExt() != null) {
                    clientR.getDeviceExt().pressType = pressType;
                    clientR.getDeviceExt().pressValue = pressValue;
                }
                recordBean_temp.hotEffectMark_right = hotEffectMark;
                recordBean_temp.pressType_right = pressType;
                recordBean_temp.press_right = pressValue;
                recordBean_temp.pressHot_right = pressHotValue;
                recordBean_temp.evaHot_right = pressTempValue;
                recordBean_temp.overHot_right = overHot;
                if (hotEffectMark != HotValueEffectMark.T_OK) {
                    recordBean_temp.overHot_right = 0;
                    recordBean_temp.pressHot_right = 0;
                }
            }

            // After a type change is requested or detected, packets in the next 3000 ms still
            // refresh recordBean_temp, but they skip display, recording and alarms while the
            // module settles.
            if(System.currentTimeMillis() - lastTime_ModeChange < 3000)return;

            int plateMode = ModuleConfig.getConfigBean(mContext).mMeasureParam.plateMode;
            int leftPressType = recordBean_temp.pressType_left;
            int rightPressType = recordBean_temp.pressType_right;
            boolean existLeft = clientL != null && clientL.getDeviceExt() != null && clientL.isConnect();
            boolean existRight = clientR != null && clientR.getDeviceExt() != null && clientR.isConnect();
            // In double plate mode with both modules connected, the left is required to be low
            // pressure and the right high. Only one side is corrected per packet. Each correction
            // sends a command, resets the view and restarts the 3 s hold, so a second mismatch is
            // handled on a later packet.
            if (plateMode == PlateMode.T_Double) {
                if (existLeft && existRight) {
                    if(leftPressType != PressureType.T_Low){
                        Log.w("xx", ">>>>>>>>>PressTypeChange T_Double Left:" + leftPressType);
                        new Handler_Com(RequestHelper_Ext.Client_LeftP).setPressType(PressureType.T_Low);
                        mHomeView.resetByPressTypeChange();
                        lastTime_ModeChange = System.currentTimeMillis();
                        return;
                    }else if(rightPressType != PressureType.T_Height){
                        Log.w("xx", ">>>>>>>>>PressTypeChange T_Double Right:" + rightPressType);
                        new Handler_Com(RequestHelper_Ext.Client_RightP).setPressType(PressureType.T_Height);
                        mHomeView.resetByPressTypeChange();
                        lastTime_ModeChange = System.currentTimeMillis();
                        return;
                    }
                }
            } else {
                if (existLeft) {
                    if (lastPressType_left != leftPressType) {
                        mHomeView.resetByPressTypeChange();
                        lastTime_ModeChange = System.currentTimeMillis();
                        lastPressType_left = leftPressType;
                        return;
                    }
                } else if (existRight) {
                    if (lastPressType_right != rightPressType) {
                        mHomeView.resetByPressTypeChange();
                        lastTime_ModeChange = System.currentTimeMillis();
                        lastPressType_right = rightPressType;
                        return;
                    }
                }
            }
            // Stamped only after the settle checks pass, so this time is the one the recording
            // interval and elapsed time are measured from.
            recordBean_temp.createTime = System.currentTimeMillis();
            // The view, the config types, the recording and the alarms all use the remapped bean,
            // not recordBean_temp, so in double mode the left slot always means low pressure.
            RecordBean saveToRecordBean = genSaveBean(recordBean_temp);
            ModuleConfig.getConfigBean(mContext).mMeasureParam.leftPressType = saveToRecordBean.pressType_left;
            ModuleConfig.getConfigBean(mContext).mMeasureParam.rightPressType = saveToRecordBean.pressType_right;
            // The live panel is redrawn at most about once per 100 ms; packets in between still go
            // on to recording.
            if (System.currentTimeMillis() - lastTime_liveRefresh > 100) {
                lastTime_liveRefresh = System.currentTimeMillis();
                mHomeView.showLiveData_PressPanel(saveToRecordBean);
            }
            //-------------------based on Record Action view status---------------
            if (!checkRecording_Local()) return;
            long updateTime = System.currentTimeMillis();
            // With an empty list, the first time falls back to now and the last time to 0. The
            // elapsed display then reads 0 and the interval check always passes, so the first
            // sample after start is recorded at once.
            long updateTime_dur_first = updateTime - getRecordTime_first();
            long updateTime_dur_last = updateTime - getRecordTime_last();
            updateRecordTime(updateTime_dur_first);
            // Once StoreCount_Total samples are stored, recording stops adding. The action bar
            // switches to the to-save status and this packet is not recorded.
            if (listData.size() >= Config_DeviceType.StoreCount_Total) {
                handler_onStopClick();
                mHomeView.mRecordActionBar.updateViewStatus(RecordActionBar.Status_record_toSave);
                return;
            }
            long intervalTime = ModuleConfig.getConfigBean(mContext).mRecordParam.mInterval;
            //--------------每次倒退10-300ms,防止间隔太久-------
            long _complement_tmp = (long) (intervalTime < 1000 ? 10 : (intervalTime < 2000 ? 200 : 300));
            if (updateTime_dur_last < (intervalTime - _complement_tmp)) return;
            // Reaching this point means the sample was just added to the record; the add itself is
            // posted to the view thread.
            addToRecord(saveToRecordBean);
            //-----------是否发警告信息---------------
            MeasureParam mMeasureParam = ModuleConfig.getConfigBean(mContext).mMeasureParam;
            // Alarms are checked only on samples that were just recorded, not on every packet.
            // Left uses the _L thresholds (the _H ones for a high-pressure single plate) and right
            // the _H ones, applied to the remapped save bean. A high breach is checked first, and a
            // low alert is raised only when no high limit is exceeded; either pressure or
            // temperature can trigger it.
            if (mMeasureParam.isWarmMode) {
                if (saveToRecordBean.onWork_left) {//左模块
                    boolean isHigh = saveToRecordBean.pressType_left == PressureType.T_Height;
                    float mAlarmHigh_press = isHigh ? mMeasureParam.param_press_H.alarm_max : mMeasureParam.param_press_L.alarm_max;
                    float mAlarmLow_press = isHigh ? mMeasureParam.param_press_H.alarm_min : mMeasureParam.param_press_L.alarm_min;
                    float mAlarmHigh_hot = isHigh ? mMeasureParam.param_hot_H.alarm_max : mMeasureParam.param_hot_L.alarm_max;
                    float mAlarmLow_hot = isHigh ? mMeasureParam.param_hot_H.alarm_min : mMeasureParam.param_hot_L.alarm_min;
                    float mValue_press = saveToRecordBean.press_left;
                    float mValue_hot = saveToRecordBean.pressHot_left;
                    Log.d("xx", ">>>>>>>>>>>alarm check left:" + mAlarmHigh_press + "," + mAlarmLow_press + "," + mAlarmHigh_hot + "," + mAlarmLow_hot);
                    if (mValue_press > mAlarmHigh_press || mValue_hot > mAlarmHigh_hot) {
                        if (mMeasureParam.isWarmMode_sound) {
                            SoundPoolUtil.getInstance().play(SoundPoolUtil.SID_WARM_MAX, 1);
                        }
                        if (mMeasureParam.isWarmMode_vibrate) {
                            VibratorUtil.vibrate(mContext, 500);
                        }
                    } else if (mValue_press < mAlarmLow_press || mValue_hot < mAlarmLow_hot) {
                        if (mMeasureParam.isWarmMode_sound) {
                            SoundPoolUtil.getInstance().play(SoundPoolUtil.SID_WARM_MIN, 1);
                        }
                        if (mMeasureParam.isWarmMode_vibrate) {
                            VibratorUtil.vibrate(mContext, 500);
                        }
                    }
                }
                if (saveToRecordBean.onWork_right) {//右模块
                    float mAlarmHigh_press = mMeasureParam.param_press_H.alarm_max;
                    float mAlarmLow_press = mMeasureParam.param_press_H.alarm_min;
                    float mAlarmHigh_hot = mMeasureParam.param_hot_H.alarm_max;
                    float mAlarmLow_hot = mMeasureParam.param_hot_H.alarm_min;
                    float mValue_press = saveToRecordBean.press_right;
                    float mValue_hot = saveToRecordBean.pressHot_right;
                    Log.d("xx", ">>>>>>>>>>>alarm check right:" + mAlarmHigh_press + "," + mAlarmLow_press + "," + mAlarmHigh_hot + "," + mAlarmLow_hot);
                    if (mValue_press > mAlarmHigh_press || mValue_hot > mAlarmHigh_hot) {
                        if (mMeasureParam.isWarmMode_sound) {
                            SoundPoolUtil.getInstance().play(SoundPoolUtil.SID_WARM_MAX, 1);
                        }
                        if (mMeasureParam.isWarmMode_vibrate) {
                            VibratorUtil.vibrate(mContext, 500);
                        }

                    } else if (mValue_press < mAlarmLow_press || mValue_hot < mAlarmLow_hot) {
                        if (mMeasureParam.isWarmMode_sound) {
                            SoundPoolUtil.getInstance().play(SoundPoolUtil.SID_WARM_MIN, 1);
                        }
                        if (mMeasureParam.isWarmMode_vibrate) {
                            VibratorUtil.vibrate(mContext, 500);
                        }
                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Recording counts as active only while the action bar exists and reports Status_record_ing; a
     * missing bar or any exception means not recording.
     */
    private boolean checkRecording_Local(){
        try {
            if(mHomeView.mRecordActionBar != null && mHomeView.mRecordActionBar.getCurBtnStatus() == RecordActionBar.Status_record_ing)return true;
        }catch (Exception e){
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Returns 0 for an empty list, which makes the interval check in handLiveData pass at once.
     */
    private long getRecordTime_last(){
        try {
            if(listData.size() > 0){
                return listData.get(listData.size() - 1).createTime;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return 0;
    }
    /**
     * Returns the current time for an empty list, so the displayed elapsed time starts at zero.
     */
    private long getRecordTime_first(){
        try {
            if(listData.size() > 0){
                return listData.get(0).createTime;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return System.currentTimeMillis();
    }

    //获取真实的时间差
    private long getRecordTime_Real(){
        try {
            long lastTime = listData.get(listData.size() - 1).createTime;
            long firstTime = listData.get(0).createTime;
            return (lastTime - firstTime);
        }catch (Exception e){
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Recorded samples in order of arrival. It is changed only inside Runnables posted to the root
     * view, while handLiveData and checkNeedSave read its size on the calling thread.
     */
    List<RecordBean> listData = new ArrayList<>();
    /**
     * Holds the latest merged values of both modules across packets; each packet overwrites only
     * its own side, and setOnWorkMark sets the working flags.
     */
    RecordBean recordBean_temp = new RecordBean();
    /**
     * The list add and adapter refresh are posted to the view thread; the same bean is stored that
     * the live panel was given.
     */
    private void addToRecord(RecordBean recordBean){
        mHomeView.getRoot().post(new Runnable() {
            @Override
            public void run() {
                try {
                    listData.add(recordBean);
                    mHomeView.notifyDataSetChanged(listData);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }
    /**
     * Formats the elapsed milliseconds through TimeUtil.long2HH_mm_ss on the view thread; for
     * example, 3,725,000 ms is one hour, two minutes and five seconds.
     */
    private void updateRecordTime(long durTime){
        mHomeView.getRoot().post(new Runnable() {
            @Override
            public void run() {
                String timeText = TimeUtil.long2HH_mm_ss(durTime);
                mHomeView.updateRecordTime(timeText);
            }
        });
    }

    /**
     * Clearing is posted, so a sample posted earlier by addToRecord still lands before the clear,
     * and one posted later lands after it.
     */
    private void resetRecord(){
        mHomePanel.getRoot().post(new Runnable() {
            @Override
            public void run() {
                try {
                    listData.clear();
                    mHomeView.notifyDataSetChanged(listData);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }
    //----------RecordActionBar crl-------------------
    public void handler_ResetClick(){
        try {
            resetRecord();
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Timestamps in epoch milliseconds that throttle the live refresh and the settle hold after a
     * type change. The last-seen types are used only in single plate mode.
     */
    long lastTime_liveRefresh = 0;
    long lastTime_ModeChange = 0;
    int lastPressType_left = PressureType.T_Low;
    int lastPressType_right = PressureType.T_Height;
    public void handler_StartClick(){
        try {
            resetRecord();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void handler_onStopClick() {
    }

    /**
     * Does nothing when no samples are stored. Otherwise it shows the progress dialog until the
     * background save reports back.
     */
    public void handler_saveClick(){
        if(!checkNeedSave())return;
        // The device type is fixed here, and it sets both the report folder name and the saved
        // ReportInfo.deviceType.
        final int mCurDeviceType = DeviceType.DEV_TYPE_UT336P;
        mHomePanel.showProgressDialog(true);
        // Writing files runs off the UI thread. The dialog is closed, the list cleared (only when
        // saved) and the rename view opened back on the UI thread. curFolderObj is null when
        // saving failed.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Passes the live listData itself, so the loop in SaveRecords walks the same list
                // the view thread appends to.
                FolderObj curFolderObj = SaveRecords(mContext,mCurDeviceType,listData);
                mHomePanel.getRoot().post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            mHomePanel.showProgressDialog(false);
                            if(curFolderObj == null)return;
                            // Clearing runs only after a successful save, so a failed save keeps
                            // the samples for another try.
                            handler_ResetClick();
                            mHomePanel.openRenameView(curFolderObj);
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * True only for a non-empty list; an exception counts as nothing to save.
     */
    private boolean checkNeedSave(){
        try {
            if(listData.size() > 0)return true;
        }catch (Exception e){
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Returns null when the folder cannot be created or any step throws; otherwise it returns the
     * folder object that the rename view opens. Each sample is written as its own Gson JSON entry
     * before the folder info.
     */
    private FolderObj SaveRecords(Context context,int modeType, List<RecordBean> listData){
        try {
            String appFilePath = FileUtil_App.getModuleDir(context);
            String foldName = ReportHelper.genReportFoldName(modeType);

            ReportTable mReportTable = new ReportTable(context, appFilePath);
            if(!mReportTable.newReportFolder(foldName))return null;
            Gson mGson = new Gson();

            for (RecordBean recordBean : listData) {
                String jsonData = mGson.toJson(recordBean);
                mReportTable.saveData_raw(foldName, jsonData);
            }
            //---------save fold Info----------
            ReportInfo mReportInfo = new ReportInfo();
            mReportInfo.deviceType = modeType;
            mReportInfo.createTime = System.currentTimeMillis();
            // Saves a remapped copy of the current measure settings, so in double mode the report
            // always states left low and right high.
            mReportInfo.mMeasureParam = genSaveMeasureParam(ModuleConfig.getConfigBean(mContext).mMeasureParam);
            mReportInfo.mRecordParam = ModuleConfig.getConfigBean(mContext).mRecordParam;
            mReportInfo.deviceInfoList.addAll(genDeviceInfo());
            // Takes the first four line types from the chart. A shorter array throws, and that is
            // caught, so the save returns null.
            int[] vLine_tmp = mHomePanel.mHomeView.mChartView.getLineTypes();
            mReportInfo.vLine_1 = vLine_tmp[0];
            mReportInfo.vLine_2 = vLine_tmp[1];
            mReportInfo.vLine_3 = vLine_tmp[2];
            mReportInfo.vLine_4 = vLine_tmp[3];
            String reportJson = mGson.toJson(mReportInfo);
            mReportTable.saveFoldInfo(foldName, reportJson);
            return mReportTable.getFolderObj(foldName);
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }
    /**
     * Adds one entry per connected client, left before right. The pressure type is the last one
     * mirrored from live data in handLiveData.
     */
    private List<DeviceInfo> genDeviceInfo(){
        List<DeviceInfo> list = new ArrayList<>();
        if(mHomePanel.mBluetoothClient_LeftP.isConnect()){
            BluetoothDeviceExt deviceExt  = mHomePanel.mBluetoothClient_LeftP.getDeviceExt();
            DeviceInfo deviceInfo = new DeviceInfo();
            deviceInfo.pressType = deviceExt.pressType;
            deviceInfo.name = deviceExt.devName;
            deviceInfo.modeType = MyConstant.ModeType_UT336P;
            deviceInfo.SN = deviceExt.snCode;
            list.add(deviceInfo);
        }
        if(mHomePanel.mBluetoothClient_RightP.isConnect()){
            BluetoothDeviceExt deviceExt  = mHomePanel.mBluetoothClient_RightP.getDeviceExt();
            DeviceInfo deviceInfo = new DeviceInfo();
            deviceInfo.pressType = deviceExt.pressType;
            deviceInfo.name = deviceExt.devName;
            deviceInfo.modeType = MyConstant.ModeType_UT336P;
            deviceInfo.SN = deviceExt.snCode;
            list.add(deviceInfo);
        }
        return list;
    }


    /**
     * 保存记录时,替换掉一些暂存的数据***/
    private RecordBean genSaveBean(RecordBean recordBean){
        int plateMode = ModuleConfig.getConfigBean(mContext).mMeasureParam.plateMode;
        RecordBean saveToRecordBean = new RecordBean();
        saveToRecordBean.createTime = recordBean.createTime;
        if (plateMode == PlateMode.T_Double) {
            saveToRecordBean.pressType_left = PressureType.T_Low;
            saveToRecordBean.pressType_right = PressureType.T_Height;
            // A slot stays marked not working when no module reports that pressure type; its
            // readings are then left at the new bean's defaults.
            saveToRecordBean.onWork_left = false;
            saveToRecordBean.onWork_right = false;
            boolean existLeftOnl = recordBean.onWork_left && recordBean.pressType_left == PressureType.T_Low;
            boolean existRightOnl = recordBean.onWork_right && recordBean.pressType_right == PressureType.T_Low;
            boolean existLeftOnh = recordBean.onWork_left && recordBean.pressType_left == PressureType.T_Height;
            boolean existRightOnh = recordBean.onWork_right && recordBean.pressType_right == PressureType.T_Height;
            boolean existOnl = existLeftOnl || existRightOnl;
            boolean existOnh = existLeftOnh || existRightOnh;
            if (existOnl) {
                saveToRecordBean.onWork_left = true;
                if (existLeftOnl) {
                    saveToRecordBean.hotEffectMark_left = recordBean.hotEffectMark_left;
                    saveToRecordBean.press_left = recordBean.press_left;
                    saveToRecordBean.evaHot_left = recordBean.evaHot_left;
                    saveToRecordBean.pressHot_left = recordBean.pressHot_left;
                    saveToRecordBean.overHot_left = recordBean.overHot_left;
                } else {
                    saveToRecordBean.hotEffectMark_left = recordBean.hotEffectMark_right;
                    saveToRecordBean.press_left = recordBean.press_right;
                    saveToRecordBean.evaHot_left = recordBean.evaHot_right;
                    saveToRecordBean.pressHot_left = recordBean.pressHot_right;
                    saveToRecordBean.overHot_left = recordBean.overHot_right;
                }
            }
            if (existOnh) {
                saveToRecordBean.onWork_right = true;
                if (existLeftOnh) {
                    saveToRecordBean.hotEffectMark_right = recordBean.hotEffectMark_left;
                    saveToRecordBean.press_right = recordBean.press_left;
                    saveToRecordBean.evaHot_right = recordBean.evaHot_left;
                    saveToRecordBean.pressHot_right = recordBean.pressHot_left;
                    saveToRecordBean.overHot_right = recordBean.overHot_left;
                } else {
                    saveToRecordBean.hotEffectMark_right = recordBean.hotEffectMark_right;
                    saveToRecordBean.press_right = recordBean.press_right;
                    saveToRecordBean.evaHot_right = recordBean.evaHot_right;
                    saveToRecordBean.pressHot_right = recordBean.pressHot_right;
                    saveToRecordBean.overHot_right = recordBean.overHot_right;
                }
            }

        } else {
            saveToRecordBean.onWork_left = true;
            saveToRecordBean.onWork_right = false;
            if (recordBean.onWork_right && !recordBean.onWork_left) {
                saveToRecordBean.pressType_left = recordBean.pressType_right;
                saveToRecordBean.hotEffectMark_left = recordBean.hotEffectMark_right;
                saveToRecordBean.press_left = recordBean.press_right;
                saveToRecordBean.evaHot_left = recordBean.evaHot_right;
                saveToRecordBean.pressHot_left = recordBean.pressHot_right;
                saveToRecordBean.overHot_left = recordBean.overHot_right;
            } else {
                saveToRecordBean.pressType_left = recordBean.pressType_left;
                saveToRecordBean.hotEffectMark_left = recordBean.hotEffectMark_left;
                saveToRecordBean.press_left = recordBean.press_left;
                saveToRecordBean.evaHot_left = recordBean.evaHot_left;
                saveToRecordBean.pressHot_left = recordBean.pressHot_left;
                saveToRecordBean.overHot_left = recordBean.overHot_left;
            }
        }
        return saveToRecordBean;
    }

    /**
     * 保存记录时,替换掉一些暂存的数据**/
    private MeasureParam genSaveMeasureParam(MeasureParam param){
        try {
            int plateMode = ModuleConfig.getConfigBean(mContext).mMeasureParam.plateMode;
            MeasureParam measureParam = new MeasureParam();
            measureParam.onWork_left = param.onWork_left;
            measureParam.onWork_right = param.onWork_right;
            measureParam.leftPressType = param.leftPressType;
            measureParam.rightPressType = param.rightPressType;

            measureParam.plateMode = param.plateMode;
            measureParam.refData = param.refData;
            measureParam.refPos = param.refPos;
            measureParam.refName = param.refName;
            measureParam.refTypeId = param.refTypeId;
            measureParam.unitType_hot = param.unitType_hot;
            measureParam.unitType_press = param.unitType_press;
            measureParam.isWarmMode_vibrate = param.isWarmMode_vibrate;
            measureParam.isWarmMode_sound = param.isWarmMode_sound;
            measureParam.isWarmMode = param.isWarmMode;
            measureParam.param_hot_H = param.param_hot_H;
            measureParam.param_hot_L = param.param_hot_L;
            measureParam.param_press_H = param.param_press_H;
            measureParam.param_press_L = param.param_press_L;
            if (plateMode == PlateMode.T_Double) {
                measureParam.leftPressType = PressureType.T_Low;
                measureParam.rightPressType = PressureType.T_Height;
            }
            return measureParam;
        }catch (Exception e){
            e.printStackTrace();
        }
        return param;
    }



}
