/*
 * Shows one report full-screen as a scrolling table of records, with a header naming up to six
 * devices. start passes the file name, initView reads it and attaches a vertical
 * LinearLayoutManager and the table adapter to the RecyclerView, and initData asks ReportViewModel
 * to load the report. The reportInfo observer fills the device headers and hands every record to
 * the adapter. The top button scrolls back to the first row, and the switch button closes the
 * screen.
 */
package com.mitezo.ut320i.ui.land

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.mitezo.lib.base.base.BaseVMActivity
import com.mitezo.ut320i.R
import com.mitezo.ut320i.databinding.Ut320iActivityBrowserTableLandMultiBinding
import com.mitezo.ut320i.ui.adapter.TableDynamicAdapter
import com.mitezo.ut320i.vm.ReportViewModel

class BrowserTableLandMultiActivity :
    BaseVMActivity<ReportViewModel, Ut320iActivityBrowserTableLandMultiBinding>() {
    companion object {
        private const val KEY_FILE_NAME = "KEY_FILE_NAME"
        fun start(context: Context, fileName: String) {
            val intent = Intent(context, BrowserTableLandMultiActivity::class.java)
            intent.putExtra(KEY_FILE_NAME, fileName)
            context.startActivity(intent)
        }
    }

    /**
     * Read from the intent in initView. An absent extra becomes an empty string, which is then
     * passed to getReportInfo.
     */
    private var fileName = ""

    /**
     * Created on first access in initView, with the landscape row layout used for each record.
     */
    private val dynamicAdapter: TableDynamicAdapter by lazy {
        TableDynamicAdapter(R.layout.ut320i_item_table_dynamic_land)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // 隐藏标题栏，全面屏
        hideActionStatusBar()
        hideBottomStatusBar()
        // requestWindowFeature only takes effect before the content view is set, so the window
        // helpers run ahead of super.onCreate.
        super.onCreate(savedInstanceState)
    }

    override fun getViewBinding(): Ut320iActivityBrowserTableLandMultiBinding {
        return Ut320iActivityBrowserTableLandMultiBinding.inflate(layoutInflater)
    }

    override fun initView(savedInstanceState: Bundle?) {
        fileName = intent.getStringExtra(KEY_FILE_NAME) ?: ""
        binding.rvDynamic.layoutManager =
            LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        binding.rvDynamic.adapter = dynamicAdapter
    }

    override fun initData() {
        viewModel.getReportInfo(fileName)
    }

    override fun initListener() {
        binding.btnTop.setOnClickListener {
            //回到顶部
            binding.rvDynamic.smoothScrollToPosition(0)
        }
        binding.btnSwitch.setOnClickListener {
            finish()
        }
    }

    override fun initObserver() {
        // Each device fills the header slot at its list position, labelled with a circled digit
        // and its serial on a second line. Devices past index 5 match no branch and are skipped.
        viewModel.reportInfo.observe(this) { info ->
            info.deviceList.forEachIndexed { index, deviceInfo ->
                when (index) {
                    // Slot 0 has no divider, while slots 1 to 5 also reveal theirs. With three
                    // devices, tvDevice1 to 3 and viewDivider2 to 3 become visible, and the rest
                    // keep their layout visibility.
                    0 -> {
                        binding.tvDevice1.text = "①\n${deviceInfo.deviceSn}"
                        binding.tvDevice1.visibility = View.VISIBLE
                    }
                    1 -> {
                        binding.tvDevice2.text = "②\n${deviceInfo.deviceSn}"
                        binding.tvDevice2.visibility = View.VISIBLE
                        binding.viewDivider2.visibility = View.VISIBLE
                    }
                    2 -> {
                        binding.tvDevice3.text = "③\n${deviceInfo.deviceSn}"
                        binding.tvDevice3.visibility = View.VISIBLE
                        binding.viewDivider3.visibility = View.VISIBLE
                    }
                    3 -> {
                        binding.tvDevice4.text = "④\n${deviceInfo.deviceSn}"
                        binding.tvDevice4.visibility = View.VISIBLE
                        binding.viewDivider4.visibility = View.VISIBLE
                    }
                    4 -> {
                        binding.tvDevice5.text = "⑤\n${deviceInfo.deviceSn}"
                        binding.tvDevice5.visibility = View.VISIBLE
                        binding.viewDivider5.visibility = View.VISIBLE
                    }
                    5 -> {
                        binding.tvDevice6.text = "⑥\n${deviceInfo.deviceSn}"
                        binding.tvDevice6.visibility = View.VISIBLE
                        binding.viewDivider6.visibility = View.VISIBLE
                    }
                }
            }
            // Header views are only ever switched to VISIBLE here, so slots shown by an earlier
            // emission stay shown. The adapter's list is replaced with all the records.
            dynamicAdapter.setList(info.recordList)
        }
    }

    //隐藏标题栏
    private fun hideActionStatusBar() {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN
        );
        supportActionBar?.hide()
        actionBar?.hide()
    }

    //隐藏底部状态栏
    private fun hideBottomStatusBar() {
       val decorView = window.decorView
        // hide status and nav bars, sticky immersive
        val uiOptions: Int = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
                View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        // With sticky immersive mode, a swipe shows the status and navigation bars briefly and
        // they hide again by themselves.
        decorView.systemUiVisibility = uiOptions
    }
}
