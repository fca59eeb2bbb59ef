/*
 * Holds measurement settings: warm-mode flag, probe type, alarm limits and unit type.
 */
package com.mitezo.ienv.ut372d.bean;

public class MeasureParam {
	public boolean isWarmMode=false;
	//探头类型
	public int probeType;
	//报警设置
	public float alarm_min;
	public float alarm_max;
	
	public int unitType; 
	
	
	
}
