/*
 * Connects the device manager to observable UI state and runs a recording session over the
 * device's live readings. A listener registered in init receives connection and data events. While
 * the state is RECORDING, it takes one sample per configured interval, sounds or vibrates on an
 * alarm, and notes when vacuum first reaches the target and the maximum allowed values. Callers go
 * through startRecord, stopRecord, saveRecord and then resetRecord. saveRecord writes the
 * collected samples as a Gson report on the IO executor. The listener and the recording methods
 * share _recordList, lastGetRecordTime and the first-reach times.
 */
package com.mitezo.ut336v.vm

import android.bluetooth.BluetoothDevice
import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.mitezo.common.bean.DeviceType
import com.mitezo.common.util.SoundPoolUtil
import com.mitezo.common.util.VibratorUtil
import com.mitezo.folder.ReportTable
import com.mitezo.lib.base.base.BaseViewModel
import com.mitezo.lib.base.device.DeviceStatus
import com.mitezo.lib.base.model.RecordStatus
import com.mitezo.lib.base.utils.AppExecutors
import com.mitezo.lib.base.utils.DateUtils
import com.mitezo.lib.base.utils.LogUtils
import com.mitezo.lib.base.utils.SingleLiveEvent
import com.mitezo.lib.base.utils.ext.getString
import com.mitezo.lib.base.utils.ext.safeToFloat
import com.mitezo.ut336v.AppUT330V
import com.mitezo.ut336v.R
import com.mitezo.ut336v.device.DeviceManager
import com.mitezo.ut336v.device.UT336vDevice
import com.mitezo.ut336v.model.DeviceInfo
import com.mitezo.ut336v.model.RecordBean
import com.mitezo.ut336v.model.ReportInfo
import com.mitezo.ut336v.ui.menu.DeviceInfoActivity
import com.mitezo.ut336v.utils.ConfigUT336V
import com.mitezo.ut336v.utils.FileUt336vUtils

class GlobalViewModel : BaseViewModel() {
    /**
     * A SingleLiveEvent, so each posted connection status reaches observers as a one-off event.
     */
    val connectStatus = SingleLiveEvent<DeviceStatus<UT336vDevice>>()
    val deviceData = MutableLiveData<UT336vDevice?>()
    val recordStatus = MutableLiveData(RecordStatus.IDLE)
    val recordList = MutableLiveData<List<RecordBean>>()
    val recordSuccess = MutableLiveData<String>()
    val durationTimeStr = MutableLiveData<String>()
    val loading = MutableLiveData<Boolean>()
    val settingUpdate = MutableLiveData<Boolean>() //更新设置

    /**
     * A value of 0 or null means the target has not been reached in this session; otherwise it
     * holds the epoch time in milliseconds when it was first reached.
     */
    var firstReachTargetTime = MutableLiveData<Long>() //首次到达目标压力时间
    var firstReachMaxAllowTime = MutableLiveData<Long>() //首次到达最大压力时间
    /**
     * Time of the last accepted sample; 0 makes the next data event after a start or reset get
     * sampled at once.
     */
    var lastGetRecordTime = 0L
    var startRecordTime: Long = 0L //开始记录时间
    var isFirstReachTarget = false //是否记录首次达到目标压力
    var isFirstReachMax = false //是否记录首次达到最大压力

    /**
     * Backing store for the samples; recordList is posted this same instance, so observers hold
     * the live mutable list rather than a snapshot.
     */
    private val _recordList = ArrayList<RecordBean>()
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Reschedules itself every 1000 ms on the main looper until its callbacks are removed, so each
     * tick publishes the elapsed time since startRecordTime, e.g. 65,000 ms formatted by
     * DateUtils.
     */
    private val timeTask = object : Runnable {
        override fun run() {
            val duration = System.currentTimeMillis() - startRecordTime
            val durationStr = DateUtils.durationTime2HHMMSS(duration)
            // Setting the value directly is allowed because the handler runs on the main looper.
            durationTimeStr.value = durationStr
            handler.postDelayed(this, 1000)
        }

    }

    /**
     * Posts idle defaults to observers only; it leaves the timer, _recordList and the first-reach
     * values untouched.
     */
    fun release(){
        connectStatus.postValue(DeviceStatus(null, DeviceStatus.Status.IDLE))
        deviceData.postValue(null)
        recordStatus.postValue(RecordStatus.IDLE)
        recordList.postValue(listOf())
        durationTimeStr.postValue("")
        loading.postValue(false)
    }

    fun connect(device: BluetoothDevice, name: String="", sn: String="") {
        DeviceManager.connect(device, name, sn)
    }

    fun disconnect(): Boolean {
        return DeviceManager.disconnect()
    }

    fun startRecord() {
        DeviceManager.startRecord()
        firstReachTargetTime.postValue(0) //首次到达目标压力时间
        firstReachMaxAllowTime.postValue(0) //首次到达最大压力时间
        startRecordTime = System.currentTimeMillis()
        // Any pending tick is removed before posting, so a repeated start does not run two timer
        // chains.
        handler.removeCallbacks(timeTask)
        handler.post(timeTask)
        lastGetRecordTime = 0L
        isFirstReachTarget = false
        isFirstReachMax = false
        recordStatus.postValue(RecordStatus.RECORDING)
    }

    /**
     * Leaving RECORDING stops onDataChange from appending samples, and removing the callbacks
     * freezes the shown duration at its last value.
     */
    fun stopRecord() {
        DeviceManager.stopRecord()
        recordStatus.postValue(RecordStatus.RECORD_TO_SAVE)
        handler.removeCallbacks(timeTask)
    }

    fun resetRecord() {
        lastGetRecordTime = 0L
        isFirstReachTarget = false
        isFirstReachMax = false
        firstReachTargetTime.postValue(0) //首次到达目标压力时间
        firstReachMaxAllowTime.postValue(0) //首次到达最大压力时间
        _recordList.clear()
        recordList.postValue(_recordList)
        DeviceManager.resetRecord()
        recordStatus.postValue(RecordStatus.IDLE)
        deviceData.postValue(getConnectDevice())
        handler.removeCallbacks(timeTask)
        // Assigns the value directly, so resetRecord must run on the main thread; saveRecord calls
        // it through AppExecutors.main for this reason.
        recordSuccess.value = null
    }

    /**
     * Returns without touching loading if there is no device or no sample. Otherwise it builds the
     * report folder and info on the IO executor.
     */
    fun saveRecord(fileName: String, isMultiDevice: Boolean) {
        val device = deviceData.value ?: return
        // This is the same list as _recordList, not a copy.
        val recordDataList = _recordList
        if (recordDataList.isEmpty()) return
        loading.postValue(true)
        AppExecutors.io.execute {
            val reportTable = ReportTable(AppUT330V.context, FileUt336vUtils.getModuleDir(AppUT330V.context))
            val isSuccess = reportTable.newReportFolder(fileName)
            // If the folder cannot be created, only the loading flag is cleared, and the samples
            // stay available for another attempt.
            if (!isSuccess) {
                loading.postValue(false)
                return@execute
            }

            val deviceConfig = ConfigUT336V.getDeviceConfig(device.address)
            val reportInfo = ReportInfo().apply {
                this.fileName = fileName
                // The start and end times come from the first and last samples; the isEmpty check
                // above guarantees that index 0 exists.
                startTimestamp = recordDataList[0].timestamp
                endTimestamp = recordDataList[recordDataList.size - 1].timestamp
                exportTimestamp = 0L
                recordInterval = device.intervalSecond
                targetVacuo = safeToFloat(ConfigUT336V.targetVacuo)
                maxVacuo = safeToFloat(ConfigUT336V.maxAllowVacuo)
                // Stays 0 when the target vacuum was never reached during the session.
                firstReachTargetTime = this@GlobalViewModel.firstReachTargetTime.value ?: 0
                tempUnit = device.tempUnit
                vacuoUnit = device.vacuoUnit
                isAlarmWarning = ConfigUT336V.isAlarmOpen
                recordList = recordDataList
                this.deviceInfo = DeviceInfo(
                    deviceType = DeviceType.getDevNameByType(DeviceType.DEV_TYPE_UT336V),
                    deviceSn = device.sn,
                    maxVacuoLimit = safeToFloat(deviceConfig.alarmMaxVacuoLimit),
                    minVacuoLimit = safeToFloat(deviceConfig.alarmMinVacuoLimit),
                    maxTambLimit = safeToFloat(deviceConfig.alarmMaxTambLimit),
                    minTambLimit = safeToFloat(deviceConfig.alarmMinTambLimit),
                    maxTh2oLimit = safeToFloat(deviceConfig.alarmMaxTh2oLimit),
                    minTh2oLimit = safeToFloat(deviceConfig.alarmMinTh2oLimit),
                )
                this.createTime = System.currentTimeMillis()
                this.deviceName = getString(R.string.ut336v_device_name)
                this.deviceType = DeviceType.DEV_TYPE_UT336V
            }
            reportTable.saveFoldInfo(fileName, Gson().toJson(reportInfo))
            // The success event and the reset run on the main thread after the JSON has been
            // written, and the reset then clears the saved samples.
            AppExecutors.main.post {
                recordSuccess.value = fileName
                resetRecord()
            }
            // Posted from the IO thread, so it may reach observers before or after the main-thread
            // post above.
            loading.postValue(false)
        }
    }

    private fun getConnectDevice(): UT336vDevice? = DeviceManager.connectDevice


    private val deviceListener = object : DeviceManager.OnDeviceListener {
        override fun onStatusChange(status: DeviceStatus<UT336vDevice>) {
            connectStatus.postValue(status)
            // A disconnect closes every activity via AppUT330V.
            if (status.status == DeviceStatus.Status.DISCONNECTED) {//设备断开
                AppUT330V.finishAllActivity()
            }
        }

        override fun onDataChange() {
            // Samples only while recording and once the interval has passed. For example, with a 5
            // s interval and the last sample at 10,000 ms, data at 14,000 ms is skipped and data
            // at 15,200 ms is taken.
            if (RecordStatus.RECORDING == recordStatus.value && (System.currentTimeMillis() - lastGetRecordTime) >= DeviceManager.getRecordIntervalSecond() * 1000L) {
                lastGetRecordTime = System.currentTimeMillis()
                // The interval slot is already used at this point, and returning here also skips
                // the deviceData refresh at the end.
                val dev = deviceData.value ?: return

                val isAlarmOpen = ConfigUT336V.isAlarmOpen
                val devConfig = ConfigUT336V.getDeviceConfig(dev.address)
                val vacuoValue = dev.vacuo
                val tambValue = dev.tamb
                val th2oValue = dev.th2o
                val tdiffValue = dev.tDiff
                val isDevDataValid = dev.isValid
                val isVacuoPass = dev.isVacuoPass(isAlarmOpen, safeToFloat(devConfig.alarmMaxVacuoLimit), safeToFloat(devConfig.alarmMinVacuoLimit))
                val isTambPass = dev.isTambPass(isAlarmOpen, safeToFloat(devConfig.alarmMaxTambLimit), safeToFloat(devConfig.alarmMinTambLimit))
                val isTh2oPass = dev.isTh2oPass(isAlarmOpen, safeToFloat(devConfig.alarmMaxTh2oLimit), safeToFloat(devConfig.alarmMinTh2oLimit))
                //声音、振动报警
                val svAlarm = ConfigUT336V.isAlarmSound
                val isAlarmVibrates = ConfigUT336V.isAlarmVibrates
                // Sound and vibration fire when any of the three checks fails, and at most once
                // per accepted sample.
                if (!(isVacuoPass && isTambPass && isTh2oPass)) {
                    if (svAlarm) {
                        SoundPoolUtil.getInstance().play(SoundPoolUtil.SID_WARM_MIN, 1);
                    }
                    if (isAlarmVibrates) {
                        VibratorUtil.vibrate(AppUT330V.context, 500L)
                    }
                }

                val vac = safeToFloat(ConfigUT336V.targetVacuo)
                if (vac != null) {
                    // The target counts as reached when vacuum falls to or below it, e.g. target
                    // 500 and a reading of 480. Only the first such time is kept while the stored
                    // value is 0 or null.
                    if ((firstReachTargetTime.value == 0L || firstReachTargetTime.value == null) && vacuoValue <= vac) {
                        firstReachTargetTime.postValue(System.currentTimeMillis())
                    }
                }

                val maxAllowVacuo = safeToFloat(ConfigUT336V.maxAllowVacuo)
                if (maxAllowVacuo != null) {
                    // The opposite direction: the maximum counts as reached when vacuum rises to
                    // or above the allowed value.
                    if ((firstReachMaxAllowTime.value == 0L || firstReachMaxAllowTime.value == null) && vacuoValue >= maxAllowVacuo) {
                        firstReachMaxAllowTime.postValue(System.currentTimeMillis())
                    }
                }

                // Each sample is stamped with the phone's current time.
                _recordList.add(RecordBean(System.currentTimeMillis(),
                    vacuoValue,
                    tambValue,
                    th2oValue,
                    tdiffValue,
                    isVacuoPass,
                    isTambPass,
                    isTh2oPass,
                    isDevDataValid
                ))
                recordList.postValue(_recordList)
            }

            // Runs for every data event, whether or not recording is on, so the live display keeps
            // updating.
            deviceData.postValue(getConnectDevice())
        }
    }

    init {
        // The manager is initialised before the listener is registered, so the listener attaches
        // to a prepared manager.
        DeviceManager.init()
        DeviceManager.register(deviceListener) //注册设备监听
    }

    /**
     * The settings request runs on the IO executor; afterwards settingUpdate tells observers to
     * reload.
     */
    fun requestSetting() {
        AppExecutors.io.execute {
            DeviceManager.requestSetting()
            updateSetting()
        }
    }

    fun requestSettingVacuo() {
        AppExecutors.io.execute {
            DeviceManager.getLed()
            // Empty or unparseable configured values are sent to the device as 0f.
            DeviceManager.settingVacuo(safeToFloat(ConfigUT336V.targetVacuo) ?: 0f,
                safeToFloat(ConfigUT336V.maxAllowVacuo) ?: 0f)
        }
    }

    fun updateSetting(){
        settingUpdate.postValue(true)
    }

    /**
     * Does nothing for a null device. Otherwise it asks on the IO executor whether the device is
     * updating and, if so, opens the device info screen with the given context.
     */
    fun checkIsUpdating(context: Context, device: UT336vDevice?) {
        device?.let {
            AppExecutors.io.execute {
                val isUpdating = DeviceManager.requestUpdating()
                LogUtils.e(TAG, "检查是否在升级状态, 结果: $isUpdating")
                if (isUpdating) DeviceInfoActivity.start(context, it.address)
            }
        }
    }
}
