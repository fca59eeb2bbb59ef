/*
 * Binds each UT336vDevice to one list row: its name, its serial, and its total count shown both as
 * text against the configured maximum and as a SeekBar fill.
 */
package com.mitezo.ut336v.ui.adapter

import android.widget.SeekBar
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mitezo.ut336v.R
import com.mitezo.ut336v.device.UT336vDevice
import com.mitezo.ut336v.utils.ConfigUT336V

class DeviceDataAdapter : BaseQuickAdapter<UT336vDevice, BaseViewHolder>(R.layout.ut336v_item_device_data) {
    override fun convert(holder: BaseViewHolder, item: UT336vDevice) {
        holder.setText(R.id.tv_device_type, item.name)
            .setText(R.id.tv_sn, item.sn)
            .setText(R.id.tv_count, "${item.totalCount}/${ConfigUT336V.DEVICE_MAX_TOTAL_COUNT}")
        val setBar = holder.getView<SeekBar>(R.id.seekbar)
        // Disabled so touches cannot move it; it only mirrors totalCount.
        setBar.isEnabled = false
        setBar.max = ConfigUT336V.DEVICE_MAX_TOTAL_COUNT
        setBar.progress = item.totalCount
    }
}
