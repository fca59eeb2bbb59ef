/*
 * Maps string keys from LangKey to text held in fields of LangValue_En or LangValue_Cn, depending
 * on the language method called. Keys are compared with ==, which tests object identity. A key
 * therefore only matches if the caller passes the very same String instance as the LangKey
 * constant; an equal string built at runtime falls through to null. The integer-key lookups always
 * return null.
 */
package com.mitezo.ienv.mini.language;

import com.mitezo.common.language.LangUtil_Base;

public class LangUtil_Com extends LangUtil_Base {
    private static LangUtil_Base instance;

    /**
     * Created on the first call and reused afterwards.
     */
    public static LangUtil_Com getInstance() {
        if (instance == null) {
            instance = new LangUtil_Com();
        }
        return (LangUtil_Com) instance;
    }

    @Override
    protected String getWordsByKey_Eng(String key) {
        // A new LangValue_En is built on every lookup, and only one of its fields is read.
        LangValue_En langValue_en = new LangValue_En();
        // The checks run from top to bottom and stop at the first identity match. If two LangKey
        // constants share one String instance, the earlier check wins.
        if (LangKey.SetMain_title == key) return langValue_en.SetMain_title;
        if (LangKey.SetMain_comment == key) return langValue_en.SetMain_comment;
        if (LangKey.SetMain_unit == key) return langValue_en.SetMain_unit;
        if (LangKey.SetMain_alarm == key) return langValue_en.SetMain_alarm;
        if (LangKey.SetMain_interval == key) return langValue_en.SetMain_interval;
        if (LangKey.SetMain_dur == key) return langValue_en.SetMain_dur;
        if (LangKey.SetMain_history == key) return langValue_en.SetMain_history;
        if (LangKey.SetMain_disconnect == key) return langValue_en.SetMain_disconnect;

        // These are the alarm limit labels and the input hint for the alarm dialog.
        if (LangKey.SetAlarm_max == key) return langValue_en.SetAlarm_max;
        if (LangKey.SetAlarm_min == key) return langValue_en.SetAlarm_min;
        if (LangKey.SetAlarm_inputHint == key) return langValue_en.SetAlarm_inputHint;

        if (LangKey.Browser_deviceName == key) return langValue_en.Browser_deviceName;
        if (LangKey.Browser_alarm == key) return langValue_en.Browser_alarm;
        if (LangKey.Browser_beginTime == key) return langValue_en.Browser_beginTime;
        if (LangKey.Browser_endTime == key) return langValue_en.Browser_endTime;
        if (LangKey.Browser_frequency == key) return langValue_en.Browser_frequency;
        if (LangKey.Browser_count == key) return langValue_en.Browser_count;

        // These are the report labels, kept separate from the Browser ones even where the wording
        // may be the same.
        if (LangKey.Rep_user == key) return langValue_en.Rep_user;
        if (LangKey.Rep_deviceInfo == key) return langValue_en.Rep_deviceInfo;
        if (LangKey.Rep_deviceName == key) return langValue_en.Rep_deviceName;
        if (LangKey.Rep_unit == key) return langValue_en.Rep_unit;
        if (LangKey.Rep_alarm == key) return langValue_en.Rep_alarm;
        if (LangKey.Rep_measureData == key) return langValue_en.Rep_measureData;
        if (LangKey.Rep_startTime == key) return langValue_en.Rep_startTime;
        if (LangKey.Rep_endTime == key) return langValue_en.Rep_endTime;
        if (LangKey.Rep_frequency == key) return langValue_en.Rep_frequency;
        if (LangKey.Rep_count == key) return langValue_en.Rep_count;

        // These are general words shared across screens.
        if (LangKey.Com_success == key) return langValue_en.Com_success;
        if (LangKey.Com_yes == key) return langValue_en.Com_yes;
        if (LangKey.Com_no == key) return langValue_en.Com_no;


        if (LangKey.Remark_title == key) return langValue_en.Remark_title;
        if (LangKey.Remark_info == key) return langValue_en.Remark_info;
        if (LangKey.Remark_addPhoto == key) return langValue_en.Remark_addPhoto;
        if (LangKey.Remark_inputLimitTips == key) return langValue_en.Remark_inputLimitTips;


        // A key found in no check gives null here, not the ".." that the integer tables in this
        // package return. Callers must handle null.
        return null;
    }

    @Override
    protected String getWordsByKey_CN_Simp(String key) {
        // This method mirrors the English one check by check. A key added to only one of the two
        // methods returns null in the other language.
        LangValue_Cn langValue_cn = new LangValue_Cn();
        if (LangKey.SetMain_title == key) return langValue_cn.SetMain_title;
        if (LangKey.SetMain_comment == key) return langValue_cn.SetMain_comment;
        if (LangKey.SetMain_unit == key) return langValue_cn.SetMain_unit;
        if (LangKey.SetMain_alarm == key) return langValue_cn.SetMain_alarm;
        if (LangKey.SetMain_interval == key) return langValue_cn.SetMain_interval;
        if (LangKey.SetMain_dur == key) return langValue_cn.SetMain_dur;
        if (LangKey.SetMain_history == key) return langValue_cn.SetMain_history;
        if (LangKey.SetMain_disconnect == key) return langValue_cn.SetMain_disconnect;

        if (LangKey.SetAlarm_max == key) return langValue_cn.SetAlarm_max;
        if (LangKey.SetAlarm_min == key) return langValue_cn.SetAlarm_min;
        if (LangKey.SetAlarm_inputHint == key) return langValue_cn.SetAlarm_inputHint;

        if (LangKey.Browser_deviceName == key) return langValue_cn.Browser_deviceName;
        if (LangKey.Browser_alarm == key) return langValue_cn.Browser_alarm;
        if (LangKey.Browser_beginTime == key) return langValue_cn.Browser_beginTime;
        if (LangKey.Browser_endTime == key) return langValue_cn.Browser_endTime;
        if (LangKey.Browser_frequency == key) return langValue_cn.Browser_frequency;
        if (LangKey.Browser_count == key) return langValue_cn.Browser_count;

        if (LangKey.Rep_user == key) return langValue_cn.Rep_user;
        if (LangKey.Rep_deviceInfo == key) return langValue_cn.Rep_deviceInfo;
        if (LangKey.Rep_deviceName == key) return langValue_cn.Rep_deviceName;
        if (LangKey.Rep_unit == key) return langValue_cn.Rep_unit;
        if (LangKey.Rep_alarm == key) return langValue_cn.Rep_alarm;
        if (LangKey.Rep_measureData == key) return langValue_cn.Rep_measureData;
        if (LangKey.Rep_startTime == key) return langValue_cn.Rep_startTime;
        if (LangKey.Rep_endTime == key) return langValue_cn.Rep_endTime;
        if (LangKey.Rep_frequency == key) return langValue_cn.Rep_frequency;
        if (LangKey.Rep_count == key) return langValue_cn.Rep_count;

        if (LangKey.Com_success == key) return langValue_cn.Com_success;
        if (LangKey.Com_yes == key) return langValue_cn.Com_yes;
        if (LangKey.Com_no == key) return langValue_cn.Com_no;


        if (LangKey.Remark_title == key) return langValue_cn.Remark_title;
        if (LangKey.Remark_info == key) return langValue_cn.Remark_info;
        if (LangKey.Remark_addPhoto == key) return langValue_cn.Remark_addPhoto;
        if (LangKey.Remark_inputLimitTips == key) return langValue_cn.Remark_inputLimitTips;
        // Unknown keys give null, just as in the English method.
        return null;
    }

    /**
     * Int keys are not supported by this table; both overloads always return null.
     */
    @Override
    protected String getWordsByKey_Eng(int key) {
        return null;
    }

    @Override
    protected String getWordsByKey_CN_Simp(int key) {
        return null;
    }
}
