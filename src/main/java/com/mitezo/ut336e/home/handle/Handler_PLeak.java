/*
 * Turns live pressure samples from the meter into a leak-test recording. Each sample is shown.
 * While the record bar is in its recording state, a sample is also stored if enough time has
 * passed since the last stored one, and an alarm sounds when pressure drifts from the first stored
 * sample by more than the configured limit. Stored samples live in listData, which is changed only
 * inside runnables posted to the view's UI thread. Saving copies the list and writes it as JSON
 * into a new report folder on a worker thread, then returns to the UI thread to report the
 * outcome.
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
import com.mitezo.ut336e.home.HomePanel_PLeak;
import com.mitezo.ut336e.home_leak.HomeView_Leak;
import com.mitezo.ut336e.language.LangUtil_ut336e;
import com.mitezo.ut336e.request.BaseRequest;
import com.mitezo.ut336e.request.RequestHelper_Ext;
import com.mitezo.ut336e.request.parser.RecordParser_setStart;
import com.mitezo.ut336e.util.DeviceUtils;
import com.mitezo.ut336e.util.FileUtil_App;
import com.mitezo.ut336e.home_phot.RecordActionBar;

import java.util.ArrayList;
import java.util.List;

public class Handler_PLeak {

    Context mContext;
    Activity mActivity;
    HomePanel_PLeak mHomePanel;
    HomeView_Leak mHomeView;

    /**
     * Samples stored during the current recording, oldest first; index 0 supplies the start
     * pressure for every later sample.
     */
    List<RecordBean> listData = new ArrayList<>();
    /**
     * Holds the most recent live sample passed to handLiveData, whether or not it was stored.
     */
    RecordBean recordBean_temp = new RecordBean();
    /**
     * Written by the save worker thread and read after SaveRecords returns, hence volatile.
     */
    private volatile boolean mSaveOk;

    public Handler_PLeak(HomePanel_PLeak mHomePanel) {
        init(mHomePanel);
    }

    /**
     * Every other method reads these four references, so this must run before any of them; the
     * constructor calls it.
     */
    public void init(HomePanel_PLeak mainPanel) {
        mHomePanel = mainPanel;
        mContext = mHomePanel.getmContext();
        mActivity = mHomePanel.getmActivity();
        mHomeView = mHomePanel.getHomeView();
    }


    /**
     * A null sample is ignored. Display always happens, while storing and alarms happen only while
     * recording. Exceptions are printed and swallowed, so one bad sample does not stop later ones.
     */
    public void handLiveData(RecordBean recordBean, int devType) {
        if (recordBean == null) {
            return;
        }
        try {
            recordBean_temp = recordBean;
            // The live pressure doubles as currentPress, which the alarm check and the saved
            // report compare against startPress.
            recordBean.currentPress = recordBean.pressureHp;

            // Before anything is stored, startPress keeps whatever value the incoming sample
            // already carried.
            if (listData.size() > 0) {
                RecordBean bean = listData.get(0);
                bean.startPress = bean.pressureHp;
                recordBean.startPress = bean.startPress;
            }
            // Shown before the recording check, so the display updates even when recording is off.
            mHomeView.showLiveData(recordBean, devType);

            if (!checkRecording_Local()) {
                return;
            }
            // On an empty list the last time is 0, so the first sample's gap is its own
            // createTime.
            long interval_Real = recordBean.createTime - getRecordTime_last();
            // At capacity the sample is not stored: a stop command is sent and the bar switches to
            // its to-save state.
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
                // Example: with interval 1500 the deviation is 200, so a sample arriving 1300 ms
                // or more after the last stored one is kept and one at 1299 ms is dropped.
                if (interval_Real < interval - mInterval_Deviation) {
                    return;
                }
            }
            // The add is posted, so the list size checked by the next call can lag behind samples
            // already queued.
            addToRecord(recordBean);

            //Alarm Sound
            MeasureParam mMeasureParam = (ModuleConfig.getConfigBean(mContext).mMeasureParam);
            if (mMeasureParam.isWarmMode_Leak) {
                Log.d("xx", ">>>>>>>>>>>alarm check isWarmMode:" + mMeasureParam.isWarmMode_Leak);
                float alarm_max_Leak = mMeasureParam.alarm_max_Leak;
                // Example: start 100.0, current 103.5, limit 3.0 gives a drift of 3.5 > 3.0, which
                // plays the max sound and vibrates for 500 ms.
                if (Math.abs(recordBean.currentPress - recordBean.startPress) > alarm_max_Leak) {
                    SoundPoolUtil.getInstance().play(SoundPoolUtil.SID_WARM_MAX, 1);
                    VibratorUtil.vibrate(mContext, 500L);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true only when the action bar exists and reports its recording status; a thrown
     * exception yields false.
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
     * createTime of the newest stored sample, or 0 when nothing is stored.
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
     * createTime of the oldest stored sample, falling back to the current clock when the list is
     * empty.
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
     * Span between the newest and oldest stored samples. On an empty list, get throws, the
     * exception is caught, and the result is 0.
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
     * Runs on the view's UI thread, keeping every list change and adapter refresh on one thread.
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
     * Formats a millisecond duration as HH:mm:ss and posts it to the view.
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
     * Posted through the panel's root rather than the view's root. The clear happens later, on the
     * UI thread.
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
     * Sends the record command with 0 as its second value; no callback is attached, so the reply
     * is not handled here. Failures are rethrown unchecked, and handLiveData's own catch absorbs
     * them when it calls this.
     */
    public void handler_onStopClick() {
        try {
            RecordParser_setStart getter = new RecordParser_setStart();
            getter.setData(2, 0);
            BaseRequest request = new BaseRequest();
            request.sendBytes = getter.getSentByte();
            request.callback = null;
            RequestHelper_Ext.getInstance().doRequest(request);

        } catch (Exception e) {
            throw new RuntimeException(e);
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
        // The reset is only queued, so samples already posted by addToRecord may still land before
        // or after the clear depending on queue order.
        try {
            resetRecord();
            RecordParser_setStart getter = new RecordParser_setStart();
            getter.setData(2, 1);
            BaseRequest request = new BaseRequest();
            request.sendBytes = getter.getSentByte();
            request.callback = null;
            RequestHelper_Ext.getInstance().doRequest(request);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing when no samples are stored. Otherwise it shows the progress dialog and saves
     * off the UI thread.
     */
    public void handler_saveClick(final String reportName) {
        if (!checkNeedSave()) {
            return;
        }

        final int deviceType = DeviceType.DEV_TYPE_UT336E;

        // The copy is taken on the calling thread, so samples added during the save are not
        // written.
        final List<RecordBean> listSave = new ArrayList<>(listData);
        mHomePanel.showProgressDialog(true);
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                // This receives a snapshot of the stored samples, not the live list.
                SaveRecords(mContext, deviceType, reportName, listSave);
                // Read once right after SaveRecords returns, so the posted runnable sees this
                // save's outcome.
                final boolean saved = mSaveOk;
                mHomePanel.getRoot().post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            mHomePanel.showProgressDialog(false);
                            // The saved samples are removed only after a successful save; the
                            // clear and the success toast are skipped when the save failed.
                            if (!saved) {
                                return;
                            }
                            // Removes only the snapshot's elements, so samples recorded while
                            // saving stay in the list.
                            listData.removeAll(listSave);
                            mHomeView.notifyDataSetChanged(listData);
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
     * Creates a report folder named after the report, writes one JSON line per sample, then the
     * report description. mSaveOk ends true only if every step finishes without an exception.
     */
    private void SaveRecords(Context mContext, int deviceType, String foldName, List<RecordBean> listData) {
        // Cleared first so an early return or an exception leaves the save marked failed.
        mSaveOk = false;
        try {
            String moduleDir = FileUtil_App.getModuleDir(mContext);
            ReportTable mReport = new ReportTable(mContext, moduleDir);
            boolean isCreateFold = mReport.newReportFolder(foldName);
            // If the folder cannot be created, nothing is written and the save counts as failed.
            if (!isCreateFold) {
                return;
            }

            ReportInfo mReportInfo_new = new ReportInfo();
            mReportInfo_new.reportType = ReportInfo.T_MODE_LEAK;
            mReportInfo_new.fileName = foldName;
            mReportInfo_new.deviceType = deviceType;
            mReportInfo_new.createTime = System.currentTimeMillis();
            // Measure and record parameters are taken from the current configuration, so the
            // report reflects the settings at save time.
            mReportInfo_new.mMeasureParam = (ModuleConfig.getConfigBean(this.mContext)).mMeasureParam;
            mReportInfo_new.mRecordParam = (ModuleConfig.getConfigBean(this.mContext)).mRecordParam;
            mReportInfo_new.deviceInfoList.addAll(DeviceUtils.genDeviceInfo());

            Gson mGson = new Gson();
            for (RecordBean bean : listData) {
                // the leak test fails if any sample exceeds the alarm limit
                if (mReportInfo_new.mMeasureParam.isWarmMode_Leak) {
                    // Uses the same drift rule as the live alarm. This code only ever sets
                    // isAlarmLeakPass to false.
                    float alarm_max_Leak = mReportInfo_new.mMeasureParam.alarm_max_Leak;
                    if (Math.abs(bean.currentPress - bean.startPress) > alarm_max_Leak) {
                        mReportInfo_new.mMeasureParam.isAlarmLeakPass = false;
                    }
                }
                mReport.saveData_raw(foldName, mGson.toJson(bean));
            }
            // Written after the loop so the pass flag reflects every sample.
            mReport.saveFoldInfo(foldName, mGson.toJson(mReportInfo_new));
            mSaveOk = true;

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
