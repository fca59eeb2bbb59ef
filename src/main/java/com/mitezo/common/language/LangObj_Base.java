/*
 * Contract for looking up display words by an int or a String key.
 */
package com.mitezo.common.language;

/**功能：多语言基类：
 * 1、对界面使用的文字，统一有库中调用。以供多语切换、中英等语言等转换下使用。
 *
 */
public interface LangObj_Base {

    String getWordsByKey(int key);

    String getWordsByKey(String key);

}
