/*
 * Holds the English strings as public static fields, which LangObj_En passes to
 * LangHelp.initLangMap. Every field name here has a twin in LangValue_Cn, and the section comments
 * mirror that file's screens. Keeping the two field sets identical keeps each entry available in
 * both languages. The fields are not final, so any code can reassign them at runtime.
 */
package com.mitezo.ienv.language.value;

public class LangValue_En {

    //homeActivity
    public static String Com_success = "Success!";
    //disconnect
    public static String disconnectTips = "Link has been disconnected ";
    public static String Home_Sure = "Sure";
    public static String Home_GpsSettingTips = "Scanning Bluetooth devices requires GPS location service, please enable";

    //home fragment
    public static String Fold_title ="Record";
    public static String Fold_selectBtn ="Select";
    public static String Fold_cancelBtn ="Cancel";
    public static String Fold_noSelectTips ="Please select";
    public static String Fold_onlyOneTips=" Only one record can be selected. ";
    public static String Fold_noSearchRecord=" No search data ";
    /**
     * States the same [1,2] export range as the Chinese text, so change both together.
     */
    public static String Fold_expLimitMax=" The number of records exported at a time cannot exceed the range: [1,2] ";
    //sett
    public static String set_copyRight= "样例仪器集团 版权所有\nCopyright ©2022 ACME.ALL Rights Reserved";

    public static String Sett_lang_auto="Follow system";
    public static String SetMain_language="Language";
    public static String SetMain_dataRecord = "DataRecord";
    public static String SetMain_about = "About";
    //doc fragment
    public static String SetDoc_title = "Doc Setting";
    public static String SetDoc_saveLab = "Save";
    public static String SetDoc_userLab = "User";
    /**
     * As in the Chinese message, the 20-character limit here is wording only.
     */
    public static String SetDoc_userNameLimit=" User length cannot exceed 20 characters ";
    public static String SetDoc_compLab = "Company";
    public static String SetDoc_companyNameLimit=" The length of the company name cannot exceed 20 characters ";
    public static String SetDoc_expTitle = "Export pdf Setting";
    public static String SetDoc_expPhoto = "Export Photo";
    public static String SetDoc_expChart = "Export Chart";
    public static String SetDoc_expDetail = "Export Detail";
    public static String SetDoc_expComment = "Export Comment";
    //about fragment
    public static String SetAbout_title = "About";
    public static String set_agreementText = "<User agreement and privacy terms>";
    //scan fragment
    public static String Scan_deviceLab = "Device";
    //bottom fold menu
    public static String FoldBottom_delete = "delete";
    public static String FoldBottom_mark = "mark";
    public static String FoldBottom_move = "move";
    public static String FoldBottom_rename = "rename";
    public static String FoldBottom_exp = "export";


    public static String Com_no = "No";
    /**
     * Com_yes reads "Yes" here, while the Chinese Com_yes has the same text as Home_Sure.
     */
    public static String Com_yes = "Yes";


}
