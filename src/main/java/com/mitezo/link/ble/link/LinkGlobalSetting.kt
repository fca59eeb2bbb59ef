package com.mitezo.link.ble.link

/**
 * Switches of the link library: DEBUG logs the packs and the GATT steps, LOG_DATA the raw bytes sent
 * and received.
 */
object LinkGlobalSetting {
    var DEBUG = false
    var LOG_DATA = false
}
