/*
 * Six battery status codes, each field equal to its numeric suffix.
 */
package com.mitezo.ienv.ut381a.bean.msg;

public class BATT_Status {
    public static int T_0 = 0;
    public static int T_1 = 1;
    public static int T_2 = 2;
    public static int T_3 = 3;
    public static int T_4 = 4;
    public static int T_5 = 5;
}
