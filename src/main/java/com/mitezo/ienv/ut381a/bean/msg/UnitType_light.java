/*
 * Light unit codes with their display names: LX is 0, FC is 1.
 */
package com.mitezo.ienv.ut381a.bean.msg;

public class UnitType_light {
    public static String LX_Name="LX";
    public static String FC_Name="FC";

    public static int LX=0;
    public static int FC=1;
}
