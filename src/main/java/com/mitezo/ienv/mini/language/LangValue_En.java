/*
 * English counterparts of LangValue_Cn, field for field, held as plain public static strings
 * grouped by screen.
 */
package com.mitezo.ienv.mini.language;

public class LangValue_En {
	
	//设置
	public static String SetMain_title = "Setting";
	/**
	 * Several values here keep leading and trailing spaces, and these are part of the string every
	 * caller reads.
	 */
	public static String SetMain_history = " Data record ";
	public static String SetMain_alarm = " Alarm limit ";
	public static String SetMain_disconnect = "Disconnect";
	public static String SetMain_unit = "Unit";
	public static String SetMain_interval = " Storage interval ";
	public static String SetMain_dur = " Continuous measurement time ";
	public static String SetMain_comment = "Comment";
	
	//报警
	public static String SetAlarm_title = "Alarm";
	/**
	 * These pair with the Chinese upper-limit and lower-limit labels of the same field names.
	 */
	public static String SetAlarm_max = "Upset";
	public static String SetAlarm_min = "DownSet";
	public static String SetAlarm_inputHint = "Input...";
	
	//备注
	public static String Remark_title = "Notes";
	public static String Remark_info = " Recorded information ";
	public static String Remark_addPhoto = " Add photos ";
	public static String Remark_inputLimitTips = " The length of the note cannot exceed 40 characters ";
	
	//通用
	public static String Com_success = "Success!";
	public static String Com_yes = "Yes";
	public static String Com_no = "No";
	
	//browser中数据
	public static String Browser_deviceName = "DeviceName:";
	public static String Browser_probeType = "Probe:";
	public static String Browser_beginTime = "Start Time:";
	public static String Browser_endTime = "End Time:";
	public static String Browser_count = "Count:";
	public static String Browser_frequency = "Frequency:";
	public static String Browser_alarm = " Alarm settings:";
	
	//report中word
	public static String Rep_deviceInfo = "DeviceInfo";
	public static String Rep_deviceName = "DeviceName";
	public static String Rep_user = "User";
	public static String Rep_startTime = "StartTime";
	public static String Rep_endTime = "EndTime";
	public static String Rep_count = "Count";
	public static String Rep_frequency = "Frequency";
	public static String Rep_alarm = "Alarm";
	public static String Rep_measureData = "MeasureData";
	public static String Rep_unit = "Unit";
}
