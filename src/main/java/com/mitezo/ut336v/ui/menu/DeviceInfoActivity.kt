/*
 * Shows the connected device's serial number and firmware version and offers a firmware update and
 * a factory reset. The update runs in stages: the update button sets isUpdating and asks the view
 * model to enter the bootloader. A true intoBLResult shows a prompt asking the user to long-press
 * the power key. A DISCONNECTED status that arrives while isUpdating is still set closes that
 * prompt and opens the progress dialog that runs UpdateTask. The isUpdating flag ties these
 * observers together and also stops finish() from closing the screen mid-update. Launching via
 * start with a device address resumes an update directly.
 */
package com.mitezo.ut336v.ui.menu

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import com.mitezo.lib.base.R
import com.mitezo.lib.base.base.BaseVMActivity
import com.mitezo.lib.base.device.DeviceStatus
import com.mitezo.lib.base.dialog.ConfirmDialog
import com.mitezo.lib.base.dialog.UpdateProgressDialog
import com.mitezo.lib.base.utils.LogUtils
import com.mitezo.lib.base.utils.ToastUtils
import com.mitezo.lib.base.utils.UpdateUtils
import com.mitezo.lib.base.utils.ext.showLoading
import com.mitezo.lib.base.widget.ActionBarView
import com.mitezo.ut336v.AppUT330V
import com.mitezo.ut336v.ble.task.UpdateTask
import com.mitezo.ut336v.databinding.Ut336vActivityDeviceInfoBinding
import com.mitezo.ut336v.device.DeviceManager
import com.mitezo.ut336v.device.UT336vDevice
import com.mitezo.ut336v.vm.DeviceViewModel
import com.mitezo.ut336v.vm.GlobalViewModel

class DeviceInfoActivity : BaseVMActivity<DeviceViewModel, Ut336vActivityDeviceInfoBinding>() {


    /**
     * Taken from the app-wide AppUT330V at construction, so connection status is shared with other
     * screens; it is released only when the activity really finishes.
     */
    private val globalViewModel: GlobalViewModel

    var currentDevice: UT336vDevice? = null

    init {
        globalViewModel = AppUT330V.globalViewModel
    }

    /**
     * Kept so the bootloader prompt can be dismissed on disconnect, or replaced if intoBLResult
     * emits again.
     */
    var blDialog: ConfirmDialog? = null

    /**
     * Set by the update button or a matching resume. Cleared by the prompt's cancel, by an
     * unsupported bootloader, or by either UpdateTask callback.
     */
    var isUpdating = false

    override fun getViewBinding(): Ut336vActivityDeviceInfoBinding {
        return Ut336vActivityDeviceInfoBinding.inflate(layoutInflater)
    }


    override fun initView(savedInstanceState: Bundle?) {
        currentDevice = DeviceManager.connectDevice
        val resumeUpdateDeviceAddress = intent.getStringExtra(RESUME_UPDATE_DEVICE_ADDRESS)
        Log.d(
            "",
            "DeviceInfoActivity initView resumeUpdateDeviceAddress: $resumeUpdateDeviceAddress " +
                    "address:${currentDevice?.address}"
        )
        // A null current device compares against an empty string, which the non-empty check
        // excludes, so the !! below is reached only with a device whose address matches.
        if (!resumeUpdateDeviceAddress.isNullOrEmpty() &&
            resumeUpdateDeviceAddress == (currentDevice?.address ?: "")
        ) {
            isUpdating = true
            showUpdateDialog(currentDevice!!)
        }
    }


    override fun initData() {
        viewModel.getDeviceVersion(isUpdating)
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

        binding.btnUpdate.setOnClickListener {
            // The decision rests only on the firmware version; currentDevice!! throws if no device
            // was connected when the screen opened.
            if (UpdateUtils.canUpdate336V(currentDevice!!.fwVersion)) {
                isUpdating = true;
                viewModel.intoBootloader(currentDevice!!)
            } else {
                ConfirmDialog(
                    content = getString(R.string.base_current_version_is_up_to_date),
                    yes = getString(R.string.base_confirm),
                ).show(
                    supportFragmentManager,
                    ConfirmDialog::class.java.simpleName
                )
            }
        }
        binding.btnReset.setOnClickListener {
            ConfirmDialog(
                title = getString(R.string.base_warn),
                content = getString(R.string.base_reset_factory_setting_tip),
                yes = getString(R.string.base_confirm),
                no = getString(R.string.base_cancel),
                listener = object : ConfirmDialog.OnConfirmListener {
                    override fun onConfirm() {
                        // Reads the device connected at confirm time rather than currentDevice;
                        // nothing is sent if none is connected.
                        DeviceManager.connectDevice?.let {
                            viewModel.resetFactory(it, 2000)
                        }
                    }

                    override fun onCancel() {
                    }

                }
            ).show(
                supportFragmentManager,
                ConfirmDialog::class.java.simpleName
            )
        }

    }

    override fun initObserver() {
        viewModel.loading.observe(this) { show ->
            showLoading(this, show)
        }
        viewModel.deviceList.observe(this) {
            // The emission only triggers a refresh; the values shown come from currentDevice, not
            // from the emitted list.
            binding.tvSn.text = currentDevice!!.sn
            binding.tvFwVersion.text = currentDevice!!.fwVersion
        }
        viewModel.intoBLResult.observe(this) { support ->
            if (support) {
                // Dismisses any earlier prompt first so only one bootloader prompt is on screen.
                if (blDialog != null) {
                    blDialog?.dismiss()
                    blDialog = null
                }
                blDialog = ConfirmDialog(
                    content = getString(R.string.base_please_long_press_power_key_into_bootloader),
                    yes = getString(R.string.base_update_cancel),
                    listener = object : ConfirmDialog.OnConfirmListener {
                        // The prompt's only button cancels. Clearing isUpdating here keeps a later
                        // disconnect from starting the update, and the device is told to leave the
                        // bootloader.
                        override fun onConfirm() {
                            this@DeviceInfoActivity.isUpdating = false
                            blDialog = null
                            currentDevice?.let {
                                viewModel.exitBootloader(it)
                            }
                        }

                        override fun onCancel() {
                        }
                    }
                )
                blDialog?.show(
                    supportFragmentManager,
                    ConfirmDialog::class.java.simpleName
                )
            } else {
                isUpdating = false
                ToastUtils.showToast(getString(R.string.base_update_no_support))
            }
        }

        globalViewModel.connectStatus.observe(this) {
            // While isUpdating is set, a disconnect is the signal that the device has left for its
            // bootloader, so the progress dialog replaces the prompt.
            if (it.status === DeviceStatus.Status.DISCONNECTED &&
                isUpdating
            ) {
                blDialog?.dismiss()
                blDialog = null
                currentDevice ?: return@observe

                showUpdateDialog(currentDevice!!)
            }

        }
    }

    private fun showUpdateDialog(device: UT336vDevice) {

        val updateProgressDialog = UpdateProgressDialog(
            UpdateTask(device),
            object : UpdateProgressDialog.OnUpdateListener {
                // Each status callback is handled as a failure: the toast is shown and isUpdating
                // is cleared so the screen can be closed again.
                override fun onStatusChanged(status: Int, e: Throwable?) {
                    ToastUtils.showToast(
                        getString(R.string.base_update_fail)
                    )
                    isUpdating = false
                }

                override fun onComplete() {
                    ToastUtils.showToast(
                        getString(R.string.base_update_success_tip)
                    )
                    isUpdating = false
                }
            })
        // 显示升级弹窗
        updateProgressDialog.show(
            supportFragmentManager,
            UpdateProgressDialog::class.java.simpleName
        )
    }

    override fun finish() {
        // While updating, back and close requests are swallowed, and globalViewModel is released
        // only on a real exit.
        if (!isUpdating) {
            globalViewModel.release()
            super.finish()
        } else {
            LogUtils.d(TAG, "升级中, 不退出activity")
        }
    }


    companion object {
        private const val RESUME_UPDATE_DEVICE_ADDRESS = "RESUME_UPDATE_DEVICE_ADDRESS"

        /**
         * A null address opens the screen normally. An address makes initView start the update
         * dialog at once, but only if that device is still DeviceManager.connectDevice.
         */
        fun start(context: Context, resumeUpdateDeviceAddress: String? = null) {
            val intent = Intent(context, DeviceInfoActivity::class.java)
            intent.putExtra(RESUME_UPDATE_DEVICE_ADDRESS, resumeUpdateDeviceAddress)
            context.startActivity(intent)
        }
    }
}
