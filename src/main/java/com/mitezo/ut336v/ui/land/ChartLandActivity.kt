/*
 * Shows a full-screen landscape line chart with vacuo, tamb and th2o readouts, in one of two modes
 * chosen by whether a file name was passed in. With no file name it follows live data from the
 * app-wide view model: device readings fill the text fields and the record list feeds the chart.
 * With a file name, initData asks ReportViewModel to load that report, and its observer fills the
 * chart and shows the first record. Selecting a chart point then shows that point's values in the
 * report's units. The window is made full screen before super.onCreate, and the chart's switch
 * icon closes the activity.
 */
package com.mitezo.ut336v.ui.land

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import com.mitezo.lib.base.R
import com.mitezo.lib.base.base.BaseVMActivity
import com.mitezo.lib.base.utils.ext.getTempStr
import com.mitezo.lib.base.utils.ext.getVacuoStr
import com.mitezo.ut336v.AppUT330V
import com.mitezo.ut336v.databinding.Ut336vActivityChartLandBinding
import com.mitezo.ut336v.model.RecordBean
import com.mitezo.ut336v.utils.ConfigUT336V
import com.mitezo.ut336v.vm.ReportViewModel
import com.mitezo.ut336v.widget.LineChartView

class ChartLandActivity : BaseVMActivity<ReportViewModel, Ut336vActivityChartLandBinding>() {

    companion object {
        private const val KEY_FILE_NAME = "KEY_FILE_NAME"
        /**
         * Passing no file name opens live mode, because the missing extra is read back as an empty
         * string in initView.
         */
        fun start(context: Context, fileName: String? = null) {
            val intent = Intent(context, ChartLandActivity::class.java)
            intent.putExtra(KEY_FILE_NAME, fileName)
            context.startActivity(intent)
        }
    }

    private val globalViewModel = AppUT330V.globalViewModel
    /**
     * An empty name means live mode; initData and every observer check this to pick between live
     * and report data.
     */
    private var fileName = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        // requestWindowFeature only works before a content view is set, so the window setup runs
        // ahead of super.onCreate.
        hideActionStatusBar()
        hideBottomStatusBar()
        super.onCreate(savedInstanceState)
    }

    override fun getViewBinding() = Ut336vActivityChartLandBinding.inflate(layoutInflater)

    override fun initView(savedInstanceState: Bundle?) {
        fileName = intent.getStringExtra(KEY_FILE_NAME) ?: ""
        binding.lineChart.setSwitchIcon(R.drawable.base_selector_ic_switch_portrait)
    }

    override fun initData() {
        if (fileName.isNotEmpty()) {
            viewModel.getReportInfo(fileName)
        }
    }

    override fun initListener() {
        binding.lineChart.setOnLineChartListener(object :
            LineChartView.OnLineChartListener {
            override fun onSelect(bean: RecordBean?) {
                // Units come from the loaded report, so a selection made before any report value
                // exists is ignored.
                val reportInfo = viewModel.reportInfo.value ?: return
                val vacuoUnit = reportInfo.vacuoUnit
                val tempUnit = reportInfo.tempUnit
                bean?.run {
                    binding.tvVacuo.text =
                        if (isVacuoValid) getVacuoStr(vacuo, vacuoUnit, true) else "---"
                    binding.tvTamb.text = getTempStr(tamb, tempUnit, true)
                    binding.tvTh2o.text =
                        if (isVacuoValid) getTempStr(th2o, tempUnit, true) else "---"
                }
            }

            override fun onSwitch() {
                finish()
            }

        })
    }

    override fun initObserver() {
        globalViewModel.deviceData.observe(this) {
            // In report mode live readings are skipped so they cannot overwrite the report values.
            if (fileName.isNotEmpty()) return@observe
            it?.run {
                binding.tvVacuo.text =
                    if (isValid) getVacuoStr(vacuo, vacuoUnit, true) else "---"
                binding.tvTamb.text = tambStr
                binding.tvTh2o.text = th2oStr
            }
        }
        globalViewModel.recordList.observe(this) {
            if (fileName.isNotEmpty()) return@observe
            // The live chart uses the currently configured units, whereas report mode uses the
            // units stored with the report.
            binding.lineChart.setData(
                it!!,
                ConfigUT336V.tempUnit,
                ConfigUT336V.vacuoUnit
            )
        }
        viewModel.reportInfo.observe(this) {
            // The first record becomes the initial readout; an empty report leaves the fields as
            // they are but still passes the empty list to the chart.
            val bean = if (it.recordList.isEmpty()) null else it.recordList[0]
            bean?.run {
                binding.tvVacuo.text =
                    if (isVacuoValid) getVacuoStr(vacuo, it.vacuoUnit, true) else "---"
                binding.tvTamb.text = getTempStr(tamb, it.tempUnit, true)
                binding.tvTh2o.text = if (isVacuoValid) getTempStr(th2o, it.tempUnit, true) else "---"
            }
            binding.lineChart.setData(
                it.recordList,
                it.tempUnit,
                it.vacuoUnit
            )
        }
    }

    private fun hideActionStatusBar() {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        supportActionBar?.hide() //隐藏标题栏
        actionBar?.hide() //隐藏ActionBar
    }

    private fun hideBottomStatusBar() {
        //沉浸式全屏，隐藏状态栏和导航栏
        val decorView: View = window.decorView
        // With sticky immersive mode, a swipe brings the bars back only briefly before they hide
        // again.
        val uiOptions = (View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_FULLSCREEN
                or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
        decorView.systemUiVisibility = uiOptions
    }

}
