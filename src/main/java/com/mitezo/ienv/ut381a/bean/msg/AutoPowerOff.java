/*
 * Integer codes for the auto power-off setting, switched on or off.
 */
package com.mitezo.ienv.ut381a.bean.msg;

public class AutoPowerOff {
    public static int On = 1;
    public static int Off = 0;
}
