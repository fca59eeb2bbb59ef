/*
 * Recording timing settings in milliseconds. The defaults are a 1000 ms interval over a 60000 ms
 * duration, labelled "1 sec", with MIN_Duration set at 5000 ms.
 */
package com.mitezo.ut336p.bean;

public class RecordParam {
    public static final long MIN_Duration = 5000;//5s;

    public int mIntervalId;
    public String mIntervalName;
    public long mDuration;//ms
    public long mInterval;//ms

    public RecordParam(){
        mIntervalId = 0;
        mInterval = 1000;
        mDuration = 60*1000;//1min
        mIntervalName = "1 sec";
    }
}
