/*
 * Serializable settings for light readings: one unit id and label, a flashing-alert flag, and
 * maximum and minimum values defaulting to 0.0.
 */
package com.mitezo.ienv.bean.SysParam;

import java.io.Serializable;

public class MeasureParam_Light implements Serializable{

    public int unitId = 59;
    public String unitName = "LUX";

    /*光亮界面是否需要红蓝提示的闪烁布尔值*/
    public boolean isWarmMode_light = false;

    public double value_max;
    public double value_min;

}
