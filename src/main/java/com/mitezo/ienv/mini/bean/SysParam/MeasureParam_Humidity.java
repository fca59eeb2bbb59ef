/*
 * Serializable settings for a humidity reading in "%RH" and a second reading in ℃. Each has a unit
 * id, a unit name and a 0–100 max/min range, and the two isWarmMode_ flags start false.
 */
package com.mitezo.ienv.mini.bean.SysParam;

import java.io.Serializable;

public class MeasureParam_Humidity implements Serializable {

    public int humUnitId = 32+18;
    public String humUnitName = "%RH";

    public double value_max_hum = 100;
    public double value_min_hum = 0;

    public int hotUnitId = 32+16;
    public String hotUnitName = "℃";

    public double hotValue_max = 100;
    public double hotValue_min = 0;

    public boolean isWarmMode_humidity = false;
    public boolean isWarmMode_hot = false;


}
