/*
 * Runs recording for the 336V home view: each live sample is shown, and while the action bar is in
 * recording status it is also appended to an in-memory list at the configured interval, checked
 * against the vacuum alarm, and stopped once the list is full. Start and stop send a command to
 * the device, reset clears the list, and save writes the list plus a report summary as JSON on a
 * background thread. listData is changed only inside Runnables posted to the view, and the save
 * thread reads that same list.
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
import com.mitezo.ut336e.home.HomePanel_336V;
import com.mitezo.ut336e.home_336v.HomeView_336V;
import com.mitezo.ut336e.language.LangUtil_ut336e;
import com.mitezo.ut336e.request.BaseRequest;
import com.mitezo.ut336e.request.RequestHelper_Ext;
import com.mitezo.ut336e.request.parser.RecordParser_setStart;
import com.mitezo.ut336e.util.DeviceUtils;
import com.mitezo.ut336e.util.FileUtil_App;
import com.mitezo.ut336e.home_phot.RecordActionBar;

import java.util.ArrayList;
import java.util.List;

public class Handler_336V {

    HomePanel_336V mHomePanel;
    Context mContext;
    Activity mActivity;

    /**
     * Captured once in init; later view changes on the panel are not seen here.
     */
    HomeView_336V mHomeView;

    /**
     * Recorded samples in arrival order; the first gives the start pressure and the last gives the
     * timing for the next sample.
     */
    List<RecordBean> listData = new ArrayList<>();
    RecordBean recordBean_temp = new RecordBean();


    public Handler_336V(HomePanel_336V homePanel) {
        init(homePanel);
    }


    public void init(HomePanel_336V homePanel) {
        this.mHomePanel = homePanel;
        this.mContext = homePanel.getmContext();
        this.mActivity = homePanel.getmActivity();
        this.mHomeView = homePanel.getHomeView();

    }

    /**
     * 处理实时数据
     */
    public void handLiveData(RecordBean recordBean, int sessionType) {
        if (recordBean == null) {
            return;
        }

        try {
            // This holds the caller's own object, not a copy, so the pressure fields set below
            // also change the bean passed in.
            recordBean_temp = recordBean;

            recordBean_temp.currentPress = recordBean.pressureHp;
            if (listData.size() > 0) {
                //起始压力取第一条记录的压力
                RecordBean firstBean = listData.get(0);
                // Rewritten on every sample, so the start pressure always comes from the first
                // record's own pressureHp.
                firstBean.startPress = firstBean.pressureHp;
                recordBean_temp.startPress = firstBean.startPress;
            }

            // Live display happens before the recording check, so values update even when nothing
            // is being recorded.
            mHomeView.showLiveData(recordBean_temp, sessionType);



            //校验是否正在记录
            if (!checkRecording_Local()) {
                return;
            }

            //判断最后一次记录时间和当前时间的间隔
            long timeInterval = recordBean.createTime - getRecordTime_last();

            //总记录数量达到上限则停止记录
            if (listData.size() >= Config_DeviceType.StoreCount_Total) {
                Log.w("onDataRead", ">>>>>>>>>>handLiveData onStopClick:" + Config_DeviceType.StoreCount_Total);
                handler_onStopClick();
                mHomeView.mRecordActionBar.updateViewStatus(RecordActionBar.Status_record_toSave);
                return;
            }

            //获取当前记录间隔
            long interval = ModuleConfig.getConfigBean(mContext).mRecordParam.mInterval;
            //记录间隔小于1S则提前10ms
            //大于一秒小于2 S提前0.2s
            //其余提前0.3s
            long offVal = interval < 1000 ? 10 : interval < 2 * 1000 ? 200 : 300;
            if (timeInterval < interval - offVal) {
                return;
            }

            addToRecord(recordBean_temp);

            //判断是否需要报警
            MeasureParam param = ModuleConfig.getConfigBean(mContext).mMeasureParam;
            // The alarm needs both flags set and is checked only for samples that were just
            // recorded, not for every displayed one.
            if (param.isWarmMode_336V&&param.isWarmMode_EV) {
                float pressure = param.alarm_targetVacuo;

                Log.d("xx", ">>>>>>>>>> isWarmMode_EV:" + recordBean_temp.vacuoPa + "," + pressure);
                // At or above the target, each recorded sample plays the max-warning sound once
                // and vibrates for 500 ms.
                if (recordBean_temp.vacuoPa >= pressure) {

                    SoundPoolUtil.getInstance().play(SoundPoolUtil.SID_WARM_MAX, 1);
                    VibratorUtil.vibrate(mContext, 500L);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 检测本地是否正在记录
     */
    private boolean checkRecording_Local() {
        try {
            if (mHomeView.mRecordActionBar == null) {
                return false;
            }
            int btnStatus = mHomeView.mRecordActionBar.getCurBtnStatus();
            // Status 1 is the only value treated as recording; a missing bar or an exception also
            // counts as not recording.
            if (btnStatus == 1) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * 获取最上一条数据的记录时间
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

    /**
     * 获取第一条数据的记录时间
     */
    private long getRecordTime_first() {
        try {
            if (listData.size() > 0) {
                return listData.get(0).createTime;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Falls back to the current time when no record exists yet.
        return System.currentTimeMillis();
    }

    /**
     * 获取实际记录时间
     */
    private long getRecordTime_Real() {
        try {
            // Span from first to last record; with an empty list get(-1) throws, which is caught,
            // so the result is 0.
            return listData.get(listData.size() - 1).createTime - listData.get(0).createTime;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }


    private void addToRecord(final RecordBean recordBean) {
        // The add runs later on the view's thread, so a size read right after this call may not
        // include the new record yet.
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


    private void updateRecordTime(final long time) {
        mHomeView.getRoot().post(new Runnable() {
            @Override
            public void run() {
                // The duration is formatted by TimeUtil before the view receives it as text.
                String str = TimeUtil.long2HH_mm_ss(time);
                mHomeView.updateRecordTime(str);
            }
        });
    }


    private void resetRecord() {
        // Clearing is posted as well, so it runs in order with any adds already queued.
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
     * 点击停止: 发起停止指令
     */
    public void handler_onStopClick() {
        try {

            RecordParser_setStart parser = new RecordParser_setStart();
            // Same command as start, but the second argument is 0 instead of 1; the request has no
            // callback, so no device reply is handled.
            parser.setData(1, 0);
            BaseRequest request = new BaseRequest();
            request.sendBytes = parser.getSentByte();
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

    public void handler_StartClick() {
        try {
            // The old list is cleared before the start command goes out, so a new run never mixes
            // with earlier records.
            resetRecord();

            RecordParser_setStart parser = new RecordParser_setStart();
            parser.setData(1, 1);

            BaseRequest request = new BaseRequest();
            request.sendBytes = parser.getSentByte();
            request.callback = null;
            RequestHelper_Ext.getInstance().doRequest(request);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void handler_saveClick(final String recordName) {
        // With no records the method returns quietly: no progress dialog and no message.
        if (!checkNeedSave()) {
            return;
        }
         final int deviceType = DeviceType.DEV_TYPE_UT336E;
        mHomePanel.showProgressDialog(true);
        new Thread(new Runnable() {
            @Override
            public void run() {
                //1-解析列表并保存
                try {
                    // Serialising and writing happen off the UI thread; every view update from
                    // here is posted back to the root.
                    SaveRecords(mContext, deviceType, recordName, listData);
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    mHomePanel.getRoot().post(new Runnable() {
                        @Override
                        public void run() {
                            mHomePanel.showProgressDialog(false);
                        }
                    });
                    // A failed write only hides the progress dialog; the records stay in the list
                    // so the save can be tried again.
                    return;
                }

                mHomePanel.getRoot().post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            mHomePanel.showProgressDialog(false);
                            // After a write the list is reset and a success toast appears; a false
                            // from newReportFolder also ends SaveRecords without throwing, so that
                            // case reaches this path too.
                            handler_ResetClick();

                            int langType = ModuleConfig.getConfigBean(mContext).langType;
                            ToastUtil.showShortMsg(mContext, mHomePanel.getRoot(),
                                    LangUtil_ut336e.getInstance().getWordStrByType(mContext, langType, LangKey.Com_success));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });

            }
        }).start();


    }

    /**
     * 检测是否需要保存数据
     */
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
     * 保存文件
     */
    private void SaveRecords(Context context, int deviceType, String fileName, List<RecordBean> list) {
        try {
            String moduleDir = FileUtil_App.getModuleDir(context);
            ReportTable dateBase = new ReportTable(context, moduleDir);
            // A false result ends the save before any record or summary is written.
            boolean isNewSuccess = dateBase.newReportFolder(fileName);
            if (!isNewSuccess) {
                return;
            }

            Gson gson = new Gson();
            //保存详情
            for (RecordBean tModel : list) {
                String recordStr = gson.toJson(tModel);
                dateBase.saveData_raw(fileName, recordStr);
            }

            //保存报表信息
            ReportInfo reportInfo = new ReportInfo();
            // The summary records the 336V report type, the current measure and record settings,
            // and the device info, next to the raw records.
            reportInfo.reportType = ReportInfo.T_MODE_336V;
            reportInfo.fileName = fileName;
            reportInfo.deviceType = deviceType;
            reportInfo.createTime = System.currentTimeMillis();
            reportInfo.mMeasureParam = ModuleConfig.getConfigBean(mContext).mMeasureParam;
            reportInfo.mRecordParam = ModuleConfig.getConfigBean(mContext).mRecordParam;

            reportInfo.deviceInfoList.addAll(DeviceUtils.genDeviceInfo());
            String jsonStr = gson.toJson(reportInfo);
            dateBase.saveFoldInfo(fileName, jsonStr);

        } catch (Exception e) {
            e.printStackTrace();
            // Every failure is rethrown as RuntimeException so the save thread can tell failure
            // from success.
            throw new RuntimeException(e);
        }

    }

}
