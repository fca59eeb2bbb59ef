/*
 * Shows one device's row in a report. The layout is inflated once when the view is built. setValue
 * then fills in the name, type, serial number and formatted temperatures, and the alarm limits and
 * coloured status only when the device's alarm is on. Report flags then hide columns: export mode
 * hides all temperature and alarm columns, and a report without alarm warning hides the limit and
 * status columns.
 */
package com.mitezo.ut320i.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.mitezo.lib.base.utils.ext.getColor
import com.mitezo.lib.base.utils.ext.getString
import com.mitezo.ut320i.R
import com.mitezo.ut320i.databinding.Ut320iItemDeviceInfoBinding
import com.mitezo.ut320i.model.DeviceInfo
import com.mitezo.ut320i.model.ReportInfo

class DeviceInfoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {
    /**
     * Assigned by init() during construction, so setValue can always use it.
     */
    private lateinit var binding: Ut320iItemDeviceInfoBinding

    init {
        init()
    }

    private fun init() {
        val inflater = LayoutInflater.from(context)
        // attachToRoot is true, so the inflated layout becomes this FrameLayout's child with no
        // addView call.
        binding = Ut320iItemDeviceInfoBinding.inflate(inflater, this, true)
    }

    /**
     * Visibility is only ever set to GONE here, never back to VISIBLE. If one view is reused for a
     * report with other flags, columns hidden earlier stay hidden.
     */
    fun setValue(device: DeviceInfo, reportInfo: ReportInfo) {
        binding.tvName.text = getString(R.string.ut320i_device_name)
        binding.tvType.text = device.deviceType
        binding.tvSn.text = device.deviceSn
        binding.tvMax.text = reportInfo.getTempStr(device.maxTemp, true)
        binding.tvMin.text = reportInfo.getTempStr(device.minTemp, true)
        binding.tvAvg.text = reportInfo.getTempStr(device.avgTemp, true)

        if (device.isAlarmOpen) {
            binding.tvMaxLimit.text = reportInfo.getTempStr(device.maxTempLimit, true)
            binding.tvMinLimit.text = reportInfo.getTempStr(device.minTempLimit, true)

            // 1: within limits, 2: alarm, otherwise unknown
            when (device.alarmState) {
                1 -> {
                    binding.tvStatus.text = "\u221a"
                    binding.tvStatus.setTextColor(getColor(com.mitezo.lib.base.R.color.base_color_green))
                }

                2 -> {
                    binding.tvStatus.text = "\u00d7"
                    binding.tvStatus.setTextColor(getColor(com.mitezo.lib.base.R.color.base_color_red))
                }

                else -> {
                    binding.tvStatus.text = "---"
                    binding.tvStatus.setTextColor(getColor(com.mitezo.lib.base.R.color.base_color_text_gray))
                }
            }
        } else {
            // With the alarm off, the limits and status show gray placeholders instead of values.
            binding.tvMaxLimit.text = "---"
            binding.tvMinLimit.text = "---"
            binding.tvStatus.text = "---"
            binding.tvStatus.setTextColor(getColor(com.mitezo.lib.base.R.color.base_color_text_gray))
        }


        // This runs after the alarm branch, so hiding wins over any text written above. For
        // example, an export without alarm warning hides the limit and status columns twice, with
        // no further effect.
        if (reportInfo.isExport) {
            binding.tvMax.visibility = GONE
            binding.tvMin.visibility = GONE
            binding.tvAvg.visibility = GONE
            binding.tvMaxLimit.visibility = GONE
            binding.tvMinLimit.visibility = GONE
            binding.tvStatus.visibility = GONE
        }
        if (!reportInfo.isAlarmWarning) {
            binding.tvMaxLimit.visibility = GONE
            binding.tvMinLimit.visibility = GONE
            binding.tvStatus.visibility = GONE
        }
    }
}
