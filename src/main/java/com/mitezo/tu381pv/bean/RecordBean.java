/*
 * One stored sample: time, device type, readings, a selection flag and a validity flag that
 * defaults to true.
 */
package com.mitezo.tu381pv.bean;

/**
 * 记录的实例
 */
public class RecordBean {
    public long createTime;
    public int devType;
    public int irrValue;
    public float T1;
    public float T2;
    public float compass;
    public float angle;
    public boolean isCheck;
    public boolean isEffectData=true;
}
