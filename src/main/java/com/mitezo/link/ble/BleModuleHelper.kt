/*
 * Keeps the Application given to init and passes it to scan setup, and one switch sets both debug
 * and data logging; getApp throws until init has run.
 */
package com.mitezo.link.ble

import android.app.Application

import com.mitezo.link.ble.link.LinkGlobalSetting
import com.mitezo.link.ble.utils.scan.ScanUtils

object BleModuleHelper {

    private var app: Application? = null

    fun init(app: Application) {
        this.app = app
        ScanUtils.init(app)
    }

    fun isDebug(isDebug: Boolean) {
        LinkGlobalSetting.DEBUG = isDebug
        LinkGlobalSetting.LOG_DATA = isDebug
    }

    fun getApp(): Application {
        return app ?: throw NullPointerException("请先初始化BleModuleHelper")
    }

}
