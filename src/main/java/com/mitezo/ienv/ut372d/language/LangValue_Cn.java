/*
 * Holds the simplified-Chinese text for each key as public static Strings that are not final.
 * LangKey copies its starting values from these fields when it initializes, so reassigning a field
 * here afterwards does not change LangKey. Each field has a same-named counterpart in
 * LangValue_En.
 */
package com.mitezo.ienv.ut372d.language;

public class LangValue_Cn {

	public static String WK_probeName_unContact       = "非接触";
	/**
	 * The surrounding spaces are part of the value and stay in any label that shows it unchanged.
	 */
	public static String WK_probeName_contact       = " 接触头(凹凸) ";
	public static String WK_probeName_6in       = "6in转盘";	//接触
	public static String WK_probeName_0_1m       = "0.1m转盘";	//接触



	/**
	 * Prompt saying data is being recorded and asking the user to pause recording first;
	 * LangKey.WK_settingTips_unAble starts with this text.
	 */
	public static String WK_settingTips_unAble          = "数据记录中，请先暂停记录！";


	public static String SetMain_title	       = "设置";	//设置标题
	public static String SetMain_disconnect    = "断开连接";//断开连接
	public static String SetMain_history        = "数据记录";//历史记录
	public static String SetMain_alarm	       = "报警限值";//报警限值
	public static String SetMain_interval	    = "存储间隔";//存储频率
	public static String SetMain_dur	       = "持续测量时间";//持续测量时间
	/**
	 * The space inside 单 位 and 备 注 is part of the text, so these values differ from Rep_unit and
	 * WK_lab_remarks, which have no inner space.
	 */
	public static String SetMain_unit	       = "单 位";//单位
	public static String SetMain_comment	   = "备 注";//备注


	/**
	 * LangKey does not copy this field; its WK_Connect_head is seeded with an English literal
	 * instead.
	 */
	public static String WK_Connect_head   = "断开连接";


	public static String WK_Record_interval    = "间隔";
	public static String WK_Record_stop	       = "记录时长";


	/**
	 * Browser_ and Rep_ labels end in an ASCII colon, except Browser_probeType, which has none.
	 */
	public static String Browser_deviceName            = "设备名称:";
	public static String Browser_probeType	           = "探头";
	public static String Browser_count	               = "数量:";
	public static String Browser_frequency	           = "频率:";
	public static String Browser_beginTime	           = "开始时间:";
	public static String Browser_endTime	           = "结束时间:";
	public static String Browser_alarm	               = "报警设置:";

	public static String Rep_deviceInfo	    		   = "设备信息:";
	public static String Rep_deviceName                = "设备名称:";
	public static String Rep_user	                   = "使用者:";
	public static String Rep_startTime	           	   = "开始时间:";
	public static String Rep_count	  	               = "数量:";
	public static String Rep_measureData	           = "测量数据:";
	public static String Rep_alarm	                   = "报警设置:";
	public static String Rep_endTime	               = "结束时间:";
	public static String Rep_frequency	               = "频率:";
	public static String Rep_unit	                   = "单位:";
	public static String WK_Record_head	               = "记录";
	public static String WK_dataLab_time	           = "时间";
	public static String WK_dataLab_number	           = "序列";
	public static String WK_dataLab_speed	           = "转速";
	public static String WK_lab_remarks	               = "备注";
	public static String WK_listLab_num	               = "编号";
	public static String WK_listLab_time	           = "时间";
	public static String WK_listLab_title	           = "记录表";
	public static String WK_sentDialog_title	       = "发送标题";
	public static String WK_sentDialog_submit	       = "确定";
	public static String WK_sentDialog_cancel	       = "取消";


	public static String WK_status_recording	           = "记录中...";
	public static String WK_status_saveSuccess	           = "已保存记录";


	public static String WK_btn_Photo	               = "照片";
	public static String WK_btn_PhotoDelete	               = "删除照片";


	public static String WK_unitKind_lineLength	               = "线长模式";
	/**
	 * Spaces at the ends of the unitKind labels are kept as part of the text: lineLength has none,
	 * lineSpeed and countTime have a leading one, and roundSpeed and frequency have one on both
	 * sides. countTime uses full-width parentheses, while the others use ASCII ones.
	 */
	public static String WK_unitKind_lineSpeed	               = " 线速模式";
	public static String WK_unitKind_roundSpeed	               = " 转速(RPM) ";
	public static String WK_unitKind_countTime	               = " 计数（REV）";
	/**
	 * Bare unit symbols, identical in LangValue_En, used apart from the longer mode labels that
	 * contain them.
	 */
	public static String WK_unitKind_REV_Desc	               = "REV" ;
	public static String WK_unitKind_RPM_Desc	               = "RPM";


	public static String WK_unitKind_frequency	               = " 频率(Hz) ";

	public static String WK_unitKind_Hz_Desc	               = "Hz" ;


	public static String WK_btn_Exp_Excel	               = "导出 Excel";
	/**
	 * The combined export label names Pdf before Excel, and so does its English counterpart.
	 */
	public static String WK_btn_Exp_ExcelPdf	           ="导出 Pdf和Excel";
	public static String WK_btn_Exp_Pdf	               ="导出 Pdf";

	public static String WK_settTitle_probeType	               ="探 头 ";
	public static String WK_settTitle_modeUnit	               ="模式/单位";



	public static String WK_actionBar_start		                = "开始" ;
	public static String WK_actionBar_stop		                = "结束" ;
	public static String WK_actionBar_save		                = "保存" ;
	/**
	 * 清零 means reset to zero; the English counterpart is Clean.
	 */
	public static String WK_actionBar_reset		                = "清零" ;
	public static String WK_actionBar_export		            = "导出" ;


	public static String Remark_title		                    = "备注" ;
	public static String Remark_info		                    = "记录信息" ;
	public static String Remark_addPhoto		                = "添加照片" ;


	/**
	 * The alarm dialog title, the upper (上限) and lower (下限) limit labels, and the input
	 * placeholder.
	 */
	public static String SetAlarm_title			                = "报警";
	public static String SetAlarm_max			                = "上限";
	public static String SetAlarm_min			                = "下限";
	public static String SetAlarm_inputHint			            = "输入...";

}
