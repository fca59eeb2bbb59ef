/*
 * A single compass unit, degrees, with code 0.
 */
package com.mitezo.tu381pv.bean;

/**罗盘方位角单位
 */
public class UnitType_Compass {
    public static final int T_O = 0;
    public static final String Name_O = "°";
}
