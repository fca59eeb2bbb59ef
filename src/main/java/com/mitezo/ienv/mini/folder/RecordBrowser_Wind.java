/*
 * Shows a recorded wind-measurement folder in the record browser, with two measured channels. The
 * constructor first configures the graph and table panels from the stored wind settings, then
 * attaches a wind report panel and applies localized labels. When setDatas receives a non-empty
 * record list, it refreshes the inherited list views and reads the alarm limits and sampling
 * interval from the folder's JSON info. It then shows the record time and computes max, min and
 * average on a worker thread, posting the results back to the views. The datas list, mFolderObj
 * and the panels are inherited from RecordBrowser_Base, and the alarm section reads mFolderObj as
 * it stands when setDatas runs.
 */
package com.mitezo.ienv.mini.folder;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.google.gson.Gson;
import com.mitezo.common.bean.DeviceType;
import com.mitezo.common.util.LayoutUtil;
import com.mitezo.ienv.mini.bean.BaseMsg;
import com.mitezo.ienv.mini.bean.RecordBean;
import com.mitezo.ienv.mini.bean.ReportInfo;
import com.mitezo.ienv.mini.bean.SysParam.MeasureParam_Winder;
import com.mitezo.ienv.mini.config.ModuleConfig;
import com.mitezo.ienv.mini.home.CountThread;
import com.mitezo.ienv.mini.language.LangKey;
import com.mitezo.ienv.mini.language.LangUtil_Mini;
import com.mitezo.ienv.mini.report.ReportPanel_Wind;

import java.util.LinkedList;

public class RecordBrowser_Wind extends RecordBrowser_Base {

    public RecordBrowser_Wind(Context mContext, Activity mActivity) {
        super(mContext, mActivity);
        // deviceType is set before showMode_win because showMode_win hands it to the table panel.
        deviceType = DeviceType.DEV_TYPE_UT363;

        // This runs before initReportPanel and updateTheme. It sets the graph's warning lines from
        // the currently saved wind settings in ModuleConfig, not from the settings stored with the
        // record.
        showMode_win();

        // Passing true attaches the report panel's root into lay_report_hide unless that root
        // already counts as visible.
        initReportPanel(true);
        updateTheme();
    }


    /**
     * Reads the current language on every call and relabels the header fields and the two channel
     * captions. Returns false only when a lookup or view access throws.
     */
    @Override
    public boolean updateTheme() {
        try {
            int langType = ModuleConfig.get_langType(mContext);
            txt_labDeviceName.setText(LangUtil_Mini.getInstance().getWordStrByType(mContext,langType, LangKey.Browser_deviceName));
            txt_labBeginTime.setText(LangUtil_Mini.getInstance().getWordStrByType(mContext,langType, LangKey.Browser_beginTime));
            txt_labEndTime.setText(LangUtil_Mini.getInstance().getWordStrByType(mContext,langType, LangKey.Browser_endTime));
            txt_labFrequency.setText(LangUtil_Mini.getInstance().getWordStrByType(mContext,langType, LangKey.Browser_frequency));
            txt_labCount.setText(LangUtil_Mini.getInstance().getWordStrByType(mContext,langType, LangKey.Browser_count));
            txt_alarmLab.setText(LangUtil_Mini.getInstance().getWordStrByType(mContext,langType, LangKey.Browser_alarm));
            String exel_1 = LangUtil_Mini.getInstance().getWordStrByType(mContext, langType, LangKey.Record_listLab_wind);
            String exel_2 = LangUtil_Mini.getInstance().getWordStrByType(mContext, langType, LangKey.Record_listLab_hot);
            lab_type_1.setText(exel_1);
            lab_type_2.setText(exel_2);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void setDatas(LinkedList<RecordBean> datas) {
        // A null or empty list returns at once, keeping the previous data and leaving every view
        // unchanged.
        if (datas == null || datas.size() == 0) {
            return;
        }
        // The list is assigned before the refresh and the counting thread, because both of them
        // read this.datas.
        this.datas = datas;

        notifyDataSetChanged_Com();
        showAlarmInfo();
        showRecordTime();
        doCountThread();

        updateReportPanel(null);
    }

    /**
     * Parses mFolderObj.info as a ReportInfo, then parses its nested mMeasureParamString as wind
     * parameters. Any exception, such as a missing field, is caught and printed, so the remaining
     * views keep their previous content.
     */
    private void showAlarmInfo() {
        try {
            Gson gson = new Gson();
            ReportInfo mReportInfo = gson.fromJson(mFolderObj.info, ReportInfo.class);
            if (mReportInfo == null) return;

            // Concatenating with "" turns the interval name into text, and a null name shows as
            // "null".
            txt_frequency.setText(mReportInfo.mRecordParam.mIntervalName + "");

            MeasureParam_Winder mMeasureParam = gson.fromJson(mReportInfo.mMeasureParamString, MeasureParam_Winder.class);
            // All three alarm rows are hidden first, so a folder whose parameters enable no alarm
            // shows none of them.
            lay_alarm.setVisibility(View.GONE);
            lay_alarm_1.setVisibility(View.GONE);
            lay_alarm_2.setVisibility(View.GONE);

            int langType = ModuleConfig.get_langType(mContext);
            String str_max = LangUtil_Mini.getInstance().getWordStrByType(mContext, langType, LangKey.SetAlarm_max);
            String str_min = LangUtil_Mini.getInstance().getWordStrByType(mContext, langType, LangKey.SetAlarm_min);
            if (mMeasureParam != null) {
                // Each line reads as the localized label, a colon, the limit, and then the unit
                // name with no space before it.
                txt_alarm_max_1.setText(str_max + ":" + mMeasureParam.speedValue_max + mMeasureParam.speedUnitName);
                txt_alarm_min_1.setText(str_min + ":" + mMeasureParam.speedValue_min + mMeasureParam.speedUnitName);
                txt_alarm_max_2.setText(str_max + ":" + mMeasureParam.hotValue_max + mMeasureParam.hotUnitName);
                txt_alarm_min_2.setText(str_min + ":" + mMeasureParam.hotValue_min + mMeasureParam.hotUnitName);

                // The outer alarm block appears when either channel's alarm is enabled, and each
                // row follows only its own flag. For example, isWarmMode_speed true with
                // isWarmMode_hot false shows lay_alarm and lay_alarm_1 only.
                if (mMeasureParam.isWarmMode_speed || mMeasureParam.isWarmMode_hot) {
                    lay_alarm.setVisibility(View.VISIBLE);
                }
                if (mMeasureParam.isWarmMode_speed) {
                    lay_alarm_1.setVisibility(View.VISIBLE);
                }
                if (mMeasureParam.isWarmMode_hot) {
                    lay_alarm_2.setVisibility(View.VISIBLE);
                }
            }


        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Calls CountThread.run directly, so the statistics are computed synchronously on this new
     * background thread. The formatted results are then posted to the root view's UI thread.
     * Channel 1 shows the y statistics and channel 2 the z statistics.
     */
    private void doCountThread() {
        new Thread(new Runnable() {
            @Override
            public void run() {

                CountThread mCountThread = new CountThread(datas);
                mCountThread.run();
                getRoot().post(new Runnable() {
                    @Override
                    public void run() {
                        int langType = ModuleConfig.get_langType(mContext);
                        String max = LangUtil_Mini.getInstance().getWordStrByType(mContext, langType, LangKey.Record_Tag_Max);
                        String min = LangUtil_Mini.getInstance().getWordStrByType(mContext, langType, LangKey.Record_Tag_Min);
                        String avg = LangUtil_Mini.getInstance().getWordStrByType(mContext, langType, LangKey.Record_Tag_Avg);

                        RecordBean mRecordBean = datas.get((datas.size() - 1));
                        String unit_x = BaseMsg.Unit.getValueByKey(52);
                        String unit_y = BaseMsg.Unit.getValueByKey(48);

                        // %.2f rounds to two decimals in the default locale; for example, a max_y
                        // of 3.456 shows as MAX:3.46.
                        txt_max_1.setText("MAX:" + String.format("%.2f",mCountThread.max_y));
                        txt_min_1.setText("MIN:" + String.format("%.2f",mCountThread.min_y));
                        txt_avg_1.setText("AVG:" + String.format("%.2f",mCountThread.avg_y));


                        txt_max_2.setText("MAX:" + String.format("%.2f",mCountThread.max_z));
                        txt_min_2.setText("MIN:" + String.format("%.2f",mCountThread.min_z));
                        txt_avg_2.setText("AVG:" + String.format("%.2f",mCountThread.avg_z));
                    }
                });

            }
        }).start();


    }


    /**
     * Column captions, stored in table column order: number, wind, heat, time.
     */
    String exel_lab_1;
    String exel_lab_2;
    String exel_lab_3;
    String exel_lab_4;

    /**
     * Reads the saved wind parameters and enables the graph's z axis and units. It gives the graph
     * warning limits for speed only, then sets up the four-column table.
     */
    private void showMode_win() {
        MeasureParam_Winder mMeasureParam = ModuleConfig.get_MeasureParam_Winder(mContext);
        double speedMax = mMeasureParam.speedValue_max;
        double speedMin = mMeasureParam.speedValue_min;
        int speedUnitId = mMeasureParam.speedUnitId;

        if (mGraphPanel != null) {
            mGraphPanel.setHaxZ(true);
            mGraphPanel.setUnits(52, 48, 0);
            mGraphPanel.setWarm(speedMax, speedMin, speedUnitId);
        }

        if (mTablePanel != null) {
            mTablePanel.setDeviceType(deviceType);

            int langType = ModuleConfig.get_langType(mContext);
            String exel_1 = LangUtil_Mini.getInstance().getWordStrByType(mContext, langType, LangKey.Record_listLab_num);
            String exel_2 = LangUtil_Mini.getInstance().getWordStrByType(mContext, langType, LangKey.Record_listLab_time);
            String exel_3 = LangUtil_Mini.getInstance().getWordStrByType(mContext, langType, LangKey.Record_listLab_wind);
            String exel_4 = LangUtil_Mini.getInstance().getWordStrByType(mContext, langType, LangKey.Record_listLab_hot);

            // The fields follow the table's column order, which differs from the lookup order: the
            // time caption moves to the last column.
            exel_lab_1 = exel_1;
            exel_lab_2 = exel_3;
            exel_lab_3 = exel_4;
            exel_lab_4 = exel_2;

            mTablePanel.setTxtLabel(4, exel_1, exel_3, exel_4, exel_2);
        }


        // The two channel captions reuse the wind and heat column labels.
        lab_type_1.setText(exel_lab_2);
        lab_type_2.setText(exel_lab_3);
    }


    /**
     * Creates the wind report panel once and reuses it on later calls. With isAdd true it inserts
     * the root into lay_report_hide, where -1, -1 fills both dimensions; with false it detaches
     * the root. The theme is refreshed in both cases.
     */
    private void initReportPanel(boolean isAdd) {

        if (mReportPanel == null) {
            mReportPanel = new ReportPanel_Wind(mContext, mActivity);
        }

        if (isAdd) {
            if (!LayoutUtil.checkVissiable(mReportPanel.getRoot())) {
                lay_report_hide.addView(mReportPanel.getRoot(), -1, -1);
            }
        } else {
            LayoutUtil.removeView(mReportPanel.getRoot());
        }
        mReportPanel.updateTheme();
    }


}
