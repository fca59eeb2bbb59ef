/*
 * Shows recorded readings as a table whose layout depends on how many devices are being recorded.
 * initData picks one of two tables: a fixed one for up to three devices, or a scrollable dynamic
 * one for more. It also fills the device header cells. initObserver then feeds each update of the
 * global record list into the adapter of whichever table initData made visible. Both steps read
 * the same global view model, and the observer's branch depends on the visibility that initData
 * has already set.
 */
package com.mitezo.ut320i.ui.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.mitezo.lib.base.base.BaseVMFragment
import com.mitezo.ut320i.AppUT320I
import com.mitezo.ut320i.R
import com.mitezo.ut320i.databinding.Ut320iFragmentMultiTableBinding
import com.mitezo.ut320i.ui.adapter.TableDynamicAdapter
import com.mitezo.ut320i.ui.adapter.TableFixedAdapter
import com.mitezo.ut320i.vm.MainViewModel

class TableFragment : BaseVMFragment<MainViewModel, Ut320iFragmentMultiTableBinding>() {
    /**
     * Backs rvFixed, the table shown when there are at most three devices.
     */
    private val fixedAdapter by lazy { TableFixedAdapter() }
    /**
     * Backs rvDynamic, the table shown when there are more than three devices; its rows use the
     * given item layout.
     */
    private val dynamicAdapter by lazy { TableDynamicAdapter(R.layout.ut320i_item_table_dynamic) }


    override fun viewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        Ut320iFragmentMultiTableBinding.inflate(layoutInflater)


    override fun initView(view: View, savedInstanceState: Bundle?) {
        binding.rvFixed.apply {
            layoutManager = LinearLayoutManager(this@TableFragment.context, RecyclerView.VERTICAL, false)
            adapter = fixedAdapter
        }
        binding.rvDynamic.apply {
            layoutManager = LinearLayoutManager(this@TableFragment.context, RecyclerView.VERTICAL, false)
            adapter = dynamicAdapter
        }
    }

    /**
     * Sets the localized headers of the number and time columns.
     */
    override fun updateTheme() {
        binding.tvNumber.text = getString(com.mitezo.lib.base.R.string.base_number)
        binding.tvTime.text = getString(com.mitezo.lib.base.R.string.base_time)
    }

    override fun initListener() {

    }

    override fun initData() {
        val deviceList = AppUT320I.globalViewModel.recordDeviceList
        // More than three devices need the horizontally scrollable table
        if (deviceList.size > 3) {
            binding.svDynamic.visibility = View.VISIBLE
            binding.llFixed.visibility = View.GONE
        } else {
            binding.svDynamic.visibility = View.GONE
            binding.llFixed.visibility = View.VISIBLE
        }

        // The index maps each device to a header cell in list order. The first three devices are
        // written into the headers of both tables, devices four to six only into the dynamic one,
        // and any device past the sixth gets no header. For example, with five devices the dynamic
        // table is shown with headers ① to ⑤, while tvDevice1 to tvDevice3 are also filled but sit
        // in the hidden fixed table.
        var index = 0

        deviceList.forEach { device ->
            when (index) {
                0 -> {
                    binding.apply {
                        // Each header shows a circled ordinal above the device serial number, and
                        // the matching divider is made visible with it to mark off the column.
                        tvDevice1.text = "①\n${device.sn}"
                        tvDevice21.text = "①\n${device.sn}"
                        tvDevice1.visibility = View.VISIBLE
                        viewDivider11.visibility = View.VISIBLE
                    }
                }
                1 -> {
                    binding.apply {
                        tvDevice2.text = "②\n${device.sn}"
                        tvDevice22.text = "②\n${device.sn}"
                        tvDevice2.visibility = View.VISIBLE
                        viewDivider12.visibility = View.VISIBLE
                    }
                }
                2 -> {
                    binding.apply {
                        tvDevice3.text = "③\n${device.sn}"
                        tvDevice23.text = "③\n${device.sn}"
                        tvDevice3.visibility = View.VISIBLE
                        viewDivider13.visibility = View.VISIBLE
                    }
                }
                3 -> {
                    binding.apply {
                        tvDevice24.text = "④\n${device.sn}"
                        tvDevice24.visibility = View.VISIBLE
                        viewDivider24.visibility = View.VISIBLE
                    }
                }
                4 -> {
                    binding.apply {
                        tvDevice25.text = "⑤\n${device.sn}"
                        tvDevice25.visibility = View.VISIBLE
                        viewDivider25.visibility = View.VISIBLE
                    }
                }
                5 -> {
                    binding.apply {
                        tvDevice26.text = "⑥\n${device.sn}"
                        tvDevice26.visibility = View.VISIBLE
                        viewDivider26.visibility = View.VISIBLE
                    }
                }
            }
            index++
        }
    }

    override fun initObserver() {
        // Each new list replaces the whole adapter contents, then the table scrolls to the last
        // row so the newest record is in view. The isNotEmpty check avoids scrolling to position
        // -1 on an empty list. If neither container is visible, the update is ignored.
        AppUT320I.globalViewModel.recordList.observe(this) {
            if (binding.llFixed.visibility == View.VISIBLE) {
                fixedAdapter.setList(it)
                if (it.isNotEmpty()) {
                    binding.rvFixed.smoothScrollToPosition(it.size - 1)
                }
            } else if (binding.svDynamic.visibility == View.VISIBLE) {
                dynamicAdapter.setList(it)
                if (it.isNotEmpty()) {
                    binding.rvDynamic.smoothScrollToPosition(it.size - 1)
                }
            }
        }
    }


}
