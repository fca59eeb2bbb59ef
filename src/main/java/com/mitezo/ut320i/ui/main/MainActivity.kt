/*
 * Runs the main screen for one Bluetooth device. start packs the device, name and serial into the
 * intent, initView reads them back, and initData asks the app-wide view model in AppUT320I to
 * connect once base permissions are granted. All device state lives in that shared
 * globalViewModel. The activity observes it for connection status, saved records and the
 * multi-device switch, and loads one of two fragments into fl_root. Disconnects go through a
 * confirm dialog from the action bar or the back key, and onDestroy releases the shared view
 * model.
 */
package com.mitezo.ut320i.ui.main

import android.bluetooth.BluetoothDevice
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import com.tbruyelle.rxpermissions.RxPermissions
import com.mitezo.lib.base.R
import com.mitezo.lib.base.base.BaseVMActivity
import com.mitezo.lib.base.device.DeviceStatus
import com.mitezo.lib.base.dialog.ConfirmDialog
import com.mitezo.lib.base.utils.LogUtils
import com.mitezo.lib.base.utils.PermissionUtils
import com.mitezo.lib.base.utils.ToastUtils
import com.mitezo.lib.base.utils.ext.loadRootFragment
import com.mitezo.lib.base.utils.ext.showLoading
import com.mitezo.ut320i.AppUT320I
import com.mitezo.ut320i.databinding.Ut320iActvityMainBinding
import com.mitezo.ut320i.model.RecordStatus
import com.mitezo.ut320i.ui.menu.MenuActivity
import com.mitezo.ut320i.ui.report.BrowserActivity
import com.mitezo.ut320i.vm.MainViewModel
import com.mitezo.ut320i.widget.ActionBarView

class MainActivity : BaseVMActivity<MainViewModel, Ut320iActvityMainBinding>() {

    /**
     * Null when the intent carried no device; then neither the connect call nor the back-key
     * disconnect happens.
     */
    var btDevice: BluetoothDevice? = null
    /**
     * devName and sn fall back to empty via orEmpty when the extras are missing, so connect never
     * receives null for name or serial.
     */
    private var devName: String = ""
    private var sn: String = ""

    companion object {
        private const val KEY_DEVICE = "KEY_DEVICE"
        private const val KEY_MANUFACTURER = "KEY_MANUFACTURER"
        private const val KEY_NAME = "KEY_NAME"
        private const val KEY_SN = "KEY_SN"

        /**
         * The extra keys are private to the companion, so this function is how callers supply the
         * extras that initView reads back.
         */
        fun start(context: Context, device: BluetoothDevice, manufacturer: ByteArray?, name: String?, sn: String?) {
            val intent = Intent(context, MainActivity::class.java).apply {
                putExtra(KEY_DEVICE, device)
                putExtra(KEY_MANUFACTURER, manufacturer)
                putExtra(KEY_NAME, name)
                putExtra(KEY_SN, sn)
            }
            context.startActivity(intent)
        }

    }

    override fun initView(savedInstanceState: Bundle?) {
        intent.run {
            btDevice = getParcelableExtra(KEY_DEVICE)
            devName = getStringExtra(KEY_NAME).orEmpty()
            sn = getStringExtra(KEY_SN).orEmpty()
        }
    }

    override fun initData() {
        // The connection attempt waits for the permission result; on denial only an error is
        // logged and no connect is made.
        RxPermissions
            .getInstance(this)
            .request(*PermissionUtils.getBaseGroup())
            .subscribe { granted ->
                if (granted) {
                    // The multi-device switch is loaded before connect, inside the same granted
                    // branch.
                    AppUT320I.globalViewModel.loadMultiDeviceSwitch()
                    btDevice?.let {
                        AppUT320I.globalViewModel.connect(it, devName, sn)
                    }
                } else {
                    LogUtils.e(TAG, "权限获取失败")
                }
            }
    }

    override fun initListener() {
        binding.viewActionBar.setOnActionBarClickListener(object : ActionBarView.OnActionBarClickListener {
            // The left button disconnects every device through disconnectAll, while the back key
            // disconnects only btDevice by its address.
            override fun onClickLeft() {
                ConfirmDialog(
                    null,
                    getString(R.string.base_disconnect),
                    getString(R.string.base_confirm),
                    getString(R.string.base_cancel),
                    object : ConfirmDialog.OnConfirmListener {
                        override fun onConfirm() {
                            AppUT320I.globalViewModel.disconnectAll()
                        }

                        override fun onCancel() {
                        }
                    }
                ).show(supportFragmentManager, ConfirmDialog::class.simpleName)
            }

            override fun onClickRight() {
                // The menu opens only while recording status is IDLE; any other value, including
                // null before one is set, shows the not-allowed toast instead.
                if (AppUT320I.globalViewModel.recordStatus.value == RecordStatus.IDLE) {
                    MenuActivity.start(this@MainActivity)
                } else {
                    ToastUtils.showToast(getString(R.string.base_menu_not_allow_in_recording), Toast.LENGTH_LONG)
                }
            }
        })
        // An enabled callback registered with this lifecycle owner consumes the back press, so the
        // default back action does not run and the press only opens the dialog.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                ConfirmDialog(
                    null,
                    getString(R.string.base_disconnect),
                    getString(R.string.base_confirm),
                    getString(R.string.base_cancel),
                    object : ConfirmDialog.OnConfirmListener {
                        override fun onConfirm() {
                            btDevice?.let { AppUT320I.globalViewModel.disconnect(it.address) }
                        }

                        override fun onCancel() {
                            isEnabled = true
                        }
                    }
                ).show(supportFragmentManager, ConfirmDialog::class.simpleName)
            }
        })
    }

    override fun initObserver() {
        AppUT320I.globalViewModel.connectStatus.observe(this) {
            LogUtils.d(TAG, "连接状态: ${it.status}")
            // Every listed status other than CONNECTING hides the loading indicator first;
            // unlisted statuses fall into else and are ignored.
            when (it.status) {
                DeviceStatus.Status.CONNECTING -> showLoading(true)
                DeviceStatus.Status.READY -> {
                    showLoading(false)
                    // On READY, settings are requested and then the update check runs with the
                    // device carried in the status object.
                    AppUT320I.globalViewModel.requestSetting()
                    AppUT320I.globalViewModel.checkIsUpdating(this,it.device)
                }

                DeviceStatus.Status.DISCONNECTED -> {
                    showLoading(false)
                    ToastUtils.showToast(getString(R.string.base_disconnected), Toast.LENGTH_SHORT)
                }

                DeviceStatus.Status.FULL -> {
                    showLoading(false)
                    ToastUtils.showToast(getString(R.string.base_connect_max), Toast.LENGTH_LONG)
                }

                DeviceStatus.Status.ERROR -> {
                    showLoading(false)
                    ToastUtils.showToast(getString(R.string.base_connect_fail), Toast.LENGTH_LONG)
                }

                else -> {}
            }
        }
        AppUT320I.globalViewModel.recordSuccess.observe(this) {
            // Null or empty values are skipped; a non-empty value is passed unchanged to
            // BrowserActivity after the success toast.
            if (!it.isNullOrEmpty()) {
                //跳转记录详情
                ToastUtils.showToast(getString(R.string.base_save_success), Toast.LENGTH_LONG)
                BrowserActivity.start(this, it)
            }
        }
        AppUT320I.globalViewModel.multiDevice.observe(this) {
            // A null value fails the true check, so it loads SingleFragment just like false.
            if (it == true) {
                loadRootFragment(com.mitezo.ut320i.R.id.fl_root, MultiFragment())
            } else {
                loadRootFragment(com.mitezo.ut320i.R.id.fl_root, SingleFragment())
            }
        }
    }

    override fun getViewBinding(): Ut320iActvityMainBinding = Ut320iActvityMainBinding.inflate(layoutInflater)

    override fun onDestroy() {
        super.onDestroy()
        // release is called on the shared instance held by AppUT320I, not on a view model owned by
        // this screen.
        AppUT320I.globalViewModel.release()
    }

}
