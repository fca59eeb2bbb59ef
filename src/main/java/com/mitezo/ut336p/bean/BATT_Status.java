/*
 * Integer codes for the battery level, from 0 for low charge up to 5 for full charge.
 */
package com.mitezo.ut336p.bean;

public class BATT_Status {
    public static int T_0 = 0; //低电量
    public static int T_1 = 1;
    public static int T_2 = 2;
    public static int T_3 = 3;
    public static int T_4 = 4;
    public static int T_5 = 5;//满电量
}
