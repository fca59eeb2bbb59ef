/*
 * Binds scan results, showing each ScanBean's name and its serial prefixed with "SN:", e.g. serial
 * "123" shows as "SN:123".
 */
package com.mitezo.ut320i.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mitezo.ut320i.R
import com.mitezo.ut320i.model.ScanBean

class DeviceScanAdapter : BaseQuickAdapter<ScanBean, BaseViewHolder>(R.layout.ut320i_item_device_scan) {

    override fun convert(holder: BaseViewHolder, item: ScanBean) {
        holder.setText(R.id.tv_device_type, item.name)
            .setText(R.id.tv_sn, "SN:" + item.sn)
    }
}
