/*
 * Holds the Chinese display text for the particle counter app as public static String fields, one
 * label per field, grouped by screen: settings, common buttons, home tabs, sample detail and
 * average views, mode presets, class levels, sampling modes and standards, remarks, report export,
 * results, count modes, and user, measurement and device info. It has no methods, so callers read
 * the fields directly by name. The field names match those of LangValue_DE one for one, so the
 * same name gives the label in either language. The fields are not final, so any code can
 * overwrite a label at run time, and every later reader then sees the new text.
 */
package com.mitezo.ut337b.language.value;

/**
 * com.mitezo.ut337b.language.value LangValue_Cn
 * ut337b com.mitezo.ut337b.language.value
 *
 * @description 中文语言类
 */


public class LangValue_Cn {

    /**
     * Date and time are separate labels here, while Setting_dateTime below is the single menu
     * entry that covers both.
     */
    static public String Setting_Date = "日期";
    static public String Setting_Time = "时间";

    static public String Setting_particle = "粒子";
    static public String Setting_volume = "体积";
    static public String Setting_unit = "单位";
    static public String Setting_Area = "面积";

    static public String Setting_light = "亮度";
    static public String Setting_autoScreen = "自动熄屏";
    static public String Setting_alarm = "报警";
    static public String Setting_autoStore = "自动存储";

    static public String Setting_dewPointHot = "露点温度";

    static public String Setting_language = "语言设置";
    static public String Setting_dateTime = "时间日期";
    static public String Setting_measureTips = "测量提示";
    static public String Setting_display = "显示";
    static public String Setting_storageSpace = "存储";
    static public String Setting_devInfo = "设备";
    static public String Setting_upgrade = "固件更新";
    static public String Setting_factoryReset = "恢复出厂设置";

    static public String Setting_title = "设置";
    static public String Setting_DeviceName_Display = "尘埃粒子计数器";
    static public String Setting_preSet = "模式";
    static public String Setting_hot = "温度";
    static public String Setting_hum = "相对湿度";
    static public String Setting_auto = "自动";
    static public String Setting_WiFi = "WiFi";
    static public String Setting_editWifiName = "WiFi名称修改";
    static public String Setting_editWifiPwd = "WiFi密码修改";
    static public String Setting_cleanData = "数据清除";
    /**
     * The embedded \n splits the warning into a heading line and a body line, so the view that
     * shows it must allow more than one line; the German counterpart has no line break.
     */
    static public String Setting_cleanDataTips = "警告\n此操作将永久删除所有数据";
    static public String Setting_factoryResetTips = "是否确定恢复出厂设置";
    static public String Setting_autoShutdown = "自动关机";
    static public String Setting_buzzer = "蜂鸣器";
    static public String Setting_LED = "LED指示灯";
    static public String Setting_SystemTime = "系统时间";

    /**
     * Com_yes and Com_Confirm hold the same text, so a dialog shows the same button whichever one
     * it reads; Com_no and Com_Cancel differ.
     */
    static public String Com_no = "否";
    static public String Com_yes = "确定";

    static public String Com_success = "成功!";
    static public String Com_Confirm = "确定";
    static public String Com_Cancel = "取消";
    static public String Com_SwitchOn = "打开";
    static public String Com_SwitchOff = "关闭";

    /** 主页面*/

    /** UI 文本*/
    static public String Home_detailTab = "明细";
    static public String Home_avgTab = "平均值";
    static public String Home_imgBtn = "图片";
    static public String Home_remarkBtn = "备注";

    /** 数据详情格式文本*/
    static public String Detail_sampleMode = "采样";
    static public String Detail_sampleFlow = "采样流量";
    static public String Detail_sampleFlow2 = "体积";
    static public String Detail_sampleDuration = "采样时间";
    static public String Detail_sampleDateTime = "采样日期";//采样开始时间
    static public String Detail_sampleDateTime2 = "日期&时间";
    static public String Detail_sampleResult = "采样结果";
    static public String Detail_countType = "计数";
    static public String Detail_countNum = "采样次数";
    static public String Detail_pointNum = "采样点";
    static public String Detail_channel = "通道";
    /**
     * Ends in an ASCII colon, so a caller appends only the value after it.
     */
    static public String Detail_standardTAG = "最小:";
    static public String Detail_area = "面积";

    /** 数据详情平均值文本*/
    static public String Detail_avgTitle = "各采样点平均粒子浓度";
    static public String Detail_avgPoint = "采样点";
    static public String Detail_avgLevel = "等级";
    static public String Detail_avgPassStatus = "结果";
    static public String Detail_avgStatus = "状态";
    /**
     * Ends in a full-width colon, which takes the width of one Chinese character, unlike the ASCII
     * colon of Detail_standardTAG.
     */
    static public String Detail_avgCountUnit = "计数单位：";
    static public String Detail_avgMaxDensity = "最大允许浓度";


    /** 数据详情默认UI显示文本*/
    static public String Detail_menuDataTitle = "采样数据";

    /** 模式设置 */
    static public String PreSet_pointNum = "采样点";
    static public String PreSet_level = "等级";
    static public String PreSet_area = "面积";
    static public String PreSet_delayTime = "延迟时间";
    static public String PreSet_countNum = "采样次数";
    static public String PreSet_countMode = "计数";
    static public String PreSet_intervalTime = "采样间隔";
    static public String PreSet_sampleMode = "采样";
    static public String PreSet_channelName = "粒径";
    static public String PreSet_channelDisplay = "启用";
    static public String PreSet_channelAlarm = "报警";
    static public String PreSet_channelAlarmValue = "阈值";
    static public String PreSet_title = "模式设置";
    static public String PreSet_durationTime = "采样时间";
    static public String PreSet_name = "名称";
    static public String PreSet_levelStand = "参考标准";
    static public String PreSet_levelArea = "面积";
    static public String PreSet_levelMaxPartSize = "最大检测粒径";
    static public String PreSet_levelMinVolume = "最小采样体积";
    static public String PreSet_levelMinTime = "最小采样时间";
    static public String PreSet_levelMinPoint = "最小采样点";
    static public String PreSet_channel = "通道";


    /** 浓度等级列表*/
    static public String Level_ISO_4 = "ISO 4";
    static public String Level_ISO_5 = "ISO 5";
    static public String Level_ISO_6 = "ISO 6";
    static public String Level_ISO_7 = "ISO 7";
    static public String Level_ISO_8 = "ISO 8";
    static public String Level_ISO_9 = "ISO 9";
    /**
     * Each grade from A to D has an in-operation entry and an at-rest entry, matching the field
     * suffixes. That gives eight labels in all, each a grade letter, then 级, a space and the
     * state.
     */
    static public String Level_EMP_A_inOperate = "A级 动态";
    static public String Level_EMP_A_atRest = "A级 静态";
    static public String Level_EMP_B_inOperate = "B级 动态";
    static public String Level_EMP_B_atRest = "B级 静态";
    static public String Level_EMP_C_inOperate = "C级 动态";
    static public String Level_EMP_C_atRest = "C级 静态";
    static public String Level_EMP_D_inOperate = "D级 动态";
    static public String Level_EMP_D_atRest = "D级 静态";

    /** 界面模式列表*/
    static public String SamplingMode_auto ="自动";
    static public String SamplingMode_Filter ="过滤效率";
    static public String SamplingMode_Zero ="自净";
    static public String SamplingMode_menu="手动";
    static public String SamplingMode_continue="连续";


    /** 标准列表*/
    static public String SamplingMode_ISO14644 ="ISO14644-1:2015";
    static public String SamplingMode_EUGMP_ISO ="EUGMP-ISO:2015";

    /** Remark Activity*/
    static public String Remark_info = "记录信息";
    static public String Remark_title = "备注";
    static public String Remark_addPhoto = "添加照片";

    /** Report Activity*/
    static public String Rep_detailLab = "明细";

    /**
     * The literal **** between the two underscores is part of the string as written. Nothing here
     * fills it in, so any text meant to appear in that place has to be put in by the code that
     * uses the name.
     */
    static public String Rep_repTypeName = "采样_****_检测报告";

    static public String Rec_expExcel = "导出Excel";
    static public String Rec_expPdf = "导出pdf";
    static public String Rec_expPdfExcel = "导出Pdf和Excel";
    /** RecView*/
    static public String CheckType_OK = "合格";//结果
    static public String CheckType_Failed = "不合格";//结果

    /** 计数方式*/
    static public String CountMode_01 = "累计(#)";
    /**
     * The unit uses the superscript-three character, so the display font and any export format
     * must be able to render it.
     */
    static public String CountMode_02 = "累计(#/m³)";
    static public String CountMode_03 = "差分(#)";
    /**
     * Carries a trailing space after the closing parenthesis, so code that compares, trims or
     * measures this text sees one more character than in CountMode_02.
     */
    static public String CountMode_04 = "差分(#/m³) ";

    /** 用户信息*/
    static public String UserInfo_title = "用户信息";
    static public String UserInfo_company = "公司";
    static public String UserInfo_contact = "联系方式";
    static public String UserInfo_user = "使用人";
    static public String UserInfo_repTitle = "标题";
    static public String UserInfo_remark = "备注";

    /** 测量信息*/
    static public String MeasureInfo_title = "测量信息";
    static public String MeasureInfo_remark = "备注";

    /** 设备信息*/
    static public String DeviceInfo_title = "设备信息";
    static public String DeviceInfo_name = "名称";
    /**
     * DeviceInfo_newName is the prompt for renaming the device, kept apart from DeviceInfo_name,
     * which labels the current name.
     */
    static public String DeviceInfo_newName = "修改设备名称";
    static public String DeviceInfo_type = "型号";
    static public String DeviceInfo_SN = "序列号";
    static public String DeviceInfo_calDate = "校准日期";
    static public String DeviceInfo_softVersion = "软件版本";
    /**
     * Software and hardware versions have separate labels, so each can be shown on its own row.
     */
    static public String DeviceInfo_hardVersion = "硬件版本";



}
