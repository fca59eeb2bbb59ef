/*
 * Holds the Simplified Chinese strings as public static fields, which LangObj_CN_Simp hands to
 * LangHelp.initLangMap. The section comments group them by screen. The field names match
 * LangValue_En one for one, so a field added or renamed here needs the same change there to keep
 * both languages in step. The fields are not final, so any code can reassign a string at runtime.
 */
package com.mitezo.ienv.language.value;

public class LangValue_Cn {

    //homeActivity
    public static String Com_success = "成功!";
    //disconnect
    public static String disconnectTips = "已经断开链接";
    public static String Home_Sure = "确定";
    public static String Home_GpsSettingTips = "扫描蓝牙设备需要gps位置服务,请开启";
    //home fragment
    public static String Fold_title = "数据记录";//数据记录
    public static String Fold_selectBtn = "选择";
    public static String Fold_cancelBtn = "取消";
    public static String Fold_noSelectTips = "请选择";
    public static String Fold_onlyOneTips = "只能选择一条记录";
    public static String Fold_noSearchRecord = "无查找数据";
    /**
     * The [1,2] range exists only in this text and in the English copy, so both must change
     * together if the limit changes.
     */
    public static String Fold_expLimitMax="一次导出的记录数不能超出范围:[1,2]";

    //sett
    public static String set_copyRight= "样例仪器集团 版权所有\nCopyright ©2022 ACME.ALL Rights Reserved";
    public static String Sett_lang_auto="跟随系统";
    public static String SetMain_language="语言";
    public static String SetMain_dataRecord = "数据记录";
    public static String SetMain_about = "关于";
    //doc fragment
    public static String SetDoc_title = "文档设置";
    public static String SetDoc_saveLab = "完成";
    public static String SetDoc_userLab = "使用者";
    /**
     * The 20-character figure is message text only; nothing here checks any length.
     */
    public static String SetDoc_userNameLimit="使用者长度不能超过20字符";
    public static String SetDoc_compLab = "公司名称";
    public static String SetDoc_companyNameLimit = "公司名称长度不能超过20字符";
    public static String SetDoc_expTitle = "导出PDF设置";
    public static String SetDoc_expPhoto = "图片";
    public static String SetDoc_expChart = "图表";
    public static String SetDoc_expDetail = "数据明细";
    public static String SetDoc_expComment = "备注";
    //about fragment
    public static String SetAbout_title = "关于";
    public static String set_agreementText = "《用户协议和隐私条款》";
    //scan fragment
    public static String Scan_deviceLab = "设备";
    //bottom fold menu
    public static String FoldBottom_delete = "删除";
    public static String FoldBottom_mark = "标记";
    public static String FoldBottom_move = "移动";
    public static String FoldBottom_rename = "重命名";
    public static String FoldBottom_exp = "导出";

    public static String Com_no = "否";
    public static String Com_yes = "确定";
}
