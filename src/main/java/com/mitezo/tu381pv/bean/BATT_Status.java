/*
 * Six battery-status codes, 0 through 5, held as plain mutable statics.
 */
package com.mitezo.tu381pv.bean;

/**
 * 电池状态
 *
 */
public class BATT_Status {

    public static int T_0=0;

    public static int T_1=1;

    public static int T_2=2;

    public static int T_3=3;

    public static int T_4=4;

    public static int T_5=5;
}
