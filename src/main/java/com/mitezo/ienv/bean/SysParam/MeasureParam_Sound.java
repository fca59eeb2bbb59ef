/*
 * Serializable settings for sound readings: two id and label pairs, a flashing-alert flag, and
 * maximum and minimum values that start at 0.0.
 */
package com.mitezo.ienv.bean.SysParam;

import java.io.Serializable;

public class MeasureParam_Sound implements Serializable{

    public int unitId = 61;
    public String unitName = "dBA";

    public int unitId_2 = 67;
    public String unitName_2 = "fast";

    /*噪音界面是否需要红蓝提示的闪烁布尔值*/
    public boolean isWarmMode_sound = false;

    public double value_max;
    public double value_min;
}
