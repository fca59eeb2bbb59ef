/*
 * Renders one saved two-channel temperature record as a list row showing index, time, T1, T2 and
 * their difference. setBean does the work: it converts the stored values into the configured unit
 * for display. It also colors the whole row red or the normal sub-title color according to the
 * alarm settings in ModuleConfig. The adapter calls it on every bind, on row views it recycles.
 */
package com.mitezo.ut336e.home_tdiff;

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
import com.mitezo.ut336e.bean.UnitType_Hot;
import com.mitezo.ut336e.config.ModuleConfig;
import com.mitezo.ut336e.util.UnitUtil_Hot;

public class DataItemView_TDiff extends BaseWidget {
    TextView txt_num;
    TextView txt_time;
    TextView txt_value_1;
    TextView txt_value_2;
    TextView txt_value_3;
    RecordBean mRecordBean;

    public DataItemView_TDiff(Context context, Activity activity) {
        super(context, activity);
    }

    @Override
    protected View initView() {
        View root = LayoutInflater.from(mContext).inflate(R.layout.ut336e_listitem_tdiff, null);
        txt_num = root.findViewById(R.id.txt_num);
        txt_time = root.findViewById(R.id.txt_time);
        txt_value_1 = root.findViewById(R.id.txt_value_1);
        txt_value_2 = root.findViewById(R.id.txt_value_2);
        txt_value_3 = root.findViewById(R.id.txt_value_3);
        return root;
    }

    @Override
    protected boolean updateTheme() {
        return false;
    }

    /**
     * position is shown as given, so callers pass the 1-based row number.
     */
    public void setBean(int position, RecordBean bean) {
        mRecordBean = bean;
        // value_x uses the stored T1 and T2 before any unit conversion, so the alarm test below
        // compares in the stored unit.
        float value_x = Math.abs(bean.T2 - bean.T1);
        int effect_t1 = bean.effectT1;
        int effect_t2 = bean.effectT2;
        // Read on every bind, so a unit change shows up as rows are rebound.
        int unitType = ModuleConfig.getConfigBean(mContext).mMeasureParam.unitType_hot;
        String unitName = UnitType_Hot.getNameByType(unitType);
        String value_t1 = "" + MathUtil.doubleValueChange((float) UnitUtil_Hot.ChangeValue_Smart(mRecordBean.T1, 0, unitType), 1);
        String value_t2 = "" + MathUtil.doubleValueChange((float) UnitUtil_Hot.ChangeValue_Smart(mRecordBean.T2, 0, unitType), 1);
        // The difference is taken after both values are converted, then made positive, so T1 26.5
        // and T2 20.0 still give 6.5.
        String value_tDiff = "" + MathUtil.doubleValueChange((float) Math.abs(UnitUtil_Hot.ChangeValue_Smart(mRecordBean.T2, 0, unitType) - UnitUtil_Hot.ChangeValue_Smart(mRecordBean.T1, 0, unitType)), 1);

        txt_num.setText("" + position);
        txt_time.setText(TimeUtil.long2String(Long.valueOf(mRecordBean.createTime), "MM-dd HH:mm:ss"));
        // An effect flag other than 0 replaces that reading with ---; the difference needs both
        // flags to be 0.
        txt_value_1.setText(effect_t1 == 0 ? value_t1 + unitName : "---");
        txt_value_2.setText(effect_t2 == 0 ? value_t2 + unitName : "---");
        txt_value_3.setText(effect_t1 == 0 && effect_t2 == 0 ? value_tDiff + unitName : "---");

        // 数据超过高限时，标红
        MeasureParam param = ModuleConfig.getConfigBean(mContext).mMeasureParam;
        float max_TDiff = param.alarm_max_TDiff;
        boolean isWarm = param.isWarmMode_TDiff;
        // Red needs warm mode on, both readings valid and a raw difference strictly above the
        // limit. With limit 5, readings 20.0 and 26.5 (difference 6.5) turn red, while a
        // difference of exactly 5 does not.
        if (isWarm && value_x > max_TDiff && effect_t1 == 0 && effect_t2 == 0) {
            txt_num.setTextColor(mContext.getColor(R.color.ut336e_red));
            txt_time.setTextColor(mContext.getColor(R.color.ut336e_red));
            txt_value_1.setTextColor(mContext.getColor(R.color.ut336e_red));
            txt_value_2.setTextColor(mContext.getColor(R.color.ut336e_red));
            txt_value_3.setTextColor(mContext.getColor(R.color.ut336e_red));
        } else {
            txt_num.setTextColor(mContext.getColor(R.color.ut336e_txtColor_title_sub));
            txt_time.setTextColor(mContext.getColor(R.color.ut336e_txtColor_title_sub));
            txt_value_1.setTextColor(mContext.getColor(R.color.ut336e_txtColor_title_sub));
            txt_value_2.setTextColor(mContext.getColor(R.color.ut336e_txtColor_title_sub));
            txt_value_3.setTextColor(mContext.getColor(R.color.ut336e_txtColor_title_sub));
        }
    }

    /**
     * Passing null with a style lets TextView pick the default typeface in that style.
     */
    public void setTypeface(boolean isBold) {
        txt_num.setTypeface(null, isBold ? Typeface.BOLD : Typeface.NORMAL);
        txt_time.setTypeface(null, isBold ? Typeface.BOLD : Typeface.NORMAL);
        txt_value_1.setTypeface(null, isBold ? Typeface.BOLD : Typeface.NORMAL);
        txt_value_2.setTypeface(null, isBold ? Typeface.BOLD : Typeface.NORMAL);
        txt_value_3.setTypeface(null, isBold ? Typeface.BOLD : Typeface.NORMAL);
    }

    public void setTextSize_time(int size_dp) {
        txt_time.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size_dp);
    }
}
