/*
 * A bottom sheet with three wheel pickers for hour, minute and second that starts from the given
 * TimeBean and reports the whole time to the listener on every change. initView only styles the
 * wheels. initData copies the starting values into the fields, fills the wheels, selects the
 * starting items and then attaches one listener per wheel. The three fields are shared by all
 * three listeners, so each callback reports the newest value of every wheel, not just the one that
 * moved.
 */
package com.mitezo.lib.base.dialog

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import com.mitezo.lib.base.base.BaseBottomSheetDialogFragment
import com.mitezo.lib.base.databinding.BaseDialogTimePickerBinding
import com.mitezo.lib.base.model.TimeBean
import com.mitezo.lib.base.widget.ValuePicker
import java.util.ArrayList

class TimePickerDialog(private val time: TimeBean = TimeBean(2000, 1, 1, 0, 0, 0), private val listener: OnDateListener? = null) :
    BaseBottomSheetDialogFragment<BaseDialogTimePickerBinding>() {

    /**
     * The current selection, seeded from time in initData and updated by the wheel listeners.
     */
    private var hour = 0
    private var min = 0
    private var second = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Recreated by the system (rotation, process restore), it has lost what it was given: it closes.
        if (savedInstanceState != null) dismissAllowingStateLoss()
    }

    override fun viewBinding(inflater: LayoutInflater, container: ViewGroup?): BaseDialogTimePickerBinding {
        return BaseDialogTimePickerBinding.inflate(layoutInflater)
    }

    override fun initView(savedInstanceState: Bundle?) {
        // One selected-text color and one curtain color are applied alike to all three wheels.
        val curtainColor = Color.parseColor("#FFE1D0")
        val selectedTextColor = Color.parseColor("#F97932")
        binding.pickerHour.setSelectedItemTextColor(selectedTextColor)
        binding.pickerMin.setSelectedItemTextColor(selectedTextColor)
        binding.pickerSecond.setSelectedItemTextColor(selectedTextColor)
        binding.pickerHour.setCurtainColor(curtainColor)
        binding.pickerMin.setCurtainColor(curtainColor)
        binding.pickerSecond.setCurtainColor(curtainColor)
        binding.pickerHour.setShowCurtainBorder(false)
        binding.pickerMin.setShowCurtainBorder(false)
        binding.pickerSecond.setShowCurtainBorder(false)
        // With the curtain hidden, the curtain color and border settings above have no visible
        // effect.
        binding.pickerHour.setShowCurtain(false)
        binding.pickerMin.setShowCurtain(false)
        binding.pickerSecond.setShowCurtain(false)
    }

    override fun initData() {
        hour = time.hour
        min = time.minute
        second = time.second
        val genHH = genHH()
        // One list of 0–59 serves both the minute and the second wheel.
        val genMinOrSecond = genMinOrSecond()
        binding.pickerHour.setData(genHH)
        binding.pickerMin.setData(genMinOrSecond)
        binding.pickerSecond.setData(genMinOrSecond)
        // Selection is by id, and ids equal the numbers shown, so hour 13 selects the entry "13".
        // The listeners are attached only after these calls.
        binding.pickerHour.setSelectedItemForId(time.hour, false)
        binding.pickerMin.setSelectedItemForId(time.minute, false)
        binding.pickerSecond.setSelectedItemForId(time.second, false)
        // Example: starting at 8:30:00, rolling the minute wheel to 45 sets min to 45 and reports
        // (8, 45, 0).
        binding.pickerHour.setOnSelectedListener {
            hour = it.id
            listener?.onDateChange(hour, min, second)
        }
        binding.pickerMin.setOnSelectedListener {
            min = it.id
            listener?.onDateChange(hour, min, second)
        }
        binding.pickerSecond.setOnSelectedListener {
            second = it.id
            listener?.onDateChange(hour, min, second)
        }
    }

    /**
     * Names carry no zero padding, so hour 7 shows as "7".
     */
    private fun genHH(): List<ValuePicker.SelectBean> {
        val datas = ArrayList<ValuePicker.SelectBean>()
        // The range excludes 24, so this builds 24 entries, 0 through 23.
        for (i in 0 until 24) {
            val data = ValuePicker.SelectBean()
            data.id = i
            data.name = "${data.id}"
            data.value = data.id
            datas.add(data)
        }
        return datas
    }

    /**
     * As with hours, minute or second 5 shows as "5"; the listeners read back id, not name.
     */
    private fun genMinOrSecond(): List<ValuePicker.SelectBean> {
        val datas = ArrayList<ValuePicker.SelectBean>()
        // The range excludes 60, giving 60 entries, 0 through 59. Each entry's id, name and value
        // hold the same number.
        for (i in 0 until 60) {
            val data = ValuePicker.SelectBean()
            data.id = i
            data.name = "${data.id}"
            data.value = data.id
            datas.add(data)
        }
        return datas
    }

    override fun initListener() {

    }

    override fun initObserver() {

    }

    interface OnDateListener {
        fun onDateChange(hour: Int, min: Int, second: Int)
    }
}
