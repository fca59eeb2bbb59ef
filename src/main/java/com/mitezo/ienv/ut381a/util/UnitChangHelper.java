/*
 * Formats illuminance readings for display. Values are taken as lux, converted to whichever unit
 * type ModuleConfig has stored, and then rounded; the companion method returns that unit's display
 * name. Both methods return an empty string if anything fails.
 */
package com.mitezo.ienv.ut381a.util;

import android.content.Context;

import com.mitezo.common.util.MathUtil;
import com.mitezo.ienv.ut381a.bean.msg.UnitType_light;
import com.mitezo.ienv.ut381a.config.ModuleConfig;

public class UnitChangHelper {

    /**
     * 作用：获取换算到当前单位的照度值
     *
     * @param context
     * @param ori_data  原始数据值
     * @param decimals  保留小数位数
     * @return
     */
    public static String getDisplayValue_Light(Context context, float ori_data, int decimals) {
        try {
            int FromType = UnitType_light.LX;
            int ToType = ModuleConfig.get_unitType(context);
            // e.g. 100 lx with fc selected becomes 9.3; with lux selected, the value passes
            // through unchanged.
            float data = UnitUtil_Light.ChangeValue_Smart(ori_data, FromType, ToType);

            // Rounding uses MathUtil.doubleValueChange with the caller's decimal count, and the ""
            // prefix turns the result into a String.
            return "" + MathUtil.doubleValueChange(data, decimals);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }


    /**
     * 作用：获取照度值的单位显示名称
     *
     * @param context
     * @return
     */
    public static String getDisplayUnitName_Light(Context context) {
        try {
            return UnitUtil_Light.getName(ModuleConfig.get_unitType(context));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }

}
