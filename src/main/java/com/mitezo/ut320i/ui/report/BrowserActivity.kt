/*
 * Shows one saved report, named by the file name passed to start. The name is read from the intent
 * and then handed to ReportViewModel to load. When the report arrives, the observer sets the title
 * and places a single-device or multi-device browser fragment in fl_root. The right action-bar
 * button opens UserEditActivity, the edit button opens RemarkEditActivity and the export button
 * opens ReportActivity, each with the same file name.
 */
package com.mitezo.ut320i.ui.report

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.mitezo.lib.base.base.BaseVMActivity
import com.mitezo.lib.base.utils.ext.loadRootFragment
import com.mitezo.ut320i.R
import com.mitezo.ut320i.databinding.Ut320iActvityBrowserBinding
import com.mitezo.ut320i.vm.ReportViewModel
import com.mitezo.ut320i.widget.ActionBarView

class BrowserActivity : BaseVMActivity<ReportViewModel, Ut320iActvityBrowserBinding>() {
    companion object {
        private const val KEY_FILE_NAME = "KEY_FILE_NAME"

        fun start(context: Context, fileName: String) {
            val intent = Intent(context, BrowserActivity::class.java)
            intent.putExtra(KEY_FILE_NAME, fileName)
            context.startActivity(intent)
        }
    }

    /**
     * Must be set before initData runs, since getReportInfo loads by this name.
     */
    private var fileName: String = ""

    override fun getViewBinding(): Ut320iActvityBrowserBinding {
        return Ut320iActvityBrowserBinding.inflate(layoutInflater)
    }

    override fun initView(savedInstanceState: Bundle?) {
        // A missing extra becomes an empty name rather than null.
        fileName = intent.getStringExtra(KEY_FILE_NAME) ?: ""
    }

    override fun initData() {
        viewModel.getReportInfo(fileName)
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
        binding.btnEdit.setOnClickListener {
            RemarkEditActivity.start(this, fileName)
        }

        binding.btnExport.setOnClickListener {
            ReportActivity.start(this, fileName)
        }
    }

    override fun initObserver() {
        // Runs on each reportInfo emission, setting the title and loading a root fragment each
        // time.
        viewModel.reportInfo.observe(this) { report ->
            binding.viewActionBar.setTitle(fileName)
            // isMultiDevice alone chooses the fragment class; both get the same file name.
            if (report.isMultiDevice){
                loadRootFragment(R.id.fl_root, BrowserMultiFragment.newInstance(fileName))
            }else{
                loadRootFragment(R.id.fl_root, BrowserSingleFragment.newInstance(fileName))
            }
        }
    }
}
