/*
 * Lists each device's serial number beside a label built from its position and the shared
 * serial-number string resource.
 */
package com.mitezo.ut320i.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mitezo.lib.base.utils.ext.getString
import com.mitezo.ut320i.R
import com.mitezo.ut320i.model.DeviceInfo

class BrowserSnAdapter :
    BaseQuickAdapter<DeviceInfo, BaseViewHolder>(R.layout.ut320i_item_browser_sn) {

    override fun convert(holder: BaseViewHolder, item: DeviceInfo) {
        holder.setText(R.id.tv_title, getIndexStr(holder.adapterPosition))
            .setText(R.id.tv_value, item.deviceSn)
    }

    /**
     * Positions 0 to 5 give a circled number followed by the resource text, e.g. position 0 gives
     * "①-" plus that text; position 6 and beyond give an empty label.
     */
    private fun getIndexStr(index: Int) = when (index) {
        0 -> "①-${getString(com.mitezo.lib.base.R.string.base_sn)}"
        1 -> "②-${getString(com.mitezo.lib.base.R.string.base_sn)}"
        2 -> "③-${getString(com.mitezo.lib.base.R.string.base_sn)}"
        3 -> "④-${getString(com.mitezo.lib.base.R.string.base_sn)}"
        4 -> "⑤-${getString(com.mitezo.lib.base.R.string.base_sn)}"
        5 -> "⑥-${getString(com.mitezo.lib.base.R.string.base_sn)}"
        else -> ""
    }

}
