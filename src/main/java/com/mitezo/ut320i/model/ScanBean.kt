package com.mitezo.ut320i.model

import android.bluetooth.BluetoothDevice

/**
 * Pairs a scanned Bluetooth device with its name, sn and parsed broadcast packet.
 */
data class ScanBean(val device: BluetoothDevice, val name: String, val sn: String, val packBean: BroadcastPackBean)
