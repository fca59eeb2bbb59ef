/*
 * Fills a report section with device details: a heading, the device name, max/min alarm limits for
 * four channels T1 to T4, the display unit, and two more text values. initView inflates the layout
 * and binds the views. updateTheme writes the static captions in the language chosen by
 * ModuleConfig. setData writes the values from a ReportBean.DevicePart. Captions and values are
 * set separately, so a language change needs only updateTheme, not new data.
 */
package com.mitezo.ienv.ut325f.report;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.mitezo.common.widget.BaseWidget;
import com.mitezo.ienv.ut325f.R;
import com.mitezo.ienv.ut325f.bean.ReportBean;
import com.mitezo.ienv.ut325f.config.ModuleConfig;
import com.mitezo.ienv.ut325f.language.LangKey;
import com.mitezo.ienv.ut325f.language.LangUtil_ut325f;
import com.mitezo.ienv.ut325f.util.UnitChangHelper;

public class Report_DeviceInfo extends BaseWidget {
    TextView txt_headLab;

    TextView txt_deviceNameLab;
    TextView txt_deviceName;

    /**
     * Caption for the alarm block. Each of the four views below holds one channel and is filled by
     * the matching setAlarmValue method.
     */
    TextView txt_alarmLab;
    TextView txt_alarm_t1;
    TextView txt_alarm_t2;
    TextView txt_alarm_t3;
    TextView txt_alarm_t4;

    TextView txt_unitLab;
    TextView txt_unit;

    TextView txt_pyodTypeLab;
    TextView txt_pyodType;

    TextView txt_pyodExtLab;
    TextView txt_pyodExt;

    /**
     * updateTheme dereferences the bound views, so it can only run after super returns. It fills
     * the captions once here and again whenever it is called later.
     */
    public Report_DeviceInfo(Context context, Activity activity) {
        super(context, activity);
        updateTheme();
    }

    @Override
    protected View initView() {
        // The layout is inflated with no parent, so its root layout params are not applied until
        // the caller attaches the returned view.
        View view = LayoutInflater.from(mContext).inflate(R.layout._325f_report_deviceinfo, null);

        txt_headLab =  view.findViewById(R.id.txt_headLab);

        txt_deviceNameLab =  view.findViewById(R.id.txt_deviceNameLab);
        txt_deviceName =  view.findViewById(R.id.txt_deviceName);

        txt_alarmLab =  view.findViewById(R.id.txt_alarmLab);
        txt_alarm_t1 =  view.findViewById(R.id.txt_alarm_t1);
        txt_alarm_t2 =  view.findViewById(R.id.txt_alarm_t2);
        txt_alarm_t3 =  view.findViewById(R.id.txt_alarm_t3);
        txt_alarm_t4 =  view.findViewById(R.id.txt_alarm_t4);


        txt_unitLab =  view.findViewById(R.id.txt_unitLab);
        txt_unit =  view.findViewById(R.id.txt_unit);

        txt_pyodTypeLab =  view.findViewById(R.id.txt_pyodTypeLab);
        txt_pyodType =  view.findViewById(R.id.txt_pyodType);

        txt_pyodExtLab =  view.findViewById(R.id.txt_pyodExtLab);
        txt_pyodExt =  view.findViewById(R.id.txt_pyodExt);

        return view;
    }

    @Override
    protected boolean updateTheme() {

        // The language is read on every call, so calling updateTheme after the setting changes
        // relabels the section. Only the caption views are touched; the values written by setData
        // stay as they are.
        int langType = ModuleConfig.get_langType(mContext);

        txt_headLab.setText(LangUtil_ut325f.getInstance().getWordStrByType(mContext, langType, LangKey.Rep_deviceInfo));

        txt_deviceNameLab.setText(LangUtil_ut325f.getInstance().getWordStrByType(mContext, langType, LangKey.Rep_deviceName));

        txt_alarmLab.setText(LangUtil_ut325f.getInstance().getWordStrByType(mContext, langType, LangKey.Rep_alarm));

        txt_unitLab.setText(LangUtil_ut325f.getInstance().getWordStrByType(mContext, langType, LangKey.Rep_unit));

        txt_pyodTypeLab.setText(LangUtil_ut325f.getInstance().getWordStrByType(mContext, langType, LangKey.Rep_pyodType));

        txt_pyodExtLab.setText(LangUtil_ut325f.getInstance().getWordStrByType(mContext, langType, LangKey.Rep_pyodExt));

        return false;
    }

    /**
     * Fields are written in order, and the first exception stops the rest. A null bean, or any
     * other failure, is printed and swallowed, and the views not yet reached keep their previous
     * text.
     */
    public void setData(ReportBean.DevicePart bean) {
        try{
            setTxt_deviceName(bean.txt_deviceName);
            // The unit the report's figures are shown in, as ReportUtil writes them.
            txt_unit.setText(UnitChangHelper.getDisplayUnitName_Hot(mContext));

            // Each channel pairs its max and min strings from the bean. They are inserted as
            // given, with no rounding or unit added here.
            setAlarmValue_1(bean.txt_alarm_max_t1, bean.txt_alarm_min_t1);

            setAlarmValue_2(bean.txt_alarm_max_t2, bean.txt_alarm_min_t2);

            setAlarmValue_3(bean.txt_alarm_max_t3, bean.txt_alarm_min_t3);

            setAlarmValue_4(bean.txt_alarm_max_t4, bean.txt_alarm_min_t4);

            txt_pyodType.setText(bean.txt_pyodType);
            txt_pyodExt.setText(bean.txt_pyodExt);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void setTxt_deviceName(String deviceName) {
        // Concatenating with an empty string turns a null name into the text "null" instead of
        // throwing.
        txt_deviceName.setText("" + deviceName);
    }

    /**
     * Builds one line from the localized max and min words, each followed by a colon. For example,
     * with the words Max and Min, maxValue 50 and minValue 10, the text is T1Max:50/Min:10, with
     * no space after the channel tag.
     */
    private void setAlarmValue_1(String maxValue, String minValue) {
        int langType = ModuleConfig.get_langType(mContext);
        String maxLabel = LangUtil_ut325f.getInstance().getWordStrByType(mContext, langType, LangKey.SetAlarm_max) + ":";
        String minLabel = LangUtil_ut325f.getInstance().getWordStrByType(mContext, langType, LangKey.SetAlarm_min) + ":";
        String showValue = "T1" + maxLabel + maxValue + "/" + minLabel + minValue;
        txt_alarm_t1.setText(showValue);
    }

    /**
     * Same format as setAlarmValue_1, with tag T2, written to txt_alarm_t2. A format change has to
     * be repeated in all four methods.
     */
    private void setAlarmValue_2(String maxValue, String minValue) {
        int langType = ModuleConfig.get_langType(mContext);
        String maxLabel = LangUtil_ut325f.getInstance().getWordStrByType(mContext, langType, LangKey.SetAlarm_max) + ":";
        String minLabel = LangUtil_ut325f.getInstance().getWordStrByType(mContext, langType, LangKey.SetAlarm_min) + ":";
        String showValue = "T2" + maxLabel + maxValue + "/" + minLabel + minValue;
        txt_alarm_t2.setText(showValue);
    }

    /**
     * Same format as setAlarmValue_1, with tag T3, written to txt_alarm_t3.
     */
    private void setAlarmValue_3(String maxValue, String minValue) {
        int langType = ModuleConfig.get_langType(mContext);
        String maxLabel = LangUtil_ut325f.getInstance().getWordStrByType(mContext, langType, LangKey.SetAlarm_max) + ":";
        String minLabel = LangUtil_ut325f.getInstance().getWordStrByType(mContext, langType, LangKey.SetAlarm_min) + ":";
        String showValue = "T3" + maxLabel + maxValue + "/" + minLabel + minValue;
        txt_alarm_t3.setText(showValue);
    }

    /**
     * Same format as setAlarmValue_1, with tag T4, written to txt_alarm_t4.
     */
    private void setAlarmValue_4(String maxValue, String minValue) {
        int langType = ModuleConfig.get_langType(mContext);
        String maxLabel = LangUtil_ut325f.getInstance().getWordStrByType(mContext, langType, LangKey.SetAlarm_max) + ":";
        String minLabel = LangUtil_ut325f.getInstance().getWordStrByType(mContext, langType, LangKey.SetAlarm_min) + ":";
        String showValue = "T4" + maxLabel + maxValue + "/" + minLabel + minValue;
        txt_alarm_t4.setText(showValue);
    }

}
