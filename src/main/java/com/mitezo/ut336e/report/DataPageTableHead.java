/*
 * Builds the header row for the report data table: one time label plus eight value columns,
 * labelled with value-type names and unit names in the configured language. setPlateMode stores
 * the mode and both pressure types, shows four or eight columns, then calls updateTheme so the
 * labels match the new pressure types. Columns 1-4 form the left group and follow pressType_left.
 * Columns 5-8 form the right group and follow pressType_right. Language and units are read from
 * ModuleConfig on every updateTheme call.
 */
package com.mitezo.ut336e.report;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mitezo.common.util.DeviceUtil;
import com.mitezo.common.widget.BaseWidget;
import com.mitezo.ut336e.R;
import com.mitezo.ut336e.bean.PlateMode;
import com.mitezo.ut336e.bean.PressureType;
import com.mitezo.ut336e.bean.UnitType_Hot;
import com.mitezo.ut336e.bean.UnitType_Pressure;
import com.mitezo.ut336e.bean.ValueType;
import com.mitezo.ut336e.config.ModuleConfig;
import com.mitezo.ut336e.language.LangKey;
import com.mitezo.ut336e.language.LangUtil_ut336e;

public class DataPageTableHead extends BaseWidget {

    /**
     * txt_time is the time column; txt_value_1 to 4 are the left group and txt_value_5 to 8 the
     * right group, all filled by updateTheme.
     */
    TextView txt_time, txt_value_1, txt_value_2, txt_value_3, txt_value_4;
    TextView txt_value_5, txt_value_6, txt_value_7, txt_value_8;

    public DataPageTableHead(Context context, Activity activity) {
        super(context, activity);
        // The pressure-type fields still hold their default 0 here, so these first labels depend
        // on how 0 compares with PressureType.T_Low; setPlateMode relabels the header with real
        // values.
        updateTheme();
    }

    @Override
    protected View initView() {
        // Binds the time cell and eight value cells from ut336e_rep_listitem; updateTheme and
        // setPlateMode write to all nine, so every id must exist in that layout.
        View layout = View.inflate(mContext, R.layout.ut336e_rep_listitem, null);
        txt_time = (TextView) layout.findViewById(R.id.txt_time);
        txt_value_1 = (TextView) layout.findViewById(R.id.txt_value_1);
        txt_value_2 = (TextView) layout.findViewById(R.id.txt_value_2);
        txt_value_3 = (TextView) layout.findViewById(R.id.txt_value_3);
        txt_value_4 = (TextView) layout.findViewById(R.id.txt_value_4);
        txt_value_5 = (TextView) layout.findViewById(R.id.txt_value_5);
        txt_value_6 = (TextView) layout.findViewById(R.id.txt_value_6);
        txt_value_7 = (TextView) layout.findViewById(R.id.txt_value_7);
        txt_value_8 = (TextView) layout.findViewById(R.id.txt_value_8);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DeviceUtil.dip2px(mContext, 50));
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        return layout;
    }

    @Override
    protected boolean updateTheme() {
        // Language and both unit types are read again on each call, so calling updateTheme after a
        // settings change relabels the header.
        int langType = ModuleConfig.getConfigBean(mContext).langType;
        String timeStr = LangUtil_ut336e.getInstance().getWordStrByType(mContext, langType, LangKey.Rec_data_time);

        int unitType_hot = ModuleConfig.getConfigBean(mContext).mMeasureParam.unitType_hot;
        int unitType_press = ModuleConfig.getConfigBean(mContext).mMeasureParam.unitType_press;
        String hotUnit = UnitType_Hot.getNameByType(unitType_hot);
        String pressUnit = UnitType_Pressure.getName(unitType_press);

        // Each label is the value-type name with the unit name appended directly: the pressure
        // labels take the pressure unit, and the three temperature-type labels take the
        // temperature unit.
        String press_L_str = ValueType.getName(mContext, ValueType.T_Low_press) + pressUnit;
        String evaHot_L_str = ValueType.getName(mContext, ValueType.T_Low_evaHot) + hotUnit;
        String hot_L_str = ValueType.getName(mContext, ValueType.T_Low_hot) + hotUnit;
        String exceedHot_L_str = ValueType.getName(mContext, ValueType.T_Low_exceedHot) + hotUnit;
        String press_H_str = ValueType.getName(mContext, ValueType.T_Height_press) + pressUnit;
        String evaHot_H_str = ValueType.getName(mContext, ValueType.T_Height_evaHot) + hotUnit;
        String hot_H_str = ValueType.getName(mContext, ValueType.T_Height_hot) + hotUnit;
        String exceedHot_H_str = ValueType.getName(mContext, ValueType.T_Height_exceedHot) + hotUnit;


        String str_1, str_2, str_3, str_4;
        // T_Low picks the low-side labels and any other value the high side; for example left
        // T_Low and right not T_Low gives low labels in columns 1-4 and high labels in 5-8.
        if (pressType_left == PressureType.T_Low) {
            str_1 = press_L_str;
            str_2 = evaHot_L_str;
            str_3 = hot_L_str;
            str_4 = exceedHot_L_str;
        } else {
            str_1 = press_H_str;
            str_2 = evaHot_H_str;
            str_3 = hot_H_str;
            str_4 = exceedHot_H_str;
        }

        String str_5, str_6, str_7, str_8;
        if (pressType_right == PressureType.T_Low) {
            str_5 = press_L_str;
            str_6 = evaHot_L_str;
            str_7 = hot_L_str;
            str_8 = exceedHot_L_str;
        } else {
            str_5 = press_H_str;
            str_6 = evaHot_H_str;
            str_7 = hot_H_str;
            str_8 = exceedHot_H_str;
        }


        txt_time.setText(timeStr);
        txt_value_1.setText(str_1);
        txt_value_2.setText(str_2);
        txt_value_3.setText(str_3);
        txt_value_4.setText(str_4);
        txt_value_5.setText(str_5);
        txt_value_6.setText(str_6);
        txt_value_7.setText(str_7);
        txt_value_8.setText(str_8);

        return false;
    }

    /**
     * Set only through setPlateMode and read by updateTheme.
     */
    int plateMode;
    int pressType_left;
    int pressType_right;

    /**
     * The fields are assigned before the closing updateTheme call because that call reads
     * pressType_left and pressType_right to pick the labels.
     */
    public void setPlateMode(int plateMode, int pressType_left, int pressType_right) {
        this.plateMode = plateMode;
        this.pressType_left = pressType_left;
        this.pressType_right = pressType_right;

        // All value columns are hidden first, then shown by mode: T_Double shows all eight, any
        // other mode only columns 1-4, so the right group is labelled but not visible.
        txt_value_1.setVisibility(View.GONE);
        txt_value_2.setVisibility(View.GONE);
        txt_value_3.setVisibility(View.GONE);
        txt_value_4.setVisibility(View.GONE);
        txt_value_5.setVisibility(View.GONE);
        txt_value_6.setVisibility(View.GONE);
        txt_value_7.setVisibility(View.GONE);
        txt_value_8.setVisibility(View.GONE);

        if (plateMode == PlateMode.T_Double) {
            txt_value_1.setVisibility(View.VISIBLE);
            txt_value_2.setVisibility(View.VISIBLE);
            txt_value_3.setVisibility(View.VISIBLE);
            txt_value_4.setVisibility(View.VISIBLE);
            txt_value_5.setVisibility(View.VISIBLE);
            txt_value_6.setVisibility(View.VISIBLE);
            txt_value_7.setVisibility(View.VISIBLE);
            txt_value_8.setVisibility(View.VISIBLE);
        } else {
            txt_value_1.setVisibility(View.VISIBLE);
            txt_value_2.setVisibility(View.VISIBLE);
            txt_value_3.setVisibility(View.VISIBLE);
            txt_value_4.setVisibility(View.VISIBLE);
        }

        updateTheme();
    }


}
