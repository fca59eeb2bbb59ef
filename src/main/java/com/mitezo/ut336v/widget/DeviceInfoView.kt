/*
 * Shows one device's name, type and serial number, and hides the statistics, limit and status
 * fields according to two flags on the report.
 */
package com.mitezo.ut336v.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.mitezo.ut336v.databinding.Ut336vItemDeviceInfoBinding
import com.mitezo.ut336v.model.DeviceInfo
import com.mitezo.ut336v.model.ReportInfo

class DeviceInfoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) :
    FrameLayout(context, attrs, defStyleAttr, defStyleRes) {
    private lateinit var binding: Ut336vItemDeviceInfoBinding

    init {
        init()
    }

    private fun init() {
        binding = Ut336vItemDeviceInfoBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * Visibility is only ever set to GONE here, so a field hidden by an earlier call stays hidden
     * after a later call.
     */
    fun setValue(device: DeviceInfo, reportInfo: ReportInfo) {
        binding.tvName.text = device.deviceName
        binding.tvType.text = device.deviceType
        binding.tvSn.text = device.deviceSn
        // An exported report hides all six statistic, limit and status fields.
        if (reportInfo.isExport){
            binding.tvMax.visibility = GONE
            binding.tvMin.visibility = GONE
            binding.tvAvg.visibility = GONE
            binding.tvMaxLimit.visibility = GONE
            binding.tvMinLimit.visibility = GONE
            binding.tvStatus.visibility = GONE
        }
        // When alarm warnings are off, only the limits and status are hidden. For example, with
        // isExport false and isAlarmWarning false, max, min and average stay visible.
        if (!reportInfo.isAlarmWarning){
            binding.tvMaxLimit.visibility = GONE
            binding.tvMinLimit.visibility = GONE
            binding.tvStatus.visibility = GONE
        }
    }

}
