/*
 * Lists devices for the real-time chart, each with a checkbox, and keeps the checked rows as a
 * list of adapter positions. convert shows the serial, the index, the current temperature in the
 * item's own unit and a divider image chosen by position. It also wires the checkbox to add or
 * remove its position and to report the list through OnSelectListener. setSelectList seeds a
 * selection and getSelectList reads it back.
 */
package com.mitezo.ut320i.ui.adapter

import android.widget.CheckBox

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mitezo.lib.base.utils.FormatUtils
import com.mitezo.lib.base.utils.UnitTempUtils
import com.mitezo.lib.base.utils.ext.getIndexStr
import com.mitezo.ut320i.R
import com.mitezo.ut320i.model.BrowserChartDeviceInfo

/**
 * 浏览实时曲线-选择设备
 */
class BrowserChartAdapter(layoutId: Int) :
    BaseQuickAdapter<BrowserChartDeviceInfo, BaseViewHolder>(layoutId) {

    private var listener: OnSelectListener? = null

    /**
     * Holds adapter positions, not device identities. The listener receives this same list object
     * and getSelectList returns it too, so edits made there change the selection.
     */
    private val selectList = arrayListOf<Int>()

    override fun convert(holder: BaseViewHolder, item: BrowserChartDeviceInfo) {
        holder.setText(R.id.tv_sn, item.deviceSn)
            .setText(R.id.tv_index, getIndexStr(holder.adapterPosition))
            .setText(R.id.tv_current_temp, getTempStr(item.temp, item.unit))
            .setText(R.id.tv_unit, UnitTempUtils.getUnitStr(item.unit))
            .setImageResource(R.id.iv_divider, getDividerImage(holder.adapterPosition))
        holder.getView<CheckBox>(R.id.cb).apply {
            // The box state comes from selectList, so a recycled view shows the check state of its
            // new row.
            isChecked = selectList.contains(holder.adapterPosition)
            setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    // The contains check stops a repeated check from adding the position twice.
                    if (!selectList.contains(holder.adapterPosition)) selectList.add(holder.adapterPosition)
                } else selectList.remove(holder.adapterPosition)
                listener?.onChange(selectList)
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

    /**
     * Null gives "---". Otherwise the value, 0 and unit go to smartTransfer, and the result goes
     * to FormatUtils.format with 1. convert leaves hasUnit false, since the unit symbol has its
     * own tv_unit view.
     */
    fun getTempStr(temp: Float?, unit: Int, hasUnit: Boolean = false): String {
        return temp?.let {
            FormatUtils.format(
                UnitTempUtils.smartTransfer(
                    it,
                    0,
                    unit
                ), 1
            ) + if (hasUnit) UnitTempUtils.getUnitStr(unit) else ""
        } ?: "---"
    }

    fun setOnSelectListener(listener: OnSelectListener) {
        this.listener = listener
    }

    interface OnSelectListener {
        fun onChange(list: MutableList<Int>)
    }

}
