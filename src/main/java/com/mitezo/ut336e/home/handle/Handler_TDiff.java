/*
 * Keeps a temperature-difference measuring session: it shows each live sample, stores samples
 * while recording, and saves them as a report. handLiveData updates the view on every sample,
 * then, only while the record bar shows the recording state, applies a count limit and an interval
 * filter, queues the sample into listData and plays a sound and vibrates when the T1/T2 difference
 * is over the alarm limit. Changes to listData run as Runnables posted to a root view. Saving
 * copies listData, writes it on a worker thread through SaveRecords, then removes the saved
 * samples on the view's thread if the write succeeded.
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
import com.mitezo.ut336e.home.HomePanel_TDiff;
import com.mitezo.ut336e.home_tdiff.HomeView_TDiff;
import com.mitezo.ut336e.language.LangUtil_ut336e;
import com.mitezo.ut336e.util.DeviceUtils;
import com.mitezo.ut336e.util.FileUtil_App;
import com.mitezo.ut336e.home_phot.RecordActionBar;

import java.util.ArrayList;
import java.util.List;

public class Handler_TDiff {
    /**
     * Samples stored in the current session, oldest first; add, clear and post-save removal run
     * only inside posted Runnables, while the checks and the save copy read it directly.
     */
    List<RecordBean> listData = new ArrayList<>();//当前的测量点
    Context mContext;
    Activity mActivity;
    HomePanel_TDiff mHomePanel;
    HomeView_TDiff mHomeView;

    public Handler_TDiff(HomePanel_TDiff mHomePanel) {
        init(mHomePanel);
    }

    public void init(HomePanel_TDiff mHomePanel) {
        this.mHomePanel = mHomePanel;
        this.mContext = mHomePanel.getmContext();
        this.mActivity = mHomePanel.getmActivity();
        mHomeView = mHomePanel.getHomeView();
    }

    /**
     * Holds the latest sample passed to handLiveData, even one that was not stored.
     */
    RecordBean recordBean_temp = new RecordBean();

    /**
     * Ignores null samples; any exception below is caught and printed, so a bad sample never
     * reaches the caller.
     */
    public void handLiveData(RecordBean record, int onlineState) {
        if (record == null)
            return;
        try {
            recordBean_temp = record;

            //1.update view
            mHomeView.showLiveData(record, onlineState);

            //2.not recording，finish
            if (!checkRecording_Local()) {
                return;
            }

            // Time since the last stored sample; with an empty list getRecordTime_last gives 0, so
            // the first sample's duration is its whole createTime.
            long duration = recordBean_temp.createTime - getRecordTime_last();

            //3.recored size check
            if (listData.size() >= Config_DeviceType.StoreCount_Total) {
                Log.w("onDataRead", ">>>>>>>>>>handLiveData onStopClick:" + Config_DeviceType.StoreCount_Total);
                handler_onStopClick();
                mHomeView.mRecordActionBar.updateViewStatus(RecordActionBar.Status_record_toSave);
                return;
            }
            //4.record time check
            long recordInterval = ModuleConfig.getConfigBean(mContext).mRecordParam.mInterval;
            long recordInterval0 = recordInterval;
            // The minimum gap is the configured interval less a tolerance: 500 ms needs 490 ms,
            // 1500 ms needs 1300 ms, 5000 ms needs 4700 ms.
            if (recordInterval < 1000) {
                recordInterval0 = recordInterval - 10;
            } else if (recordInterval < 2000) {
                recordInterval0 = recordInterval - 200;
            } else {
                recordInterval0 = recordInterval - 300;
            }
            if (duration < recordInterval0) {
                Log.w("onDataRead", ">>>>>>>>>>handLiveData mInterval:" + duration + "-" + recordInterval);
                return;
            }

            //5.storage and save
            addToRecord(recordBean_temp);

            //6.Warm check
            MeasureParam mMeasureParam = ModuleConfig.getConfigBean(mContext).mMeasureParam;
            if (mMeasureParam.isWarmMode_TDiff) {
                Log.d("xx", ">>>>>>>>>>>alarm check isWarmMode:" + mMeasureParam.isWarmMode_TDiff);
                float alarm_max_TDiff = mMeasureParam.alarm_max_TDiff;
                // Example with limit 5.0: T1 30.0 and T2 24.5 differ by 5.5, so the alarm sounds
                // and vibrates 500 ms, but only when both effect flags are 0.
                if (Math.abs(recordBean_temp.T1 - recordBean_temp.T2) > alarm_max_TDiff) {
                    if (recordBean_temp.effectT1 == 0 && recordBean_temp.effectT2 == 0) {
                        SoundPoolUtil.getInstance().play(SoundPoolUtil.SID_WARM_MAX, 1);
                        VibratorUtil.vibrate(mContext, 500);
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * True only when the record bar exists and its current status is the recording state; any
     * exception reads as not recording.
     */
    private boolean checkRecording_Local() {
        boolean ret = false;
        try {
            if (mHomeView.mRecordActionBar != null) {
                if (mHomeView.mRecordActionBar.getCurBtnStatus() == RecordActionBar.Status_record_ing) {
                    ret = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    private long getRecordTime_last() {
        long recordTimeLast = 0;
        try {
            if (listData.size() > 0) {
                recordTimeLast = listData.get(listData.size() - 1).createTime;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return recordTimeLast;
    }

    /**
     * Falls back to the current time when no sample is stored.
     */
    private long getRecordTime_first() {
        long recordTimeFirst = System.currentTimeMillis();
        try {
            if (listData.size() > 0) {
                recordTimeFirst = listData.get(0).createTime;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return recordTimeFirst;
    }

    /**
     * Span between the first and last stored sample; on an empty list get throws, which is caught,
     * so the result is 0.
     */
    private long getRecordTime_Real() {
        long recordTime = 0;
        try {
            long recordTimeEnd = listData.get(listData.size() - 1).createTime;
            long recordTimeStart = listData.get(0).createTime;
            recordTime = recordTimeEnd - recordTimeStart;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return recordTime;
    }

    /********************* record-start-stop ***************************/
    private void addToRecord(final RecordBean recordBean) {
        // Posting to the root view moves the list change and the list view refresh onto that
        // view's thread, in step with the other list changes.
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
     * Formats a millisecond duration as HH:mm:ss through TimeUtil and shows it on the view's
     * thread.
     */
    private void updateRecordTime(final long durTime) {
        mHomeView.getRoot().post(new Runnable() {
            @Override
            public void run() {
                String s = TimeUtil.long2HH_mm_ss(durTime);
                mHomeView.updateRecordTime(s);
            }
        });
    }

    /**
     * Clears the stored samples and refreshes the list view through a Runnable posted to the
     * panel's root.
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


    public void handler_onStopClick() {//stop
    }

    public void handler_ResetClick() {
        try {
            resetRecord();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starting a new recording clears the earlier samples, just as a reset does.
     */
    public void handler_StartClick() {
        try {
            resetRecord();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /******************  save **********************/
    public void handler_saveClick(final String recordName) {
        //judge
        if (!checkNeedSave()) {
            return;
        }
        // Returns early with no dialog when nothing is stored; otherwise the progress dialog stays
        // open until the posted Runnable below closes it, on success or failure.
        final int deviceType = DeviceType.DEV_TYPE_UT336E;
        mHomePanel.showProgressDialog(true);
        // The snapshot fixes which samples are written and later removed, even if more samples
        // arrive during the write.
        final List<RecordBean> saveList = new ArrayList<>(listData);

        new Thread(new Runnable() {
            @Override
            public void run() {
                // This thread reads a copy of listData taken before it started.
                SaveRecords(mContext, deviceType, recordName, saveList);
                // saveResult is a shared field, so it is read once into a local before the result
                // is posted.
                final boolean saved = saveResult;
                mHomePanel.getRoot().post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            mHomePanel.showProgressDialog(false);

                            // Runs after SaveRecords returns. Only on success are the saved
                            // samples removed; samples stored meanwhile are kept.
                            if (!saved) {
                                return;
                            }
                            // Removes the saved samples; ones added after the snapshot stay in
                            // listData.
                            listData.removeAll(saveList);
                            mHomeView.notifyDataSetChanged(listData);

                            int langType = ModuleConfig.getConfigBean(mContext).langType;
                            String msg = LangUtil_ut336e.getInstance().getWordStrByType(mContext, langType, LangKey.Com_success);
                            ToastUtil.showShortMsg(mContext, mHomePanel.getRoot(), msg);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        }).start();

    }


    /**
     * A save is needed only when at least one sample is stored.
     */
    private boolean checkNeedSave() {
        boolean ret = false;
        try {
            if (listData.size() > 0)
                ret = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * store the data
     *
     * @param context
     * @param deviceType
     * @param recordName
     * @param clist
     */
    private volatile boolean saveResult;

    /**
     * Creates the report folder, writes each sample as one raw JSON entry, then writes the folder
     * info as JSON; saveResult turns true only after all of these finish.
     */
    private void SaveRecords(Context context, int deviceType, String recordName, List<RecordBean> clist) {
        // Reset first so a failed folder creation or any exception leaves the result false.
        saveResult = false;
        try {
            String moduleRoot = FileUtil_App.getModuleDir(context);
            ReportTable mReportTable = new ReportTable(context, moduleRoot);
            // If the folder cannot be made, nothing is written and the save counts as failed.
            if (!mReportTable.newReportFolder(recordName)) {
                return;
            }
            ReportInfo info = new ReportInfo();
            info.reportType = ReportInfo.T_MODE_TEMP_DIFF;
            info.fileName = recordName;
            info.deviceType = deviceType;
            info.createTime = System.currentTimeMillis();

            info.mMeasureParam = ModuleConfig.getConfigBean(mContext).mMeasureParam;
            info.mRecordParam = ModuleConfig.getConfigBean(mContext).mRecordParam;
            info.deviceInfoList.addAll(DeviceUtils.genDeviceInfo());

            Gson mGson = new Gson();


            for (RecordBean record : clist) {
                //warm check
                {
                    // Same test as the live alarm; one sample over the limit with both effect
                    // flags 0 marks the report's alarm check as failed.
                    if (info.mMeasureParam.isWarmMode_TDiff) {
                        float alarm_max_TDiff = info.mMeasureParam.alarm_max_TDiff;
                        if (Math.abs(record.T1 - record.T2) > alarm_max_TDiff) {
                            if (record.effectT1 == 0 && record.effectT2 == 0) {
                                info.mMeasureParam.isAlarmTDiffPass = false;
                            }
                        }
                    }
                }

                mReportTable.saveData_raw(recordName, mGson.toJson(record));
            }
            // Folder info is written after the samples, so it includes the alarm result gathered
            // over all of them.
            mReportTable.saveFoldInfo(recordName, mGson.toJson(info));
            saveResult = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
