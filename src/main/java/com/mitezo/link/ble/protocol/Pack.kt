/*
 * Shared base for framed packets. It holds the command byte and payload that subclasses encode
 * into buffer and decode from it, plus logging that only happens when LinkGlobalSetting.DEBUG is
 * set.
 */
package com.mitezo.link.ble.protocol

import android.util.Log
import com.mitezo.link.ble.core.IPack
import com.mitezo.link.ble.link.LinkGlobalSetting

/**
 * 请求和响应包
 */
abstract class Pack : IPack {
    var cmd: Int = 0
    var payload: ByteArray = ByteArray(0)

    fun debug(message: String) {
        if (LinkGlobalSetting.DEBUG) {
            Log.d(javaClass.simpleName, message)
        }
    }

    fun error(message: String) {
        if (LinkGlobalSetting.DEBUG) {
            Log.e(javaClass.simpleName, message)
        }
    }
}
