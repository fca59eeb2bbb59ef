/*
 * Shows one vacuum record as a list row: time, current pressure in the configured unit, and vacuum
 * percentage. setBean converts the record's pressures with UnitUtil_Press, derives the percentage
 * through VacuumUtil and reads unit and warning settings from ModuleConfig on every call, so
 * configuration changes appear the next time a row is bound. The same view also serves as the
 * table header, whose text fields are filled directly by DataListView_Vacuum.
 */
package com.mitezo.ut336e.home_vacuum;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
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
import com.mitezo.ut336e.util.VacuumUtil;

public class DataItemView_Vacuum extends BaseWidget
{
    TextView txt_time;
    TextView txt_value_1, txt_value_2;


    RecordBean mRecordBean;


    //----------------------------------------------------------------------------------------------

    public DataItemView_Vacuum(Context mContext, Activity mActivity)
    {
        super(mContext, mActivity);

    }

    @Override
    protected View initView()
    {
        View view = LayoutInflater.from(mContext).inflate(R.layout.ut336e_listitem_vacuum, null);
        txt_time = view.findViewById(R.id.txt_time);
        txt_value_1 = view.findViewById(R.id.txt_value_1);
        txt_value_2 = view.findViewById(R.id.txt_value_2);
        return view;
    }


    public void setBean(int index, RecordBean mRecordBean)
    {
        this.mRecordBean = mRecordBean;

        float pressDiff = mRecordBean.currentPress - mRecordBean.startPress;


        // The current pressure is converted from unit type 0 to unit type 1 before VacuumUtil
        // turns it into a percentage, so the percentage does not depend on the display unit chosen
        // by the user.
        float percent = (float)UnitUtil_Press.ChangeValue_Smart(mRecordBean.currentPress, 0, 1);
        float vacuumPercent = VacuumUtil.callVacuumPercent(percent);
        int type = ModuleConfig.getConfigBean(mContext).mMeasureParam.unitType_press;
        String unitStr = UnitType_Pressure.getName(type);
        // Each stored pressure is converted from unit type 0 into the configured display unit, so
        // the shown number and unitStr always match.
        String pressStr_start = MathUtil.doubleValueChange((float)UnitUtil_Press.ChangeValue_Smart(mRecordBean.startPress, 0, type), 1) + "";
        String pressStr_current = MathUtil.doubleValueChange((float)UnitUtil_Press.ChangeValue_Smart(mRecordBean.currentPress, 0, type), 1) + "";
        String pressStr_diff = MathUtil.doubleValueChange((float) UnitUtil_Press.ChangeValue_Smart(pressDiff, 0, type), 1) + "";
        // The cast truncates toward zero, e.g. 87.9 is shown as 87.
        int percentInt = (int) vacuumPercent;
        String percentStr = percentInt + "";



        txt_time.setText(TimeUtil.long2String(new Long(mRecordBean.createTime), "yyyy/MM/dd HH:mm:ss"));
        txt_value_1.setText(pressStr_current + " " + unitStr);
        txt_value_2.setText(percentStr + " " + "");


        MeasureParam mMeasureParam = ModuleConfig.getConfigBean(mContext).mMeasureParam;
        // Alarm colours are only applied while EV warning mode is on; otherwise the layout's colour is used.
        if (mMeasureParam.isWarmMode_EV)//EV预警
        {
            float value = mMeasureParam.alarm_max_EV;
            // The threshold is inclusive and is compared with the stored evPercent, not with the
            // vacuumPercent computed above.
            boolean isAlame = (mRecordBean.evPercent >= value);
            int color_green = Color.parseColor("#4CAF50");
            int color_dark = Color.parseColor("#050316");
            // Both branches set all three colours because rows are recycled; a row that was once
            // green would otherwise stay green for a non-alarm record.
            if (isAlame)
            {
                txt_time.setTextColor(color_green);
                txt_value_1.setTextColor(color_green);
                txt_value_2.setTextColor(color_green);
            } else
            {
                txt_time.setTextColor(color_dark);
                txt_value_1.setTextColor(color_dark);
                txt_value_2.setTextColor(color_dark);
            }
        } else
        {
            // With warning mode off, any colour left over from an earlier alarm is also replaced
            // by the theme's black.
            int color_default = mContext.getColor(R.color.ut336e_black);
            txt_time.setTextColor(color_default);
            txt_value_1.setTextColor(color_default);
            txt_value_2.setTextColor(color_default);
        }
    }


    public void setTypeface(boolean isBold)
    {
        // A null typeface with a style makes each TextView use the default font family in bold or
        // normal.
        txt_time.setTypeface(null, isBold ? Typeface.BOLD : Typeface.NORMAL);
        txt_value_1.setTypeface(null, isBold ? Typeface.BOLD : Typeface.NORMAL);
        txt_value_2.setTypeface(null, isBold ? Typeface.BOLD : Typeface.NORMAL);
    }

    public void setTextSize_time(int textSize)
    {
        // The size is given in dip, so it scales with screen density.
        txt_time.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
    }


    @Override
    protected boolean updateTheme()
    {
        return false;
    }
}
