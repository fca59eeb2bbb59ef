/*
 * Stores and reads the chosen language code under one SPUtils key; ModuleAwareContext reads it.
 */
package com.mitezo.lib.base.utils

object LanguageConfig {

    /**
     * 设置语言地区
     */
    fun setLanguageCode(value: String) {
        SPUtils.put("key_language_code", value)
    }

    fun getLanguageCode(): String {
        return SPUtils.getString("key_language_code")
    }
}
