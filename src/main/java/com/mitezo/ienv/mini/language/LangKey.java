/*
 * Defines the string keys that callers pass to LanBody_CN and LanBody_EN through
 * getWordsByKey(String), which use the key directly with langMap.get. Every field holds a string
 * that matches its own field name exactly, including case. The prefix groups the keys by screen or
 * feature: Home, Record, Com, Actual, Sett, SetMain, SetAlarm, Browser, Folder, Remark and Rep.
 * The fields are public static but not final, so any code can assign a new value, and every later
 * lookup that reads the field then uses the new string.
 */
package com.mitezo.ienv.mini.language;

/**
 * Every member is static, and both LanBody classes pass LangKey.class itself to
 * LangHelp.initLangKey after filling their maps.
 */
public class LangKey {

	/* 配置--首页 */
	public static String Home_dev_scan = "Home_dev_scan";
	/**
	 * The lookup uses the string value as the map key, not the field name. Changing a value
	 * therefore changes which entry is read, while renaming only the field does not.
	 */
	public static String Home_dev_tips = "Home_dev_tips";
	public static String Home_Title = "Home_Title";

	/**
	 * The bottom pair of home keys follows the same rule as every field here, with the value
	 * spelled exactly like the name.
	 */
	public static String Home_bottom_real = "Home_bottom_real";
	public static String Home_bottom_record = "Home_bottom_record";


	/* 配置--结果-记录 */
	public static String Record_btn_Start = "Record_btn_Start";
	/**
	 * The three Record_btn_Exp_ keys sit under Record_btn_Exp, and only the suffix (Excel, Pdf or
	 * ExcelPdf) tells them apart as map keys.
	 */
	public static String Record_btn_View = "Record_btn_View";
	public static String Record_btn_Graph = "Record_btn_Graph";
	public static String Record_btn_List = "Record_btn_List";
	public static String Record_btn_Save = "Record_btn_Save";
	public static String Record_btn_Stop = "Record_btn_Stop";
	public static String Record_btn_Reset = "Record_btn_Reset";
	public static String Record_btn_Photo = "Record_btn_Photo";
	public static String Record_btn_PhotoDelete = "Record_btn_PhotoDelete";
	public static String Record_btn_Exp = "Record_btn_Exp";
	public static String Record_btn_Exp_Excel = "Record_btn_Exp_Excel";
	public static String Record_btn_Exp_Pdf = "Record_btn_Exp_Pdf";
	public static String Record_btn_Exp_ExcelPdf = "Record_btn_Exp_ExcelPdf";

	/**
	 * Record_Tag_Max, Min and Avg are separate strings from Actual_btn_Max, Min and Avg further
	 * down. Each therefore has its own map entry and can be translated differently.
	 */
	public static String Record_Tag_Max = "Record_Tag_Max";
	public static String Record_Tag_Min = "Record_Tag_Min";
	public static String Record_Tag_Current = "Record_Tag_Current";
	public static String Record_Tag_Avg = "Record_Tag_Avg";


	public static String Record_lab_current = "Record_lab_current";
	public static String Record_lab_comment = "Record_lab_comment";

	/**
	 * The list labels are time, title and num, followed by one label for each measured quantity:
	 * light, sound, wind, hot and humity.
	 */
	public static String Record_listLab_time = "Record_listLab_time";
	public static String Record_listLab_title = "Record_listLab_title";
	public static String Record_listLab_num = "Record_listLab_num";
	public static String Record_listLab_light = "Record_listLab_light";
	public static String Record_listLab_sound = "Record_listLab_sound";
	public static String Record_listLab_wind = "Record_listLab_wind";
	public static String Record_listLab_hot = "Record_listLab_hot";
	public static String Record_listLab_humity = "Record_listLab_humity";

	/**
	 * The send dialog has its own submit and cancel keys rather than reusing Com_yes and Com_no.
	 */
	public static String Record_sentDialog_title = "Record_sentDialog_title";
	public static String Record_sentDialog_submit = "Record_sentDialog_submit";
	public static String Record_sentDialog_cancel = "Record_sentDialog_cancel";


	/* 公共对话框 */
	public static String Com_success = "Com_success";
	/**
	 * These are the app-wide dialog words; several screens below still define their own yes and no
	 * keys.
	 */
	public static String Com_yes = "Com_yes";
	public static String Com_no = "Com_no";


	/* 配置--结果-实时 */
	public static String Actual_btn_Hold = "Actual_btn_Hold";
	public static String Actual_btn_Max = "Actual_btn_Max";
	public static String Actual_btn_Min = "Actual_btn_Min";
	public static String Actual_btn_Avg = "Actual_btn_Avg";
	public static String Actual_swinLevel = "Actual_swinLevel";

	/* 配置--设置 */
	public static String Sett_Title = "Sett_Title";

	/**
	 * Sett_Measure_head stands alone. The keys after it come in blocks for light, sound, wind and
	 * humity. Each block has numbered sets 1 and 2 of unit, min and max, which gives six keys per
	 * quantity.
	 */
	public static String Sett_Measure_head = "Sett_Measure_head";
	public static String Sett_Measure_unit_1_light = "Sett_Measure_unit_1_light";
	public static String Sett_Measure_min_1_light = "Sett_Measure_min_1_light";
	public static String Sett_Measure_max_1_light = "Sett_Measure_max_1_light";
	public static String Sett_Measure_unit_2_light = "Sett_Measure_unit_2_light";
	public static String Sett_Measure_min_2_light = "Sett_Measure_min_2_light";
	public static String Sett_Measure_max_2_light = "Sett_Measure_max_2_light";

	public static String Sett_Measure_unit_1_sound = "Sett_Measure_unit_1_sound";
	public static String Sett_Measure_min_1_sound = "Sett_Measure_min_1_sound";
	public static String Sett_Measure_max_1_sound = "Sett_Measure_max_1_sound";
	public static String Sett_Measure_unit_2_sound = "Sett_Measure_unit_2_sound";
	public static String Sett_Measure_min_2_sound = "Sett_Measure_min_2_sound";
	public static String Sett_Measure_max_2_sound = "Sett_Measure_max_2_sound";

	public static String Sett_Measure_unit_1_wind = "Sett_Measure_unit_1_wind";
	public static String Sett_Measure_min_1_wind = "Sett_Measure_min_1_wind";
	public static String Sett_Measure_max_1_wind = "Sett_Measure_max_1_wind";
	public static String Sett_Measure_unit_2_wind = "Sett_Measure_unit_2_wind";
	public static String Sett_Measure_min_2_wind = "Sett_Measure_min_2_wind";
	public static String Sett_Measure_max_2_wind = "Sett_Measure_max_2_wind";


	public static String Sett_Measure_unit_1_humity = "Sett_Measure_unit_1_humity";
	public static String Sett_Measure_min_1_humity = "Sett_Measure_min_1_humity";
	public static String Sett_Measure_max_1_humity = "Sett_Measure_max_1_humity";
	public static String Sett_Measure_unit_2_humity = "Sett_Measure_unit_2_humity";
	public static String Sett_Measure_min_2_humity = "Sett_Measure_min_2_humity";
	public static String Sett_Measure_max_2_humity = "Sett_Measure_max_2_humity";


	/**
	 * The alarm switches cover temp as well as the four measured quantities. Here the string is
	 * spelled humidity, while the measure and list keys use humity. A lookup matches only the
	 * exact string.
	 */
	public static String Sett_alarm_switch_temp = "Sett_alarm_switch_temp";
	public static String Sett_alarm_switch_humidity = "Sett_alarm_switch_humidity";
	public static String Sett_alarm_switch_wind = "Sett_alarm_switch_wind";
	public static String Sett_alarm_switch_sound = "Sett_alarm_switch_sound";
	public static String Sett_alarm_switch_light = "Sett_alarm_switch_light";


	public static String Sett_Record_head = "Sett_Record_head";
	public static String Sett_Record_interval = "Sett_Record_interval";
	public static String Sett_Record_stop = "Sett_Record_stop";


	public static String Sett_Connect_head = "Sett_Connect_head";

	/**
	 * Sett_COM_ is a set of save, clean and dialog texts kept apart from the Com_ keys above, so
	 * each set has its own map entries.
	 */
	public static String Sett_COM_save = "Sett_COM_save";
	public static String Sett_COM_save_success = "Sett_COM_save_success";
	public static String Sett_COM_clean = "Sett_COM_clean";
	public static String Sett_COM_dialog_no = "Sett_COM_dialog_no";
	public static String Sett_COM_dialog_yes = "Sett_COM_dialog_yes";
	public static String Sett_COM_dialog_saveTips = "Sett_COM_dialog_saveTips";
	public static String Sett_COM_dialog_deleteTips = "Sett_COM_dialog_deleteTips";


	public static String Sett_About_head = "Sett_About_head";
	public static String Sett_About_Language = "Sett_About_Language";

	public static String Sett_About_help = "Sett_About_help";
	public static String Sett_About_help_updatecheck = "Sett_About_help_updatecheck";


	/**
	 * The PDF keys split into a Company block and a Customer block. The _it and _net suffixes are
	 * part of the key strings and must be matched exactly.
	 */
	public static String Sett_PDF_head = "Sett_PDF_head";
	public static String Sett_PDF_Company = "Sett_PDF_Company";
	public static String Sett_PDF_Company_name = "Sett_PDF_Company_name";
	public static String Sett_PDF_Company_name_it = "Sett_PDF_Company_name_it";
	public static String Sett_PDF_Company_address = "Sett_PDF_Company_address";
	public static String Sett_PDF_Company_addr_net = "Sett_PDF_Company_addr_net";
	public static String Sett_PDF_Company_phone = "Sett_PDF_Company_phone";
	public static String Sett_PDF_Company_phone_it = "Sett_PDF_Company_phone_it";
	public static String Sett_PDF_Company_email = "Sett_PDF_Company_email";
	public static String Sett_PDF_Customer = "Sett_PDF_Customer";
	public static String Sett_PDF_Customer_name = "Sett_PDF_Customer_name";
	public static String Sett_PDF_Customer_desc = "Sett_PDF_Customer_desc";
	public static String Sett_PDF_Customer_address = "Sett_PDF_Customer_address";
	public static String Sett_PDF_Customer_phone = "Sett_PDF_Customer_phone";
	public static String Sett_PDF_Customer_email = "Sett_PDF_Customer_email";


	/**
	 * SetMain_ and SetAlarm_ are prefixes of their own, separate from Sett_. A key under one
	 * prefix never matches an entry under another.
	 */
	public static String SetMain_title = "SetMain_title";
	public static String SetMain_unit = "SetMain_unit";
	public static String SetMain_interval = "SetMain_interval";
	public static String SetMain_history = "SetMain_history";
	public static String SetMain_alarm = "SetMain_alarm";
	public static String SetMain_dur = "SetMain_dur";
	public static String SetMain_disconnect = "SetMain_disconnect";
	public static String SetMain_comment = "SetMain_comment";

	public static String SetAlarm_title = "SetAlarm_title";
	public static String SetAlarm_max = "SetAlarm_max";
	public static String SetAlarm_min = "SetAlarm_min";
	public static String SetAlarm_inputHint = "SetAlarm_inputHint";

	//Browser
	public static String Browser_count = "Browser_count";
	/**
	 * The Browser keys use beginTime and endTime, while the Rep keys below use startTime and
	 * endTime.
	 */
	public static String Browser_deviceName = "Browser_deviceName";
	public static String Browser_beginTime = "Browser_beginTime";
	public static String Browser_endTime = "Browser_endTime";
	public static String Browser_probeType = "Browser_probeType";
	public static String Browser_frequency = "Browser_frequency";
	public static String Browser_alarm = "Browser_alarm";


	//Folder
	public static String Folder_Title = "Folder_Title";
	/**
	 * Folder has its own dialog_yes and dialog_no and its own delete tip, separate from Com_ and
	 * from Sett_COM_dialog_.
	 */
	public static String Folder_btn_mark = "Folder_btn_mark";
	public static String Folder_btn_unMark = "Folder_btn_unMark";
	public static String Folder_btn_select = "Folder_btn_select";
	public static String Folder_btn_cancel = "Folder_btn_cancel";

	public static String Folder_bottom_export  = "Folder_bottom_export";
	public static String Folder_bottom_delete  = "Folder_bottom_delete";
	public static String Folder_bottom_choose_all  = "Folder_bottom_choose_all";

	public static String Folder_dialog_yes = "Folder_dialog_yes";
	public static String Folder_dialog_no = "Folder_dialog_no";

	public static String Folder_deleteTips = "Folder_deleteTips";


	//Remark
	public static String Remark_title = "Remark_title";
	/**
	 * Remark_inputLimitTips is its own key, apart from the title, info and addPhoto texts.
	 */
	public static String Remark_info = "Remark_info";
	public static String Remark_addPhoto = "Remark_addPhoto";
	public static String Remark_inputLimitTips = "Remark_inputLimitTips";

	//Report
	public static String Rep_user = "Rep_user";
	/**
	 * Rep_deviceName, count, frequency and alarm mirror Browser_ keys but are distinct strings, so
	 * each is a separate map entry.
	 */
	public static String Rep_deviceName = "Rep_deviceName";
	public static String Rep_deviceInfo = "Rep_deviceInfo";
	public static String Rep_startTime = "Rep_startTime";
	public static String Rep_endTime = "Rep_endTime";
	public static String Rep_frequency = "Rep_frequency";
	public static String Rep_count = "Rep_count";
	public static String Rep_unit = "Rep_unit";
	public static String Rep_alarm = "Rep_alarm";
	public static String Rep_measureData = "Rep_measureData";

}
