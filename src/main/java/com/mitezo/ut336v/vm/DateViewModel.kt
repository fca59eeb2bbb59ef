/*
 * Shows the phone's clock as a string refreshed every second by a main-looper handler, from
 * construction until onCleared removes its callbacks. The auto-date flag is kept in step between
 * LiveData and ConfigUT336V, and device time is read and written through DeviceManager.
 */
package com.mitezo.ut336v.vm

import android.os.Handler
import android.os.Looper

import androidx.lifecycle.MutableLiveData

import com.mitezo.lib.base.base.BaseViewModel
import com.mitezo.lib.base.model.TimeBean
import com.mitezo.lib.base.utils.AppExecutors
import com.mitezo.lib.base.utils.DateUtils
import com.mitezo.ut336v.device.DeviceManager
import com.mitezo.ut336v.utils.ConfigUT336V

class DateViewModel : BaseViewModel() {
    val date: MutableLiveData<String> = MutableLiveData()
    val isAutoDate: MutableLiveData<Boolean> = MutableLiveData()
    val deviceTime: MutableLiveData<TimeBean> = MutableLiveData()
    private val handler = Handler(Looper.getMainLooper())
    
    // Posts the current phone time once per second
    private val timeTask = object : Runnable {
        override fun run() {
            date.postValue(DateUtils.formatDate(System.currentTimeMillis(), "yyyy/MM/dd HH:mm:ss"))
            // Reschedules itself, so the loop runs until onCleared clears the handler.
            handler.postDelayed(this, 1000)
        }
    }
    
    init {
        handler.removeCallbacksAndMessages(null)
        handler.post(timeTask)
    
        isAutoDate.postValue(ConfigUT336V.isAutoDate)
    }
    
    fun setAutoDate(isAutoDate: Boolean) {
        this.isAutoDate.postValue(isAutoDate)
        ConfigUT336V.isAutoDate = isAutoDate
    }
    
    fun requestTime() {
        AppExecutors.io.execute {
            DeviceManager.requestTime()
            // Read only after requestTime returns, on the io thread.
            deviceTime.postValue(DeviceManager.getTime())
        }
    }
    
    fun setTime(bean: TimeBean) {
        // Year is sent as an offset from 2000, e.g. 2024 becomes 24.
        DeviceManager.setTime(bean.year - 2000, bean.month, bean.day, bean.hour, bean.minute, bean.second)
    }
    
    override fun onCleared() {
        super.onCleared()
        // Stops the self-rescheduling timeTask.
        handler.removeCallbacksAndMessages(null)
    }
    
}
