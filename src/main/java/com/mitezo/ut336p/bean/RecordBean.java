/*
 * One stored sample of readings for both channels: pressure, pressure side, temperatures and their
 * status codes, and evaporation and overheat values. It also holds the refrigerant, device type,
 * and active and alarm flags. It implements Serializable, so instances can be written with Java
 * object serialization.
 */
package com.mitezo.ut336p.bean;

import java.io.Serializable;

public class RecordBean implements Serializable {
    public long createTime;
    public boolean isCheck;

    public float press_left;
    public float press_right;
    public int pressType_left;//0 低压(LP)   1 高压(HP)
    public int pressType_right;//0 低压(LP)   1 高压(HP)
    public float pressHot_left;
    public float pressHot_right;
    public int hotEffectMark_left;
    public int hotEffectMark_right;

    public float overHot_left;
    public float overHot_right;
    public float evaHot_left;
    public float evaHot_right;

    public String refTypeName = "";
    public int refType;

    /**
     * Starts true, while the active and alarm flags below start false, so a new record counts as
     * valid data with both channels off.
     */
    public boolean isEffectData = true;

    public int devType;

    //报警状态标志
    public boolean onWork_left = false;
    public boolean onWork_right = false;
    public boolean alarmed_press_left = false;
    public boolean alarmed_hot_left = false;
    public boolean alarmed_press_right = false;
    public boolean alarmed_hot_right = false;

    public RecordBean(){

    }
}
