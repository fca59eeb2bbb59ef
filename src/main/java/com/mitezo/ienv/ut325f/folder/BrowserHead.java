/*
 * A header widget that shows a recorded session: a device name, begin and end times, a frequency
 * and a count, then for each of four channels t1 to t4 a type, a compensation, an alarm max/min
 * pair and max/min/avg data values. initView inflates the layout and binds every TextView field.
 * updateTheme writes language-dependent captions into the label views, while the public setters
 * copy caller-supplied strings straight into the value views. Every method after initView
 * dereferences fields that only initView assigns, so initView must run first.
 */
package com.mitezo.ienv.ut325f.folder;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.mitezo.common.widget.BaseWidget;
import com.mitezo.ienv.ut325f.R;
import com.mitezo.ienv.ut325f.config.ModuleConfig;
import com.mitezo.ienv.ut325f.language.LangKey;
import com.mitezo.ienv.ut325f.language.LangUtil_ut325f;

public class BrowserHead extends BaseWidget {
    /**
     * Fields whose names contain lab or Lab hold captions that updateTheme fills from the language
     * table; the other fields hold values.
     */
    TextView txt_labDeviceName;
    TextView txt_deviceName;

    TextView txt_labBeginTime;
    TextView txt_beginTime;

    TextView txt_labEndTime;
    TextView txt_endTime;

    TextView txt_labFrequency;
    TextView txt_frequency;

    TextView txt_labCount;
    TextView txt_count;

    //温度  pyodType
    TextView txt_pyodTypeLab;
    /**
     * One view per channel, written together by setTxt_pyodType in t1 to t4 order.
     */
    TextView txt_pyodType_t1;
    TextView txt_pyodType_t2;
    TextView txt_pyodType_t3;
    TextView txt_pyodType_t4;
    //修正
    TextView txt_pyodCompensateLab;
    /**
     * Filled only by setTxt_pyodCompensate, one view per channel.
     */
    TextView txt_pyodCompensate_t1;
    TextView txt_pyodCompensate_t2;
    TextView txt_pyodCompensate_t3;
    TextView txt_pyodCompensate_t4;
    //报警
    TextView txt_alarmLab;
    /**
     * Max and min views alternate per channel in the same order as the parameters of setTxt_alarm.
     */
    TextView txt_alarm_max_t1;
    TextView txt_alarm_min_t1;
    TextView txt_alarm_max_t2;
    TextView txt_alarm_min_t2;
    TextView txt_alarm_max_t3;
    TextView txt_alarm_min_t3;
    TextView txt_alarm_max_t4;
    TextView txt_alarm_min_t4;
    //数据
    TextView txt_kv_max_t1;
    TextView txt_kv_min_t1;
    TextView txt_kv_avg_t1;

    /**
     * Each channel has its own max, min and avg triple, written only by the matching setTxt_KV_Tn
     * method.
     */
    TextView txt_kv_max_t2;
    TextView txt_kv_min_t2;
    TextView txt_kv_avg_t2;

    TextView txt_kv_max_t3;
    TextView txt_kv_min_t3;
    TextView txt_kv_avg_t3;

    TextView txt_kv_max_t4;
    TextView txt_kv_min_t4;
    TextView txt_kv_avg_t4;


    @Override
    protected View initView() {
        // The layout is inflated with no parent, so its root layout parameters are not resolved
        // against a container; whoever attaches the returned view controls its placement.
        View view = LayoutInflater.from(mContext).inflate(R.layout._325f_browser_head, null);
        // Each id must exist in _325f_browser_head and refer to a TextView. A missing id leaves
        // the field null and fails later on setText, and a view of another type throws
        // ClassCastException here.
        txt_labDeviceName = (TextView) view.findViewById(R.id.txt_labDeviceName);
        txt_deviceName = (TextView) view.findViewById(R.id.txt_deviceName);
        txt_labBeginTime = (TextView) view.findViewById(R.id.txt_labBeginTime);
        txt_beginTime = (TextView) view.findViewById(R.id.txt_beginTime);
        txt_labEndTime = (TextView) view.findViewById(R.id.txt_labEndTime);
        txt_endTime = (TextView) view.findViewById(R.id.txt_endTime);
        txt_labFrequency = (TextView) view.findViewById(R.id.txt_labFrequency);
        txt_frequency = (TextView) view.findViewById(R.id.txt_frequency);
        txt_labCount = (TextView) view.findViewById(R.id.txt_labCount);
        txt_count = (TextView) view.findViewById(R.id.txt_count);
        txt_pyodTypeLab = (TextView) view.findViewById(R.id.txt_pyodTypeLab);
        txt_pyodType_t1 = (TextView) view.findViewById(R.id.txt_pyodType_t1);
        txt_pyodType_t2 = (TextView) view.findViewById(R.id.txt_pyodType_t2);
        txt_pyodType_t3 = (TextView) view.findViewById(R.id.txt_pyodType_t3);
        txt_pyodType_t4 = (TextView) view.findViewById(R.id.txt_pyodType_t4);
        txt_pyodCompensateLab = (TextView) view.findViewById(R.id.txt_pyodCompensateLab);
        txt_pyodCompensate_t1 = (TextView) view.findViewById(R.id.txt_pyodCompensate_t1);
        txt_pyodCompensate_t2 = (TextView) view.findViewById(R.id.txt_pyodCompensate_t2);
        txt_pyodCompensate_t3 = (TextView) view.findViewById(R.id.txt_pyodCompensate_t3);
        txt_pyodCompensate_t4 = (TextView) view.findViewById(R.id.txt_pyodCompensate_t4);
        txt_alarmLab = (TextView) view.findViewById(R.id.txt_alarmLab);
        txt_alarm_max_t1 = (TextView) view.findViewById(R.id.txt_alarm_max_t1);
        txt_alarm_min_t1 = (TextView) view.findViewById(R.id.txt_alarm_min_t1);
        txt_alarm_max_t2 = (TextView) view.findViewById(R.id.txt_alarm_max_t2);
        txt_alarm_min_t2 = (TextView) view.findViewById(R.id.txt_alarm_min_t2);
        txt_alarm_max_t3 = (TextView) view.findViewById(R.id.txt_alarm_max_t3);
        txt_alarm_min_t3 = (TextView) view.findViewById(R.id.txt_alarm_min_t3);
        txt_alarm_max_t4 = (TextView) view.findViewById(R.id.txt_alarm_max_t4);
        txt_alarm_min_t4 = (TextView) view.findViewById(R.id.txt_alarm_min_t4);
        txt_kv_max_t1 = (TextView) view.findViewById(R.id.txt_kv_max_t1);
        txt_kv_min_t1 = (TextView) view.findViewById(R.id.txt_kv_min_t1);
        txt_kv_avg_t1 = (TextView) view.findViewById(R.id.txt_kv_avg_t1);
        txt_kv_max_t2 = (TextView) view.findViewById(R.id.txt_kv_max_t2);
        txt_kv_min_t2 = (TextView) view.findViewById(R.id.txt_kv_min_t2);
        txt_kv_avg_t2 = (TextView) view.findViewById(R.id.txt_kv_avg_t2);
        txt_kv_max_t3 = (TextView) view.findViewById(R.id.txt_kv_max_t3);
        txt_kv_min_t3 = (TextView) view.findViewById(R.id.txt_kv_min_t3);
        txt_kv_avg_t3 = (TextView) view.findViewById(R.id.txt_kv_avg_t3);
        txt_kv_max_t4 = (TextView) view.findViewById(R.id.txt_kv_max_t4);
        txt_kv_min_t4 = (TextView) view.findViewById(R.id.txt_kv_min_t4);
        txt_kv_avg_t4 = (TextView) view.findViewById(R.id.txt_kv_avg_t4);

        return view;
    }

    @Override
    protected boolean updateTheme() {
        // The language is read once per call, so every caption in one pass uses the same language;
        // calling updateTheme again after the setting changes re-localizes the captions.
        int langType = ModuleConfig.get_langType(mContext);

        // Only caption views are written here, so value text already shown by the setters survives
        // a theme or language refresh.
        txt_labDeviceName.setText(LangUtil_ut325f.getInstance().getWordStrByType(mContext, langType, LangKey.Browser_deviceName));

        txt_pyodTypeLab.setText(LangUtil_ut325f.getInstance().getWordStrByType(mContext, langType, LangKey.Browser_pyodType));

        txt_pyodCompensateLab.setText(LangUtil_ut325f.getInstance().getWordStrByType(mContext, langType, LangKey.Browser_pyodCompensate));

        txt_alarmLab.setText(LangUtil_ut325f.getInstance().getWordStrByType(mContext, langType, LangKey.Browser_alarm));

        txt_labBeginTime.setText(LangUtil_ut325f.getInstance().getWordStrByType(mContext, langType, LangKey.Browser_beginTime));

        txt_labEndTime.setText(LangUtil_ut325f.getInstance().getWordStrByType(mContext, langType, LangKey.Browser_endTime));

        txt_labFrequency.setText(LangUtil_ut325f.getInstance().getWordStrByType(mContext, langType, LangKey.Browser_frequency));

        txt_labCount.setText(LangUtil_ut325f.getInstance().getWordStrByType(mContext, langType, LangKey.Browser_count));

        // Always returns false, whatever language was applied.
        return false;
    }

    //设置开始时间和结束时间
    public void showRecordTime(String _startTime, String _endTime) {
        // The strings are shown exactly as given, with no parsing or formatting, so the caller
        // must pre-format the times; a null argument shows empty text.
        txt_beginTime.setText(_startTime);
        txt_endTime.setText(_endTime);
    }


    // alarm
    public void setTxt_alarm(String alarmMax_t1, String alarmMin_t1,
                             String alarmMax_t2, String alarmMin_t2,
                             String alarmMax_t3, String alarmMin_t3,
                             String alarmMax_t4, String alarmMin_t4) {

        // All eight parameters are plain strings, so passing max and min in swapped order compiles
        // and silently shows each bound in the other's view.
        txt_alarm_max_t1.setText(alarmMax_t1);
        txt_alarm_min_t1.setText(alarmMin_t1);

        txt_alarm_max_t2.setText(alarmMax_t2);
        txt_alarm_min_t2.setText(alarmMin_t2);

        txt_alarm_max_t3.setText(alarmMax_t3);
        txt_alarm_min_t3.setText(alarmMin_t3);

        txt_alarm_max_t4.setText(alarmMax_t4);
        txt_alarm_min_t4.setText(alarmMin_t4);
    }

    //pyodType
    public void setTxt_pyodType(String type_t1, String type_t2, String type_t3, String type_t4) {
        // Each argument is shown unchanged in its channel's type view, from t1 to t4.
        txt_pyodType_t1.setText(type_t1);
        txt_pyodType_t2.setText(type_t2);
        txt_pyodType_t3.setText(type_t3);
        txt_pyodType_t4.setText(type_t4);
    }

    //pyodCompensate
    public void setTxt_pyodCompensate(String temp_t1, String temp_t2, String temp_t3, String temp_t4) {
        // Compensation values are displayed as given; no arithmetic is applied to the channel
        // readings here.
        txt_pyodCompensate_t1.setText(temp_t1);
        txt_pyodCompensate_t2.setText(temp_t2);
        txt_pyodCompensate_t3.setText(temp_t3);
        txt_pyodCompensate_t4.setText(temp_t4);
    }


    public void setTxt_KV_T1(String kv_max_t1, String kv_min_t1, String kv_avg_t1) {
        // For example, setTxt_KV_T1("30.5", "20.1", "25.3") shows 30.5 as max, 20.1 as min and
        // 25.3 as avg for channel t1; the average is not computed or checked here.
        txt_kv_max_t1.setText(kv_max_t1);
        txt_kv_min_t1.setText(kv_min_t1);
        txt_kv_avg_t1.setText(kv_avg_t1);
    }

    public void setTxt_KV_T2(String kv_max_t2, String kv_min_t2, String kv_avg_t2) {
        // Same pattern as setTxt_KV_T1, writing only channel t2's three views.
        txt_kv_max_t2.setText(kv_max_t2);
        txt_kv_min_t2.setText(kv_min_t2);
        txt_kv_avg_t2.setText(kv_avg_t2);
    }

    public void setTxt_KV_T3(String kv_max_t3, String kv_min_t3, String kv_avg_t3) {
        // Same pattern for channel t3; the other channels keep their previous text.
        txt_kv_max_t3.setText(kv_max_t3);
        txt_kv_min_t3.setText(kv_min_t3);
        txt_kv_avg_t3.setText(kv_avg_t3);
    }

    public void setTxt_KV_T4(String kv_max_t4, String kv_min_t4, String kv_avg_t4) {
        // Same pattern for channel t4, the last channel shown by this header.
        txt_kv_max_t4.setText(kv_max_t4);
        txt_kv_min_t4.setText(kv_min_t4);
        txt_kv_avg_t4.setText(kv_avg_t4);
    }


    public BrowserHead(Context context, Activity act) {
        super(context, act);

        // Captions are localized as soon as the widget is built; this call dereferences the label
        // fields, so they must already be bound when super returns.
        this.updateTheme();

    }

}
