/*
 * Holds the system Bluetooth adapter and starts or stops low-energy scans for a
 * PeriodScanCallback, notifying the callback before each start or stop. init must run first; until
 * then the adapter stays null and the scan calls reach no adapter.
 */
package com.mitezo.link.ble.utils.scan

import android.app.Application
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.Context

object ScanUtils {

   private var bluetoothManager: BluetoothManager? = null
   private var bluetoothAdapter: BluetoothAdapter? = null

   fun init(app: Application) {
      bluetoothManager =
         app.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
      bluetoothAdapter = bluetoothManager?.adapter

   }

   /**
    * Only calls enable() when an adapter exists and is currently off.
    */
   private fun enableBluetooth() {
      if (bluetoothAdapter != null && !bluetoothAdapter!!.isEnabled) {
         bluetoothAdapter?.enable()
      }
   }


   fun startLeScan(callback: PeriodScanCallback) {
      enableBluetooth()
      // The callback hears that the scan started before the adapter is asked to scan, even when
      // the adapter is null.
      callback.notifyScanStarted()
      bluetoothAdapter?.startLeScan(callback)
   }

   fun stopLeScan(callback: PeriodScanCallback) {
      callback.notifyScanCancel()
      bluetoothAdapter?.stopLeScan(callback)
   }

}
