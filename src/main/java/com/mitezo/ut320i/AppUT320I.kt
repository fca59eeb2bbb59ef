/*
 * Module entry object whose init sets up the module's shared GlobalViewModel and its "ut320i"
 * preferences, and starts the BLE helper in debug mode.
 */
package com.mitezo.ut320i

import android.app.Application
import androidx.lifecycle.ViewModelProvider
import com.mitezo.lib.base.BaseAppModule
import com.mitezo.lib.base.utils.SPUtils
import com.mitezo.link.ble.BleModuleHelper
import com.mitezo.ut320i.vm.GlobalViewModel

/**
 *
 * 模块入口 主要用于初始化
 */

object AppUT320I : BaseAppModule() {

   lateinit var globalViewModel: GlobalViewModel

   override fun getClassName(): String {
      return "com.mitezo.ut320i"
   }

   override fun init(app: Application) {
      super.init(app)
      //初始化内部数据
      globalViewModel = ViewModelProvider(this).get(GlobalViewModel::class.java)
      SPUtils.init(app, "ut320i")
      BleModuleHelper.init(app)
      BleModuleHelper.isDebug(true)
   }

}
