/*
 * Per-channel alarm limits, compensation and sensor type for channels T1 to T4, plus one mode
 * flag. Each channel object is created with the instance, so none is null on a new object.
 */
package com.mitezo.ienv.ut325f.bean;

public class MeasureParam
{
    public SubParam param_T1 = new SubParam();
    public SubParam param_T2 = new SubParam();
    public SubParam param_T3 = new SubParam();
    public SubParam param_T4 = new SubParam();

    //单元---------------------------------------------------------------------------------------------------------|-
    public class SubParam
    {
        public float alarm_max;//上限 摄氏度
        public float alarm_min;//下限 摄氏度
        public float pyodCompensate;//修正温度 补偿
        public int pyodType;//传感器类型 类型
    }//单元-|---------------------------------------------------------------------------------------------------------

    /**
     * Starts false, and ModuleConfig stores it in the same JSON string as the four channels.
     */
    public boolean isWarmMode = false;
}
