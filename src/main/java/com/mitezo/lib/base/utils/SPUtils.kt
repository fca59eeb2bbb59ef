package com.mitezo.lib.base.utils

import android.app.Application
import android.content.Context
import android.content.SharedPreferences

/**
 * The module's settings, in the shared preferences file named at init.
 */
object SPUtils {

    private lateinit var sp: SharedPreferences

    fun init(app: Application, name: String) {
        sp = app.getSharedPreferences(name, Context.MODE_PRIVATE)
    }

    /**
     * Stores a Boolean, Int, Long, Float or String; any other value as its toString().
     */
    fun put(key: String, value: Any) {
        val editor = sp.edit()
        when (value) {
            is Boolean -> editor.putBoolean(key, value)
            is Int -> editor.putInt(key, value)
            is Long -> editor.putLong(key, value)
            is Float -> editor.putFloat(key, value)
            else -> editor.putString(key, value.toString())
        }
        editor.apply()
    }

    fun getString(key: String): String = sp.getString(key, "") ?: ""

    fun getBoolean(key: String, default: Boolean): Boolean = sp.getBoolean(key, default)
}
