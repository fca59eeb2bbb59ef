/*
 * Serializable settings for a light reading in "LUX", with a 0–100 range and an isWarmMode_light
 * flag.
 */
package com.mitezo.ienv.mini.bean.SysParam;

import java.io.Serializable;

public class MeasureParam_Light implements Serializable {

    public int unitId = 32+27;
    public String unitName ="LUX";

    public double value_max = 100;
    public double value_min = 0;

    public boolean isWarmMode_light = false;

}
