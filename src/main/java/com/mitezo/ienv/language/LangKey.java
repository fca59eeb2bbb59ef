/*
 * Holds, as public static fields, the string keys that language lookups accept. Every value except
 * Sett_lang_auto equals its field name; Sett_lang_auto holds display text instead.
 */
package com.mitezo.ienv.language;

/**
 * The key of words ,the value is on langObj_cn_simp or langObj_en
 */
public class LangKey {

    public static String set_agreementText = "set_agreementText";

    /**
     * The value is English display text rather than the field's own name. LangUtil_App.getLangs
     * passes it as the key when naming the automatic language entry, so the lookup key is this
     * exact text.
     */
    public static String Sett_lang_auto = "Follow system";

    public static String disconnectTips  = "disconnectTips";

    /**
     * DeviceScanPanel.updateTheme looks this key up to set its txt_deviceLab text.
     */
    public static String Scan_deviceLab  = "Scan_deviceLab";
    public static String SetMain_language  = "SetMain_language";
    public static String SetMain_dataRecord  = "SetMain_dataRecord";
    public static String SetMain_about  = "SetMain_about";

    /**
     * The SetDoc_ keys form one group, as do the Fold_ and FoldBottom_ keys below. Lookups use the
     * value, not the field name, so renaming a field alone leaves lookups unchanged.
     */
    public static String SetDoc_title  = "SetDoc_title";
    public static String SetDoc_compLab  = "SetDoc_compLab";
    public static String SetDoc_userLab  = "SetDoc_userLab";
    public static String SetDoc_expTitle  = "SetDoc_expTitle";
    public static String SetDoc_expChart  = "SetDoc_expChart";
    public static String SetDoc_expPhoto  = "SetDoc_expPhoto";
    public static String SetDoc_expComment  = "SetDoc_expComment";
    public static String SetDoc_expDetail  = "SetDoc_expDetail";
    public static String SetDoc_saveLab  = "SetDoc_saveLab";
    public static String SetDoc_companyNameLimit  = "SetDoc_companyNameLimit";
    public static String SetDoc_userNameLimit  = "SetDoc_userNameLimit";


    public static String SetAbout_title  = "SetAbout_title";
    public static String set_copyRight  = "set_copyRight";

    /**
     * Keys are plain strings, so a misspelled value only shows up when it is looked up, not at
     * compile time.
     */
    public static String Home_GpsSettingTips  = "Home_GpsSettingTips";
    public static String Home_Sure   = "Home_Sure";
    public static String Com_success   = "Com_success";
    public static String Com_no   = "Com_no";
    public static String Com_yes   = "Com_yes";

    public static String Fold_title  = "Fold_title";
    public static String Fold_noSearchRecord  = "Fold_noSearchRecord";

    
    public static String FoldBottom_mark  = "FoldBottom_mark";
    public static String FoldBottom_rename  = "FoldBottom_rename";
    public static String FoldBottom_delete  = "FoldBottom_delete";
    public static String FoldBottom_move  = "FoldBottom_move";
    public static String FoldBottom_exp  = "FoldBottom_exp";

    public static String Fold_selectBtn  = "Fold_selectBtn";
    public static String Fold_cancelBtn  = "Fold_cancelBtn";

    public static String Fold_onlyOneTips  = "Fold_onlyOneTips";
    public static String Fold_noSelectTips  = "Fold_noSelectTips";
    public static String Fold_expLimitMax  = "Fold_expLimitMax";

}
