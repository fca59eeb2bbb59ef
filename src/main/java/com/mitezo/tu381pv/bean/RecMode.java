/*
 * Maps the two recording-mode codes, 0 for full-stop and 1 for loop, to display text in the
 * configured language.
 */
package com.mitezo.tu381pv.bean;

import android.content.Context;

import com.mitezo.tu381pv.config.ModuleConfig;
import com.mitezo.tu381pv.language.LangKey;
import com.mitezo.tu381pv.language.LangUtil_ut381pv;

public class RecMode {

    public static int T_FullStop=0;

    public static int T_Loop=1;

    public static String  Name_FullStop="记录满停止";

    public static String  Name_Loop="循环记录";

    public static String  getName(Context context, int type){
        String  name="";
        // The language is read from the stored config on every call, so a language change shows on
        // the next lookup.
        int langType = ModuleConfig.getConfigBean(context).langType;
        if (type==T_FullStop){
            name= LangUtil_ut381pv.getInstance().getWordStrByType(context,langType, LangKey.Sett_RecMode_FullStop);
        }else if (type==T_Loop){
            name= LangUtil_ut381pv.getInstance().getWordStrByType(context,langType,LangKey.Sett_RecMode_Loop);
        }
        // Any other code returns an empty string.
        return  name;
    }

}
