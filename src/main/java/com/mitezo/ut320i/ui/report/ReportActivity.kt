/*
 * Loads one saved report by file name, fills this screen from the view model and exports the
 * report as PDF and Excel. start puts the name in the intent, initView reads it into fileName and
 * initData asks the view model for that report, so initView has to run first. The companion's show
 * attaches the observers that fill the header, device, timing, chart, photo and data-page views;
 * they work on any binding and view model passed in, not only this screen's. The right action-bar
 * button starts the export, and the exporting observer drives the loading dialog and opens
 * ExportDialog once an export has finished.
 */
package com.mitezo.ut320i.ui.report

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
import com.mitezo.lib.base.utils.ext.showLoading
import com.mitezo.ut320i.databinding.Ut320iActvityReportBinding
import com.mitezo.ut320i.utils.FileUt320iUtils
import com.mitezo.ut320i.vm.ReportViewModel
import com.mitezo.ut320i.widget.ActionBarView
import com.mitezo.ut320i.widget.DeviceInfoView

class ReportActivity : BaseVMActivity<ReportViewModel, Ut320iActvityReportBinding>() {
    companion object {
        private const val KEY_FILE_NAME = "KEY_FILE_NAME"
        fun start(context: Context, fileName: String) {
            val intent = Intent(context, ReportActivity::class.java)
            intent.putExtra(KEY_FILE_NAME, fileName)
            context.startActivity(intent)
        }

        /**
         * Fills the report's views from the kept record and its data pages, as this screen shows
         * them; the records list makes a record's report so on a temporary view to export it.
         */
        fun show(activity: AppCompatActivity, binding: Ut320iActvityReportBinding, viewModel: ReportViewModel) {
            // Each reportInfo emission rebuilds the whole screen; the title falls back to fileName
            // when userInfo.title is null or empty.
            viewModel.reportInfo.observe(activity) { reportInfo ->
                //名称
                binding.tvFileName.text = if (TextUtils.isEmpty(reportInfo.userInfo.title)) reportInfo.fileName else reportInfo.userInfo.title

                //用户信息
                binding.viewCompany.setValue(reportInfo.userInfo.company)
                binding.viewUser.setValue(reportInfo.userInfo.user)
                binding.viewContact.setValue(reportInfo.userInfo.contact)
                binding.viewRemark.setValue(reportInfo.userInfo.remark)

                //设备信息
                val colorList = ArrayList<Int>()
                // Cleared first so a second emission replaces the device rows instead of appending
                // a duplicate set.
                binding.llDevice.removeAllViews()
                // colorList receives each device's index, so three devices give [0, 1, 2]; that
                // list is what lineChart.setData gets below.
                reportInfo.deviceList.forEachIndexed { index, deviceInfo ->
                    colorList.add(index)
                    val deviceInfoView = DeviceInfoView(activity)
                    deviceInfoView.setValue(deviceInfo, reportInfo)
                    binding.llDevice.addView(deviceInfoView)
                }

                //是否是导出时调用
                if (reportInfo.isExport) {
                    //隐藏最大最小平均等信息
                    binding.tvMaxTitle.visibility = View.GONE
                    // On export all six summary column titles are set to GONE, the three alarm
                    // ones included.
                    binding.tvMinTitle.visibility = View.GONE
                    binding.tvAvgTitle.visibility = View.GONE
                    binding.tvMaxLimitTitle.visibility = View.GONE
                    binding.tvMinLimitTitle.visibility = View.GONE
                    binding.tvStatusTitle.visibility = View.GONE
                }

                //不需要显示告警信息
                if (!reportInfo.isAlarmWarning) {
                    //隐藏告警信息
                    binding.tvMaxLimitTitle.visibility = View.GONE
                    // When isAlarmWarning is false, only the three alarm titles are hidden; on
                    // export this repeats part of the block above.
                    binding.tvMinLimitTitle.visibility = View.GONE
                    binding.tvStatusTitle.visibility = View.GONE
                }

                //连接信息
                binding.viewStartTime.setValue(DateUtils.formatDate(reportInfo.startTimestamp, "yyyy-MM-dd HH:mm:ss"))
                binding.viewEndTime.setValue(DateUtils.formatDate(reportInfo.endTimestamp, "yyyy-MM-dd HH:mm:ss"))
                // The duration is the plain difference of the two timestamps, so an end earlier
                // than the start gives a negative span.
                binding.viewDurationTime.setValue(DateUtils.durationTime2HMinS(reportInfo.endTimestamp - reportInfo.startTimestamp))
                binding.viewIntervalTime.setValue(reportInfo.intervalStr)

                //折线图
                //是否是导出时调用
                if (reportInfo.isExport) {
                    binding.tvChartTitle.visibility = View.GONE
                    binding.viewDividerChart.visibility = View.GONE
                    binding.lineChart.visibility = View.GONE
                } else {
                    // The chart is only filled when not exporting; on export it and its title and
                    // divider are hidden.
                    binding.lineChart.setData(reportInfo.recordList, colorList, reportInfo.unit)
                    binding.lineChart.showIndicator(reportInfo.deviceList)
                }

                //图片备注
                binding.tvRemark.text = reportInfo.remarkInfo.remark

                //最多只显示4张图片
                reportInfo.remarkInfo.photoFilePaths.forEachIndexed { index, path ->
                    val bitmap = BitmapUtil.getBitmapByPath(path)
                    // Only indexes 0 to 3 have an image view; later paths are still decoded but
                    // set on no view.
                    when (index) {
                        0 -> {
                            binding.iv1.setImageBitmap(bitmap)
                        }
                        1 -> {
                            binding.iv2.setImageBitmap(bitmap)
                        }
                        2 -> {
                            binding.iv3.setImageBitmap(bitmap)
                        }
                        3 -> {
                            binding.iv4.setImageBitmap(bitmap)
                        }
                    }
                }

                //生成报告数据界面
                viewModel.createDataPageView(activity)
            }

            // Receives the page views built after createDataPageView, which is called at the end
            // of each reportInfo update above.
            viewModel.dataPageViewList.observe(activity) { list ->
                // llData is cleared first, so each emitted list replaces the views already present.
                binding.llData.removeAllViews()
                // A View can have only one parent and addView throws if it already has one, so
                // each page is detached from any earlier container first.
                list.forEach {
                    (it.parent as? ViewGroup)?.removeView(it)
                    binding.llData.addView(it)
                }
            }
        }
    }

    /**
     * Set once in initView from the intent; the load, the export and the dialog's file paths all
     * use it.
     */
    private var fileName = ""
    /**
     * True between a true exporting value and the following false, so the dialog opens only after
     * an export this screen has seen start.
     */
    private var exportStarted = false

    override fun getViewBinding() = Ut320iActvityReportBinding.inflate(layoutInflater)

    override fun initView(savedInstanceState: Bundle?) {
        fileName = intent.getStringExtra(KEY_FILE_NAME) ?: ""
    }

    override fun initData() {
        viewModel.getReportInfo(fileName)
    }

    override fun initListener() {
        binding.viewActionBar.setOnActionBarClickListener(object : ActionBarView.OnActionBarClickListener {
            override fun onClickLeft() {
                finish()
            }

            // This only starts the export; the result dialog is shown from the exporting observer
            // below.
            override fun onClickRight() {
                //导出
                viewModel.createPdfAndExcel(this@ReportActivity, fileName, binding.llInfo)
            }
        })
    }

    override fun initObserver() {
        show(this, binding, viewModel)

        //加载中
        viewModel.loading.observe(this) {
            showLoading(this@ReportActivity, it)
        }

        viewModel.exporting.observe(this) {
            //加载中
            showLoading(this@ReportActivity, it)

            // A false value after this screen saw true means the export finished, so the dialog
            // offers the files built from the same directory and fileName.
            if (it) {
                // Example: exporting sends false, then true, then false; the first false does
                // nothing, true sets the flag, and the last false clears it and opens the dialog
                // once.
                exportStarted = true
            } else if (exportStarted) {
                exportStarted = false
                //导出完成
                val dir = FileUt320iUtils.getModuleDir(this)

                //导出文件路径
                val reportTable = ReportTable(this, dir)
                // Paths are built from the module directory and fileName, so they match the files
                // the export wrote only if both sides use the same directory and name.
                val excelFilePath = reportTable.getFilePath_excel(fileName)
                val pdfFilePath = reportTable.getFilePath_pdf(fileName)
                ExportDialog(
                    fileName,
                    pdfFilePath!!,
                    excelFilePath!!,
                ).show(
                    supportFragmentManager,
                    ExportDialog::class.java.simpleName
                )
            }
        }
    }
}
