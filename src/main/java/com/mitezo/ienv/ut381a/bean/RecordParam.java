/*
 * Serializable recording settings, defaulting to a 500 ms interval over a 30 s duration, with a
 * MIN_Duration constant of 5000 ms.
 */
package com.mitezo.ienv.ut381a.bean;

import java.io.Serializable;

public class RecordParam  implements Serializable{
	
	public static final long MIN_Duration=5000;
	
	public int mIntervalId=0;
	/**通用间隔 ms*/
	public long mInterval=500;
	/**通用时长 ms*/
	public long mDuration=30*1000;
	
	public int holdStatus;
	/**
	 * This default label matches the 500 ms default of mInterval, but nothing here keeps the two
	 * in step when either changes.
	 */
	public String mIntervalName="0.5 sec";
	public boolean isManualMode=false;
	
}
