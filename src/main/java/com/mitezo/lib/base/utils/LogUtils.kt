/*
 * Wraps android.util.Log with per-level switches that default to on until init replaces all five.
 * Each message has its tag prefixed with UT_ and its text prefixed with the calling thread's name.
 */
package com.mitezo.lib.base.utils

import android.util.Log

object LogUtils {

    private val TAG_YF = "UT_";

    private var DEBUG = true
    private var VERBOSE = true
    private var WARN = true
    private var INFO = true
    private var ERROR = true

    /**
     * Call this early, because anything logged before init uses the all-enabled defaults.
     */
    fun init(debug: Boolean, verbose: Boolean, warn: Boolean, info: Boolean, error: Boolean) {
        DEBUG = debug
        VERBOSE = verbose
        WARN = warn
        INFO = info
        ERROR = error
    }

    fun d(tag: String, info: String) {
        // A tag of Net on thread main logs as UT_Net with the text "[thread:main] - info".
        if (DEBUG) Log.d(TAG_YF + tag, "[thread:" + Thread.currentThread().name + "] - " + info)
    }

    fun v(tag: String, info: String) {
        if (VERBOSE) Log.v(TAG_YF + tag, "[thread:" + Thread.currentThread().name + "] - " + info)
    }

    fun i(tag: String, info: String) {
        if (INFO) Log.i(TAG_YF + tag, "[thread:" + Thread.currentThread().name + "] - " + info)
    }

    fun w(tag: String, info: String) {
        if (WARN) Log.w(TAG_YF + tag, "[thread:" + Thread.currentThread().name + "] - " + info)
    }

    fun e(tag: String, info: String) {
        if (ERROR) Log.e(TAG_YF + tag, "[thread:" + Thread.currentThread().name + "] - " + info)
    }

    fun e(tag: String, info: String, throwable: Throwable?) {
        if (ERROR) Log.e(TAG_YF + tag, "[thread:" + Thread.currentThread().name + "] - " + info, throwable)
    }

    // 分段打印过长的日志
    fun dLong(tag: String, msg: String) {
        var msg = msg
        // dLong ignores the switches and the prefix and logs at info level in chunks; a
        // 1-character tag gives 2000-character chunks, with the remainder printed last.
        val maxLength = 2001 - tag.length
        while (msg.length > maxLength) {
            Log.i(tag, msg.substring(0, maxLength))
            msg = msg.substring(maxLength)
        }
        Log.i(tag, msg)
    }
}
