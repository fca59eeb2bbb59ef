/*
 * Lists SelectBean names and marks as selected the single row whose id equals selectId.
 */
package com.mitezo.ut336v.ui.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mitezo.lib.base.model.SelectBean
import com.mitezo.ut336v.R

class SelectAdapter : BaseQuickAdapter<SelectBean, BaseViewHolder>(R.layout.ut336v_item_select) {

    /**
     * Only read while binding, so rows already on screen keep their old check state until they are
     * rebound.
     */
    var selectId: Int = 0

    override fun convert(holder: BaseViewHolder, item: SelectBean) {
        holder.setText(R.id.tv_name, item.name)
        val ivCheck = holder.getView<ImageView>(R.id.iv_check)
        ivCheck.isSelected = selectId == item.id
    }
}
