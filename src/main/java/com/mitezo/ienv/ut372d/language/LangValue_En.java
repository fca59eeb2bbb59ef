/*
 * Holds the English text for each key as public static Strings that are not final, under the same
 * field names as LangValue_Cn and LangKey. LangKey seeds itself from LangValue_Cn, not from this
 * class, so these values reach LangKey only if they are assigned into its fields.
 */
package com.mitezo.ienv.ut372d.language;

public class LangValue_En {

	public static String SetMain_title	= "Setting";	//设置标题
	public static String SetMain_disconnect    = "Disconnect";//断开连接
	/**
	 * Several values here keep leading and trailing spaces, as this one does, and those spaces are
	 * part of the text.
	 */
	public static String SetMain_history    = " data record ";//历史记录

	public static String SetMain_alarm	       = " alarm limit ";//报警限值


	public static String SetMain_interval	= " Storage interval ";//存储频率
	public static String SetMain_dur	= " Continuous measurement time ";//持续测量时间


	public static String SetMain_unit	= "Unit";//单位
	public static String SetMain_comment	= "Comment";//备注


	/**
	 * Browser_ labels end in a colon, while the Rep_ labels below do not; Browser_alarm also
	 * starts with a space.
	 */
	public static String Browser_deviceName             = "DeviceName:";
	public static String Browser_probeType	         = "Probe:";
	public static String Browser_count	            = "count:";
	public static String Browser_frequency	         = "frequency:";
	public static String Browser_beginTime	         = "Start Time:";
	public static String Browser_endTime	          = "End Time:";
	public static String Browser_alarm	           = " Alarm settings:";

	/**
	 * Rep_ labels have no colon, unlike the Chinese Rep_ values, which each end with one.
	 */
	public static String Rep_deviceInfo	    = "DeviceInfo";
	public static String Rep_deviceName           = "DeviceName";
	public static String Rep_user	            = "User";
	public static String Rep_startTime	             = "StartTime";
	public static String Rep_count	  	    = "Count";
	public static String Rep_measureData	     = "MeasureData";
	public static String Rep_alarm	         = "alarm";
	public static String Rep_endTime	  	     = "EndTime";
	public static String Rep_frequency	     = "Frequency";
	public static String Rep_unit	                  = "unit";


	/**
	 * Same text as the literal that LangKey.WK_Connect_head starts with.
	 */
	public static String WK_Connect_head   = "Disconnect";

	public static String WK_Record_head	       = "Record";
	public static String WK_Record_interval    = "Interval";
	public static String WK_Record_stop	       = "Duration";



	public static String WK_dataLab_time	       = "Time";
	public static String WK_dataLab_number	    = "Number";
	public static String WK_dataLab_speed	    = "Speed";
	public static String WK_lab_remarks	       = "Remarks";

	public static String WK_listLab_title	    = "Data Record";
	public static String WK_listLab_num	    = "No.";
	public static String WK_listLab_time	    = "Time";
	public static String WK_sentDialog_title	    = "Send Title";
	/**
	 * Confirm button text for the send dialog; the Chinese counterpart is 确定.
	 */
	public static String WK_sentDialog_submit	    = "Sure";
	public static String WK_sentDialog_cancel	    = "Cancel";

	public static String WK_status_recording	    = "Recording";
	public static String WK_status_saveSuccess	    = "Save success";


	public static String WK_btn_Photo	               = "Photo";
	public static String WK_btn_PhotoDelete	               = "Delete photo";


	public static String WK_unitKind_lineLength	               = " Line length mode ";
	public static String WK_unitKind_lineSpeed	               = " Linear speed mode ";
	public static String WK_unitKind_roundSpeed	               = " Speed (RPM) ";
	public static String WK_unitKind_countTime	               = " Count (REV) ";
	/**
	 * Unit symbols identical to those in LangValue_Cn.
	 */
	public static String WK_unitKind_REV_Desc	               = "REV" ;
	public static String WK_unitKind_RPM_Desc	               = "RPM";

	public static String WK_unitKind_frequency	               = " Frequency (Hz) ";
	public static String WK_unitKind_Hz_Desc	               = "Hz" ;



	/**
	 * Each export label starts with a space and names only the format.
	 */
	public static String WK_btn_Exp_Excel	               = " Excel";
	public static String WK_btn_Exp_ExcelPdf	           =" Pdf And Excel";
	public static String WK_btn_Exp_Pdf	              =" Pdf";

	public static String WK_settTitle_probeType	               ="probe Type ";
	public static String WK_settTitle_modeUnit	               ="Mode/Unit";

	public static String WK_actionBar_start		                = "Start" ;
	public static String WK_actionBar_stop		                = "Stop" ;
	public static String WK_actionBar_save		                = "Save" ;
	/**
	 * Counterpart of 清零 (reset to zero).
	 */
	public static String WK_actionBar_reset		                = "Clean" ;
	public static String WK_actionBar_export		            = "Export" ;

	/**
	 * Probe names; the contact label keeps its surrounding spaces, as the Chinese one does.
	 */
	public static String WK_probeName_unContact       = "Non contact";
	public static String WK_probeName_contact       = " Contact (concave convex) ";
	public static String WK_probeName_6in       = "6 inch turntable";	//接触
	public static String WK_probeName_0_1m       = "0.1m turntable";	//接触


	/**
	 * The trailing space is part of the value.
	 */
	public static String WK_settingTips_unAble = "Data recording, please pause recording " ;


	public static String Remark_title		                    = "Notes" ;
	public static String Remark_info		                    = " recorded information " ;
	public static String Remark_addPhoto		                = " Add photos " ;


	public static String SetAlarm_title			                = "Alarm";
	/**
	 * Labels for the upper and lower alarm limits, counterparts of 上限 and 下限.
	 */
	public static String SetAlarm_max			                = "Upset";
	public static String SetAlarm_min			                = "DownSet";
	public static String SetAlarm_inputHint			            = "Input...";

}
