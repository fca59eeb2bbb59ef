package com.mitezo.tu381pv.bean;

public class RecordParam {
    public static final long MIN_Duration =5000;//有效的测量持续时间 最小5s

    /**
     * Index 0 pairs with 1000 ms and "1 sec"; the three fields must be kept consistent.
     */
    public int mIntervalId =0;//间隔时间下标  默认0为1s记录一次
    public long mInterval =1000;//间隔时间 单位：ms 默认1s记录一次
    public long mDuration =1000 * 60;//持续时间 单位：ms 默认1分钟
    public String mIntervalName ="1 sec";//间隔时间名称
}
