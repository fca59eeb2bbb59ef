/*
 * Shows the readings of all connected devices in a two-column landscape grid with one shared line
 * chart, and controls recording through the app-wide view model held by AppUT320I. The buttons
 * call start, stop, reset and save on that shared model. Observers on its LiveData update the
 * grid, the chart, the duration text and which buttons are shown. The record status switches the
 * screen between idle, recording and to-save layouts, and a non-empty save result opens the report
 * and closes this screen.
 */
package com.mitezo.ut320i.ui.land

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.Toast
import androidx.recyclerview.widget.GridLayoutManager
import com.mitezo.common.bean.DeviceType
import com.mitezo.folder.ReportHelper
import com.mitezo.lib.base.base.BaseVMActivity
import com.mitezo.lib.base.dialog.FileNameInputDialog
import com.mitezo.lib.base.utils.ToastUtils
import com.mitezo.ut320i.AppUT320I
import com.mitezo.ut320i.R
import com.mitezo.ut320i.databinding.Ut320iActivityChartLandMultiBinding
import com.mitezo.ut320i.model.RecordStatus
import com.mitezo.ut320i.ui.adapter.DeviceChartAdapter
import com.mitezo.ut320i.ui.report.BrowserActivity
import com.mitezo.ut320i.utils.ConfigUT320I
import com.mitezo.ut320i.vm.ChartLandViewModel

class ChartLandMultiActivity : BaseVMActivity<ChartLandViewModel, Ut320iActivityChartLandMultiBinding>() {
    private val adapter by lazy { DeviceChartAdapter(R.layout.ut320i_item_device_chart_land) }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate because the platform accepts requestWindowFeature only before
        // the window's content is added.
        hideActionStatusBar()
        hideBottomStatusBar()
        super.onCreate(savedInstanceState)
    }
    override fun getViewBinding(): Ut320iActivityChartLandMultiBinding {
        return Ut320iActivityChartLandMultiBinding.inflate(layoutInflater)
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding.rv.layoutManager = GridLayoutManager(this, 2)
        binding.rv.adapter = adapter
        // The selection is built once, from whatever device list exists at this moment. For
        // example, three devices give [0, 1, 2]. If there is no value yet, nothing is selected.
        // Later lists from the deviceData observer only replace the adapter's items.
        AppUT320I.globalViewModel.deviceData.value?.let {
            // Select every device for charting
            val selectIndexList = mutableListOf<Int>()
            it.forEachIndexed { index, _ ->
                selectIndexList.add(index)
            }
            adapter.setSelectList(selectIndexList)
        }
    }

    override fun initListener() {
        binding.btnStart.setOnClickListener { _ ->
            when (AppUT320I.globalViewModel.recordStatus.value) {
                RecordStatus.IDLE -> AppUT320I.globalViewModel.startRecord()
                RecordStatus.RECORDING -> AppUT320I.globalViewModel.stopRecord()
                else -> {}
            }
        }
        binding.btnReset.setOnClickListener {
            AppUT320I.globalViewModel.resetRecord()
        }
        binding.btnSave.setOnClickListener {
            val dialog = FileNameInputDialog(
                getString(com.mitezo.lib.base.R.string.base_file_name),
                ReportHelper.genReportFoldName(DeviceType.DEV_TYPE_UT320i),
                getString(com.mitezo.lib.base.R.string.base_confirm),
                getString(com.mitezo.lib.base.R.string.base_cancel),
                object : FileNameInputDialog.OnFileNameInputListener {
                    override fun onConfirm(name: String) {
                        AppUT320I.globalViewModel.saveRecord(name, true)
                    }

                    // Cancelling the name dialog calls resetRecord, the same action as the reset
                    // button, so the pending recording is not saved under a name.
                    override fun onCancel() {
                        AppUT320I.globalViewModel.resetRecord()
                    }
                }
            )
            dialog.show(supportFragmentManager, FileNameInputDialog::class.simpleName)
        }
        binding.btnSwitch.setOnClickListener { finish() }
    }

    override fun initData() {
    }

    override fun initObserver() {
        AppUT320I.globalViewModel.deviceData.observe(this) {
            adapter.setList(it)
        }
        AppUT320I.globalViewModel.recordList.observe(this) {
            // The chart is redrawn on every recordList emission. It plots only the adapter's
            // selected indexes and uses the unit that ConfigUT320I holds at that moment.
            binding.lineChart.setData(it, adapter.getSelectList(), ConfigUT320I.unit)
        }
        AppUT320I.globalViewModel.recordStatus.observe(this) {
            when (it) {
                RecordStatus.RECORDING -> {
                    binding.btnStart.setBackgroundResource(com.mitezo.lib.base.R.mipmap.base_ic_record_stop)
                    binding.llSave.visibility = View.GONE
                    binding.tvDuration.visibility = View.VISIBLE
                }
                // This is the only state that hides the start button, so the else branch must make
                // it visible again.
                RecordStatus.RECORD_TO_SAVE -> {
                    binding.llSave.visibility = View.VISIBLE
                    binding.btnStart.visibility = View.GONE
                    binding.tvDuration.visibility = View.GONE
                }
                else -> {
                    binding.btnStart.setBackgroundResource(com.mitezo.lib.base.R.mipmap.base_ic_record_start)
                    binding.btnStart.visibility = View.VISIBLE
                    binding.llSave.visibility = View.GONE
                    binding.tvDuration.visibility = View.GONE
                }
            }
        }
        AppUT320I.globalViewModel.durationTimeStr.observe(this) { timeStr ->
            binding.tvDuration.text = timeStr
        }
        AppUT320I.globalViewModel.recordSuccess.observe(this) {
            // Null or empty values are ignored, so only a real save result shows the toast, opens
            // BrowserActivity with that value and finishes this screen.
            if (!it.isNullOrEmpty()) {
                ToastUtils.showToast(getString(com.mitezo.lib.base.R.string.base_save_success), Toast.LENGTH_LONG)
                BrowserActivity.start(this, it)
                finish()
            }
        }
    }

    private fun hideActionStatusBar() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN);
        supportActionBar?.hide()
        actionBar?.hide()
    }

    private fun hideBottomStatusBar() {
        val decorView = window.decorView
        // Sticky immersive mode keeps the status and navigation bars hidden. A swipe shows them
        // only briefly, and they hide again on their own.
        val uiOptions: Int =
            (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY  // 沉浸式显示
                    or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION  // 隐藏虚拟按键
                    or View.SYSTEM_UI_FLAG_FULLSCREEN)
        decorView.systemUiVisibility = uiOptions
    }

    companion object {
        /**
         * Launches the screen with no extras. All of its data comes from the shared view model.
         */
        fun start(context: Context) {
            val starter = Intent(context, ChartLandMultiActivity::class.java)
            context.startActivity(starter)
        }
    }
}
