/*
 * Holds every Simplified Chinese text shown by the UT381A screens as public static String fields,
 * grouped by prefix: work-screen buttons and send dialog (WK_), settings menu (SetMain_), Excel
 * column headers, remarks, alarm limits, zero calibration, report and browser labels, color
 * correction choices and data import messages. The fields are not final, so any code can reassign
 * them while the app runs. LangValue_En declares the same field names, so code can read one class
 * or the other for the same label.
 */
package com.mitezo.ienv.ut381a.language.value;

public class LangValue_Cn {

    public static String Com_success = "成功!";

    public static String WK_btn_PhotoDelete
            = "删除照片";
    public static String WK_btn_Photo
            = "照片";
    public static String WK_btn_Exp_ExcelPdf
            = "导出 Pdf和Excel";
    public static String WK_btn_Exp_Pdf
            = "导出 Pdf";
    public static String WK_btn_Exp_Excel
            = "导出 Excel";
    public static String WK_sentDialog_cancel
            = "取消";
    public static String WK_sentDialog_submit
            = "确定";
    public static String WK_sentDialog_title
            = "发送标题";
    /**
     * The two spaces on each side are part of the text and pad the tip when it is shown.
     */
    public static String WK_settingTips_unAble
            = "  数据记录中，请停止记录  ";

    public static String SetMain_title
            = "设置";
    public static String SetMain_unit
            = "单 位";
    public static String SetMain_comment
            = "备 注";
    public static String SetMain_dur
            = "持续测量时间";
    public static String SetMain_hz
            = "工频抗干扰";
    public static String SetMain_color
            = "色彩修正系数";
    public static String SetMain_manu
            = "手动记录模式";
    public static String SetMain_alarm
            = "报警限值";
    public static String SetMain_autoShutdown
            = "自动关机";
    public static String SetMain_zero
            = "校零";
    public static String SetMain_history
            = "数据记录";
    /**
     * The device model is written into the label text itself.
     */
    public static String SetMain_import
            = "UT381A数据导入";
    public static String SetMain_store
            = "UT381A存储空间";
    public static String SetMain_interval
            = "存储间隔";
    public static String SetMain_reset
            = "恢复出厂设置";
    public static String SetMain_resetTips
            = "是否恢复出厂设置";
    public static String SetMain_disconnect
            = "断开连接";

    public static String Excel_number
            = "编号";
    public static String Excel_value
            = "数值";
    public static String Excel_time
            = "时间";
    public static String Excel_illuminance
            = "积分照度";

    public static String Remark_info
            = "记录信息";
    public static String Remark_title
            = "备注";
    /**
     * The 40-character limit is only stated in this text; nothing in this class checks a remark's
     * length.
     */
    public static String Remark_inputLimitTips
            = "备注长度不能超过40字符";
    public static String Remark_addPhoto
            = "添加照片";

    public static String SetAlarm_title
            = "报警";
    public static String SetAlarm_min
            = "下限";
    public static String SetAlarm_max
            = "上限";
    public static String SetAlarm_inputHint
            = "输入...";
    /**
     * The range [0,40000] and the rule that the upper limit must exceed the lower one are only
     * stated here; this class enforces neither.
     */
    public static String SetAlarm_inputLimitTips
            = "请参考输入值范围[0,40000],上限值需大于下限值";

    public static String SetZero_confirmTips
            = "是否校零?";
    public static String SetZero_wrongValueTips
            = "请检查传感器保护帽是否盖好!";
    public static String SetZero_Success
            = "校零成功";

    public static String SetDeviceVersion
            = "软件版本";
    public static String SetDeleteData
            = "数据删除";

    /**
     * Report labels end in an ASCII colon so that a value can follow them directly.
     */
    public static String Rep_deviceInfo = "设备信息:";
    public static String Rep_deviceName = "设备名称:";
    public static String Rep_frequency = "频率:";
    public static String Rep_unit = "单位:";
    public static String Rep_startTime = "开始时间:";
    public static String Rep_endTime = "结束时间:";
    public static String Rep_count = "数量:";
    public static String Rep_measureData = "测量数据:";
    public static String Rep_user = "使用者:";
    public static String Rep_alarm = "报警设置:";
    /**
     * Same text as WK_sentDialog_submit, so both confirm actions read alike.
     */
    public static String Com_yes = "确定";
    public static String Com_no = "否";

    /**
     * Each color choice ends with its correction factor after an underscore, for example blue
     * shows 1.475 and red 0.516; the custom entry has no factor.
     */
    public static String SetColor_base = "标准光源_1.0";
    public static String SetColor_Blue = "R_LED蓝色光_1.475";
    public static String SetColor_Green = "R_LED绿色光_1.216";
    public static String SetColor_Yellow = "R_LED黄色光_0.815";
    public static String SetColor_Red = "R_LED红色光_0.516";
    public static String SetColor_purple = "R_LED紫色光_1.148";
    public static String SetColor_custom = "自定义";

    /**
     * Browser labels repeat the report labels with the same colon ending.
     */
    public static String Browser_deviceName = "设备名称:";
    public static String Browser_frequency = "频率:";
    public static String Browser_beginTime = "开始时间:";
    public static String Browser_endTime = "结束时间:";
    public static String Browser_count = "数量:";
    public static String Browser_alarm = "报警设置:";
    /**
     * Imp_false is the failure text matching Imp_success.
     */
    public static String Imp_success = "导入完成";
    public static String Imp_false = "导入失败";
    public static String Imp_importing = "数据正在导入";
    public static String Imp_keepConTips = "请确保设备与手机保持关联";

}
