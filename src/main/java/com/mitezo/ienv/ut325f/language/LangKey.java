/*
 * Holds the UT325F text keys as public static String fields, each set to its Simplified Chinese
 * wording. Code passes a field such as Excel_number, together with a language type, to
 * LangUtil_ut325f.getWordStrByType to get the word to display. Because the fields are not final,
 * any code can reassign them, and that changes the key later lookups use.
 */
package com.mitezo.ienv.ut325f.language;

public class LangKey {


    /**
     * Entries and prompts of the main settings screen, from the title through units and disconnect
     * to factory reset with its confirmation prompt.
     */
    public static  String SetMain_title="设置";
    public static  String SetMain_alarm="报警限值";
    public static  String SetMain_interval="存储间隔";
    public static  String SetMain_dur="持续测量时间";
    public static  String SetMain_import="UT325F数据导入";
    public static  String SetMain_store="UT325F存储空间";
    public static  String SetMain_unit="单 位";
    public static  String SetMain_disconnect="断开连接";
    public static  String SetMain_comment="备 注";
    public static  String SetMain_history="数据记录";
    public static  String SetMain_reset="恢复出厂设置";
    public static  String SetMain_autoShutdown="自动关机";
    public static  String SetMain_resetTips="是否恢复出厂设置";


    /**
     * Remark screen texts. The photo-limit tip states a cap of three photos, so it must stay in
     * step with whatever enforces that cap.
     */
    public static  String Remark_addPhoto="添加照片";
    public static  String Remark_photoLimitTips="最多只能添加3张照片";
    public static  String Remark_title="备注";
    public static  String Remark_info="记录信息";


    /**
     * Alarm limit screen: title, upper and lower limit labels, and the input hint.
     */
    public static  String SetAlarm_title="报警";
    public static  String SetAlarm_max="上限";
    public static  String SetAlarm_min="下限";
    public static  String SetAlarm_inputHint="输入...";

    /**
     * Shared dialog answers and the success message.
     */
    public static  String Com_yes="确定";
    public static  String Com_no="否";
    public static  String Com_success="成功!";

    /**
     * Work screen labels and the export buttons for PDF, Excel, or both.
     */
    public static  String WK_lab_current="当前值";
    public static  String WK_lab_comment="备注";
    public static  String WK_btn_Exp_Pdf="导出 Pdf";
    public static  String WK_btn_Exp_Excel="导出 Excel";
    public static  String WK_btn_Exp_ExcelPdf="导出Pdf and Excel";

    public static  String WK_btn_Photo="照片";
    public static  String WK_btn_PhotoDelete="删除照片";

    /**
     * Send dialog title and its cancel and confirm buttons.
     */
    public static  String WK_sentDialog_title="发送标题";
    public static  String WK_sentDialog_cancel="取消";
    public static  String WK_sentDialog_submit="确定";

    /**
     * Statistic tags for maximum, minimum, average and current readings.
     */
    public static  String WK_Tag_Max="最大";
    public static  String WK_Tag_Min="最小";
    public static  String WK_Tag_Avg="平均";
    public static  String WK_Tag_Current="当前值";



    /**
     * Field labels of the record browser. Each ends in a colon, so a value can follow directly.
     */
    public static  String Browser_deviceName="设备名称:";
    public static  String Browser_pyodType="热电偶类型:";
    public static  String Browser_pyodCompensate="热电偶补偿:";
    public static  String Browser_alarm="报警设置:";
    public static  String Browser_beginTime="开始时间:";
    public static  String Browser_endTime="结束时间:";
    public static  String Browser_frequency="频率:";
    public static  String Browser_count="数量:";

    /**
     * Messages for the import flow: in progress, done, failed, and a tip to keep the device linked
     * to the phone.
     */
    public static  String Imp_importing="数据正在导入";
    public static  String Imp_success="导入完成";
    public static  String Imp_false="导入失败";
    public static  String Imp_keepConTips="请确保设备与手机保持关联";


    /** Excel 字段 */
    public static  String Excel_number="编号";
    /**
     * Column caption used by RecordHeader_import next to Excel_number.
     */
    public static  String Excel_time="时间";

    /** Report_Pdf 字段 */
    public static  String Rep_deviceInfo="设备信息:";
    /**
     * PDF report labels. Several repeat the Browser_ wording, but they are separate keys and can
     * be translated apart.
     */
    public static  String Rep_user="使用者:";
    public static  String Rep_deviceName="设备名称:";
    public static  String Rep_pyodType="热电偶类型:";
    public static  String Rep_pyodExt="热电偶补偿:";
    public static  String Rep_alarm="报警设置:";
    public static  String Rep_measureData="测量数据:";
    public static  String Rep_startTime="开始时间:";
    public static  String Rep_endTime="结束时间:";
    public static  String Rep_frequency="频率:";
    public static  String Rep_count="数量:";
    public static  String Rep_unit="单位:";


    /**APP设置  */
    public static  String SetDeviceVersion="软件版本";
    /**
     * The adjustment range is written into the text itself, so changing the allowed range means
     * editing this string too.
     */
    public static  String SetCompensationRange="补偿调整范围：-5.0℃~5.0℃";
    public static  String SetDeleteData="数据删除";
    public static  String SetMain_pyodType="热电偶类型";
    public static  String SetMain_pyodExt="热电偶补偿";
    public static  String SetMain_hz="工频抗干扰";
}
