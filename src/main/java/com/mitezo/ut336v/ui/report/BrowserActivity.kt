/*
 * Shows one saved report, identified by the file name from the launching intent, in two tabs: an
 * info fragment and a chart fragment. Both fragments are added once to the same container and
 * switched by hiding both and showing one. The view model loads the report; its arrival sets the
 * title, and its topEnable state enables or disables the scroll-to-top button that goes with the
 * chart tab. Other buttons open the user edit, remark edit and export screens with the same file
 * name.
 */
package com.mitezo.ut336v.ui.report

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.mitezo.lib.base.base.BaseVMActivity
import com.mitezo.lib.base.utils.ext.addFragment
import com.mitezo.lib.base.utils.ext.hideFragment
import com.mitezo.lib.base.utils.ext.showFragment
import com.mitezo.lib.base.widget.ActionBarView
import com.mitezo.lib.base.widget.TabLayoutView
import com.mitezo.ut336v.R
import com.mitezo.ut336v.databinding.Ut336vActvityBrowserBinding
import com.mitezo.ut336v.vm.ReportViewModel

class BrowserActivity : BaseVMActivity<ReportViewModel, Ut336vActvityBrowserBinding>() {

    /**
     * Must hold the real name before either fragment is first used, because the lazy fragments
     * capture it when created; initView assigns it before touching them.
     */
    private var fileName: String = ""
    private val infoFragment: BrowserInfoFragment by lazy { BrowserInfoFragment.newInstance(fileName) }
    private val chartFragment: BrowserChartFragment by lazy { BrowserChartFragment.newInstance(fileName) }
    /**
     * Records the selected tab: 0 for info, 1 for chart.
     */
    private var currentTabIndex = 0

    override fun getViewBinding(): Ut336vActvityBrowserBinding =
        Ut336vActvityBrowserBinding.inflate(layoutInflater)

    override fun initView(savedInstanceState: Bundle?) {
        fileName = intent.getStringExtra(KEY_FILE_NAME) ?: ""
        addFragment(this, R.id.fl_root, infoFragment)
        addFragment(this, R.id.fl_root, chartFragment)
        // Both fragments start hidden so that only the info tab is shown at first.
        hideAllFragment()
        showFragment(this, infoFragment)
        // Stays disabled until topEnable emits a value.
        binding.btnTop.isEnabled = false
    }

    override fun initData() {
        viewModel.getReportInfo(fileName)
    }

    override fun initObserver() {
        // The title is always the file name; the loaded report value itself is not used here.
        viewModel.reportInfo.observe(this) {
            binding.viewActionBar.setTitle(fileName)
        }

        viewModel.topEnable.observe(this) {
            binding.btnTop.isEnabled = it
        }
    }

    override fun initListener() {
        binding.viewActionBar.setOnActionBarClickListener(object : ActionBarView.OnActionBarClickListener {
            override fun onClickLeft() {
                finish()
            }

            override fun onClickRight() {
                UserEditActivity.start(this@BrowserActivity, fileName)
            }
        })

        binding.tabLayout.setOnTableClickListener(object : TabLayoutView.OnTableClickListener {
            override fun onClick(index: Int) {
                // Tab indexes other than 0 and 1 are ignored. The top button is shown only with
                // the chart tab, since it scrolls the chart fragment.
                when (index) {
                    0 -> {
                        hideAllFragment()
                        showFragment(this@BrowserActivity, infoFragment)
                        binding.btnTop.visibility = View.GONE
                        currentTabIndex = 0
                    }

                    1 -> {
                        hideAllFragment()
                        showFragment(this@BrowserActivity, chartFragment)
                        binding.btnTop.visibility = View.VISIBLE
                        currentTabIndex = 1
                    }
                }
            }

        })

        binding.btnTop.setOnClickListener {
            // Delegates the scroll to the chart fragment.
            chartFragment.goTop()
        }

        binding.btnEdit.setOnClickListener {
            RemarkEditActivity.start(this, fileName)
        }

        binding.btnExport.setOnClickListener {
            ReportActivity.start(this, fileName)
        }
    }

    /**
     * Hides both fragments so that the following showFragment call leaves exactly one visible.
     */
    private fun hideAllFragment() {
        hideFragment(this, infoFragment)
        hideFragment(this, chartFragment)
    }

    companion object {
        private const val KEY_FILE_NAME = "KEY_FILE_NAME"

        fun start(context: Context, fileName: String) {
            val intent = Intent(context, BrowserActivity::class.java)
            intent.putExtra(KEY_FILE_NAME, fileName)
            context.startActivity(intent)
        }
    }
}
