/*
 * Edits alarm settings: a master alarm switch, sound and vibration switches, and a per-device list
 * of alarm configurations. initView converts the default temperature limits for the adapter, and
 * initData fills the switches and builds one DeviceConfigBean per device from DeviceManager. The
 * left action bar button writes sound, vibration and every device config back to ConfigUT320I
 * before closing. The master switch is saved as soon as it changes.
 */
package com.mitezo.ut320i.ui.menu

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.mitezo.lib.base.base.BaseVMActivity
import com.mitezo.lib.base.utils.UnitTempUtils
import com.mitezo.ut320i.databinding.Ut320iActivityAlarmBinding
import com.mitezo.ut320i.device.DeviceManager
import com.mitezo.ut320i.model.DeviceConfigBean
import com.mitezo.ut320i.ui.adapter.AlarmAdapter
import com.mitezo.ut320i.utils.ConfigUT320I
import com.mitezo.ut320i.vm.MainViewModel
import com.mitezo.ut320i.widget.ActionBarView

class AlarmActivity : BaseVMActivity<MainViewModel, Ut320iActivityAlarmBinding>() {

    /**
     * 最高预警
     */
    private var maxLimit = ConfigUT320I.LIMIT_MAX_TEMP

    /**
     * 最低预警
     */
    private var minLimit = ConfigUT320I.LIMIT_MIN_TEMP
    /**
     * True when the alarm was already on when the screen opened. It is never reset, so turning the
     * master switch on enables every device only if the alarm started off.
     */
    private var isFirstOpen = false
    private lateinit var adapter: AlarmAdapter


    override fun getViewBinding() = Ut320iActivityAlarmBinding.inflate(layoutInflater)

    override fun initView(savedInstanceState: Bundle?) {
        // Both limits go through UnitTempUtils.smartTransfer with ConfigUT320I.unit before the
        // adapter is built, so the adapter only ever receives the transferred values.
        maxLimit =
            UnitTempUtils.smartTransfer(maxLimit, 0, ConfigUT320I.unit)
        minLimit =
            UnitTempUtils.smartTransfer(minLimit, 0, ConfigUT320I.unit)

        adapter = AlarmAdapter(maxLimit, minLimit)
        binding.rv.apply {
            layoutManager = LinearLayoutManager(this@AlarmActivity, RecyclerView.VERTICAL, false)
            adapter = this@AlarmActivity.adapter
        }
    }

    override fun initData() {
        val isAlarmOpen = ConfigUT320I.isAlarmOpen
        binding.swAlarm.isChecked = isAlarmOpen
        binding.swSound.isChecked = ConfigUT320I.isAlarmSound
        binding.swVibrates.isChecked = ConfigUT320I.isAlarmVibrates

        if (isAlarmOpen) {
            isFirstOpen = true
        }

        val list = ArrayList<DeviceConfigBean>()
        DeviceManager.getDeviceList().forEach {
            list.add(ConfigUT320I.getDeviceConfig(it.sn))
        }

        // With a single device outside multi-device mode, the device's own alarm flag follows the
        // master switch instead of its stored value.
        if (list.size == 1 && !ConfigUT320I.multiDevice) {
            list[0].isAlarmOpen = isAlarmOpen
        }

        this.adapter.setList(list)
    }

    override fun initObserver() {
    }


    override fun initListener() {
        binding.viewActionBar.setOnActionBarClickListener(object :
            ActionBarView.OnActionBarClickListener {
            override fun onClickLeft() {
                // Sound and vibration are saved here rather than when toggled, so in this class
                // they are persisted only through this button.
                ConfigUT320I.isAlarmSound = binding.swSound.isChecked
                ConfigUT320I.isAlarmVibrates = binding.swVibrates.isChecked
                adapter.data.forEach {
                    ConfigUT320I.setDeviceConfig(it)
                }
                finish()
            }

            override fun onClickRight() {}
        })

        binding.swAlarm.setOnCheckedChangeListener { _, b ->
            ConfigUT320I.isAlarmOpen = b
            if (b) {
                if (!isFirstOpen) {
                    // Enables every device and redraws each row individually so the list matches
                    // the switch.
                    this.adapter.data.forEachIndexed { index, data ->
                        data.isAlarmOpen = true
                        this.adapter.notifyItemChanged(index)
                    }
                }
            }

            if (adapter.itemCount == 1 && !ConfigUT320I.multiDevice) {
                adapter.data[0].isAlarmOpen = b
            }
        }

    }

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, AlarmActivity::class.java)
            context.startActivity(intent)
        }
    }
}
