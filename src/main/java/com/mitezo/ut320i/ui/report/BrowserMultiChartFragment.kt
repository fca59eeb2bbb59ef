/*
 * Shows a saved report as a line chart above a two-column grid of per-device cards. Each
 * reportInfo emission checks every device, fills the cards with the first record's temperatures
 * and draws the chart. Changing the checked devices in the adapter redraws the chart with only
 * those indices. Picking a chart entry rebuilds the cards from that entry's temperatures. Both
 * listeners do nothing until reportInfo holds a value.
 */
package com.mitezo.ut320i.ui.report

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.mitezo.lib.base.base.BaseVMFragment
import com.mitezo.lib.base.utils.ToastUtils
import com.mitezo.ut320i.AppUT320I
import com.mitezo.ut320i.R
import com.mitezo.ut320i.databinding.Ut320iFragmentMultiChartBinding
import com.mitezo.ut320i.model.BrowserChartDeviceInfo
import com.mitezo.ut320i.model.RecordBean
import com.mitezo.ut320i.ui.adapter.BrowserChartAdapter
import com.mitezo.ut320i.vm.ReportViewModel
import com.mitezo.ut320i.widget.LineChartView

class BrowserMultiChartFragment :
    BaseVMFragment<ReportViewModel, Ut320iFragmentMultiChartBinding>() {

    companion object {
        private const val KEY_FILE_NAME = "KEY_FILE_NAME"

        fun newInstance(fileName: String) = BrowserMultiChartFragment().apply {
            arguments = Bundle().apply { putString(KEY_FILE_NAME, fileName) }
        }
    }

    // Kept in the arguments, so the fragment the system recreates (rotation, process restore) has it too.
    private val fileName by lazy { requireArguments().getString(KEY_FILE_NAME, "") }

    /**
     * Created on first use, so initView and both listeners share one adapter.
     */
    private val adapter: BrowserChartAdapter by lazy {
        BrowserChartAdapter(R.layout.ut320i_item_device_chart)
    }

    override fun viewBinding(inflater: LayoutInflater, container: ViewGroup?): Ut320iFragmentMultiChartBinding {
        return Ut320iFragmentMultiChartBinding.inflate(layoutInflater)
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        // Two device cards per row.
        binding.rv.layoutManager = GridLayoutManager(context, 2)
        binding.rv.adapter = adapter
        binding.btnSwitch.visibility = View.GONE
        // Gives an early selection from the global device count. The observer later replaces it
        // with the report's device count.
        val deviceList = AppUT320I.globalViewModel.deviceData.value
        if (deviceList != null){
            // One index per device. For example, three devices give [0, 1, 2].
            val checkList = mutableListOf<Int>().apply {
                deviceList.forEachIndexed { index, utDeviceMulti ->
                    add(index)
                }
            }
            adapter.setSelectList(checkList)
        }
    }

    override fun initListener() {
        adapter.setOnSelectListener(object : BrowserChartAdapter.OnSelectListener {
            override fun onChange(checkList: MutableList<Int>) {
                viewModel.reportInfo.value?.let {
                    // Redraws from the current report using only the checked device indices.
                    binding.lineChart.setData(it.recordList, checkList, it.unit)
                }
            }
        })

        binding.lineChart.setonSelectEntryListener(object : LineChartView.OnSelectEntryListener {
            override fun onSelect(bean: RecordBean?) {
                // Without a loaded report there are no devices to describe, so nothing changes.
                val report = viewModel.reportInfo.value ?: return
                val chartList = mutableListOf<BrowserChartDeviceInfo>().apply {
                    report.deviceList.forEachIndexed { index, reportDevice ->
                        add(BrowserChartDeviceInfo(reportDevice.deviceSn, bean?.temps?.get(index), report.unit))
                    }
                }
                // Replaces all cards, so every device appears whether or not it is checked.
                adapter.setList(chartList)
            }
        })
    }

    override fun initObserver() {
        viewModel.reportInfo.observe(this) { report ->
            val firstRecord: RecordBean? = if (report.recordList.isEmpty()) {
                null
            } else {
                report.recordList[0]
            }
            // Starts with every device checked, and the chart gets the same list.
            val checkList = mutableListOf<Int>()
            val chartList = mutableListOf<BrowserChartDeviceInfo>()
            report.deviceList.forEachIndexed { index, reportDevice ->
                checkList.add(index)
                chartList.add(BrowserChartDeviceInfo(reportDevice.deviceSn, firstRecord?.temps?.get(index), report.unit))
            }
            adapter.setSelectList(checkList)
            adapter.setList(chartList)
            binding.lineChart.setData(report.recordList, checkList, report.unit)
        }
    }

    override fun initData() {
    }

    /**
     * Requires the view to exist, since binding.root is passed to the save.
     */
    fun saveChartBitmap() {
        viewModel.saveChartBitmap(requireContext(), fileName, binding.root)
        // The toast follows the call directly and does not depend on a result.
        ToastUtils.showToast(getString(com.mitezo.lib.base.R.string.base_cut_success), 0)
    }
}
