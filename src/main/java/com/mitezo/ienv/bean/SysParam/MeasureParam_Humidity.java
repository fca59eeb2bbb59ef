/*
 * Serializable settings for humidity and temperature readings: a unit id and label for each, a
 * maximum and minimum value left at 0.0 until set, and a separate flashing-alert flag per reading.
 */
package com.mitezo.ienv.bean.SysParam;

import java.io.Serializable;

public class MeasureParam_Humidity implements Serializable{

    public int humUnitId = 50;
    public String humUnitName = "%RH";
    public double value_max_hum;
    public double value_min_hum;

    public int hotUnitId = 48;
    public String hotUnitName = "℃";
    public double hotValue_max;
    public double hotValue_min;

    /*湿度仪表界面是否需要红蓝提示的闪烁布尔值*/
    public boolean isWarmMode_humidity = false;
    /*温度仪表界面是否需要红蓝提示的闪烁布尔值*/
    public boolean isWarmMode_hot = false;
}
