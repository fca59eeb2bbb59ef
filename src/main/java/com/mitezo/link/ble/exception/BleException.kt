package com.mitezo.link.ble.exception

/**
 * A failure of a BLE job; code tells the jobs' failures apart.
 */
open class BleException(val code: Int, msg: String) : Exception(msg)
