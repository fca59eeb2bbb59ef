/*
 * Shows one report's details for a single device: name, type, serial, time range, interval,
 * temperature statistics, alarm limits and status, plus a line chart and a record list. The
 * companion factory stores the file name in the arguments. The lifecycle hooks set up the list,
 * wire the landscape button and observe the view model's reportInfo, which refills every view each
 * time it emits. The record list is also the view handed to the header scroll helper.
 */
package com.mitezo.ut320i.ui.report

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.mitezo.common.bean.DeviceType
import com.mitezo.lib.base.base.BaseVMFragment
import com.mitezo.lib.base.utils.DateUtils
import com.mitezo.lib.base.utils.ext.getColor
import com.mitezo.ut320i.R
import com.mitezo.ut320i.databinding.Ut320iFragmentBrowserSingleBinding
import com.mitezo.ut320i.ui.adapter.RecordAdapter
import com.mitezo.ut320i.ui.land.BrowserChartLandSingleActivity
import com.mitezo.ut320i.vm.ReportViewModel
import com.mitezo.lib.base.widget.HeaderScrollHelper

/**
 * Implements ScrollableContainer so the enclosing header scroll view can ask which child scrolls;
 * getScrollableView answers that.
 */
class BrowserSingleFragment : BaseVMFragment<ReportViewModel, Ut320iFragmentBrowserSingleBinding>(),
    HeaderScrollHelper.ScrollableContainer {

    companion object {
        private const val KEY_FILE_NAME = "KEY_FILE_NAME"

        /**
         * Use this factory rather than the constructor so the file name is in the arguments; if
         * the argument is missing, it reads as an empty string.
         */
        fun newInstance(fileName: String) = BrowserSingleFragment().apply {
            arguments = Bundle().apply { putString(KEY_FILE_NAME, fileName) }
        }
    }

    // Kept in the arguments, so the fragment the system recreates (rotation, process restore) has it too.
    private val fileName by lazy { requireArguments().getString(KEY_FILE_NAME, "") }

    // 适配器懒加载
    private val adapter by lazy { RecordAdapter() }

    override fun viewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): Ut320iFragmentBrowserSingleBinding {
        return Ut320iFragmentBrowserSingleBinding.inflate(layoutInflater)
    }

    /**
     * Registers this fragment with the scroll view, which later calls getScrollableView and gets
     * rv.
     */
    override fun initView(view: View, savedInstanceState: Bundle?) {
        //传递可滚动view回父布局
        binding.scrollView.setCurrentScrollableContainer(this)
        // 初始化列表
        binding.rv.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        binding.rv.adapter = adapter
    }

    override fun initData() {}

    override fun initListener() {
        // 横屏查看
        binding.btnSwitch.setOnClickListener {
            // Opens the landscape chart screen with the same file name this fragment was created
            // with.
            BrowserChartLandSingleActivity.start(requireContext(), fileName)
        }
    }

    override fun initObserver() {
        // 监听源数据
        viewModel.reportInfo.observe(this) {

            binding.tvName.text =
                getString(R.string.ut320i_device_name)
            binding.tvType.text =
                DeviceType.getDevNameByType(it.deviceType)
            // Each per-device field below reads only deviceList[0], so the list must hold at least
            // one device or indexing throws.
            binding.tvSn.text = it.deviceList[0].deviceSn
            binding.tvStartTime.text = DateUtils.formatDate(it.startTimestamp, "yyyy-MM-dd HH:mm:ss")
            binding.tvEndTime.text = DateUtils.formatDate(it.endTimestamp, "yyyy-MM-dd HH:mm:ss")
            binding.tvDurationTime.text =
               DateUtils.durationTime2HMinS(it.endTimestamp - it.startTimestamp)
            binding.tvInterval.text = it.intervalStr

            binding.tvMax.text = it.getTempStr(it.deviceList[0].maxTemp, true)
            binding.tvMin.text = it.getTempStr(it.deviceList[0].minTemp, true)
            binding.tvAvg.text = it.getTempStr(it.deviceList[0].avgTemp, true)
            // The alarm row shows only when isAlarmWarning is true, but the limit texts below are
            // filled either way.
            binding.llAlarm.visibility = if (it.isAlarmWarning) View.VISIBLE else View.GONE
            binding.tvMaxLimit.text = it.getTempStr(it.deviceList[0].maxTempLimit, true)
            binding.tvMinLimit.text = it.getTempStr(it.deviceList[0].minTempLimit, true)
            // State 1 shows a green check, 2 a red cross, and any other value gray dashes.
            when (it.deviceList[0].alarmState) {
                1 -> {
                    binding.tvStatus.text = "√"
                    binding.tvStatus.setTextColor(getColor(com.mitezo.lib.base.R.color.base_color_green))
                }

                2 -> {
                    binding.tvStatus.text = "×"
                    binding.tvStatus.setTextColor(getColor(com.mitezo.lib.base.R.color.base_color_red))
                }

                else -> {
                    binding.tvStatus.text = "---"
                    binding.tvStatus.setTextColor(getColor(com.mitezo.lib.base.R.color.base_color_text_gray))

                }
            }
            // 曲线图
            binding.lineChart.setData(it.recordList, listOf(0), it.unit)

            // 表单
            adapter.setList(it.recordList)

            // 导出时隐藏测量信息和曲线图
            if (it.isExport) {
                // In export mode the measurement title, measurement block and chart are hidden, so
                // only the header info and record list stay on screen.
                binding.tvMeasureTitle.visibility = View.GONE
                binding.llMeasure.visibility = View.GONE
                binding.clChart.visibility = View.GONE
            }
        }
    }

    /**
     * Returns the record list, so the header's scroll coordination follows rv rather than the
     * whole fragment.
     */
    override fun getScrollableView(): View = binding.rv
}
