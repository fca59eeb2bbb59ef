/*
 * Runs UT320i device operations on the io executor and reports results through LiveData. loading
 * brackets each blocking call, and deviceList is republished from DeviceManager afterwards.
 * exportSuccess carries the name of a saved report folder, and intoBLResult carries the outcome of
 * entering bootloader. Several actions wait a caller-given time after a write before re-reading
 * the device, and toasts are posted back to the main thread.
 */
package com.mitezo.ut320i.vm

import android.os.SystemClock
import android.widget.Toast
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
import com.mitezo.ut320i.AppUT320I
import com.mitezo.ut320i.R as UT320R
import com.mitezo.ut320i.device.DeviceManager
import com.mitezo.ut320i.device.UT320iDevice
import com.mitezo.ut320i.model.DeviceConfigBean
import com.mitezo.ut320i.model.DeviceInfo
import com.mitezo.ut320i.model.RecordBean
import com.mitezo.ut320i.model.ReportInfo
import com.mitezo.ut320i.utils.ConfigUT320I
import com.mitezo.ut320i.utils.FileUt320iUtils

class DeviceViewModel : BaseViewModel() {

    val loading = MutableLiveData<Boolean>()
    val deviceList = MutableLiveData<List<UT320iDevice>>()

    val exportSuccess = MutableLiveData<String>()

    val intoBLResult = MutableLiveData<Boolean>()

    fun getDeviceDataCount() {
        AppExecutors.io.execute {
            loading.postValue(true)
            DeviceManager.requestDataCount()
            loading.postValue(false)
            deviceList.postValue(DeviceManager.getDeviceList())
        }
    }

    /**
     * After deleting, sleeps waitTime ms before requesting the count again, giving the device time
     * to apply the delete. loading stays true for the whole sequence.
     */
    fun deleteData(device: UT320iDevice, waitTime: Long) {
        AppExecutors.io.execute {
            loading.postValue(true)
            device.deleteData()
            SystemClock.sleep(waitTime)
            device.requestDataCount()
            deviceList.postValue(DeviceManager.getDeviceList())
            loading.postValue(false)
            AppExecutors.main.post {
                ToastUtils.showToast(getString(R.string.base_device_data_is_clean))
            }
        }
    }

    /**
     * recordList must not be empty: its first and last elements supply the start and end
     * timestamps, which also assumes they are in time order. If the folder cannot be created, the
     * task returns with no toast and no LiveData update.
     */
    fun saveRecord(device: UT320iDevice, recordList: List<RecordBean>) {
        // 保存信息
        AppExecutors.io.execute {
            val reportPath = FileUt320iUtils.getModuleDir(AppUT320I.getContext())
            val reportTable = ReportTable(AppUT320I.getContext(), reportPath)
            val folderName = ReportHelper.genReportFoldName(DeviceType.DEV_TYPE_UT320i)
            val success = reportTable.newReportFolder(folderName)
            if (!success) return@execute

            // This local list shadows the deviceList LiveData for the rest of the block.
            val deviceList = ArrayList<DeviceInfo>()
            deviceList.add(
                DeviceInfo(
                    DeviceType.getDevNameByType(DeviceType.DEV_TYPE_UT320i),
                    getString(UT320R.string.ut320i_device_name),
                    device.sn,
                    device.maxTemp,
                    device.minTemp,
                    device.avgTemp,
                    null,
                    null,
                    false
                )
            )
            val info = ReportInfo()
            info.fileName = folderName
            info.startTimestamp = recordList[0].timestamp
            info.endTimestamp = recordList[recordList.size - 1].timestamp
            info.recordInterval = device.getIntervalSecond()
            info.unit = device.unit
            info.recordList = recordList
            info.deviceList = deviceList
            info.createTime = System.currentTimeMillis()
            info.deviceName = getString(UT320R.string.ut320i_device_name)
            info.deviceType = DeviceType.DEV_TYPE_UT320i
            info.isExport = true
            // ReportInfo is stored in the new folder as one Gson JSON string, and the result
            // chooses between the success and failure toast.
            val flag = reportTable.saveFoldInfo(folderName, Gson().toJson(info))
            AppExecutors.main.post {
                ToastUtils.showToast(
                    if (flag) getString(R.string.base_save_success) else getString(R.string.base_save_failt),
                    Toast.LENGTH_LONG
                )
            }
            // Posted only when saveFoldInfo succeeded.
            if (flag) exportSuccess.postValue(folderName)
        }
    }

    /**
     * While an update is running, the version request and the local firmware load are skipped, and
     * only the current list is republished.
     */
    fun getDeviceVersion(isUpdating: Boolean) {
        AppExecutors.io.execute {
            if (!isUpdating) {
                loading.postValue(true)
                DeviceManager.requestVersion()
                UpdateUtils.loadLocalUpdateFile(ConfigUT320I.ASSERT_PATH)
                loading.postValue(false)
            }
            deviceList.postValue(DeviceManager.getDeviceList())
        }
    }

    /**
     * A full reset uses the device's own reset; otherwise the data is deleted and the passage is
     * set to 0xff, as setPassage does for anything but 1 or 2. In both cases the stored config for
     * this sn is replaced by a default and the four global flags are cleared. After waitTime ms,
     * the settings are re-read.
     */
    fun resetFactory(device: UT320iDevice, waitTime: Long, isAllReset: Boolean) {
        AppExecutors.io.execute {
            loading.postValue(true)
            if (isAllReset) {
                device.resetFactory()
            } else {
                device.deleteData()
                device.setPassageSetting(0xff)
            }
            val config = DeviceConfigBean()
            config.sn = device.sn
            ConfigUT320I.setDeviceConfig(config)
            ConfigUT320I.isAlarmOpen = false
            ConfigUT320I.isAutoDate = false
            ConfigUT320I.isAlarmSound = false
            ConfigUT320I.isAlarmVibrates = false
            SystemClock.sleep(waitTime)
            device.requestSetting()
            loading.postValue(false)
            AppExecutors.main.post {
                ToastUtils.showToast(getString(R.string.base_success))
            }
        }
    }

    /**
     * Maps 1 to 0x01 and 2 to 0x02. Any other value, for example 0 or 3, sends 0xff.
     */
    fun setPassage(device: UT320iDevice, passage: Int) {
        when (passage) {
            1 -> device.setPassageSetting(0x01)
            2 -> device.setPassageSetting(0x02)
            else -> device.setPassageSetting(0xff)
        }
    }

    /**
     * intoBLResult receives the device's return value, so the UI can tell whether the switch
     * succeeded.
     */
    fun intoBootloader(device: UT320iDevice) {
        AppExecutors.io.execute {
            loading.postValue(true)
            val flag = device.intoBootloader()
            intoBLResult.postValue(flag)
            loading.postValue(false)
        }
    }

    /**
     * Posts no loading state and no result.
     */
    fun exitBootloader(device: UT320iDevice) {
        AppExecutors.io.execute {
            device.exitBootloader()
        }
    }

}
