/*
 * Holds mutable static values for the device: a broadcast identifier, change rates, a total store
 * count, and paired minimum and maximum limits under the _L and _H names.
 */
package com.mitezo.tu381pv.config;

public class Config_DeviceType {
 


    public static String UUID_Broadcast = "030312ff";

    public static int DataChangRate_Temp = 100;
    public static int DataChangRate_Hum = 10;
    public static int StoreCount_Total = 12800;

    public static float MinHot_L = -40;
    public static float MaxHot_L = 85;
    public static float MinHot_H = -40;
    public static float MaxHot_H = 85;

    public static float MinPress_L = -1;
    public static float MaxPress_L = 60;
    public static float MinPress_H = -1;
    public static float MaxPress_H = 60;

}
