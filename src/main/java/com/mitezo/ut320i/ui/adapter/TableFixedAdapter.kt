/*
 * Fills one row of a table with at most three temperature columns per RecordBean, next to a
 * 1-based row number and a formatted timestamp. Branches are tested from three readings down, and
 * each shown column i displays temps[i] in the ConfigUT320I unit, red when alarmPassList[i] is 2
 * and black otherwise.
 */
package com.mitezo.ut320i.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mitezo.lib.base.utils.DateUtils
import com.mitezo.lib.base.utils.ext.getColor
import com.mitezo.ut320i.R
import com.mitezo.ut320i.model.RecordBean
import com.mitezo.ut320i.utils.ConfigUT320I
import com.mitezo.lib.base.R as BaseR

/**
 * Uses a fixed layout whose tv_device_1 to tv_device_3, view_divider_2 and view_divider_3 are all
 * set on every bind, so recycled rows never keep columns from an earlier record.
 */
class TableFixedAdapter :
    BaseQuickAdapter<RecordBean, BaseViewHolder>(R.layout.ut320i_item_table_fixed) {
    override fun convert(holder: BaseViewHolder, item: RecordBean) {
        holder.setText(R.id.tv_number, (holder.adapterPosition + 1).toString())
            .setText(R.id.tv_time, DateUtils.formatDate(item.timestamp,"yyyyMMdd HH:mm:ss"))
        when {
            // Three or more readings fill all three columns; readings after temps[2] are not
            // shown.
            item.temps.size >= 3 -> {
                holder.setGone(R.id.tv_device_1, false)
                    .setGone(R.id.tv_device_2, false)
                    .setGone(R.id.tv_device_3, false)
                    .setGone(R.id.view_divider_2, false)
                    .setGone(R.id.view_divider_3, false)
                    .setText(R.id.tv_device_1, item.getTempStr(item.temps[0], ConfigUT320I.unit, true))
                    .setText(R.id.tv_device_2, item.getTempStr(item.temps[1], ConfigUT320I.unit, true))
                    .setText(R.id.tv_device_3, item.getTempStr(item.temps[2], ConfigUT320I.unit, true))
                    .setTextColor(R.id.tv_device_1, getColor(if (item.alarmPassList[0] == 2) BaseR.color.base_color_red else BaseR.color.base_color_text_black))
                    .setTextColor(R.id.tv_device_2, getColor(if (item.alarmPassList[1] == 2) BaseR.color.base_color_red else BaseR.color.base_color_text_black))
                    .setTextColor(R.id.tv_device_3, getColor(if (item.alarmPassList[2] == 2) BaseR.color.base_color_red else BaseR.color.base_color_text_black))
            }
            // Exactly two readings: column 3 and divider 3 are hidden.
            item.temps.size >= 2 -> {
                holder.setGone(R.id.tv_device_1, false)
                    .setGone(R.id.tv_device_2, false)
                    .setGone(R.id.tv_device_3, true)
                    .setGone(R.id.view_divider_2, false)
                    .setGone(R.id.view_divider_3, true)
                    .setText(R.id.tv_device_1, item.getTempStr(item.temps[0], ConfigUT320I.unit, true))
                    .setText(R.id.tv_device_2, item.getTempStr(item.temps[1], ConfigUT320I.unit, true))
                    .setTextColor(R.id.tv_device_1, getColor(if (item.alarmPassList[0] == 2) BaseR.color.base_color_red else BaseR.color.base_color_text_black))
                    .setTextColor(R.id.tv_device_2, getColor(if (item.alarmPassList[1] == 2) BaseR.color.base_color_red else BaseR.color.base_color_text_black))
            }
            // No readings: unlike TableDynamicAdapter, column 1 stays visible with empty text in
            // black, so the row keeps a cell where a reading would be and shows neither text nor a
            // red color left from a recycled row.
            item.temps.isNullOrEmpty() -> {
                holder.setGone(R.id.tv_device_1, false)
                    .setGone(R.id.tv_device_2, true)
                    .setGone(R.id.tv_device_3, true)
                    .setGone(R.id.view_divider_2, true)
                    .setGone(R.id.view_divider_3, true)
                    .setText(R.id.tv_device_1, "")
                    .setTextColor(R.id.tv_device_1, getColor(BaseR.color.base_color_text_black))

            }
            else -> {
                // Reached only with exactly one reading; column 1 alone is shown and both dividers
                // are hidden.
                holder.setGone(R.id.tv_device_1, false)
                    .setGone(R.id.tv_device_2, true)
                    .setGone(R.id.tv_device_3, true)
                    .setGone(R.id.view_divider_2, true)
                    .setGone(R.id.view_divider_3, true)
                    .setText(R.id.tv_device_1, item.getTempStr(item.temps[0], ConfigUT320I.unit, true))
                    .setTextColor(R.id.tv_device_1, getColor(if (item.alarmPassList[0] == 2) BaseR.color.base_color_red else BaseR.color.base_color_text_black))
            }
        }
    }
}
