/*
 * Shows one row of the leak record table; DataListView_Leak also uses one as the header row by
 * writing its text fields directly. setBean takes the absolute difference of current and start
 * pressure, converts start, current and delta to the configured pressure unit with that unit's
 * decimal places, and writes the index, time and three values with the unit name. The whole row
 * turns red when leak alarm mode is on and the unconverted delta exceeds alarm_max_Leak. The other
 * setters only adjust typeface and time text size.
 */
package com.mitezo.ut336e.home_leak;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.mitezo.common.util.MathUtil;
import com.mitezo.common.util.TimeUtil;
import com.mitezo.common.widget.BaseWidget;
import com.mitezo.ut336e.R;
import com.mitezo.ut336e.bean.MeasureParam;
import com.mitezo.ut336e.bean.RecordBean;
import com.mitezo.ut336e.bean.UnitType_Pressure;
import com.mitezo.ut336e.config.ModuleConfig;
import com.mitezo.ut336e.util.UnitUtil_Press;

public class DataItemView_Leak extends BaseWidget {
    TextView txt_num;
    TextView txt_time;
    TextView txt_value_1,txt_value_2,txt_value_3;
    RecordBean mRecordBean;
    public DataItemView_Leak(Context context, Activity theActivity) {
        super(context, theActivity);
    }
    @Override
    protected boolean updateTheme() {
        return false;
    }

    @Override
    protected View initView() {
        View contentView= LayoutInflater.from(mContext).inflate(R.layout.ut336e_listitem_phold,null);
        txt_num=(TextView)contentView.findViewById(R.id.txt_num);
        txt_time=(TextView)contentView.findViewById(R.id.txt_time);
        txt_value_1=(TextView)contentView.findViewById(R.id.txt_value_1);
        txt_value_2=(TextView)contentView.findViewById(R.id.txt_value_2);
        txt_value_3=(TextView)contentView.findViewById(R.id.txt_value_3);
        return contentView;
    }
    public void setBean(int index, RecordBean alarmBean) {
        this.mRecordBean=alarmBean;
        // Absolute value, so a rise counts like a drop: start 5.0 and current 4.2 give 0.8. The
        // alarm check below compares this unconverted value.
        float deltaLeak = Math.abs(mRecordBean.currentPress-mRecordBean.startPress);
        //压力
        int pressType = ModuleConfig.getConfigBean(mContext).mMeasureParam.unitType_press;
        String strUnitPress = UnitType_Pressure.getName(pressType);
        float startPress = (float) UnitUtil_Press.ChangeValue_Smart(mRecordBean.startPress, 0, pressType);
        float currentPress = (float) UnitUtil_Press.ChangeValue_Smart(mRecordBean.currentPress, 0, pressType);
        // The delta is converted on its own from the raw difference instead of subtracting the two
        // converted values.
        float deltaPress = (float) UnitUtil_Press.ChangeValue_Smart(deltaLeak, 0, pressType);
        // Decimal places depend on the unit, so all three values are rounded alike for the chosen
        // unit.
        int pressPositionA = UnitUtil_Press.getDecimalPlaces(pressType);
        String strStartPress = "" + MathUtil.format(startPress, pressPositionA);
        String strCurrentPress = "" + MathUtil.format(currentPress, pressPositionA);
        String strDeltaPress = "" + MathUtil.format(deltaPress, pressPositionA);


        txt_num.setText(""+index);
        // The date is shown as month-day and time, without the year.
        txt_time.setText(TimeUtil.long2String(new Long(alarmBean.createTime), "MM-dd HH:mm:ss"));

        txt_value_1.setText(strStartPress+" "+strUnitPress);
        txt_value_2.setText(strCurrentPress+" "+strUnitPress);
        txt_value_3.setText(strDeltaPress+" "+strUnitPress);

        MeasureParam measureParam = ModuleConfig.getConfigBean(mContext).mMeasureParam;
        float alarm_max_Leak = measureParam.alarm_max_Leak;
        // Both branches set all five colours because the adapter reuses row views. A row that once
        // showed an alarm would otherwise stay red for a normal record.
        if (measureParam.isWarmMode_Leak && deltaLeak>alarm_max_Leak){
                txt_num.setTextColor(mContext.getColor(R.color.ut336e_red));
                txt_time.setTextColor(mContext.getColor(R.color.ut336e_red));
                txt_value_1.setTextColor(mContext.getColor(R.color.ut336e_red));
                txt_value_2.setTextColor(mContext.getColor(R.color.ut336e_red));
                txt_value_3.setTextColor(mContext.getColor(R.color.ut336e_red));
            }else{
                txt_num.setTextColor(mContext.getColor(R.color.ut336e_txtColor_title_sub));
                txt_time.setTextColor(mContext.getColor(R.color.ut336e_txtColor_title_sub));
                txt_value_1.setTextColor(mContext.getColor(R.color.ut336e_txtColor_title_sub));
                txt_value_2.setTextColor(mContext.getColor(R.color.ut336e_txtColor_title_sub));
                txt_value_3.setTextColor(mContext.getColor(R.color.ut336e_txtColor_title_sub));
            }
    }
    /**
     * A null typeface with a style picks the default family in bold or normal; the header passes
     * true.
     */
    public void setTypeface(boolean isHeadFont){
        txt_num.setTypeface(null, isHeadFont? Typeface.BOLD:Typeface.NORMAL);
        txt_time.setTypeface(null,isHeadFont? Typeface.BOLD:Typeface.NORMAL);
        txt_value_1.setTypeface(null, isHeadFont?Typeface.BOLD:Typeface.NORMAL);
        txt_value_2.setTypeface(null, isHeadFont?Typeface.BOLD:Typeface.NORMAL);
        txt_value_3.setTypeface(null, isHeadFont?Typeface.BOLD:Typeface.NORMAL);
    }
    /**
     * The size is in sp, so it follows the user's font scale setting.
     */
    public void setTextSize_time(int fontSize){
        txt_time.setTextSize(TypedValue.COMPLEX_UNIT_SP,fontSize);
    }

}
