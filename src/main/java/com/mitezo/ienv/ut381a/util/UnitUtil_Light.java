/*
 * Converts illuminance between lux and foot-candles and maps the UnitType_light codes to their
 * names; unknown codes give an empty name or an unchanged value.
 */
package com.mitezo.ienv.ut381a.util;

import com.mitezo.ienv.ut381a.bean.msg.UnitType_light;

public class UnitUtil_Light {

    /***
     * 作用：根据类型获取对应的单位名称
     *
     * @param type
     * @return
     */
    public static String getName(int type) {
        String nameStr = "";
        if (type == UnitType_light.FC) {
            nameStr = UnitType_light.FC_Name;
        } else if (type == UnitType_light.LX) {
            nameStr = UnitType_light.LX_Name;
        }
        return nameStr;
    }

    /***
     * 自动判断并进行 lx 和 fc 的转换
     *
     * @param value
     * @param formatType
     * @param toType
     * @return
     */
    public static float ChangeValue_Smart(float value, int formatType, int toType) {
        float now = value;
        if (formatType == UnitType_light.FC) {
            if (toType == UnitType_light.LX) {
                // 10 fc times 10.76 gives 107.6 lx.
                now = (float) (now * 10.76);
            }
        } else if (formatType == UnitType_light.LX) {
            if (toType == UnitType_light.FC) {
                // 100 lx times 0.093 gives 9.3 fc; because both factors are rounded, a round trip
                // does not return the exact starting value (100 lx becomes 9.3 fc, then 100.068
                // lx).
                now = (float) (now * 0.093);
            }
        }
        return now;
    }
}
