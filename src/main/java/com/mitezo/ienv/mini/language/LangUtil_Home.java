/*
 * Returns home screen text in English or Simplified Chinese for integer keys: bottom bar tabs, the
 * device scan button and its hint, the GPS prompt and a confirm word. Each key field takes the
 * next value of the shared WK_base counter when the class initializes. Unknown keys give "..", and
 * the String-key lookups always return null.
 */
package com.mitezo.ienv.mini.language;

import com.mitezo.common.language.LangUtil_Base;

public class LangUtil_Home extends LangUtil_Base {
    private static LangUtil_Base instance = null;

    /**
     * Created on the first call and reused afterwards.
     */
    public static LangUtil_Home getInstance() {
        if (instance == null) {
            instance = new LangUtil_Home();
        }
        return (LangUtil_Home) instance;
    }

    public static int WK_Title = WK_base++;

    public static int WKEY_bottom_real = WK_base++;
    public static int WKEY_bottom_record = WK_base++;

    public static int WKEY_dev_scan = WK_base++;
    public static int WKEY_dev_tips = WK_base++;

    public static int WK_GpsSettingTips= WK_base++;

    public static int WK_Sure= WK_base++;

    @Override
    protected String getWordsByKey_Eng(int key) {
        if (WKEY_bottom_real == key) return "Real time";
        if (WKEY_bottom_record == key) return "Record";

        if (WKEY_dev_scan == key) return "Scan";
        // The "\n" puts the instruction on its own line wherever the text is shown.
        if (WKEY_dev_tips == key) return "Not connected to device:\n Select the device to connect.";

        if (WK_GpsSettingTips == key) return "Scanning Bluetooth devices requires GPS location service, please enable";

        if (WK_Sure == key) return "Sure";
        return "..";
    }

    @Override
    protected String getWordsByKey_CN_Simp(int key) {

        if (WKEY_bottom_real == key) return "实时";
        if (WKEY_bottom_record == key) return "记录";

        if (WKEY_dev_scan == key) return "扫描";
        if (WKEY_dev_tips == key) return "未连接设备:\n 请选择设备进行连接.";
        if (WK_GpsSettingTips == key) return "扫描蓝牙设备需要gps位置服务,请开启";

        if (WK_Sure == key) return "确定";
        // ".." is returned for any key not listed above, as in the English method.
        return "..";
    }

    @Override
    protected String getWordsByKey_Eng(String key) {
        return null;
    }

    @Override
    protected String getWordsByKey_CN_Simp(String key) {
        return null;
    }
}
