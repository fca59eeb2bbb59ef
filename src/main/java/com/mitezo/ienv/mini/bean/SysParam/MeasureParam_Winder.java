/*
 * Serializable settings for a speed reading in m/s and a second reading in ℃. Each has a unit id,
 * a unit name and a 0–100 range, and each isWarmMode_ flag starts false.
 */
package com.mitezo.ienv.mini.bean.SysParam;

import java.io.Serializable;

public class MeasureParam_Winder implements Serializable {

    public int speedUnitId = 32+20;
    public String speedUnitName = "m/s";

    public double speedValue_max = 100;
    public double speedValue_min = 0;

    public int hotUnitId = 32+16;
    public String hotUnitName = "℃";

    public double hotValue_max = 100;
    public double hotValue_min = 0;

    public boolean isWarmMode_speed = false;
    public boolean isWarmMode_hot = false;


}
