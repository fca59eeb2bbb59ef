/*
 * Holds the Bluetooth device and recording state shared by the UT320i screens. A DeviceManager
 * listener, registered at construction, feeds it. While recording, each data callback samples the
 * devices that were captured at start, at most once per record interval. It works out each
 * device's alarm state, appends a RecordBean and posts a copy of the list. A main-looper handler
 * refreshes the elapsed-time text every second. The expected order is startRecord, then
 * stopRecord, then either saveRecord or resetRecord; saveRecord writes a JSON report on the IO
 * executor and then resets on the main thread.
 */
package com.mitezo.ut320i.vm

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
import com.mitezo.lib.base.utils.AppExecutors
import com.mitezo.lib.base.utils.DateUtils
import com.mitezo.lib.base.utils.SingleLiveEvent
import com.mitezo.lib.base.utils.ext.getString
import com.mitezo.lib.base.utils.ext.getAlarmState
import com.mitezo.link.ble.core.IResp
import com.mitezo.link.ble.core.ISessionCall
import com.mitezo.link.ble.core.SessionCallback
import com.mitezo.ut320i.AppUT320I
import com.mitezo.ut320i.R
import com.mitezo.ut320i.ble.UT320iSession
import com.mitezo.ut320i.ble.model.McuUpdateResult
import com.mitezo.ut320i.device.DeviceManager
import com.mitezo.ut320i.device.UT320iDevice
import com.mitezo.ut320i.model.DeviceConfigBean
import com.mitezo.ut320i.model.DeviceInfo
import com.mitezo.ut320i.model.RecordBean
import com.mitezo.ut320i.model.RecordStatus
import com.mitezo.ut320i.model.ReportInfo
import com.mitezo.ut320i.ui.menu.DeviceInfoActivity
import com.mitezo.ut320i.utils.ConfigUT320I
import com.mitezo.ut320i.utils.FileUt320iUtils

class GlobalViewModel : BaseViewModel() {

    /**
     * Receives every status change that deviceListener passes on from DeviceManager.
     */
    val connectStatus = SingleLiveEvent<DeviceStatus<UT320iDevice>>()
    val deviceData = MutableLiveData<List<UT320iDevice>>()
    /**
     * Starts IDLE, becomes RECORDING in startRecord and RECORD_TO_SAVE in stopRecord, and returns
     * to IDLE in resetRecord.
     */
    val recordStatus = MutableLiveData<RecordStatus>(RecordStatus.IDLE)
    val recordList = MutableLiveData<List<RecordBean>>()
    /**
     * Holds the file name after a successful save; resetRecord clears it to null.
     */
    val recordSuccess = MutableLiveData<String?>()
    val durationTimeStr = MutableLiveData<String?>()
    val loading = MutableLiveData<Boolean?>()
    val multiDevice = MutableLiveData<Boolean?>()

    /** 记录仪开始记录时的设备列表  */
    private val _recordDeviceList = ArrayList<UT320iDevice>()

    /** 记录的数据，包括时间、每个设备的温度、每个设备报警状态  */
    private val _recordList = ArrayList<RecordBean>()

    private val handler = Handler(Looper.getMainLooper())
    /**
     * Re-posts itself every 1000 ms until stopRecord or resetRecord removes it. Elapsed time is
     * measured from startRecordTime rather than by counting ticks, so a late tick shows no drift.
     */
    private val timeTask: Runnable = object : Runnable {
        override fun run() {
            val durationTime: Long = System.currentTimeMillis() - startRecordTime
            val durationTimeStr = DateUtils.durationTime2HHMMSS(durationTime)
            this@GlobalViewModel.durationTimeStr.value = durationTimeStr
            handler.postDelayed(this, 1000L)
        }
    }
    /**
     * A value of 0 makes the first data callback after start or reset record at once, because the
     * current time minus 0 always exceeds the interval.
     */
    private var lastGetRecordTime: Long = 0
    var startRecordTime: Long = 0

    private val deviceListener = object : DeviceManager.OnDeviceListener {
        override fun onStatusChange(status: DeviceStatus<UT320iDevice>) {
            connectStatus.postValue(status)
            // All activities are finished only when a disconnect leaves no devices at all.
            if (status.status == DeviceStatus.Status.DISCONNECTED && DeviceManager.deviceList.isEmpty()) {
                AppUT320I.finishAllActivity()
            }
        }

        override fun onDataChange() {
            // Throttle example: with a 5-second interval, callbacks at 0 s, 2 s and 5 s store
            // samples at 0 s and 5 s only, because the test uses >=.
            if (RecordStatus.RECORDING == recordStatus.value
                && System.currentTimeMillis() - lastGetRecordTime >= DeviceManager.getRecordIntervalSecond() * 1000L
            ) {
                lastGetRecordTime = System.currentTimeMillis()
                val temperatures = arrayListOf<Float?>()
                val alarmStates = arrayListOf<Int>()
                val isAlarmOpen = ConfigUT320I.isAlarmOpen
                // Loops over the snapshot taken in startRecord, not the live device list. Every
                // RecordBean therefore holds one temperature and one alarm state per recorded
                // device, in the same order.
                for (device in _recordDeviceList) {
                    val deviceConfig = ConfigUT320I.getDeviceConfig(device.sn)
                    temperatures.add(device.currentTemp)
                    val alarmState = getAlarmState(
                        isAlarmOpen,
                        deviceConfig.isAlarmOpen,
                        deviceConfig.minLimit,
                        deviceConfig.maxLimit,
                        device.currentTemp
                    )
                    device.alarmState = alarmState
                    alarmStates.add(alarmState)
                    // Passes the sample count including the one about to be added, e.g. 3 when two
                    // RecordBeans are already stored.
                    device.calMaxMinAvgTemp(_recordList.size + 1)
                }

                val sound = ConfigUT320I.isAlarmSound
                val vibrates = ConfigUT320I.isAlarmVibrates
                // Alert once if any device is in alarm state 2
                for (i in alarmStates) {
                    if (i == 2) {
                        if (sound) {
                            SoundPoolUtil.getInstance().play(SoundPoolUtil.SID_WARM_MIN, 1)
                        }
                        if (vibrates) {
                            VibratorUtil.vibrate(AppUT320I.context, 500L)
                        }
                        break
                    }
                }

                val recordBean = RecordBean(System.currentTimeMillis(), temperatures, alarmStates)
                _recordList.add(recordBean)
                // Posts a copy of the backing list, not the live list itself.
                recordList.postValue(ArrayList(_recordList))
            }

            // Runs on every callback, recording or not, so observers always get the current
            // connected devices.
            deviceData.postValue(deviceList)
        }
    }

    init {
        DeviceManager.init()
        DeviceManager.register(deviceListener)
    }

    /**
     * Resets the observable values with postValue only, so it can be called from any thread. The
     * private lists and the timer are left untouched.
     */
    fun release() {
        connectStatus.postValue(DeviceStatus(null, DeviceStatus.Status.IDLE))
        deviceData.postValue(emptyList())
        recordStatus.postValue(RecordStatus.IDLE)
        recordList.postValue(emptyList())
        durationTimeStr.postValue("")
        loading.postValue(false)
    }

    fun connect(device: BluetoothDevice, name: String = "", sn: String = "") {
        DeviceManager.connect(device, name, sn)
    }

    fun disconnect(address: String): Boolean {
        return DeviceManager.disconnect(address)
    }

    fun disconnectAll() {
        DeviceManager.disconnectAll()
    }

    /**
     * Clearing lastGetRecordTime makes the first sample immediate. Removing timeTask before
     * posting it stops a second call from starting two timer chains.
     */
    fun startRecord() {
        DeviceManager.startRecord()
        _recordDeviceList.clear()
        _recordDeviceList.addAll(DeviceManager.deviceList)
        startRecordTime = System.currentTimeMillis()
        handler.removeCallbacks(timeTask)
        handler.post(timeTask)
        lastGetRecordTime = 0
        recordStatus.postValue(RecordStatus.RECORDING)
    }

    /**
     * Keeps the collected samples and the device snapshot so that saveRecord can write them; only
     * the timer stops.
     */
    fun stopRecord() {
        DeviceManager.stopRecord()
        recordStatus.postValue(RecordStatus.RECORD_TO_SAVE)
        this.handler.removeCallbacks(this.timeTask)
    }

    /**
     * Sets recordSuccess with setValue, so it must run on the main thread; saveRecord posts it
     * there.
     */
    fun resetRecord() {
        lastGetRecordTime = 0
        _recordList.clear()
        recordList.postValue(ArrayList(_recordList))
        _recordDeviceList.clear()
        DeviceManager.resetRecord()
        recordStatus.postValue(RecordStatus.IDLE)
        deviceData.postValue(this.deviceList)
        this.handler.removeCallbacks(this.timeTask)
        recordSuccess.value = null
    }

    fun saveRecord(fileName: String, isMultiDevice: Boolean) {
        // Returns without touching loading if no devices were captured or no samples were stored.
        if (_recordDeviceList.isEmpty()) return
        // The first recorded device supplies the report's interval and unit.
        val device: UT320iDevice = _recordDeviceList[0]
        if (_recordList.isEmpty()) return

        loading.postValue(true)
        AppExecutors.io.execute {
            val reportTable = ReportTable(AppUT320I.context, FileUt320iUtils.getModuleDir(AppUT320I.context))
            val isSuccess = reportTable.newReportFolder(fileName)
            // If the folder cannot be created, loading is cleared and nothing is written;
            // recordSuccess is not set.
            if (!isSuccess) {
                loading.postValue(false)
                return@execute
            }

            val deviceList = ArrayList<DeviceInfo>()
            // Builds one DeviceInfo per recorded device from its max/min/avg values and its
            // current configured limits and alarm flag.
            for (dev in _recordDeviceList) {
                val deviceConfig: DeviceConfigBean = ConfigUT320I.getDeviceConfig(dev.sn)
                deviceList.add(
                    DeviceInfo(
                        DeviceType.getDevNameByType(DeviceType.DEV_TYPE_UT320i),
                        getString(R.string.ut320i_device_name),
                        dev.sn,
                        dev.maxTemp,
                        dev.minTemp,
                        dev.avgTemp,
                        deviceConfig.maxLimit,
                        deviceConfig.minLimit,
                        deviceConfig.isAlarmOpen
                    )
                )
            }
            val reportInfo = ReportInfo()
            reportInfo.fileName = fileName
            // Start and end times come from the first and last samples; the isEmpty check above
            // guarantees both exist.
            reportInfo.startTimestamp = _recordList[0].timestamp
            reportInfo.endTimestamp = _recordList[_recordList.size - 1].timestamp
            reportInfo.recordInterval = device.getIntervalSecond()
            reportInfo.unit = device.unit
            reportInfo.isAlarmWarning = ConfigUT320I.isAlarmOpen
            reportInfo.recordList = _recordList
            reportInfo.deviceList = deviceList
            reportInfo.isMultiDevice = isMultiDevice
            reportInfo.createTime = System.currentTimeMillis()
            reportInfo.deviceName = getString(R.string.ut320i_device_name)
            reportInfo.deviceType = DeviceType.DEV_TYPE_UT320i
            // The whole ReportInfo, samples included, is serialized to JSON with Gson and saved
            // under fileName.
            reportTable.saveFoldInfo(fileName, Gson().toJson(reportInfo))
            // Posted to the main thread because resetRecord uses setValue.
            AppExecutors.main.post {
                recordSuccess.value = fileName
                resetRecord()
            }
            loading.postValue(false)
        }
    }

    /**
     * The live connected list from DeviceManager, unlike recordDeviceList, which is the snapshot
     * taken at start.
     */
    private val deviceList: List<UT320iDevice>
        get() = DeviceManager.deviceList

    val recordDeviceList: List<UT320iDevice>
        get() = _recordDeviceList

    /**
     * After DeviceManager.requestSetting, copies the first device's unit, auto-shutdown, auto-save
     * and storage interval onto every other device in deviceData. Each device keeps its own
     * passage and then sends its settings. Returns if deviceData has never been set.
     */
    fun requestSetting() {
        AppExecutors.io.execute {
            DeviceManager.requestSetting()
            val deviceList = deviceData.value ?: return@execute
            val masterDevice = deviceList[0]
            // slice skips the first device; with only one device the range is empty and nothing is
            // sent.
            deviceList.slice(1 until deviceList.size).forEach { slaveDevice ->
                slaveDevice.let {
                    it.setAllSetting(
                        it.passage,
                        masterDevice.unit,
                        masterDevice.autoShutdown,
                        masterDevice.autoSave,
                        masterDevice.storageIntervalHour,
                        masterDevice.storageIntervalMinute,
                        masterDevice.storageIntervalSecond
                    )
                    it.requestSetting()
                }
            }
        }
    }

    fun checkIsUpdating(context: Context, device: UT320iDevice?) {
        if (device == null) return
        // Sends the query with a 1000 ms timeout and one retry; onFailure does nothing.
        device.session.call(UT320iSession.ut320iCommand.mcuUpdateNotify())
            .timeout(1000L).retry(1)
            .enqueue(object : SessionCallback<McuUpdateResult> {
                override fun onSuccess(
                    call: ISessionCall<McuUpdateResult>,
                    data: IResp<McuUpdateResult>
                ) {
                    // Sub-command 49: the device firmware is updating
                    if (data.result?.subCmd == 49) {
                        DeviceInfoActivity.start(context, device.address)
                    }
                }

                override fun onFailure(call: ISessionCall<McuUpdateResult>, e: Throwable) {}
            })
    }

    fun loadMultiDeviceSwitch() {
        multiDevice.postValue(ConfigUT320I.multiDevice)
    }

    /**
     * Posts the new value for observers, then stores it in ConfigUT320I, which
     * loadMultiDeviceSwitch reads back.
     */
    fun setMultiDeviceSwitch(isMulti: Boolean) {
        multiDevice.postValue(isMulti)
        ConfigUT320I.multiDevice = isMulti
    }

}
