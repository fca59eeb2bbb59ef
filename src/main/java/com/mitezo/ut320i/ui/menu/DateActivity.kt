/*
 * Shows and sets a device's date and time, either automatically from the phone clock or by manual
 * edit. On start the view model is asked for the device time, and the deviceTime observer stores
 * the result in timeBean and displays it. The date and time pickers edit that same object in
 * place. The confirm action sends either the phone's current time or the edited timeBean, then
 * closes, while the isAutoDate observer switches between the automatic label and the manual rows.
 */
package com.mitezo.ut320i.ui.menu

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.mitezo.lib.base.base.BaseVMActivity
import com.mitezo.lib.base.dialog.DatePickerDialog
import com.mitezo.lib.base.dialog.TimePickerDialog
import com.mitezo.lib.base.model.TimeBean
import com.mitezo.lib.base.utils.DateUtils
import com.mitezo.ut320i.databinding.Ut320iActivityDateBinding
import com.mitezo.ut320i.device.DeviceManager
import com.mitezo.ut320i.utils.ConfigUT320I
import com.mitezo.ut320i.vm.DateViewModel
import com.mitezo.ut320i.widget.ActionBarView

class DateActivity : BaseVMActivity<DateViewModel, Ut320iActivityDateBinding>() {

    /**
     * Stays null until deviceTime first emits, so before then the pickers change nothing and
     * confirming in manual mode sends nothing.
     */
    private var timeBean: TimeBean? = null

    override fun getViewBinding(): Ut320iActivityDateBinding {
        return Ut320iActivityDateBinding.inflate(layoutInflater)
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding.sw.isChecked = ConfigUT320I.isAutoDate
    }

    override fun initData() {
        viewModel.requestTime()
    }

    override fun initListener() {
        binding.viewActionBar.setOnActionBarClickListener(object : ActionBarView.OnActionBarClickListener {

            override fun onClickLeft() {
                finish()
            }

            override fun onClickRight() {
                // Automatic mode sends the phone's current time, otherwise the edited device time
                if (binding.sw.isChecked) {
                    viewModel.setTime(DateUtils.timestampToTimeBean(System.currentTimeMillis()))
                } else {
                    // With no device time received yet, nothing is sent, but the screen still
                    // closes below.
                    timeBean?.let {
                        viewModel.setTime(it)
                    }
                }
                // Runs in both branches, closing the screen right after setTime is called.
                finish()
            }

        })
        binding.sw.setOnCheckedChangeListener { _, isChecked ->
            viewModel.setAutoDate(isChecked)
        }
        binding.viewDate.setOnClickListener {
            // The dialog starts from DeviceManager.getTime(), not from edits already made to
            // timeBean.
            val dialog = DatePickerDialog(DeviceManager.getTime(), object : DatePickerDialog.OnDateListener {
                override fun onDateChange(year: Int, month: Int, day: Int) {
                    // Changes the shared timeBean in place, so date and time edits build up in the
                    // one object that confirm sends.
                    timeBean?.year = year
                    timeBean?.month = month
                    timeBean?.day = day
                    timeBean?.let {
                        binding.viewDate.setDesc(it.formatDate())
                    }
                }
            })
            dialog.show(supportFragmentManager, DatePickerDialog::class.simpleName)
        }
        binding.viewTime.setOnClickListener {
            val dialog = TimePickerDialog(DeviceManager.getTime(), object : TimePickerDialog.OnDateListener{
                override fun onDateChange(hour: Int, min: Int, second: Int) {
                    timeBean?.hour = hour
                    timeBean?.minute = min
                    timeBean?.second = second
                    timeBean?.let {
                        binding.viewTime.setDesc(it.formatTime())
                    }
                }
            })
            dialog.show(supportFragmentManager, DatePickerDialog::class.simpleName)
        }
    }

    override fun initObserver() {
        viewModel.date.observe(this) {
            binding.tvAutoDate.text = it
        }
        viewModel.isAutoDate.observe(this) {
            // For example, true shows the automatic label and hides both edit rows, and false does
            // the reverse.
            binding.tvAutoDate.visibility = if (it) { View.VISIBLE } else { View.GONE }
            binding.viewDate.visibility = if (it) { View.GONE } else { View.VISIBLE }
            binding.viewTime.visibility = if (it) { View.GONE } else { View.VISIBLE }
        }
        viewModel.deviceTime.observe(this) {
            // Replaces the reference, so a later emission throws away any unsent picker edits.
            this.timeBean = it
            binding.viewDate.setDesc(it.formatDate())
            binding.viewTime.setDesc(it.formatTime())
        }
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, DateActivity::class.java))
        }
    }
}
