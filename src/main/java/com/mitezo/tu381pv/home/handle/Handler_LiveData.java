/*
 * Turns raw device packets into live readings for the home screen and, while recording is on, into
 * a list of samples that can be saved as a report folder. handLiveData parses each packet, limits
 * how often the display refreshes, stores samples at the configured interval and raises sound or
 * vibration alarms. The start, reset and save handlers clear or save that list. The list is
 * changed only inside runnables posted to a view root, while saving reads it on a worker thread
 * and then posts the result back to the panel root.
 */
package com.mitezo.tu381pv.home.handle;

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
import com.mitezo.tu381pv.bean.DeviceInfo;
import com.mitezo.tu381pv.bean.MeasureParam;
import com.mitezo.tu381pv.bean.RecordBean;
import com.mitezo.tu381pv.bean.ReportInfo;
import com.mitezo.tu381pv.bluetooth.BluetoothDeviceExt;
import com.mitezo.tu381pv.config.Config_DeviceType;
import com.mitezo.tu381pv.config.ModuleConfig;
import com.mitezo.tu381pv.config.MyConstant;
import com.mitezo.tu381pv.home.HomePanel;
import com.mitezo.tu381pv.home.HomeView;
import com.mitezo.tu381pv.request.RequestHelper_Ext;
import com.mitezo.tu381pv.request.parser.LiveDataParser_Received;
import com.mitezo.tu381pv.util.FileUtil_App;
import com.mitezo.tu381pv.home.RecordActionBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 处理来自设备数据
 */
public class Handler_LiveData {

    /**
     * Views and context taken from the panel in init. Every method below uses them, so init must
     * run before any packet is handled.
     */
    HomePanel mHomePanel;
    HomeView mHomeView;
    Context mContext;
    Activity mActivity;

    public Handler_LiveData(HomePanel homePanel){
        init(homePanel);
    }

    /**
     * Called by the constructor. Calling it again points this handler at another panel without
     * clearing the recorded list.
     */
    public void init(HomePanel homePanel){
        this.mHomePanel = homePanel;
        this.mContext = mHomePanel.getmContext();
        this.mActivity = mHomePanel.getmActivity();
        this.mHomeView = mHomePanel.getHomeView();
    }

    /**
     * Samples of the current recording in arrival order. Index 0 is the oldest and the last index
     * is the newest, which the timing helpers rely on.
     */
    List<RecordBean> listData = new ArrayList<>();
    /**
     * Scratch bean overwritten on every packet. Its fields are copied into a new bean, so stored
     * samples never share this instance.
     */
    RecordBean recordBean_temp = new RecordBean();
    /**
     * Time in millis of the last live display refresh. Starting at 0 makes the first parsed packet
     * refresh at once.
     */
    long lastTime_liveRefresh = 0;//上一次刷新UI的时间

    /**
     * 处理实时数据
     */
    public void handLiveData(byte[] bytes,int pressPanelType) {
        try {
            LiveDataParser_Received receiveDatabean = new LiveDataParser_Received();
            // A packet that fails to parse is dropped, with no display update and no recording.
            boolean success = receiveDatabean.parserData(bytes);
            if(!success){
                return;
            }

            RecordBean recordBean_cache = new RecordBean();

            int irrValue = receiveDatabean.getIrrValue();
            float t1 = receiveDatabean.getT1();
            float t2 = receiveDatabean.getT2();
            float angle = receiveDatabean.getPitch();
            float compass = receiveDatabean.getCompass();

            recordBean_temp.createTime = System.currentTimeMillis();
            recordBean_temp.irrValue = irrValue;
            recordBean_temp.T1 = t1;
            recordBean_temp.T2 = t2;
            recordBean_temp.angle = angle;
            recordBean_temp.compass = compass;

            // A fresh copy per packet is needed because the list keeps references; storing
            // recordBean_temp itself would make every sample show the newest values.
            recordBean_cache.createTime = recordBean_temp.createTime;
            recordBean_cache.irrValue = recordBean_temp.irrValue;
            recordBean_cache.T1 = recordBean_temp.T1;
            recordBean_cache.T2 = recordBean_temp.T2;
            recordBean_cache.angle = recordBean_temp.angle;
            recordBean_cache.compass = recordBean_temp.compass;

            // The display shows at most one reading per 500 ms. Packets in between still go on to
            // the recording steps below.
            if(System.currentTimeMillis() - lastTime_liveRefresh > 500) {//限制界面刷新频率
                lastTime_liveRefresh = System.currentTimeMillis();
                mHomeView.showLiveData_PressPanel(recordBean_cache,pressPanelType);
            }

            // Everything below runs only while the record bar is in the recording state.
            if(!checkRecording_Local()){
                return;
            }

            // With an empty list the first time is now and the last time is 0. So durTime is 0 and
            // dur_lastRecord is very large, which lets the first sample pass the interval check.
            long curTime = System.currentTimeMillis();
            long durTime = curTime - getRecordTime_first();
            long dur_lastRecord = curTime - getRecordTime_last();
            updateRecordTime(durTime);

            // Once the configured total is reached, no more samples are added and the bar switches
            // to the save state.
            if(listData.size() >= Config_DeviceType.StoreCount_Total){
                Log.w("onDataRead",">>>>>>>>>>handLiveData onStopClick:"+ Config_DeviceType.StoreCount_Total);
                handler_onStopClick();
                mHomeView.mRecordActionBar.updateViewStatus(RecordActionBar.Status_record_toSave);
                return;
            }

            long recInterval_config = ModuleConfig.getConfigBean(mContext).mRecordParam.mInterval;

            // Tolerance so packet timing jitter does not skip a sample. An interval of 1000 ms
            // gives delta 200, so a packet is kept once 800 ms have passed since the last stored
            // one; 500 ms gives delta 10, so 490 ms.
            int delta = 0;
            if(recInterval_config < 1000){
                delta = 10;
            }else if(recInterval_config < 2000){
                delta = 200;
            }else{
                delta = 300;
            }

            if(dur_lastRecord < recInterval_config - delta){//记录间隔容差
                return;
            }

            addToRecord(recordBean_cache);

            // Alarms are checked only for packets that were stored, so they fire only while
            // recording and at the record interval.
            MeasureParam mMeasureParam = ModuleConfig.getConfigBean(mContext).mMeasureParam;

            if(mMeasureParam.isWarmMode){
                Log.d("xx",">>>>>>>>>>>alarm check isWarmMode:"+mMeasureParam.isWarmMode);
                int alarmStatus_Irr = 0;
                int alarmStatus_T1 = 0;
                int alarmStatus_T2 = 0;

                // A value alarms when it is outside the range from alarm_min to alarm_max; the
                // bounds themselves do not alarm. With alarm_max 1000, a reading of 1200 sets the
                // flag.
                boolean alarm_Irr = irrValue > mMeasureParam.param_Irr.alarm_max || irrValue < mMeasureParam.param_Irr.alarm_min;
                if(alarm_Irr){
                    alarmStatus_Irr = 1;
                }

                boolean alarm_T1 = t1 > mMeasureParam.param_T1.alarm_max || t1 < mMeasureParam.param_T1.alarm_min;
                if(alarm_T1){
                    alarmStatus_T1 = 1;
                }

                boolean alarm_T2 = t2 > mMeasureParam.param_T2.alarm_max || t2 < mMeasureParam.param_T2.alarm_min;
                if(alarm_T2){
                    alarmStatus_T2 = 1;
                }

                // Any one channel in alarm triggers one sound and/or one 500 ms vibration for this
                // stored sample, depending on the two switches.
                if(alarmStatus_Irr !=0 || alarmStatus_T1 != 0 || alarmStatus_T2 != 0){
                    if(mMeasureParam.isWarmMode_sound){
                        SoundPoolUtil.getInstance().play(SoundPoolUtil.SID_WARM_MAX, 1);
                    }

                    if(mMeasureParam.isWarmMode_vibrate) {
                        VibratorUtil.vibrate(mContext,500);
                    }
                }
            }

        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 检验是否设置本地记录
     * @return  true:正在记录
     */
    private boolean checkRecording_Local() {
        try {
            // Any exception, such as a null action bar, counts as not recording.
            if(mHomeView.mRecordActionBar!=null && mHomeView.mRecordActionBar.getCurBtnStatus() == RecordActionBar.Status_record_ing){
                return true;
            }
        } catch (Exception e){
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Newest stored sample time, or 0 when the list is empty.
     */
    private long getRecordTime_last() {
        try {
            if(listData.size()>0){
                return  listData.get(listData.size()-1).createTime;
            }
        } catch (Exception e){
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Oldest stored sample time. When the list is empty it returns now, so the elapsed time shown
     * is 0.
     */
    private long getRecordTime_first() {
        try {
            if(listData.size()>0){
                return  listData.get(0).createTime;
            }
        } catch (Exception e){
            e.printStackTrace();
        }
        return System.currentTimeMillis();
    }

    /**
     * Span from the oldest to the newest sample. On an empty list the index lookup throws and is
     * caught, giving 0.
     */
    private long getRecordTime_Real() {
        try {
            long timeLast = listData.get(listData.size()-1).createTime;
            long timeFirst = listData.get(0).createTime;
            return timeLast - timeFirst;
        } catch (Exception e){
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * 添加到数组
     */
    private void addToRecord(RecordBean recordBean){
        // The add runs later on the home view root's queue, not before this method returns. The
        // table is then refreshed with the measure parameters current at that moment.
        mHomeView.getRoot().post(new Runnable() {
            @Override
            public void run() {
                try {
                    listData.add(recordBean);
                    mHomeView.notifyDataSetChanged(listData,ModuleConfig.getConfigBean(mContext).mMeasureParam);
                } catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * The elapsed millis are formatted by TimeUtil and shown through a post to the home view root.
     */
    private void updateRecordTime(long durTime){
        mHomeView.getRoot().post(new Runnable() {
            @Override
            public void run() {
                String strTime = TimeUtil.long2HH_mm_ss(durTime);
                mHomeView.updateRecordTime(strTime);
            }
        });
    }

    /**
     * 重置记录
     */
    private void resetRecord(){
        // Clearing is posted like the adds, so the list changes only inside posted runnables. The
        // table is refreshed to empty.
        mHomePanel.getRoot().post(new Runnable() {
            @Override
            public void run() {
                try {
                    listData.clear();
                    mHomeView.notifyDataSetChanged(listData,ModuleConfig.getConfigBean(mContext).mMeasureParam);
                } catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 重置
     */
    public void handler_ResetClick() {
        try {
            resetRecord();
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 点击开始
     */
    public void handler_StartClick(){
        // A new recording starts from an empty list, the same as reset.
        try {
            resetRecord();
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    public void handler_onStopClick() {

    }

    /**
     * 点击保存
     */
    public void handler_saveClick() {
        // An empty recording saves nothing and shows no progress dialog.
        if(!checkNeedSave()){
            return;
        }

        final int deviceType = DeviceType.DEV_TYPE_UT381PV;

        mHomePanel.showProgressDialog(true);

        // File writes run on a new thread. The progress dialog stays up until the posted result
        // handler hides it, whether or not the save succeeded.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Runs off the UI thread. curFolderObj is null when the folder could not be
                // created or a write threw, and then the recorded list is kept.
                final FolderObj curFolderObj = SaveRecords(mContext,deviceType,listData);

                mHomePanel.getRoot().post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            mHomePanel.showProgressDialog(false);
                            // The recorded list is cleared only after a save that returned a folder.
                            if(curFolderObj == null){
                                return;
                            }
                            handler_ResetClick();

                            int langType = ModuleConfig.getConfigBean(mContext).langType;

                            // After the list is cleared, the new folder is handed to the panel's
                            // rename view.
                            mHomePanel.openRenameView(curFolderObj);
                        } catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                });
            }
        }).start();

    }

    /**
     * True only when at least one sample is recorded.
     */
    private boolean checkNeedSave() {
        try {
            if(listData.size() > 0){
                return true;
            }
        } catch (Exception e){
            e.printStackTrace();
        }
        return false;
    }



    /**
     * 保存记录
     */
    private FolderObj SaveRecords(Context context, int deviceType, List<RecordBean> listData) {
        // Creates a report folder named by ReportHelper for the device type and returns null if
        // that fails. It then writes each sample as one JSON string in list order, followed by a
        // JSON ReportInfo. A throw partway through returns null, and earlier writes stay on disk.
        try {
            String moduleDir = FileUtil_App.getModuleDir(context);
            String folderName = ReportHelper.genReportFoldName(deviceType);
            ReportTable mReportHelper = new ReportTable(context, moduleDir);
            if (!mReportHelper.newReportFolder(folderName)) {
                return null;
            }
            Gson mGson = new Gson();

            for (RecordBean data : listData) {
                String str = mGson.toJson(data);
                mReportHelper.saveData_raw(folderName, str);
            }

            // Measure and record settings are read at save time, not from when the recording
            // started.
            ReportInfo reportInfo = new ReportInfo();
            reportInfo.deviceType = deviceType;
            reportInfo.createTime = System.currentTimeMillis();
            reportInfo.mMeasureParam = ModuleConfig.getConfigBean(mContext).mMeasureParam;
            reportInfo.mRecordParam = ModuleConfig.getConfigBean(mContext).mRecordParam;

            List<DeviceInfo> listDeviceInfo = genDeviceInfo();
            reportInfo.deviceInfoList.addAll(listDeviceInfo);

            /**
             * 记录 曲线选中类型
             */
            boolean[] arr = mHomeView.mPlateView.getLineCheckedArr();
            // Stores the chart's per-line checked flags in the report info.
            reportInfo.chartLineStatusArr = arr;

            String strReport = mGson.toJson(reportInfo);
            mReportHelper.saveFoldInfo(folderName,strReport);

            return mReportHelper.getFolderObj(folderName);

        } catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获取设备信息
     */
    private List<DeviceInfo> genDeviceInfo() {
        // If reading the connected device throws, the list is returned empty, because the add is
        // the last step in the try.
        List<DeviceInfo> deviceInfoList = new ArrayList<>();

        try {
            BluetoothDeviceExt bluetoothDeviceExt = RequestHelper_Ext.getInstance().getBluetoothClient_LeftP().getDeviceExt();

            DeviceInfo deviceInfo = new DeviceInfo();
            deviceInfo.name = bluetoothDeviceExt.devName;
            deviceInfo.modeType = MyConstant.ModeType_UT381PV;
            deviceInfo.SN = bluetoothDeviceExt.snCode;

            deviceInfoList.add(deviceInfo);

        } catch (Exception e){
            e.printStackTrace();
        }


        return deviceInfoList;
    }
}
