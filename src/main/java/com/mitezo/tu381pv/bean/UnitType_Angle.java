/*
 * A single angle unit, degrees, with code 0.
 */
package com.mitezo.tu381pv.bean;

/**角度单位
 */
public class UnitType_Angle {
    public static final int T_O = 0;
    public static final String Name_O = "°";
}
