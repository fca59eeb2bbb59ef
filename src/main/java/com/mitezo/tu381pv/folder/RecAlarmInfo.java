/*
 * Shows a table of alarm limits: a header row followed by one row per measured quantity, each row
 * a RecAlarmItem with type, upper-limit and lower-limit columns. initView builds the six rows.
 * updateTheme fills the localized labels and hides the compass and angle rows. setData writes each
 * quantity's upper and lower limits from a MeasureParam, into hidden rows as well as visible ones.
 * Labels come from the language type stored in ModuleConfig, so updateTheme must run again before
 * a language change shows.
 */
package com.mitezo.tu381pv.folder;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mitezo.common.util.DeviceUtil;
import com.mitezo.common.widget.BaseWidget;
import com.mitezo.tu381pv.R;
import com.mitezo.tu381pv.bean.MeasureParam;
import com.mitezo.tu381pv.config.ModuleConfig;
import com.mitezo.tu381pv.language.LangKey;
import com.mitezo.tu381pv.language.LangUtil_ut381pv;

public class RecAlarmInfo extends BaseWidget {
    TextView txt_title;
    LinearLayout lay_container;
    RecAlarmItem alarmItem_head,
            alarmItem_Irr,
            alarmItem_T1,
            alarmItem_T2,
            alarmItem_Compass,
            alarmItem_Angle;

    /**
     * updateTheme writes to txt_title and the rows, so initView must already have created those
     * views by the time this call runs.
     */
    public RecAlarmInfo(Context mContext, Activity mActivity) {
        super(mContext, mActivity);
        updateTheme();
    }

    @Override
    protected View initView() {
        View root = View.inflate(mContext, R.layout.ut381pv_rec_alarminfo, null);
        lay_container = root.findViewById(R.id.lay_container);
        txt_title = root.findViewById(R.id.txt_title);

        alarmItem_head = new RecAlarmItem(mContext, mActivity);
        alarmItem_Irr = new RecAlarmItem(mContext, mActivity);
        alarmItem_T1 = new RecAlarmItem(mContext, mActivity);
        alarmItem_T2 = new RecAlarmItem(mContext, mActivity);
        alarmItem_Compass = new RecAlarmItem(mContext, mActivity);
        alarmItem_Angle = new RecAlarmItem(mContext, mActivity);
        // One LayoutParams object, full width and 30dp high, is shared by all six rows, so every
        // row gets the same fixed height; the rows appear in the container in the order of the
        // addView calls below.
        int h = DeviceUtil.dip2px(mContext, 30);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,h);
        lay_container.addView(alarmItem_head.getRoot(), layoutParams);
        lay_container.addView(alarmItem_Irr.getRoot(), layoutParams);
        lay_container.addView(alarmItem_T1.getRoot(), layoutParams);
        lay_container.addView(alarmItem_T2.getRoot(), layoutParams);
        lay_container.addView(alarmItem_Compass.getRoot(), layoutParams);
        lay_container.addView(alarmItem_Angle.getRoot(), layoutParams);

        return root;
    }

    @Override
    protected boolean updateTheme() {
        int langType = ModuleConfig.getConfigBean(mContext).langType;
        String title ,upSetLab, downSetLab, irr, t1, t2, compass, angle;

        title = LangUtil_ut381pv.getInstance().getWordStrByType(mContext, langType, LangKey.Sett_alarm_Title);
        upSetLab = LangUtil_ut381pv.getInstance().getWordStrByType(mContext, langType, LangKey.Sett_alarm_upSetLab);
        downSetLab = LangUtil_ut381pv.getInstance().getWordStrByType(mContext, langType, LangKey.Sett_alarm_downSetLab);
        // Adding an empty string turns a null lookup result into the text "null" instead of
        // passing null to the row; the title and the two column labels above skip this step.
        irr = LangUtil_ut381pv.getInstance().getWordStrByType(mContext, langType, LangKey.Home_ValueType_Irr) + "";
        t1 = LangUtil_ut381pv.getInstance().getWordStrByType(mContext, langType, LangKey.Home_ValueType_T1) + "";
        t2 = LangUtil_ut381pv.getInstance().getWordStrByType(mContext, langType, LangKey.Home_ValueType_T2) +  "";
        compass = LangUtil_ut381pv.getInstance().getWordStrByType(mContext, langType, LangKey.Home_ValueType_Compass) +  "";
        angle = LangUtil_ut381pv.getInstance().getWordStrByType(mContext, langType, LangKey.Home_ValueType_Angle) +  "";

        txt_title.setText(title);
        //标题栏隐藏，第一行显示表头
        txt_title.setVisibility(View.GONE);
        // The header row uses the section title as its first column, in place of the title bar.
        alarmItem_head.setTxt_All(title,upSetLab,downSetLab);
        alarmItem_Irr.setTxt_valueType(irr);
        alarmItem_T1.setTxt_valueType(t1);
        alarmItem_T2.setTxt_valueType(t2);
        alarmItem_Compass.setTxt_valueType(compass);
        alarmItem_Angle.setTxt_valueType(angle);

        //隐藏方位角和罗盘
        alarmItem_Compass.getRoot().setVisibility(View.GONE);
        alarmItem_Angle.getRoot().setVisibility(View.GONE);
        return false;
    }

    /**
     * Each row shows the string form of alarm_max and alarm_min. Rows are filled in the order Irr,
     * T1, T2, Compass, Angle. If one parameter group is null, the exception stops the remaining
     * updates: earlier rows keep their new values and later rows keep what they showed before.
     */
    public void setData(MeasureParam measureParam) {
        try {
            alarmItem_Irr.setTxt_value(measureParam.param_Irr.alarm_max + "", measureParam.param_Irr.alarm_min + "");
            alarmItem_T1.setTxt_value(measureParam.param_T1.alarm_max + "", measureParam.param_T1.alarm_min + "");
            alarmItem_T2.setTxt_value(measureParam.param_T2.alarm_max + "", measureParam.param_T2.alarm_min + "");
            alarmItem_Compass.setTxt_value(measureParam.param_Compass.alarm_max + "", measureParam.param_Compass.alarm_min + "");
            alarmItem_Angle.setTxt_value(measureParam.param_Angle.alarm_max + "", measureParam.param_Angle.alarm_min + "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
