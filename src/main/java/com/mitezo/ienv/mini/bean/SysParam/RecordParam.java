/*
 * Serializable recording settings: an interval id, a 1000 ms interval named "1 sec", a 30000 ms
 * duration, and a 5000 ms MIN_Duration constant.
 */
package com.mitezo.ienv.mini.bean.SysParam;

import java.io.Serializable;

public class RecordParam implements Serializable {

    public static final long MIN_Duration = 1000*5;

    public int mIntervalId = 1;
    public long  mInterval = 1000;//ms(间隔时间1000ms)
    public long  mDuration = 1000*30;
    public String  mIntervalName = "1 sec";

}
