/*
 * Shows each device's alarm limits and alarm state, with every temperature converted through the
 * adapter-wide unit. convert titles the row from its position and serial, formats the max and min
 * limits through getTempStr, collapses rows whose alarm is off, and colors the status cell by
 * alarmState.
 */
package com.mitezo.ut320i.ui.adapter

import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mitezo.lib.base.utils.FormatUtils
import com.mitezo.lib.base.utils.UnitTempUtils
import com.mitezo.lib.base.utils.ext.getColor
import com.mitezo.ut320i.R
import com.mitezo.ut320i.model.DeviceInfo

class BrowserAlarmAdapter :
    BaseQuickAdapter<DeviceInfo, BaseViewHolder>(R.layout.ut320i_item_browser_alarm) {

    /**
     * Unit code applied to every row; rows already bound keep their old text until they are bound
     * again.
     */
    var unit = 0

    override fun convert(holder: BaseViewHolder, item: DeviceInfo) {
        holder.setText(R.id.tv_title, getIndexStr(holder.adapterPosition, item.deviceSn))
            .setText(R.id.tv_max, getTempStr(item.maxTempLimit, true))
            .setText(R.id.tv_min, getTempStr(item.minTempLimit, true))
        holder.itemView.visibility = if (item.isAlarmOpen) VISIBLE else GONE
        // Rows with the alarm off are also sized to zero so they take no space in the list. When
        // the alarm is on, -1 (MATCH_PARENT) and -2 (WRAP_CONTENT) are set back, because a
        // recycled view may still carry the zero size.
        val params = holder.itemView.layoutParams
        (if (item.isAlarmOpen) {
            params.width = -1
            params.height = -2
            holder.itemView.visibility = VISIBLE
            holder.itemView
        } else {
            params.width = 0
            params.height = 0
            holder.itemView.visibility = GONE
            holder.itemView
        }).layoutParams = params
        holder.getView<TextView>(R.id.tv_status).apply {
            // A value of 1 gives a green check, 2 gives a red cross, and any other value gives a
            // gray "---".
            when (item.alarmState) {
                1 -> {
                    text = "√"
                    setTextColor(getColor(com.mitezo.lib.base.R.color.base_color_green))
                }
                2 -> {
                    text = "×"
                    setTextColor(getColor(com.mitezo.lib.base.R.color.base_color_red))
                }
                else -> {
                    text = "---"
                    setTextColor(getColor(com.mitezo.lib.base.R.color.base_color_text_gray))
                }
            }
        }
    }

    /**
     * Only positions 0 to 5 get a circled number, e.g. position 2 with serial "A1" gives "③-A1";
     * every later row gets an empty title.
     */
    private fun getIndexStr(index: Int, sn: String) = when (index) {
        0 -> "①-$sn"
        1 -> "②-$sn"
        2 -> "③-$sn"
        3 -> "④-$sn"
        4 -> "⑤-$sn"
        5 -> "⑥-$sn"
        else -> ""
    }

    fun getTempStr(temp: Float?, hasUnit: Boolean): String {
        return temp?.let {
            FormatUtils.format(
                UnitTempUtils.smartTransfer(
                    it,
                    0,
                    unit
                ), 1
            ) + if (hasUnit) UnitTempUtils.getUnitStr(unit) else ""
        } ?: "---"
    }

}
