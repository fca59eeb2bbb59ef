/*
 * Holds the OL labels and the temperature over-limit values, 150 and -50, as mutable statics.
 */
package com.mitezo.ut336p.config;

/* OL值，上下限 */
public class Config_OL {

    public static String OLName_Hot_Height = "OL";
    public static String OLName_Hot_Low    = "-OL";
    //温度传感器，高OL代码
    public static float OL_Hot_Height =  150;
    //温度传感器，低OL代码
    public static float OL_Hot_Low = -50;
}
