/*
 * Bottom sheet with three wheels for year, month and day, filled from the given TimeBean. initData
 * fills the wheels, selects the starting date and records the current choice in year, month and
 * day. A year or month change rebuilds the day wheel for that pair. Every wheel change sends all
 * three values to the listener.
 */
package com.mitezo.lib.base.dialog

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import com.mitezo.lib.base.base.BaseBottomSheetDialogFragment
import com.mitezo.lib.base.databinding.BaseDialogDatePickerBinding
import com.mitezo.lib.base.model.TimeBean
import com.mitezo.lib.base.utils.DateUtils
import com.mitezo.lib.base.widget.ValuePicker

class DatePickerDialog(private val time: TimeBean = TimeBean(2000, 1, 1, 0, 0, 0), private val listener: OnDateListener? = null) :
    BaseBottomSheetDialogFragment<BaseDialogDatePickerBinding>() {

    /**
     * Holds the current choice, set from time in initData and updated by the wheels' listeners.
     * All three values go to onDateChange on each change.
     */
    private var day = 0
    private var month = 0
    private var year = 0


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Recreated by the system (rotation, process restore), it has lost what it was given: it closes.
        if (savedInstanceState != null) dismissAllowingStateLoss()
    }

    override fun viewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): BaseDialogDatePickerBinding {
        return BaseDialogDatePickerBinding.inflate(layoutInflater)
    }

    /**
     * All three wheels share one selected-text color and one curtain color, with the curtain and
     * its border both turned off.
     */
    override fun initView(savedInstanceState: Bundle?) {
        val curtainColor = Color.parseColor("#FFE1D0")
        val selectedColor = Color.parseColor("#F97932")
        binding.pickerYear.setSelectedItemTextColor(selectedColor)
        binding.pickerMoth.setSelectedItemTextColor(selectedColor)
        binding.pickerDay.setSelectedItemTextColor(selectedColor)
        binding.pickerYear.setCurtainColor(curtainColor)
        binding.pickerMoth.setCurtainColor(curtainColor)
        binding.pickerDay.setCurtainColor(curtainColor)
        binding.pickerYear.setShowCurtainBorder(false)
        binding.pickerMoth.setShowCurtainBorder(false)
        binding.pickerDay.setShowCurtainBorder(false)
        binding.pickerYear.setShowCurtain(false)
        binding.pickerMoth.setShowCurtain(false)
        binding.pickerDay.setShowCurtain(false)
    }

    override fun initListener() {
    }

    /**
     * Items use the number itself as their id, so setSelectedItemForId takes the raw year, month
     * and day. For a starting year outside 2000 to 2099, no year item has that id.
     */
    override fun initData() {
        year = time.year
        month = time.month
        day = time.day
        val yearList = genYY()
        val monthList = genMon()
        val dayList = genDay(time.year, time.month)
        binding.pickerYear.setData(yearList)
        binding.pickerMoth.setData(monthList)
        binding.pickerDay.setData(dayList)
        binding.pickerYear.setSelectedItemForId(time.year, false)
        binding.pickerMoth.setSelectedItemForId(time.month, false)
        binding.pickerDay.setSelectedItemForId(time.day, false)
        // A new year or month rebuilds the day wheel with genDay for the new pair before the
        // listener is called.
        binding.pickerYear.setOnSelectedListener {
            year = it.id
            binding.pickerDay.setData(genDay(year, month))
            listener?.onDateChange(year, month, day)
        }
        binding.pickerMoth.setOnSelectedListener {
            month = it.id
            binding.pickerDay.setData(genDay(year, month))
            listener?.onDateChange(year, month, day)
        }
        binding.pickerDay.setOnSelectedListener {
            day = it.id
            listener?.onDateChange(year, month, day)
        }

    }

    override fun initObserver() {

    }

    /**
     * Builds years 2000 through 2099, which is 100 items. Each item takes its id, name and value
     * from the year number, for example id 2024 and name "2024".
     */
    private fun genYY(): List<ValuePicker.SelectBean> {
        val list = ArrayList<ValuePicker.SelectBean>()
        for (i in 2000..2099) {
            val bean = ValuePicker.SelectBean()
            bean.id = i
            bean.name = "" + bean.id
            bean.value = bean.id
            list.add(bean)
        }
        return list
    }

    /**
     * Builds months 1 through 12, numbered from 1, not from 0.
     */
    private fun genMon(): List<ValuePicker.SelectBean> {
        val list = ArrayList<ValuePicker.SelectBean>()
        for (i in 1..12) {
            val bean = ValuePicker.SelectBean()
            bean.id = i
            bean.name = "" + bean.id
            bean.value = bean.id
            list.add(bean)
        }
        return list
    }

    /**
     * Builds one item per day, from 1 up to the count that DateUtils.getDatesOfMoth returns for
     * the year and month. A count below 1 gives an empty list, because the range is then empty.
     */
    private fun genDay(year: Int, month: Int): List<ValuePicker.SelectBean> {
        val list = ArrayList<ValuePicker.SelectBean>()
        val max = DateUtils.getDatesOfMoth(year, month)
        for (i in 1..max) {
            val bean = ValuePicker.SelectBean()
            bean.id = i
            bean.name = "" + bean.id
            bean.value = bean.id
            list.add(bean)
        }
        return list
    }

    interface OnDateListener {
        fun onDateChange(year: Int, month: Int, day: Int)
    }
}
