/*
 * Binds each RecordBean to a row of the record list, showing a 1-based row number, the record's
 * timestamp string and its first temperature, all three tinted red when alarmPassList[0] is 2 and
 * gray otherwise.
 */
package com.mitezo.ut320i.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mitezo.lib.base.utils.ext.getColor
import com.mitezo.ut320i.R
import com.mitezo.ut320i.model.RecordBean
import com.mitezo.ut320i.utils.ConfigUT320I
import com.mitezo.lib.base.R as BaseR

class RecordAdapter : BaseQuickAdapter<RecordBean, BaseViewHolder>(R.layout.ut320i_item_record) {
    override fun convert(holder: BaseViewHolder, item: RecordBean) {
        holder.setText(R.id.tv_num, (holder.adapterPosition + 1).toString())
            .setText(R.id.tv_time, item.timestampStr)
            .setText(R.id.tv_value, getTempStr(item))
            .setTextColor(R.id.tv_num, getColor(if (item.alarmPassList[0] == 2) BaseR.color.base_color_red else BaseR.color.base_color_text_gray))
            .setTextColor(R.id.tv_time, getColor(if (item.alarmPassList[0] == 2) BaseR.color.base_color_red else BaseR.color.base_color_text_gray))
            .setTextColor(R.id.tv_value, getColor(if (item.alarmPassList[0] == 2) BaseR.color.base_color_red else BaseR.color.base_color_text_gray))
    }

    /**
     * Returns "---" when the record has no temperatures; otherwise formats only temps[0] in the
     * unit held in ConfigUT320I at the moment the row is bound.
     */
    private fun getTempStr(record: RecordBean): String {
        return if (record.temps.isEmpty()) "---" else record.getTempStr(record.temps[0], ConfigUT320I.unit, true)
    }
}
