/*
 * Holds the text the app reads for each key as public static Strings that are not final, each
 * seeded when the class initializes from the same-named field of LangValue_Cn, so every label
 * starts out in Chinese. The first read of any field here triggers initialization of LangValue_Cn,
 * and the string reference is copied at that moment, so reassigning a LangValue_Cn field later
 * does not change the copy here. Because the fields are not final they can be reassigned, and
 * LangValue_En declares a field of the same name for each one. WK_Connect_head is the only field
 * seeded from a literal rather than from LangValue_Cn.
 */
package com.mitezo.ienv.ut372d.language;

public class LangKey {

	/**
	 * Starts as the Chinese prompt saying data is being recorded and asking the user to pause
	 * recording first.
	 */
	public static String WK_settingTips_unAble  	 = LangValue_Cn.WK_settingTips_unAble;


	/**
	 * The Chinese contact probe label has spaces on both sides, and those spaces are copied along
	 * as part of the text.
	 */
	public static String WK_probeName_unContact  	 = LangValue_Cn.WK_probeName_unContact;	//非接触
	public static String WK_probeName_contact        = LangValue_Cn.WK_probeName_contact;	//接触
	public static String WK_probeName_6in            = LangValue_Cn.WK_probeName_6in;	//接触
	public static String WK_probeName_0_1m           = LangValue_Cn.WK_probeName_0_1m;	//接触

	public static String SetMain_title     = LangValue_Cn.SetMain_title;	//设置标题
	public static String SetMain_disconnect= LangValue_Cn.SetMain_disconnect;//断开连接
	public static String SetMain_history     = LangValue_Cn.SetMain_history;//历史记录
	public static String SetMain_alarm     = LangValue_Cn.SetMain_alarm;//报警限值
	public static String SetMain_interval     = LangValue_Cn.SetMain_interval;//保存间隔
	public static String SetMain_dur     = LangValue_Cn.SetMain_dur;//持续测量时间
	public static String SetMain_unit     = LangValue_Cn.SetMain_unit;//单位
	public static String SetMain_comment     = LangValue_Cn.SetMain_comment;//备注


	/**
	 * Unlike every other field, this starts as the English literal, so it reads Disconnect even
	 * though LangValue_Cn.WK_Connect_head holds 断开连接; the literal matches
	 * LangValue_En.WK_Connect_head.
	 */
	public static String WK_Connect_head     = "Disconnect";//连接状态的，断开连接


	public static String WK_Record_head = LangValue_Cn.WK_Record_head;//记录


	/**
	 * Seeded from 记录时长, the recording duration label; the English counterpart is Duration.
	 */
	public static String WK_Record_stop = LangValue_Cn.WK_Record_stop;//记录时长
	public static String WK_Record_interval = LangValue_Cn.WK_Record_interval;//间隔


	/**
	 * The Chinese Browser_ and Rep_ labels copied here already end in a colon, except
	 * Browser_probeType; the English Rep_ labels have none.
	 */
	public static String Browser_deviceName = LangValue_Cn.Browser_deviceName;
	public static String Browser_probeType = LangValue_Cn.Browser_probeType;
	public static String Browser_count = LangValue_Cn.Browser_count;
	public static String Browser_frequency = LangValue_Cn.Browser_frequency;
	public static String Browser_beginTime = LangValue_Cn.Browser_beginTime;
	public static String Browser_endTime = LangValue_Cn.Browser_endTime;
	public static String Browser_alarm = LangValue_Cn.Browser_alarm;


	public static String Rep_deviceInfo = LangValue_Cn.Rep_deviceInfo;
	public static String Rep_deviceName = LangValue_Cn.Rep_deviceName;
	public static String Rep_user = LangValue_Cn.Rep_user;
	public static String Rep_startTime = LangValue_Cn.Rep_startTime;
	public static String Rep_count = LangValue_Cn.Rep_count;
	public static String Rep_measureData = LangValue_Cn.Rep_measureData;
	public static String Rep_alarm = LangValue_Cn.Rep_alarm;
	public static String Rep_endTime = LangValue_Cn.Rep_endTime;
	public static String Rep_frequency = LangValue_Cn.Rep_frequency;
	public static String Rep_unit = LangValue_Cn.Rep_unit;


	public static String WK_dataLab_time = LangValue_Cn.WK_dataLab_time;
	public static String WK_dataLab_number = LangValue_Cn.WK_dataLab_number;
	public static String WK_dataLab_speed = LangValue_Cn.WK_dataLab_speed;
	public static String WK_lab_remarks = LangValue_Cn.WK_lab_remarks;

	public static String WK_listLab_title = LangValue_Cn.WK_listLab_title;
	public static String WK_listLab_num = LangValue_Cn.WK_listLab_num;
	public static String WK_listLab_time = LangValue_Cn.WK_listLab_time;

	public static String WK_sentDialog_title = LangValue_Cn.WK_sentDialog_title;
	public static String WK_sentDialog_submit = LangValue_Cn.WK_sentDialog_submit;
	public static String WK_sentDialog_cancel = LangValue_Cn.WK_sentDialog_cancel ;

	public static String WK_status_recording = LangValue_Cn.WK_status_recording;
	public static String WK_status_saveSuccess = LangValue_Cn.WK_status_saveSuccess;


	public static String WK_btn_Photo = LangValue_Cn.WK_btn_Photo;
	public static String WK_btn_PhotoDelete = LangValue_Cn.WK_btn_PhotoDelete;

	public static String WK_unitKind_lineLength = LangValue_Cn.WK_unitKind_lineLength;
	public static String WK_unitKind_lineSpeed = LangValue_Cn.WK_unitKind_lineSpeed;
	public static String WK_unitKind_roundSpeed = LangValue_Cn.WK_unitKind_roundSpeed;
	public static String WK_unitKind_countTime = LangValue_Cn.WK_unitKind_countTime;
	/**
	 * The _Desc fields hold the bare unit symbols REV, RPM and Hz, which are identical in both
	 * languages, while the unitKind labels embed the same symbol in parentheses.
	 */
	public static String WK_unitKind_REV_Desc = LangValue_Cn.WK_unitKind_REV_Desc;
	public static String WK_unitKind_RPM_Desc = LangValue_Cn.WK_unitKind_RPM_Desc;


	public static String WK_unitKind_Hz_Desc = LangValue_Cn.WK_unitKind_Hz_Desc;
	public static String WK_unitKind_frequency = LangValue_Cn.WK_unitKind_frequency;


	/**
	 * Export button labels; the Chinese values prefix 导出 (export) to the format names, while the
	 * English ones carry only the format names.
	 */
	public static String WK_btn_Exp_Excel = LangValue_Cn.WK_btn_Exp_Excel;
	public static String WK_btn_Exp_ExcelPdf = LangValue_Cn.WK_btn_Exp_ExcelPdf;
	public static String WK_btn_Exp_Pdf = LangValue_Cn.WK_btn_Exp_Pdf;


	public static String WK_settTitle_probeType = LangValue_Cn.WK_settTitle_probeType;

	public static String WK_settTitle_modeUnit = LangValue_Cn.WK_settTitle_modeUnit;

	public static String WK_actionBar_start = LangValue_Cn.WK_actionBar_start;
	public static String WK_actionBar_stop = LangValue_Cn.WK_actionBar_stop;
	public static String WK_actionBar_save = LangValue_Cn.WK_actionBar_save;
	/**
	 * Seeded from 清零, meaning reset to zero; the English counterpart is Clean.
	 */
	public static String WK_actionBar_reset = LangValue_Cn.WK_actionBar_reset;
	public static String WK_actionBar_export = LangValue_Cn.WK_actionBar_export;


	public static String Remark_title = LangValue_Cn.Remark_title;
	public static String Remark_info = LangValue_Cn.Remark_info;
	public static String Remark_addPhoto = LangValue_Cn.Remark_addPhoto;


	/**
	 * max starts as 上限 (upper limit), min as 下限 (lower limit), and inputHint as the placeholder
	 * 输入....
	 */
	public static String SetAlarm_title = LangValue_Cn.SetAlarm_title;
	public static String SetAlarm_max = LangValue_Cn.SetAlarm_max;
	public static String SetAlarm_min = LangValue_Cn.SetAlarm_min;
	public static String SetAlarm_inputHint = LangValue_Cn.SetAlarm_inputHint;

}
