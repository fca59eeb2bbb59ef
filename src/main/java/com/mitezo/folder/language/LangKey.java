/*
 * Public static lookup-key strings for the folder screen's text; the language bodies pass this
 * class to LangHelp.initLangKey, and callers such as the bottom bar pass these values to the word
 * lookup.
 */
package com.mitezo.folder.language;

public class LangKey {
    public static String Fold_title = "Fold_title";
    /**
     * Unlike most keys, whose value equals the field name, this one is the literal text "File
     * name", as are Fold_Save and Fold_UnSave below.
     */
    public static String Fold_fileName = "File name";
    public static String Fold_selectBtn = "Fold_selectBtn";
    public static String Fold_cancelBtn = "Fold_cancelBtn";
    public static String Fold_Save = "Save";

    public static String Fold_noSelectTips = "Fold_noSelectTips";
    public static String Fold_onlyOneTips = "Fold_onlyOneTips";
    public static String Fold_noSearchRecord = "Fold_noSearchRecord";
    public static String Fold_expLimitMax = "Fold_expLimitMax";


    public static String FoldBottom_exp = "FoldBottom_exp";
    public static String FoldBottom_delete = "FoldBottom_delete";
    public static String FoldBottom_move = "FoldBottom_move";
    public static String FoldBottom_mark = "FoldBottom_mark";
    public static String FoldBottom_rename = "FoldBottom_rename";

    /**
     * The Com_ keys are common dialog words, with their own entries in both value tables.
     */
    public static String Com_Confirm = "Com_Confirm";
    public static String Com_Cancel = "Com_Cancel";
    public static String Com_yes = "Com_yes";
    public static String Com_no = "Com_no";
    public static String Com_success = "Com_success";

    public static String Fold_deleteTips = "Fold_deleteTips";
    public static String Fold_UnSave = "Not save";
    public static String Folder_Exp_Excel = "Folder_Exp_Excel";
    public static String Folder_Exp_Pdf = "Folder_Exp_Pdf";
    public static String Folder_Exp_PdfAndExcel = "Folder_Exp_PdfAndExcel";
}
