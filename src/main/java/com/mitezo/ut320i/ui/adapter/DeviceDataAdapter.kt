/*
 * Shows each device's name and serial, plus its stored record count against the configured
 * maximum, with a read-only seek bar drawn as a fill gauge.
 */
package com.mitezo.ut320i.ui.adapter

import android.widget.SeekBar

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mitezo.ut320i.R
import com.mitezo.ut320i.device.UT320iDevice
import com.mitezo.ut320i.utils.ConfigUT320I

/**
 * 数据界面
 */
class DeviceDataAdapter : BaseQuickAdapter<UT320iDevice, BaseViewHolder>(R.layout.ut320i_item_device_data) {

    override fun convert(holder: BaseViewHolder, item: UT320iDevice) {
        holder.setText(R.id.tv_device_type, item.name)
            .setText(R.id.tv_sn,item.sn)
            .setText(R.id.tv_count, "${item.totalCount}/${ConfigUT320I.DEVICE_MAX_TOTAL_COUNT}")
        // Disabled so it only displays progress; e.g. a totalCount of 120 fills 120 of
        // DEVICE_MAX_TOTAL_COUNT steps, matching the "120/" count text.
        holder.getView<SeekBar>(R.id.seekbar).apply {
            isEnabled = false
            max = ConfigUT320I.DEVICE_MAX_TOTAL_COUNT
            progress = item.totalCount
        }
    }

}
