/*
 * Wraps one Bluetooth device in a UT336vSession and keeps its latest readings, settings and
 * connection state in mutable fields. The init block turns each session connection callback into a
 * DeviceStatus pushed to the listener. It also subscribes to real-time data, so each notification
 * updates raw values, formatted strings and progress before onDataChange fires. The request and
 * set methods call execute() and read the result straight away; the settings setters resend the
 * whole block from cached fields, so requestSetting should run first. The companion parses
 * advertisement bytes into a BroadcastPackBean with no session at all.
 */
package com.mitezo.ut336v.device

import android.bluetooth.BluetoothDevice
import android.os.SystemClock
import android.util.Log
import com.mitezo.lib.base.device.DeviceListener
import com.mitezo.lib.base.device.DeviceStatus
import com.mitezo.lib.base.model.TimeBean
import com.mitezo.lib.base.utils.FormatUtils
import com.mitezo.lib.base.utils.LogUtils
import com.mitezo.lib.base.utils.Th2oUtils
import com.mitezo.lib.base.utils.UnitTempUtils
import com.mitezo.lib.base.utils.UnitVacuoUtils
import com.mitezo.link.ble.core.IResp
import com.mitezo.link.ble.core.ISessionCall
import com.mitezo.link.ble.core.NotifyCallback
import com.mitezo.link.ble.session.ISessionListener
import com.mitezo.link.ble.utils.BufferConverter
import com.mitezo.link.ble.utils.HexString
import com.mitezo.ut336v.ble.UT336vSession
import com.mitezo.ut336v.ble.model.RealTimeDataResult
import com.mitezo.ut336v.model.BroadcastPackBean
import com.mitezo.ut336v.utils.ConfigUT336V
import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * Identity is the Bluetooth address alone (see equals and hashCode), so two instances for the same
 * address compare equal whatever their other state.
 */
class UT336vDevice(
    val device: BluetoothDevice,
    val listener: DeviceListener<UT336vDevice>?=null) {

    // 信息相关
    var name: String = ""
    var sn: String = ""
    var address: String = ""
    var battery = 0
    /**
     * Holds "---" until a reading arrives, and goes back to "---" whenever a notification's
     * vacuoFlag is non-zero.
     */
    var vacuoStr: String = "---"
    /**
     * Unit code handed to UnitVacuoUtils for both the value and its label; from this class it
     * changes only in requestSetting.
     */
    var vacuoUnit = 0
    var vacuoUnitStr: String = "Pa"
    var vacuo:Float = 0f

    var tambStr: String = "---"
    var tempUnit = 0
    var tempUnitStr: String = "℃"
    var tamb:Float = 0f
    var th2oStr: String = "---"
    var th2o:Float = 0f

    var tDiffStr: String = "---"
    var tDiff:Float = 0f
    /**
     * Comes from vacuoFlag == 0. When false, the vacuo, th2o and tDiff strings show "---" while
     * tambStr is still formatted, and isVacuoPass and isTh2oPass return true.
     */
    var isValid:Boolean=true

    // 设置相关参数
    var ble = 1
    var autoShutdown = 0
    var backLight = 0
    var hold = 0
    var beep = 0
    var led = 0
    var printOutLiveData = 0
    var log = 0
    var totalCount = 0

    // 更新相关
    var fwVersion: String = ""
    var connectStatus: DeviceStatus.Status = DeviceStatus.Status.IDLE
    /**
     * Set once in init from the device name, not from requestUpdating.
     */
    var isUpdating = false

    var intervalSecond = 0

    private var totalTemp = 0f

    /**
     * Vacuum progress clamped to 0..1 by calCurrentProgress.
     */
    var currentProgress = 0f

    var session: UT336vSession

    var isRecording =  false

    var timeBean: TimeBean? = null

    init {
        address = device.address
        val name = device.name
        val splitArray = name.split(" ")
        log("UT336vDevice init name: ${device.name} split: ${splitArray.size}")
        // A name with no space splits into one part, and the device is then treated as updating.
        isUpdating = splitArray.size < 2
        session = UT336vSession.Builder()
                .address(address)
                .build()
        // Each callback stores the new status before notifying, so a listener that reads
        // connectStatus sees the value it was just told about.
        session.setListener(object : ISessionListener {
            override fun onConnecting() {
                log("onConnecting")
                connectStatus = DeviceStatus.Status.CONNECTING
                listener?.onStatusChange(DeviceStatus(this@UT336vDevice,connectStatus))
            }

            override fun onConnected() {
                log("onConnected")
                connectStatus = DeviceStatus.Status.CONNECTED
                listener?.onStatusChange(DeviceStatus(this@UT336vDevice,connectStatus))
            }

            override fun onDisconnected() {
                log("onDisconnected")
                connectStatus = DeviceStatus.Status.DISCONNECTED
                listener?.onStatusChange(DeviceStatus(this@UT336vDevice,connectStatus))
            }

            override fun onDeviceNoSupport() {
                log("onDeviceNoSupport")
                connectStatus = DeviceStatus.Status.DEVICE_NO_SUPPORT
                listener?.onStatusChange(DeviceStatus(this@UT336vDevice,connectStatus))
            }

            override fun onDeviceNoFound() {
                log("onDeviceNoFound")
                connectStatus = DeviceStatus.Status.DEVICE_NO_FOUND
                listener?.onStatusChange(DeviceStatus(this@UT336vDevice,connectStatus))
            }

            // The message and error code are logged nowhere and not forwarded; the listener only
            // learns the status is ERROR.
            override fun onError(device: BluetoothDevice, message: String, errorCode: Int) {
                log("onError")
                connectStatus = DeviceStatus.Status.ERROR
                listener?.onStatusChange(DeviceStatus(this@UT336vDevice,connectStatus))
            }

            override fun onReady() {
                log("onReady")
                connectStatus = DeviceStatus.Status.READY
                listener?.onStatusChange(DeviceStatus(this@UT336vDevice,connectStatus))
            }
        })
        // The subscription is made once at construction, before any connect, and stays for the
        // life of the session.
        session.call(UT336vSession.UT336vCommands.realTimeData())
                .subscribe(object : NotifyCallback<RealTimeDataResult> {
                    override fun onSuccess(
                        call: ISessionCall<RealTimeDataResult>,
                        data: IResp<RealTimeDataResult>
                    ) {
                        log("实时数据: ${data.result}")
                        // A notification with a null result changes no field and does not notify
                        // the listener.
                        val realTimeData = data.result?:return
                            vacuo = realTimeData.vacuo
                            tamb = realTimeData.tamb
                            th2o = realTimeData.th2o
                            // Raw values are kept as received and converted only for display.
                            // Example: th2o 5.0 and tamb 25.0 give tDiff -20.0.
                            tDiff = th2o - tamb
                            isValid = realTimeData.vacuoFlag==0
                            // Vacuum is converted from unit code 1 to the cached vacuoUnit, and
                            // the decimal places depend on that target unit.
                            vacuoStr = if (isValid)FormatUtils.format(
                                UnitVacuoUtils.smartTransfer(vacuo,1,vacuoUnit),UnitVacuoUtils.getDecimalPlaces(vacuoUnit)) else "---"
                            // Temperatures are converted from unit code 0 to tempUnit, shown with
                            // one decimal place and the unit suffix.
                            tambStr = FormatUtils.format(UnitTempUtils.smartTransfer(tamb,0,tempUnit),1) + UnitTempUtils.getUnitStr(tempUnit)
                            th2oStr = if (isValid)FormatUtils.format(UnitTempUtils.smartTransfer(th2o,0,tempUnit),1) + UnitTempUtils.getUnitStr(tempUnit) else "---"
                            tDiffStr = if (isValid)FormatUtils.format(UnitTempUtils.smartTransfer(tDiff,0,tempUnit),1) + UnitTempUtils.getUnitStr(tempUnit) else "---"
                        // Progress is updated before onDataChange so listeners read the new value.
                        calCurrentProgress(vacuo)
                            listener?.onDataChange(this@UT336vDevice)
                    }
                })
    }

    /**
     * Subtracts LIMIT_MIN_VACUO and divides by LIMIT_MAX_VACUO, then clamps. With a minimum of 0
     * and a maximum of 1000, a vacuo of 250 gives 0.25 and 1500 is clamped to 1.
     */
    private fun calCurrentProgress(vacuo: Float) {
        currentProgress = (vacuo - ConfigUT336V.LIMIT_MIN_VACUO) / ConfigUT336V.LIMIT_MAX_VACUO
        if (currentProgress > 1f) {
            currentProgress = 1f
        } else if (currentProgress < 0f) {
            currentProgress = 0f
        }
    }

    /**
     * Both connect and disconnect check isConnect first, so repeated calls do nothing.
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
     * Only a flag: starting twice keeps it true, and stopRecord and resetRecord both just clear
     * it.
     */
    fun startRecord() {
        if (isRecording)return
        isRecording = true
    }
    fun stopRecord() {
        isRecording = false
    }
    fun resetRecord() {
        isRecording = false
    }

    /**
     * Uses a 1000 ms timeout and up to 3 retries. A null result leaves every cached field as it
     * was, and exceptions are only logged, so callers cannot tell that the call failed.
     */
    fun requestSetting() {
        try {
            val resp = session.call(UT336vSession.UT336vCommands.getSetting())
                .timeout(1000L)
                .retry(3)
                .execute()
            val data = resp.result ?: return
            log("getSetting onSuccess data: $data")
            printOutLiveData=data.printOutLiveData
            hold=data.hold
            ble=data.ble
            autoShutdown=data.autoShutdown
            log=data.log
            intervalSecond=data.storageIntervalSecond
            tempUnit=data.tempUnit
            tempUnitStr= UnitTempUtils.getUnitStr(tempUnit)
            led=data.led
            beep=data.beep
            battery=data.batt
            backLight=data.backLight
            vacuoUnit=data.vacuoUnit
            vacuoUnitStr= UnitVacuoUtils.getUnitStr(vacuoUnit)
        } catch (e: Exception) {
            logE("requestSetting onFailure", e)
        }
    }
    /**
     * Each float is sent as 4 little-endian bytes. The flag byte takes led from DeviceManager as
     * 128 and beep as 64, so led 1 with beep 0 gives 128 and both 1 give 192. The result is only
     * logged.
     */
    fun settingVacuo(vacuo: Float,maxVacuo:Float) {
        try {
            log("settingVacuo vacuo: $vacuo  maxVacuo: $maxVacuo")

            val bytesVacuo = ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putFloat(vacuo).array()
            val bytesMaxVacuo = ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putFloat(maxVacuo).array()
            val resp = session.call(UT336vSession.UT336vCommands.sendWriteVacuo(
                bytesVacuo,bytesMaxVacuo,DeviceManager.getLed() * 128 + DeviceManager.getBeep() * 64))
                .timeout(1000L)
                .retry(3)
                .execute()
            val data = resp.result ?: return
            log("settingVacuo onSuccess data: $data")
        } catch (e: Exception) {
            logE("requestSetting onFailure", e)
        }
    }
    /**
     * No timeout or retry is set, exceptions reach the caller, and no cached field is updated from
     * the arguments.
     */
    fun setAllSetting(printOutLiveData: Int, hold: Int, ble: Int, apo: Int, log:Int, intervalTime: Int,tempUnit: Int,led:Int,beep:Int,vacuoUnit:Int) {
        session.call(
            UT336vSession.UT336vCommands.setSetting(printOutLiveData,hold,ble,apo,log, intervalTime, tempUnit,led,beep,vacuoUnit)
        ).execute()
    }
    /**
     * Only the argument changes. The cached tempUnit stays as requestSetting last read it, so a
     * later setter sends that older value again.
     */
    fun setTempUnitSetting(unit: Int) {
        setAllSetting(printOutLiveData,hold,ble,autoShutdown,log,intervalSecond,unit,led,beep,vacuoUnit)
    }
    fun setVacuoUnitSetting(unit: Int) {
        setAllSetting(printOutLiveData,hold,ble,autoShutdown,log,intervalSecond,tempUnit,led,beep,unit)
    }
    fun setAutoShutdownSetting(autoShutdown: Int) {
        setAllSetting(printOutLiveData,hold,ble,autoShutdown,log,intervalSecond,tempUnit,led,beep,vacuoUnit)
    }
    /**
     * The only setter that updates its cached field before sending.
     */
    fun setIntervalSetting(second: Int) {
        this.intervalSecond = second
        setAllSetting(printOutLiveData,hold,ble,autoShutdown,log,second,tempUnit,led,beep,vacuoUnit)
    }
    fun setLedSetting(led: Int) {
        setAllSetting(printOutLiveData,hold,ble,autoShutdown,log,intervalSecond,tempUnit,led,beep,vacuoUnit)
    }
    fun setBeepSetting(beep: Int) {
        setAllSetting(printOutLiveData,hold,ble,autoShutdown,log,intervalSecond,tempUnit,led,beep,vacuoUnit)
    }

    /**
     * A null result or missing count sets totalCount to 0, while an exception leaves the previous
     * count in place.
     */
    fun requestDataCount() {
        try {
            val resp = session.call(UT336vSession.UT336vCommands.getStoreTotalCount())
                .timeout(1000L)
                .retry(3)
                .execute()
            val data = resp.result
            log("getStoreTotalCount onSuccess data: $data")
            totalCount = data?.count?:0
        } catch (e: Exception) {
            logE("getStoreTotalCount onFailure", e)
        }
    }
    /**
     * The wait scales with the totalCount last read by requestDataCount: half of
     * DEVICE_MAX_TOTAL_COUNT sleeps 120 s and 0 sleeps none. The product is a Long, so it does not
     * overflow Int.
     */
    fun deleteData() {
        try {
            session.call(UT336vSession.UT336vCommands.deleteData()).execute()
            // 30 ms a record: a full store (DEVICE_MAX_TOTAL_COUNT) takes the device 240 s to clear.
            SystemClock.sleep(totalCount * 240000L / ConfigUT336V.DEVICE_MAX_TOTAL_COUNT)
            log("getStoreTotalCount onSuccess")
        } catch (e: Exception) {
            logE("getStoreTotalCount onFailure", e)
        }
    }

    /**
     * The device returns the year as an offset, and 2000 is added to it. A null result or a
     * failure keeps the previous timeBean.
     */
    fun requestTime() {
        try {
            val resp = session.call(UT336vSession.UT336vCommands.getTime())
                .timeout(1000L)
                .retry(3)
                .execute()
            val data = resp.result
            log("requestTime onSuccess data: $data")
            data?.let {
                timeBean = TimeBean(year = it.year+2000,month = it.month,day = it.day, hour = it.hour,minute = it.minute,second = it.second)
            }
        } catch (e: Exception) {
            logE("requestTime onFailure", e)
        }
    }
    /**
     * fwVersion is kept as it was when the result is null or the call throws.
     */
    fun requestFwVersion() {
        try {
            val resp = session.call(UT336vSession.UT336vCommands.getDeviceInfo())
                .timeout(1000L)
                .retry(3)
                .execute()
            val data = resp.result
            log("requestFwVersion onSuccess data: $data")
            data?.let {
                this.fwVersion = it.version
            }
        } catch (e: Exception) {
            logE("requestFwVersion onFailure", e)
        }
    }

    /**
     * Uses a shorter probe of 500 ms with 1 retry. It returns false only when device info comes
     * back, and true on a null result or any exception.
     */
    fun requestUpdating():Boolean {
        try {
            val resp = session.call(UT336vSession.UT336vCommands.getDeviceInfo())
                .timeout(500L)
                .retry(1)
                .execute()
            val data = resp.result
            log("requestFwVersion onSuccess data: $data")
            return data==null
        } catch (e: Exception) {
            logE("requestFwVersion onFailure", e)
            return true
        }
    }

    /**
     * Always waits 1000 ms after a successful send and returns true even when sending throws.
     */
    fun intoBootloader():Boolean {
        try {
            session.call(UT336vSession.UT336vCommands.intoBootloader()).execute()
            SystemClock.sleep(1000)
        } catch (e: Exception) {
            logE("intoBootloader onFailure", e)
        }
        return true
    }
    fun exitBootloader():Boolean {
        return false
    }

    /**
     * No timeout or retry; exceptions reach the caller.
     */
    fun setTime(year: Int, month: Int, day: Int, hour: Int, minute: Int, second: Int) {
        session.call(UT336vSession.UT336vCommands.setTime(year, month, day, hour, minute,second)).execute()
    }
    /**
     * Waits the same totalCount-scaled time as deleteData after sending.
     */
    fun resetFactory() {
        session.call(UT336vSession.UT336vCommands.resetFactory()).execute()
        SystemClock.sleep(totalCount * 240000L / ConfigUT336V.DEVICE_MAX_TOTAL_COUNT)
    }

    /**
     * Bounds are inclusive and a null bound always passes. Example: max 100, min null and vacuo
     * 100 pass. With the alarm off the check passes, and an invalid reading also passes.
     */
    fun isVacuoPass(isAlarmOpen: Boolean, maxLimit: Float?, minLimit: Float?): Boolean {
        val isMaxPass = maxLimit == null || vacuo <= maxLimit
        val isMinPass = minLimit == null || vacuo >= minLimit
        return !isAlarmOpen || (isMaxPass && isMinPass) || !isValid
    }

    /**
     * Unlike the vacuum and th2o checks, isValid does not exempt tamb, so it is checked even when
     * the reading is flagged invalid.
     */
    fun isTambPass(isAlarmOpen: Boolean, maxLimit: Float?, minLimit: Float?): Boolean {
        val isMaxPass = maxLimit == null || tamb <= maxLimit
        val isMinPass = minLimit == null || tamb >= minLimit
        return !isAlarmOpen || (isMaxPass && isMinPass)
    }

    fun isTh2oPass(isAlarmOpen: Boolean, maxLimit: Float?, minLimit: Float?): Boolean {
        val isMaxPass = maxLimit == null || th2o <= maxLimit
        val isMinPass = minLimit == null || th2o >= minLimit
        return !isAlarmOpen || (isMaxPass && isMinPass) || !isValid
    }

    /**
     * The tag carries the address so logs from several devices can be told apart.
     */
    private fun log(msg: String) {
        LogUtils.d("UT336vDevice_$address", msg)
    }

    private fun logE(msg: String, e: Throwable) {
        LogUtils.e("UT336vDevice_$address", msg, e)
    }

    companion object {
        private const val TAG = "UT336vDevice"

        /**
         * Bytes 3 to 8 inclusive (six bytes) form the serial. The remaining fields are read in
         * sequence from the converter as u8 battery, little-endian float vacuum, u16 temperature,
         * then u8 temperature unit and u8 vacuum unit.
         */
        fun parseBroadcastPack(buffer: ByteArray): BroadcastPackBean {
            LogUtils.d(TAG, "parse: ${HexString.valueOf(buffer)}")
            val converter = BufferConverter(buffer)
            var sn = ""
            val snByte = buffer.sliceArray(3..8)
            // Adding bytes gives an Int sum of signed values; the serial is left empty when the
            // last three add to 0.
            val snStr = snByte[snByte.size - 1] + snByte[snByte.size - 2] + snByte[snByte.size - 3] //后三字节之和为0时不保存sn
            if (snStr != 0) {
                sn=HexString.valueOf(snByte,"")
                    .uppercase()
            }
            Log.d("","parseBroadcastPack 解析广播得到的sn:$sn")
            val batt = converter.u8 // 电池状态
            val vacuoSourceValue = converter.floatL
            val th2oSourceValue = converter.u16L
            // The raw temperature is in tenths, so 253 becomes 25.3.
            val th2oSourceValueStr = th2oSourceValue / 10f
            val isValid = th2oSourceValue != -1000//-1000是无效值
            // The pair's second value is stored as th2o through the local named vacuo, and
            // th2oValid is true only when its first value is 0. The raw vacuum float is stored
            // separately as vacuo.
            val pair = Th2oUtils.pa2Th2o(vacuoSourceValue)
            val vacuo: Float = pair.second
            val isDry = pair.first == 0
            // Same sign rule as tDiff in real-time data: th2o 5.0 and temp 25.3 give -20.3.
            val diffTemp: Float = vacuo - th2oSourceValueStr
            val tempUnit = converter.u8
            val vacuoUnit = converter.u8
            val packBean = BroadcastPackBean(
                sn = sn, currentBattery = batt, vacuo = vacuoSourceValue, temp = th2oSourceValueStr, th2o = vacuo,
                tDiff = diffTemp, tempValid = isValid, th2oValid = isDry, tempUnit = tempUnit, vacuoUnit = vacuoUnit
            )
            LogUtils.d(TAG, "packBean: $packBean")
            return packBean
        }
    }

    /**
     * Compares only address, matching hashCode, so instances work as set and map keys per device.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as UT336vDevice

        if (address != other.address) return false

        return true
    }

    override fun hashCode(): Int {
        return address.hashCode()
    }


}
