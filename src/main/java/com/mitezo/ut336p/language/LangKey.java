/*
 * Holds the keys used to look up display text through LangUtil_ut336p and the two LanBody classes.
 * A string passed to a lookup is used as the map key as is, so a value with no map entry returns
 * null. Most fields hold their own name; a few hold literal text instead. The fields are public,
 * static and not final, so any code can reassign them. Both LanBody classes pass this class to
 * LangHelp.initLangKey each time they build their map.
 */
package com.mitezo.ut336p.language;

public class LangKey {

    /**
     * Each value here equals its field name, so passing the field or the same literal string gives
     * the same lookup.
     */
    public static String Com_Cancel = "Com_Cancel";
    public static String Com_Confirm = "Com_Confirm";
    public static String Com_success = "Com_success";
    public static String Com_yes = "Com_yes";
    public static String Com_no = "Com_no";

    /**
     * Sett_Hot and Sett_Press hold their own names. A lookup returns whatever text the loaded
     * value class maps them to, or null if it has none.
     */
    public static String Sett_Hot = "Sett_Hot";
    public static String Sett_Press = "Sett_Press";
    public static String Sett_deleteDataTips = "Sett_deleteDataTips";


    /**
     * HashMap keys are case-sensitive, so a map entry must match these values letter for letter,
     * including the 336P suffix, to be found.
     */
    public static String Sett_main_title = "Sett_main_title";
    public static String Sett_deviceName_336P = "Sett_deviceName_336P";

    public static String Sett_main_unit_press = "Sett_main_unit_press";
    public static String Sett_main_unit_hot = "Sett_main_unit_hot";
    public static String Sett_main_unit = "Sett_main_unit";

    public static String Sett_main_plateMode = "Sett_main_plateMode";
    public static String Sett_main_LED = "Sett_main_LED";
    public static String Sett_main_dateTime = "Sett_main_dateTime";
    public static String Sett_main_alarm = "Sett_main_alarm";
    public static String Sett_main_devInfo = "Sett_main_devInfo";
    public static String Sett_main_recInterval = "Sett_main_recInterval";
    public static String Sett_main_doublePanel = "Sett_main_doublePanel";
    public static String Sett_main_reSet = "Sett_main_reSet";
    public static String Sett_main_shutdown = "Sett_main_shutdown";
    public static String Sett_deleteData = "Sett_deleteData";
    public static String Sett_importData = "Sett_importData";
    public static String Sett_resetFactory = "Sett_resetFactory";
    public static String Sett_resetFactoryTips = "Sett_resetFactoryTips";
    public static String Sett_upgradeFirmware = "Sett_upgradeFirmware";
    public static String Sett_main_storageSpace = "Sett_main_storageSpace";
    public static String Sett_main_recordFolder = "Sett_main_recordFolder";

    /**
     * The _2 variants are separate keys, not built from the base key, and each needs its own map
     * entry.
     */
    public static String Sett_dataImportingTips = "Sett_dataImportingTips";
    public static String Sett_dataImportingTips_2 = "Sett_dataImportingTips_2";
    public static String Sett_dataDeleteTips = "Sett_dataDeleteTips";
    public static String Sett_dataDeleteTips_2 = "Sett_dataDeleteTips_2";

    /**
     * These two fields hold Chinese text rather than a key name. Passing them to a lookup uses
     * that text as the map key, which returns null unless the loaded map has an entry under it.
     */
    public static String Sett_dataImporting_cancel = "取消";
    public static String Sett_dataImporting_cancelTips = "确定要取消？";




    //userInfo
    public static String Sett_userInfo_title = "Sett_userInfo_title";
    /**
     * Each user info key holds its own name. Sett_userInfo_repName and Rep_repName further down
     * are distinct keys.
     */
    public static String Sett_userInfo_company = "Sett_userInfo_company";
    public static String Sett_userInfo_user = "Sett_userInfo_user";
    public static String Sett_userInfo_contact = "Sett_userInfo_contact";
    public static String Sett_userInfo_remark = "Sett_userInfo_remark";
    public static String Sett_userInfo_repName = "Sett_userInfo_repName";

    //alarm
    public static String Sett_alarm_Title = "Sett_alarm_Title";
    /**
     * Sett_alarm_sound and Sett_alarm_vibrate hold literal Chinese text, unlike the alarm keys
     * around them. The English map serves them only if it has an entry keyed by that text.
     */
    public static String Sett_alarm_sound = "声音";
    public static String Sett_alarm_vibrate = "震动";
    public static String Sett_alarm_upSetLab = "Sett_alarm_upSetLab";
    public static String Sett_alarm_downSetLab = "Sett_alarm_downSetLab";

    public static String Sett_alarm_inputHint = "Sett_alarm_inputHint";
    /**
     * The Press and Hot limit tips are split into low and height keys, one per bound, giving four
     * entries across this group and the next.
     */
    public static String Sett_alarm_lowPressLimitTips = "Sett_alarm_lowPressLimitTips";
    public static String Sett_alarm_heightPressLimitTips = "Sett_alarm_heightPressLimitTips";

    public static String Sett_alarm_lowHotLimitTips = "Sett_alarm_lowHotLimitTips";
    public static String Sett_alarm_heightHotLimitTips = "Sett_alarm_heightHotLimitTips";

    //datetime
    public static String Sett_datetime_title = "Sett_datetime_title";
    public static String Sett_datetime_date = "Sett_datetime_date";
    public static String Sett_datetime_time = "Sett_datetime_time";
    public static String Sett_datetime_autoSet = "Sett_datetime_autoSet";
    public static String Sett_datetime_systemTime = "Sett_datetime_systemTime";

    //devInfo
    public static String Sett_devInfo_title = "Sett_devInfo_title";
    public static String Sett_devInfo_name = "Sett_devInfo_name";
    public static String Sett_devInfo_sn = "Sett_devInfo_sn";
    /**
     * Sett_devInfo_softVersion and the two pressType values below hold Chinese text, while the
     * label keys around them hold their own names.
     */
    public static String Sett_devInfo_softVersion = "软件版本";
    public static String Sett_devInfo_refVersion = "Sett_devInfo_refVersion";
    public static String Sett_devInfo_pressType = "Sett_devInfo_pressType";
    /**
     * These carry the same text as RepAnnotation_Value_pressure_H and
     * RepAnnotation_Value_pressure_L, so a lookup with either field reaches the same map entry.
     */
    public static String Sett_devInfo_pressType_HP = "高压";
    public static String Sett_devInfo_pressType_LP = "低压";

    public static String Sett_devInfo_type = "Sett_devInfo_type";

    public static String Home_title = "Home_title";
    public static String Home_title_editRef = "Home_title_editRef";
    /**
     * From here to Home_RecStopTips, every field except Home_chart holds literal Chinese text
     * rather than a key name.
     */
    public static String Home_ScanLab_device = "设备";
    public static String Home_disConnectTips = "断开连接";
    public static String Home_ConnectSuccessTips = "连接成功.";
    public static String Home_chart = "Home_chart";
    public static String Home_NoRecord = "无记录数据";
    public static String Home_RecStopTips = "设备数据记录已停止";

    //Folder
    public static String Fold_title = "Fold_title";
    /**
     * Fold_duplicateNameTips is literal Chinese text. The other folder keys hold their own names.
     */
    public static String Fold_duplicateNameTips = "名称不能重复，请检查!";
    public static String Fold_expLimitMax = "Fold_expLimitMax";
    public static String Fold_cancelBtn = "Fold_cancelBtn";
    public static String Fold_selectBtn = "Fold_selectBtn";
    public static String Fold_deleteTips = "Fold_deleteTips";
    public static String Fold_noSearchRecord = "Fold_noSearchRecord";
    public static String Fold_onlyOneTips = "Fold_onlyOneTips";
    public static String Fold_noSelectTips = "Fold_noSelectTips";


    /**
     * Five keys, each holding its own name.
     */
    public static String FoldBottom_exp = "FoldBottom_exp";
    public static String FoldBottom_move = "FoldBottom_move";
    public static String FoldBottom_mark = "FoldBottom_mark";
    public static String FoldBottom_rename = "FoldBottom_rename";
    public static String FoldBottom_delete = "FoldBottom_delete";


    //Remark

    public static String Remark_title = "Remark_title";
    public static String Remark_addPhoto = "Remark_addPhoto";
    public static String Remark_info = "Remark_info";



    //Record
    public static String Rec_title = "Rec_title";

    public static String Rec_info_title = "Rec_info_title";

    public static String Rec_info_refType = "Rec_info_refType";

    public static String Rec_info_BeginTime = "Rec_info_BeginTime";
    public static String Rec_info_endTime = "Rec_info_endTime";
    public static String Rec_info_durTime = "Rec_info_durTime";
    public static String Rec_info_intervalTime = "Rec_info_intervalTime";

    public static String Rec_data_num = "Rec_data_num";
    public static String Rec_data_time = "Rec_data_time";
    public static String Rec_data_press = "Rec_data_press";
    public static String Rec_data_hot = "Rec_data_hot";
    public static String Rec_data_pressType = "Rec_data_pressType";
    /**
     * Rec_data_pressType holds its name, while Rec_data_pressType2 and Rec_data_refType hold
     * literal text, so the two press-type fields look up different map entries.
     */
    public static String Rec_data_pressType2 = "压力端口";
    public static String Rec_data_refType = "制冷剂";

    /**
     * Rec_expPdfExcel is a key of its own, not composed from the other two export keys.
     */
    public static String Rec_expExcel = "Rec_expExcel";
    public static String Rec_expPdf = "Rec_expPdf";
    public static String Rec_expPdfExcel = "Rec_expPdfExcel";

    //Report
    public static String Rep_dataTable = "数据表";
    /**
     * Rep_dataTable and Rep_explanNote hold literal text, while Rep_repName holds its own name.
     */
    public static String Rep_explanNote = "注释";
    public static String Rep_repName = "Rep_repName";

    /**
     * These fields repeat the suffixes of the Value_ keys below, pressure_L through evaHot_H plus
     * Null, but hold literal Chinese text. A report annotation field and its Value_ counterpart
     * therefore look up different map entries.
     */
    public static String RepAnnotation_Value_pressure_L = "低压";
    public static String RepAnnotation_Value_pressure_H = "高压";
    public static String RepAnnotation_Value_hot_L = "低压侧温度";
    public static String RepAnnotation_Value_hot_H = "高压侧温度";
    public static String RepAnnotation_Value_superHot_L = "过热度";
    public static String RepAnnotation_Value_superHot_H = "过冷度";
    public static String RepAnnotation_Value_evaHot_L = "蒸发温度";
    public static String RepAnnotation_Value_evaHot_H = "冷凝温度";
    public static String RepAnnotation_Value_Null = "无";

    //_Base_value
    public static String Value_Null = "Value_Null";
    /**
     * Value_ keys hold their own names. Value_Null is the key counterpart of
     * RepAnnotation_Value_Null.
     */
    public static String Value_pressure_L = "Value_pressure_L";
    public static String Value_pressure_H = "Value_pressure_H";
    public static String Value_hot_L = "Value_hot_L";
    public static String Value_hot_H = "Value_hot_H";
    public static String Value_superHot_L = "Value_superHot_L";
    public static String Value_superHot_H = "Value_superHot_H";
    public static String Value_evaHot_L = "Value_evaHot_L";
    public static String Value_evaHot_H = "Value_evaHot_H";
    /**
     * Value_doubleErrTips holds an English sentence, not a key, so a lookup with it finds nothing
     * unless a map has that sentence as a key.
     */
    public static String Value_doubleErrTips = "Cannot set duplicate numeric types!";

    /**
     * SetZero_confirmTips is a key, while SetZero_successTips holds literal Chinese text.
     */
    public static String SetZero_confirmTips = "SetZero_confirmTips";
    public static String SetZero_successTips = "已置零";



}
