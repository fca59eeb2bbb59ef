/*
 * Maps integer keys to English and simplified Chinese text for a real-time tab, a record tab, a
 * scan button and a not-connected hint; keys come from the inherited WK_base counter, and
 * getInstance lazily builds one shared object.
 */
package com.mitezo.ienv.common.language;

/**
 * 首页语言辅助类
 */
public class LangUtil_Home extends LangUtil_Base{
    
    /**
     * Each initializer takes the counter's current value and then advances it, so these five keys
     * are consecutive, e.g. 10 to 14 if WK_base is 10 when the class initializes; WK_Title has no
     * text in either lookup and yields "..".
     */
    public static int WK_Title                      = WK_base++;
    public static int WKEY_bottom_real              = WK_base++;
    public static int WKEY_bottom_record            = WK_base++;
    public static int WKEY_dev_scan                 = WK_base++;
    public static int WKEY_dev_tips                 = WK_base++;


    private static LangUtil_Base instance   = null;
    public static LangUtil_Home getInstance(){
        if(instance == null){
            instance = new LangUtil_Home();
        }
        return (LangUtil_Home)instance;
    }

    /**
     * 获得英文语言集
     */
    @Override
    protected String getWordsByKey_Eng(int key) {
        if(WKEY_bottom_real == key) return  "Real time";
        if(WKEY_bottom_record == key) return "Record";
        if(WKEY_dev_scan == key) return "Scan";
        if(WKEY_dev_tips == key) return "Not connect to device:\n Select the device to connect.";
        return "..";
    }

    /**
     * 获得中文语言集
     */
    @Override
    protected String getWordsByKey_CN_Simp(int key) {
        if(WKEY_bottom_real == key) return  "实时";
        if(WKEY_bottom_record == key) return "记录";
        if(WKEY_dev_scan == key) return "扫描";
        if(WKEY_dev_tips == key) return "未连接设备:\n 请选择设备进行连接.";
        return "..";
    }

   
}
