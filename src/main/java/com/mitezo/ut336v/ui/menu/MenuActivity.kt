/*
 * Main settings menu for the device: each row either opens a sub-screen or, for auto shutdown, LED
 * and beep, switches a device setting through DeviceManager. Switch states, the interval
 * description and all row titles are refreshed in onResume, so values changed on a sub-screen such
 * as IntervalActivity show once the user comes back. Settings travel as integers, 1 for on and 0
 * for off.
 */
package com.mitezo.ut336v.ui.menu

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.mitezo.lib.base.R
import com.mitezo.lib.base.base.BaseActivity
import com.mitezo.lib.base.utils.ext.getIntervalStr
import com.mitezo.lib.base.widget.ActionBarView
import com.mitezo.ut336v.databinding.Ut336vActivityMenuBinding
import com.mitezo.ut336v.device.DeviceManager
import com.mitezo.ut336v.ui.file.FileListActivity

class MenuActivity : BaseActivity<Ut336vActivityMenuBinding>() {

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, MenuActivity::class.java))
        }
    }

    override fun getViewBinding(): Ut336vActivityMenuBinding {
        return Ut336vActivityMenuBinding.inflate(layoutInflater)
    }

    override fun initView(savedInstanceState: Bundle?) {

    }

    override fun onResume() {
        super.onResume()
        // A value of 1 checks the switch; any other value leaves it unchecked.
        binding.viewAutoShutdown.setChecked(DeviceManager.getAutoShutdown() == 1)
        binding.viewLed.setChecked(DeviceManager.getLed() == 1)
        binding.viewBeep.setChecked(DeviceManager.getBeep() == 1)
        // The stored interval is in seconds, and getIntervalStr turns it into the row's text.
        binding.viewInterval.setDesc(DeviceManager.getRecordIntervalSecond().getIntervalStr())

        // Titles come from string resources on every resume rather than once in initView, so they
        // are read again each time the screen returns to the front.
        binding.viewActionBar.setTitle(getString(R.string.base_title))
        binding.viewRecordData.setTitle(getString(R.string.base_record_data))
        binding.viewDeviceData.setTitle(getString(R.string.base_device_data))
        binding.viewUnit.setTitle(getString(R.string.base_unit))
        binding.viewInterval.setTitle(getString(R.string.base_interval))
        binding.viewAlarm.setTitle(getString(R.string.base_alarm))
        binding.viewDate.setTitle(getString(R.string.base_date_and_time))
        binding.viewAutoShutdown.setTitle(getString(R.string.base_auto_shutdown))
        binding.viewLed.setTitle(getString(R.string.base_led))
        binding.viewBeep.setTitle(getString(R.string.base_beep))
        binding.viewLanguage.setTitle(getString(R.string.base_language))
        binding.viewDeviceInfo.setTitle(getString(R.string.base_device_info))
    }

    override fun initData() {

    }

    override fun initObserver() {

    }

    override fun initListener() {
        binding.viewActionBar.setOnActionBarClickListener(object : ActionBarView.OnActionBarClickListener {
            override fun onClickLeft() {
                finish()
            }

            override fun onClickRight() {

            }
        })

        // Plain rows open their own screen; each start call pushes a new activity on top of this
        // one.
        binding.viewRecordData.setOnClickListener {
            FileListActivity.start(this)
        }

        binding.viewDeviceData.setOnClickListener {
            DeviceDataActivity.start(this)
        }

        binding.viewUnit.setOnClickListener {
            UnitActivity.start(this)
        }

        binding.viewInterval.setOnClickListener {
            IntervalActivity.start(this)
        }

        binding.viewAlarm.setOnClickListener {
            AlarmActivity.start(this)
        }

        binding.viewDate.setOnClickListener {
            DateActivity.start(this)
        }

        // The three switches send the new state straight to the device on each change, mapping
        // checked to 1 and unchecked to 0.
        binding.viewAutoShutdown.setOnCheckedChangeListener { _, isChecked ->
            DeviceManager.setAutoShutdown(if (isChecked) 1 else 0)
        }

        binding.viewLed.setOnCheckedChangeListener { _, isChecked ->
            DeviceManager.setLed(if (isChecked) 1 else 0)
        }

        binding.viewBeep.setOnCheckedChangeListener { _, isChecked ->
            DeviceManager.setBeep(if (isChecked) 1 else 0)
        }

        binding.viewLanguage.setOnClickListener {
            LanguageActivity.start(this)
        }

        binding.viewDeviceInfo.setOnClickListener {
            DeviceInfoActivity.start(this)
        }
    }


}
