/*
 * Lists each device's alarm switch and upper and lower limits, and writes edits back into the
 * DeviceConfigBean behind the row. Listeners are attached once for each view holder and find their
 * item through the holder's current adapter position when they fire, so a recycled row writes to
 * whatever item it now shows. convert fills a row while isBinding is set, and every listener
 * checks that flag, so values set by code are not stored back. watch clamps typed values to the
 * limits and stores the converted text.
 */
package com.mitezo.ut320i.ui.adapter

import android.widget.EditText
import androidx.core.widget.doAfterTextChanged
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mitezo.lib.base.utils.FormatUtils
import com.mitezo.lib.base.utils.NumericInputFilter
import com.mitezo.lib.base.utils.UnitTempUtils
import com.mitezo.lib.base.utils.ext.getIndexStr
import com.mitezo.lib.base.utils.ext.getTempStr
import com.mitezo.lib.base.utils.ext.safeToFloat
import com.mitezo.ut320i.R
import com.mitezo.ut320i.databinding.Ut320iItemAlarmBinding
import com.mitezo.ut320i.model.DeviceConfigBean
import com.mitezo.ut320i.utils.ConfigUT320I

/**
 * 每个设备的报警设置。maxLimit/minLimit 为当前单位下输入的上下限；
 * 配置里的阈值以摄氏度保存，显示与输入按当前单位换算。
 */
class AlarmAdapter(private val maxLimit: Float, private val minLimit: Float) :
    BaseQuickAdapter<DeviceConfigBean, BaseViewHolder>(R.layout.ut320i_item_alarm) {

    /**
     * Read once when the adapter is built, so a later change to ConfigUT320I.unit does not reach
     * this adapter.
     */
    private val unit = ConfigUT320I.unit

    /** Set while convert fills a row, so the listeners don't write the shown values back. */
    private var isBinding = false

    /**
     * Listeners are set here rather than in convert, so rebinding a recycled holder does not stack
     * extra listeners.
     */
    override fun onItemViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        val binding = Ut320iItemAlarmBinding.bind(viewHolder.itemView)
        // getItemOrNull gives null for a position with no item, such as a holder being removed,
        // and then nothing is stored.
        binding.cb.setOnCheckedChangeListener { _, isChecked ->
            if (!isBinding) getItemOrNull(viewHolder.adapterPosition)?.isAlarmOpen = isChecked
        }
        watch(binding.etMax, viewHolder) { item, value -> item.alarmMaxTempLimit = value }
        watch(binding.etMin, viewHolder) { item, value -> item.alarmMinTempLimit = value }
    }

    override fun convert(holder: BaseViewHolder, item: DeviceConfigBean) {
        val binding = Ut320iItemAlarmBinding.bind(holder.itemView)
        // One flag serves every row; it is set and cleared around the whole fill so that setText
        // and setChecked below do not trigger stores.
        isBinding = true
        // The title is the position's index text and the device serial, joined by a dash.
        binding.tvTitle.text = "${getIndexStr(holder.adapterPosition)}-${item.sn}"
        binding.tvMaxUnit.text = UnitTempUtils.getUnitStr(unit)
        binding.tvMinUnit.text = UnitTempUtils.getUnitStr(unit)
        binding.cb.isChecked = item.isAlarmOpen
        binding.etMax.setText(getTempStr(item.maxLimit, unit, false, ""))
        binding.etMin.setText(getTempStr(item.minLimit, unit, false, ""))
        isBinding = false
    }

    /**
     * Typed values are clamped to minLimit..maxLimit (current unit) and stored in Celsius with one
     * decimal; text that does not parse is stored as "".
     */
    private fun watch(
        et: EditText,
        holder: BaseViewHolder,
        store: (DeviceConfigBean, String) -> Unit
    ) {
        // Replaces any filters set in the layout with the numeric filter alone.
        et.filters = arrayOf(NumericInputFilter())
        et.doAfterTextChanged {
            if (isBinding) return@doAfterTextChanged
            val value = it.toString().safeToFloat()
            // Writing the limit back fires this listener again; the clamped value then passes both
            // checks and is stored. With maxLimit 100 and 150 typed, the text becomes "100.0" and
            // 100 is what gets converted and stored.
            if (value != null && value > maxLimit) {
                et.setText(maxLimit.toString())
                return@doAfterTextChanged
            }
            // Only parsed values are clamped; empty or unparseable text leaves value null and
            // skips both checks.
            if (value != null && value < minLimit) {
                et.setText(minLimit.toString())
                return@doAfterTextChanged
            }
            // Looked up at event time, since the holder may now show a different item than when
            // the listener was attached.
            val item = getItemOrNull(holder.adapterPosition) ?: return@doAfterTextChanged
            // The typed value is converted from the current unit with unit code 0 as the target,
            // then formatted to one decimal; a null value stores "".
            store(item, value?.let { v -> FormatUtils.format(UnitTempUtils.smartTransfer(v, unit, 0), 1) } ?: "")
        }
    }
}
