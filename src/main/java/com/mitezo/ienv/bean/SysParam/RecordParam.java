/*
 * Serializable recording settings: an interval of 500 ms labelled "0.5 sec", a duration in
 * milliseconds defaulting to 30 s, and a 5 s minimum-duration constant.
 */
package com.mitezo.ienv.bean.SysParam;

import java.io.Serializable;

public class RecordParam implements Serializable{

    public static final long MIN_Duration = 5000; // 最小时长5秒

    public int mIntervalId = 0;
    public long mInterval = 500L;
    public long mDuration = 30000L;//单位mSec
    public String mIntervalName = "0.5 sec";
}
