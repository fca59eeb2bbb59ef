/*
 * Hosts a three-tab browser for one multi-device report, with info, chart and table child
 * fragments stacked in the same container and only one visible at a time. Each child gets the same
 * file name from this fragment's arguments. A tab click hides all children, shows the chosen one,
 * sets which toolbar buttons are visible, and records the index in currentTabIndex. The switch
 * button reads that index to open the landscape chart or table screen for the same file.
 */
package com.mitezo.ut320i.ui.report

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.mitezo.lib.base.base.BaseVMFragment
import com.mitezo.lib.base.utils.ext.addFragment
import com.mitezo.lib.base.utils.ext.hideFragment
import com.mitezo.lib.base.utils.ext.showFragment
import com.mitezo.ut320i.R
import com.mitezo.ut320i.databinding.Ut320iFragmentBrowserMultiBinding
import com.mitezo.ut320i.ui.land.BrowserChartLandMultiActivity
import com.mitezo.ut320i.ui.land.BrowserTableLandMultiActivity
import com.mitezo.ut320i.vm.ReportViewModel
import com.mitezo.ut320i.widget.TabLayoutView

class BrowserMultiFragment : BaseVMFragment<ReportViewModel, Ut320iFragmentBrowserMultiBinding>() {

    companion object {
        private const val KEY_FILE_NAME = "KEY_FILE_NAME"

        fun newInstance(fileName: String) = BrowserMultiFragment().apply {
            arguments = Bundle().apply { putString(KEY_FILE_NAME, fileName) }
        }
    }

    // Kept in the arguments, so the fragment the system recreates (rotation, process restore) has it too.
    private val fileName by lazy { requireArguments().getString(KEY_FILE_NAME, "") }

    /**
     * Lazy delegates give one child per host instance, so the add, show, hide and button handlers
     * all act on the same three objects.
     */
    private val infoFragment by lazy { BrowserMultiInfoFragment.newInstance(fileName) }
    private val chartFragment by lazy { BrowserMultiChartFragment.newInstance(fileName) }
    private val tableFragment by lazy { BrowserMultiTableFragment.newInstance(fileName) }

    /**
     * 0 is info, 1 is chart and 2 is table. It starts at 0 to match the info child shown in
     * initView, and only the switch button reads it.
     */
    private var currentTabIndex = 0

    override fun viewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): Ut320iFragmentBrowserMultiBinding {
        return Ut320iFragmentBrowserMultiBinding.inflate(layoutInflater)
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        // All three are added up front so that a later tab change only toggles visibility and
        // never re-adds a child.
        addFragment(R.id.fl_root, infoFragment)
        addFragment(R.id.fl_root, chartFragment)
        addFragment(R.id.fl_root, tableFragment)

        hideAllFragment()
        showFragment(infoFragment)
    }

    /**
     * Called before every show, so at most one child stays visible.
     */
    private fun hideAllFragment() {
        hideFragment(infoFragment)
        hideFragment(chartFragment)
        hideFragment(tableFragment)
    }

    override fun initObserver() {
    }

    override fun initListener() {
        binding.tabLayout.setOnTableClickListener(object : TabLayoutView.OnTableClickListener {
            override fun onClick(index: Int) {
                // Any index other than 0, 1 or 2 changes nothing: the shown child, the buttons and
                // currentTabIndex all keep their previous state.
                when (index) {
                    0 -> {
                        hideAllFragment()
                        showFragment(infoFragment)

                        // The info tab has no cut, top or switch action, so all three buttons are
                        // hidden.
                        binding.btnCut.visibility = View.GONE
                        binding.btnTop.visibility = View.GONE
                        binding.btnSwitch.visibility = View.GONE

                        currentTabIndex = 0
                    }

                    1 -> {
                        hideAllFragment()
                        showFragment(chartFragment)

                        // Chart tab: cut (save the chart bitmap) and switch are offered, and top
                        // is hidden.
                        binding.btnCut.visibility = View.VISIBLE
                        binding.btnTop.visibility = View.GONE
                        binding.btnSwitch.visibility = View.VISIBLE

                        currentTabIndex = 1
                    }

                    2 -> {
                        hideAllFragment()
                        showFragment(tableFragment)

                        // Table tab: top (scroll the table back) and switch are offered, and cut
                        // is hidden.
                        binding.btnCut.visibility = View.GONE
                        binding.btnTop.visibility = View.VISIBLE
                        binding.btnSwitch.visibility = View.VISIBLE

                        currentTabIndex = 2
                    }
                }
            }
        })

        binding.btnCut.setOnClickListener {
            chartFragment.saveChartBitmap()
        }

        binding.btnTop.setOnClickListener {
            tableFragment.goTop()
        }

        binding.btnSwitch.setOnClickListener {
            // With index 0 nothing opens. For example, after tapping the table tab,
            // currentTabIndex is 2 and the table landscape screen starts.
            when (currentTabIndex) {
                1 -> BrowserChartLandMultiActivity.start(requireContext(), fileName)
                2 -> BrowserTableLandMultiActivity.start(requireContext(), fileName)
            }
        }
    }

    override fun initData() {
    }

}
