/*
 * Shows the max, min and average temperature of each device as text. Each reading is converted to
 * the adapter-wide unit and followed by its symbol, and titles use the same circled numbering by
 * position for the first six rows.
 */
package com.mitezo.ut320i.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mitezo.lib.base.utils.FormatUtils
import com.mitezo.lib.base.utils.UnitTempUtils
import com.mitezo.ut320i.R
import com.mitezo.ut320i.model.DeviceInfo

class BrowserInfoAdapter :
    BaseQuickAdapter<DeviceInfo, BaseViewHolder>(R.layout.ut320i_item_browser_info) {

    /**
     * Unit code applied to all three readings of every row.
     */
    var unit = 0

    override fun convert(holder: BaseViewHolder, item: DeviceInfo) {
        holder.setText(R.id.tv_title, getIndexStr(holder.adapterPosition, item.deviceSn))
            .setText(R.id.tv_max, getTempStr(item.maxTemp, true))
            .setText(R.id.tv_min, getTempStr(item.minTemp, true))
            .setText(R.id.tv_avg, getTempStr(item.avgTemp, true))
    }

    private fun getIndexStr(index: Int, sn: String) = when (index) {
        0 -> "①-$sn"
        1 -> "②-$sn"
        2 -> "③-$sn"
        3 -> "④-$sn"
        4 -> "⑤-$sn"
        5 -> "⑥-$sn"
        else -> ""
    }

    /**
     * Null yields "---". Otherwise the value, 0 and unit go to smartTransfer, FormatUtils.format
     * receives the result with 1, and the unit symbol is appended when hasUnit is true.
     */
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
