/*
 * Holds Simplified Chinese display strings as public static fields, grouped for settings, alarm
 * limits, remarks, common buttons, a data browser and a report. Field names match LangValue_En one
 * for one, so code can choose a class by language and read the same field name. A field added here
 * needs a partner there.
 */
package com.mitezo.ienv.mini.language;

/**
 * 
 * 对应常见类中所有文字
 *
 */
public class LangValue_Cn {

	//设置
	public static String SetMain_title = "设置";
	public static String SetMain_history = "数据记录";
	public static String SetMain_alarm = "报警限值";
	public static String SetMain_disconnect = "断开连接";
	/**
	 * Embedded spaces, as in this value and SetMain_comment, are part of the text every reader of
	 * the field receives.
	 */
	public static String SetMain_unit = "单 位";
	public static String SetMain_interval = "存储间隔";
	public static String SetMain_dur = "持续测量时间";
	public static String SetMain_comment = "备 注";
	
	//报警
	public static String SetAlarm_title = "报警";
	public static String SetAlarm_max = "上限";
	public static String SetAlarm_min = "下限";
	public static String SetAlarm_inputHint = "输入...";
	
	//备注
	public static String Remark_title = "备注";
	public static String Remark_info = "记录信息";
	public static String Remark_addPhoto = "添加照片";
	/**
	 * The 40-character limit is only stated in this text and nothing here enforces it. If the
	 * limit changes, this message must be updated along with whatever check applies it.
	 */
	public static String Remark_inputLimitTips = "备注长度不能超过40字符";
	
	//通用
	public static String Com_success = "成功!";
	public static String Com_yes = "确定";
	public static String Com_no = "否";

	//browser中数据
	public static String Browser_deviceName = "设备名称:";
	public static String Browser_probeType = "探头";
	public static String Browser_beginTime = "开始时间:";
	public static String Browser_endTime = "结束时间:";
	public static String Browser_count = "数量:";
	public static String Browser_frequency = "频率:";
	public static String Browser_alarm = "报警设置:";
	
	//report中word
	public static String Rep_deviceInfo = "设备信息:";
	public static String Rep_deviceName = "设备名称:";
	public static String Rep_user = "使用者:";
	public static String Rep_startTime = "开始时间:";
	public static String Rep_endTime = "结束时间:";
	public static String Rep_count = "数量:";
	public static String Rep_frequency = "频率:";
	public static String Rep_alarm = "报警设置:";
	public static String Rep_measureData = "测量数据:";
	public static String Rep_unit = "单位:";
}
