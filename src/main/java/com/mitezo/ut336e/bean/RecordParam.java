/*
 * Recording timing in milliseconds. The defaults are a 1000 ms interval labelled "1 sec" and a
 * 60000 ms duration with isDuration off. MIN_Duration is a 5000 ms constant.
 */
package com.mitezo.ut336e.bean;

public class RecordParam {

    public static final long MIN_Duration = 5000L;

    public int mIntervalId;
    public long mInterval;
    public long mDuration;
    public boolean isDuration;
    public String mIntervalName;

    public RecordParam() {
        this.mIntervalId = 0;
        this.mInterval = 1000;
        this.mDuration = 60000;//记录器 记录时长  单位毫秒
        this.isDuration = false;

        this.mIntervalName = "1 sec";
    }
}
