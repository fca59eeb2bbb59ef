/*
 * Supplies the English display text as public static String fields named like those in
 * LangValue_Cn, so a label can be found under the same field name in either table. The class has
 * no methods or logic, only literals read directly by field name. None of the fields is final, so
 * any code may reassign one at run time and every later read in the process sees the new text.
 * Declarations follow a different order than in the Chinese table, so fields pair up by name, not
 * by position.
 */
package com.mitezo.ienv.mini.language.value;

/**
 * 
 * @ClassName: LangValue_En 
 * @Description: 英文值
 *
 */
public class LangValue_En {
	//Home
	public static String Home_Title = "";
	
	/**
	 * The \n breaks the prompt into two lines, and the space after it becomes a one-character
	 * indent on the second line when shown.
	 */
	public static String Home_dev_tips = "Not connected to device:\n Select the device to connect.";
	
	public static String Home_dev_scan = "Scan";

	public static String Home_bottom_real = "Real time";
	public static String Home_bottom_record = "Record";
	
	//设置
	public static String Sett_Title = "Setting";
	public static String Sett_COM_clean = "Clean";
	
	public static String Sett_COM_save = "Save";
	
	public static String Sett_COM_save_success = "Save successfully!";
	
	public static String Sett_COM_dialog_saveTips = "Sure to save?";
	public static String Sett_COM_dialog_deleteTips = "Sure to delete?";
	public static String Sett_COM_dialog_yes = "Yes";
	public static String Sett_COM_dialog_no = "No";
	
	/**
	 * The alarm-switch labels sit here rather than after the customer fields as in the Chinese
	 * table; access is by name, so the position has no effect.
	 */
	public static String Sett_alarm_switch_light = "Light Alarm";
	public static String Sett_alarm_switch_humidity = "Humidity Alarm";
	public static String Sett_alarm_switch_temp = "Temp Alarm";
	public static String Sett_alarm_switch_sound = "Sound Alarm";
	public static String Sett_alarm_switch_wind = "Wind Alarm";
	
	
	public static String Sett_PDF_head = "PDF";
	public static String Sett_lang_title = "Language";
	public static String Sett_Connect_head = "Disconnect";
	public static String Sett_Measure_head = "Measure";
	
	/**
	 * Max, min and unit labels come in threes per quantity, with _1_ and _2_ marking two groups;
	 * the text, not the name, tells which quantity a group labels.
	 */
	public static String Sett_Measure_max_1_light = "Light Max Alarm";
	public static String Sett_Measure_min_1_light = "Light Min Alarm";
	public static String Sett_Measure_unit_1_light = "Light Unit";
	
	public static String Sett_Measure_max_1_humity = "Humidity Max Alarm";
	public static String Sett_Measure_min_1_humity = "Humidity Min Alarm";
	public static String Sett_Measure_unit_1_humity = "Humidity Unit";
	
	/**
	 * These hold the literal "**", the same as the Chinese table, so no English wording appears
	 * for them.
	 */
	public static String Sett_Measure_max_2_light = "**";
	public static String Sett_Measure_min_2_light = "**";
	public static String Sett_Measure_unit_2_light = "**";
	
	/**
	 * These _2_humity fields carry temperature text, word for word the same as the _2_wind group
	 * below.
	 */
	public static String Sett_Measure_max_2_humity = "Temp Max Alarm";
	public static String Sett_Measure_min_2_humity = "Temp Min Alarm";
	public static String Sett_Measure_unit_2_humity = "Temp Unit";
	
	public static String Sett_Measure_max_1_wind = "Wind Max Alarm";
	public static String Sett_Measure_min_1_wind = "Wind Min Alarm";
	public static String Sett_Measure_unit_1_wind = "Wind Speed Unit";
	
	public static String Sett_Measure_max_2_wind = "Temp Max Alarm";
	public static String Sett_Measure_min_2_wind = "Temp Min Alarm";
	public static String Sett_Measure_unit_2_wind = "Temp Unit";
	
	public static String Sett_Measure_max_1_sound = "Sound Max Alarm";
	public static String Sett_Measure_min_1_sound = "Sound Min Alarm";
	public static String Sett_Measure_unit_1_sound = "Sound Unit";
	
	public static String Sett_Measure_max_2_sound = "**";
	public static String Sett_Measure_min_2_sound = "**";
	/**
	 * The last field of the _2_sound group holds "Sampling rate" rather than a unit, while its max
	 * and min neighbours hold "**".
	 */
	public static String Sett_Measure_unit_2_sound = "Sampling rate";

	public static String Sett_Record_head = "Record";
	public static String Sett_Record_stop = "Duration";
	public static String Sett_Record_interval = "Interval";
	
	public static String Sett_PDF_Company = "Company information";
	public static String Sett_PDF_Company_name = "Company name";
	/**
	 * "Technicians" and "Technicians Phone" label the technician's details, kept apart from the
	 * company name and phone around them.
	 */
	public static String Sett_PDF_Company_name_it = "Technicians";
	public static String Sett_PDF_Company_phone = "Company phone";
	public static String Sett_PDF_Company_phone_it = "Technicians Phone";
	/**
	 * The matching Chinese field reads 公司网站, company website.
	 */
	public static String Sett_PDF_Company_addr_net = "Company net";
	public static String Sett_PDF_Company_address = "Company Address";
	public static String Sett_PDF_Company_email = "Company Email";
	
	public static String Sett_PDF_Customer = "Customer information";
	public static String Sett_PDF_Customer_name = "Customer Name";
	/**
	 * The Chinese counterpart is 描述, description.
	 */
	public static String Sett_PDF_Customer_desc = "Descriptor";
	public static String Sett_PDF_Customer_phone = "Customer Phone";
	public static String Sett_PDF_Customer_address = "Customer Address";
	public static String Sett_PDF_Customer_email = "Customer Email";

	public static String Sett_About_head = "About";
	public static String Sett_About_Language = "Language";
	public static String Sett_About_help = "Help";
	/**
	 * The Chinese counterpart is 检查更新, check for updates.
	 */
	public static String Sett_About_help_updatecheck = "Version update";
	
	/**
	 * Actual 界面
	 */
	public static String Actual_btn_Hold = "Hold";
	public static String Actual_btn_Max = "Max";
	public static String Actual_btn_Min = "Min";
	public static String Actual_btn_Avg = "Avg";
	public static String Actual_swinLevel = "Level";
	
	public static String Com_yes = "Yes";
	public static String Com_no = "No";
	public static String Com_success = "Success!";
		
		
	/**
	 * 记录界面
	 */
	public static String Record_listLab_title = "Data Record";
	
	/**
	 * Short forms such as "No.", "W.Speed" and "Temp" keep the list column headers compact.
	 */
	public static String Record_listLab_num = "No.";
	public static String Record_listLab_time = "Time";
	public static String Record_listLab_light = "Light";
	public static String Record_listLab_wind = "W.Speed";
	public static String Record_listLab_hot = "Temp";
	public static String Record_listLab_humity = "Humidity";
	public static String Record_listLab_sound = "Sound";
	
	/**
	 * Record_lab_current carries a trailing colon, while Record_Tag_Current below has the same
	 * word without it.
	 */
	public static String Record_lab_current = "Current:";
	public static String Record_lab_comment = "Comment";
	
	public static String Record_Tag_Max = "Max";
	public static String Record_Tag_Min = "Min";
	public static String Record_Tag_Avg = "Avg";
	public static String Record_Tag_Current = "Current";
	
	public static String Record_btn_Start = "Start";
	public static String Record_btn_Stop = "Stop";
	public static String Record_btn_Reset = "Reset";
	public static String Record_btn_Save = "Save";
	
	public static String Record_btn_Photo = "Photo";
	public static String Record_btn_PhotoDelete = "Delete photo";
	
	public static String Record_btn_List = "List";
	public static String Record_btn_Graph = "Graph";
	
	public static String Record_btn_Exp = "Export";
	public static String Record_btn_View = "View PDF";
	public static String Record_btn_Exp_Pdf = "Export Pdf";
	public static String Record_btn_Exp_Excel = "Export Excel";
	public static String Record_btn_Exp_ExcelPdf = "Export Pdf/Excel";
	/**
	 * 备注界面
	 */
	public static String Remark_title = "Notes";
	/**
	 * Leading and trailing spaces are part of these values, so they appear in the displayed text
	 * and count in any length or equality check; the Chinese versions have no such padding.
	 */
	public static String Remark_info = " Recorded information ";
	public static String Remark_addPhoto = " Add photos ";
	/**
	 * The 40 here is only text and no check in this class enforces it, so this message and its
	 * Chinese twin must be edited by hand if the limit they describe changes.
	 */
	public static String Remark_inputLimitTips = " The length of the note cannot exceed 40 characters ";
	
	/**
	 * 邮件
	 * 
	 */
	public static String Record_sentDialog_title = "Send Title";
	
	public static String Record_sentDialog_cancel = "Cancel";
	
	/**
	 * The submit caption reads "Sure", where most other confirm fields in this table read "Yes".
	 */
	public static String Record_sentDialog_submit = "Sure";
	/**
	 * 文件夹
	 */
	public static String Folder_Title = "Folder";
	
	/**
	 * The question mark is the full-width ？ character, not the ASCII one, as in the Chinese entry.
	 */
	public static String Folder_deleteTips = "Sure to delete the files？";
	
	public static String Folder_bottom_delete = "Delete";
	public static String Folder_bottom_export = "Export";
	
	public static String Folder_btn_select = "Select";
	public static String Folder_btn_cancel = "Cancel";
	
	public static String Folder_btn_mark = "Mark";
	/**
	 * "unMark" keeps its lowercase first letter, and the text is shown exactly as written.
	 */
	public static String Folder_btn_unMark = "unMark";
	
	public static String Folder_bottom_choose_all = "Choose All";
	
	public static String Folder_dialog_yes = "Yes";
	public static String Folder_dialog_no = "No";
	/**
	 * 报警
	 */
	
	public static String SetAlarm_title = "Alarm";
	
	/**
	 * "Upset" and "DownSet" label the upper and lower limits, matching 上限 and 下限 in the Chinese
	 * table.
	 */
	public static String SetAlarm_max = "Upset";
	public static String SetAlarm_min = "DownSet";
	
	public static String SetAlarm_inputHint = "Input...";
	
	/**
	 * 设置
	 */
	public static String SetMain_title = "Setting";
	
	public static String SetMain_disconnect = "Disconnect";
	
	/**
	 * These SetMain_ values are padded with a space at both ends, which shows up in the displayed
	 * text and in any length check.
	 */
	public static String SetMain_history = " Data record ";
		
	public static String SetMain_interval = " Storage interval ";
		
	public static String SetMain_alarm = " Alarm limit ";
		
	public static String SetMain_dur = " Continuous measurement time ";
	/**
	 * "Unit" and "Comment" carry no padding, while their Chinese counterparts hold a space between
	 * the two characters.
	 */
	public static String SetMain_unit = "Unit";
		
	public static String SetMain_comment = "Comment";

	//邮件
	public static String Rep_startTime = "StartTime";
	public static String Rep_endTime = "EndTime";
	public static String Rep_count = "Count";
	public static String Rep_frequency = "Frequency";
	public static String Rep_deviceInfo = "DeviceInfo";
	public static String Rep_deviceName = "DeviceName";
	public static String Rep_user = "User";
	public static String Rep_alarm = "Alarm";
	public static String Rep_measureData = "MeasureData";
	public static String Rep_unit = "Unit";
	//文档
	public static String Browser_beginTime = "Start Time:";
	public static String Browser_endTime = "End Time:";
	public static String Browser_count = "Count:";
	public static String Browser_frequency = "Frequency:";
	public static String Browser_deviceName = "DeviceName:";
	/**
	 * The leading space is part of the value, unlike the other Browser_ labels.
	 */
	public static String Browser_alarm = " Alarm settings:";
	public static String Browser_probeType = "Probe:";

}
