/*
 * Lets the user pick a record interval on three scrolling pickers and sends it to the device.
 * initView styles the hour, minute and second pickers, initData fills them with number lists and
 * preselects the values held in ConfigUT336V, and the action bar's right button checks the chosen
 * minute and second and passes the total in seconds to DeviceManager.setInterval before closing.
 * The left button closes without saving.
 */
package com.mitezo.ut336v.ui.menu

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import com.mitezo.common.util.DeviceUtil
import com.mitezo.lib.base.R
import com.mitezo.lib.base.base.BaseActivity
import com.mitezo.lib.base.utils.LogUtils
import com.mitezo.lib.base.utils.ToastUtils
import com.mitezo.lib.base.widget.ActionBarView
import com.mitezo.lib.base.widget.ValuePicker
import com.mitezo.ut336v.databinding.Ut336vActivityIntervalBinding
import com.mitezo.ut336v.device.DeviceManager
import com.mitezo.ut336v.utils.ConfigUT336V

class IntervalActivity : BaseActivity<Ut336vActivityIntervalBinding>() {

    companion object {
        /**
         * Launches this screen from any Context; MenuActivity calls it from its interval row.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, IntervalActivity::class.java))
        }
    }

    override fun getViewBinding(): Ut336vActivityIntervalBinding {
        return Ut336vActivityIntervalBinding.inflate(layoutInflater)
    }

    override fun initView(savedInstanceState: Bundle?) {
        // All three pickers get the same look: orange selected text, no curtain or curtain border,
        // and sizes given in dp and turned into pixels by DeviceUtil.dip2px, so the selected item
        // draws at 28dp and the others at 24dp.
        val bgColor = Color.parseColor("#FFE1D0")
        val color = Color.parseColor("#F97932")
        binding.pickerHour.setSelectedItemTextColor(color)
        binding.pickerMin.setSelectedItemTextColor(color)
        binding.pickerSecond.setSelectedItemTextColor(color)

        binding.pickerHour.setCurtainColor(bgColor)
        binding.pickerMin.setCurtainColor(bgColor)
        binding.pickerSecond.setCurtainColor(bgColor)

        binding.pickerHour.setShowCurtainBorder(false)
        binding.pickerMin.setShowCurtainBorder(false)
        binding.pickerSecond.setShowCurtainBorder(false)

        binding.pickerHour.setShowCurtain(false)
        binding.pickerMin.setShowCurtain(false)
        binding.pickerSecond.setShowCurtain(false)

        binding.pickerHour.setTextSize(DeviceUtil.dip2px(this, 24F))
        binding.pickerMin.setTextSize(DeviceUtil.dip2px(this, 24F))
        binding.pickerSecond.setTextSize(DeviceUtil.dip2px(this, 24F))

        binding.pickerHour.setSelectedItemTextSize(DeviceUtil.dip2px(this, 28F))
        binding.pickerMin.setSelectedItemTextSize(DeviceUtil.dip2px(this, 28F))
        binding.pickerSecond.setSelectedItemTextSize(DeviceUtil.dip2px(this, 28F))
    }

    override fun initData() {
        val hhList = genHH()
        val minList = genMin()
        val sList = genSecond()
        // The lists are set before the selections below so there is data to select from. In each
        // list an item's id, value and position are equal, so a stored value such as 15 minutes
        // lands on position 15.
        binding.pickerHour.setData(hhList)
        binding.pickerMin.setData(minList)
        binding.pickerSecond.setData(sList)

        LogUtils.d(TAG, "hour: ${ConfigUT336V.hour}, min: ${ConfigUT336V.minute}, second: ${ConfigUT336V.second}")

        binding.pickerHour.setSelectedItem(ConfigUT336V.hour, false)
        binding.pickerMin.setSelectedItem(ConfigUT336V.minute, false)
        binding.pickerSecond.setSelectedItem(ConfigUT336V.second, false)
    }

    override fun initObserver() {

    }

    override fun initListener() {
        binding.viewActionBar.setOnActionBarClickListener(object : ActionBarView.OnActionBarClickListener {
            override fun onClickLeft() {
                finish()
            }

            override fun onClickRight() {
                // Positions can be read as values here because each list starts at 0 and steps by
                // one.
                val hh = binding.pickerHour.getCurrentPosition()
                val min = binding.pickerMin.getCurrentPosition()
                val s = binding.pickerSecond.getCurrentPosition()

                // Rejects a zero interval: with minute 0 and second 0 a tip is shown and the
                // screen stays open.
                if (min + s == 0) {
                    val nullTipsStr = getString(R.string.base_interval_null_tips)
                    ToastUtils.showToast(nullTipsStr, 0)
                } else if (min == 60 && s > 0) {
                    val exceedTipsStr = getString(R.string.base_interval_exceed_tips)
                    ToastUtils.showToast(exceedTipsStr, 0)
                } else {
                    // Example: minute 2 and second 30 give 2 * 60 + 30 = 150 seconds.
                    val intervalSecond = min * 60 + s
                    DeviceManager.setInterval(intervalSecond)

                    finish()
                }
            }
        })
    }

    /**
     * Builds items 0 to 24 for the hour picker, each with its number as id, value and label.
     */
    private fun genHH(): MutableList<ValuePicker.SelectBean> {
        val list = mutableListOf<ValuePicker.SelectBean>()

        for (i in 0..24) {
            val bean = ValuePicker.SelectBean().apply {
                id = i
                name = "${this.id}"
                value = this.id
            }
            list.add(bean)
        }

        return list
    }

    /**
     * Builds 0 to 60, one item more than the seconds list, so a whole hour can be chosen as 60
     * minutes.
     */
    private fun genMin(): MutableList<ValuePicker.SelectBean> {
        val list = mutableListOf<ValuePicker.SelectBean>()

        for (i in 0..60) {
            val bean = ValuePicker.SelectBean().apply {
                id = i
                name = "${this.id}"
                value = this.id
            }
            list.add(bean)
        }

        return list
    }

    /**
     * Builds 0 to 59 for the second picker.
     */
    private fun genSecond(): MutableList<ValuePicker.SelectBean> {
        val list = mutableListOf<ValuePicker.SelectBean>()

        for (i in 0..59) {
            val bean = ValuePicker.SelectBean().apply {
                id = i
                name = "${this.id}"
                value = this.id
            }
            list.add(bean)
        }

        return list
    }


}
