/*
 * Turns a MeasureParam into a separate alarm settings object. The four master switches are copied
 * as they are. Pressure bounds and the leak maximum go through UnitUtil_Press.ChangeValue_Smart
 * with the fixed arguments 0 and 1. Temperature bounds and the 336V vacuum values are copied
 * unchanged. The temperature-difference maximum is kept twice: once raw and once through
 * UnitUtil_Hot.ChangeValue_Smart with the same fixed arguments.
 */
package com.mitezo.ut336e.bean;

import com.mitezo.ut336e.util.UnitUtil_Hot;
import com.mitezo.ut336e.util.UnitUtil_Press;

/** 测量界面的数值报警 设置参数 */

public class AlarmSettParam {

    /**
     * A static max/min pair. Unlike MeasureParam.SubParam it has no isPass, so create copies only
     * the two bounds.
     */
    public static class SubParam {
        public float alarm_max;
        public float alarm_min;

        @Override
        public String toString() {
            return "SubParam{" +
                    "alarm_max=" + alarm_max +
                    ", alarm_min=" + alarm_min +
                    '}';
        }
    }

    /**
     * Copied by create from MeasureParam, where the vacuum switch is named isWarmMode_EV.
     */
    public boolean isWarmMode = false;//总开关
    public boolean isWarmMode_Vacuum = false;//真空 总开关
    public boolean isWarmMode_Leak = false;//泄露 总开关
    public boolean isWarmMode_TDiff = false;//相变 总开关

    // -----------------patch-------
    public SubParam param_press_L = new SubParam();
    public SubParam param_press_H = new SubParam();
    public SubParam param_t1 = new SubParam();
    public SubParam param_t2 = new SubParam();
    // -----------------patch-------

    //336V 设置过的值
    public float alarm_targetVacuum_336V;//目标真空
    public float alarm_targetVacuumMax_336V;//最大允许真空
    public float alarm_max_Vacuum;//最大允许真空度检漏
    public float alarm_max_Leak;//最大允许泄露值
    public float alarm_max_TDiff_c;//最大允许相变 单位:摄氏度
    public float alarm_max_TDiff_f;//最大允许相变 单位:华氏度

    /**
     * Fresh SubParams are built rather than sharing param's objects, so later edits to the result
     * do not reach param. Note the mapping: param_t1 comes from param_hot_L and param_t2 from
     * param_hot_H. A null sub-object in param throws NullPointerException.
     */
    public static AlarmSettParam create(MeasureParam param) {
        AlarmSettParam mSettParam = new AlarmSettParam();
        mSettParam.isWarmMode = param.isWarmMode;
        mSettParam.isWarmMode_Vacuum = param.isWarmMode_EV;
        mSettParam.isWarmMode_Leak = param.isWarmMode_Leak;
        mSettParam.isWarmMode_TDiff = param.isWarmMode_TDiff;
        //------------------------------------------------
        AlarmSettParam.SubParam param_press_L = new AlarmSettParam.SubParam();
        // Pressure bounds are converted; the temperature bounds below are copied unchanged.
        param_press_L.alarm_max = bar2kPa(param.param_press_L.alarm_max);
        param_press_L.alarm_min = bar2kPa(param.param_press_L.alarm_min);
        AlarmSettParam.SubParam param_press_H = new AlarmSettParam.SubParam();
        param_press_H.alarm_max = bar2kPa(param.param_press_H.alarm_max);
        param_press_H.alarm_min = bar2kPa(param.param_press_H.alarm_min);
        AlarmSettParam.SubParam param_t1 = new AlarmSettParam.SubParam();
        param_t1.alarm_max = param.param_hot_L.alarm_max;
        param_t1.alarm_min = param.param_hot_L.alarm_min;
        AlarmSettParam.SubParam param_t2 = new AlarmSettParam.SubParam();
        param_t2.alarm_max = param.param_hot_H.alarm_max;
        param_t2.alarm_min = param.param_hot_H.alarm_min;

        mSettParam.param_press_L = param_press_L;
        mSettParam.param_press_H = param_press_H;
        mSettParam.param_t1 = param_t1;
        mSettParam.param_t2 = param_t2;
        //------------------------------------------------
        mSettParam.alarm_targetVacuum_336V = param.alarm_targetVacuo;
        mSettParam.alarm_targetVacuumMax_336V = param.alarm_maxAllowVacuo;
        mSettParam.alarm_max_Vacuum = param.alarm_max_EV;
        // Only the leak maximum among these values goes through the pressure conversion. The
        // vacuum values above it keep their raw numbers.
        mSettParam.alarm_max_Leak = bar2kPa(param.alarm_max_Leak);
        mSettParam.alarm_max_TDiff_c = param.alarm_max_TDiff;
        // The same raw value feeds both fields, so alarm_max_TDiff_c and alarm_max_TDiff_f always
        // come from one source.
        mSettParam.alarm_max_TDiff_f = c2f(param.alarm_max_TDiff);
        return mSettParam;
    }

    /**
     * Calls UnitUtil_Press.ChangeValue_Smart with the fixed arguments 0 and 1 and narrows the
     * result to float.
     */
    private static float bar2kPa(float vlaue_bar) {
        //bar 2 kPa --- 压力
        return (float) UnitUtil_Press.ChangeValue_Smart(vlaue_bar, 0, 1);
    }

    /**
     * Same pattern as bar2kPa, using UnitUtil_Hot with arguments 0 and 1.
     */
    private static float c2f(float vlaue_c) {
        //温度
        return (float) UnitUtil_Hot.ChangeValue_Smart(vlaue_c, 0, 1);
    }

    @Override
    public String toString() {
        return "AlarmSettParam{" +
                "isWarmMode=" + isWarmMode +
                ", isWarmMode_Vacuum=" + isWarmMode_Vacuum +
                ", isWarmMode_Leak=" + isWarmMode_Leak +
                ", isWarmMode_TDiff=" + isWarmMode_TDiff +
                ", param_press_L=" + param_press_L +
                ", param_press_H=" + param_press_H +
                ", param_t1=" + param_t1 +
                ", param_t2=" + param_t2 +
                ", alarm_max_Vacuum=" + alarm_max_Vacuum +
                ", alarm_max_Leak=" + alarm_max_Leak +
                ", alarm_max_TDiff_c=" + alarm_max_TDiff_c +
                ", alarm_max_TDiff_f=" + alarm_max_TDiff_f +
                '}';
    }
}
