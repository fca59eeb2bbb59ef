/*
 * Shows a record's alarm settings as a small table with a title, a header row and four data rows
 * for low-side and high-side pressure and temperature. initView builds the rows once. updateTheme
 * fills their labels from the current language. setData then writes each row's upper and lower
 * limits, converted to the record's units, and sets a pass or fail icon. setData writes only into
 * rows that initView created, so the view must be built first.
 */
package com.mitezo.ut336e.folder;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mitezo.common.util.DeviceUtil;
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

public class RecAlarmInfo extends BaseWidget  {
    /**
     * Each field is one row. The container receives them in the order head, low pressure, low
     * temperature, high pressure, high temperature, which differs from the order declared here.
     */
    RecAlarmItem alarmItem_head,
                 alarmItem_Press_L,
                 alarmItem_Press_H,
                 alarmItem_Hot_L,
                 alarmItem_Hot_H;
    LinearLayout lay_container;
    TextView txt_title;

    public RecAlarmInfo(Context context, Activity activity) {
        super(context, activity);
        // Fills the localized labels at once. It uses txt_title and the row widgets that initView
        // assigns, so it has to come after the super call.
        updateTheme();
    }

    @Override
    protected View initView() {
        View view = View.inflate(mContext, R.layout.ut336e_rec_alarminfo, null);
        lay_container=(LinearLayout)view.findViewById(R.id.lay_container);
        txt_title=(TextView)view.findViewById(R.id.txt_title);
        alarmItem_head=new RecAlarmItem(mContext,mActivity);
        alarmItem_Press_L=new RecAlarmItem(mContext,mActivity);
        alarmItem_Hot_L=new RecAlarmItem(mContext,mActivity);
        alarmItem_Press_H=new RecAlarmItem(mContext,mActivity);
        alarmItem_Hot_H=new RecAlarmItem(mContext,mActivity);
        // Every row, the header included, spans the container width at a fixed 30dp height. One
        // LayoutParams object is shared by all five addView calls.
        int h= DeviceUtil.dip2px(mContext,30);
        LinearLayout.LayoutParams param1=new LinearLayout.LayoutParams(-1,h);
        lay_container.addView(alarmItem_head.getRoot(),param1);
        lay_container.addView(alarmItem_Press_L.getRoot(),param1);
        lay_container.addView(alarmItem_Hot_L.getRoot(),param1);
        lay_container.addView(alarmItem_Press_H.getRoot(),param1);
        lay_container.addView(alarmItem_Hot_H.getRoot(),param1);
        return view;
    }

    @Override
    protected boolean updateTheme() {
        // The language is read on every call, so calling updateTheme again after a language change
        // relabels the title, the header and the row names.
        int langType= ModuleConfig.getConfigBean(mContext).langType;

        String head_666=LangUtil_ut336e.getInstance().getWordStrByType(mContext,langType, LangKey.Sett_main_alarm);
        String head_Up=LangUtil_ut336e.getInstance().getWordStrByType(mContext,langType, LangKey.Sett_alarm_upSetLab);
        String head_Down=LangUtil_ut336e.getInstance().getWordStrByType(mContext,langType, LangKey.Sett_alarm_downSetLab);
        String head_staus=LangUtil_ut336e.getInstance().getWordStrByType(mContext,langType, LangKey.Sett_alarm_status);

        String a1=ValueType.getName(mContext,ValueType.T_Low_press);
        String a2=ValueType.getName(mContext,ValueType.T_Low_evaHot);
        String a3=ValueType.getName(mContext,ValueType.T_Low_hot);
        String a4=ValueType.getName(mContext,ValueType.T_Low_exceedHot);

        String b1=ValueType.getName(mContext,ValueType.T_Height_press);
        String b2=ValueType.getName(mContext,ValueType.T_Height_evaHot);
        String b3=ValueType.getName(mContext,ValueType.T_Height_hot);
        String b4=ValueType.getName(mContext,ValueType.T_Height_exceedHot);
        txt_title.setText(head_666);
        txt_title.setVisibility(View.VISIBLE);
        // The header row takes the alarm title as its first column. When the status label is
        // non-empty, its status column shows that text instead of an icon.
        alarmItem_head.setTxt_All(head_666,head_Up,head_Down,head_staus);
        alarmItem_Press_L.setTxt_valueType(a1);
        alarmItem_Hot_L.setTxt_valueType(a3);
        alarmItem_Press_H.setTxt_valueType(b1);
        alarmItem_Hot_H.setTxt_valueType(b3);

        return false;
    }

    /**
     * All eight value strings are built before any row is touched. If mParam, one of its four
     * limit objects or a unit lookup fails, the exception is caught and printed, and every row
     * keeps its previous text and icon.
     */
    public void setData(MeasureParam mParam){
        try {
            int pressUnit=mParam.unitType_press;
            int hotUnit=mParam.unitType_hot;

            String pUnitName= UnitType_Pressure.getName(pressUnit);
            String tUnitName= UnitType_Hot.getNameByType(hotUnit);
            // Each limit is converted by ChangeValue_Smart from unit code 0 into the record's
            // pressure unit and rounded to that unit's decimal places. The unit name is appended
            // with no space, so a formatted "1.25" with unit name U reads "1.25U". The maximum
            // goes to the upper column and the minimum to the lower.
            String a1=MathUtil.format(UnitUtil_Press.ChangeValue_Smart(mParam.param_press_L.alarm_max,0,pressUnit),
                                      UnitUtil_Press.getDecimalPlaces(pressUnit))+pUnitName;
            String a2=MathUtil.format(UnitUtil_Press.ChangeValue_Smart(mParam.param_press_L.alarm_min,0,pressUnit),
                                      UnitUtil_Press.getDecimalPlaces(pressUnit))+pUnitName;
            String a3=MathUtil.format(UnitUtil_Press.ChangeValue_Smart(mParam.param_press_H.alarm_max,0,pressUnit),
                                      UnitUtil_Press.getDecimalPlaces(pressUnit))+pUnitName;
            String a4=MathUtil.format(UnitUtil_Press.ChangeValue_Smart(mParam.param_press_H.alarm_min,0,pressUnit),
                                      UnitUtil_Press.getDecimalPlaces(pressUnit))+pUnitName;
            // Temperatures go through the same conversion with the record's temperature unit, but
            // always at one decimal place whatever the unit.
            String b1=MathUtil.format(UnitUtil_Hot.ChangeValue_Smart(mParam.param_hot_L.alarm_max,0,hotUnit),1)+tUnitName;
            String b2=MathUtil.format(UnitUtil_Hot.ChangeValue_Smart(mParam.param_hot_L.alarm_min,0,hotUnit),1)+tUnitName;
            String b3=MathUtil.format(UnitUtil_Hot.ChangeValue_Smart(mParam.param_hot_H.alarm_max,0,hotUnit),1)+tUnitName;
            String b4=MathUtil.format(UnitUtil_Hot.ChangeValue_Smart(mParam.param_hot_H.alarm_min,0,hotUnit),1)+tUnitName;
            alarmItem_Press_L.setTxt_value(a1,a2);
            // isPass picks the pass or fail icon. setIvStatus also hides the row's status text, so
            // only the icon is shown.
            alarmItem_Press_L.setIvStatus(mParam.param_press_L.isPass? R.drawable.ut336e_ic_pass :R.drawable.ut336e_ic_no_pass);

            alarmItem_Hot_L.setTxt_value(b1,b2);
            alarmItem_Hot_L.setIvStatus(mParam.param_hot_L.isPass? R.drawable.ut336e_ic_pass :R.drawable.ut336e_ic_no_pass);

            alarmItem_Press_H.setTxt_value(a3,a4);
            alarmItem_Press_H.setIvStatus(mParam.param_press_H.isPass? R.drawable.ut336e_ic_pass :R.drawable.ut336e_ic_no_pass);

            alarmItem_Hot_H.setTxt_value(b3,b4);
            alarmItem_Hot_H.setIvStatus(mParam.param_hot_H.isPass? R.drawable.ut336e_ic_pass :R.drawable.ut336e_ic_no_pass);
        }catch (Exception e){e.printStackTrace();}
    }
}
