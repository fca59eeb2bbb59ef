/*
 * Builds one page of the report table by inflating a row into llData for each record. Each row
 * shows the time, vacuum, ambient temperature, water temperature and difference in the report's
 * units. setData stores the info before it builds the rows, because every row reads its units from
 * that info. Readings flagged invalid show dashes, and values whose pass flag is false are
 * coloured red.
 */
package com.mitezo.ut336v.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.mitezo.lib.base.R
import com.mitezo.lib.base.utils.DateUtils
import com.mitezo.lib.base.utils.UnitTempUtils
import com.mitezo.lib.base.utils.UnitVacuoUtils
import com.mitezo.lib.base.utils.ext.getColor
import com.mitezo.lib.base.utils.ext.getTempStr
import com.mitezo.lib.base.utils.ext.getVacuoStr
import com.mitezo.ut336v.databinding.Ut336vItemDataPageBinding
import com.mitezo.ut336v.databinding.Ut336vViewDataPageBinding
import com.mitezo.ut336v.model.RecordBean
import com.mitezo.ut336v.model.ReportInfo

class DataPageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) :
    FrameLayout(context, attrs, defStyleAttr, defStyleRes) {
    private lateinit var binding: Ut336vViewDataPageBinding
    private val data = arrayListOf<RecordBean>()
    /**
     * Set only by setData; building rows before that call would throw because the field is
     * uninitialized.
     */
    private lateinit var info: ReportInfo

    init {
        init()
    }

    private fun init() {
        binding = Ut336vViewDataPageBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * The data handed to setDataPage is the parameter, not the field copy; both hold the same
     * records after the two lines above.
     */
    fun setData(data: List<RecordBean>, info: ReportInfo) {
        this.data.clear()
        this.data.addAll(data)
        this.info = info
        binding.tvVacuoUnit.text = UnitVacuoUtils.getUnitStr(info.vacuoUnit)
        binding.tvTempUnit.text = UnitTempUtils.getUnitStr(info.tempUnit)
        binding.llData.setDataPage(data)
    }

    /**
     * An extension on the row container, so addView and context here refer to llData itself.
     */
    private fun LinearLayout.setDataPage(list: List<RecordBean>) {
        list.forEach {
            val itemBinding = Ut336vItemDataPageBinding.inflate(LayoutInflater.from(context))
            addView(itemBinding.root)
            itemBinding.tvTime.text =
                DateUtils.formatDate(it.timestamp, "yyyy/MM/dd HH:mm:ss")
            // An invalid vacuum reading blanks vacuum, water temperature and difference with
            // "---", while ambient temperature is still shown.
            itemBinding.tvVacuo.text = if (it.isVacuoValid) getVacuoStr(it.vacuo, info.vacuoUnit, false) else "---"
            itemBinding.tvTamb.text = getTempStr(it.tamb, info.tempUnit, false)
            itemBinding.tvTh2o.text = if (it.isVacuoValid) getTempStr(it.th2o, info.tempUnit, false) else "---"
            itemBinding.tvDiff.text = if (it.isVacuoValid) getTempStr(it.tDiff, info.tempUnit, false) else "---"
            // Only failed checks change the colour; passing values keep the layout's default, and
            // the difference column is never recoloured.
            if (!it.vacuoPass){
                itemBinding.tvVacuo.setTextColor(R.color.base_color_red.getColor())
            }
            if (!it.tambPass){
                itemBinding.tvTamb.setTextColor(R.color.base_color_red.getColor())
            }
            if (!it.th2oPass){
                itemBinding.tvTh2o.setTextColor(R.color.base_color_red.getColor())
            }
        }
    }

    /**
     * Bounds-checked lookup: returns null rather than throwing when index is past the end of the
     * list.
     */
    private fun getTemp(data: List<Float>, index: Int): Float? {
        return if (data.size > index) {
            data[index]
        } else {
            null
        }
    }

    /**
     * Same bounds check, but returns 0 as the fallback status.
     */
    private fun getAlarmStatus(data: List<Int>, index: Int): Int {
        return if (data.size > index) {
            data[index]
        } else {
            0
        }
    }
}
