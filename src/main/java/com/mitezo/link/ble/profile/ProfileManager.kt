package com.mitezo.link.ble.profile

import android.util.Log
import com.mitezo.link.ble.link.LinkGlobalSetting

/**
 * Base of the devices' profiles; the link logs its GATT steps through log.
 */
abstract class ProfileManager : IProfileManager {

    override fun log(priority: Int, message: String) {
        if (LinkGlobalSetting.DEBUG) {
            Log.println(priority, javaClass.simpleName, message)
        }
    }
}
