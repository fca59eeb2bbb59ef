/*
 * Chinese display strings for the UT381PV app, one static field per text. The fields are grouped
 * by name prefix: Com for shared buttons and messages, Rep for reports, Home for the main screen,
 * Rec for records, Remark for notes and Sett for settings. LanBody_CN passes this class to
 * LangHelp.initLangMap when it builds its lookup map. The fields are not final, so any code can
 * reassign a text at runtime.
 */
package com.mitezo.tu381pv.language.value;

public class LangValue_Cn {

    public static String Com_Confirm = "确定";
    public static String Com_yes = "确定";
    public static String Com_Cancel = "取消";
    public static String Com_no = "否";

    public static String Com_success = "成功!";
    public static String Com_NoDataTips = "无记录数据";



    /**
     * The model name UT381PV is written into the text, as it is in Home_title.
     */
    public static String Rep_repName = "UT381PV报告模板";


    public static String Home_title = "UT381PV";
    public static String Home_deviceName = "太阳辐照度计";
    public static String Home_chart = "折线图";
    public static String Home_connected = "连接成功";
    public static String Home_disConnect = "已断开连接";

    public static String Home_DataTable = "数据表";
    /**
     * These seven value-type labels are private, unlike the fields around them, so other classes
     * cannot name them in source.
     */
    private static String Home_ValueType_Num = "编号";
    private static String Home_ValueType_T1 = "T1";
    private static String Home_ValueType_T2 = "T2";
    private static String Home_ValueType_Irr = "辐照度";
    private static String Home_ValueType_Angle = "倾角";
    private static String Home_ValueType_Compass = "方位";
    private static String Home_ValueType_dataTime = "时间";

    public static String Home_disConnectTips = "断开连接";
    public static String Home_recordStopedTips = "设备数据记录已停止";




    public static String Rec_title = "记录";
    public static String Rec_info_title = "测量信息";
    public static String Rec_info_BeginTime = "开始时间";
    public static String Rec_info_endTime = "结束时间";
    public static String Rec_info_durTime = "记录时间";
    public static String Rec_info_intervalTime = "记录间隔";
    public static String Rec_data_num = "编号";
    public static String Rec_data_time = "时间";
    public static String Rec_data_hot = "温度";


    public static String Rec_expPdf = "导出pdf";
    public static String Rec_expExcel = "导出Excel";
    public static String Rec_expPdfExcel = "导出Pdf和Excel";


    public static String Remark_title = "备注";
    public static String Remark_info = "记录信息";
    public static String Remark_addPhoto = "添加照片";
    /**
     * The limit of 300 is literal text, so any change to an input length limit must be copied here
     * and in LangValue_En.
     */
    public static String Remark_inputLimitTips = "备注不能超出最大字符长度300";






    public static String Sett_main_title = "菜单";

    /**
     * The unit labels sit here near the top, while LangValue_En declares the same names near its
     * end, so compare the two classes by field name, not by position.
     */
    public static String Sett_main_unit = "单位";
    public static String Sett_main_unit_hot = "温度单位";
    public static String Sett_main_unit_Irr = "辐照度单位";

    public static String Sett_main_AngleAlarm = "倾角限值（设备）";
    public static String Sett_main_dateTime = "日期&时间";

    public static String Sett_datetime_title = "日期与时间";
    public static String Sett_datetime_systemTime = "系统时间";
    public static String Sett_datetime_autoSet = "自动设置";
    public static String Sett_datetime_date = "日期";
    public static String Sett_datetime_time = "时间";


    public static String Sett_main_shutdown = "自动关机";
    public static String Sett_main_recInterval = "记录间隔";
    /**
     * These are the texts for the two record-mode keys.
     */
    public static String Sett_RecMode_Loop = "循环记录";
    public static String Sett_RecMode_FullStop = "记录满停止";

    public static String Sett_main_RecMode = "记录模式";
    public static String Sett_main_LED = "LED指示灯";
    public static String Sett_main_Buzzer = "蜂鸣器";
    public static String Sett_main_CalSet = "罗盘校准";
    public static String Sett_main_alarm = "报警";


    /**
     * This holds the same text as Home_deviceName, so edit both if the device name changes.
     */
    public static String Sett_deviceName_381PV = "太阳辐照度计";

    public static String Sett_main_devInfo = "设备信息";
    public static String Sett_userInfo_title = "用户信息";
    public static String Sett_userInfo_user = "使用人";
    public static String Sett_userInfo_company = "公司";
    public static String Sett_userInfo_contact = "联系方式";
    public static String Sett_userInfo_remark = "备注";
    public static String Sett_userInfo_repName = "标题";
    public static String Sett_devInfo_title = "设备信息";
    public static String Sett_devInfo_name = "名称";
    public static String Sett_devInfo_sn = "SN";
    public static String Sett_devInfo_type = "型号";
    public static String Sett_devInfo_softVersion = "软件版本";

    public static String Sett_main_recordFolder = "数据记录";
    public static String Sett_main_storageSpace = "设备数据";
    public static String Sett_deleteData = "数据删除";
    public static String Sett_importData = "数据导入";
    /**
     * Only this class declares Sett_main_reSet; LangValue_En has no field of that name.
     */
    public static String Sett_main_reSet = "置零";
    public static String Sett_deleteDataTips = "确定删除数据?";

    public static String Sett_resetFactory = "恢复出厂设置";
    public static String Sett_resetFactoryTips = "此操作恢复出厂设置";

    public static String Sett_upgradeFirmware = "固件更新";
    public static String Sett_upgrade_failed = "升级失败";
    public static String Sett_upgrade_ing = "正在升级固件";
    public static String Sett_upgrade_newest = "当前已是最新版本";

    /**
     * Each progress message is followed by a _2 line, and the two _2 texts are identical.
     */
    public static String Sett_dataDeleteTips = "数据正在擦除....";
    public static String Sett_dataDeleteTips_2 = "请保持设备连接！";
    public static String Sett_dataImportingTips = "数据正在导入中....";
    public static String Sett_dataImportingTips_2 = "请保持设备连接！";



    public static String Sett_alarm_Title = "报警";
    public static String Sett_alarm_upSetLab= "上限";
    public static String Sett_alarm_downSetLab= "下限";
    public static String Sett_alarm_inputHint = "输入...";

    public static String Sett_alarm_Vibrate = "震动";
    public static String Sett_alarm_Sound = "声音";


    /**
     * This holds the same text as Rec_data_hot but is kept as a separate settings key.
     */
    public static String Sett_Hot = "温度";
}
