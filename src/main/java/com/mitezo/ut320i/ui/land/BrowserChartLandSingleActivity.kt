/*
 * Shows one report's temperature chart full-screen. start puts the file name in the intent,
 * initView reads it back, and initData asks ReportViewModel to load that report. The reportInfo
 * observer then fills in the serial number, the current, max, min and average readings, the unit
 * labels and the line chart. Tapping a chart point rewrites the current-temperature text from that
 * entry. The window flags are applied in onCreate, ahead of the base activity's setup.
 */
package com.mitezo.ut320i.ui.land

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager

import com.mitezo.lib.base.R
import com.mitezo.lib.base.base.BaseVMActivity
import com.mitezo.lib.base.utils.ToastUtils
import com.mitezo.lib.base.utils.UnitTempUtils
import com.mitezo.ut320i.databinding.Ut320iActivityBrowserChartLandSingleBinding
import com.mitezo.ut320i.model.RecordBean
import com.mitezo.ut320i.vm.ReportViewModel
import com.mitezo.ut320i.widget.LineChartView

class BrowserChartLandSingleActivity :
    BaseVMActivity<ReportViewModel, Ut320iActivityBrowserChartLandSingleBinding>() {
    /**
     * Callers open this screen through start, so the file name always travels under KEY_FILE_NAME,
     * the same key initView reads.
     */
    companion object {
        private const val KEY_FILE_NAME = "KEY_FILE_NAME"
        fun start(context: Context, fileName: String) {
            val intent = Intent(context, BrowserChartLandSingleActivity::class.java)
            intent.putExtra(KEY_FILE_NAME, fileName)
            context.startActivity(intent)
        }
    }

    /**
     * Stays empty until initView reads the extra. A missing extra becomes an empty name passed to
     * getReportInfo and saveChartBitmap, not a crash.
     */
    private var fileName = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        // 隐藏标题栏，全面屏
        hideActionStatusBar()
        hideBottomStatusBar()
        // requestWindowFeature only takes effect before the content view is set, so both helpers
        // run ahead of super.onCreate.
        super.onCreate(savedInstanceState)
    }

    override fun getViewBinding(): Ut320iActivityBrowserChartLandSingleBinding {
        return Ut320iActivityBrowserChartLandSingleBinding.inflate(layoutInflater)
    }

    override fun initView(savedInstanceState: Bundle?) {
        fileName = intent.getStringExtra(KEY_FILE_NAME) ?: ""
    }

    override fun initData() {
        viewModel.getReportInfo(fileName)
    }

    override fun initListener() {
        binding.btnCut.setOnClickListener {//截屏
            viewModel.saveChartBitmap(this, fileName, binding.root)
            ToastUtils.showToast(getString(R.string.base_cut_success))
        }
        binding.btnSwitch.setOnClickListener {//切换界面
            finish()
        }

        binding.lineChart.setonSelectEntryListener(object :
            LineChartView.OnSelectEntryListener {
            override fun onSelect(entry: RecordBean?) {
                // Falls back to unit 0 when no report has loaded yet. Only the selected entry's
                // first reading, temps[0], is shown.
                val unit = viewModel.reportInfo.value?.unit ?: 0
                entry?.apply {
                    binding.tvCurrentTemp.text = getTempStr(temps[0], unit, false)
                }
            }
        })
    }

    override fun initObserver() {
        viewModel.reportInfo.observe(this) { info ->
            val deviceInfo = if (info.deviceList.isEmpty()) null else info.deviceList[0]
            val recordBean = if (info.recordList.isEmpty()) null else info.recordList[0]
            deviceInfo?.apply {
                binding.tvSn.text = deviceSn
                recordBean?.let { binding.tvCurrentTemp.text = info.getTempStr(it.temps[0], false) }
                binding.tvMaxTemp.text = info.getTempStr(maxTemp, false)
                binding.tvMinTemp.text = info.getTempStr(minTemp, false)
                binding.tvAvgTemp.text = info.getTempStr(avgTemp, false)
                binding.tvUnitMax.text = UnitTempUtils.getUnitStr(info.unit)
                binding.tvUnitMin.text = UnitTempUtils.getUnitStr(info.unit)
                binding.tvUnitAvg.text = UnitTempUtils.getUnitStr(info.unit)
                binding.tvUnit.text = UnitTempUtils.getUnitStr(info.unit)
            }

            binding.lineChart.setData(info.recordList, listOf(0), info.unit)
        }
    }

    //隐藏标题栏
    private fun hideActionStatusBar() {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN
        );
        supportActionBar?.hide()
        actionBar?.hide()
    }

    //隐藏底部状态栏
    private fun hideBottomStatusBar() {
        val decorView = window.decorView
        // hide status and nav bars, sticky immersive
        val uiOptions: Int = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
                View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        // With sticky immersive mode, a swipe shows the bars briefly and they hide again by
        // themselves, instead of the flags being cleared on the first touch.
        decorView.systemUiVisibility = uiOptions
    }
}
