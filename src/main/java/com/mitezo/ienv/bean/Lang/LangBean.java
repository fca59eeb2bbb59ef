/*
 * Holds the chosen display language as an id, a type and a label, all three defaulting to the
 * automatic choice; the constants pair each language type code with its display name.
 */
package com.mitezo.ienv.bean.Lang;

import java.io.Serializable;

public class LangBean implements Serializable{
    public final static int LType_Auto = 100;
    public final static String Name_LType_Auto = "Auto/自动";

    public final static int LType_CN_Simp = 0;
    public final static String Name_LType_CN_Simp = "中文";

    public final static int LType_CN_Trad = 1;
    public final static String Name_LType_CN_Trad = "中文-繁体";

    public final static int LType_EN = 2;
    public final static String Name_LType_EN = "English";

    /**
     * Both id and type start at 100, the same value as LType_Auto, and other screens pass id to
     * LangStrings as the language type.
     */
    public int id = 100;
    public int type = LType_Auto;
    public String name = Name_LType_Auto;
}
