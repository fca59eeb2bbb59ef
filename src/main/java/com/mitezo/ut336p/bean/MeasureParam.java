/*
 * Holds the measurement settings for the two gauge channels. These cover which side is active, the
 * dial layout, the pressure side and refrigerant, the pressure and temperature unit codes, alarm
 * limits for each side, and the alarm mode switches. The constructor creates the list and the four
 * limit objects, so they are non-null from the start.
 */
package com.mitezo.ut336p.bean;

import java.util.ArrayList;
import java.util.List;

public class MeasureParam {
    //sub params
    public class SubParam {
        public float alarm_max;
        public float alarm_min;
    }

    public boolean onWork_left;
    public boolean onWork_right;
    public int plateMode;//0 单表盘   1 双表盘
    public int leftPressType; //0 低压(LP)   1 高压(HP)
    public int rightPressType;//0 低压(LP)   1 高压(HP)
    public String refName;
    public int refTypeId;//0:R22  1:R134A
    public int refPos; //0:OK  1:OL- 2:OL 3:--
    public int unitType_press;//0: pascal  1:bar 2:psi
    public int unitType_hot;//0:℃ 1:℉ 2:k

    public List<RefrigerantBean> refData;

    public SubParam param_press_L;
    public SubParam param_hot_L;
    public SubParam param_press_H;
    public SubParam param_hot_H;
    public boolean isWarmMode;
    public boolean isWarmMode_sound;
    public boolean isWarmMode_vibrate;


    /**
     * Defaults: both channels are off, the left channel is set to low pressure and the right to
     * high, the refrigerant list is empty, all alarm limits are 0, and every alarm mode switch is
     * off. The fields plateMode, refTypeId, refPos and both unit codes stay 0.
     */
    public MeasureParam(){
        onWork_left = false;
        onWork_right = false;
        leftPressType = PressureType.T_Low;
        rightPressType = PressureType.T_Height;

        refData = new ArrayList<>();

        param_press_L = new SubParam();
        param_hot_L = new SubParam();
        param_press_H = new SubParam();
        param_hot_H = new SubParam();
        isWarmMode = false;
        isWarmMode_sound = false;
        isWarmMode_vibrate = false;
    }
}
