/*
 * Edits the alarm settings: a master switch, sound, vibration, and min/max limits for vacuo, tamb
 * and th2o. initView gives each limit row its unit, alarm type and the fixed bounds from
 * ConfigUT336V. initData loads the three switches from global config and the current limits from
 * the per-device config, keyed by the connected device's address. Nothing is saved until the right
 * action-bar button is pressed; it writes the switches and all three ranges back and closes. The
 * left button closes without saving, so edits are discarded.
 */
package com.mitezo.ut336v.ui.menu

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.mitezo.lib.base.base.BaseActivity
import com.mitezo.lib.base.widget.ActionBarView
import com.mitezo.lib.base.widget.AlarmItemView
import com.mitezo.ut336v.databinding.Ut336vActivityAlarmBinding
import com.mitezo.ut336v.device.DeviceManager
import com.mitezo.ut336v.utils.ConfigUT336V

class AlarmActivity : BaseActivity<Ut336vActivityAlarmBinding>() {

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, AlarmActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun getViewBinding() = Ut336vActivityAlarmBinding.inflate(layoutInflater)

    override fun initView(savedInstanceState: Bundle?) {
        // Vacuo uses the vacuum unit, while tamb and th2o share the TEMP type and the temperature
        // unit.
        binding.viewVacuo.setUnitAndAlarmType(
            AlarmItemView.AlarmType.VACUO,
            ConfigUT336V.vacuoUnit
        )
        binding.viewTamb.setUnitAndAlarmType(
            AlarmItemView.AlarmType.TEMP,
            ConfigUT336V.tempUnit
        )
        binding.viewTh2o.setUnitAndAlarmType(
            AlarmItemView.AlarmType.TEMP,
            ConfigUT336V.tempUnit
        )
        // Each row is given the constant min and max bounds for its quantity, separate from the
        // alarm limits the user edits.
        binding.viewVacuo.setDesc(ConfigUT336V.LIMIT_MIN_VACUO, ConfigUT336V.LIMIT_MAX_VACUO)
        binding.viewTamb.setDesc(ConfigUT336V.LIMIT_MIN_TAMB, ConfigUT336V.LIMIT_MAX_TAMB)
        binding.viewTh2o.setDesc(ConfigUT336V.LIMIT_MIN_TH2O, ConfigUT336V.LIMIT_MAX_TH2O)
    }

    override fun initData() {
        // The alarm, sound and vibration switches are global settings, not per device.
        binding.viewAlarm.setChecked(ConfigUT336V.isAlarmOpen)
        binding.viewSound.setChecked(ConfigUT336V.isAlarmSound)
        binding.viewVibrates.setChecked(ConfigUT336V.isAlarmVibrates)
        // With no connected device the key falls back to an empty address; saving uses the same
        // fallback, so reads and writes reach the same entry.
        val deviceConfig = ConfigUT336V.getDeviceConfig(DeviceManager.connectDevice?.address ?: "")
        binding.viewVacuo.setCurrentValue(
            deviceConfig.alarmMinVacuoLimit,
            deviceConfig.alarmMaxVacuoLimit
        )
        binding.viewTamb.setCurrentValue(
            deviceConfig.alarmMinTambLimit,
            deviceConfig.alarmMaxTambLimit
        )
        binding.viewTh2o.setCurrentValue(
            deviceConfig.alarmMinTh2oLimit,
            deviceConfig.alarmMaxTh2oLimit
        )
    }

    override fun initListener() {
        binding.viewActionBar.setOnActionBarClickListener(object :
            ActionBarView.OnActionBarClickListener {
            override fun onClickLeft() {
                finish()
            }

            override fun onClickRight() {
                ConfigUT336V.isAlarmOpen = binding.viewAlarm.isChecked()
                ConfigUT336V.isAlarmSound = binding.viewSound.isChecked()
                ConfigUT336V.isAlarmVibrates = binding.viewVibrates.isChecked()
                // Each pair holds the minimum as first and the maximum as second, matching how
                // initData fed the rows.
                val currentVacuoRange = binding.viewVacuo.getCurrentValue()
                val currentTambRange = binding.viewTamb.getCurrentValue()
                val currentTh2oRange = binding.viewTh2o.getCurrentValue()

                // The config is fetched again at save time, updated field by field, and then
                // stored back through setDeviceConfig.
                val deviceConfig =
                    ConfigUT336V.getDeviceConfig(DeviceManager.connectDevice?.address ?: "")
                deviceConfig.alarmMinVacuoLimit = currentVacuoRange.first
                deviceConfig.alarmMaxVacuoLimit = currentVacuoRange.second
                deviceConfig.alarmMinTambLimit = currentTambRange.first
                deviceConfig.alarmMaxTambLimit = currentTambRange.second
                deviceConfig.alarmMinTh2oLimit = currentTh2oRange.first
                deviceConfig.alarmMaxTh2oLimit = currentTh2oRange.second
                ConfigUT336V.setDeviceConfig(deviceConfig)

                finish()
            }

        })
    }

    override fun initObserver() {

    }
}
