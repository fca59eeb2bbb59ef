/*
 * Simplified Chinese text for each folder key: one public static field per key, with the same
 * field names as LangKey and LangValue_En.
 */
package com.mitezo.folder.language.value;

public class LangValue_Cn {
    public static String Fold_title = "数据记录";
    public static String Fold_fileName = "文件名";
    public static String Fold_selectBtn = "选择";
    public static String Fold_cancelBtn = "取消";
    public static String Fold_Save = "保存";

    public static String Fold_noSelectTips = "请选择";
    public static String Fold_onlyOneTips = "只能选择一条记录";
    public static String Fold_noSearchRecord = "无查找数据";
    /**
     * The range [1,2] is literal text here and in the English table, so both must be edited to
     * change what users are told.
     */
    public static String Fold_expLimitMax = "一次导出的记录数不能超出范围:[1,2]";

    //================ 底部栏
    public static String FoldBottom_exp = "导出";
    public static String FoldBottom_delete = "删除";
    public static String FoldBottom_move = "移动";
    public static String FoldBottom_mark = "标记";
    public static String FoldBottom_rename = "重命名";


    public static String Com_Confirm = "确定";
    public static String Com_Cancel = "取消";
    /**
     * Com_yes has the same text as Com_Confirm, and Fold_cancelBtn matches Com_Cancel.
     */
    public static String Com_yes = "确定";
    public static String Com_no = "否";
    public static String Com_success = "成功!";


    public static String Fold_deleteTips = "确定要删除选中的数据？";
    public static String Fold_UnSave = "不保存";

    public static String Folder_Exp_Excel = "导出Excel";
    public static String Folder_Exp_Pdf = "导出PDF";
    public static String Folder_Exp_PdfAndExcel = "导出PDF和Excel";

}
