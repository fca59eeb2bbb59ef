/*
 * Holds one reading; MsgLiveData.getRecordBean fills every field except unitType_to and num.
 */
package com.mitezo.ienv.ut372d.bean;

public class RecordBean {
	public long time;//记录时间为当前手机时间，由解析端计算，设备不上传
	
	public  int mode;
	public  int function;
	public  int unitType_to;
	public  int unitType;
	public  int measStatus;//仪表可判断是否是 recording or hold ;
	
	public  float value_MAX;
	public  float value_MIN;
	public  float value_AVG;
	public  float value_Now;
	public  int battery;
	public int num;
	
}
