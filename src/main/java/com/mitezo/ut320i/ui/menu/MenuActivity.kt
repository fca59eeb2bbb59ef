/*
 * Serves as the settings menu: most rows open their own screen, while two switch rows change
 * multi-device mode and the device's auto shutdown directly. onResume, not initView, fills in the
 * switch states and all titles, so they are read again each time the user returns from a
 * sub-screen such as LanguageActivity. The switch listeners depend on this, because programmatic
 * isCheck calls also fire them. Each listener therefore has its own guard to tell a user change
 * from a refresh.
 */
package com.mitezo.ut320i.ui.menu

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.mitezo.lib.base.R
import com.mitezo.lib.base.base.BaseVMActivity
import com.mitezo.lib.base.dialog.ConfirmDialog
import com.mitezo.lib.base.utils.LogUtils
import com.mitezo.ut320i.AppUT320I
import com.mitezo.ut320i.databinding.Ut320iActivityMenuBinding
import com.mitezo.ut320i.device.DeviceManager
import com.mitezo.ut320i.ui.file.FileListActivity
import com.mitezo.ut320i.utils.ConfigUT320I
import com.mitezo.ut320i.vm.MainViewModel
import com.mitezo.ut320i.widget.ActionBarView

class MenuActivity : BaseVMActivity<MainViewModel, Ut320iActivityMenuBinding>() {
    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, MenuActivity::class.java))
        }
    }

    override fun getViewBinding() = Ut320iActivityMenuBinding.inflate(layoutInflater)

    /** True while onResume shows the device's auto shutdown value on the switch. */
    private var showingAutoShutdown = false

    /**
     * Left empty because all view setup happens in onResume.
     */
    override fun initView(savedInstanceState: Bundle?) {
    }

    override fun onResume() {
        super.onResume()
        // The multi-device switch shows ConfigUT320I.multiDevice, while changes the user makes go
        // through the global view model instead.
        binding.viewMultiDevice.isCheck(ConfigUT320I.multiDevice)
        // Only an autoShutdown value of 1 shows the switch on; any other value shows it off.
        // Showing the device's value is not a change, so the listener does not write it back.
        showingAutoShutdown = true
        binding.viewAutoShutdown.isCheck(DeviceManager.getAutoShutdown() == 1)
        showingAutoShutdown = false
        // Titles are set from string resources on every resume rather than left to the layout.
        binding.viewActionBar.setTitle(getString(R.string.base_title))
        binding.viewRecordData.setTitle(getString(R.string.base_record_data))
        binding.viewMultiDevice.setTitle(getString(R.string.base_multi_device))
        binding.viewDeviceData.setTitle(getString(R.string.base_device_data))
        binding.viewUnit.setTitle(getString(R.string.base_unit))
        binding.viewInterval.setTitle(getString(R.string.base_interval))
        binding.viewAlarm.setTitle(getString(R.string.base_alarm))
        binding.viewDate.setTitle(getString(R.string.base_date_and_time))
        binding.viewAutoShutdown.setTitle(getString(R.string.base_auto_shutdown))
        binding.viewLanguage.setTitle(getString(R.string.base_language))
        binding.viewDeviceInfo.setTitle(getString(R.string.base_device_info))
        LogUtils.d(TAG, "title: ${getString(R.string.base_title)}")
    }

    override fun initData() {
    }

    override fun initObserver() {
    }

    override fun initListener() {
        binding.viewActionBar.setOnActionBarClickListener(object :
            ActionBarView.OnActionBarClickListener {
            override fun onClickLeft() {
                finish()
            }

            override fun onClickRight() {
            }
        })
        binding.viewRecordData.setOnClickListener {
            // Record data opens the file list rather than a menu screen.
            FileListActivity.start(this)
        }
        binding.viewMultiDevice.setOnCheckedChangeListener { view, isChecked ->
            //代码setCheck会回调setOnCheckedChangeListener
            //判断按压才有效
            if (view.isPressed) {
                // Turning multi-device off while more than one device is listed needs
                // confirmation: the switch is first put back on so that it stays on if the dialog
                // is cancelled.
                if (!isChecked && DeviceManager.deviceList.size > 1) {
                    binding.viewMultiDevice.isCheck(!isChecked)
                    ConfirmDialog(null, getString(R.string.base_switch_multi_device_tip),
                        getString(R.string.base_confirm), getString(R.string.base_cancel),
                        object : ConfirmDialog.OnConfirmListener {
                            override fun onConfirm() {
                                // isChecked is false in this branch, so confirming turns the
                                // switch off, records the change and drops every connection except
                                // the first device.
                                binding.viewMultiDevice.isCheck(isChecked)
                                AppUT320I.globalViewModel.setMultiDeviceSwitch(isChecked)
                                DeviceManager.disconnectAllKeepFirst()
                            }

                            override fun onCancel() {
                            }
                        })
                        .show(this.supportFragmentManager, ConfirmDialog::class.simpleName)
                } else {
                    // Turning the switch on, or off with at most one device listed, is applied
                    // without asking.
                    AppUT320I.globalViewModel.setMultiDeviceSwitch(isChecked)
                }
            }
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
        binding.viewAutoShutdown.setOnCheckedChangeListener { view, isChecked ->
            if (!showingAutoShutdown) {
                // Checked sends 1 and unchecked sends 0, which matches the value 1 that onResume
                // treats as on.
                DeviceManager.setAutoShutdown(if (isChecked) 1 else 0)
            }
        }
        binding.viewLanguage.setOnClickListener {
            LanguageActivity.start(this)
        }
        binding.viewDeviceInfo.setOnClickListener {
            DeviceInfoActivity.start(this)
        }
    }
}
