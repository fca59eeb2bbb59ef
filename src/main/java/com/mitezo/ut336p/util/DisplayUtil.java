/*
 * Turns one RecordBean into eight display strings, four per side in a fixed order: press, evaHot,
 * pressHot and overHot, left side first, then right. calDisplayValue_Number does the unit
 * conversion and rounding. calDisplayValue adds unit names to those numbers and
 * calDisplayValue_NoUnit does not, but both replace a side's pressHot and overHot slots with the
 * HotValueEffectMark name when that side's mark is not T_OK. Unit types are read from ModuleConfig
 * on every call, so the output follows the current settings.
 */
package com.mitezo.ut336p.util;

import android.content.Context;

import com.mitezo.common.util.MathUtil;
import com.mitezo.ut336p.bean.HotUnitType;
import com.mitezo.ut336p.bean.HotValueEffectMark;
import com.mitezo.ut336p.bean.PressureUnitType;
import com.mitezo.ut336p.bean.RecordBean;
import com.mitezo.ut336p.config.ModuleConfig;

import java.util.ArrayList;
import java.util.List;

public class DisplayUtil {

    /**
     * 展示用的数据
     *
     * @param context
     * @param bean
     * @return
     */
    public static List<String> calDisplayValue(Context context, RecordBean bean) {
        List<String> list = new ArrayList<>();

        int pressUnitType = ModuleConfig.getConfigBean(context).mMeasureParam.unitType_press;
        int hotUnitType = ModuleConfig.getConfigBean(context).mMeasureParam.unitType_hot;
        String curPressUnitName = PressureUnitType.getName(pressUnitType);
        String curHotUnitName = HotUnitType.getNameByType(hotUnitType);


        // Indexes 0 to 3 hold the left side and 4 to 7 the right, in the order
        // calDisplayValue_Number adds them; any later change to that order must be mirrored here
        // and in calDisplayValue_NoUnit.
        List<String> valueList = calDisplayValue_Number(context, bean);
        // A pressure unit is placed on a new line under the number, while a temperature unit
        // follows its number directly with no separator.
        String pressLeftValue = valueList.get(0) + "\n" + curPressUnitName;
        String evaHotLeftValue = valueList.get(1) + curHotUnitName;
        String pressHotLeftValue = valueList.get(2) + curHotUnitName;
        String overHotLeftValue = valueList.get(3) + curHotUnitName;
        String pressRightValue = valueList.get(4) + "\n" + curPressUnitName;
        String evaHotRightValue = valueList.get(5) + curHotUnitName;
        String pressHotRightValue = valueList.get(6) + curHotUnitName;
        String overHotRightValue = valueList.get(7) + curHotUnitName;


        // When a side's mark is not T_OK, its pressHot and overHot both show the mark's name
        // instead of a number, and no unit is added. Press and evaHot for that side keep their
        // numeric values.
        if (bean.hotEffectMark_left != HotValueEffectMark.T_OK) {
            pressHotLeftValue = HotValueEffectMark.getName(bean.hotEffectMark_left);
            overHotLeftValue = pressHotLeftValue;
        }
        if (bean.hotEffectMark_right != HotValueEffectMark.T_OK) {
            pressHotRightValue = HotValueEffectMark.getName(bean.hotEffectMark_right);
            overHotRightValue = pressHotRightValue;
        }

        list.add(pressLeftValue);
        list.add(evaHotLeftValue);
        list.add(pressHotLeftValue);
        list.add(overHotLeftValue);
        list.add(pressRightValue);
        list.add(evaHotRightValue);
        list.add(pressHotRightValue);
        list.add(overHotRightValue);

        return list;
    }

    /**
     * 展示用的数据-去掉单位
     *
     * @param context
     * @param bean
     * @return
     */
    public static List<String> calDisplayValue_NoUnit(Context context, RecordBean bean) {
        List<String> list = new ArrayList<>();
        // Uses the same slot layout and the same mark substitution as calDisplayValue, but the
        // numeric slots are the bare rounded numbers with no unit names.
        List<String> valueList = calDisplayValue_Number(context, bean);
        String pressLeftValue = valueList.get(0);
        String evaHotLeftValue = valueList.get(1);
        String pressHotLeftValue = valueList.get(2);
        String overHotLeftValue = valueList.get(3);
        String pressRightValue = valueList.get(4);
        String evaHotRightValue = valueList.get(5);
        String pressHotRightValue = valueList.get(6);
        String overHotRightValue = valueList.get(7);

        if (bean.hotEffectMark_left != HotValueEffectMark.T_OK) {
            pressHotLeftValue = HotValueEffectMark.getName(bean.hotEffectMark_left);
            overHotLeftValue = pressHotLeftValue;
        }
        if (bean.hotEffectMark_right != HotValueEffectMark.T_OK) {
            pressHotRightValue = HotValueEffectMark.getName(bean.hotEffectMark_right);
            overHotRightValue = pressHotRightValue;
        }

        list.add(pressLeftValue);
        list.add(evaHotLeftValue);
        list.add(pressHotLeftValue);
        list.add(overHotLeftValue);
        list.add(pressRightValue);
        list.add(evaHotRightValue);
        list.add(pressHotRightValue);
        list.add(overHotRightValue);

        return list;
    }

    /**
     * 展示用的数据-数值
     *
     * @param context
     * @param bean
     * @return
     */
    public static List<String> calDisplayValue_Number(Context context, RecordBean bean) {
        List<String> list = new ArrayList<>();
        float press_left = bean.press_left;
        float evaHot_left = bean.evaHot_left;
        float pressHot_left = bean.pressHot_left;
        float overHot_left = bean.overHot_left;
        float press_right = bean.press_right;
        float evaHot_right = bean.evaHot_right;
        float pressHot_right = bean.pressHot_right;
        float overHot_right = bean.overHot_right;

        int pressUnitType = ModuleConfig.getConfigBean(context).mMeasureParam.unitType_press;
        int hotUnitType = ModuleConfig.getConfigBean(context).mMeasureParam.unitType_hot;
        String curPressUnitName = PressureUnitType.getName(pressUnitType);
        String curHotUnitName = HotUnitType.getNameByType(hotUnitType);

        // 压力值保留的小数位数，取决于压力单位
        int fmodLength = 2;
        // The press unit type sets how many decimals pressure keeps: types 0 and 4 keep 2, types
        // 3, 5 and 6 keep 1, type 1 keeps 0, type 2 keeps 3, and any other type falls back to 1.
        switch (pressUnitType) {
            case 0:
            case 4:
                fmodLength = 2;
                break;
            case 3:
            case 5:
            case 6:
                fmodLength = 1;
                break;
            case 1:
                fmodLength = 0;
                break;
            case 2:
                fmodLength = 3;
                break;
            default:
                fmodLength = 1;
                break;
        }

        // Pressure goes through UnitUtil_Press.ChangeValue_Smart(value, 0, pressUnitType), is
        // rounded to fmodLength decimals by MathUtil.doubleValueChange, and is narrowed back to
        // float.
        float pressLeftValue = (float) MathUtil.doubleValueChange((float) UnitUtil_Press.ChangeValue_Smart(press_left, 0, pressUnitType), fmodLength);
        // Every temperature value goes through UnitUtil_Hot with the selected temperature unit and
        // is rounded to 1 decimal whatever that unit is.
        float pressHotLeftValue = (float) MathUtil.doubleValueChange((float) UnitUtil_Hot.ChangeValue_Smart(pressHot_left, 0, hotUnitType), 1);
        float evaHotLeftValue = (float) MathUtil.doubleValueChange((float) UnitUtil_Hot.ChangeValue_Smart(evaHot_left, 0, hotUnitType), 1);
        float overHotLeftValue = (float) MathUtil.doubleValueChange((float) UnitUtil_Hot.ChangeValue_Smart(overHot_left, 0, hotUnitType), 1);

        float pressRightValue = (float) MathUtil.doubleValueChange((float) UnitUtil_Press.ChangeValue_Smart(press_right, 0, pressUnitType), fmodLength);
        float pressHotRightValue = (float) MathUtil.doubleValueChange((float) UnitUtil_Hot.ChangeValue_Smart(pressHot_right, 0, hotUnitType), 1);
        float evaHotRightValue = (float) MathUtil.doubleValueChange((float) UnitUtil_Hot.ChangeValue_Smart(evaHot_right, 0, hotUnitType), 1);
        float overHotRightValue = (float) MathUtil.doubleValueChange((float) UnitUtil_Hot.ChangeValue_Smart(overHot_right, 0, hotUnitType), 1);


        // Concatenating a float drops trailing zeros: a value rounded to 1.50 prints as "1.5".
        // Slots 0 and 4 are therefore rewritten below, while the temperature slots keep this plain
        // form.
        list.add(pressLeftValue + "");
        list.add(evaHotLeftValue + "");
        list.add(pressHotLeftValue + "");
        list.add(overHotLeftValue + "");
        list.add(pressRightValue + "");
        list.add(evaHotRightValue + "");
        list.add(pressHotRightValue + "");
        list.add(overHotRightValue + "");


        // Pads the pressure strings back to fmodLength decimals; with fmodLength 2, a value of 1.5
        // becomes "1.50".
        list.set(0, reTagString(pressLeftValue, fmodLength));
        list.set(4, reTagString(pressRightValue, fmodLength));
        return list;
    }

    /**
     * 保证小数点后的长度
     *
     * @param src
     * @param fmodLength
     * @return
     */
    private static String reTagString(float src, int fmodLength) {
        String res = src + "";
        // The string is split on the decimal point, and padding happens only when that split
        // yields exactly two parts. Otherwise the original string is returned as it is.
        String[] split = res.split("\\.");

        try {
            if (split.length == 2) {
                String src2 = split[1];
                // Zeros are only ever added, never removed. With fmodLength 3, "0.12" becomes
                // "0.120"; with fmodLength 0, a value of 3.0 stays "3.0" because needAddZeroSize
                // is negative.
                int needAddZeroSize = fmodLength - src2.length();
                if (needAddZeroSize > 0) {
                    for (int i = 0; i < needAddZeroSize; i++) {
                        src2 = src2 + "0";
                    }
                }
                res = split[0] + "." + src2;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        return res;
    }

}
