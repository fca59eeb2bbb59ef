/*
 * Backs a date and time screen. A main-thread handler publishes the phone's formatted clock every
 * second, and the auto-date flag is kept in sync between LiveData and ConfigUT320I. Device time is
 * read on the io executor and written through DeviceManager.
 */
package com.mitezo.ut320i.vm

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import com.mitezo.lib.base.base.BaseViewModel
import com.mitezo.lib.base.model.TimeBean
import com.mitezo.lib.base.utils.AppExecutors
import com.mitezo.lib.base.utils.DateUtils
import com.mitezo.ut320i.device.DeviceManager
import com.mitezo.ut320i.utils.ConfigUT320I

class DateViewModel : BaseViewModel() {

    val date = MutableLiveData<String>()

    val isAutoDate = MutableLiveData<Boolean>()

    val deviceTime = MutableLiveData<TimeBean>()

    private val handler = Handler(Looper.getMainLooper())
    /**
     * Reposts itself 1000 ms after each tick, so date keeps updating until onCleared removes the
     * callbacks.
     */
    private val timeTask = object : Runnable {
        override fun run() {
            date.postValue(DateUtils.formatDate(System.currentTimeMillis(), "yyyy/MM/dd HH:mm:ss"))
            handler.postDelayed(this, 1000)
        }
    }

    init {
        handler.removeCallbacksAndMessages(null)
        handler.post(timeTask)
        isAutoDate.postValue(ConfigUT320I.isAutoDate)
    }

    fun setAutoDate(isAutoDate: Boolean) {
        this.isAutoDate.postValue(isAutoDate)
        ConfigUT320I.isAutoDate = isAutoDate
    }

    fun requestTime() {
        AppExecutors.io.execute {
            DeviceManager.requestTime()
            deviceTime.postValue(DeviceManager.getTime())
        }
    }

    /**
     * The device takes the year as an offset from 2000, so 2024 is sent as 24.
     */
    fun setTime(bean: TimeBean) {
        DeviceManager.setTime(
            bean.year - 2000, bean.month, bean.day,
            bean.hour, bean.minute, bean.second
        )
    }

    /**
     * Without this, the self-reposting timeTask would keep running and holding this view model
     * after it is cleared.
     */
    override fun onCleared() {
        super.onCleared()
        handler.removeCallbacksAndMessages(null)
    }

}
