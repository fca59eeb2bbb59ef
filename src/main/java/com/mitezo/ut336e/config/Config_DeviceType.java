package com.mitezo.ut336e.config;

/**
 * Device limits and thresholds. The fields are public and not final, so any class can change them
 * at runtime.
 */
public class Config_DeviceType {
    public static String UUID_Broadcast = "030312ff";

    //最大绝对真空值
    public static float MaxVacuum_336V = 19000.0F;
    //最小绝对真空值
    public static float MinVacuum_336V = 0.0F;

    //环境温度 最大值
    public static float MaxEnvHot_336V = 50.0F;
    //环境温度 最小值
    public static float MinEnvHot_336V = -10.0F;
    //最大温度值
    public static float MaxH2oHot_336V = 21.7F;
    //最小温度值
    public static float MinH2oHot_336V = -36.0F;

    //错误温度值
    public static float ErrorValue_Hot = -0.010101F;

    //温度上限
    public static float MaxHot = 150;
    //温度下限
    public static float MinHot = -50;

    //数据变化率 温度
    public static int DataChangRate_Temp = 100;
    //数据变化率 湿度
    public static int DataChangRate_Hum = 10;

    //数据存储容量
    public static int StoreCount_Total = 10000;


}
