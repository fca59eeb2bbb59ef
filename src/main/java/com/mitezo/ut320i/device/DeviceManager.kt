/*
 * Keeps a process-wide registry of up to six connected UT320i devices and fans commands out to
 * them. connect() puts the address in a pending set and builds a UT320iDevice. That device's
 * status callback adds it to deviceList on CONNECTED, drops it on DISCONNECTED and clears the
 * pending entry on any status other than CONNECTING. Every status is then forwarded to registered
 * listeners. Setting writes run on the io executor, wait 300 ms, then read settings or time back.
 * Getters read the first list entry and fall back to defaults when the list is empty. init()
 * starts a one-second main-thread tick that calls onDataChange on each listener until release().
 */
package com.mitezo.ut320i.device

import android.bluetooth.BluetoothDevice
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import com.mitezo.lib.base.device.DeviceListener
import com.mitezo.lib.base.device.DeviceStatus
import com.mitezo.lib.base.model.TimeBean
import com.mitezo.lib.base.utils.AppExecutors
import com.mitezo.lib.base.utils.LogUtils

/**
 * 设备连接管理
 */
object DeviceManager {

    private val TAG = "DeviceManager"
    /**
     * Cap checked by connect(); deviceList is also presized to it.
     */
    private const val MAX_COUNT = 6
    //当前连接设备
    internal val deviceList: ArrayList<UT320iDevice> = ArrayList(MAX_COUNT)
    //正在连接的设备地址
    private val connecting = HashSet<String>()

    /**
     * Iterated by the tick and by every forwarded status; register() keeps entries unique.
     */
    private var listeners = ArrayList<OnDeviceListener>()

    private val handler = Handler(Looper.getMainLooper())
    /**
     * Reposts itself after each run, so once init() is called listeners get onDataChange about
     * every 1000 ms until release() removes it.
     */
    private val loopTask = object : Runnable {
        override fun run() {
            for (listener in listeners) {
                listener.onDataChange()
            }
            handler.postDelayed(this, 1000)
        }
    }

    fun init() {
        // Calling init() twice posts a second self-reposting copy, doubling the tick rate.
        handler.post(loopTask)
    }

    fun release() {
        // A null token removes every pending callback and message on this handler, which stops
        // loopTask.
        handler.removeCallbacksAndMessages(null)
    }

    fun connect(device: BluetoothDevice, name: String = "", sn: String = "") {
        // Only connected devices count toward the cap; addresses still in connecting are not
        // counted.
        if (deviceList.size >= MAX_COUNT) {
            LogUtils.e(TAG, "设备已满")
            for (listener in listeners) {
                listener.onStatusChange(DeviceStatus(null, DeviceStatus.Status.FULL))
            }
            return
        }
        // Both checks run under the lock, so a second call for an address that is pending or
        // connected does nothing; HashSet.add returns false for a duplicate.
        if (synchronized(deviceList) { !isDeviceExist(device) && connecting.add(device.address) }) {
           UT320iDevice(device, object : DeviceListener<UT320iDevice> {
                override fun onStatusChange(status: DeviceStatus<UT320iDevice>) {
                    synchronized(deviceList) {
                        // deviceList changes under the same lock that connect() checks with, so
                        // the existence test and the add do not interleave.
                        if (status.status == DeviceStatus.Status.CONNECTED) {
                            val device = status.device
                            if (null != device) {
                                deviceList.add(device)
                            }
                        } else if (status.status == DeviceStatus.Status.DISCONNECTED) {
                            deviceList.remove(status.device)
                        }
                        if (status.status != DeviceStatus.Status.CONNECTING) {
                            // Here device is the BluetoothDevice passed to connect(), since the
                            // earlier val only lives inside the CONNECTED branch; CONNECTING keeps
                            // the address pending, any other status releases it.
                            connecting.remove(device.address)
                        }
                    }
                    // Listeners are told after the lock is released.
                    for (listener in listeners) {
                        listener.onStatusChange(status)
                    }
                }

                override fun onDataChange(device: UT320iDevice) {

                }
            }).apply {
                this.name = name
                this.sn = sn
                // name and sn are assigned before connect() starts, so they are in place before
                // any status callback.
                connect()
            }
        }
    }

    fun disconnect(address: String): Boolean {
        val device = getDeviceForAddress(address)
        // Returns false when no device has this address; otherwise starts the disconnect and
        // returns true, while removal from deviceList happens later on DISCONNECTED.
        device?.disconnect() ?: return false
        return true
    }

   fun disconnectAllKeepFirst() {
       if(deviceList.isEmpty()) return
        // Index 0 is kept because it is the device all the settings getters read from.
        // Over a copy: a device leaves deviceList as it disconnects.
        deviceList.toList().forEachIndexed{index,it->
            if (index != 0){
                it.disconnect()
            }
        }
    }

    fun disconnectAll() {
        deviceList.toList().forEach {
            it.disconnect()
        }
    }

    fun getDeviceList(): List<UT320iDevice> {
        // Returns the live list, not a copy, so callers see later adds and removes.
        return deviceList
    }

    /**
     * Matches by address only and does not look at pending connections.
     */
    fun isDeviceExist(device: BluetoothDevice):Boolean{
        deviceList.forEach {
            if(it.address ==device.address){
                return true
            }
        }
        return false
    }

    fun getDeviceForAddress(address: String): UT320iDevice? {
        deviceList.forEach {
            if (it.address == address) {
                return it
            }
        }
        return null
    }

    fun requestSetting() {
        // Copies under the lock so the requests run on a snapshot while status callbacks may add
        // or remove devices.
        synchronized(deviceList) { deviceList.toList() }.forEach {
            it.requestSetting()
        }
    }

    fun requestDataCount() {
        deviceList.forEach {
            it.requestDataCount()
        }
    }

    fun requestTime() {
        synchronized(deviceList) { deviceList.toList() }.forEach {
            it.requestTime()
        }
    }

    fun requestVersion() {
        deviceList.forEach {
            it.requestFwVersion()
        }
    }


    /**
     * 记录间隔
     */
    fun getRecordIntervalSecond(): Int {
        // With no device connected the interval reads as 1 second, while the other getters fall
        // back to 0.
        if (deviceList.isEmpty())
            return 1
        return deviceList[0].getIntervalSecond()
    }

    /**
     * 开始记录
     */
    fun startRecord() {
        deviceList.forEach {
            it.startRecord()
        }
    }

    /**
     * 停止记录
     */
    fun stopRecord() {
        deviceList.forEach {
            it.stopRecord()
        }
    }

    fun resetRecord() {
        deviceList.forEach {
            it.resetRecord()
        }
    }

    /**
     *获取配置 单位
     */
    fun getUnit(): Int {
        if (deviceList.isNotEmpty())
            return deviceList[0].unit
        return 0
    }
    /**
     *获取配置 自动关机
     */
    fun getAutoShutdown(): Int {
        if (deviceList.isNotEmpty())
            return deviceList[0].autoShutdown
        return 0
    }
    /**
     *获取配置 自动保存
     */
    fun getAutoSave(): Int {
        if (deviceList.isNotEmpty())
            return deviceList[0].autoSave
        return 0
    }
    fun getHour(): Int {
        if (deviceList.isNotEmpty())
            return deviceList[0].storageIntervalHour
        return 0
    }
    fun getMinute(): Int {
        if (deviceList.isNotEmpty())
            return deviceList[0].storageIntervalMinute
        return 0
    }
    fun getSecond(): Int {
        if (deviceList.isNotEmpty())
            return deviceList[0].storageIntervalSecond
        return 0
    }
    fun setUnit(unit:Int) {
        AppExecutors.io.execute {
            synchronized(deviceList) { deviceList.toList() }.forEach {
                it.setUnitSetting(unit)
            }
            // The 300 ms pause puts the write commands ahead of the read-back; requestSetting()
            // then takes a fresh snapshot of the list.
            SystemClock.sleep(300)
            requestSetting()
        }
    }
    fun setPassage(passage:Int) {
        AppExecutors.io.execute {
            synchronized(deviceList) { deviceList.toList() }.forEach {
                it.setPassageSetting(passage)
            }
            SystemClock.sleep(300)
            requestSetting()
        }
    }
    fun setAutoShutdown(apo:Int) {
        AppExecutors.io.execute {
            synchronized(deviceList) { deviceList.toList() }.forEach {
                it.setAutoShutdownSetting(apo)
            }
            SystemClock.sleep(300)
            requestSetting()
        }
    }

    fun setAutoSave(autoSave:Int) {
        AppExecutors.io.execute {
            synchronized(deviceList) { deviceList.toList() }.forEach {
                it.setAutoSaveSetting(autoSave)
            }
            SystemClock.sleep(300)
            requestSetting()
        }
    }
    fun setInterval(hour: Int,min: Int,second: Int) {
        AppExecutors.io.execute {
            synchronized(deviceList) { deviceList.toList() }.forEach {
                it.setIntervalSetting(hour,min,second)
            }
            SystemClock.sleep(300)
            requestSetting()
        }
    }

    fun getTime(): TimeBean {
        if (deviceList.isNotEmpty()){
          // Falls back to an all-zero TimeBean both when no device is connected and when the first
          // device has no time yet.
          return deviceList[0].timeBean?: TimeBean(0, 0, 0, 0, 0, 0)
        }
        return TimeBean(0, 0, 0, 0, 0, 0)
    }

    fun setTime(year: Int,month: Int,day: Int,hour: Int,minute: Int,second: Int) {
        AppExecutors.io.execute {
            synchronized(deviceList) { deviceList.toList() }.forEach {
                it.setTime(year, month, day, hour, minute, second)
            }
            SystemClock.sleep(300)
            // After a time write, the time is read back rather than the settings.
            requestTime()
        }
    }

    fun register(listener: OnDeviceListener) {
        // The contains check keeps one entry per listener, compared by equals.
        if (!listeners.contains(listener))
            listeners.add(listener)
    }

    fun unregister(listener: OnDeviceListener) {
        listeners.remove(listener)
    }

    /**
     * onStatusChange receives every status from any device; onDataChange comes from the one-second
     * tick, not from device data.
     */
    interface OnDeviceListener{
        fun onStatusChange(status: DeviceStatus<UT320iDevice>)
        fun onDataChange()
    }
}
