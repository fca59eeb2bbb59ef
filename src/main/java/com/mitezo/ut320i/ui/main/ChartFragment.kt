/*
 * Shows connected devices in a two-column grid and draws recorded data on a single line chart. The
 * device selection starts as every device present when the view is built. Each deviceData update
 * refreshes the grid. Each recordList update redraws the chart using the adapter's current
 * selection and the configured unit.
 */
package com.mitezo.ut320i.ui.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.mitezo.lib.base.base.BaseVMFragment
import com.mitezo.ut320i.AppUT320I
import com.mitezo.ut320i.R
import com.mitezo.ut320i.databinding.Ut320iFragmentMultiChartBinding
import com.mitezo.ut320i.ui.adapter.DeviceChartAdapter
import com.mitezo.ut320i.ui.land.ChartLandMultiActivity
import com.mitezo.ut320i.utils.ConfigUT320I
import com.mitezo.ut320i.vm.MainViewModel

/**
 * 曲线图界面
 */
class ChartFragment : BaseVMFragment<MainViewModel, Ut320iFragmentMultiChartBinding>() {
    private val adapter: DeviceChartAdapter by lazy { DeviceChartAdapter(R.layout.ut320i_item_device_chart) }

    override fun viewBinding(
        inflater: LayoutInflater, container: ViewGroup?
    ): Ut320iFragmentMultiChartBinding {
        return Ut320iFragmentMultiChartBinding.inflate(layoutInflater)
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        binding.rv.layoutManager = GridLayoutManager(context, 2)
        binding.rv.adapter = adapter

        //默认选中所有设备
        AppUT320I.globalViewModel.deviceData.value?.let {
            val checkList = mutableListOf<Int>()
            for (i in it.indices) {
                checkList.add(i)
            }
            adapter.setSelectList(checkList)
        }
    }

    override fun initListener() {
        binding.btnSwitch.setOnClickListener { context?.let { ChartLandMultiActivity.start(it) } }
    }

    override fun initData() {

    }

    override fun initObserver() {
        AppUT320I.globalViewModel.run {
            deviceData.observe(this@ChartFragment) { datas ->
                adapter.setList(datas)
            }

            // The chart reads the selection on every update, so changes made in the grid show up
            // with the next record list.
            recordList.observe(this@ChartFragment) { datas ->
                binding.lineChart.setData(datas, adapter.getSelectList(), ConfigUT320I.unit)
            }
        }
    }
}
