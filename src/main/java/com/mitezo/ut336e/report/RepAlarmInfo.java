/*
 * Renders the alarm section of a report as five stacked RepAlarmItem rows: one header and four
 * threshold rows. updateTheme writes the localized column titles and the row names. setData fills
 * each row with its upper and lower alarm limits, converted into the selected units, and with a
 * pass or no-pass icon. It hides the whole section when isWarmMode is false.
 */
package com.mitezo.ut336e.report;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.mitezo.common.util.MathUtil;
import com.mitezo.common.widget.BaseWidget;
import com.mitezo.ut336e.R;
import com.mitezo.ut336e.bean.MeasureParam;
import com.mitezo.ut336e.bean.UnitType_Hot;
import com.mitezo.ut336e.bean.UnitType_Pressure;
import com.mitezo.ut336e.bean.ValueType;
import com.mitezo.ut336e.config.ModuleConfig;
import com.mitezo.ut336e.language.LangKey;
import com.mitezo.ut336e.language.LangUtil_ut336e;
import com.mitezo.ut336e.util.UnitUtil_Hot;
import com.mitezo.ut336e.util.UnitUtil_Press;

/**
 * 报警属性
 */
public class RepAlarmInfo extends BaseWidget {

    /**
     * Rows are added top to bottom in this order: header, low-side pressure, low-side temperature,
     * high-side pressure, high-side temperature.
     */
    RepAlarmItem  alarmItem_head, alarmItem_Press_L, alarmItem_Hot_L, alarmItem_Press_H, alarmItem_Hot_H;

    LinearLayout lay_container;

    public RepAlarmInfo(Context context, Activity activity) {
        super(context, activity);
        // updateTheme writes into the rows created in initView, so they must exist once super
        // returns.
        updateTheme();
    }

    @Override
    protected View initView() {
        View layout = View.inflate(mContext, R.layout.ut336e_rep_alarminfo, null);

        lay_container = (LinearLayout) layout.findViewById(R.id.lay_container);

        alarmItem_head = new RepAlarmItem(mContext, mActivity);
        alarmItem_Press_L = new RepAlarmItem(mContext, mActivity);
        alarmItem_Hot_L = new RepAlarmItem(mContext, mActivity);
        alarmItem_Press_H = new RepAlarmItem(mContext, mActivity);
        alarmItem_Hot_H = new RepAlarmItem(mContext, mActivity);

        // One params object is shared by all five rows: full width, with each row's height taken
        // from its content.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lay_container.addView(alarmItem_head.getRoot(), params);
        lay_container.addView(alarmItem_Press_L.getRoot(), params);
        lay_container.addView(alarmItem_Hot_L.getRoot(), params);
        lay_container.addView(alarmItem_Press_H.getRoot(), params);
        lay_container.addView(alarmItem_Hot_H.getRoot(), params);

        return layout;
    }

    @Override
    protected boolean updateTheme() {
        // Titles come from the language set in ModuleConfig, so calling updateTheme again after a
        // language change relabels the table.
        int langType = ModuleConfig.getConfigBean(mContext).langType;
        String str_alarm = LangUtil_ut336e.getInstance().getWordStrByType(mContext, langType, LangKey.Sett_main_alarm);
        String str_upSet = LangUtil_ut336e.getInstance().getWordStrByType(mContext, langType, LangKey.Sett_alarm_upSetLab);
        String str_downSet = LangUtil_ut336e.getInstance().getWordStrByType(mContext, langType, LangKey.Sett_alarm_downSetLab);
        String str_status = LangUtil_ut336e.getInstance().getWordStrByType(mContext, langType, LangKey.Sett_alarm_status);

        String press_L_str = ValueType.getName(mContext, ValueType.T_Low_press);
        String evaHot_L_str = ValueType.getName(mContext, ValueType.T_Low_evaHot);
        String hot_L_str = ValueType.getName(mContext, ValueType.T_Low_hot);
        String exceedHot_L_str = ValueType.getName(mContext, ValueType.T_Low_exceedHot);
        String press_H_str = ValueType.getName(mContext, ValueType.T_Height_press);
        String evaHot_H_str = ValueType.getName(mContext, ValueType.T_Height_evaHot);
        String hot_H_str = ValueType.getName(mContext, ValueType.T_Height_hot);
        String exceedHot_H_str = ValueType.getName(mContext, ValueType.T_Height_exceedHot);

        // Only the header gets a status label; setIvStatus is never called on it, so its status
        // text stays while the value rows show an icon instead.
        alarmItem_head.setTxt_All(str_alarm, str_upSet, str_downSet, str_status);
        alarmItem_Press_L.setTxt_valueType(press_L_str);
        alarmItem_Hot_L.setTxt_valueType(hot_L_str);
        alarmItem_Press_H.setTxt_valueType(press_H_str);
        alarmItem_Hot_H.setTxt_valueType(hot_H_str);
        return false;
    }

    /**
     * Expects a fully populated MeasureParam. Any exception, such as one from a null nested
     * parameter, is caught and printed, and rows after the failing line keep their old text.
     */
    public void setData(MeasureParam alarmParam) {
        try {
            // Visibility is applied before any row is filled, so it takes effect even if a later
            // line throws.
            getRoot().setVisibility(alarmParam.isWarmMode ? View.VISIBLE : View.GONE);

            int unitType_press = alarmParam.unitType_press;
            int unitType_hot = alarmParam.unitType_hot;

            String pressUnit = UnitType_Pressure.getName(unitType_press);
            String hotUnit = UnitType_Hot.getNameByType(unitType_hot);

            // Each limit is converted from its stored value into the selected pressure unit,
            // formatted with the place count UnitUtil_Press.getDecimalPlaces gives for that unit,
            // and followed by the unit name.
            String press_L_High_str = MathUtil.format(UnitUtil_Press.ChangeValue_Smart(alarmParam.param_press_L.alarm_max, 0, unitType_press), UnitUtil_Press.getDecimalPlaces(unitType_press)) + pressUnit;
            String press_L_Low_str = MathUtil.format(UnitUtil_Press.ChangeValue_Smart(alarmParam.param_press_L.alarm_min, 0, unitType_press), UnitUtil_Press.getDecimalPlaces(unitType_press)) + pressUnit;

            String press_H_High_str = MathUtil.format(UnitUtil_Press.ChangeValue_Smart(alarmParam.param_press_H.alarm_max, 0, unitType_press), UnitUtil_Press.getDecimalPlaces(unitType_press)) + pressUnit;
            String press_H_Low_str = MathUtil.format(UnitUtil_Press.ChangeValue_Smart(alarmParam.param_press_H.alarm_min, 0, unitType_press), UnitUtil_Press.getDecimalPlaces(unitType_press)) + pressUnit;

            // Temperature limits pass a fixed 1 as the decimals argument instead of a count that
            // depends on the unit.
            String hot_L_High_str = MathUtil.format(UnitUtil_Hot.ChangeValue_Smart(alarmParam.param_hot_L.alarm_max, 0, unitType_hot), 1) + hotUnit;
            String hot_L_Low_str = MathUtil.format(UnitUtil_Hot.ChangeValue_Smart(alarmParam.param_hot_L.alarm_min, 0, unitType_hot), 1) + hotUnit;

            String hot_H_High_str = MathUtil.format(UnitUtil_Hot.ChangeValue_Smart(alarmParam.param_hot_H.alarm_max, 0, unitType_hot), 1) + hotUnit;
            String hot_H_Low_str = MathUtil.format(UnitUtil_Hot.ChangeValue_Smart(alarmParam.param_hot_H.alarm_min, 0, unitType_hot), 1) + hotUnit;

            // The max value goes first and the min second, matching the upper and lower columns
            // the header labels in updateTheme.
            alarmItem_Press_L.setTxt_value(press_L_High_str, press_L_Low_str);
            // isPass selects the pass or no-pass icon; setIvStatus also hides this row's status
            // text.
            alarmItem_Press_L.setIvStatus(alarmParam.param_press_L.isPass ? R.drawable.ut336e_ic_pass : R.drawable.ut336e_ic_no_pass);
            alarmItem_Hot_L.setTxt_value(hot_L_High_str, hot_L_Low_str);
            alarmItem_Hot_L.setIvStatus(alarmParam.param_hot_L.isPass ? R.drawable.ut336e_ic_pass : R.drawable.ut336e_ic_no_pass);

            alarmItem_Press_H.setTxt_value(press_H_High_str, press_H_Low_str);
            alarmItem_Press_H.setIvStatus(alarmParam.param_press_H.isPass ? R.drawable.ut336e_ic_pass : R.drawable.ut336e_ic_no_pass);
            alarmItem_Hot_H.setTxt_value(hot_H_High_str, hot_H_Low_str);
            alarmItem_Hot_H.setIvStatus(alarmParam.param_hot_H.isPass ? R.drawable.ut336e_ic_pass : R.drawable.ut336e_ic_no_pass);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
