/*
 * English text for each folder key: one public static field per key, named to match LangKey and
 * LangValue_Cn.
 */
package com.mitezo.folder.language.value;

public class LangValue_En {
    public static String Fold_title = "Record";
    public static String Fold_fileName = "File name";
    public static String Fold_selectBtn = "Select";
    public static String Fold_cancelBtn = "Cancel";
    public static String Fold_Save = "Save";

    public static String Fold_noSelectTips = "Please select";
    /**
     * The spaces at the start and end of this value and the next two are part of the string, as is
     * the leading space in Fold_deleteTips.
     */
    public static String Fold_onlyOneTips = " Only one record can be selected. ";
    public static String Fold_noSearchRecord = " No search data";
    public static String Fold_expLimitMax = " The number of records exported at a time cannot exceed the range: [1,2] ";

    //================ 底部栏
    public static String FoldBottom_exp = "export";
    public static String FoldBottom_delete = "delete";
    public static String FoldBottom_move = "move";
    public static String FoldBottom_mark = "mark";
    public static String FoldBottom_rename = "rename";

    public static String Com_Confirm = "Confirm";
    public static String Com_Cancel = "Cancel";
    public static String Com_yes = "Yes";
    public static String Com_no = "No";
    public static String Com_success = "Success!";


    public static String Fold_deleteTips = " Are you sure you want to delete the selected data?";
    /**
     * Same text as LangKey's value for this key.
     */
    public static String Fold_UnSave= "Not save";

    public static String Folder_Exp_Excel = "Exp Excel";
    public static String Folder_Exp_Pdf = "Exp PDF";
    public static String Folder_Exp_PdfAndExcel = "Exp PDF And Excel";

}
