/*
 * Wraps one Bluetooth thermometer: it owns a UT320iSession for that device's address, forwards
 * connection state changes to the optional listener, and turns live temperature notifications into
 * display strings and a clamped dial position. The subscriptions for readings are registered once
 * in init, so readings flow in with no call after connect(). While recording, the caller drives
 * calMaxMinAvgTemp with a running sample count to accumulate max, min and average from the latest
 * reading. The remaining methods are blocking request/response calls on the session that refresh
 * or push settings, time, stored-record count and firmware state. Raw temperatures are kept in
 * scale 0, and only the strings are converted to the current unit.
 */
package com.mitezo.ut320i.device

import android.bluetooth.BluetoothDevice
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import com.mitezo.lib.base.device.DeviceListener
import com.mitezo.lib.base.device.DeviceStatus
import com.mitezo.lib.base.model.TimeBean
import com.mitezo.lib.base.utils.FormatUtils
import com.mitezo.lib.base.utils.LogUtils
import com.mitezo.lib.base.utils.UnitTempUtils.getUnitStr
import com.mitezo.lib.base.utils.UnitTempUtils.smartTransfer
import com.mitezo.link.ble.core.IResp
import com.mitezo.link.ble.core.ISessionCall
import com.mitezo.link.ble.core.NotifyCallback
import com.mitezo.link.ble.session.ISessionListener
import com.mitezo.ut320i.ble.UT320iSession
import com.mitezo.ut320i.ble.model.DefaultRealTimeDataResult
import com.mitezo.ut320i.ble.model.RealTimeDataResult
import com.mitezo.ut320i.utils.ConfigUT320I
import kotlin.math.max

class UT320iDevice(val device: BluetoothDevice, val listener: DeviceListener<UT320iDevice>? = null) {

    var name = ""
    var sn = ""
    var address = ""
    /**
     * Set from the firmware-version reply in requestFwVersion.
     */
    var needBL = false

    //规格
    var passage = 0
    /**
     * Unit code read back by requestSetting. It is the target scale every display string is
     * converted to from scale 0. It stays 0, with unitStr "℃", until a settings read succeeds.
     */
    var unit = 0//单位
    var unitStr = "℃"
    var autoShutdown = 0
    var autoSave = 0
    var storageIntervalHour = 0
    var storageIntervalMinute = 0
    var storageIntervalSecond = 0

    /**
     * Updated by each session callback below before the listener is told, so listeners reading it
     * see the new state.
     */
    var connectStatus = DeviceStatus.Status.IDLE

    /**
     * Latest reading in scale 0. It is null when no notification has arrived within the last 5000
     * ms, and calMaxMinAvgTemp then skips the sample.
     */
    var currentTemp: Float? = null
    private var handler: Handler = Handler(Looper.getMainLooper())

    /**
     * Posted 5000 ms after each reading. If no newer reading cancels it, the current value is
     * blanked so a stalled stream does not keep showing an old temperature.
     */
    private val resetTempTask = Runnable {
        currentTemp = null
        currentTempStr = "---"
    }

    var startProgress = 0f
    var currentProgress = 0f
    /**
     * "---" doubles as a marker for "no sample yet". calMaxMinAvgTemp relies on it to seed max and
     * min from the first recorded reading.
     */
    var maxTempStr = "---"
    var minTempStr = "---"
    var avgTempStr = "---"
    var currentTempStr = "---"
    var fwVersion = ""

    /**
     * Kept in scale 0. They are 0 after a reset, so they carry meaning only once the matching
     * string is no longer "---".
     */
    var maxTemp = 0f
    var minTemp = 0f
    var avgTemp = 0f
    /**
     * Running sum of recorded samples, divided by the caller's count to give avgTemp.
     */
    private var totalTemp = 0f
    var alarmState = 0

    var totalCount = 0
    var isRecording = false
    var timeBean: TimeBean? = null

    var session: UT320iSession

    init {
        address = device.address
        // The session is keyed only by the MAC address. equals and hashCode use that same address.
        session = UT320iSession.Builder()
            .address(address)
            .build()
        session.listener = object : ISessionListener {
            override fun onConnecting() {
                log("onConnecting")
                connectStatus = DeviceStatus.Status.CONNECTING
                listener?.onStatusChange(DeviceStatus(this@UT320iDevice, connectStatus))
            }

            override fun onConnected() {
                log("onConnected")
                connectStatus = DeviceStatus.Status.CONNECTED
                listener?.onStatusChange(DeviceStatus(this@UT320iDevice, connectStatus))
            }

            override fun onDisconnected() {
                log("onDisconnected")
                connectStatus = DeviceStatus.Status.DISCONNECTED
                listener?.onStatusChange(DeviceStatus(this@UT320iDevice, connectStatus))
            }

            override fun onDeviceNoSupport() {
                log("onDeviceNoSupport")
                connectStatus = DeviceStatus.Status.DEVICE_NO_SUPPORT
                listener?.onStatusChange(DeviceStatus(this@UT320iDevice, connectStatus))
            }

            override fun onDeviceNoFound() {
                log("onDeviceNoFound")
                connectStatus = DeviceStatus.Status.DEVICE_NO_FOUND
                listener?.onStatusChange(DeviceStatus(this@UT320iDevice, connectStatus))
            }

            override fun onError(device: BluetoothDevice, message: String, errorCode: Int) {
                log("onError")
                connectStatus = DeviceStatus.Status.ERROR
                listener?.onStatusChange(DeviceStatus(this@UT320iDevice, connectStatus))
            }

            override fun onReady(
            ) {
                log("onReady")
                connectStatus = DeviceStatus.Status.READY
                listener?.onStatusChange(DeviceStatus(this@UT320iDevice, connectStatus))
            }

        }

        // Subscribes once for the life of the object. Each notification repeats the same update
        // steps as the default-data handler below.
        session.call(UT320iSession.ut320iCommand.realTimeData())
            .subscribe(object : NotifyCallback<RealTimeDataResult> {
                override fun onSuccess(
                    call: ISessionCall<RealTimeDataResult>,
                    data: IResp<RealTimeDataResult>
                ) {
                    log("实时数据: ${data.result}")
                    data.result?.let {
                        // The payload has two probe values, and the higher one is shown. Example:
                        // t1 = 21.5 and t2 = 23.0 give 23.0.
                        val tc = max(it.t1, it.t2)
                        currentTemp = tc
                        currentTempStr =
                            FormatUtils.format(smartTransfer(tc, 0, unit), 1)
                        // Clears any pending reset before re-posting, so each reading pushes the
                        // blanking deadline 5000 ms forward. This removes every callback on this
                        // handler, and resetTempTask is the only one ever posted.
                        handler.removeCallbacksAndMessages(null)
                        handler.postDelayed(resetTempTask, 5000)
                        calCurrentProgress(tc)
                        listener?.onDataChange(this@UT320iDevice)
                    }
                }
            })

        // Second stream of readings carrying a single value. It updates the same fields in the
        // same way, so whichever stream last delivered a reading decides the shown value.
        session.call(UT320iSession.ut320iCommand.defaultRealTimeData())
            .subscribe(object : NotifyCallback<DefaultRealTimeDataResult> {
                override fun onSuccess(
                    call: ISessionCall<DefaultRealTimeDataResult>,
                    data: IResp<DefaultRealTimeDataResult>
                ) {
                    log("缺省实时数据: ${data.result}")
                    data.result?.let {
                        val tc = it.temp
                        currentTemp = tc
                        currentTempStr =
                            FormatUtils.format(smartTransfer(tc, 0, unit), 1)
                        handler.removeCallbacksAndMessages(null)
                        handler.postDelayed(resetTempTask, 5000)
                        calCurrentProgress(tc)
                        listener?.onDataChange(this@UT320iDevice)
                    }
                }
            })
    }

    /**
     * Guarded by isConnect, so repeated calls do not start a second connection. disconnect is
     * guarded the same way.
     */
    fun connect() {
        if (!session.isConnect) {
            session.connect()
        }
    }

    fun disconnect() {
        if (session.isConnect) {
            session.disConnect()
        }
    }

    /**
     * A second call while recording is ignored, so statistics are not wiped partway through a run.
     */
    fun startRecord() {
        if (isRecording) {
            return
        }
        resetTempStatus()
        isRecording = true
    }

    /**
     * Keeps max, min and average for display after the run, but clears the alarm state.
     */
    fun stopRecord() {
        isRecording = false
        alarmState = 0
    }

    fun resetRecord() {
        isRecording = false
        resetTempStatus()
    }

    private fun resetTempStatus() {
        maxTemp = 0f
        minTemp = 0f
        avgTemp = 0f
        totalTemp = 0f
        maxTempStr = "---"
        minTempStr = "---"
        avgTempStr = "---"
        alarmState = 0
    }

    /**
     * Maps a reading onto a 0..1 dial span of 200 degrees starting at LIMIT_MIN_TEMP, then clamps
     * it. Example: a reading 50 above the minimum gives 0.25, and 250 above gives 1.
     */
    private fun calCurrentProgress(temp: Float) {
        currentProgress =
            (temp - ConfigUT320I.LIMIT_MIN_TEMP) / 200f//当前温度在表盘上的位置
        if (currentProgress > 1f) {
            currentProgress = 1f
        } else if (currentProgress < 0f) {
            currentProgress = 0f
        }
    }

    /**
     * The count must be the number of samples so far, including this one, because the average is
     * totalTemp / count. Example: samples 20 then 30 with counts 1 and 2 give averages 20 then 25.
     */
    fun calMaxMinAvgTemp(count: Int) {
        if (!isRecording) {
            return
        }
        currentTemp?.let {
            // The "---" check lets the first sample replace the 0 start values, even when the
            // reading is below or above 0.
            if (maxTemp < it || maxTempStr == "---") {
                maxTemp = it
                maxTempStr = FormatUtils.format(smartTransfer(maxTemp, 0, unit), 1)
            }
            if (minTemp > it || minTempStr == "---") {
                minTemp = it
                minTempStr = FormatUtils.format(smartTransfer(minTemp, 0, unit), 1)
            }
            totalTemp += it
            avgTemp = totalTemp / count
            avgTempStr = FormatUtils.format(smartTransfer(avgTemp, 0, unit), 1)
        }
    }

    /**
     * Blocking call with a 1000 ms timeout and 3 retries. Cached fields change only on a non-null
     * reply, and a failure is logged and swallowed, so old values stay in place.
     */
    fun requestSetting() {
        try {
            session.call(UT320iSession.ut320iCommand.getSetting()).timeout(1000)
                .retry(3).execute().result?.let {
                    log("getSetting onSuccess data: $it")
                    passage = it.passage
                    unit = it.unit
                    unitStr = getUnitStr(unit)
                    autoShutdown = it.autoShutdown
                    autoSave = it.autoSave
                    storageIntervalHour = it.storageIntervalHour
                    storageIntervalMinute = it.storageIntervalMinute
                    storageIntervalSecond = it.storageIntervalSecond
                    return
                }
                ?: run {
                    return
                }

        } catch (e: Exception) {
            logE("requestSetting onFailure", e)
        }
    }

    /**
     * Sends every setting in one command, and the device has no partial update. It does not touch
     * the cached fields, which keep their old values until requestSetting reads them back.
     */
    fun setAllSetting(
        tn: Int,
        unit: Int,
        apo: Int,
        autoSave: Int,
        hour: Int,
        min: Int,
        second: Int,
    ) {
        session.call(
            UT320iSession.ut320iCommand.setSetting(
                tn = tn,
                unit = unit,
                apo = apo,
                autoSave = autoSave,
                hour = hour,
                min = min,
                second = second
            )
        ).execute()
    }

    /**
     * Each single-value setter below resends the cached values with one replaced by its parameter.
     * The parameter shadows the field of the same name. A settings read should come first,
     * otherwise the zero defaults are written for the other values.
     */
    fun setUnitSetting(unit: Int) {
        setAllSetting(
            passage,
            unit,
            autoShutdown,
            autoSave,
            storageIntervalHour,
            storageIntervalMinute,
            storageIntervalSecond
        )
    }

    fun setPassageSetting(passage: Int) {
        setAllSetting(
            passage,
            unit,
            autoShutdown,
            autoSave,
            storageIntervalHour,
            storageIntervalMinute,
            storageIntervalSecond
        )
    }

    fun setAutoShutdownSetting(autoShutdown: Int) {
        setAllSetting(
            passage,
            unit,
            autoShutdown,
            autoSave,
            storageIntervalHour,
            storageIntervalMinute,
            storageIntervalSecond
        )
    }

    fun setAutoSaveSetting(autoSave: Int) {
        setAllSetting(
            passage,
            unit,
            autoShutdown,
            autoSave,
            storageIntervalHour,
            storageIntervalMinute,
            storageIntervalSecond
        )
    }

    fun setIntervalSetting(hour: Int, min: Int, second: Int) {
        setAllSetting(
            passage,
            unit,
            autoShutdown,
            autoSave,
            hour,
            min,
            second
        )
    }

    /**
     * A null reply sets totalCount to 0, while an exception leaves the previous count unchanged.
     * deleteData uses this count to size its wait.
     */
    fun requestDataCount() {
        try {
            val result = session.call(UT320iSession.ut320iCommand.getStoreTotalCount()).timeout(1000)
                .retry(3).execute().result
            log("getStoreTotalCount onSuccess data: $result")
            totalCount = result?.count ?: 0
        } catch (e: Exception) {
            logE("getStoreTotalCount onFailure", e)
        }
    }

    /**
     * Blocks the calling thread for the wait below. The product is computed as Long before
     * dividing, and a count of 0 means no wait.
     */
    fun deleteData() {
        try {
            session.call(UT320iSession.ut320iCommand.deleteData()).execute()
            // 30 ms a record: a full store (DEVICE_MAX_TOTAL_COUNT) takes the device 300 s to clear.
            SystemClock.sleep(totalCount * 300000L / ConfigUT320I.DEVICE_MAX_TOTAL_COUNT)
            log("getStoreTotalCount onSuccess")
        } catch (e: Exception) {
            logE("getStoreTotalCount onFailure", e)
        }
    }

    /**
     * The device reports the year as an offset from 2000. On a null reply or a failure, the
     * previous timeBean is kept.
     */
    fun requestTime() {
        try {
            val result = session.call(UT320iSession.ut320iCommand.getTime()).timeout(1000)
                .retry(3).execute().result
            log("requestTime onSuccess data: $result")
            if (result != null) {
                timeBean =
                    TimeBean(2000 + result.year, result.month, result.day, result.hour, result.minute, result.second)
            }
        } catch (e: Exception) {
            logE("requestTime onFailure", e)
        }
    }

    fun requestFwVersion() {
        try {
            val result = session.call(UT320iSession.ut320iCommand.getFwVersion()).timeout(1000)
                .retry(3).execute().result
            log("requestFwVersion onSuccess data: $result")
            if (result != null) {
                fwVersion = result.version
                needBL = result.needBL
            }
        } catch (e: Exception) {
            logE("requestTime onFailure", e)
        }
    }

    /**
     * Returns true only when the reply reports updateStatus 1. A null reply or an exception gives
     * false.
     */
    fun intoBootloader(): Boolean {
        try {
            session.call(UT320iSession.ut320iCommand.intoBootloader()).timeout(1000)
                .retry(3).execute().result?.let {
                    log("intoBootloader onSuccess data: $it")
                    return it.updateStatus == 1
                }
                ?: return false
        } catch (e: Exception) {
            logE("intoBootloader onFailure", e)
            return false
        }
    }

    /**
     * Uses the same command as intoBootloader with bl = 1. Success here means the device reports
     * updateStatus 0.
     */
    fun exitBootloader(): Boolean {
        try {
            session.call(UT320iSession.ut320iCommand.intoBootloader(bl = 1)).timeout(1000)
                .retry(3).execute().result?.let {
                    log("exitBootloader onSuccess data: $it")
                    return it.updateStatus == 0
                }
                ?: return false
        } catch (e: Exception) {
            logE("exitBootloader onFailure", e)
            return false
        }
    }

    /**
     * Runs the command without a timeout or retry and does not catch errors, so failures reach the
     * caller. setAllSetting and resetFactory behave the same way.
     */
    fun setTime(year: Int, month: Int, day: Int, hour: Int, minute: Int, second: Int) {
        session.call(
            UT320iSession.ut320iCommand.setTime(
                year = year,
                month = month,
                day = day,
                hour = hour,
                min = minute,
                second = second
            )
        ).execute()
    }

    fun resetFactory() {
        session.call(UT320iSession.ut320iCommand.resetFactory()).execute()
    }

    /**
     * Converts the cached storage interval to seconds. Example: 1 h 2 min 3 s gives 3723.
     */
    fun getIntervalSecond(): Int {
        return storageIntervalHour * 3600 + storageIntervalMinute * 60 + storageIntervalSecond
    }

    /**
     * With alarms off, this always passes. A null limit counts as met. The comparison uses the
     * recorded max and min in scale 0, so the limits must be given in that scale too.
     */
    fun isRecordPass(
        isAlarmOpen: Boolean,
        maxTempLimit: Float?,
        minTempLimit: Float?,
    ): Boolean {
        val isMaxLs = maxTempLimit == null || maxTemp <= maxTempLimit
        val isMinGreat = minTempLimit == null || minTemp >= minTempLimit
        return !isAlarmOpen || (isMaxLs && isMinGreat)
    }

    private fun log(msg: String) {
        // The tag includes sn, which is empty unless set from outside, so early logs share a bare
        // tag.
        LogUtils.d("UT320iDevice_$sn", msg)
    }

    private fun logE(msg: String, e: Throwable) {
        LogUtils.e("UT320iDevice_$sn", msg, e)
    }

    /**
     * Two instances are equal when their Bluetooth addresses match, whatever their session or
     * recording state.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as UT320iDevice

        if (address != other.address) return false

        return true
    }

    override fun hashCode(): Int {
        return address.hashCode()
    }

    companion object {
        private const val TAG = "UT320iDevice"
    }
}
