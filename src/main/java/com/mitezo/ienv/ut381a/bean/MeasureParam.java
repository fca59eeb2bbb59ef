/*
 * Holds an alarm_min/alarm_max pair in param_T1, created with the object, plus isWarmMode, false
 * by default.
 */
package com.mitezo.ienv.ut381a.bean;

public class MeasureParam {
	public SubParam param_T1=new SubParam();
	public boolean isWarmMode=false;
	
	public class SubParam{
		public float alarm_min;
		public float alarm_max;
	}
}
