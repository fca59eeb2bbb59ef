/*
 * Runs operations on the connected UT336V device on the io executor. It shows progress through
 * loading and reports results through LiveData and toasts. Several operations end by posting
 * DeviceManager.connectDevice as a one-item list, so a device must be connected or the !! throws.
 * saveRecord creates a report folder and stores a ReportInfo as JSON. resetFactory resets the
 * device and also clears the locally stored config.
 */
package com.mitezo.ut336v.vm

import android.os.SystemClock

import androidx.lifecycle.MutableLiveData

import com.google.gson.Gson
import com.mitezo.common.bean.DeviceType
import com.mitezo.folder.ReportHelper
import com.mitezo.folder.ReportTable
import com.mitezo.lib.base.R
import com.mitezo.lib.base.base.BaseViewModel
import com.mitezo.lib.base.utils.AppExecutors
import com.mitezo.lib.base.utils.ToastUtils
import com.mitezo.lib.base.utils.UpdateUtils
import com.mitezo.lib.base.utils.ext.getString
import com.mitezo.ut336v.AppUT330V
import com.mitezo.ut336v.device.DeviceManager
import com.mitezo.ut336v.device.UT336vDevice
import com.mitezo.ut336v.model.DeviceConfigBean
import com.mitezo.ut336v.model.DeviceInfo
import com.mitezo.ut336v.model.RecordBean
import com.mitezo.ut336v.model.ReportInfo
import com.mitezo.ut336v.utils.ConfigUT336V
import com.mitezo.ut336v.utils.FileUt336vUtils

class DeviceViewModel : BaseViewModel() {
    val loading: MutableLiveData<Boolean> = MutableLiveData()
    val deviceList: MutableLiveData<List<UT336vDevice>> = MutableLiveData()
    val exportSuccess: MutableLiveData<String> = MutableLiveData()
    val intoBLResult: MutableLiveData<Boolean> = MutableLiveData()
    
    /**
     * Observers read the updated count from the reposted device object; loading is cleared before
     * that post.
     */
    fun getDeviceDataCount() {
        AppExecutors.io.execute {
            loading.postValue(true)
            DeviceManager.requestDataCount()
            loading.postValue(false)
            deviceList.postValue(listOf(DeviceManager.connectDevice!!))
        }
    }
    
    fun deleteData(device: UT336vDevice, waitTime: Long) {
        AppExecutors.io.execute {
            loading.postValue(true)
            device.deleteData()
            // Blocks the io thread for waitTime milliseconds before asking the device for its
            // count again.
            SystemClock.sleep(waitTime)
            device.requestDataCount()
            deviceList.postValue(listOf(DeviceManager.connectDevice!!))
            loading.postValue(false)
            AppExecutors.main.post {
                ToastUtils.showToast(getString(R.string.base_device_data_is_clean))
            }
        }
    }
    
    /**
     * recordList must be non-empty: its first and last entries give the start and end timestamps,
     * and an empty list throws on index 0.
     */
    fun saveRecord(device: UT336vDevice, recordList: List<RecordBean>) {
        AppExecutors.io.execute {
            val reportTable = ReportTable(AppUT330V.context, FileUt336vUtils.getModuleDir(AppUT330V.context))
            val foldName = ReportHelper.genReportFoldName(DeviceType.DEV_TYPE_UT336V)
            // Returns with no toast and no exportSuccess when the folder cannot be created.
            if (!reportTable.newReportFolder(foldName)) {
                return@execute
            }
            
            // Only the device name and serial number are filled; the six remaining fields stay
            // null.
            val deviceInfo = DeviceInfo(
                DeviceType.getDevNameByType(DeviceType.DEV_TYPE_UT336V), device.sn,
                null, null, null, null, null, null
            )
            val reportInfo = ReportInfo().apply {
                fileName = foldName!!
                startTimestamp = recordList[0].timestamp
                endTimestamp = recordList[recordList.size - 1].timestamp
                exportTimestamp = System.currentTimeMillis()
                recordInterval = device.intervalSecond
                tempUnit = 0
                vacuoUnit = 1
                this.recordList = recordList
                this.deviceInfo = deviceInfo
                createTime = System.currentTimeMillis()
                deviceName = getString(com.mitezo.ut336v.R.string.ut336v_device_name)
                deviceType = DeviceType.DEV_TYPE_UT336V
                isExport = true
            }
            // The folder name is reused as the key, so the saved info is tied to the folder
            // created above.
            val succ = reportTable.saveFoldInfo(foldName, Gson().toJson(reportInfo))
    
            AppExecutors.main.post {
                // The toast reflects whether saveFoldInfo succeeded.
                ToastUtils.showToast(getString(if (succ) R.string.base_save_success else R.string.base_save_failt), 1)
            }
            // Posted only when saveFoldInfo succeeded.
            if (succ) exportSuccess.postValue(foldName)
        }
    }
    
    /**
     * With isUpdating true, the version request and firmware loading are skipped, and the device
     * is only posted again.
     */
    fun getDeviceVersion(isUpdating: Boolean) {
        AppExecutors.io.execute {
            if (!isUpdating) {
                loading.postValue(true)
                DeviceManager.requestVersion()
                // Looks for firmware update files under the module's "ut336v/firmware/" path after
                // the device version is known.
                UpdateUtils.loadLocalUpdateFile("ut336v/firmware/")
                loading.postValue(false)
            }
            deviceList.postValue(listOf(DeviceManager.connectDevice!!))
        }
    }
    
    /**
     * Replaces the saved config with a default DeviceConfigBean that keeps only the device
     * address. It turns off the alarm flags and auto date, waits waitTime milliseconds, reads the
     * settings back, and zeroes the vacuum targets on the device and locally.
     */
    fun resetFactory(device: UT336vDevice, waitTime: Long) {
        AppExecutors.io.execute {
            loading.postValue(true)
            device.resetFactory()
            ConfigUT336V.setDeviceConfig(DeviceConfigBean().also {
                it.address = device.address
            })
            ConfigUT336V.isAlarmOpen = false
            ConfigUT336V.isAlarmSound = false
            ConfigUT336V.isAlarmVibrates = false
            ConfigUT336V.isAutoDate = false
            SystemClock.sleep(waitTime)
            device.requestSetting()
            // Zeroes the device-side vacuum settings, matching the cleared targetVacuo and
            // maxAllowVacuo below.
            device.settingVacuo(0f, 0f)
            ConfigUT336V.targetVacuo = ""
            ConfigUT336V.maxAllowVacuo = ""
    
            loading.postValue(false)
            AppExecutors.main.post {
                ToastUtils.showToast(getString(R.string.base_reset_factory_success))
            }
        }
    }
    
    fun intoBootloader(device: UT336vDevice) {
        AppExecutors.io.execute {
            loading.postValue(true)
            val succ = device.intoBootloader()
            // The result is posted before loading turns off, so observers see the outcome while
            // the spinner is still set.
            intoBLResult.postValue(succ)
            loading.postValue(false)
        }
    }
    
    fun exitBootloader(device: UT336vDevice) {
        AppExecutors.io.execute {
            // Unlike entering the bootloader, this posts no loading state and no result.
            device.exitBootloader()
        }
    }
    
}
