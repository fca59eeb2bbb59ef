/*
 * Shows one device's live temperature readings and its recording chart full-screen, and drives
 * recording through the shared AppUT320I.globalViewModel rather than this screen's own view model.
 * Button clicks call start, stop, reset and save on that shared model, and observers on its
 * LiveData update the text, chart and buttons, so changes made from other screens also show here.
 * Saving asks for a name prefilled with a generated report folder name, and a non-empty
 * recordSuccess value opens BrowserActivity with that value and closes this screen.
 */
package com.mitezo.ut320i.ui.land

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.lifecycle.Observer
import com.mitezo.common.bean.DeviceType
import com.mitezo.folder.ReportHelper
import com.mitezo.lib.base.R
import com.mitezo.lib.base.base.BaseVMActivity
import com.mitezo.lib.base.dialog.FileNameInputDialog
import com.mitezo.lib.base.utils.ToastUtils
import com.mitezo.ut320i.AppUT320I
import com.mitezo.ut320i.databinding.Ut320iActivityChartLandSingleBinding
import com.mitezo.ut320i.model.RecordStatus
import com.mitezo.ut320i.ui.report.BrowserActivity
import com.mitezo.ut320i.utils.ConfigUT320I
import com.mitezo.ut320i.vm.ChartLandViewModel

class ChartLandSingleActivity :
    BaseVMActivity<ChartLandViewModel, Ut320iActivityChartLandSingleBinding>() {

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, ChartLandSingleActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // requestWindowFeature is only allowed before the window's content is set, so both hiding
        // steps run ahead of super.onCreate.
        hideActionStatusBar()
        hideBottomStatusBar()
        super.onCreate(savedInstanceState)
    }


    override fun getViewBinding(): Ut320iActivityChartLandSingleBinding {
        return Ut320iActivityChartLandSingleBinding.inflate(layoutInflater)
    }

    override fun initView(savedInstanceState: Bundle?) {
    }

    override fun initListener() {
        // The one button toggles recording: IDLE starts and RECORDING stops, while any other
        // status, including RECORD_TO_SAVE or a null value, is ignored.
        binding.btnStart.setOnClickListener {
            val status = AppUT320I.globalViewModel.recordStatus.value
            when (status) {
                RecordStatus.IDLE -> {
                    AppUT320I.globalViewModel.startRecord()
                }

                RecordStatus.RECORDING -> {
                    AppUT320I.globalViewModel.stopRecord()
                }

                else -> {
                }
            }
        }
        // Reset goes straight to the shared model, with no confirmation.
        binding.btnReset.setOnClickListener {
            AppUT320I.globalViewModel.resetRecord()
        }
        binding.btnSave.setOnClickListener {
            val autoName = ReportHelper.genReportFoldName(DeviceType.DEV_TYPE_UT320i)
            FileNameInputDialog(
                getString(R.string.base_file_name), autoName!!,
                getString(R.string.base_confirm),
                getString(R.string.base_cancel),
                object : FileNameInputDialog.OnFileNameInputListener {
                    override fun onConfirm(name: String) {
                        AppUT320I.globalViewModel.saveRecord(name, false)
                    }

                    // Cancelling the name dialog throws the recording away instead of leaving it
                    // waiting to be saved.
                    override fun onCancel() {
                        AppUT320I.globalViewModel.resetRecord()
                    }
                }).show(
                supportFragmentManager,
                FileNameInputDialog::class.java.simpleName
            )
        }

        binding.btnSwitch.setOnClickListener {
            finish()
        }
    }

    override fun initData() {

    }

    override fun initObserver() {
        // Only the first device in the list is shown, and an empty list leaves the last values on
        // screen; the same unit string fills all four unit labels.
        AppUT320I.globalViewModel.deviceData.observe(this@ChartLandSingleActivity) {
            if (it.isNotEmpty()) {
                val device = it[0]
                binding.tvSn.text = device.sn
                binding.tvCurrentTemp.text = device.currentTempStr
                binding.tvMaxTemp.text = device.maxTempStr
                binding.tvMinTemp.text = device.minTempStr
                binding.tvAvgTemp.text = device.avgTempStr
                binding.tvUnit.text = device.unitStr
                binding.tvUnitMax.text = device.unitStr
                binding.tvUnitMin.text = device.unitStr
                binding.tvUnitAvg.text = device.unitStr
            }
        }
        AppUT320I.globalViewModel.recordList.observe(this@ChartLandSingleActivity, Observer
        {
            // The chart is redrawn from the whole record list on every change, using the unit in
            // ConfigUT320I at that moment.
            binding.lineChart.setData(
                it,
                listOf(
                    0
                ),
                ConfigUT320I.unit
            )
        })
        // The three branches set visibility explicitly because View.GONE stays in effect until
        // reset: RECORDING swaps to the stop icon and shows the timer, RECORD_TO_SAVE hides the
        // start button so only the save row remains, and every other status restores the start
        // layout.
        AppUT320I.globalViewModel.recordStatus.observe(this@ChartLandSingleActivity, Observer {
            when (it) {
                RecordStatus.RECORDING -> {
                    binding.btnStart.setBackgroundResource(R.mipmap.base_ic_record_stop)
                    binding.llSave.visibility = View.GONE
                    binding.tvDuration.visibility = View.VISIBLE
                }

                RecordStatus.RECORD_TO_SAVE -> {
                    binding.llSave.visibility = View.VISIBLE
                    binding.btnStart.visibility = View.GONE
                    binding.tvDuration.visibility = View.GONE
                }

                else -> {
                    binding.btnStart.setBackgroundResource(R.mipmap.base_ic_record_start)
                    binding.btnStart.visibility = View.VISIBLE
                    binding.llSave.visibility = View.GONE
                    binding.tvDuration.visibility = View.GONE
                }
            }
        })
        // The timer text is formatted by the shared model; this screen only displays it.
        AppUT320I.globalViewModel.durationTimeStr.observe(this@ChartLandSingleActivity, Observer {
            binding.tvDuration.text = it
        })
        AppUT320I.globalViewModel.recordSuccess.observe(this@ChartLandSingleActivity, Observer {
            // A null or empty value means nothing has been saved yet, so only a non-empty value
            // shows the toast, opens the browser with that value and finishes this screen.
            if (!it.isNullOrEmpty()) {
                ToastUtils.showToast(getString(R.string.base_save_success), 1)
                BrowserActivity.start(this, it)
                finish()
            }
        })
    }


    /**
     * 隐藏标题栏及状态栏
     */
    private fun hideActionStatusBar() {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        // Either kind of action bar may exist depending on the theme, so each is hidden only when
        // present.
        if (supportActionBar != null) {
            supportActionBar?.hide()
        }
        if (actionBar != null) {
            actionBar?.hide()
        }
    }

    private fun hideBottomStatusBar() {
        val decorView = window.decorView
        // With IMMERSIVE_STICKY, a swipe shows the bars briefly and they hide again by themselves,
        // so the flags need not be set a second time.
        val uiOptions =
            (View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
        decorView.systemUiVisibility = uiOptions
    }
}
