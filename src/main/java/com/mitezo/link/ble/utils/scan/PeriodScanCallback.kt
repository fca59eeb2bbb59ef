package com.mitezo.link.ble.utils.scan

import android.bluetooth.BluetoothAdapter
import android.os.Handler
import android.os.Looper

/**
 * A LE scan callback that scans for a period: ScanUtils.startLeScan starts the period, after which
 * the scan stops and onScanTimeout runs; ScanUtils.stopLeScan ends it early with onScanCancel.
 */
abstract class PeriodScanCallback(private val period: Long = 10000) : BluetoothAdapter.LeScanCallback {

    private val handler = Handler(Looper.getMainLooper())

    private val timeout = Runnable {
        BluetoothAdapter.getDefaultAdapter()?.stopLeScan(this)
        onScanTimeout()
    }

    abstract fun onScanCancel()

    abstract fun onScanTimeout()

    fun notifyScanStarted() {
        handler.removeCallbacks(timeout)
        handler.postDelayed(timeout, period)
    }

    fun notifyScanCancel() {
        handler.removeCallbacks(timeout)
        onScanCancel()
    }
}
