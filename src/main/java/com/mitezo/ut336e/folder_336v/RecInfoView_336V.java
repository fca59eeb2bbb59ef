/*
 * Builds a titled card of seven label/value rows describing a recording and fills it in two
 * stages. The rows are measurement mode, begin time, end time, duration, interval, target and
 * maximum target. initView creates the rows and stacks them at a fixed height inside a
 * white-backed inner panel. updateTheme then writes the localized labels and a fixed value text
 * size, so it depends on the views initView made. Callers supply values afterwards: setRecTimeStr
 * fills the five time-related rows and setAlarmValue fills the two target rows, so labels and
 * values can be refreshed independently.
 */
package com.mitezo.ut336e.folder_336v;

import android.app.Activity;
import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mitezo.common.util.DeviceUtil;
import com.mitezo.common.widget.BaseWidget;
import com.mitezo.common.widget.KValueView;
import com.mitezo.ut336e.R;
import com.mitezo.ut336e.config.ModuleConfig;
import com.mitezo.ut336e.language.LangKey;
import com.mitezo.ut336e.language.LangUtil_ut336e;

public class RecInfoView_336V extends BaseWidget {

    TextView txt_title;

    /**
     * Seven rows, added to the content panel in this declared order; each pairs a label written by
     * updateTheme with a value written by the public setters.
     */
    KValueView mItem_measureMode, mItem_beginTime, mItem_endTime, mItem_duration, mItem_interval, mItem_targetValue, mItem_MaxValue;


    public RecInfoView_336V(Context context, Activity activity) {
        super(context, activity);
        // updateTheme writes into txt_title and all seven rows, so it must run only after initView
        // has created them; an earlier call would throw NullPointerException.
        updateTheme();
    }

    @Override
    protected View initView() {
        // The 5 dp outer padding is converted to pixels for the current screen density, so spacing
        // looks the same across devices.
        int pd5 = DeviceUtil.dip2px(mContext, 5);
        LinearLayout lay_container = new LinearLayout(mContext);
        lay_container.setOrientation(LinearLayout.VERTICAL);
        lay_container.setPadding(pd5, pd5, pd5, pd5);
        {
            txt_title = new TextView(mContext);
            // The title keeps a fixed 20 dp height while its width wraps the text.
            int h = DeviceUtil.dip2px(mContext, 20);
            lay_container.addView(txt_title, ViewGroup.LayoutParams.WRAP_CONTENT, h);
        }
        {
            LinearLayout lay_content = new LinearLayout(mContext);
            lay_content.setOrientation(LinearLayout.VERTICAL);
            lay_content.setBackground(mContext.getDrawable(R.drawable.ut336e_shap_white));
            int pd2 = DeviceUtil.dip2px(mContext, 5);
            lay_content.setPadding(pd2, pd2, pd2, pd2);

            mItem_measureMode = new KValueView(mContext);
            mItem_beginTime = new KValueView(mContext);
            mItem_endTime = new KValueView(mContext);
            mItem_duration = new KValueView(mContext);
            mItem_interval = new KValueView(mContext);
            mItem_targetValue = new KValueView(mContext);
            mItem_MaxValue = new KValueView(mContext);

            int h = DeviceUtil.dip2px(mContext, 30);
            // A single LayoutParams object, full width and 30 dp tall, is shared by all seven
            // rows, so the panel holds about 7 × 30 = 210 dp of rows plus padding.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, h);

            lay_content.addView(mItem_measureMode.getRoot(), lp);
            lay_content.addView(mItem_beginTime.getRoot(), lp);
            lay_content.addView(mItem_endTime.getRoot(), lp);
            lay_content.addView(mItem_duration.getRoot(), lp);
            lay_content.addView(mItem_interval.getRoot(), lp);
            lay_content.addView(mItem_targetValue.getRoot(), lp);
            lay_content.addView(mItem_MaxValue.getRoot(), lp);

            // The content panel is added with default LinearLayout params, below the title.
            lay_container.addView(lay_content);
        }

        return lay_container;
    }


    @Override
    protected boolean updateTheme() {
        int langType = ModuleConfig.getConfigBean(mContext).langType;
        String keyTitle = LangUtil_ut336e.getInstance().getWordStrByType(mContext, LangKey.Rec_info_title);
        String key_BeginTime = LangUtil_ut336e.getInstance().getWordStrByType(mContext, LangKey.Rec_info_BeginTime);
        String key_endTime = LangUtil_ut336e.getInstance().getWordStrByType(mContext, LangKey.Rec_info_endTime);
        String key_durTime = LangUtil_ut336e.getInstance().getWordStrByType(mContext, LangKey.Rec_info_durTime);
        String key_intervalTime = LangUtil_ut336e.getInstance().getWordStrByType(mContext, LangKey.Rec_info_intervalTime);
        String key_measureMode = LangUtil_ut336e.getInstance().getWordStrByType(mContext, LangKey.measurement_mode);
        String key_target = LangUtil_ut336e.getInstance().getWordStrByType(mContext, LangKey.Sett_target_336v);
        String key_targetMax = LangUtil_ut336e.getInstance().getWordStrByType(mContext, LangKey.Sett_targetMax_336v);

        txt_title.setText(keyTitle);
        mItem_measureMode.setTxt_label(key_measureMode);
        mItem_beginTime.setTxt_label(key_BeginTime);
        mItem_endTime.setTxt_label(key_endTime);
        mItem_duration.setTxt_label(key_durTime);
        mItem_interval.setTxt_label(key_intervalTime);
        mItem_targetValue.setTxt_label(key_target);
        mItem_MaxValue.setTxt_label(key_targetMax);

        // Every value uses a fixed size of 14 dip; COMPLEX_UNIT_DIP scales with density but not
        // with the user's font-size setting.
        int valueSize = 14;
        mItem_measureMode.setTxtSize(TypedValue.COMPLEX_UNIT_DIP, valueSize);
        mItem_beginTime.setTxtSize(TypedValue.COMPLEX_UNIT_DIP, valueSize);
        mItem_endTime.setTxtSize(TypedValue.COMPLEX_UNIT_DIP, valueSize);
        mItem_duration.setTxtSize(TypedValue.COMPLEX_UNIT_DIP, valueSize);
        mItem_interval.setTxtSize(TypedValue.COMPLEX_UNIT_DIP, valueSize);
        mItem_targetValue.setTxtSize(TypedValue.COMPLEX_UNIT_DIP, valueSize);
        mItem_MaxValue.setTxtSize(TypedValue.COMPLEX_UNIT_DIP, valueSize);
        return false;
    }


    public void setRemoteMode(boolean isRemote) {


    }

    /**
     * Fills only the first five rows, in parameter order; the two target rows keep whatever
     * setAlarmValue last wrote.
     */
    public void setRecTimeStr(String measureModeStr, String beginTimeStr, String endTimeStr, String durTimeStr, String intervalStr) {
        mItem_measureMode.setTxt_value(measureModeStr);
        mItem_beginTime.setTxt_value(beginTimeStr);
        mItem_endTime.setTxt_value(endTimeStr);
        mItem_duration.setTxt_value(durTimeStr);
        mItem_interval.setTxt_value(intervalStr);
    }

    public void setAlarmValue(String alarmTargetValue, String targetValue) {
        // The string concatenation turns a null alarmTargetValue into the text "null", while
        // targetValue is passed through unchanged.
        mItem_targetValue.setTxt_value("" + alarmTargetValue);
        mItem_MaxValue.setTxt_value(targetValue);
    }


}
