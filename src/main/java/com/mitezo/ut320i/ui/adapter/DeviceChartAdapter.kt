/*
 * Lists connected devices, each with a checkbox for chart selection, and keeps the checked rows as
 * adapter positions. There is no listener: callers seed the selection with setSelectList and read
 * it back with getSelectList.
 */
package com.mitezo.ut320i.ui.adapter

import android.widget.CheckBox

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mitezo.lib.base.utils.ext.getIndexStr
import com.mitezo.ut320i.R
import com.mitezo.ut320i.device.UT320iDevice

class DeviceChartAdapter(layoutId: Int) :
    BaseQuickAdapter<UT320iDevice, BaseViewHolder>(layoutId) {

    /**
     * Holds positions, not devices. getSelectList returns this same list, so a caller's edits
     * alter the selection.
     */
    private val selectList = arrayListOf<Int>()

    override fun convert(holder: BaseViewHolder, item: UT320iDevice) {
        holder.setText(R.id.tv_sn, item.sn)
            .setText(R.id.tv_index, getIndexStr(holder.adapterPosition))
            .setText(R.id.tv_current_temp, item.currentTempStr)
            .setText(R.id.tv_unit, item.unitStr)
            .setImageResource(R.id.iv_divider, getDividerImage(holder.adapterPosition))
        holder.getView<CheckBox>(R.id.cb).apply {
            // Restores the box from selectList on every bind, so a recycled view does not show the
            // previous row's check.
            isChecked = selectList.contains(holder.adapterPosition)
            setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    // The contains check stops a repeated check from adding the position again.
                    if (!selectList.contains(holder.adapterPosition)) selectList.add(holder.adapterPosition)
                } else {
                    selectList.remove(holder.adapterPosition)
                }
            }
        }
    }

    fun setSelectList(list: MutableList<Int>) {
        selectList.clear()
        selectList.addAll(list)
    }

    fun getSelectList(): MutableList<Int> = selectList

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
