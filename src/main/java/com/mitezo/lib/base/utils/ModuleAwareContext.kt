/*
 * Wraps a Context so resource lookups follow the language code saved in LanguageConfig rather than
 * the system setting. Each getResources call rereads the code. The cached Resources are rebuilt on
 * the first call and again whenever the code differs from the one last used.
 */
package com.mitezo.lib.base.utils

import android.content.Context
import android.content.ContextWrapper
import android.content.res.Configuration
import android.content.res.Resources
import android.text.TextUtils
import java.util.Locale

/**
 * 代理context的处理的功能， 模块切换语言
 *
 */
class ModuleAwareContext(base: Context) : ContextWrapper(base) {

    private var moduleResources: Resources? = null
    val tag = "ModuleAwareContext"
    private var currentLanguage: String = ""
    override fun getResources(): Resources {
        val languageCode = LanguageConfig.getLanguageCode()
        if (moduleResources == null || currentLanguage != languageCode) {
            LogUtils.d(tag, "getResources: $languageCode")
            currentLanguage = languageCode
            // An empty code falls back to the default locale; the base configuration is copied, so
            // its other settings are kept.
            val locale = if (TextUtils.isEmpty(languageCode)) Locale.getDefault()
            else Locale.forLanguageTag(languageCode)
            val configuration = Configuration(baseContext.resources.configuration).apply {
                setLocale(locale)
            }
            moduleResources = createConfigurationContext(configuration).resources
        }
        return moduleResources!!
    }
}
