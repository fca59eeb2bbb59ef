/*
 * Header row of the measurement table; it reuses RepListItem's layout and puts short column codes
 * in the value cells instead of readings. updateTheme runs from both constructors and from every
 * setPlateMode call. Each run picks the low-pressure codes (LP, EV, TL, SH) or the high-pressure
 * codes (HP, CO, TH, SC) for each group of four, based on the inherited mode and pressure-type
 * fields, and then bolds the text.
 */
package com.mitezo.ut336p.report;

import android.app.Activity;
import android.content.Context;

import com.mitezo.ut336p.bean.HotUnitType;
import com.mitezo.ut336p.bean.PlateMode;
import com.mitezo.ut336p.bean.PressureType;
import com.mitezo.ut336p.bean.PressureUnitType;
import com.mitezo.ut336p.bean.ValueType;
import com.mitezo.ut336p.config.ModuleConfig;

public class RepListItemHead extends RepListItem {
    /**
     * Codes for the low-pressure group (_L) and the high-pressure group (_H), in the same order as
     * the four value cells of each group; they are public and static, so changing one affects
     * every header.
     */
    public static String Value_pressure_L = "LP";
    public static String Value_evaHot_L = "EV";
    public static String Value_hot_L = "TL";
    public static String Value_superHot_L = "SH";
    public static String Value_pressure_H = "HP";
    public static String Value_evaHot_H = "CO";
    public static String Value_hot_H = "TH";
    public static String Value_superHot_H = "SC";

    public RepListItemHead(Context context, Activity activity) {
        super(context, activity);
        // Runs a second time after the subclass is fully constructed; the first run came from
        // RepListItem's constructor through dynamic dispatch.
        updateTheme();
    }

    @Override
    protected boolean updateTheme() {
        int langType = ModuleConfig.getConfigBean(mContext).langType;
        int hotType = ModuleConfig.getConfigBean(mContext).mMeasureParam.unitType_hot;
        int pressType = ModuleConfig.getConfigBean(mContext).mMeasureParam.unitType_press;
        String hotStr = HotUnitType.getNameByType(hotType);
        String pressStr = PressureUnitType.getName(pressType);

        String l_press = ValueType.getName(mContext, ValueType.T_Low_press) + "\n" + pressStr;
        String l_evaHot = ValueType.getName(mContext, ValueType.T_Low_evaHot) + "\n" + hotStr;
        String l_hot = ValueType.getName(mContext, ValueType.T_Low_hot) + "\n" + hotStr;
        String l_superhot = ValueType.getName(mContext, ValueType.T_Low_exceedHot) + "\n" + hotStr;
        String h_press = ValueType.getName(mContext, ValueType.T_Height_press) + "\n" + pressStr;
        String h_evaHot = ValueType.getName(mContext, ValueType.T_Height_evaHot) + "\n" + hotStr;
        String h_hot = ValueType.getName(mContext, ValueType.T_Height_hot) + "\n" + hotStr;
        String h_superhot = ValueType.getName(mContext, ValueType.T_Height_exceedHot) + "\n" + hotStr;

        String leftStr1 = Value_pressure_L;
        String leftStr2 = Value_evaHot_L;
        String leftStr3 = Value_hot_L;
        String leftStr4 = Value_superHot_L;
        String rightStr1 = Value_pressure_H;
        String rightStr2 = Value_evaHot_H;
        String rightStr3 = Value_hot_H;
        String rightStr4 = Value_superHot_H;
        // In double mode a group takes the low codes when its channel's type is T_Low and the high
        // codes otherwise. With the defaults (left T_Low, right T_Height), cells 1 to 4 read LP,
        // EV, TL, SH and cells 5 to 8 read HP, CO, TH, SC.
        if(plateMode == PlateMode.T_Double){
            //根据高低压key调整顺序
            String L1,L2,L3,L4,R1,R2,R3,R4;
            if (pressType_left== PressureType.T_Low){
                L1 = leftStr1;
                L2 = leftStr2;
                L3 = leftStr3;
                L4 = leftStr4;
            }else {
                L1 = rightStr1;
                L2 = rightStr2;
                L3 = rightStr3;
                L4 = rightStr4;
            }
            if (pressType_right == PressureType.T_Low){
                R1 = leftStr1;
                R2 = leftStr2;
                R3 = leftStr3;
                R4 = leftStr4;
            }else {
                R1 = rightStr1;
                R2 = rightStr2;
                R3 = rightStr3;
                R4 = rightStr4;
            }

            leftStr1 = L1;
            leftStr2 = L2;
            leftStr3 = L3;
            leftStr4 = L4;
            rightStr1 = R1;
            rightStr2 = R2;
            rightStr3 = R3;
            rightStr4 = R4;

        } else {
            // In single mode the visible group shows the high codes whenever pressType_single is
            // not T_Low. The right group is blanked because its cells are hidden.
            if(pressType_single != PressureType.T_Low){
                leftStr1 = rightStr1;
                leftStr2 = rightStr2;
                leftStr3 = rightStr3;
                leftStr4 = rightStr4;
            }
            rightStr1 = "";
            rightStr2 = "";
            rightStr3 = "";
            rightStr4 = "";
        }

        // These two labels are fixed text and are not looked up through langType.
        txt_num.setText("No.");
        txt_time.setText("Time");
        txt_value_1.setText(leftStr1);
        txt_value_2.setText(leftStr2);
        txt_value_3.setText(leftStr3);
        txt_value_4.setText(leftStr4);
        txt_value_5.setText(rightStr1);
        txt_value_6.setText(rightStr2);
        txt_value_7.setText(rightStr3);
        txt_value_8.setText(rightStr4);
        setTypeface(true);
        return false;
    }





}
