package com.mitezo.ut337b.language;

import com.mitezo.ut337b.bean.LangType_Device;

/**
 * Maps the app's language id (LangSet: 中文 10, English 1 ... Čeština 8, 0 auto) to the meter's
 * language code (LangType_Device: CN 0, EN 1 ... CZ 8).
 */
public class LangTypeHelper_Device {

    public static int changeLangeType_Device(int appLangType) {
        if (appLangType == 10) {
            return LangType_Device.T_CN;
        }
        if (appLangType >= LangType_Device.T_EN && appLangType <= LangType_Device.T_CZ) {
            return appLangType;
        }
        // auto (0) or an unknown id: English, as LangHelp falls back to
        return LangType_Device.T_EN;
    }
}
