/*
 * Plain holder for one record: a long time, float readings, int status fields, and a separate
 * hour, minute and second split of the time.
 */
package com.mitezo.ienv.ut381a.bean;

public class RecordBean {
	
	public long time;
	public int olFlag;
	public int num; 
	public int effectType;
	public float value_fc;
	public float value_luc;
	
	public int ccfType;
	public int mode;
	public int battery;
	public float value;
	
	//time
	public int time_hh;
	public int time_mm;
	public int time_sec;
}
