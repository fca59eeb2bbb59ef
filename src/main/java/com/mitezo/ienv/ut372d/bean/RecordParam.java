/*
 * Serializable recording settings; interval and durations are in milliseconds, defaulting to 0.5 s
 * and 30 s.
 */
package com.mitezo.ienv.ut372d.bean;

import java.io.Serializable;

public class RecordParam implements Serializable{
	//最小测试时间
	public static final long MIN_Duration=5000;//5S
	public int mIntervalId=0;
	public long mInterval=500;
	public  long mDuration=30000;
	public String mIntervalName="0.5 sec";
	
}
