/*
 * Lets the user view and set a device's date and time, either automatically from the phone clock
 * or by hand with date and time pickers. On open it asks the view model for the device time, and
 * the deviceTime observer stores the result in timeBean, which the picker callbacks then edit in
 * place. The right action-bar button sends either the phone's current time or the edited timeBean
 * to the view model, then closes the screen. The auto switch's state goes to the view model, whose
 * isAutoDate value decides which rows are shown.
 */
package com.mitezo.ut336v.ui.menu

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.mitezo.lib.base.base.BaseVMActivity
import com.mitezo.lib.base.dialog.DatePickerDialog
import com.mitezo.lib.base.dialog.TimePickerDialog
import com.mitezo.lib.base.model.TimeBean
import com.mitezo.lib.base.utils.DateUtils
import com.mitezo.lib.base.widget.ActionBarView
import com.mitezo.ut336v.databinding.Ut336vActivityDateBinding
import com.mitezo.ut336v.device.DeviceManager
import com.mitezo.ut336v.utils.ConfigUT336V
import com.mitezo.ut336v.vm.DateViewModel

class DateActivity : BaseVMActivity<DateViewModel, Ut336vActivityDateBinding>() {

    /**
     * Null until deviceTime first emits; until then picker selections and the manual confirm do
     * nothing.
     */
    var timeBean: TimeBean? = null

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, DateActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun getViewBinding(): Ut336vActivityDateBinding =
        Ut336vActivityDateBinding.inflate(layoutInflater)

    override fun initView(savedInstanceState: Bundle?) {
        // Restores the switch from the stored configuration value.
        binding.viewAuto.isChecked = ConfigUT336V.isAutoDate
    }

    override fun initData() {
        viewModel.requestTime()
    }

    override fun initListener() {

        binding.viewActionBar.setOnActionBarClickListener(object : ActionBarView.OnActionBarClickListener{
            override fun onClickLeft() {
                finish()
            }

            override fun onClickRight() {

                if (binding.viewAuto.isChecked) {
                    // In auto mode the phone clock at the moment of confirming is sent, not the
                    // device time read on open.
                    viewModel.setTime(bean = DateUtils.timestampToTimeBean(System.currentTimeMillis()))
                }else{
                    // Skipped silently if deviceTime has not delivered a value yet; the screen
                    // still closes below.
                    timeBean?.let {
                        viewModel.setTime(bean = it)
                    }
                }

                finish()
            }
        })

        binding.viewAuto.setOnCheckedChangeListener { _, isChecked ->
            viewModel.setAutoDate(isChecked)
        }

        binding.viewDate.setOnClickListener {
            DatePickerDialog(DeviceManager.getTime(),object :DatePickerDialog.OnDateListener{
                override fun onDateChange(year: Int, month: Int, day: Int) {
                    // Edits the shared timeBean directly, so the new date reaches the device only
                    // when the right button is pressed.
                    timeBean?.year = year
                    timeBean?.month = month
                    timeBean?.day = day
                    timeBean?.let {
                        binding.viewDate.setDesc(it.formatDate())
                    }
                }
            }).show(supportFragmentManager,DatePickerDialog::class.simpleName)
        }

        binding.viewTime.setOnClickListener {
            TimePickerDialog(DeviceManager.getTime(),object :TimePickerDialog.OnDateListener{
                override fun onDateChange(hour: Int, min: Int, second: Int) {
                    timeBean?.hour = hour
                    timeBean?.minute = min
                    timeBean?.second = second
                    timeBean?.let {
                        binding.viewTime.setDesc(it.formatTime())
                    }
                }
            }).show(supportFragmentManager,DatePickerDialog::class.simpleName)
        }
    }

    override fun initObserver() {
        viewModel.date.observe(this){
            binding.tvAutoDate.text = it
        }

        viewModel.isAutoDate.observe(this){
            // Auto mode shows the date text and hides both manual rows; manual mode does the
            // reverse.
            binding.tvAutoDate.visibility = if (it) View.VISIBLE else View.GONE
            binding.viewDate.visibility = if (it) View.GONE else View.VISIBLE
            binding.viewTime.visibility = if (it) View.GONE else View.VISIBLE
        }

        viewModel.deviceTime.observe(this){
            // Keeps the received object itself, so later picker edits change this same instance.
            timeBean = it
            binding.viewDate.setDesc(it.formatDate())
            binding.viewTime.setDesc(it.formatTime())
        }

    }
}
