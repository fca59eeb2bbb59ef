/*
 * Maps integer word keys for the data-record screens to English or Simplified Chinese labels:
 * export buttons, the send dialog, photo buttons, statistic tags, comment and current labels, and
 * the list title. The keys are static ints drawn from the base class's WK_base counter when the
 * class is initialized. The two int lookups walk the same if-else chain and fall back to ".." when
 * no key matches. String-key lookups return null.
 */
package com.mitezo.ienv.ut381a.language;

import com.mitezo.common.language.LangUtil_Base;

public class LangUtil_Record extends LangUtil_Base
{
    private static LangUtil_Base instance = null;
    /**
     * Creates the instance on the first call; later calls return the same object.
     */
    public static LangUtil_Base getInstance ()
    {
        if(instance == null)
        {
            instance = new LangUtil_Record ();
        }
        return((LangUtil_Record)instance);
    }

    /// region [W]
    static public int WK_Tag_Max            = WK_base ++;
    /**
     * Each key takes the current WK_base value and then advances it, so keys are numbered in
     * declaration order; inserting or reordering a declaration shifts every later key.
     */
    static public int WK_Tag_Min            = WK_base ++;
    static public int WK_Tag_Avg            = WK_base ++;
    static public int WK_Tag_Current        = WK_base ++;

    static public int WK_btn_Exp_Pdf        = WK_base ++;
    static public int WK_btn_Exp_Excel      = WK_base ++;
    static public int WK_btn_Exp_ExcelPdf   = WK_base ++;

    static public int WK_sentDialog_title   = WK_base ++;
    static public int WK_sentDialog_submit;
    static public int WK_sentDialog_cancel  = WK_base ++;

    static public int WK_btn_Photo          = WK_base ++;
    static public int WK_btn_PhotoDelete    = WK_base ++;

    static public int WK_lab_comment        = WK_base ++;
    static public int WK_lab_current        = WK_base ++;

    static public int WK_listLab_title      = WK_base ++;

    /// endregion

    @Override
    protected String getWordsByKey_Eng(int key)
    {
        // ".." is returned when no branch matches, so an unknown key shows as two dots rather than
        // null.
        String words = "..";
        if (WK_btn_Exp_Excel == key)
        {
            words = "Excel";
        }
        else if (WK_btn_Exp_Pdf == key)
        {
            words = "Pdf";
        }
        else if (WK_btn_Exp_ExcelPdf == key)
        {
            words = "Pdf and Excel";
        }
        else if (WK_sentDialog_title == key)
        {
            words = "Send Title";
        }
        else if (WK_sentDialog_submit == key)
        {
            words = "Sure";
        }
        else if (WK_sentDialog_cancel == key)
        {
            words = "Cancel";
        }
        else if (WK_listLab_title == key)
        {
            words = "Data Record";
        }
        else if (WK_Tag_Max == key)
        {
            words = "Max";
        }
        else if (WK_Tag_Min == key)
        {
            words = "Min";
        }
        else if (WK_Tag_Avg == key)
        {
            words = "Avg";
        }
        else if (WK_Tag_Current == key)
        {
            words = "Current";
        }
        else if(WK_lab_comment == key)
        {
            words = "Comment";
        }
        else if (WK_lab_current == key)
        {
            words = "Current:";
        }
        else if (WK_btn_Photo == key)
        {
            words = "Photo";
        }
        else if (WK_btn_PhotoDelete == key)
        {
            words = "Delete photo";
        }
        return (words);
    }

    @Override
    protected String getWordsByKey_CN_Simp(int key)
    {
        // Same branch order as the English lookup; a key given a branch in only one chain shows
        // ".." in the other language.
        String words = "..";
        if (WK_btn_Exp_Excel == key)
        {
            words = "导出 Excel";
        }
        else if (WK_btn_Exp_Pdf == key)
        {
            words = "导出 Pdf";
        }
        else if (WK_btn_Exp_ExcelPdf == key)
        {
            words = "导出 Pdf和Excel";
        }
        else if (WK_sentDialog_title == key)
        {
            words = "发送标题";
        }
        else if (WK_sentDialog_submit == key)
        {
            words = "确定";
        }
        else if (WK_sentDialog_cancel == key)
        {
            words = "取消";
        }
        else if (WK_listLab_title == key)
        {
            words = "记录表";
        }
        else if (WK_Tag_Max == key)
        {
            words = "最大";
        }
        else if (WK_Tag_Min == key)
        {
            words = "最小";
        }
        else if (WK_Tag_Avg == key)
        {
            words = "平均";
        }
        else if (WK_Tag_Current == key)
        {
            words = "当前值";
        }
        else if(WK_lab_comment == key)
        {
            words = "备注";
        }
        else if (WK_lab_current == key)
        {
            words = "当前值:";
        }
        else if (WK_btn_Photo == key)
        {
            words = "照片";
        }
        else if (WK_btn_PhotoDelete == key)
        {
            words = "删除照片";
        }
        return (words);
    }

    @Override
    protected String getWordsByKey_CN_Simp(String wordsKey)
    {
        // Only int keys are translated here; both string-key lookups return null.
        return null;
    }

    @Override
    protected String getWordsByKey_Eng(String wordsKey)
    {
        return null;
    }
}
