/*
 * Lists devices from DeviceViewModel and offers per-row passage setting, firmware update and
 * factory reset, and runs the firmware update flow. An update starts when the bootloader request
 * succeeds and a prompt dialog is shown. When the connection then reports DISCONNECTED while
 * isUpdating is set, the prompt closes and an UpdateProgressDialog runs an UpdateTask for
 * currentDevice. Starting the screen with a device address opens that update dialog directly. The
 * isUpdating flag links these steps and stops finish() from closing the screen.
 */
package com.mitezo.ut320i.ui.menu

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.mitezo.lib.base.base.BaseVMActivity
import com.mitezo.lib.base.device.DeviceStatus
import com.mitezo.lib.base.dialog.ConfirmDialog
import com.mitezo.lib.base.dialog.UpdateProgressDialog
import com.mitezo.lib.base.utils.LogUtils
import com.mitezo.lib.base.utils.ToastUtils
import com.mitezo.lib.base.utils.UpdateUtils
import com.mitezo.lib.base.utils.ext.showLoading
import com.mitezo.ut320i.AppUT320I
import com.mitezo.ut320i.R
import com.mitezo.ut320i.ble.task.UpdateTask
import com.mitezo.ut320i.databinding.Ut320iActivityDeviceInfoBinding
import com.mitezo.ut320i.device.DeviceManager
import com.mitezo.ut320i.device.UT320iDevice
import com.mitezo.ut320i.ui.adapter.DeviceInfoAdapter
import com.mitezo.ut320i.ui.dialog.PassageDialog
import com.mitezo.ut320i.vm.DeviceViewModel
import com.mitezo.ut320i.widget.ActionBarView
import com.mitezo.lib.base.R as BaseR

class DeviceInfoActivity : BaseVMActivity<DeviceViewModel, Ut320iActivityDeviceInfoBinding>() {

    private val adapter: DeviceInfoAdapter by lazy { DeviceInfoAdapter() }
    /**
     * Set on every child click. Read by the bootloader prompt's confirm and by the disconnect
     * observer. It stays null on the resume path.
     */
    private var currentDevice: UT320iDevice? = null

    /**
     * 正在升级
     */
    private var isUpdating: Boolean = false

    /**
     * Kept so a newer prompt or a disconnect can dismiss the old one. It is nulled after each
     * dismissal.
     */
    private var blDialog: ConfirmDialog? = null

    companion object {

        private const val RESUME_UPDATE_DEVICE_ADDRESS = "RESUME_UPDATE_DEVICE_ADDRESS"

        /**
         * With a null or empty address the screen opens normally. A non-empty one makes initView
         * open the update dialog for that device.
         */
        fun start(context: Context, resumeUpdateDeviceAddress: String? = null) {
            Intent(context, DeviceInfoActivity::class.java).apply {
                putExtra(RESUME_UPDATE_DEVICE_ADDRESS, resumeUpdateDeviceAddress)
                context.startActivity(this)
            }
        }

    }

    override fun getViewBinding() = Ut320iActivityDeviceInfoBinding.inflate(layoutInflater)


    override fun initView(savedInstanceState: Bundle?) {
        binding.rv.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        adapter.addChildClickViewIds(R.id.btn_reset, R.id.btn_update, R.id.ll_passage)
        binding.rv.adapter = adapter

        val updateAdd = intent.getStringExtra(RESUME_UPDATE_DEVICE_ADDRESS)
        if (!updateAdd.isNullOrEmpty()) {
            // Set before the lookup, so the flag stays true even when no device matches the
            // address.
            isUpdating = true
            val device = DeviceManager.getDeviceForAddress(updateAdd)
            if (device != null) {
                showUpdateDialog(device)
            }
        }
    }

    override fun initData() {
        // Passes isUpdating, which the resume path in initView sets to true.
        viewModel.getDeviceVersion(isUpdating)
    }

    override fun initListener() {
        binding.viewActionBar.setOnActionBarClickListener(object : ActionBarView.OnActionBarClickListener {
            override fun onClickLeft() {
                finish()
            }

            override fun onClickRight() {

            }
        })
        adapter.setOnItemChildClickListener { _, view, position ->
            val item: UT320iDevice = this.adapter.getItem(position)
            // Recording the clicked item first means later bootloader and update callbacks act on
            // the last row touched.
            currentDevice = item
            when (view.id) {
                R.id.ll_passage -> {
                    val onPassageListener = object : PassageDialog.OnPassageListener {
                        override fun onChange(passage: Int) {
                            // Changes the item in place and sends it through the view model, then
                            // redraws only that row.
                            item.passage = passage
                            viewModel.setPassage(item, passage)
                            this@DeviceInfoActivity.adapter.notifyItemChanged(position)
                        }
                    }
                    val passageDialog = PassageDialog(item, onPassageListener)
                    passageDialog.show(
                        supportFragmentManager,
                        PassageDialog::class.simpleName
                    )
                }
                R.id.btn_update -> {
                    // Only versions accepted by UpdateUtils.canUpdate reach the bootloader step.
                    // isUpdating is set first, so a disconnect that follows opens the update
                    // dialog.
                    if (UpdateUtils.canUpdate(item.fwVersion)) {
                        isUpdating = true
                        viewModel.intoBootloader(item)
                    } else {
                        ToastUtils.showToast(getString(BaseR.string.base_current_version_is_up_to_date))
                    }
                }
                R.id.btn_reset -> {
                    val resetDialog = ConfirmDialog(
                        getString(BaseR.string.base_warn),
                        getString(BaseR.string.base_reset_factory_setting_tip),
                        getString(BaseR.string.base_confirm), getString(BaseR.string.base_cancel),
                        object : ConfirmDialog.OnConfirmListener {
                            override fun onConfirm() {
                                // Sends the reset with 2000L and a flag that is true only for the
                                // first row.
                                viewModel.resetFactory(item, 2000L, position == 0)
                            }

                            override fun onCancel() {}
                        })
                    resetDialog.show(supportFragmentManager, ConfirmDialog::class.simpleName)
                }

            }
        }
    }

    override fun initObserver() {
        viewModel.loading.observe(this) {
            showLoading(it)
        }
        viewModel.deviceList.observe(this) {
            adapter.setList(it)
        }
        // True dismisses any earlier prompt and shows a new one. False clears the update flag so
        // the screen can close, then reports that updating is unsupported.
        viewModel.intoBLResult.observe(this) {
            if (it) {
                blDialog?.let {
                    it.dismiss()
                }
                blDialog = null
                // The confirm button cancels the update and leaves the bootloader
                blDialog = ConfirmDialog(
                    content = getString(BaseR.string.base_please_long_press_power_key_into_bootloader),
                    yes = getString(BaseR.string.base_update_cancel),
                    listener = object : ConfirmDialog.OnConfirmListener {
                        override fun onConfirm() {
                            // Clearing the flag before exiting the bootloader keeps a later
                            // disconnect from opening the update dialog.
                            isUpdating = false
                            blDialog = null
                            currentDevice?.let {
                                viewModel.exitBootloader(it)
                            }
                        }

                        override fun onCancel() {
                        }

                    })
                blDialog?.show(supportFragmentManager, ConfirmDialog::class.simpleName)
            } else {
                isUpdating = false
                ToastUtils.showToast(getString(BaseR.string.base_update_no_support))
            }
        }
        AppUT320I.globalViewModel.connectStatus.observe(this) {
            // Disconnects outside update mode are ignored here. With no currentDevice the prompt
            // still closes but no update dialog opens.
            if (it.status == DeviceStatus.Status.DISCONNECTED && isUpdating) {
                blDialog?.dismiss()
                blDialog = null
                currentDevice?.let { device ->
                    showUpdateDialog(device)
                }
            }
        }

    }

    private fun showUpdateDialog(device: UT320iDevice) {
        val progressDialog = UpdateProgressDialog(
            UpdateTask(
                device = device
            ), object : UpdateProgressDialog.OnUpdateListener {
                // Any status change reported here is shown as a failure and ends update mode.
                // Success ends it in onComplete.
                override fun onStatusChanged(status: Int, e: Throwable?) {
                    ToastUtils.showToast(getString(BaseR.string.base_update_fail))
                    isUpdating = false
                }

                override fun onComplete() {
                    ToastUtils.showToast(getString(BaseR.string.base_update_success_tip))
                    isUpdating = false
                }

            })
        progressDialog.show(supportFragmentManager, UpdateProgressDialog::class.simpleName)
    }

    override fun finish() {
        // While updating, the action bar's left button calls finish() and it only logs, so the
        // screen stays open. Otherwise the global view model is released before closing.
        if (!isUpdating) {
            AppUT320I.globalViewModel.release()
            super.finish()
        } else {
            //更新中, 即使按回退也不退出
            LogUtils.d(TAG, "升级中, 不退出activity")
        }
    }
}
