/*
 * Serializable settings for a "dBA" reading with a 0–100 range, a second unit pair defaulting to
 * "fast", and an isWarmMode_sound flag.
 */
package com.mitezo.ienv.mini.bean.SysParam;

import java.io.Serializable;

public class MeasureParam_Sound implements Serializable {

    public int unitId = 32+29;
    public String unitName ="dBA";

    public double value_max = 100;
    public double value_min = 0;

    public int unitId_2 = 32+35;
    public String unitName_2 ="fast";
    public boolean isWarmMode_sound = false;


}
