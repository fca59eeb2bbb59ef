/*
 * Shows a report's records as a line chart above a scrolling record list, both filled from the
 * ReportViewModel's reportInfo whenever it emits. The list is given a fixed height and registered
 * as the scrollable part of the header scroll view. When list scrolling stops, the fragment posts
 * whether the list is away from its top to topEnable. The chart's switch callback opens the
 * landscape chart for the same file name. saveChartBitmap passes the whole fragment layout to the
 * view model.
 */
package com.mitezo.ut336v.ui.report

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mitezo.lib.base.R
import com.mitezo.lib.base.base.BaseVMFragment
import com.mitezo.lib.base.utils.ScreenUtils
import com.mitezo.lib.base.utils.ToastUtils
import com.mitezo.lib.base.widget.HeaderScrollHelper
import com.mitezo.ut336v.databinding.Ut336vFragmentMultiChartBinding
import com.mitezo.ut336v.model.RecordBean
import com.mitezo.ut336v.ui.adapter.RecordAdapter
import com.mitezo.ut336v.ui.land.ChartLandActivity
import com.mitezo.ut336v.vm.ReportViewModel
import com.mitezo.ut336v.widget.LineChartView

/**
 * 报告-折线图
 */
class BrowserChartFragment : BaseVMFragment<ReportViewModel, Ut336vFragmentMultiChartBinding>(), HeaderScrollHelper.ScrollableContainer {

    companion object {
        private const val KEY_FILE_NAME = "KEY_FILE_NAME"

        /**
         * The file name travels in the arguments; fileName reads it lazily and falls back to an
         * empty string if the key is absent.
         */
        fun newInstance(fileName: String) = BrowserChartFragment().apply {
            arguments = Bundle().apply { putString(KEY_FILE_NAME, fileName) }
        }
    }

    // Kept in the arguments, so the fragment the system recreates (rotation, process restore) has it too.
    private val fileName by lazy { requireArguments().getString(KEY_FILE_NAME, "") }

    /**
     * One adapter per fragment instance; its rows come only from the reportInfo observer.
     */
    private val adapter: RecordAdapter by lazy {
        RecordAdapter()
    }

    override fun viewBinding(inflater: LayoutInflater, container: ViewGroup?): Ut336vFragmentMultiChartBinding {
        // Inflates with the fragment's own layoutInflater and no parent, ignoring the passed
        // inflater and container.
        return Ut336vFragmentMultiChartBinding.inflate(layoutInflater)
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        // Registers this fragment as the ScrollableContainer, so the scroll view reaches the list
        // through getScrollableView.
        binding.scrollView.setCurrentScrollableContainer(this)
        // rv高度设置
        val rv: RecyclerView = binding.rv
        val visibleHeight = ScreenUtils.getVisibleHeight(requireActivity())
        // Height is the visible height minus 180dp in pixels, e.g. 2000 px visible at density 3
        // gives 2000 - 540 = 1460 px.
        rv.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, visibleHeight - ScreenUtils.dpToPx(requireContext(), 180f))
        //设置列表
        binding.rv.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        binding.rv.adapter = adapter
    }

    override fun initData() {

    }

    override fun initListener() {
        binding.lineChart.setOnLineChartListener(object : LineChartView.OnLineChartListener {
            override fun onSelect(bean: RecordBean?) {
            }

            override fun onSwitch() {
                // Passes only the file name, so the landscape screen has to load the report by
                // that name itself.
                ChartLandActivity.start(requireContext(), fileName)
            }
        })
        binding.rv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // canScrollVertically(-1) is true while rows are hidden above. Sending it only
                    // on SCROLL_STATE_IDLE gives one update per finished scroll or fling.
                    viewModel.topEnable.postValue(recyclerView.canScrollVertically(-1))
                }
            }
        })
    }

    override fun initObserver() {
        viewModel.reportInfo.observe(this) {
            // The list and the chart get the same recordList; the chart also takes the temperature
            // and vacuum units.
            adapter.setList(it.recordList)
            binding.lineChart.setData(it.recordList, it.tempUnit, it.vacuoUnit)
        }
    }

    fun goTop() {
        // Smooth scroll to the first row; topEnable changes only when the scroll settles and the
        // idle listener runs.
        binding.rv.smoothScrollToPosition(0)
    }

    fun saveChartBitmap() {
        // binding.root is the whole layout, so the saved image holds the list area as well as the
        // chart.
        viewModel.saveChartBitmap(requireContext(),fileName,binding.root)
        ToastUtils.showToast(getString(R.string.base_cut_success), Toast.LENGTH_SHORT)
    }

    override fun getScrollableView(): View {
        return binding.rv
    }
}
