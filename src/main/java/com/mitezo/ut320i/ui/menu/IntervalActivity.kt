/*
 * Lets the user pick an interval as hours, minutes and seconds on three wheel pickers, starting
 * from the values stored in ConfigUT320I and sending the result to DeviceManager. initView styles
 * the pickers, and initData fills them and selects the stored values. The right action-bar button
 * checks the choice and applies it before closing. In every list, item i has value i, so a
 * picker's current position is used directly as its number of hours, minutes or seconds.
 */
package com.mitezo.ut320i.ui.menu

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import com.mitezo.common.util.DeviceUtil
import com.mitezo.lib.base.R
import com.mitezo.lib.base.base.BaseVMActivity
import com.mitezo.lib.base.utils.ToastUtils
import com.mitezo.lib.base.utils.ext.getString as appGetString
import com.mitezo.ut320i.databinding.Ut320iActivityIntervalBinding
import com.mitezo.ut320i.device.DeviceManager
import com.mitezo.ut320i.utils.ConfigUT320I
import com.mitezo.ut320i.vm.MainViewModel
import com.mitezo.ut320i.widget.ActionBarView
import com.mitezo.ut320i.widget.ValuePicker

class IntervalActivity : BaseVMActivity<MainViewModel, Ut320iActivityIntervalBinding>() {
    companion object {
        fun start(context: Context) {
            val starter = Intent(context, IntervalActivity::class.java)
            context.startActivity(starter)
        }
    }

    override fun getViewBinding() = Ut320iActivityIntervalBinding.inflate(layoutInflater)

    override fun initView(savedInstanceState: Bundle?) {
        val curtainColor = Color.parseColor("#FFE1D0")
        val selectedItemTextColor = Color.parseColor("#F97932")
        with(binding) {
            pickerHour.setSelectedItemTextColor(selectedItemTextColor)
            pickerMin.setSelectedItemTextColor(selectedItemTextColor)
            pickerSecond.setSelectedItemTextColor(selectedItemTextColor)
            pickerHour.setCurtainColor(curtainColor)
            pickerMin.setCurtainColor(curtainColor)
            pickerSecond.setCurtainColor(curtainColor)
            pickerHour.setShowCurtainBorder(false)
            pickerMin.setShowCurtainBorder(false)
            pickerSecond.setShowCurtainBorder(false)
            pickerHour.setShowCurtain(false)
            pickerMin.setShowCurtain(false)
            pickerSecond.setShowCurtain(false)

            // Unselected items use 24 and the selected item uses 28, each passed through
            // DeviceUtil.dip2px with this activity as context, so the selected value stands out
            // larger.
            pickerHour.setTextSize(DeviceUtil.dip2px(this@IntervalActivity, 24f))
            pickerMin.setTextSize(DeviceUtil.dip2px(this@IntervalActivity, 24f))
            pickerSecond.setTextSize(DeviceUtil.dip2px(this@IntervalActivity, 24f))
            pickerHour.setSelectedItemTextSize(DeviceUtil.dip2px(this@IntervalActivity, 28f))
            pickerMin.setSelectedItemTextSize(DeviceUtil.dip2px(this@IntervalActivity, 28f))
            pickerSecond.setSelectedItemTextSize(DeviceUtil.dip2px(this@IntervalActivity, 28f))
        }
    }

    override fun initData() {
        with(binding) {
            // The minute and second pickers share one list instance, since both cover 0 to 60.
            val minOrSecond = genMinOrSecond()
            pickerHour.setData(genHH())
            pickerMin.setData(minOrSecond)
            pickerSecond.setData(minOrSecond)
            // The stored hour, minute and second are passed as positions, which works because
            // position i holds value i; a stored minute of 5, for example, selects the item named
            // "5".
            pickerHour.setSelectedItem(ConfigUT320I.getHour(), false)
            pickerMin.setSelectedItem(ConfigUT320I.getMinute(), false)
            pickerSecond.setSelectedItem(ConfigUT320I.getSecond(), false)
        }
    }

    override fun initObserver() {
    }

    override fun initListener() {
        binding.viewActionBar.setOnActionBarClickListener(object :
            ActionBarView.OnActionBarClickListener {
            // Back leaves without sending anything, so the positions chosen on the pickers are
            // discarded.
            override fun onClickLeft() {
                finish()
            }

            override fun onClickRight() {
                // Here currentPosition equals the chosen value, so choosing 1, 30 and 0 gives hour
                // 1, minute 30 and second 0.
                val hour = binding.pickerHour.currentPosition
                val minute = binding.pickerMin.currentPosition
                val second = binding.pickerSecond.currentPosition
                // A zero-length interval is rejected
                if ((hour + minute + second) == 0) {
                    // No value is below zero, so the sum is zero only when every picker is at 0;
                    // the screen then stays open with a toast and nothing is sent.
                    ToastUtils.showToast(appGetString(R.string.base_interval_null_tips), 0)
                    return
                }
                // The device is updated only after that check, and the screen closes only after a
                // valid choice.
                DeviceManager.setInterval(hour, minute, second)
                finish()
            }
        })
    }

    private fun genHH(): List<ValuePicker.SelectBean> {
        val list = mutableListOf<ValuePicker.SelectBean>()
        // The inclusive range 0..24 gives 25 entries, so 24 hours can be selected.
        for (i in 0..24) {
            val item = ValuePicker.SelectBean()
            item.id = i
            item.name = "${item.id}"
            item.value = item.id
            list.add(item)
        }
        return list
    }

    private fun genMinOrSecond(): List<ValuePicker.SelectBean> {
        val list = mutableListOf<ValuePicker.SelectBean>()
        // 0..60 gives 61 entries, each named with its own number, up to "60".
        for (i in 0..60) {
            val item = ValuePicker.SelectBean()
            item.id = i
            item.name = "${item.id}"
            item.value = item.id
            list.add(item)
        }
        return list
    }
}
