/*
 * Shows each live RecordBean on the home view and, while the record action bar is in its recording
 * state, keeps a time-spaced series of samples in listData. Samples are appended on the UI thread
 * through posted runnables. When warm mode is on, each stored sample is checked against alarm
 * limits that trigger a tone and vibration. Start and reset clear the series. Saving writes each
 * sample and a summary info object into a report folder on a background thread, then clears the
 * list.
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
import com.mitezo.ut336e.home.HomePanel_PHot;
import com.mitezo.ut336e.home_phot.HomeView;
import com.mitezo.ut336e.language.LangUtil_ut336e;
import com.mitezo.ut336e.util.DeviceUtils;
import com.mitezo.ut336e.util.FileUtil_App;
import com.mitezo.ut336e.home_phot.RecordActionBar;

import java.util.ArrayList;
import java.util.List;

//for Handler: handle data

public class Handler_PHot {
    private static final String TAG = "Handler_PHot";
    Activity mActivity;
    Context mContext;
    HomePanel_PHot mHomePanel;
    HomeView mHomeView;


    public Handler_PHot(HomePanel_PHot mHomePanel) {
        init(mHomePanel);
    }

    public void init(HomePanel_PHot mHomePanel) {
        this.mHomePanel = mHomePanel;
        this.mContext = mHomePanel.getmContext();
        this.mActivity = mHomePanel.getmActivity();
        this.mHomeView = mHomePanel.getHomeView();
    }

    List<RecordBean> listData = new ArrayList<>();
    /**
     * Replaced by the latest live bean on every handLiveData call, and read by the alarm checks.
     */
    RecordBean recordBean_temp = new RecordBean();

    /**
     * The display always updates first. Storage and alarms happen only while recording, below the
     * store limit and after enough time has passed since the last stored sample.
     */
    public void handLiveData(RecordBean mRecordBean, int useTempUnit) {
        if (null == mRecordBean) {
            return;
        }
        try {
            recordBean_temp = mRecordBean;

            int plateMode = ModuleConfig.getConfigBean(mContext).mMeasureParam.plateMode;
            int pressType1 = recordBean_temp.pressType_left;
            int pressType2 = recordBean_temp.pressType_right;
            //update view to operate new pressType
            if (mHomeView.leftPressType != pressType1
                    || mHomeView.rightPressType != pressType2) {
                mHomeView.setPlateMode(plateMode, pressType1, pressType2);
            }

            mHomeView.showLiveData_PressPanel(mRecordBean, useTempUnit);
            // Outside recording, the live value is displayed but neither stored nor alarm-checked.
            if (!checkRecording_Local()) {
                return;
            }
            // The gap is measured from the last stored sample. With an empty list the last time is
            // 0, so the first sample's gap equals its own timestamp and passes the interval check.
            long recordedTime = mRecordBean.createTime - getRecordTime_last();//逻辑使用的读取时间
            //store config record count
            if (listData.size() >= Config_DeviceType.StoreCount_Total) {
                Log.w("onDataRead", ">>>>>>>>>>handLiveData onStopClick:" + Config_DeviceType.StoreCount_Total);
                handler_onStopClick();
                mHomeView.mRecordActionBar.updateViewStatus(RecordActionBar.Status_record_toSave);
                return;
            }
            long mInterval = ModuleConfig.getConfigBean(mContext).mRecordParam.mInterval;//配置的读取时间
            //get time == request time(net will be max than request time in real)
            if (recordedTime < mInterval - (mInterval < 1000 ? 10 : (mInterval < 2000 ? 200 : 300))) {
                Log.w("onDataRead", ">>>>>>>>>>handLiveData mInterval:" + recordedTime + "-" + mInterval);
                return;
            }

            //add to storage system and add to view
            addToRecord(mRecordBean);

            //alarm tone
            MeasureParam mMeasureParam = ModuleConfig.getConfigBean(mContext).mMeasureParam;
            // Each side checks its maximum before its minimum, so at most one tone plays per side
            // and up to two per sample. Pressure is always checked, while temperature counts only
            // when its effect flag is 0.
            if (mMeasureParam.isWarmMode) {
                Log.d("xx", ">>>>>>>>>>>alarm check isWarmMode:" + mMeasureParam.isWarmMode);
                float pmax_l = mMeasureParam.param_press_L.alarm_max;
                float pmin_l = mMeasureParam.param_press_L.alarm_min;
                float hmax_l = mMeasureParam.param_hot_L.alarm_max;
                float hmin_l = mMeasureParam.param_hot_L.alarm_min;
                float rpl = recordBean_temp.pressureLp;
                float rll = recordBean_temp.T1;
                int rlp = recordBean_temp.effectT1;
                Log.d("xx", ">>>>>>>>>>>alarm check left:" + rpl + "," + rll + "," + pmax_l
                        + "," + pmin_l + "," + hmax_l + "," + hmin_l);
                // Example: with alarm_max 10 and a low-side pressure of 10.5, the max tone plays
                // and the min branch is not checked.
                if (rpl > pmax_l || (rll > hmax_l
                        && rlp == 0)) {
                    SoundPoolUtil.getInstance().play(SoundPoolUtil.SID_WARM_MAX, 1);
                    VibratorUtil.vibrate(mContext, 500);
                } else if (rpl < pmin_l || (rll < hmin_l
                        && rlp == 0)) {
                    SoundPoolUtil.getInstance().play(SoundPoolUtil.SID_WARM_MIN, 1);
                    VibratorUtil.vibrate(mContext, 500);
                }


                float pmax_h = mMeasureParam.param_press_H.alarm_max;
                float pmin_h = mMeasureParam.param_press_H.alarm_min;

                float hmax_h = mMeasureParam.param_hot_H.alarm_max;
                float hmin_h = mMeasureParam.param_hot_H.alarm_min;

                float ruh = recordBean_temp.pressureHp;
                float ruf = recordBean_temp.T2;
                int ruu = recordBean_temp.effectT2;
                Log.d("xx", ">>>>>>>>>>>alarm check right:" + ruh + "," + ruf + "," + pmax_h
                        + "," + pmin_h + "," + hmax_h + "," + hmin_h);

                // Same rule as the left side, using the high-side pressure, T2 and effectT2
                // against the H limits.
                if (ruh > pmax_h || (ruf > hmax_h
                        && ruu == 0)) {
                    SoundPoolUtil.getInstance().play(SoundPoolUtil.SID_WARM_MAX, 1);
                    VibratorUtil.vibrate(mContext, 500);
                } else if (ruh < pmin_h || (ruf < hmin_h
                        && ruu == 0)) {
                    SoundPoolUtil.getInstance().play(SoundPoolUtil.SID_WARM_MIN, 1);
                    VibratorUtil.vibrate(mContext, 500);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * checkRecording stara or pause
     *
     * @return
     */
    private boolean checkRecording_Local() {
        try {
            // Returns false when the bar is null, is not in the recording status, or the check
            // throws.
            if (mHomeView.mRecordActionBar != null) {
                //status 1: recording
                if (mHomeView.mRecordActionBar.getCurBtnStatus() == RecordActionBar.Status_record_ing) {
                    return true;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;

    }

    /**
     * Returns 0 for an empty list, which makes the next gap large enough to be stored.
     */
    private long getRecordTime_last() {
        try {
            if (listData.size() > 0) {
                return listData.get(listData.size() - 1).createTime;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    private long getRecordTime_first() {
        try {
            if (listData.size() > 0) {
                return listData.get(0).createTime;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return System.currentTimeMillis();
    }

    private long getRecordTime_Real() {
        try {
            return listData.get(listData.size() - 1).createTime - listData.get(0).createTime;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * add to storage system and add to view
     *
     * @param recordBean
     */

    private void addToRecord(final RecordBean recordBean) {
        // Posting to the root view runs the list change and adapter refresh on the UI thread, in
        // the order the samples arrived.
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

    private void updateRecordTime(final long durTime) {

        mHomeView.getRoot().post(new Runnable() {
            @Override
            public void run() {
                String timeBuf = TimeUtil.long2HH_mm_ss(durTime);
                mHomeView.updateRecordTime(timeBuf);
            }
        });
    }

    /**
     * resetRecord statics
     *
     * @param
     */
    private void resetRecord() {
        // Clears the list and refreshes the view with the empty series on the UI thread.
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
     * onPlay_mode_ruler onStartClick click
     */
    public void handler_StartClick() {
        // Starting a recording discards any earlier samples, exactly as reset does.
        try {
            resetRecord();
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

    public void handler_onStopClick() {

    }

    /**
     * save data to file
     *
     * @param recordName
     */
    public void handler_saveClick(final String recordName) {
        // With no samples there is nothing to save, so no dialog or thread is started.
        if (!checkNeedSave()) {
            return;
        }

        final int deviceType = DeviceType.DEV_TYPE_UT336E;
        mHomePanel.showProgressDialog(true);
        // The file work runs off the UI thread. The result is posted back to hide the progress
        // dialog, clear the samples and show a toast.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final boolean successSaved = SaveRecords(mContext, deviceType, recordName, listData);
                mHomePanel.getRoot().post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            mHomePanel.showProgressDialog(false);
                            // The list is cleared whether or not the save succeeded.
                            handler_ResetClick();
                            int langType = ModuleConfig.getConfigBean(mContext).langType;
                            if (successSaved) {
                                ToastUtil.showShortMsg(mContext, mHomePanel.getRoot(), LangUtil_ut336e.getInstance().getWordStrByType(mContext, langType, LangKey.Com_success));
                            } else {
                                ToastUtil.showShortMsg(mContext, mHomePanel.getRoot(), "Save false!");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        }).start();


    }

    private boolean checkNeedSave() {
        try {
            if (listData.size() > 0) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Creates a folder named after the record and writes every sample into it. The folder info
     * JSON is written last. Returns false if the folder cannot be created, the info write fails or
     * anything throws.
     */
    private boolean SaveRecords(Context c, int deviceType, String fileName,
                                List<RecordBean> listData) {
        try {
            String dirR_path = FileUtil_App.getModuleDir(c);
            ReportTable mReportTable = new ReportTable(c, dirR_path);
            boolean isfold = mReportTable.newReportFolder(fileName);
            if (!isfold) {
                return false;
            }

            //assemble data info
            ReportInfo fi = new ReportInfo();
            fi.reportType = ReportInfo.T_MODE_PT;
            fi.fileName = fileName;
            fi.deviceType = deviceType;
            fi.createTime = System.currentTimeMillis();
            fi.mMeasureParam = ModuleConfig.getConfigBean(mContext).mMeasureParam;

            fi.mRecordParam = ModuleConfig.getConfigBean(mContext).mRecordParam;

            fi.deviceInfoList.addAll(DeviceUtils.genDeviceInfo());

            // Each limit starts as passing and is only flipped to false by an out-of-range sample
            // in warm mode. Without warm mode all four stay true.
            fi.mMeasureParam.param_press_L.isPass = true;
            fi.mMeasureParam.param_press_H.isPass = true;
            fi.mMeasureParam.param_hot_L.isPass = true;
            fi.mMeasureParam.param_hot_H.isPass = true;

            //save statistics data
            Gson gson = new Gson();

            for (RecordBean recordBean : listData) {
                //judge data pass out of range
                if (fi.mMeasureParam.isWarmMode) {
                    if (recordBean.pressureLp > fi.mMeasureParam.param_press_L.alarm_max
                            || recordBean.pressureLp < fi.mMeasureParam.param_press_L.alarm_min) {
                        fi.mMeasureParam.param_press_L.isPass = false;
                    }

                    if (recordBean.pressureHp > fi.mMeasureParam.param_press_H.alarm_max
                            || recordBean.pressureHp < fi.mMeasureParam.param_press_H.alarm_min) {
                        fi.mMeasureParam.param_press_H.isPass = false;
                    }

                    // As in the live alarm, a temperature counts only when its effect flag is 0.
                    // For example, T1 at 80 with alarm_max 70 fails only if effectT1 is 0.
                    if (recordBean.effectT1 == 0
                            && (recordBean.T1 > fi.mMeasureParam.param_hot_L.alarm_max
                            || recordBean.T1 < fi.mMeasureParam.param_hot_L.alarm_min)) {
                        fi.mMeasureParam.param_hot_L.isPass = false;
                    }

                    if (recordBean.effectT2 == 0
                            && (recordBean.T2 > fi.mMeasureParam.param_hot_H.alarm_max
                            || recordBean.T2 < fi.mMeasureParam.param_hot_H.alarm_min)) {
                        fi.mMeasureParam.param_hot_H.isPass = false;
                    }
                }

                // Each sample is written as its own JSON string, in list order.
                String item = gson.toJson(recordBean);
                mReportTable.saveData_raw(fileName, item);
            }
            // The result depends only on the info write. An exception during sample writes falls
            // through to false.
            boolean isSaveSucc = mReportTable.saveFoldInfo(fileName, gson.toJson(fi));
            return isSaveSucc;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }


}
