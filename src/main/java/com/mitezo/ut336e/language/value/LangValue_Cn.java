/*
 * Holds the Chinese user-interface text as public static String fields on LangValue_Cn, one field
 * per label, prompt or message, grouped under the screen headers in the existing comments. There
 * are no methods or logic: other code reads a field by name, and LangValue_DE declares the same
 * names with German text, so one name yields the same label in either language. The fields are not
 * final, so an assignment anywhere replaces the text for every later reader in the process. A name
 * added here has no German counterpart until LangValue_DE gets one too.
 */
package com.mitezo.ut336e.language.value;

/**
 * Only static state is declared, so the class is used by reference to its fields, such as
 * LangValue_Cn.Com_Confirm, and never needs an instance.
 */
public class LangValue_Cn {
    //*********************************************************************************************主界面
    public static String Home_title = "压力&温度";
    public static String Home_title_editRef = "编辑制冷剂";
    public static String Home_chart = "折线图";
    public static String Screen_off = "息屏";
    public static String Press_Keep_range = "保持范围";
    public static String Start_press = "开始压力";
    public static String End_press = "结束压力";
    public static String SetZero_confirmTips = "确定要清零?";

    /**
     * Value_Null is a single character here, while the German counterpart is a two-word phrase, so
     * space sized for this text may be too small in German.
     */
    public static String Value_Null = "无";
    public static String Value_pressure_H = "高压";
    public static String Value_pressure_L = "低压";
    /**
     * The T1/T2 labels are language-neutral and read the same in LangValue_DE. The _H field
     * carries T2 and the _L field carries T1.
     */
    public static String Value_hot_H = "T2";
    public static String Value_hot_L = "T1";
    /**
     * Despite the superHot name, the _H field holds the subcooling label and the _L field holds
     * the superheat label. LangValue_DE keeps the same split, so swapping them here alone would
     * mismatch the two languages.
     */
    public static String Value_superHot_H = "过冷度";
    public static String Value_superHot_L = "过热度";
    /**
     * The evaHot pair also splits by side: _H holds the condensing temperature label and _L holds
     * the evaporating temperature label.
     */
    public static String Value_evaHot_H = "冷凝温度";
    public static String Value_evaHot_L = "蒸发温度";
    public static String Value_temp_H = "高压侧温度";
    public static String Value_temp_L = "低压侧温度";
    public static String Disconnect_device = "断开连接";
    public static String bluetooth_disconnect = "蓝牙已经断开!";
    /**
     * The limits of 4 photos and 4 cards appear only as text in these messages. Changing an actual
     * limit elsewhere leaves them stating 4 until both language tables are edited.
     */
    public static String only_add_4_photo = "最多添加4张图片";
    public static String card_max_count_4 = "卡片最多只能4个";

    //*********************************************************************************************设置界面
    public static String Sett_main_title = "菜单";
    public static String Sett_main_testMode = "模式";
    public static String measurement_mode = "测量模式";
    public static String Sett_main_Bee = "蜂鸣器";
    public static String Sett_main_LED = "LED指示灯";
    public static String Sett_main_dateTime = "日期&时间";
    public static String Sett_main_storageSpace = "设备数据";
    public static String Sett_main_recordFolder = "数据记录";
    public static String Sett_main_unit = "单位";
    public static String Sett_main_unit_press = "压力单位";
    public static String Sett_main_unit_hot = "温度单位";
    public static String Sett_main_unit_vacuo = "真空单位";
    public static String Sett_main_Display = "显示";
    public static String Sett_main_doublePanel = "双表盘";
    public static String Sett_main_shutdown = "自动关机";
    public static String Sett_main_reSet = "置零";
    public static String Sett_main_alarm = "报警";
    public static String Sett_main_HotComp = "温度补偿";
    public static String Sett_main_plateMode = "表盘模式";
    public static String Sett_main_recTotalTime = "定时测量";
    public static String language = "语言";

    //********************************************************************************显示
    public static String Sett_disp_brightness = "亮度";
    public static String Sett_disp_screenOff = "熄屏";
    public static String Sett_disp_AutoScreenOn = "屏幕唤醒";

    //********************************************************************************用户信息
    public static String Sett_userInfo_title = "用户信息";
    public static String Sett_userInfo_user = "使用人";
    public static String Sett_userInfo_company = "公司";
    public static String Sett_userInfo_contact = "联系方式";
    public static String Sett_userInfo_remark = "备注";
    public static String Sett_userInfo_repName = "标题";

    //********************************************************************************日期与时间
    public static String Sett_datetime_title = "日期与时间";
    public static String Sett_datetime_date = "日期";
    public static String year = "年";
    public static String month = "月";
    public static String date = "日";
    public static String Sett_datetime_systemTime = "系统时间";
    public static String hour = "时";
    public static String minute = "分";
    public static String second = "秒";
    public static String Sett_datetime_autoSet = "自动设置";

    //********************************************************************************数据删除
    public static String Sett_deleteData = "数据删除";
    public static String Sett_deleteDataTips = "确定删除数据?";
    public static String Sett_dataDeleteTips = "数据正在擦除....";

    //********************************************************************************固件更新
    public static String Sett_upgradeFirmware = "固件更新";
    public static String Sett_upgrading_fm = "正在升级固件";
    public static String Sett_upgrading_ref = "正在升级冷媒";
    public static String Sett_upgrading_ui = "正在升级UI";
    public static String Sett_upgrade_newest = "当前已是最新版本";
    public static String Sett_upgrade_failed = "升级失败";
    public static String Sett_upgrade_success = "升级成功";
    /**
     * The flashing-mode instructions, a 2-second wait and then a long press of the power button,
     * are written into the string itself. This string and its German counterpart both have to
     * change if that procedure changes.
     */
    public static String Sett_upgrade_goBootloaderTips = "请点击确定后，等待2秒，接着长按设备端电源按钮，进入刷机模式!";

    //********************************************************************************恢复出厂设置
    public static String Sett_resetFactory = "恢复出厂设置";
    public static String Sett_resetFactoryTips = "此操作恢复出厂设置";

    //********************************************************************************数据导入
    public static String Sett_importData = "数据导入";

    //********************************************************************************设备信息
    public static String Sett_devInfo_title = "设备信息";
    public static String Sett_devInfo_name = "名称";
    public static String Sett_devInfo_type = "型号";
    public static String Sett_devInfo_sn = "序列号";
    public static String Sett_devInfo_refVersion = "冷媒剂版本";

    //********************************************************************************UT336E已连接设备
    public static String Sett_connectedDeviceTitle = "UT336E已连接设备";
    public static String Sett_deviceName_336E = "电子冷媒表";
    public static String Sett_deviceName_320i = "无线温度钳";
    public static String Sett_deviceName_336V = "真空表336V";

    //********************************************************************************336v
    public static String Sett_target_336v = "目标真空";
    public static String Sett_targetMax_336v = "最大允许";

    //********************************************************************************报警设置
    public static String Sett_alarm_status = "状态";
    public static String Sett_alarm_upSetLab = "上限";
    public static String Sett_alarm_downSetLab = "下限";
    public static String Sett_alarm_inputHint = "输入...";
    /**
     * The ranges -1.0 to 60.0 bar for pressure and -50 to 120.0 ℃ for temperature are literal text
     * in fixed units. They do not follow any value or unit held in code, so they stay as written
     * if the limits change.
     */
    public static String Sett_alarm_heightPressLimitTips = "高压压力值范围（-1.0~60.0bar）";
    public static String Sett_alarm_lowPressLimitTips = "低压压力值范围（-1.0~60.0bar）";
    public static String Sett_alarm_heightHotLimitTips = "高压温度值范围（-50~120.0℃）";
    public static String Sett_alarm_lowHotLimitTips = "低压温度值范围（-50~120.0℃）";

    //*********************************************************************************************测试模式
    public static String Setting_test_mode_pt = "压力/温度";
    public static String Setting_test_mode_diff = "温度差值";
    public static String Setting_test_mode_336V = "真空表";
    public static String Setting_test_mode_leak = "保压测试";
    public static String Setting_test_mode_evacuation = "抽真空";

    /**
     * evacuation differs here from Setting_test_mode_evacuation, whereas the German table gives
     * both fields the same word.
     */
    public static String evacuation = "真空";
    public static String press_delta = "压差";
    public static String range = "范围";
    public static String temp_delta_alarm = "温差报警";
    public static String passage = "通道";

    //*********************************************************************************************常用
    public static String Rec_expExcel = "导出为Excel(.csv)";
    public static String Rec_expPdf = "导出为PDF";
    public static String Rec_expPdfExcel = "导出为PDF、Excel(.csv)";
    public static String file_name_no_empty = "文件名不能为空";
    public static String export_time = "导出时间";
    public static String file_name = "文件名称";
    public static String report = "报告";
    public static String delete_photo = "删除图片";

    /***************** 数据记录（图表+数据）界面**************/
    //数据表
    public static String Data_sheet = "数据表";
    public static String Data_downloading = "数据导出中";
    public static String Rec_data_num = "编号";
    public static String Rec_data_current = "当前";
    public static String Rec_data_press = "压力";
    public static String Rec_data_hot = "温度";
    public static String Rec_data_time = "时间";
    public static String Rec_data_pressType = "类型";
    public static String Rec_info_title = "测量信息";

    public static String Rec_info_refType = "制冷剂";
    public static String Rec_info_intervalTime = "记录间隔";
    public static String Rec_info_durTime = "记录时间";
    public static String Rec_info_BeginTime = "开始时间";
    public static String Rec_info_endTime = "结束时间";

    public static String Remark_info = "记录信息";
    public static String Remark_addPhoto = "添加照片";
    public static String photo = "照片";

    public static String Exegesis = "注释";
    public static String Rep_repName = "UT336E报告模板";

    /**
     * Com_Confirm and Com_Cancel are the shared button captions for dialogs such as
     * SetZero_confirmTips and Sett_deleteDataTips.
     */
    public static String Com_success = "成功!";
    public static String Com_Confirm = "确定";
    public static String Com_Cancel = "取消";
    public static String measurement = "测量";

    /**
     * The 40-character cap is stated only in this text; the string itself does not enforce it.
     */
    public static String input_limit_40 = "最多输入40个字符";

    public static String Ref_collection_full = "常用制冷剂已满";
    public static String Ref_collection_full_please_cancel_other = "请取消部分后再进行设置";

    /**
     * The date and time picker prompts close the table; LangValue_DE ends with the same two names.
     */
    public static String select_date = "请选择日期";
    public static String select_time = "请选择时间";
}
