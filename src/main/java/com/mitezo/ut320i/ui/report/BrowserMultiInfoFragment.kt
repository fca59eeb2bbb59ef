/*
 * Shows the summary page of a report by filling text views and three device lists from
 * viewModel.reportInfo each time it emits. initView gives each list a vertical layout and its
 * adapter. The observer then rewrites every field from the latest value. The measure section is
 * hidden for exported reports.
 */
package com.mitezo.ut320i.ui.report

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.mitezo.common.bean.DeviceType
import com.mitezo.lib.base.base.BaseVMFragment
import com.mitezo.lib.base.utils.DateUtils
import com.mitezo.ut320i.R
import com.mitezo.ut320i.databinding.Ut320iFragmentBrowserMultiInfoBinding
import com.mitezo.ut320i.ui.adapter.BrowserAlarmAdapter
import com.mitezo.ut320i.ui.adapter.BrowserInfoAdapter
import com.mitezo.ut320i.ui.adapter.BrowserSnAdapter
import com.mitezo.ut320i.vm.ReportViewModel

class BrowserMultiInfoFragment : BaseVMFragment<ReportViewModel, Ut320iFragmentBrowserMultiInfoBinding>() {

    companion object {
        private const val KEY_FILE_NAME = "KEY_FILE_NAME"

        fun newInstance(fileName: String) = BrowserMultiInfoFragment().apply {
            arguments = Bundle().apply { putString(KEY_FILE_NAME, fileName) }
        }
    }

    // Kept in the arguments, so the fragment the system recreates (rotation, process restore) has it too.
    private val fileName by lazy { requireArguments().getString(KEY_FILE_NAME, "") }

    /**
     * All three adapters are fed the same deviceList. They differ only in how they present it.
     */
    private val snAdapter by lazy { BrowserSnAdapter() }
    private val infoAdapter by lazy { BrowserInfoAdapter() }
    private val alarmAdapter by lazy { BrowserAlarmAdapter() }

    override fun viewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): Ut320iFragmentBrowserMultiInfoBinding {
        return Ut320iFragmentBrowserMultiInfoBinding.inflate(layoutInflater)
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        binding.rvSn.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        binding.rvSn.adapter = snAdapter

        binding.rvInfo.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        binding.rvInfo.adapter = infoAdapter

        binding.rvAlarm.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        binding.rvAlarm.adapter = alarmAdapter
    }

    override fun initObserver() {
        // Runs once for every emission. Each run overwrites the texts, units and lists with the
        // new report.
        viewModel.reportInfo.observe(this) {
            // The name row always shows a fixed string resource and never shows a value from the
            // report.
            binding.tvName.text = getString(R.string.ut320i_device_name)
            binding.tvType.text = DeviceType.getDevNameByType(it.deviceType)
            binding.tvStartTime.text = DateUtils.formatDate(it.startTimestamp, "yyyy-MM-dd HH:mm:ss")
            binding.tvEndTime.text = DateUtils.formatDate(it.endTimestamp, "yyyy-MM-dd HH:mm:ss")
            // The value passed is end minus start, so a report whose end timestamp precedes its
            // start gives a negative duration.
            binding.tvDurationTime.text =
                DateUtils.durationTime2HMinS(it.endTimestamp - it.startTimestamp)
            binding.tvInterval.text = it.intervalStr
            // The alarm block is shown only when the report flags an alarm warning, and is hidden
            // otherwise.
            binding.llAlarm.visibility = if (it.isAlarmWarning) View.VISIBLE else View.GONE

            // The unit is set before setList so that the rows bound from the new list use this
            // report's unit.
            infoAdapter.unit = it.unit
            alarmAdapter.unit = it.unit

            snAdapter.setList(it.deviceList)
            infoAdapter.setList(it.deviceList)
            alarmAdapter.setList(it.deviceList)

            // There is no else branch. Once an export report hides the measure title and block, a
            // later non-export emission does not show them again.
            if (it.isExport) {
                binding.tvMeasureTitle.visibility = View.GONE
                binding.llMeasure.visibility = View.GONE
            }
        }
    }

    override fun initData() {
    }

    override fun initListener() {
    }

}
