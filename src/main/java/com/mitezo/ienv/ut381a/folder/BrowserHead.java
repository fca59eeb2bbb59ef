/*
 * Builds the header panel of a record browser: initView inflates a layout and finds its label and
 * value text views, and updateTheme fills the labels with words looked up for the current language
 * type. The value views are filled from outside, through showRecordTime, setTxt_alarm and
 * setTxt_KV_T1 or by writing to the package-visible fields directly. The constructor calls
 * updateTheme right after super, so the views must already be found by then.
 */
package com.mitezo.ienv.ut381a.folder;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.mitezo.common.widget.BaseWidget;
import com.mitezo.ienv.ut381a.R;
import com.mitezo.ienv.ut381a.config.ModuleConfig;
import com.mitezo.ienv.ut381a.language.LangKey;
import com.mitezo.ienv.ut381a.language.LangUtil_ut381a;

/**
 * 文件名: BrowserHead.java<br>
 * 说明: 头部面板<br>
 */
public class BrowserHead extends BaseWidget{

    /**
     * These fields have no initializers, so Java does not reset them after super returns, and
     * views found while the base constructor runs stay set. Each lab field is the label for the
     * value view named next to it.
     */
    TextView txt_labDeviceName,txt_deviceName;
    TextView txt_labBeginTime,txt_beginTime;
    TextView txt_labEndTime,txt_endTime;
    TextView txt_labFrequency,txt_frequency;
    TextView txt_labCount,txt_count;
    TextView txt_alarmLab,txt_alarm_max_t1,txt_alarm_min_t1;
    TextView txt_kv_max_t1,txt_kv_min_t1, txt_kv_avg_t1;

    public BrowserHead(Context mContext, Activity mActivity) {
        super(mContext,mActivity);
        updateTheme();
    }

    @Override
    protected View initView() {
        // Inflated without a parent, so the root is attached by the owner of this widget.
        View view = LayoutInflater.from(mContext).inflate(R.layout._381a_browser_head,null);
        txt_labDeviceName = view.findViewById(R.id.txt_labDeviceName);
        txt_deviceName = view.findViewById(R.id.txt_deviceName);
        txt_labBeginTime = view.findViewById(R.id.txt_labBeginTime);
        txt_beginTime = view.findViewById(R.id.txt_beginTime);
        txt_labEndTime = view.findViewById(R.id.txt_labEndTime);
        txt_endTime = view.findViewById(R.id.txt_endTime);
        txt_labFrequency = view.findViewById(R.id.txt_labFrequency);
        txt_frequency = view.findViewById(R.id.txt_frequency);
        txt_labCount = view.findViewById(R.id.txt_labCount);
        txt_count = view.findViewById(R.id.txt_count);

        txt_alarmLab = view.findViewById(R.id.txt_alarmLab);
        txt_alarm_max_t1 = view.findViewById(R.id.txt_alarm_max_t1);
        txt_alarm_min_t1 = view.findViewById(R.id.txt_alarm_min_t1);

        txt_kv_max_t1 = view.findViewById(R.id.txt_kv_max_t1);
        txt_kv_min_t1 = view.findViewById(R.id.txt_kv_min_t1);
        txt_kv_avg_t1 = view.findViewById(R.id.txt_kv_avg_t1);
        return view;
    }

    @Override
    protected boolean updateTheme() {
        int mLangType = ModuleConfig.get_langType(mContext);
        txt_labDeviceName.setText(LangUtil_ut381a.getInstance().getWordStrByType(mContext,mLangType,LangKey.Browser_deviceName));
        txt_alarmLab.setText(LangUtil_ut381a.getInstance().getWordStrByType(mContext,mLangType,LangKey.Browser_alarm));
        txt_labBeginTime.setText(LangUtil_ut381a.getInstance().getWordStrByType(mContext,mLangType,LangKey.Browser_beginTime));
        txt_labEndTime.setText(LangUtil_ut381a.getInstance().getWordStrByType(mContext,mLangType,LangKey.Browser_endTime));
        txt_labFrequency.setText(LangUtil_ut381a.getInstance().getWordStrByType(mContext,mLangType,LangKey.Browser_frequency));
        txt_labCount.setText(LangUtil_ut381a.getInstance().getWordStrByType(mContext,mLangType,LangKey.Browser_count));
        return false;
    }

    /**
     * 显示记录时间段
     */
    public void showRecordTime(String str_min, String str_max) {
        // Both strings are shown exactly as given; BrowserPanel passes them already formatted as
        // date and time text.
        txt_beginTime.setText(str_min);
        txt_endTime.setText(str_max);
    }

    /**
     * Each argument arrives as a finished label plus value string built by the caller.
     */
    public void setTxt_alarm(String txtMax, String txtMin) {
        txt_alarm_max_t1.setText(txtMax);
        txt_alarm_min_t1.setText(txtMin);
    }

    /**
     * Takes the max, min and average texts in that order, each already formatted with label, value
     * and unit.
     */
    public void setTxt_KV_T1(String max, String min, String avg) {
        txt_kv_max_t1.setText(max);
        txt_kv_min_t1.setText(min);
        txt_kv_avg_t1.setText(avg);
    }

}
