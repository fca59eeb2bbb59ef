/*
 * Collects measurement settings: per-quantity alarm limits, pressure types, dial mode, units and
 * alarm feedback switches. Each SubParam is created on construction, so the five limit sets are
 * never null on a new instance.
 */
package com.mitezo.tu381pv.bean;

/**测量相关参数信息
 */
public class MeasureParam {
    public int recMode;//记录模式 RecMode

    public SubParam param_Irr=new SubParam();
    public SubParam param_Angle=new SubParam();
    public SubParam param_T1=new SubParam();
    public SubParam param_T2=new SubParam();
    public SubParam param_Compass=new SubParam();

    /**
     * Defaults: the left dial is low pressure (0) and the right dial is high pressure (1).
     */
    public int leftPressType=PressureType.T_Low;//左表压类型 低压:LP  高压:HP
    public int rightPressType=PressureType.T_Height;//右表压类型 低压:LP  高压:HP

    public int plateMode;//单/双表盘 PlateMode

    public int unitType_hot;//温度单位 UnitType_Hot.Type_

    public int unitType_Irr;//辐照度单位  UnitType_Irr.Type_

    public boolean isWarmMode = false;
    public boolean isWarmMode_sound = false;
    public boolean isWarmMode_vibrate = false;

    /**
     * An alarm switch as an int, plus upper and lower limits as floats; all are zero until set.
     */
    public static class SubParam{
        public int alarmOn;
        public float alarm_max;
        public float alarm_min;

    }
}
