/*
 * Turns a Celsius reading into the value and unit symbol to display, according to the unit
 * currently saved in the panel parameters.
 */
package com.mitezo.ienv.ut325f.util;

import android.content.Context;

import com.mitezo.common.util.MathUtil;
import com.mitezo.ienv.ut325f.config.ModuleConfig;

public class UnitChangHelper {


    /**
     * Converts from Celsius to the stored unit, narrows the result to float and passes it with
     * precision_num to MathUtil.doubleValueChange; any failure returns 0, which looks the same as
     * a real zero reading.
     */
    public static double getDisplayValue_Hot(Context context, float value,int precision_num) {
        try {
            double res = HotUnitUtil.ChangeValue_Smart(value, HotUnitBean.Type_C,
                    ModuleConfig.get_PanelSetParam(context).Unit_Mark
            );

            return MathUtil.doubleValueChange((float) res, precision_num);
        } catch (Exception e) {
            e.printStackTrace();
            return 0;

        }

    }

    /**
     * Returns an empty string on failure or for an unknown stored unit.
     */
    public static String getDisplayUnitName_Hot(Context context) {
        try {
            return HotUnitUtil.getNameByType(ModuleConfig.get_PanelSetParam(
                    context).Unit_Mark);
        } catch (Exception e) {
            e.printStackTrace();
            return "";

        }

    }

}
