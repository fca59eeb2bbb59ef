/*
 * Returns labels for the folder screen in English or Simplified Chinese for integer keys: the
 * title, the bottom bar actions, the buttons, the dialog answers and the delete prompt. Each key
 * takes the next value of the shared WK_base counter when the class initializes. Unknown keys give
 * "..", and the String-key lookups always return null.
 */
package com.mitezo.ienv.mini.language;

import com.mitezo.common.language.LangUtil_Base;

public class LangUtil_Folder extends LangUtil_Base {
    private static LangUtil_Base instance = null;

    public static LangUtil_Folder getInstance() {
        if (instance == null) {
            instance = new LangUtil_Folder();
        }
        return (LangUtil_Folder) instance;
    }

    /**
     * The key values follow declaration order. The lookup methods test them in a different order,
     * which is harmless because each key is distinct.
     */
    public static int WK_Title = WK_base++;
    public static int WKEY_bottom_delete = WK_base++;
    public static int WKEY_bottom_export = WK_base++;
    public static int WKEY_bottom_choose_all = WK_base++;

    public static int WKEY_btn_select = WK_base++;
    public static int WKEY_btn_cancel = WK_base++;
    public static int WKEY_btn_mark = WK_base++;
    public static int WKEY_btn_unMark = WK_base++;

    /**
     * The dialog keys are declared before WKEY_deleteTips, so they get the lower numbers.
     */
    public static int WKEY_dialog_yes = WK_base++;
    public static int WKEY_dialog_no = WK_base++;

    public static int WKEY_deleteTips= WK_base++;


    @Override
    protected String getWordsByKey_Eng(int key) {
        if (WK_Title == key) return "Folder";
        if (WKEY_bottom_delete == key) return  "Delete";
        if (WKEY_bottom_export == key) return "Export";
        if (WKEY_bottom_choose_all == key) return "Choose All";

        if ( WKEY_btn_select == key) return "Select";
        if ( WKEY_btn_cancel == key) return "Cancel";
        if ( WKEY_btn_mark == key)   return "Mark";
        if ( WKEY_btn_unMark == key) return "unMark";

        if (WKEY_deleteTips == key) return "Sure to delete the files？";

        if ( WKEY_dialog_yes == key)   return "Yes";
        if ( WKEY_dialog_no == key)   return "No";



        // ".." is returned for any key not listed above.
        return "..";
    }

    @Override
    protected String getWordsByKey_CN_Simp(int key) {
        if (WK_Title == key) return "记录";
        if (WKEY_bottom_delete == key) return "删除";
        if (WKEY_bottom_export == key) return "导出";
        if (WKEY_bottom_choose_all == key) return "全选";

        if ( WKEY_btn_select == key) return "选择";
        if ( WKEY_btn_cancel == key) return "取消";
        if ( WKEY_btn_mark == key)   return "标记";
        if ( WKEY_btn_unMark == key) return "不标记";

        if (WKEY_deleteTips == key) return "确定要删除文件？";

        if ( WKEY_dialog_yes == key)   return "确定";
        if ( WKEY_dialog_no == key)   return "否";


        // The Chinese fallback matches the English one, so a missing key shows the same
        // placeholder in both languages.
        return "..";
    }

    /**
     * This table has no String keys, so both String overloads return null.
     */
    @Override
    protected String getWordsByKey_Eng(String key) {
        return null;
    }

    @Override
    protected String getWordsByKey_CN_Simp(String key) {
        return null;
    }
}
