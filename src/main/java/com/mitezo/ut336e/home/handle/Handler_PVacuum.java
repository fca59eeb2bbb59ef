/*
 * Handles live vacuum samples. Each sample gets a vacuum percentage and is displayed. While
 * recording is on, samples are stored at the configured interval, and an alarm fires when the
 * percentage reaches the configured limit. Stored samples sit in listData and are changed inside
 * runnables posted to the UI thread. Start and stop send a record command to the device, and start
 * also clears the list. Saving writes the samples and a report description as JSON into a new
 * report folder on a worker thread. The list is cleared and a success toast shown only when that
 * save succeeds.
 */
package com.mitezo.ut336e.home.handle;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.mitezo.common.bean.DeviceType;
import com.mitezo.common.util.SoundPoolUtil;
import com.mitezo.common.util.TimeUtil;
import com.mitezo.common.util.ToastUtil;
import com.mitezo.common.util.VibratorUtil;
import com.mitezo.folder.ReportTable;
import com.mitezo.folder.language.LangKey;
import com.mitezo.ut336e.bean.MeasureParam;
import com.mitezo.ut336e.bean.RecordBean;
import com.mitezo.ut336e.bean.ReportInfo;
import com.mitezo.ut336e.config.Config_DeviceType;
import com.mitezo.ut336e.config.ModuleConfig;
import com.mitezo.ut336e.home.HomePanel_PVacuum;
import com.mitezo.ut336e.home_vacuum.HomeView_Vacuum;
import com.mitezo.ut336e.language.LangUtil_ut336e;
import com.mitezo.ut336e.request.BaseRequest;
import com.mitezo.ut336e.request.RequestHelper_Ext;
import com.mitezo.ut336e.request.parser.RecordParser_setStart;
import com.mitezo.ut336e.util.DeviceUtils;
import com.mitezo.ut336e.util.FileUtil_App;
import com.mitezo.ut336e.util.UnitUtil_Press;
import com.mitezo.ut336e.util.VacuumUtil;
import com.mitezo.ut336e.home_phot.RecordActionBar;

import java.util.ArrayList;
import java.util.List;

public class Handler_PVacuum {

    Context mContext;
    Activity mActivity;
    HomePanel_PVacuum mHomePanel;
    HomeView_Vacuum mHomeView;

    /**
     * Samples stored during the current recording, oldest first; the first one supplies startPress
     * for later samples.
     */
    List<RecordBean> listData = new ArrayList<>();
    RecordBean recordBean_temp = new RecordBean();
    /**
     * Set by the save worker thread and read in a runnable posted to the UI thread, hence
     * volatile.
     */
    volatile boolean mSaveOk = false;

    public Handler_PVacuum(HomePanel_PVacuum mHomePanel) {
        init(mHomePanel);
    }

    /**
     * All other methods rely on these references being set, so this runs from the constructor.
     */
    public void init(HomePanel_PVacuum mainPanel) {
        mHomePanel = mainPanel;
        mContext = mHomePanel.getmContext();
        mActivity = mHomePanel.getmActivity();
        mHomeView = mHomePanel.getHomeView();
    }


    /**
     * A null sample is ignored. Every sample is displayed, and only samples arriving while the bar
     * shows recording are stored and checked for the alarm. Exceptions are printed and swallowed.
     */
    public void handLiveData(RecordBean recordBean, int devType) {
        if (recordBean == null) {
            return;
        }
        try {
            recordBean_temp = recordBean;
            recordBean.currentPress = recordBean.pressureHp;

            // Start pressure comes from the oldest stored sample; with none stored it keeps the
            // incoming value.
            if (listData.size() > 0) {
                RecordBean bean = listData.get(0);
                bean.startPress = bean.pressureHp;
                recordBean.startPress = bean.startPress;
            }
            // The pressure is converted through UnitUtil_Press before VacuumUtil computes the
            // percentage. The int cast truncates, so 87.9 becomes 87.
            recordBean.evPercent = (int) (VacuumUtil.callVacuumPercent((float) UnitUtil_Press.ChangeValue_Smart(recordBean.currentPress, 0, 1)));
            mHomeView.showLiveData(recordBean, devType);

            if (!checkRecording_Local()) {
                return;
            }

            // With an empty list the last time is 0, so the first recorded sample always passes
            // the interval test.
            long interval_Real = recordBean.createTime - getRecordTime_last();
            // Once capacity is reached, this sample is not stored; a stop command goes out and the
            // bar moves to its to-save state.
            if (listData.size() >= Config_DeviceType.StoreCount_Total) {
                Log.w("onDataRead", ">>>>>>>>>>handLiveData onStopClick:" + Config_DeviceType.StoreCount_Total);
                handler_onStopClick();
                mHomeView.mRecordActionBar.updateViewStatus(RecordActionBar.Status_record_toSave);
                return;
            }
            {
                long interval = ModuleConfig.getConfigBean(mContext).mRecordParam.mInterval;
                // tolerance so that slightly early samples are still recorded
                long mInterval_Deviation = interval < 1000 ? 10 : (interval < 2000 ? 200 : 300);
                // Example: interval 500 gives a deviation of 10, so samples arriving at least 490
                // ms after the previous stored one are kept.
                if (interval_Real < interval - mInterval_Deviation) {
                    return;
                }
            }
            addToRecord(recordBean);

            //Alarm Sound
            MeasureParam mMeasureParam = (ModuleConfig.getConfigBean(mContext).mMeasureParam);
            // The alarm fires on every stored sample at or above the limit, not only the first
            // one.
            if (mMeasureParam.isWarmMode_EV) {
                float alarm_max_EV = mMeasureParam.alarm_max_EV;
                Log.d("xx", ">>>>>>>>>> isWarmMode_EV:" + recordBean.evPercent + "," + alarm_max_EV);
                // Example: evPercent 95 with limit 95.0 triggers the sound and a 500 ms vibration;
                // 94 does not.
                if (recordBean.evPercent >= alarm_max_EV) {
                    SoundPoolUtil.getInstance().play(SoundPoolUtil.SID_WARM_MAX, 1);
                    VibratorUtil.vibrate(mContext, 500L);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * True only when the action bar exists and its status is recording; any exception yields
     * false.
     */
    private boolean checkRecording_Local() {
        boolean isRecord = false;
        try {
            if (mHomeView.mRecordActionBar != null) {
                if (mHomeView.mRecordActionBar.getCurBtnStatus() == RecordActionBar.Status_record_ing) {
                    isRecord = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isRecord;
    }


    /**
     * Newest stored sample's createTime, or 0 when the list is empty.
     */
    private long getRecordTime_last() {
        long timeCreate = 0;
        try {
            if (listData.size() > 0) {
                timeCreate = listData.get(listData.size() - 1).createTime;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return timeCreate;
    }

    /**
     * Oldest stored sample's createTime, or the current time if none is stored.
     */
    private long getRecordTime_first() {
        long timeCreate = System.currentTimeMillis();
        try {
            if (listData.size() > 0) {
                timeCreate = listData.get(0).createTime;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return timeCreate;
    }

    /**
     * Newest minus oldest createTime; an empty list throws inside, which is caught, and 0 is
     * returned.
     */
    private long getRecordTime_Real() {
        long timeCreate = 0;
        try {
            timeCreate = listData.get(listData.size() - 1).createTime - listData.get(0).createTime;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return timeCreate;
    }


    /**
     * The list grows only on the UI thread, after the posted runnable runs.
     */
    private void addToRecord(RecordBean recordBean) {
        mHomeView.getRoot().post(new Runnable() {
            @Override
            public void run() {
                try {
                    listData.add(recordBean);
                    mHomeView.notifyDataSetChanged(listData);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Posts an HH:mm:ss rendering of the duration to the view.
     */
    private void updateRecordTime(final long durTime) {
        mHomeView.getRoot().post(new Runnable() {
            @Override
            public void run() {
                String str_recordTime = TimeUtil.long2HH_mm_ss(durTime);
                mHomeView.updateRecordTime(str_recordTime);
            }
        });
    }

    /**
     * Clears the list and refreshes the view on the UI thread via the panel's root.
     */
    private void resetRecord() {
        mHomePanel.getRoot().post(new Runnable() {
            @Override
            public void run() {
                try {
                    listData.clear();
                    mHomeView.notifyDataSetChanged(listData);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Sends the record command with 0 as its second value and no callback; failures are printed,
     * not rethrown.
     */
    public void handler_onStopClick() {
        try {
            RecordParser_setStart getter = new RecordParser_setStart();
            getter.setData(1, 0);
            BaseRequest request = new BaseRequest();
            request.sendBytes = getter.getSentByte();
            request.callback = null;
            RequestHelper_Ext.getInstance().doRequest(request);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void handler_ResetClick() {
        try {
            resetRecord();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //REC
    public void handler_StartClick() {
        // Clearing is queued before the start command goes to the device, so the new recording
        // begins from an empty list.
        try {
            resetRecord();
            RecordParser_setStart getter = new RecordParser_setStart();
            getter.setData(1, 1);
            BaseRequest request = new BaseRequest();
            request.sendBytes = getter.getSentByte();
            request.callback = null;
            RequestHelper_Ext.getInstance().doRequest(request);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns without showing anything when no samples are stored. Otherwise the dialog is shown
     * and the save runs on a new thread.
     */
    public void handler_saveClick(final String reportName) {
        if (!checkNeedSave()) {
            return;
        }

        final int deviceType = DeviceType.DEV_TYPE_UT336E;

        mHomePanel.showProgressDialog(true);
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                // The worker reads listData itself, not a copy.
                SaveRecords(mContext, deviceType, reportName, listData);
                mHomePanel.getRoot().post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            mHomePanel.showProgressDialog(false);
                            // The clear and the success toast follow only a save that completed.
                            if (!mSaveOk) {
                                return;
                            }
                            // handler_ResetClick posts another clear, so the list empties after
                            // this runnable finishes.
                            handler_ResetClick();
                            int mLangIndex = (ModuleConfig.getConfigBean(mContext)).langType;
                            ToastUtil.showShortMsg(mContext, mHomePanel.getRoot(), LangUtil_ut336e.getInstance().getWordStrByType(mContext, mLangIndex, LangKey.Com_success));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
        thread.start();
    }

    /**
     * True only when at least one sample is stored.
     */
    private boolean checkNeedSave() {
        boolean ret = false;
        try {
            if (listData.size() > 0) {
                ret = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * Writes each sample as JSON, then the report description. mSaveOk is set true only after both
     * complete without an exception.
     */
    private void SaveRecords(Context mContext, int deviceType, String foldName, List<RecordBean> listData) {
        // Reset up front so a failed folder or a thrown exception reports failure.
        mSaveOk = false;
        try {
            String moduleDir = FileUtil_App.getModuleDir(mContext);
            ReportTable mReport = new ReportTable(mContext, moduleDir);
            boolean isCreateFold = mReport.newReportFolder(foldName);
            // No folder means nothing is written and the flag stays false.
            if (!isCreateFold) {
                return;
            }
            Gson mGson = new Gson();
            for (RecordBean bean : listData) {
                mReport.saveData_raw(foldName, mGson.toJson(bean));
            }

            // The description's measure and record parameters are read from the current
            // configuration at save time.
            ReportInfo mReportInfo_new = new ReportInfo();
            mReportInfo_new.reportType = ReportInfo.T_MODE_EVACUATION;
            mReportInfo_new.fileName = foldName;
            mReportInfo_new.deviceType = deviceType;
            mReportInfo_new.createTime = System.currentTimeMillis();
            mReportInfo_new.mMeasureParam = (ModuleConfig.getConfigBean(this.mContext)).mMeasureParam;
            mReportInfo_new.mRecordParam = (ModuleConfig.getConfigBean(this.mContext)).mRecordParam;
            mReportInfo_new.deviceInfoList.addAll(DeviceUtils.genDeviceInfo());
            mReport.saveFoldInfo(foldName, mGson.toJson(mReportInfo_new));
            mSaveOk = true;

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
