/*
 * Shows a report's records in one of two tables: a fixed-column layout for up to three devices and
 * a scrolling layout for more. When the view model's report info arrives, it picks the visible
 * container, labels the device columns and fills the matching adapter. Later updates to the global
 * record list refresh only the table that is visible at that moment. Until report info has chosen
 * a layout, records follow whatever visibility the layout file starts with. goTop checks
 * visibility the same way.
 */
package com.mitezo.ut320i.ui.report

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.mitezo.lib.base.base.BaseVMFragment
import com.mitezo.ut320i.AppUT320I
import com.mitezo.ut320i.R
import com.mitezo.ut320i.databinding.Ut320iFragmentMultiTableBinding
import com.mitezo.ut320i.ui.adapter.TableDynamicAdapter
import com.mitezo.ut320i.ui.adapter.TableFixedAdapter
import com.mitezo.ut320i.vm.ReportViewModel

class BrowserMultiTableFragment : BaseVMFragment<ReportViewModel, Ut320iFragmentMultiTableBinding>() {

    companion object {
        private const val KEY_FILE_NAME = "KEY_FILE_NAME"

        /**
         * Factory that stores the file name in the arguments bundle, where the lazy fileName
         * property reads it back.
         */
        fun newInstance(fileName: String) = BrowserMultiTableFragment().apply {
            arguments = Bundle().apply { putString(KEY_FILE_NAME, fileName) }
        }
    }

    // Kept in the arguments, so the fragment the system recreates (rotation, process restore) has it too.
    private val fileName by lazy { requireArguments().getString(KEY_FILE_NAME, "") }

    private val fixedAdapter by lazy {
        TableFixedAdapter()
    }

    private val dynamicAdapter by lazy {
        // The dynamic adapter is given its row layout resource; the fixed adapter takes none.
        TableDynamicAdapter(R.layout.ut320i_item_table_dynamic)
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        // Each table gets its own vertical LinearLayoutManager, so each keeps its own scroll
        // position and goTop scrolls them separately.
        binding.rvFixed.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        binding.rvFixed.adapter = fixedAdapter

        binding.rvDynamic.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        binding.rvDynamic.adapter = dynamicAdapter

    }

    override fun initData() {
    }

    /**
     * The one-argument inflate uses the fragment's own layoutInflater with no parent, so the
     * container passed in is not used.
     */
    override fun viewBinding(inflater: LayoutInflater, container: ViewGroup?): Ut320iFragmentMultiTableBinding =
        Ut320iFragmentMultiTableBinding.inflate(layoutInflater)


    override fun initListener() {}

    override fun initObserver() {
        // The observer is bound to this fragment's lifecycle, and setList replaces the list. A
        // hidden table is not updated here; it gets fresh records only when report info switches
        // it to visible.
        AppUT320I.globalViewModel.recordList.observe(this) {
            if (binding.llFixed.isVisible) {
                fixedAdapter.setList(it)
            } else if (binding.svDynamic.isVisible) {
                dynamicAdapter.setList(it)
            }
        }

        viewModel.reportInfo.observe(this) {
            // Up to 3 devices fit the fixed table; more switch to the horizontally scrolling one
            if (it.deviceList.size > 3) {
                binding.svDynamic.isVisible = true
                binding.llFixed.isVisible = false

            } else {
                binding.svDynamic.isVisible = false
                binding.llFixed.isVisible = true
            }
            // Indexes 0 to 2 fill both the fixed headers (tvDevice1 to 3) and the dynamic headers
            // (tvDevice21 to 23). Indexes 3 to 5 fill only dynamic headers, and devices past index
            // 5 get no header.
            it.deviceList.forEachIndexed { index, info ->
                when (index) {
                    0 -> {
                        // The label is a circled column number, then the serial number on a second
                        // line.
                        binding.tvDevice1.text = "①\n${info.deviceSn}"
                        binding.tvDevice21.text = "①\n${info.deviceSn}"

                        binding.tvDevice1.isVisible = true
                        binding.tvDevice21.isVisible = true
                        binding.viewDivider11.isVisible = true
                    }

                    1 -> {
                        binding.tvDevice2.text = "②\n${info.deviceSn}"
                        binding.tvDevice22.text = "②\n${info.deviceSn}"

                        binding.tvDevice2.isVisible = true
                        binding.tvDevice22.isVisible = true
                        binding.viewDivider12.isVisible = true
                    }

                    2 -> {
                        binding.tvDevice3.text = "③\n${info.deviceSn}"
                        binding.tvDevice23.text = "③\n${info.deviceSn}"

                        binding.tvDevice3.isVisible = true
                        binding.tvDevice23.isVisible = true
                        binding.viewDivider13.isVisible = true
                    }

                    // The fixed table has no fourth column, since it only shows up to three
                    // devices.
                    3 -> {
                        binding.tvDevice24.text = "④\n${info.deviceSn}"

                        binding.tvDevice24.isVisible = true
                        binding.viewDivider24.isVisible = true
                    }

                    4 -> {
                        binding.tvDevice25.text = "⑤\n${info.deviceSn}"

                        binding.tvDevice25.isVisible = true
                        binding.viewDivider25.isVisible = true
                    }

                    5 -> {
                        binding.tvDevice26.text = "⑥\n${info.deviceSn}"

                        binding.tvDevice26.isVisible = true
                        binding.viewDivider26.isVisible = true
                    }
                }
            }

            // Records are set after the layout is chosen, so they go to the table that was just
            // made visible.
            if (binding.llFixed.isVisible) {
                fixedAdapter.setList(it.recordList)
            } else if (binding.svDynamic.isVisible) {
                dynamicAdapter.setList(it.recordList)
            }
        }
    }

    /**
     * Smoothly scrolls whichever table is visible back to its first row; if neither is visible,
     * nothing scrolls.
     */
    fun goTop() {
        if (binding.llFixed.isVisible) {
            binding.rvFixed.smoothScrollToPosition(0)
        } else if (binding.svDynamic.isVisible) {
            binding.rvDynamic.smoothScrollToPosition(0)
        }
    }
}
