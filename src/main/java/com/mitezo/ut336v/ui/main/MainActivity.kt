/*
 * Shows live readings from a Bluetooth device, lets the user record, save and chart them, and
 * manages the connection through the app-wide GlobalViewModel. The activity overrides the
 * BaseActivity hooks getViewBinding, initView, initData, initListener and initObserver. initData
 * relies on initView having already read btDevice from the extras that start() packed. Button and
 * dialog handlers only send requests to the view model. The views change when its LiveData fields
 * emit: connection status, settings, readings, record list, record status and duration. The
 * once-only state for threshold alerts lives in flags on the view model, not in this activity.
 */
package com.mitezo.ut336v.ui.main

import android.bluetooth.BluetoothDevice
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.LinearLayout
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.tbruyelle.rxpermissions.RxPermissions
import com.mitezo.common.bean.DeviceType
import com.mitezo.common.util.SoundPoolUtil
import com.mitezo.common.util.VibratorUtil
import com.mitezo.folder.ReportHelper
import com.mitezo.lib.base.R
import com.mitezo.lib.base.base.BaseActivity
import com.mitezo.lib.base.device.DeviceStatus
import com.mitezo.lib.base.dialog.ConfirmDialog
import com.mitezo.lib.base.dialog.FileNameInputDialog
import com.mitezo.lib.base.model.RecordStatus
import com.mitezo.lib.base.utils.LogUtils
import com.mitezo.lib.base.utils.PermissionUtils
import com.mitezo.lib.base.utils.ScreenUtils
import com.mitezo.lib.base.utils.ToastUtils
import com.mitezo.lib.base.utils.ext.getVacuoStr
import com.mitezo.lib.base.utils.ext.safeToFloat
import com.mitezo.lib.base.utils.ext.showLoading
import com.mitezo.lib.base.widget.ActionBarView
import com.mitezo.lib.base.widget.HeaderScrollHelper
import com.mitezo.ut336v.AppUT330V
import com.mitezo.ut336v.databinding.Ut336vActvityMainBinding
import com.mitezo.ut336v.model.RecordBean
import com.mitezo.ut336v.ui.adapter.RecordAdapter
import com.mitezo.ut336v.ui.dialog.TargetInputDialog
import com.mitezo.ut336v.ui.land.ChartLandActivity
import com.mitezo.ut336v.ui.menu.MenuActivity
import com.mitezo.ut336v.ui.report.BrowserActivity
import com.mitezo.ut336v.utils.ConfigUT336V
import com.mitezo.ut336v.vm.GlobalViewModel
import com.mitezo.ut336v.widget.LineChartView

/**
 * Implements ScrollableContainer so that the header scroll view can hand scrolling to the record
 * list returned by getScrollableView.
 */
class MainActivity : BaseActivity<Ut336vActvityMainBinding>(), HeaderScrollHelper.ScrollableContainer {

    companion object {
        // Keys for intent extras
        private const val KEY_DEVICE = "KEY_DEVICE"
        private const val KEY_MANUFACTURER = "KEY_MANUFACTURER"
        private const val KEY_NAME = "KEY_NAME"
        private const val KEY_SN = "KEY_SN"

        /**
         * Starts the MainActivity with the specified Bluetooth device and optional data.
         *
         * @param context       The context from which to start the activity.
         * @param device        The Bluetooth device to connect.
         * @param manufacturer  Optional manufacturer data.
         * @param name          Optional device name.
         * @param sn            Optional device serial number.
         */
        fun start(context: Context, device: BluetoothDevice, manufacturer: ByteArray?, name: String?, sn: String?) {
            // Everything needed to connect travels as extras. The device is Parcelable, and the
            // other values may be null.
            val intent = Intent(context, MainActivity::class.java).apply {
                putExtra(KEY_DEVICE, device)
                putExtra(KEY_MANUFACTURER, manufacturer)
                putExtra(KEY_NAME, name)
                putExtra(KEY_SN, sn)
            }
            context.startActivity(intent)
        }
    }

    /**
     * Null when the intent carried no device. In that case initData does not connect, and
     * confirming a back press only finishes the screen.
     */
    private var btDevice: BluetoothDevice? = null
    /**
     * Falls back to an empty string when the extra is missing, so connect always receives non-null
     * text; sn below works the same way.
     */
    private var devName = ""
    private var sn = ""
    /**
     * Created on first use in initView. The recordList observer then refills the same instance.
     */
    private val adapter: RecordAdapter by lazy { RecordAdapter() }

    /**
     * Taken from AppUT330V rather than scoped to this activity, so recording status and the
     * threshold flags belong to a shared object; onDestroy calls release on it.
     */
    val globalViewModel: GlobalViewModel = AppUT330V.globalViewModel

    override fun getViewBinding(): Ut336vActvityMainBinding {
        return Ut336vActvityMainBinding.inflate(layoutInflater)
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Must run before initData, which reads btDevice to start the connection.
        btDevice = intent.getParcelableExtra(KEY_DEVICE) as BluetoothDevice?
        devName = intent.getStringExtra(KEY_NAME) ?: ""
        sn = intent.getStringExtra(KEY_SN) ?: ""
        binding.apply {
            scrollView.currentScrollableContainer = this@MainActivity
            // Fixes the list height to the visible screen height minus 320dp. For example, 2000px
            // visible at density 3 gives 2000 - 960 = 1040px.
            rv.apply {
                // Set dynamic height based on screen
                layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    ScreenUtils.getVisibleHeight(this@MainActivity) - ScreenUtils.dpToPx(this@MainActivity, 320f)
                )
                layoutManager = LinearLayoutManager(this@MainActivity).apply {
                    orientation = LinearLayoutManager.VERTICAL
                }
                adapter = this@MainActivity.adapter
            }
        }
    }

    override fun initData() {
        // Request permissions before connecting to device
        val permissions = PermissionUtils.getBaseGroup()
        // With several permissions, RxPermissions emits true only when every one was granted. A
        // denial logs and closes the screen instead of connecting.
        RxPermissions.getInstance(this).request(*permissions).subscribe { isGranted ->
            if (isGranted) {
                // With no device in the intent nothing connects, so no CONNECTING status and no
                // loading indicator follow.
                btDevice?.let {
                    globalViewModel.connect(it, devName, sn)
                }
            } else {
                LogUtils.e(TAG, "权限获取失败")
                finish()
            }
        }
    }

    override fun initListener() {
        // Action bar listener for back and menu actions
        binding.viewActionBar.setOnActionBarClickListener(object : ActionBarView.OnActionBarClickListener {
            // Confirming disconnects but does not finish the activity. Afterwards the
            // connectStatus observer shows a toast on DISCONNECTED, and the screen stays open.
            override fun onClickLeft() {
                val title = getString(R.string.base_disconnect)
                val confirmText = getString(R.string.base_confirm)
                val cancelText = getString(R.string.base_cancel)
                val listener = object : ConfirmDialog.OnConfirmListener {
                    override fun onConfirm() {
                        globalViewModel.disconnect()
                    }
                    override fun onCancel() {}
                }
                val d = ConfirmDialog(null, title, confirmText, cancelText, listener)
                d.show(supportFragmentManager, ConfirmDialog::class.simpleName)
            }
            override fun onClickRight() {
                // The menu opens only while idle. During recording, or while a record waits to be
                // saved, a long toast explains why it is blocked.
                if (globalViewModel.recordStatus.value == RecordStatus.IDLE) {
                    MenuActivity.start(this@MainActivity)
                } else {
                    ToastUtils.showToast(getString(R.string.base_menu_not_allow_in_recording), Toast.LENGTH_LONG)
                }
            }
        })

        // Back press confirmation dialog
        onBackPressedDispatcher.addCallback(this, object: OnBackPressedCallback(true) {
            // Consumes every back press while the callback is enabled, so the activity closes only
            // through finish in onConfirm.
            override fun handleOnBackPressed() {
                val title = getString(R.string.base_disconnect)
                val confirmText = getString(R.string.base_confirm)
                val cancelText = getString(R.string.base_cancel)
                val listener = object : ConfirmDialog.OnConfirmListener {
                    override fun onConfirm() {
                        // Back only disconnects when a device was passed in, and closes the screen
                        // either way. The action bar button disconnects unconditionally.
                        btDevice?.let {
                            globalViewModel.disconnect()
                        }
                        finish()
                    }

                    override fun onCancel() {
                        // Keeps the callback active so that the next back press shows the dialog
                        // again.
                        isEnabled = true
                    }
                }
                val d = ConfirmDialog(null, title, confirmText, cancelText, listener)
                d.show(supportFragmentManager, ConfirmDialog::class.simpleName)
            }

        })

        // Start/stop recording
        binding.btnStart.setOnClickListener {
            // Toggles on the current state. RECORD_TO_SAVE falls to the empty branch, and the
            // recordStatus observer hides this button in that state anyway.
            when(globalViewModel.recordStatus.value) {
                RecordStatus.IDLE -> {
                    globalViewModel.startRecord()
                }
                RecordStatus.RECORDING -> {
                    globalViewModel.stopRecord()
                }
                else -> {}
            }
        }

        // Reset recording
        binding.btnReset.setOnClickListener {
            // Asks the view model to reset the recording. The screen follows through the
            // recordStatus and recordList observers rather than being changed here.
            globalViewModel.resetRecord()
        }

        // Save recording
        binding.btnSave.setOnClickListener {
            // Pre-fills the dialog with a generated folder name for this device type, which the
            // user may edit.
            val fileName = ReportHelper.genReportFoldName(DeviceType.DEV_TYPE_UT336V)
            val title = getString(R.string.base_file_name)
            val confirmText = getString(R.string.base_confirm)
            val cancelText = getString(R.string.base_cancel)
            val listener = object : FileNameInputDialog.OnFileNameInputListener {
                override fun onConfirm(name: String) {
                    // The result comes back through recordSuccess, whose observer shows a toast
                    // and opens the saved report.
                    globalViewModel.saveRecord(name, false)
                }
                override fun onCancel() {
                    // Cancelling the name dialog resets the recording instead of leaving it
                    // waiting to be saved.
                    globalViewModel.resetRecord()
                }
            }
            val d = FileNameInputDialog(title, fileName, confirmText, cancelText, listener)
            d.show(supportFragmentManager, FileNameInputDialog::class.simpleName)
        }

        // Switch to landscape chart
        binding.lineChart.setOnLineChartListener(object : LineChartView.OnLineChartListener {
            override fun onSwitch() {
                // Opens the landscape chart screen. Selecting a point here does nothing, since
                // onSelect is empty.
                ChartLandActivity.start(this@MainActivity)
            }
            override fun onSelect(recordBean: RecordBean?) {}
        })

        // Target vacuum input
        binding.btnTarget.setOnClickListener {
            // Shows the entered value at once, formatted in the configured unit, and then calls
            // requestSettingVacuo. When settingUpdate later fires, its observer rewrites both
            // labels from ConfigUT336V.
            val d = TargetInputDialog(TargetInputDialog.TYPE_TARGET, object : TargetInputDialog.OnTargetInputListener {
                override fun onOpen(targetVacuo: String) {
                    binding.tvTargetVacuo.text = getVacuoStr(targetVacuo.safeToFloat(), ConfigUT336V.vacuoUnit, true)
                    globalViewModel.requestSettingVacuo()
                }

                override fun onCancel() {}

            })
            d.show(supportFragmentManager, TargetInputDialog::class.simpleName)
        }

        // Max allowed vacuum input
        binding.btnMax.setOnClickListener {
            // Follows the same flow as the target button, but with TYPE_MAX and the max label.
            val d = TargetInputDialog(TargetInputDialog.TYPE_MAX, object : TargetInputDialog.OnTargetInputListener {
                override fun onOpen(targetVacuo: String) {
                    binding.tvMaxVacuo.text = getVacuoStr(targetVacuo.safeToFloat(), ConfigUT336V.vacuoUnit, true)
                    globalViewModel.requestSettingVacuo()
                }

                override fun onCancel() {}

            })
            d.show(supportFragmentManager, TargetInputDialog::class.simpleName)
        }
    }

    override fun initObserver() {
        // 连接状态监听
        globalViewModel.connectStatus.observe(this) { deviceStatus ->
            LogUtils.d(TAG, "连接状态: ${deviceStatus.status}")
            // Each status arrives through LiveData on the main thread. Statuses not listed here
            // leave the screen unchanged.
            when (deviceStatus.status) {
                // 连接中
                DeviceStatus.Status.CONNECTING -> {
                    // The loading indicator shown here is hidden again on READY, DISCONNECTED, FULL or ERROR.
                    showLoading(this,true)
                }
                DeviceStatus.Status.DISCONNECTED -> {
                    showLoading(this,false)
                    val msg = getString(R.string.base_disconnected)
                    ToastUtils.showToast(msg, Toast.LENGTH_SHORT)
                }
                DeviceStatus.Status.FULL -> {
                    showLoading(this,false)
                    val msg = getString(R.string.base_connect_max)
                    ToastUtils.showToast(msg, Toast.LENGTH_LONG)
                }
                DeviceStatus.Status.ERROR -> {
                    showLoading(this,false)
                    val msg = getString(R.string.base_connect_fail)
                    ToastUtils.showToast(msg, Toast.LENGTH_LONG)
                }
                DeviceStatus.Status.READY -> {
                    showLoading(this,false)
                    // checkIsUpdating runs first. The settings request is posted 500 ms later on
                    // the main looper, and a new Handler is created on each READY.
                    globalViewModel.checkIsUpdating(this, deviceStatus.device)
                    // Request device settings
                    val handler = Handler(Looper.getMainLooper())
                    handler.postDelayed({
                        globalViewModel.requestSetting()
                    }, 500)
                }
                else -> {}
            }
        }

        // Setting updates
        globalViewModel.settingUpdate.observe(this) {
            // Labels are refilled from ConfigUT336V, not from the emitted value, so this observer
            // uses the emission only as a signal.
            binding.tvTargetVacuo.text = getVacuoStr(ConfigUT336V.targetVacuo.safeToFloat(), ConfigUT336V.vacuoUnit, true)
            binding.tvMaxVacuo.text = getVacuoStr(ConfigUT336V.maxAllowVacuo.safeToFloat(), ConfigUT336V.vacuoUnit, true)
        }

        // Recording saved successfully
        globalViewModel.recordSuccess.observe(this) {
            // A null or empty value means there is nothing to show. Otherwise the emitted string
            // is passed straight to BrowserActivity.
            if (!it.isNullOrEmpty()) {
                val msg = getString(R.string.base_save_success)
                ToastUtils.showToast(msg, Toast.LENGTH_LONG)
                BrowserActivity.start(this, it)
            }
        }

        // Real-time data update
        globalViewModel.deviceData.observe(this) { deviceData ->
            deviceData?.let {
                // Text fields arrive preformatted from the view model. Only the fixed limit labels
                // are formatted here, in the reading's own unit.
                binding.tvCurVacuo.text = it.vacuoStr
                binding.tvTambValue.text = it.tambStr
                binding.tvTh2oValue.text = it.th2oStr
                binding.tvDiffValue.text = it.tDiffStr
                binding.tvUnit.text = it.vacuoUnitStr
                binding.viewDashboard.setProgress(it.currentProgress)
                binding.tvMinLimitVacuo.text = getVacuoStr(ConfigUT336V.LIMIT_MIN_VACUO, it.vacuoUnit, false)
                binding.tvMaxLimitVacuo.text = getVacuoStr(ConfigUT336V.LIMIT_MAX_VACUO, it.vacuoUnit, false)

                // Alert vibration and color change on vacuum target reached
                if (it.vacuoStr != "---" && globalViewModel.recordStatus.value == RecordStatus.RECORDING) {
                    val currentVacuo = it.vacuoStr.safeToFloat()
                    val targetVacuo = ConfigUT336V.targetVacuo.safeToFloat()
                    val maxAllowedVacuo = ConfigUT336V.maxAllowVacuo.safeToFloat()
                    currentVacuo?.let { vacuo ->
                        // Check targetVacuo
                        if (targetVacuo != null && !globalViewModel.isFirstReachTarget && !globalViewModel.isFirstReachMax) {
                            // Formats the stored target in the reading's unit and parses it back.
                            // Both sides of the comparison then use the same unit as vacuoStr.
                            val destinationVacuo = getVacuoStr(targetVacuo, it.vacuoUnit, false).safeToFloat()
                            if (destinationVacuo != null) {
                                if (vacuo <= destinationVacuo) {
                                    binding.tvCurVacuo.setTextColor(resources.getColor(R.color.base_color_text_green, null))
                                    if (!globalViewModel.isFirstReachTarget) {
                                        SoundPoolUtil.getInstance().play(SoundPoolUtil.SID_WARM_MIN, 1)
                                        VibratorUtil.vibrate(AppUT330V.context, 2500L)
                                    }
                                    globalViewModel.isFirstReachTarget = true
                                }
                            }
                        } else if (maxAllowedVacuo != null && globalViewModel.isFirstReachTarget){
                            // Check max allowed
                            val destinationVacuo = getVacuoStr(maxAllowedVacuo, it.vacuoUnit, false).safeToFloat()
                            // Stage two, reached after the target. With a max of 1000 and a
                            // reading of 1020, 1020 >= 1000 turns the text red and alerts once,
                            // and isFirstReachMax stops repeat alerts. The red color stays until
                            // recording stops or the reading becomes "---", even if the value
                            // falls again.
                            if (destinationVacuo != null) {
                                if (vacuo >= destinationVacuo) {
                                    binding.tvCurVacuo.setTextColor(resources.getColor(R.color.base_color_text_red, null))
                                    if (!globalViewModel.isFirstReachMax) {
                                        SoundPoolUtil.getInstance().play(SoundPoolUtil.SID_WARM_MIN, 1)
                                        VibratorUtil.vibrate(AppUT330V.context, 2500L)
                                    }
                                    globalViewModel.isFirstReachMax = true
                                }
                            }
                        }
                    }
                } else {
                    // Reset color
                    binding.tvCurVacuo.setTextColor(resources.getColor(R.color.base_color_text_black, null))
                }
            }
        }

        // 数据记录变化,更新图表和列表
        globalViewModel.recordList.observe(this) { recordList ->
            binding.lineChart.setData(recordList, ConfigUT336V.tempUnit, ConfigUT336V.vacuoUnit)
            // The list is reversed so the newest record comes first, and scrolling to position 0
            // keeps it in view. The chart receives the list in its original order.
            adapter.setList(recordList.reversed())
            if (recordList.isNotEmpty()) {
                binding.rv.smoothScrollToPosition(0)
            }
        }

        // Recording status updates
        globalViewModel.recordStatus.observe(this) {
            // RECORDING shows the stop icon and the duration. RECORD_TO_SAVE hides the start
            // button and shows the save row. Any other state restores the idle layout with the
            // start icon.
            when (it) {
                RecordStatus.RECORDING -> {
                    binding.btnStart.setBackgroundResource(R.mipmap.base_ic_record_stop)
                    binding.llSave.isVisible = false
                    binding.tvDuration.isVisible = true
                }
                RecordStatus.RECORD_TO_SAVE -> {
                    binding.llSave.isVisible = true
                    binding.btnStart.isVisible = false
                    binding.tvDuration.isVisible = false
                }
                else -> {
                    binding.btnStart.setBackgroundResource(R.mipmap.base_ic_record_start)
                    binding.btnStart.isVisible = true
                    binding.llSave.isVisible = false
                    binding.tvDuration.isVisible = false
                }
            }
        }

        // Duration time from the ViewModel will be displayed here
        globalViewModel.durationTimeStr.observe(this) {
            binding.tvDuration.text = it
        }
    }

    override fun onResume() {
        super.onResume()
        // Refreshes the threshold labels from ConfigUT336V each time the screen comes back to the
        // front. This shows values or units that were changed while another screen was open.
        binding.tvTargetVacuo.text = getVacuoStr(ConfigUT336V.targetVacuo.safeToFloat(), ConfigUT336V.vacuoUnit, true)
        binding.tvMaxVacuo.text = getVacuoStr(ConfigUT336V.maxAllowVacuo.safeToFloat(), ConfigUT336V.vacuoUnit, true)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Calls release on the shared view model every time this activity is destroyed, even
        // though the view model itself is held by AppUT330V.
        globalViewModel.release()
    }

    override fun getScrollableView(): View {
        // Hands the record list to HeaderScrollHelper as the inner view that scrolls once the
        // header is collapsed.
        return binding.rv
    }
}
