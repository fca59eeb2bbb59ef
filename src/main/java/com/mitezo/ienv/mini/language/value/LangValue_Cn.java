/*
 * Holds the Chinese display text for the app as public static String fields, one per label, prompt
 * or caption, grouped by screen under the existing comments: home, settings, live readings,
 * records, notes, mail, folders, alarms, reports and the document browser. There are no methods,
 * so callers read each value directly by field name. None of the fields is final, so any code can
 * overwrite one at run time and every later read in the same process sees the new text. The field
 * names match those in LangValue_En, so the two tables pair up key by key.
 */
package com.mitezo.ienv.mini.language.value;

/**
 * 
 * @ClassName: LangValue_Cn 
 * @Description: 中文值
 *
 */
public class LangValue_Cn {
	//Home
	public static String Home_Title = "";
	
	/**
	 * The \n splits the prompt into two lines wherever it is shown with newline handling; the
	 * English entry has the same break.
	 */
	public static String Home_dev_tips = "未连接设备:\n 请选择设备进行连接.";
	
	public static String Home_dev_scan = "扫描";
	
	public static String Home_bottom_real = "实时";
	public static String Home_bottom_record = "记录";
	
	//设置
	public static String Sett_Title = "设置";
	
	public static String Sett_COM_clean = "清空";
	
	public static String Sett_COM_save = "保存";
	public static String Sett_COM_save_success = "保存成功!";
	
	public static String Sett_COM_dialog_saveTips = "确定要保存修改?";
	/**
	 * The delete prompt has no trailing punctuation, while the save prompt above ends with a
	 * question mark.
	 */
	public static String Sett_COM_dialog_deleteTips = "确定要删除";
	/**
	 * Dialog answers here are 确定 and 取消 (confirm and cancel), whereas Com_no and Folder_dialog_no
	 * below use 否 (no), so the field a caller picks decides which wording appears.
	 */
	public static String Sett_COM_dialog_yes = "确定";
	public static String Sett_COM_dialog_no = "取消";
	
	public static String Sett_PDF_head = "PDF";
	public static String Sett_lang_title = "语言";
	public static String Sett_Connect_head = "断开连接";
	public static String Sett_Measure_head = "测量";
	
	/**
	 * Each measured quantity gets a max, min and unit label in groups of three, with _1_ and _2_
	 * in the names marking two groups per quantity; the text of each group, not its name, tells
	 * which quantity it labels.
	 */
	public static String Sett_Measure_max_1_light = "亮度最大预警";
	public static String Sett_Measure_min_1_light = "亮度最小预警";
	public static String Sett_Measure_unit_1_light = "亮度单位";
	
	public static String Sett_Measure_max_1_humity = "湿度最大预警";
	public static String Sett_Measure_min_1_humity = "湿度最小预警";
	public static String Sett_Measure_unit_1_humity = "湿度单位";
	
	/**
	 * These three hold the literal "**", the same as in the English table, so no translated
	 * wording exists for them.
	 */
	public static String Sett_Measure_max_2_light = "**";
	public static String Sett_Measure_min_2_light = "**";
	public static String Sett_Measure_unit_2_light = "**";
	
	/**
	 * Although humity is in the names, these hold temperature (温度) labels, the same text as the
	 * _2_wind group below.
	 */
	public static String Sett_Measure_max_2_humity = "温度最大预警";
	public static String Sett_Measure_min_2_humity = "温度最小预警";
	public static String Sett_Measure_unit_2_humity = "温度单位";
	
	public static String Sett_Measure_max_1_wind = "风速最大预警";
	public static String Sett_Measure_min_1_wind = "风速最小预警";
	public static String Sett_Measure_unit_1_wind = "风速单位";
	
	public static String Sett_Measure_max_2_wind = "温度最大预警";
	public static String Sett_Measure_min_2_wind = "温度最小预警";
	public static String Sett_Measure_unit_2_wind = "温度单位";
	
	public static String Sett_Measure_max_1_sound = "噪度最大预警";
	public static String Sett_Measure_min_1_sound = "噪度最小预警";
	public static String Sett_Measure_unit_1_sound = "噪度单位";
	
	public static String Sett_Measure_max_2_sound = "**";
	public static String Sett_Measure_min_2_sound = "**";
	/**
	 * Unlike its max and min neighbours, which hold "**", this unit field holds the label for
	 * sampling rate (采集频率).
	 */
	public static String Sett_Measure_unit_2_sound = "采集频率";

	public static String Sett_Record_head = "记录";
	public static String Sett_Record_stop = "记录时长";
	public static String Sett_Record_interval = "间隔";
	
	public static String Sett_PDF_Company = "公司信息";
	public static String Sett_PDF_Company_name = "公司名称";
	/**
	 * The _it fields label the technician's (技术人员) name and phone, kept apart from the company's
	 * own name and phone around them.
	 */
	public static String Sett_PDF_Company_name_it = "技术人员姓名";
	/**
	 * The Chinese text here means company phone, matching the English table's value for the same
	 * field.
	 */
	public static String Sett_PDF_Company_phone = "公司电话";
	public static String Sett_PDF_Company_phone_it = "技术人员电话";
	public static String Sett_PDF_Company_addr_net = "公司网站";
	public static String Sett_PDF_Company_address = "公司地址";
	public static String Sett_PDF_Company_email = "公司电子邮箱";
	
	public static String Sett_PDF_Customer = "客户信息";
	public static String Sett_PDF_Customer_name = "客户名称";
	public static String Sett_PDF_Customer_desc = "描述";
	public static String Sett_PDF_Customer_phone = "电话号码";
	public static String Sett_PDF_Customer_address = "客户地址";
	public static String Sett_PDF_Customer_email = "电子邮件";
	
	/**
	 * The light alarm text uses 照度 (illuminance), while the measure labels above and the record
	 * column below use 亮度 (brightness).
	 */
	public static String Sett_alarm_switch_light = "照度报警";
	public static String Sett_alarm_switch_humidity = "湿度报警";
	public static String Sett_alarm_switch_temp = "温度报警";
	public static String Sett_alarm_switch_sound = "噪音报警";
	public static String Sett_alarm_switch_wind = "风速报警";
	
	public static String Sett_About_head = "关于";
	public static String Sett_About_Language = "语言";
	public static String Sett_About_help = "帮助";
	public static String Sett_About_help_updatecheck = "检查更新";
	
	/**
	 * Actual 界面
	 */
	public static String Actual_btn_Hold = "锁住";
	public static String Actual_btn_Max = "最大";
	public static String Actual_btn_Min = "最小";
	public static String Actual_btn_Avg = "平均";
	public static String Actual_swinLevel = "级";
	
	public static String Com_yes = "确定";
	public static String Com_no = "否";
	public static String Com_success = "成功!";
	
	/**
	 * 记录界面
	 */
	public static String Record_listLab_title = "记录表";
	
	public static String Record_listLab_num = "编号";
	public static String Record_listLab_time = "时间";
	public static String Record_listLab_light = "亮度";
	public static String Record_listLab_wind = "风速";
	public static String Record_listLab_hot = "温度";
	public static String Record_listLab_humity = "湿度";
	public static String Record_listLab_sound = "噪度";
	
	/**
	 * Record_lab_current ends with a colon, while Record_Tag_Current below carries the same words
	 * without one, so pick by whether the caller adds its own separator.
	 */
	public static String Record_lab_current = "当前值:";
	
	public static String Record_lab_comment = "备注";
	
	public static String Record_Tag_Max = "最大";
	public static String Record_Tag_Min = "最小";
	public static String Record_Tag_Avg = "平均";
	public static String Record_Tag_Current = "当前值";
	
	public static String Record_btn_Start = "开始";
	public static String Record_btn_Stop = "停止";
	public static String Record_btn_Reset = "重置";
	public static String Record_btn_Save = "保存";
	
	
	public static String Record_btn_Photo = "照片";
	public static String Record_btn_PhotoDelete = "删除照片";
	
	public static String Record_btn_List = "表格";
	public static String Record_btn_Graph = "图像";
	
	public static String Record_btn_Exp = "导出";
	
	public static String Record_btn_View = "预览PDF";
	
	public static String Record_btn_Exp_Pdf = "导出 Pdf";
	
	public static String Record_btn_Exp_Excel = "导出 Excel";
	
	public static String Record_btn_Exp_ExcelPdf = "导出 Pdf和Excel";
	
	/**
	 * 备注界面
	 */
	public static String Remark_title = "备注";
	public static String Remark_info = "记录信息";
	public static String Remark_addPhoto = "添加照片";
	/**
	 * The 40 in this message is only text and no length check lives in this class, so this string
	 * and its English twin must be edited by hand if the limit they describe changes.
	 */
	public static String Remark_inputLimitTips = "备注长度不能超过40字符";
	/**
	 * 邮件
	 * 
	 */
	public static String Record_sentDialog_title = "发送标题";
	
	public static String Record_sentDialog_cancel = "取消";
	
	public static String Record_sentDialog_submit = "确定";
	
	/**
	 * 文件夹
	 */
	public static String Folder_Title = "记录";
	
	/**
	 * The question mark here is the full-width ？, as in the English entry.
	 */
	public static String Folder_deleteTips = "确定要删除文件？";
	
	public static String Folder_bottom_delete = "删除";
	public static String Folder_bottom_export = "导出";
	
	public static String Folder_btn_select = "选择";
	public static String Folder_btn_cancel = "取消";
	
	public static String Folder_btn_mark = "标记";
	public static String Folder_btn_unMark = "不标记";
	
	public static String Folder_bottom_choose_all = "全选";
	
	public static String Folder_dialog_yes = "确定";
	public static String Folder_dialog_no = "否";
	
	/**
	 * 报警
	 */
	public static String SetAlarm_title = "报警";
	
	public static String SetAlarm_max = "上限";
	public static String SetAlarm_min = "下限";
	
	public static String SetAlarm_inputHint = "输入...";
	/**
	 * 设置
	 */
	public static String SetMain_title = "设置";
	
	public static String SetMain_disconnect = "断开连接";
	
	public static String SetMain_history = "数据记录";
	
	public static String SetMain_interval = "存储间隔";
	
	public static String SetMain_alarm = "报警限值";
	
	public static String SetMain_dur = "持续测量时间";
	/**
	 * SetMain_unit and SetMain_comment hold a space between their two characters, and that space
	 * is part of the value wherever it is shown.
	 */
	public static String SetMain_unit = "单 位";
	
	public static String SetMain_comment = "备 注";
	
	
	//邮件
	public static String Rep_startTime = "开始时间:";
	public static String Rep_endTime = "结束时间:";
	public static String Rep_count = "数量:";
	public static String Rep_frequency = "频率:";
	public static String Rep_deviceInfo = "设备信息:";
	public static String Rep_deviceName = "设备名称:";
	public static String Rep_user = "使用者:";
	public static String Rep_alarm = "报警设置:";
	public static String Rep_measureData = "测量数据:";
	public static String Rep_unit = "单位:";
	
	//文档
	public static String Browser_beginTime = "开始时间:";
	public static String Browser_endTime = "结束时间:";
	public static String Browser_count = "数量:";
	public static String Browser_frequency = "频率:";
	public static String Browser_deviceName = "设备名称:";
	public static String Browser_alarm = "报警设置:";
	/**
	 * Browser_probeType has no colon, unlike the other Browser_ labels here and the English
	 * "Probe:".
	 */
	public static String Browser_probeType = "探头";
}
