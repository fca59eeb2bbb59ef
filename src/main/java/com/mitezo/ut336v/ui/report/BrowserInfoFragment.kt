/*
 * Fills the report information screen from the ReportViewModel's reportInfo: device name, type and
 * serial, start and end times, duration, sampling interval, target and maximum vacuum, time the
 * target was first reached, alarm limits and export details. All work happens in the observer; the
 * other init hooks do nothing. Each emission rewrites the labels, but the limit labels only change
 * when deviceInfo is present. The export labels and the section visibility only change when the
 * report is an export. Otherwise those views keep their layout or earlier state.
 */
package com.mitezo.ut336v.ui.report

import android.annotation.SuppressLint
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.mitezo.common.bean.DeviceType
import com.mitezo.lib.base.base.BaseVMFragment
import com.mitezo.lib.base.utils.DateUtils
import com.mitezo.lib.base.utils.ext.getTempStr
import com.mitezo.lib.base.utils.ext.getVacuoStr
import com.mitezo.ut336v.R
import com.mitezo.ut336v.databinding.Ut336vFragmentBrowserMultiInfoBinding
import com.mitezo.ut336v.vm.ReportViewModel

/**
 * 报告-信息
 */
class BrowserInfoFragment : BaseVMFragment<ReportViewModel, Ut336vFragmentBrowserMultiInfoBinding>() {

    companion object {
        private const val KEY_FILE_NAME = "KEY_FILE_NAME"

        /**
         * Same argument pattern as the chart fragment: the file name is stored under KEY_FILE_NAME
         * and read lazily with an empty default.
         */
        fun newInstance(fileName: String) = BrowserInfoFragment().apply {
            arguments = Bundle().apply { putString(KEY_FILE_NAME, fileName) }
        }
    }

    // Kept in the arguments, so the fragment the system recreates (rotation, process restore) has it too.
    private val fileName by lazy { requireArguments().getString(KEY_FILE_NAME, "") }

    override fun viewBinding(inflater: LayoutInflater, container: ViewGroup?): Ut336vFragmentBrowserMultiInfoBinding {
        // Inflated from the fragment's layoutInflater with no parent; the passed inflater and
        // container are not used.
        return Ut336vFragmentBrowserMultiInfoBinding.inflate(layoutInflater)
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {

    }

    override fun initData() {

    }

    override fun initListener() {

    }

    @SuppressLint("SetTextI18n")
    override fun initObserver() {
        // Runs for each reportInfo value and writes straight into the binding, so the observer
        // depends on the view being created.
        viewModel.reportInfo.observe(this) {
            // The device name comes from a fixed string resource, not from the report data.
            binding.tvName.text = getString(R.string.ut336v_device_name)
            binding.tvType.text = DeviceType.getDevNameByType(it.deviceType)
            // A missing deviceInfo gives an empty serial instead of null text.
            binding.tvSn.text = it.deviceInfo?.deviceSn ?: ""
            binding.tvStartTime.text = DateUtils.formatDate(it.startTimestamp, "yyyy-MM-dd HH:mm:ss")
            binding.tvEndTime.text = DateUtils.formatDate(it.endTimestamp, "yyyy-MM-dd HH:mm:ss")
            // Duration is end minus start, passed in the timestamps' own units; the start and end
            // labels above use the same pair.
            binding.tvDurationTime.text = DateUtils.durationTime2HMinS(it.endTimestamp - it.startTimestamp)
            binding.tvInterval.text = it.intervalStr
            binding.tvTargetVacuo.text = getVacuoStr(it.targetVacuo, it.vacuoUnit, true)
            binding.tvMaxVacuo.text = getVacuoStr(it.maxVacuo, it.vacuoUnit, true)
            // Zero or a negative value means the target was never reached, e.g.
            // firstReachTargetTime = 0 shows "---".
            binding.tvFirstReachTime.text = if (it.firstReachTargetTime > 0) DateUtils.formatDate(it.firstReachTargetTime, "yyyy-MM-dd HH:mm:ss") else "---"
            //报警信息
            binding.llAlarm.visibility = if (it.isAlarmWarning)View.VISIBLE else View.GONE
            // Copied into a local val so the smart cast to non-null holds for all six limit lines.
            val deviceInfo = it.deviceInfo
            // With no deviceInfo the limit labels keep whatever text they last had.
            if (deviceInfo != null) {
                binding.tvMaxLimitVacuo.text = getVacuoStr(deviceInfo.maxVacuoLimit, it.vacuoUnit, true)
                binding.tvMinLimitVacuo.text = getVacuoStr(deviceInfo.minVacuoLimit, it.vacuoUnit, true)
                binding.tvMaxLimitTamb.text = getTempStr(deviceInfo.maxTambLimit, it.tempUnit, true)
                binding.tvMinLimitTamb.text = getTempStr(deviceInfo.minTambLimit, it.tempUnit, true)
                binding.tvMaxLimitTh2o.text = getTempStr(deviceInfo.maxTh2oLimit, it.tempUnit, true)
                binding.tvMinLimitTh2o.text = getTempStr(deviceInfo.minTh2oLimit, it.tempUnit, true)
            }
            //导出
            if (it.isExport) {
                // For an exported report the measurement title and section are hidden and the
                // export section is shown. Nothing here reverses this for a non-export report.
                binding.tvMeasureTitle.visibility = View.GONE
                binding.llMeasure.visibility = View.GONE
                binding.llExport.visibility = View.VISIBLE
                binding.tvExportStartTime.text = DateUtils.formatDate(it.startTimestamp, "yyyy-MM-dd HH:mm:ss")
                binding.tvExportEndTime.text = DateUtils.formatDate(it.endTimestamp, "yyyy-MM-dd HH:mm:ss")
                binding.tvExportTime.text = DateUtils.formatDate(it.exportTimestamp, "yyyy-MM-dd HH:mm:ss")
                // Logs the three timestamps at error level with an empty tag.
                Log.e("","startTimestamp :${it.startTimestamp} endTimestamp :${it.endTimestamp} exportTimestamp :${it.exportTimestamp}")
            }

        }
    }

}
