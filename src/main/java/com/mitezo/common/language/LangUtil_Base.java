/*
 * Base for per-language word tables: subclasses must supply English and Simplified Chinese lookups
 * for both int and String keys. Seven further languages default to empty strings unless
 * overridden. Both getWordStrByType methods first resolve the language number through
 * LangHelp.getLangType_Display, so 0 follows the system language. They then route the key to the
 * matching lookup, and numbers outside the handled set fall back to English.
 */
package com.mitezo.common.language;

import android.content.Context;

/**功能：多语言基类：
 * 1、对界面使用的文字，统一有库中调用。以供多语切换、中英等语言等转换下使用。
 *
 * 被继承：子类实现中文、英文等各语言的文字获取
 */
public abstract class LangUtil_Base {

    protected abstract String getWordsByKey_Eng(String key);

    protected abstract String getWordsByKey_CN_Simp(String key);

    //其他语言，暂时返回空串
    protected String getWordsByKey_FR(String key) {
        // Default for the optional languages is an empty string, which getWordStrByType returns as
        // it is, with no English fallback.
        return "";
    }

    protected String getWordsByKey_DE(String key) {
        return "";
    }

    protected String getWordsByKey_IT(String key) {
        return "";
    }

    protected String getWordsByKey_ES(String key) {
        return "";
    }

    protected String getWordsByKey_SV(String key) {
        return "";
    }

    protected String getWordsByKey_PL(String key) {
        return "";
    }

    protected String getWordsByKey_CS(String key) {
        return "";
    }


    //////////////////////////////////////////////////////////////////////////////


    protected abstract String getWordsByKey_Eng(int key);

    protected abstract String getWordsByKey_CN_Simp(int key);

    //其他语言，暂时返回空串
    protected String getWordsByKey_FR(int key) {
        // Int-key counterpart of the empty defaults above; to add a language, override both forms.
        return "";
    }

    protected String getWordsByKey_DE(int key) {
        return "";
    }

    protected String getWordsByKey_IT(int key) {
        return "";
    }

    protected String getWordsByKey_ES(int key) {
        return "";
    }

    protected String getWordsByKey_SV(int key) {
        return "";
    }

    protected String getWordsByKey_PL(int key) {
        return "";
    }

    protected String getWordsByKey_CS(int key) {
        return "";
    }

    //////////////////////////////////////////////////////////////////////////////



    public  static int WK_base = 0;

    public String getWordStrByType(Context context,int langType, int key_int){
        // Stays empty if resolving the language or the subclass lookup throws. Mapping: 1 English,
        // 10 Simplified Chinese, 2 French, 3 German, 4 Italian, 5 Spanish, 6 Swedish, 7 Polish, 8
        // Czech, and anything else English.
        String words = "";
        try {
            // Example: langType 0 with system language "zh" becomes 10 and reads
            // getWordsByKey_CN_Simp, while langType 9 matches no branch and reads English.
            langType = LangHelp.getLangType_Display(context,langType);

            if(1 == langType){//英文
                words = getWordsByKey_Eng(key_int);
            }
            else if (10 == langType) {//中文
                words = getWordsByKey_CN_Simp(key_int);
            }

            //其他语言
            else if (2 == langType){//法文
                words = getWordsByKey_FR(key_int);
            }
            else if (3 == langType){//德文
                words = getWordsByKey_DE(key_int);
            }
            else if (4 == langType){//意大利语
                words = getWordsByKey_IT(key_int);
            }
            else if (5 == langType){//西班牙语
                words = getWordsByKey_ES(key_int);
            }
            else if (6 == langType){//瑞典语
                words = getWordsByKey_SV(key_int);
            }
            else if (7 == langType){//波兰语
                words = getWordsByKey_PL(key_int);
            }
            else if (8 == langType){//捷克语
                words = getWordsByKey_CS(key_int);
            }

            else{
                words = getWordsByKey_Eng(key_int);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return words;
    }



    public String getWordStrByType(Context context,int langType, String key){
        // Same routing as the int-key overload, so a new language number must be added to both
        // methods to take effect for either kind of key.
        String words = "";
        try {
            langType = LangHelp.getLangType_Display(context,langType);

            if(1 == langType){//英文
                words = getWordsByKey_Eng(key);
            }
            else if (10 == langType) {//中文
                words = getWordsByKey_CN_Simp(key);
            }
            //其他语言
            else if (2 == langType){//法文
                words = getWordsByKey_FR(key);
            }
            else if (3 == langType){//德文
                words = getWordsByKey_DE(key);
            }
            else if (4 == langType){//意大利语
                words = getWordsByKey_IT(key);
            }
            else if (5 == langType){//西班牙语
                words = getWordsByKey_ES(key);
            }
            else if (6 == langType){//瑞典语
                words = getWordsByKey_SV(key);
            }
            else if (7 == langType){//波兰语
                words = getWordsByKey_PL(key);
            }
            else if (8 == langType){//捷克语
                words = getWordsByKey_CS(key);
            }

            else{
                words = getWordsByKey_Eng(key);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return words;
    }
}
