/*
 * Callbacks through which a session reports its connection lifecycle, from connecting to ready,
 * and its failures.
 */
package com.mitezo.link.ble.session

import android.bluetooth.BluetoothDevice

/**
 * 会话状态监听
 */
interface ISessionListener {
    fun onConnected()

    fun onDisconnected()

    fun onDeviceNoFound()

    fun onDeviceNoSupport()

    fun onError(device: BluetoothDevice, message: String, errorCode: Int)

    fun onReady()

    fun onConnecting()
}
