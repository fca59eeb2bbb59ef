/*
 * Lists each device's serial number, firmware version and a passage label taken from string
 * resources.
 */
package com.mitezo.ut320i.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mitezo.lib.base.utils.ext.getString
import com.mitezo.ut320i.R
import com.mitezo.ut320i.device.UT320iDevice

class DeviceInfoAdapter : BaseQuickAdapter<UT320iDevice, BaseViewHolder>(R.layout.ut320i_item_device) {

    override fun convert(holder: BaseViewHolder, item: UT320iDevice) {
        holder.setText(R.id.tv_sn, item.sn)
            .setText(R.id.tv_fw_version, item.fwVersion)
            .setText(R.id.tv_passage, getPassageStr(item.passage))
    }

    /**
     * Passages 1 and 2 each pick their own string resource; 0, negative numbers or any other value
     * fall back to the default label.
     */
    private fun getPassageStr(passage: Int) = when (passage) {
        1 -> getString(com.mitezo.lib.base.R.string.base_passage_t1_table)
        2 -> getString(com.mitezo.lib.base.R.string.base_passage_t2_table)
        else -> getString(com.mitezo.lib.base.R.string.base_passage_default_table)
    }
}
