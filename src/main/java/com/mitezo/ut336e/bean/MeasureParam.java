/*
 * Mutable measurement settings: test and plate mode, left and right pressure types, unit indices
 * and the chosen refrigerant. It also holds per-channel alarm bounds with pass flags and on/off
 * switches for each alarm mode. AlarmSettParam.create reads the bounds and switches from it.
 */
package com.mitezo.ut336e.bean;

import java.util.ArrayList;
import java.util.List;

public class MeasureParam {

    /**
     * Defaults: PT test mode, double plate, low pressure on the left and high on the right. The
     * vacuum unit starts at 1 and the other units at 0.
     */
    public int testMode = TestMode.T_PT;
    public int plateMode = PlateMode.T_Double;

    public int leftPressType = PressureType.T_Low;//LP/HP
    public int rightPressType = PressureType.T_Height;//LP/HP

    public int unitType_press;//压力 单位制 0:bar 1:psi 2:kPa 3:MPa
    public int unitType_hot;//温度 单位制 0:℃   1:℉   2:K
    public int unitType_vacuum = 1;//真空度 单位制

    public int refTypeId;//报告使用到此字段
    public String refName;//报告使用到此字段
    public int refPos;
    /**
     * 单表盘,双表盘 都要
     */
    public List<RefrigerantBean> refData = new ArrayList<>();

    public SubParam param_press_L = new SubParam();
    public SubParam param_hot_L = new SubParam();
    public SubParam param_press_H = new SubParam();
    public SubParam param_hot_H = new SubParam();


    /**
     * SubParam is a non-static inner class, so every instance is tied to an enclosing MeasureParam
     * and can only be created through one. isPass starts true.
     */
    public class SubParam {
        public float alarm_max;
        public float alarm_min;
        public boolean isPass = true;
    }


    public float alarm_maxAllowVacuo;//最大允许真空
    public float alarm_targetVacuo;//目标真空
    public float alarm_max_EV;//真空度 max
    public float alarm_max_Leak;//泄露 max
    public float alarm_max_TDiff;//相变 max
    public boolean isWarmMode = false;//总开关

    //------------------------------------------------------------------
    public boolean isWarmMode_EV = false;
    public boolean isWarmMode_Leak = false;
    public boolean isWarmMode_TDiff = false;
    /**
     * Only the 336V alarm switch starts on; the other mode switches start off.
     */
    public boolean isWarmMode_336V = true;
    //------------------------------------------------------------------
    public boolean isWarmMode_sound = false;
    public boolean isWarmMode_vibrate = false;//震动
    //------------------------------------------------------------------

    public SubParam param_vacuo_336v = new SubParam();
    public SubParam param_envTemp_336v = new SubParam();
    public SubParam param_th2oTemp_336v = new SubParam();
    /**
     * Pass flags start true, so nothing reads as failed before a measurement sets them.
     */
    public boolean isAlarmLeakPass = true;
    public boolean isAlarmTDiffPass = true;
    public boolean isAlarmEVPass = true;
}
