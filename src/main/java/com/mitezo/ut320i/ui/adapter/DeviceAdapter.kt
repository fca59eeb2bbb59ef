/*
 * Drives the measurement list, mixing device rows and add-device rows in one adapter of Any. The
 * delegate maps each item to type 0 when it is a UT320iDevice and to type 1 otherwise, and each
 * type has its own layout. convert fills only type 0 rows with the device's readings, index,
 * divider and alarm coloring, so type 1 rows stay as inflated.
 */
package com.mitezo.ut320i.ui.adapter

import com.chad.library.adapter.base.BaseDelegateMultiAdapter
import com.chad.library.adapter.base.delegate.BaseMultiTypeDelegate
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mitezo.lib.base.utils.ext.getIndexStr
import com.mitezo.ut320i.R
import com.mitezo.ut320i.device.UT320iDevice

/**
 * 测量界面
 */
class DeviceAdapter : BaseDelegateMultiAdapter<Any, BaseViewHolder>() {

    init {
        // The delegate is set before the ?. call below, so that call finds a delegate to register
        // the two layouts on.
        setMultiTypeDelegate(object : BaseMultiTypeDelegate<Any>() {
            override fun getItemType(data: List<out Any>, position: Int): Int {
                // Any item that is not a UT320iDevice, whatever its class, is treated as an add
                // row.
                return when (data[position]) {
                    is UT320iDevice -> 0
                    else -> 1
                }
            }
        })
        getMultiTypeDelegate()?.apply {
            addItemType(0, R.layout.ut320i_item_device_detail)
            addItemType(1, R.layout.ut320i_item_device_add)
        }
    }

    override fun convert(holder: BaseViewHolder, item: Any) {
        when (holder.itemViewType) {
            0 -> {
                (item as UT320iDevice).run {
                    // The same unitStr labels the current, max, min and average readings. The
                    // current reading turns red only when alarmState is 2; any other value keeps
                    // it black.
                    holder.setText(R.id.tv_sn, sn)
                        .setText(R.id.tv_index, getIndexStr(holder.adapterPosition))
                        .setText(R.id.tv_current_temp, currentTempStr)
                        .setText(R.id.tv_unit, unitStr)
                        .setText(R.id.tv_max_temp, maxTempStr)
                        .setText(R.id.tv_min_temp, minTempStr)
                        .setText(R.id.tv_avg_temp, avgTempStr)
                        .setText(R.id.tv_unit_max, unitStr)
                        .setText(R.id.tv_unit_min, unitStr)
                        .setText(R.id.tv_unit_avg, unitStr)
                        .setImageResource(R.id.iv_divider, getDividerImage(holder.adapterPosition))
                        .setTextColorRes(
                            R.id.tv_current_temp,
                            if (alarmState == 2) com.mitezo.lib.base.R.color.base_color_red
                            else com.mitezo.lib.base.R.color.base_color_text_black
                        )
                }
            }
        }
    }

    /**
     * Positions 0 to 5 map to line images 1 to 6, and any later position falls back to line image
     * 0, e.g. position 7 uses base_ic_line_0.
     */
    private fun getDividerImage(index: Int) = when (index) {
        0 -> com.mitezo.lib.base.R.mipmap.base_ic_line_1
        1 -> com.mitezo.lib.base.R.mipmap.base_ic_line_2
        2 -> com.mitezo.lib.base.R.mipmap.base_ic_line_3
        3 -> com.mitezo.lib.base.R.mipmap.base_ic_line_4
        4 -> com.mitezo.lib.base.R.mipmap.base_ic_line_5
        5 -> com.mitezo.lib.base.R.mipmap.base_ic_line_6
        else -> com.mitezo.lib.base.R.mipmap.base_ic_line_0
    }

}
