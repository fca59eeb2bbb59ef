/*
 * Turns one RecordBean into the eight values shown for the low-pressure and high-pressure sides,
 * converting pressures and temperatures into the units chosen in MeasureParam. The text version
 * rounds the values, appends units and replaces invalid readings with "--" or an effect-mark name.
 * The float version only converts and rounds. Both keep the same order: pressure, temperature,
 * evaporation value and overheat for the left side, then the same four for the right side. The
 * overloads without a MeasureParam read it from ModuleConfig.
 */
package com.mitezo.ut336e.util;

import android.content.Context;

import com.mitezo.common.util.MathUtil;
import com.mitezo.ut336e.bean.HotValueEffectMark;
import com.mitezo.ut336e.bean.MeasureParam;
import com.mitezo.ut336e.bean.RecordBean;
import com.mitezo.ut336e.bean.UnitType_Hot;
import com.mitezo.ut336e.bean.UnitType_Pressure;
import com.mitezo.ut336e.config.ModuleConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * 对数据展示信息的处理
 */
public class DisplayUtil {

    /**
     * Index positions in the returned list are fixed, so callers that read by index depend on the
     * order of the adds at the end.
     */
    public static List<String> calDisplayValue(Context context, RecordBean record, MeasureParam param, boolean isAddUnit) {
        List<String> valueList = new ArrayList<>();

        float pressureLp = record.pressureLp;
        float T1 = record.T1;
        float evaHot_left = record.evaHot_left;
        float overHot_left = record.overHot_left;
        float pressureHp = record.pressureHp;
        float T2 = record.T2;
        float evaHot_right = record.evaHot_right;
        float overHot_right = record.overHot_right;

        int unitType_press = param.unitType_press;
        int unitType_hot = param.unitType_hot;

        // With isAddUnit false the units are empty strings, so pressure text still ends with the
        // newline added below.
        String unitPress = isAddUnit ? UnitType_Pressure.getName(unitType_press) : "";
        String unitHot = isAddUnit ? UnitType_Hot.getNameByType(unitType_hot) : "";

        int effectPressureLp = record.effectPressureLp;
        int effectPressureHp = record.effectPressureHp;
        int effectT1 = record.effectT1;
        int effectT2 = record.effectT2;
        int effectVacuo = record.effectVacuo;

        //低压
        double pressureLpDouble = UnitUtil_Press.ChangeValue_Smart(pressureLp, 0, unitType_press);
        // Pressure keeps the decimal places its unit calls for and puts the unit on a second line.
        // Temperatures, by contrast, use one decimal and no line break.
        String pressureLpString = MathUtil.format((float) pressureLpDouble, UnitUtil_Press.getDecimalPlaces(unitType_press)) + "\n" + unitPress;

        double T1Double = UnitUtil_Hot.ChangeValue_Smart(T1, 0, unitType_hot);
        T1Double = MathUtil.doubleValueChange((float)T1Double, 1);
        // The double is appended using Java's default text, so a whole value shows as, for
        // example, "25.0".
        String T1String = T1Double + unitHot;

        double evaHot_leftDouble = UnitUtil_Hot.ChangeValue_Smart(evaHot_left, 0, unitType_hot);
        evaHot_leftDouble = MathUtil.doubleValueChange((float)evaHot_leftDouble, 1);
        String evaHot_LeftString = evaHot_leftDouble + unitHot;

        // Left overheat is computed from the two already rounded display values, not taken from
        // record.overHot_left, so it matches what is shown. For example, 25.3 minus 10.1 gives
        // 15.2, which is rounded again to remove float error.
        double overHeat_left = T1Double - evaHot_leftDouble;
        overHeat_left = MathUtil.doubleValueChange((float)overHeat_left, 1);
        String overHot_LeftString = overHeat_left + unitHot;

        //高压
        double pressureHPDouble = UnitUtil_Press.ChangeValue_Smart(pressureHp, 0, unitType_press);
        String pressureHpString = MathUtil.format((float) pressureHPDouble, UnitUtil_Press.getDecimalPlaces(unitType_press)) + "\n" + unitPress;

        double t2Double = UnitUtil_Hot.ChangeValue_Smart(T2, 0, unitType_hot);
        t2Double = MathUtil.doubleValueChange((float)t2Double, 1);
        String T2String = t2Double + unitHot;

        double evaHot_rightDouble = UnitUtil_Hot.ChangeValue_Smart(evaHot_right, 0, unitType_hot);
        evaHot_rightDouble = MathUtil.doubleValueChange((float)evaHot_rightDouble, 1);
        String evaHot_RightString = evaHot_rightDouble + unitHot;

        // The right side subtracts in the other order, evaporation value minus T2. For example,
        // 45.0 minus 40.2 gives 4.8, which MathUtil.format writes to one place.
        double overHeat_right = evaHot_rightDouble - t2Double;
        String overHot_RightString = MathUtil.format((float) overHeat_right, 1) + unitHot;

        // When the low-pressure effect mark is not T_OK, the mark's name replaces both the T1 text
        // and the left overheat text.
        if (record.effectPressureLp != HotValueEffectMark.T_OK) {
            overHot_LeftString = HotValueEffectMark.getName(record.effectPressureLp);
            T1String = overHot_LeftString;
        }

        if (record.effectPressureHp != HotValueEffectMark.T_OK) {
            overHot_RightString = HotValueEffectMark.getName(record.effectPressureHp);
            T2String = overHot_RightString;
        }

        // Pressure and temperature entries fall back to "--" on any nonzero effect flag, which
        // overrides the mark name set above. The evaporation entries have no such check.
        valueList.add(effectPressureLp != 0 ? "--" : pressureLpString);//低压
        valueList.add(effectT1 == 0 ? T1String : "--");//回风温度
        valueList.add(evaHot_LeftString);//蒸发器--
        valueList.add(effectT1 == 0 ? overHot_LeftString : "--");//左侧过热度

        valueList.add(effectPressureHp != 0 ? "--" : pressureHpString);//高压
        valueList.add(effectT2 == 0 ? T2String : "--");//出风温度
        valueList.add(evaHot_RightString);//蒸发器--
        valueList.add(effectT2 == 0 ? overHot_RightString : "--");//右侧过热度

        return valueList;
    }

    public static List<String> calDisplayValue(Context context, RecordBean record, boolean isAddUnit) {
        return calDisplayValue(context, record, ModuleConfig.getConfigBean(context).mMeasureParam, isAddUnit);
    }

    /**
     * Unlike the text version, this applies no effect flags, rounds pressure to one decimal
     * whatever the unit, and converts the stored overheat values instead of recomputing them.
     */
    public static List<Float> calDisplayValue_float(Context context, RecordBean record, MeasureParam param) {
        List<Float> valueList = new ArrayList<>();

        float pressureLp = record.pressureLp;
        float T1 = record.T1;
        float evaHot_left = record.evaHot_left;
        float overHot_left = record.overHot_left;
        float pressureHp = record.pressureHp;
        float T2 = record.T2;
        float evaHot_right = record.evaHot_right;
        float overHot_right = record.overHot_right;

        int unitType_press = param.unitType_press;
        int unitType_hot = param.unitType_hot;

        String unitPress = UnitType_Pressure.getName(unitType_press);
        String unitHot = UnitType_Hot.getNameByType(unitType_hot);

        //低压
        double pressureLpDouble = UnitUtil_Press.ChangeValue_Smart(pressureLp, 0, unitType_press);
        pressureLpDouble = MathUtil.doubleValueChange((float)pressureLpDouble, 1);

        double T1Double = UnitUtil_Hot.ChangeValue_Smart(T1, 0, unitType_hot);
        T1Double = MathUtil.doubleValueChange((float)T1Double, 1);

        double evaHot_leftDouble = UnitUtil_Hot.ChangeValue_Smart(evaHot_left, 0, unitType_hot);
        evaHot_leftDouble = MathUtil.doubleValueChange((float)evaHot_leftDouble, 1);

        double overHeat_left = UnitUtil_Hot.ChangeValue_Smart(overHot_left, 0, unitType_hot);
        overHeat_left = MathUtil.doubleValueChange((float)overHeat_left, 1);

        //高压
        double pressureHPDouble = UnitUtil_Press.ChangeValue_Smart(pressureHp, 0, unitType_press);
        pressureHPDouble = MathUtil.doubleValueChange((float)pressureHPDouble, 1);

        double t2Double = UnitUtil_Hot.ChangeValue_Smart(T2, 0, unitType_hot);
        t2Double = MathUtil.doubleValueChange((float)t2Double, 1);

        double evaHot_rightDouble = UnitUtil_Hot.ChangeValue_Smart(evaHot_right, 0, unitType_hot);
        evaHot_rightDouble = MathUtil.doubleValueChange((float)evaHot_rightDouble, 1);

        double overHeat_right = UnitUtil_Hot.ChangeValue_Smart(overHot_right, 0, unitType_hot);
        overHeat_right = MathUtil.doubleValueChange((float)overHeat_right, 1);

        valueList.add((float)pressureLpDouble);//低压
        valueList.add((float)T1Double);//回风温度
        valueList.add((float)evaHot_leftDouble);//蒸发器--
        valueList.add((float)overHeat_left);//左侧过热度

        valueList.add((float)pressureHPDouble);//高压
        valueList.add((float)t2Double);//出风温度
        valueList.add((float)evaHot_rightDouble);//蒸发器--
        valueList.add((float)overHeat_right);//右侧过热度

        return valueList;
    }

    public static List<Float> calDisplayValue_float(Context context, RecordBean record) {
        return calDisplayValue_float(context, record, ModuleConfig.getConfigBean(context).mMeasureParam);
    }
}
