/*
 * Fills a report panel whose measure section uses the Record_listLab_humity and Record_listLab_hot
 * labels. The constructor sets all localized labels once, and setData stores the bean and
 * refreshes every section in turn.
 */
package com.mitezo.ienv.mini.report;

import android.app.Activity;
import android.content.Context;

import com.mitezo.ienv.mini.bean.ReportBean_Mini;
import com.mitezo.ienv.mini.config.ModuleConfig;
import com.mitezo.ienv.mini.language.LangKey;
import com.mitezo.ienv.mini.language.LangUtil_Mini;

public class ReportPanel_Humidity extends ReportPanel_Base {
    public ReportPanel_Humidity(Context context, Activity activity) {
        super(context, activity);
        // updateTheme runs after super returns and dereferences txt_userNameLab,
        // mReport_DeviceInfo and mReport_MeasureInfo, so initView must already have set them.
        updateTheme();
    }

    @Override
    public void setData(ReportBean_Mini bean_mini) {
        // Stored first because every update method reads mReportBean_Mini.
        mReportBean_Mini = bean_mini;

        updateTitlePart();
        updateCompanyPart();
        updateDevicePart();
        updateDataPart();
        updateChart();
        updateComment();
        updateCommentPhoto();
    }

    @Override
    public boolean updateTheme() {
        super.updateTheme();

        // Labels follow the language stored at call time, so a later language change shows only
        // when updateTheme runs again.
        int lang = ModuleConfig.get_langType(mContext);

        String lab_userName = LangUtil_Mini.getInstance().getWordStrByType(mContext, lang, LangKey.Rep_user);
        txt_userNameLab.setText(lab_userName);

        String lab_deviceName = LangUtil_Mini.getInstance().getWordStrByType(mContext, lang, LangKey.Rep_deviceName);
        mReport_DeviceInfo.txt_deviceNameLab.setText(lab_deviceName);

        String lab_alarm = LangUtil_Mini.getInstance().getWordStrByType(mContext, lang, LangKey.Rep_alarm);
        mReport_DeviceInfo.txt_alarmLab.setText(lab_alarm);

        String lab_deviceInfo = LangUtil_Mini.getInstance().getWordStrByType(mContext, lang, LangKey.Rep_deviceInfo);
        mReport_DeviceInfo.txt_headLab.setText(lab_deviceInfo);

        String lab_measureData = LangUtil_Mini.getInstance().getWordStrByType(mContext, lang, LangKey.Rep_measureData);
        String lab_startTime = LangUtil_Mini.getInstance().getWordStrByType(mContext, lang, LangKey.Rep_startTime);
        String lab_endTime = LangUtil_Mini.getInstance().getWordStrByType(mContext, lang, LangKey.Rep_endTime);
        String lab_timeInterval = LangUtil_Mini.getInstance().getWordStrByType(mContext, lang, LangKey.Rep_frequency);
        String lab_count = LangUtil_Mini.getInstance().getWordStrByType(mContext, lang, LangKey.Rep_count);
        String lab_humidity = LangUtil_Mini.getInstance().getWordStrByType(mContext, lang, LangKey.Record_listLab_humity);
        String lab_hot = LangUtil_Mini.getInstance().getWordStrByType(mContext, lang, LangKey.Record_listLab_hot);

        // Labels are passed by position, so their order must match setLabText's parameters.
        mReport_MeasureInfo.setLabText(lab_measureData, lab_startTime, lab_endTime, lab_timeInterval, lab_count, lab_humidity, lab_hot);
        return true;
    }
}
