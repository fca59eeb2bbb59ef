/*
 * Holds one sample: six per-size particle fields, climate values, value type, point and count,
 * check result, device type, and a time stored both as a long and split into date parts.
 */
package com.mitezo.ut337b.bean;

public class RecordBean {
    public int threshold_03μm;
    public int threshold_05μm;
    public int threshold_10μm;
    public int threshold_30μm;
    public int threshold_50μm;
    public int threshold_100μm;

    public float hotValue;
    public float humValue;
    public float dewPointHot;
    public int valueType;

    public int currentPoint;
    public int currentCount; //当前点第#次
    public int currentCheckStatus; //检测结果
    public long time;
    public int year;
    public int month;
    public int day;
    public int hour;
    public int min;
    public int second;

    public int deviceType;

}
