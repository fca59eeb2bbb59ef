/*
 * Shows the saved report named by the fileName extra and lets the user export it. initData asks
 * the view model to load the report, and the companion show function, wired up in initObserver,
 * fills the header fields, chart, photos and data pages each time reportInfo emits. The right
 * action-bar button starts PDF and Excel creation. The exporting LiveData then drives the loading
 * indicator and, once a run ends, an ExportDialog. fileName is read from the intent in initView
 * and is the single key for loading, exporting and building the dialog's file paths.
 */
package com.mitezo.ut336v.ui.report

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import com.mitezo.common.util.BitmapUtil
import com.mitezo.folder.ReportTable
import com.mitezo.lib.base.base.BaseVMActivity
import com.mitezo.lib.base.dialog.ExportDialog
import com.mitezo.lib.base.utils.DateUtils
import com.mitezo.lib.base.utils.ext.getTempStr
import com.mitezo.lib.base.utils.ext.getVacuoStr
import com.mitezo.lib.base.utils.ext.safeToFloat
import com.mitezo.lib.base.utils.ext.showLoading
import com.mitezo.lib.base.widget.ActionBarView
import com.mitezo.ut336v.databinding.Ut336vActvityReportBinding
import com.mitezo.ut336v.utils.ConfigUT336V
import com.mitezo.ut336v.utils.FileUt336vUtils
import com.mitezo.ut336v.vm.ReportViewModel

class ReportActivity : BaseVMActivity<ReportViewModel, Ut336vActvityReportBinding>() {
    companion object {
        private const val KEY_FILE_NAME = "KEY_FILE_NAME"

        /**
         * Opens this screen for one file; the literal extra key equals KEY_FILE_NAME, which
         * initView reads back, so the two strings must stay equal.
         */
        fun start(context: Context, fileName: String) {
            Intent(context, ReportActivity::class.java).apply {
                putExtra("KEY_FILE_NAME", fileName)
                context.startActivity(this)
            }
        }

        /**
         * Fills the report's views from the kept record and its data pages, as this screen shows
         * them; the records list makes a record's report so on a temporary view to export it.
         */
        fun show(activity: AppCompatActivity, binding: Ut336vActvityReportBinding, viewModel: ReportViewModel) {
            viewModel.reportInfo.observe(activity) {
                // TextUtils.isEmpty counts null and "" as empty, so an untitled report falls back
                // to its file name.
                binding.tvFileName.text = if (TextUtils.isEmpty(it.userInfo.title)) {
                    it.fileName
                } else {
                    it.userInfo.title
                }
                binding.viewCompany.setValue(it.userInfo.company)
                binding.viewUser.setValue(it.userInfo.user)
                binding.viewContact.setValue(it.userInfo.contact)
                binding.viewRemark.setValue(it.userInfo.remark)
                // Without deviceInfo the three device rows show an empty string.
                binding.viewDeviceName.setValue(it.deviceInfo?.deviceName ?: "")
                binding.viewDeviceType.setValue(it.deviceInfo?.deviceType ?: "")
                binding.viewDeviceSn.setValue(it.deviceInfo?.deviceSn ?: "")
                binding.viewStartTime.setValue(DateUtils.formatDate(it.startTimestamp, "yyyy-MM-dd HH:mm:ss"))
                binding.viewEndTime.setValue(DateUtils.formatDate(it.endTimestamp, "yyyy-MM-dd HH:mm:ss"))
                // A nonzero exportTimestamp selects the exported-record layout: only the export
                // time shows, while duration, interval, target and max vacuum, first reach and the
                // six limit labels are hidden. Each branch sets every one of these flags, so a
                // later emission in the other mode fully restores the views.
                if (it.exportTimestamp != 0L) {
                    binding.viewExportTime.setValue(DateUtils.formatDate(it.exportTimestamp, "yyyy-MM-dd HH:mm:ss"))
                    binding.viewExportTime.visibility = View.VISIBLE
                    binding.viewDurationTime.visibility = View.GONE
                    binding.viewIntervalTime.visibility = View.GONE
                    binding.viewTargetVacuo.visibility = View.GONE
                    binding.viewMaxVacuo.visibility = View.GONE
                    binding.viewFirstReachTime.visibility = View.GONE

                    binding.tvVacuoMaxLimit.visibility = View.GONE
                    binding.tvVacuoMinLimit.visibility = View.GONE
                    binding.tvTambMaxLimit.visibility = View.GONE
                    binding.tvTambMinLimit.visibility = View.GONE
                    binding.tvTh2oMaxLimit.visibility = View.GONE
                    binding.tvTh2oMinLimit.visibility = View.GONE
                } else {
                    binding.viewExportTime.visibility = View.GONE
                    binding.viewDurationTime.visibility = View.VISIBLE
                    binding.viewIntervalTime.visibility = View.VISIBLE
                    binding.viewTargetVacuo.visibility = View.VISIBLE
                    binding.viewMaxVacuo.visibility = View.VISIBLE
                    binding.viewFirstReachTime.visibility = View.VISIBLE

                    binding.tvVacuoMaxLimit.visibility = View.VISIBLE
                    binding.tvVacuoMinLimit.visibility = View.VISIBLE
                    binding.tvTambMaxLimit.visibility = View.VISIBLE
                    binding.tvTambMinLimit.visibility = View.VISIBLE
                    binding.tvTh2oMaxLimit.visibility = View.VISIBLE
                    binding.tvTh2oMinLimit.visibility = View.VISIBLE
                }
                // The duration is filled from the difference of the two timestamps even when the
                // row is hidden.
                binding.viewDurationTime.setValue(
                    DateUtils.durationTime2HMinS(
                        it.endTimestamp - it.startTimestamp
                    )
                )
                binding.viewIntervalTime.setValue(it.intervalStr)
                // A report without its own targetVacuo shows the current ConfigUT336V setting
                // instead, and maxVacuo below falls back the same way, so these rows can change
                // when the configuration changes.
                binding.viewTargetVacuo.setValue(
                    getVacuoStr(
                        it.targetVacuo ?: ConfigUT336V.targetVacuo.safeToFloat(),
                        it.vacuoUnit,
                        true
                    )
                )
                binding.viewMaxVacuo.setValue(
                    getVacuoStr(
                        it.maxVacuo ?: ConfigUT336V.maxAllowVacuo.safeToFloat(),
                        it.vacuoUnit,
                        true
                    )
                )
                binding.viewFirstReachTime.setValue(
                    when (it.firstReachTargetTime > 0) {
                        true -> DateUtils.formatDate(it.firstReachTargetTime, "yyyy-MM-dd HH:mm:ss")
                        else -> "---"
                    }
                )

                // The limit labels use the report's own vacuum and temperature units, so they
                // match the chart's axes.
                binding.tvVacuoMaxLimit.setText(getVacuoStr(it.deviceInfo?.maxVacuoLimit, it.vacuoUnit, true))
                binding.tvVacuoMinLimit.setText(getVacuoStr(it.deviceInfo?.minVacuoLimit, it.vacuoUnit, true))
                binding.tvTambMaxLimit.setText(getTempStr(it.deviceInfo?.maxTambLimit, it.tempUnit, true))
                binding.tvTambMinLimit.setText(getTempStr(it.deviceInfo?.minTambLimit, it.tempUnit, true))
                binding.tvTh2oMaxLimit.setText(getTempStr(it.deviceInfo?.maxTh2oLimit, it.tempUnit, true))
                binding.tvTh2oMinLimit.setText(getTempStr(it.deviceInfo?.minTh2oLimit, it.tempUnit, true))

                binding.lineChart.setData(it.recordList, it.tempUnit, it.vacuoUnit)
                binding.lineChart.showIconDesc(true)

                binding.tvRemark.text = it.remarkInfo.remark
                // The index picks the slot: 0 to iv1 through 3 to iv4; a path at index 4 or later
                // is read but has no image view.
                it.remarkInfo.photoFilePaths.forEachIndexed { index, s ->
                    val bitmap = BitmapUtil.getBitmapByPath(s)
                    when (index) {
                        0 -> binding.iv1.setImageBitmap(bitmap)
                        1 -> binding.iv2.setImageBitmap(bitmap)
                        2 -> binding.iv3.setImageBitmap(bitmap)
                        3 -> binding.iv4.setImageBitmap(bitmap)
                    }
                }

                // Nothing in this function sets these four views visible again once an export
                // report hides them.
                if (it.isExport) {//导出不要展示折线图
                    binding.tvChartTitle.visibility = View.GONE
                    binding.viewDividerChart.visibility = View.GONE
                    binding.lineChart.visibility = View.GONE
                    binding.llAlarm.visibility = View.GONE
                }
                // Each reportInfo emission asks for data pages again. The observer below replaces the
                // pages it added earlier, after any other views already in llData.
                viewModel.createDataPageView(activity)
            }

            // shownPages is captured by this show call's observer, so it tracks only the page
            // views that this call added to llData.
            val shownPages = mutableListOf<View>()
            viewModel.dataPageViewList.observe(activity) {
                shownPages.forEach { old -> binding.llData.removeView(old) }
                shownPages.clear()
                it.forEach { pageView ->
                    (pageView.parent as? ViewGroup)?.removeView(pageView)
                    binding.llData.addView(pageView)
                    shownPages.add(pageView)
                }
            }
        }
    }

    /**
     * Stays empty when the intent has no KEY_FILE_NAME extra, and that empty name is then used for
     * loading and export.
     */
    private var fileName: String = ""
    /**
     * Set when exporting turns true and cleared when the dialog opens, so each true then false
     * pair opens the dialog exactly once.
     */
    private var exportStarted = false

    override fun getViewBinding(): Ut336vActvityReportBinding {
        return Ut336vActvityReportBinding.inflate(layoutInflater)
    }

    override fun initView(savedInstanceState: Bundle?) {
        fileName = intent.getStringExtra(KEY_FILE_NAME) ?: ""
    }

    override fun initData() {
        // Loading starts the reportInfo emission that show observes; this screen draws nothing
        // until it arrives.
        viewModel.getReportInfo(fileName)
    }

    override fun initListener() {
        binding.viewActionBar.setOnActionBarClickListener(object :
            ActionBarView.OnActionBarClickListener {
            override fun onClickLeft() {
                finish()
            }

            override fun onClickRight() {
                // llInfo and fileName go to the export. The dialog later rebuilds its paths from
                // the same fileName.
                viewModel.createPdfAndExcel(this@ReportActivity, fileName, binding.llInfo)
            }
        })
    }

    override fun initObserver() {
        show(this, binding, viewModel)

        // loading and exporting both toggle the same indicator, so whichever emits last decides
        // whether it shows.
        viewModel.loading.observe(this) {
            showLoading(this, it)
        }
        viewModel.exporting.observe(this) {
            showLoading(this, it)
            // The dialog opens when exporting becomes false after this screen saw it true. Its paths
            // come from the same module dir and fileName used for createPdfAndExcel, so both must
            // keep matching.
            if (it) {
                exportStarted = true
            } else if (exportStarted) {
                // A false that arrives without an earlier true, such as a first or redelivered
                // value, opens no dialog.
                exportStarted = false
                // The paths come from ReportTable built on the module dir, so they name the files
                // written for this fileName.
                val dir = FileUt336vUtils.getModuleDir(this)
                val table = ReportTable(this, dir)
                val excelPath = table.getFilePath_excel(fileName)
                val pdfPath = table.getFilePath_pdf(fileName)

                ExportDialog(fileName, pdfPath, excelPath).show(
                    supportFragmentManager,
                    ExportDialog::class.java.simpleName
                )
            }
        }
    }
}
