/*
 * Sets up the app module: init first obtains a GlobalViewModel from this object's own ViewModel
 * store, then opens SPUtils under "ut336v" and starts the BLE helper with debug turned on.
 */
package com.mitezo.ut336v

import android.app.Application

import androidx.lifecycle.ViewModelProvider

import com.mitezo.lib.base.BaseAppModule
import com.mitezo.lib.base.utils.SPUtils
import com.mitezo.link.ble.BleModuleHelper
import com.mitezo.ut336v.vm.GlobalViewModel

object AppUT330V : BaseAppModule() {

    /**
     * Set only in init, so reading it before init runs throws
     * UninitializedPropertyAccessException.
     */
    lateinit var globalViewModel: GlobalViewModel

    override fun init(app: Application) {
        super.init(app)

        globalViewModel =
            ViewModelProvider(this@AppUT330V).get(GlobalViewModel::class.java)

        SPUtils.init(app, "ut336v")

        BleModuleHelper.init(app)
        BleModuleHelper.isDebug(true)
    }

    override fun getClassName(): String {
        return "com.mitezo.ut336v"
    }
}
