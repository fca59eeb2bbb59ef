/*
 * Shows a saved report full screen in landscape: a line chart of the recorded temperatures plus a
 * two-column grid of per-device readings. The file name arrives as the intent extra set by start,
 * and initData asks ReportViewModel to load that report. The reportInfo observer fills the grid
 * from the first record and plots every device. Selecting a chart point rebuilds the grid from
 * that record, the cut button saves an image of the whole layout, and the switch button closes the
 * screen.
 */
package com.mitezo.ut320i.ui.land

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.recyclerview.widget.GridLayoutManager
import com.mitezo.lib.base.base.BaseVMActivity
import com.mitezo.lib.base.utils.ToastUtils
import com.mitezo.ut320i.AppUT320I
import com.mitezo.ut320i.R
import com.mitezo.ut320i.databinding.Ut320iActivityBrowserChartLandMultiBinding
import com.mitezo.ut320i.model.BrowserChartDeviceInfo
import com.mitezo.ut320i.model.RecordBean
import com.mitezo.ut320i.ui.adapter.BrowserChartAdapter
import com.mitezo.ut320i.vm.ReportViewModel
import com.mitezo.ut320i.widget.LineChartView

class BrowserChartLandMultiActivity :
    BaseVMActivity<ReportViewModel, Ut320iActivityBrowserChartLandMultiBinding>() {

    companion object {
        private const val KEY_FILE_NAME = "KEY_FILE_NAME"

        fun start(context: Context, fileName: String) {
            context.startActivity(Intent(context, BrowserChartLandMultiActivity::class.java).apply {
                putExtra(KEY_FILE_NAME, fileName)
            })
        }
    }

    /**
     * Falls back to an empty string when the launching intent carries no file name.
     */
    private var fileName = ""

    private val adapter by lazy { BrowserChartAdapter(R.layout.ut320i_item_device_chart_land) }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Window features must be requested before any content is added, which is why both calls
        // come before super.onCreate.
        hideActionStatusBar()
        hideBottomStatusBar()
        super.onCreate(savedInstanceState)
    }

    override fun getViewBinding() =
        Ut320iActivityBrowserChartLandMultiBinding.inflate(layoutInflater)

    override fun initView(savedInstanceState: Bundle?) {
        fileName = intent.getStringExtra(KEY_FILE_NAME) ?: ""

        binding.rv.run {
            // Two columns, one card per device.
            layoutManager = GridLayoutManager(this@BrowserChartLandMultiActivity, 2)
            adapter = this@BrowserChartLandMultiActivity.adapter
        }

        // 初始化 Selected List 多设备使用
        AppUT320I.globalViewModel.deviceData.value?.run {
            // Selects every index of the live device list; for example, three connected devices
            // give [0, 1, 2]. The reportInfo observer replaces this with indices for the report's
            // own devices.
            val selectedList = arrayListOf<Int>()
            this.forEachIndexed { index, _ -> selectedList.add(index) }
            adapter.setSelectList(selectedList)
        }
    }

    override fun initData() {
        viewModel.getReportInfo(fileName)
    }

    override fun initListener() {
        binding.btnCut.setOnClickListener {
            binding.root.let { view ->
                viewModel.saveChartBitmap(this, fileName, view)
                ToastUtils.showToast(getString(com.mitezo.lib.base.R.string.base_cut_success))
            }
        }

        binding.btnSwitch.setOnClickListener { finish() }

        binding.lineChart.setonSelectEntryListener(object : LineChartView.OnSelectEntryListener {
            override fun onSelect(bean: RecordBean?) {
                viewModel.reportInfo.value?.run {
                    val infoList = arrayListOf<BrowserChartDeviceInfo>()
                    // Index i of the report's device list is paired with temps[i] of the picked
                    // record. A null bean gives a null reading for every device.
                    this.deviceList.forEachIndexed { index, recordInfo ->
                        infoList.add(
                            BrowserChartDeviceInfo(
                                recordInfo.deviceSn,
                                bean?.temps?.get(index),
                                this.unit
                            )
                        )
                    }

                    adapter.setList(infoList)
                }
            }

        })
    }

    override fun initObserver() {
        viewModel.reportInfo.observe(this) { reportInfo ->
            val recordBean = if (reportInfo.recordList.isEmpty()) null else reportInfo.recordList[0]
            val selectList = arrayListOf<Int>()
            val infoList = arrayListOf<BrowserChartDeviceInfo>()
            // Every report device is selected, so the chart plots all of them. Each index lines up
            // with the same position in temps.
            reportInfo.deviceList.forEachIndexed { index, deviceInfo ->
                selectList.add(index)
                infoList.add(
                    BrowserChartDeviceInfo(
                        deviceInfo.deviceSn,
                        recordBean?.temps?.get(index),
                        reportInfo.unit
                    )
                )
            }

            adapter.setSelectList(selectList)
            adapter.setList(infoList)
            // 更新 chart data
            binding.lineChart.setData(
                reportInfo.recordList, selectList, reportInfo.unit
            )
        }
    }

    private fun hideActionStatusBar() {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        supportActionBar?.hide()
        // Hides both the support-library and the framework action bar, whichever the theme
        // supplies.
        actionBar?.hide()
    }

    private fun hideBottomStatusBar() {
        val decorView = window.decorView
        // Immersive sticky mode keeps the status and navigation bars hidden; they reappear only
        // briefly after a swipe from the screen edge.
        val uiOptions =
            (View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION)
        decorView.systemUiVisibility = uiOptions
    }

}
