/*
 * Recording interval and duration in milliseconds, with defaults of 1000 and 30000.
 */
package com.mitezo.ienv.ut325f.bean;

import java.io.Serializable;

//记录参数
public class RecordParam implements Serializable
{
    /**
     * Static, so it is never written when the object is serialized.
     */
    public static final long MIN_Duration = 5 * 1000;//5 sec

    public int mIntervalId = 1;
    public long mInterval = 1000;//ms
    public long mDuration = 30 * 1000;//ms

    /**
     * Set separately from mInterval, so changing one does not update the other.
     */
    public String mIntervalName = "1 sec" ;
}
