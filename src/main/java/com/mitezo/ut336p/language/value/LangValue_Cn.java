/*
 * Holds the Chinese text for each user-facing label, prompt and tip as public static String
 * fields, grouped by screen or feature under the section comments. The class has no methods. Each
 * value is a plain literal assigned when the class initializes. The fields are not final, so any
 * code can reassign one at run time, and every later read of that field sees the new text.
 * LangValue_En declares exactly the same field names, so the two classes line up name for name,
 * and a new key has to be added to both.
 */
package com.mitezo.ut336p.language.value;

/**
 * Chinese
 */
public class LangValue_Cn {
    // 首页
    public static String Home_title = "压力&温度", Home_title_editRef = "编辑制冷剂";
    public static String Home_RecStopTips = "设备数据记录已停止";
    public static String Home_ConnectSuccessTips = "连接成功.";
    public static String Home_disConnectTips = "断开连接?";
    public static String Home_chart = "折线图";
    public static String Home_NoRecord = "无记录数据";
    public static String Home_ScanLab_device = "设备";

    // 通用
    public static String Com_Cancel = "取消", Com_Confirm = "确定", Com_success = "成功!";
    /**
     * Com_yes holds the same text as Com_Confirm here, while the English class gives them
     * different words; they remain distinct fields, so changing one leaves the other untouched.
     */
    public static String Com_yes = "确定", Com_no = "否";

    // 折线图
    public static String Value_pressure_H = "高压", Value_pressure_L = "低压";
    public static String Value_hot_H = "高压侧温度", Value_hot_L = "低压侧温度";
    public static String Value_evaHot_H = "冷凝温度", Value_evaHot_L = "蒸发温度";
    public static String Value_superHot_H = "过冷度", Value_superHot_L = "过热度";
    /**
     * Value_Null holds a real placeholder word rather than an empty string, so it always has
     * visible text.
     */
    public static String Value_Null = "无", Value_doubleErrTips = "不能设置重复的数值类型!";

    // 折叠
    public static String Fold_title = "数据记录", Fold_noSearchRecord = "无查找数据";
    public static String Fold_selectBtn = "选择", Fold_cancelBtn = "取消";
    public static String Fold_onlyOneTips = "只能选择一条记录", Fold_deleteTips = "确定要删除选中的数据？";
    /**
     * The allowed range [1,2] is part of the literal text and is not built from any value, so
     * changing it means editing this string and its counterpart in LangValue_En by hand.
     */
    public static String Fold_expLimitMax = "一次导出的记录数不能超出范围:[1,2]";
    public static String Fold_noSelectTips = "请选择", Fold_duplicateNameTips = "名称不能重复，请检查!";

    // 折叠底部
    public static String FoldBottom_delete = "删除", FoldBottom_rename = "重命名";
    public static String FoldBottom_mark = "标记", FoldBottom_exp = "导出", FoldBottom_move = "移动";

    // 记录
    public static String Rec_title = "记录", Rec_expExcel = "导出Excel", Rec_expPdf = "导出pdf", Rec_expPdfExcel = "导出Pdf和Excel";
    public static String Rec_info_title = "测量信息", Rec_info_refType = "制冷剂", Rec_info_BeginTime = "开始时间";
    public static String Rec_info_endTime = "结束时间", Rec_info_durTime = "记录时间", Rec_info_intervalTime = "记录间隔";
    public static String Rec_data_num = "编号", Rec_data_pressType = "类型", Rec_data_pressType2 = "压力端口";
    public static String Rec_data_press = "压力", Rec_data_hot = "温度";
    public static String Rec_data_refType = "制冷剂", Rec_data_time = "时间";

    // 备注
    public static String Remark_title = "备注", Remark_info = "记录信息", Remark_addPhoto = "添加照片";

    // 报告
    public static String Rep_repName = "UT336P报告模板", Rep_dataTable = "数据表", Rep_explanNote = "注释";
    /**
     * The RepAnnotation_* texts repeat the Value_* texts word for word in Chinese, but they are
     * separate fields, so report wording and chart wording can be changed independently.
     */
    public static String RepAnnotation_Value_pressure_H = "高压", RepAnnotation_Value_pressure_L = "低压";
    public static String RepAnnotation_Value_hot_H = "高压侧温度", RepAnnotation_Value_hot_L = "低压侧温度";
    public static String RepAnnotation_Value_evaHot_H = "冷凝温度", RepAnnotation_Value_evaHot_L = "蒸发温度";
    public static String RepAnnotation_Value_superHot_H = "过冷度", RepAnnotation_Value_superHot_L = "过热度";
    public static String RepAnnotation_Value_Null = "无";

    // 置零
    public static String SetZero_confirmTips = "确定要置零?", SetZero_successTips = "已置零";

    // 设置
    public static String Sett_main_title = "菜单", Sett_main_devInfo = "设备信息";
    public static String Sett_main_dateTime = "日期&时间", Sett_main_alarm = "报警";
    public static String Sett_main_unit = "单位", Sett_main_unit_hot = "温度单位";
    public static String Sett_main_unit_press = "压力单位", Sett_main_storageSpace = "设备数据";
    public static String Sett_main_recordFolder = "数据记录", Sett_main_recInterval = "记录间隔";
    public static String Sett_main_doublePanel = "双表盘", Sett_main_plateMode = "表盘模式";
    public static String Sett_main_LED = "LED指示灯", Sett_main_shutdown = "自动关机";
    public static String Sett_main_reSet = "置零";

    // 设备信息
    public static String Sett_devInfo_title = "设备信息", Sett_devInfo_type = "型号";
    public static String Sett_devInfo_sn = "序列号", Sett_devInfo_name = "名称";
    public static String Sett_devInfo_softVersion = "软件版本", Sett_devInfo_refVersion = "制冷剂版本号";
    public static String Sett_devInfo_pressType = "测量", Sett_devInfo_pressType_LP = "低压";
    public static String Sett_devInfo_pressType_HP = "高压", Sett_deviceName_336P = "无线压力表";

    // 日期与时间
    public static String Sett_datetime_title = "日期与时间", Sett_datetime_date = "日期";
    public static String Sett_datetime_time = "时间", Sett_datetime_systemTime = "系统时间";
    public static String Sett_datetime_autoSet = "自动设置";

    // 数据删除
    public static String Sett_deleteData = "数据删除", Sett_deleteDataTips = "确定删除数据?";

    // 数据导入
    public static String Sett_importData = "数据导入";

    // 数据导入中
    public static String Sett_dataImportingTips = "数据正在导入中....";
    /**
     * Sett_dataImportingTips_2 and Sett_dataDeleteTips_2 carry identical text yet are separate
     * fields, so either can be reworded without affecting the other.
     */
    public static String Sett_dataImportingTips_2 = "请保持设备连接！";
    public static String Sett_dataImporting_cancel = "取消";
    public static String Sett_dataImporting_cancelTips = "确定要取消？";

    // 数据删除中
    public static String Sett_dataDeleteTips = "数据正在擦除....";
    public static String Sett_dataDeleteTips_2 = "请保持设备连接！";

    // 恢复出厂设置
    public static String Sett_resetFactory = "恢复出厂设置", Sett_resetFactoryTips = "此操作恢复出厂设置";

    // 固件更新
    public static String Sett_upgradeFirmware = "固件更新";

    // 用户信息
    public static String Sett_userInfo_title = "用户信息", Sett_userInfo_user = "使用人";
    public static String Sett_userInfo_company = "公司", Sett_userInfo_contact = "联系方式";
    public static String Sett_userInfo_remark = "备注", Sett_userInfo_repName = "标题";

    // 报警
    public static String Sett_alarm_Title = "报警", Sett_alarm_sound = "声音";
    public static String Sett_alarm_vibrate = "震动", Sett_alarm_upSetLab = "上限";
    public static String Sett_alarm_downSetLab = "下限";
    /**
     * The four limit tips write both the ranges and the units (bar and ℃) into the text itself;
     * they are literals, so any change to the ranges or units means editing these strings in both
     * language classes.
     */
    public static String Sett_alarm_lowPressLimitTips = "低压压力值范围（-1.0~60.0bar）";
    public static String Sett_alarm_heightPressLimitTips = "高压压力值范围（-1.0~60.0bar）";
    public static String Sett_alarm_lowHotLimitTips = "低压温度值范围（-50~120.0℃）";
    public static String Sett_alarm_heightHotLimitTips = "高压温度值范围（-50~120.0℃）";
    public static String Sett_alarm_inputHint = "输入...";
    public static String Sett_Press = "压力", Sett_Hot = "温度";
}
