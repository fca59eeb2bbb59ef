/*
 * Device-information block of a report page. initView inflates the layout and binds the views,
 * updateTheme writes the section labels in the current language, and setData fills the device
 * name, the unit and the first alarm line from a DevicePart. ReportPanel creates one of these and
 * calls its setData from ReportPanel's own setData.
 */
package com.mitezo.ienv.ut381a.report;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.mitezo.common.widget.BaseWidget;
import com.mitezo.ienv.ut381a.R;
import com.mitezo.ienv.ut381a.bean.ReportBean;
import com.mitezo.ienv.ut381a.config.ModuleConfig;
import com.mitezo.ienv.ut381a.language.LangKey;
import com.mitezo.ienv.ut381a.language.LangUtil_ut381a;
import com.mitezo.ienv.ut381a.util.UnitChangHelper;

public class Report_DeviceInfo extends BaseWidget {

    TextView txt_headLab;

    TextView txt_deviceName;
    //---
    TextView txt_deviceNameLab;
    TextView txt_alarmLab;
    TextView txt_unitLab;
    TextView txt_alarm_t1;
    TextView txt_alarm_t2;
    TextView txt_unit;
    //---

    public Report_DeviceInfo(Context context, Activity activity) {
        super(context, activity);
        // Runs after super so the labels are filled as soon as the widget is made; the bound views
        // must exist by then.
        updateTheme();
    }

    @Override
    protected View initView() {
        View mView = LayoutInflater.from(mContext).inflate(R.layout._381a_report_deviceinfo, null);
        txt_headLab = (TextView) mView.findViewById(R.id.txt_headLab);
        txt_deviceNameLab = (TextView) mView.findViewById(R.id.txt_deviceNameLab);
        txt_deviceName = (TextView) mView.findViewById(R.id.txt_deviceName);
        txt_alarmLab = (TextView) mView.findViewById(R.id.txt_alarmLab);
        txt_alarm_t1 = (TextView) mView.findViewById(R.id.txt_alarm_t1);
        txt_alarm_t2 = (TextView) mView.findViewById(R.id.txt_alarm_t2);
        txt_unitLab = (TextView) mView.findViewById(R.id.txt_unitLab);
        txt_unit = (TextView) mView.findViewById(R.id.txt_unit);
        return mView;
    }

    @Override
    protected boolean updateTheme() {
        int languageType = ModuleConfig.get_langType(mContext);
        // Labels are read for the current language each call. Only these four are set; txt_unit
        // (set in setData) and txt_alarm_t2 are not touched here.
        txt_headLab.setText(LangUtil_ut381a.getInstance().getWordStrByType(mContext, languageType, LangKey.Rep_deviceInfo));
        txt_deviceNameLab.setText(LangUtil_ut381a.getInstance().getWordStrByType(mContext, languageType, LangKey.Rep_deviceName));
        txt_alarmLab.setText(LangUtil_ut381a.getInstance().getWordStrByType(mContext, languageType, LangKey.Rep_alarm));
        txt_unitLab.setText(LangUtil_ut381a.getInstance().getWordStrByType(mContext, languageType, LangKey.Rep_unit));
        return false;
    }

    /**
     * Only the name, the unit and the first alarm line are filled. A null device part is caught
     * and logged.
     */
    public void setData(ReportBean.DevicePart mDevicePart) {

        try {
            setTxt_deviceName(mDevicePart.txt_deviceName);
            // The unit the report's figures are shown in, as ReportUtil writes them.
            txt_unit.setText(UnitChangHelper.getDisplayUnitName_Light(mContext));
            // The alarm strings are shown as given; ReportUtil leaves them at their defaults when
            // it has no ReportInfo.
            setAlarmValue_1(mDevicePart.txt_alarm_max_t1, mDevicePart.txt_alarm_min_t1);
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    private void setTxt_deviceName(String txt_deviceName) {
        // Concatenation with "" shows a null name as "null" instead of throwing.
        this.txt_deviceName.setText("" + txt_deviceName);
    }

    private void setAlarmValue_1(String max, String min) {
        // The language is read on each call, so the max and min words match the current setting.
        int languageType = ModuleConfig.get_langType(mContext);
        String lab_max = LangUtil_ut381a.getInstance().getWordStrByType(mContext, languageType, LangKey.SetAlarm_max) + ":";
        String lab_min = LangUtil_ut381a.getInstance().getWordStrByType(mContext, languageType, LangKey.SetAlarm_min) + ":";

        // With max "500" and min "100", the text reads "<max word>:500 / <min word>:100"; a null
        // value shows as "null".
        String content = lab_max + "" + max + " / " + lab_min + "" + min;
        txt_alarm_t1.setText(content);
    }

    /**
     * Same as setAlarmValue_1 but for txt_alarm_t2: the text starts with "T2", and the slash has
     * no spaces around it.
     */
    private void setAlarmValue_2(String max, String min) {
        int languageType = ModuleConfig.get_langType(mContext);
        String lab_max = LangUtil_ut381a.getInstance().getWordStrByType(mContext, languageType, LangKey.SetAlarm_max) + ":";
        String lab_min = LangUtil_ut381a.getInstance().getWordStrByType(mContext, languageType, LangKey.SetAlarm_min) + ":";

        String content = "T2" + lab_max + "" + max + "/" + lab_min + "" + min;
        txt_alarm_t2.setText(content);
    }



}
