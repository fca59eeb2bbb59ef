/*
 * Keeps one app-wide handle on a single UT336vDevice, forwards commands and setting reads to it,
 * and returns fallback values when nothing is connected. Connecting goes through connect, whose
 * status callback publishes the device into connectDevice and passes each status on to registered
 * listeners. A main-thread loop started by init and stopped by release pings the listeners every
 * second. Setting changes run on the io executor, pause 300 ms, then request settings or time
 * again so the cached values refresh.
 */
package com.mitezo.ut336v.device

import android.bluetooth.BluetoothDevice
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import com.mitezo.lib.base.device.DeviceListener
import com.mitezo.lib.base.device.DeviceStatus
import com.mitezo.lib.base.model.TimeBean
import com.mitezo.lib.base.utils.AppExecutors

object DeviceManager {

    private const val TAG = "DeviceManager"

    /**
     * Set only by a CONNECTED status from the current connecting device and cleared by its
     * DISCONNECTED status; every forwarding call does nothing while it is null.
     */
    var connectDevice: UT336vDevice? = null

    /**
     * Most recent device passed to connect; status callbacks from any other instance are ignored
     * by an identity check.
     */
    private var connectingDevice: UT336vDevice? = null

    private val listeners = arrayListOf<OnDeviceListener>()

    private val handler = Handler(Looper.getMainLooper())

    // Notifies all listeners once per second
    private val loopTask = object : Runnable {
        override fun run() {
            listeners.forEach(OnDeviceListener::onDataChange)
            handler.postDelayed(this, 1000)
        }
    }

    /**
     * Each call starts another self-reposting chain, so call it once until release.
     */
    fun init() {
        handler.post(loopTask)
    }

    fun release() {
        // Clears every pending post on this handler, which stops the loop.
        handler.removeCallbacksAndMessages(null)
    }

    fun connect(device: BluetoothDevice, name: String = "", sn: String = "") {
        // Only an already connected device blocks a new connect; one that is still connecting is
        // replaced.
        if (connectDevice?.connectStatus == DeviceStatus.Status.CONNECTED) return

        val ut336 = UT336vDevice(device, object : DeviceListener<UT336vDevice> {
            override fun onStatusChange(status: DeviceStatus<UT336vDevice>) {
                // A device replaced by a later connect is dropped silently.
                if (status.device !== connectingDevice) return
                when (status.status) {
                    DeviceStatus.Status.CONNECTED -> {
                        status.device?.let { connectDevice = it }
                    }

                    DeviceStatus.Status.DISCONNECTED -> {
                        connectDevice = null
                    }
                    else -> {}
                }

                listeners.forEach {
                    it.onStatusChange(status)
                }
            }

            override fun onDataChange(device: UT336vDevice) {

            }

        })
        ut336.name = name
        ut336.sn = sn
        val previous = connectingDevice
        // connectingDevice is switched before the old device is disconnected, so the old device's
        // DISCONNECTED status fails the identity check and cannot clear connectDevice.
        connectingDevice = ut336
        previous?.disconnect()
        ut336.connect()
    }

    fun disconnect(): Boolean {
        connectDevice?.disconnect()
        // Returns true even when no device is connected.
        return true
    }

    fun requestSetting() {
        connectDevice?.requestSetting()
    }

    fun settingVacuo(vacuo: Float, maxVacuo: Float) {
        connectDevice?.settingVacuo(vacuo, maxVacuo)
    }

    fun requestDataCount() {
        connectDevice?.requestDataCount()
    }

    fun requestTime() {
        connectDevice?.requestTime()
    }

    fun requestVersion() {
        connectDevice?.requestFwVersion()
    }

    fun requestUpdating(): Boolean {
        return connectDevice?.requestUpdating() ?: false
    }

    fun getRecordIntervalSecond(): Int {
        // With no device the interval reads as 1 second, so getHour, getMinute and getSecond give
        // 0, 0 and 1.
        return connectDevice?.intervalSecond ?: 1
    }

    fun startRecord() {
        connectDevice?.startRecord()
    }

    fun stopRecord() {
        connectDevice?.stopRecord()
    }

    fun resetRecord() {
        connectDevice?.resetRecord()
    }

    fun getTempUnit(): Int {
        return connectDevice?.tempUnit ?: 0
    }

    fun getVacuoUnit(): Int {
        // The fallback vacuo unit is 1, while the other unit and switch getters fall back to 0.
        return connectDevice?.vacuoUnit ?: 1
    }

    fun getAutoShutdown(): Int {
        return connectDevice?.autoShutdown ?: 0
    }

    fun getLed(): Int {
        return connectDevice?.led ?: 0
    }

    fun getBeep(): Int {
        return connectDevice?.beep ?: 0
    }

    fun setTempUnit(unit: Int) {
        // Runs off the calling thread; the 300 ms pause separates the write from reading the
        // settings back through requestSetting.
        AppExecutors.io.execute {
            connectDevice?.setTempUnitSetting(unit)
            SystemClock.sleep(300)
            requestSetting()
        }
    }

    fun setVacuoUnit(unit: Int) {
        AppExecutors.io.execute {
            connectDevice?.setVacuoUnitSetting(unit)
            SystemClock.sleep(300)
            requestSetting()
        }
    }

    fun setAutoShutdown(apo: Int) {
        AppExecutors.io.execute {
            connectDevice?.setAutoShutdownSetting(apo)
            SystemClock.sleep(300)
            requestSetting()
        }
    }

    fun setLed(led: Int) {
        AppExecutors.io.execute {
            connectDevice?.setLedSetting(led)
            SystemClock.sleep(300)
            requestSetting()
        }
    }

    fun setBeep(beep: Int) {
        AppExecutors.io.execute {
            connectDevice?.setBeepSetting(beep)
            SystemClock.sleep(300)
            requestSetting()
        }
    }

    fun setInterval(second: Int) {
        AppExecutors.io.execute {
            connectDevice?.setIntervalSetting(second)
            SystemClock.sleep(300)
            requestSetting()
        }
    }

    fun getTime(): TimeBean {
        // Returns an all-zero TimeBean when no device is connected.
        return connectDevice?.timeBean ?: TimeBean(0, 0, 0, 0, 0, 0)
    }

    fun setTime(year: Int, month: Int, day: Int, hour: Int, minute: Int, second: Int) {
        AppExecutors.io.execute {
            connectDevice?.setTime(year, month, day, hour, minute, second)
            SystemClock.sleep(300)
            requestTime()
        }
    }

    fun getHour(): Int {
        // For 3725 seconds: 3725 / 3600 = 1 hour.
        return getRecordIntervalSecond() / 3600
    }

    fun getMinute(): Int {
        // 3725 % 3600 = 125, and 125 / 60 = 2 minutes; getSecond then gives 125 % 60 = 5.
        return getRecordIntervalSecond() % 3600 / 60
    }

    fun getSecond(): Int {
        return getRecordIntervalSecond() % 3600 % 60
    }

    fun register(listener: OnDeviceListener) {
        // Duplicate registrations are ignored, so each listener is notified once per event.
        if (!listeners.contains(listener)) listeners.add(listener)
    }

    fun unregister(listener: OnDeviceListener) {
        listeners.remove(listener)
    }

    interface OnDeviceListener {

        fun onStatusChange(status: DeviceStatus<UT336vDevice>)

        fun onDataChange()

    }

}
