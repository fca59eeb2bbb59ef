/*
 * Serializable settings for wind speed and temperature readings: a unit id and label for each, a
 * maximum and minimum value per reading left at 0.0 until assigned, and one flashing-alert flag
 * each.
 */
package com.mitezo.ienv.bean.SysParam;

import java.io.Serializable;

/**
 * 风速与其他环境量到参数和默认值等的beans设置
 * */
public class MeasureParam_Winder implements Serializable{

    public int hotUnitId = 48;
    public String hotUnitName = "℃";
    public double hotValue_max;
    public double hotValue_min;

    public int speedUnitId = 52;
    public String speedUnitName = "m/s";
    public double speedValue_max;
    public double speedValue_min;

    /*风速仪表界面是否需要红蓝提示的闪烁布尔值*/
    public boolean isWarmMode_speed = false;
    /*温度仪表界面是否需要红蓝提示的闪烁布尔值*/
    public boolean isWarmMode_hot = false;
}
