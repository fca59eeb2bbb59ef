/*
 * Shows one UT320i device's live readings, a chart and a newest-first list of recorded values, and
 * runs a record, stop, save or reset cycle. Every button and observer uses the app-wide
 * AppUT320I.globalViewModel, so this fragment only forwards clicks to it and redraws from its
 * LiveData. The recordStatus observer decides which controls are visible: the start button while
 * idle or recording, the save panel once a recording waits to be saved. The fragment also acts as
 * the scrollable container for its header scroll view, handing it the record list.
 */
package com.mitezo.ut320i.ui.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mitezo.common.bean.DeviceType
import com.mitezo.folder.ReportHelper
import com.mitezo.lib.base.R
import com.mitezo.lib.base.base.BaseVMFragment
import com.mitezo.lib.base.dialog.FileNameInputDialog
import com.mitezo.lib.base.utils.ScreenUtils
import com.mitezo.ut320i.AppUT320I
import com.mitezo.ut320i.databinding.Ut320iFragmentSingleBinding
import com.mitezo.ut320i.model.RecordStatus
import com.mitezo.ut320i.ui.adapter.RecordAdapter
import com.mitezo.ut320i.ui.land.ChartLandSingleActivity
import com.mitezo.ut320i.utils.ConfigUT320I
import com.mitezo.ut320i.vm.MainViewModel
import com.mitezo.lib.base.widget.HeaderScrollHelper

class SingleFragment : BaseVMFragment<MainViewModel, Ut320iFragmentSingleBinding>(), HeaderScrollHelper.ScrollableContainer {

    /**
     * Created on first use in initView and kept for the fragment's lifetime, so every recordList
     * update refills the same adapter.
     */
    private val adapter: RecordAdapter by lazy { RecordAdapter() }

    override fun viewBinding(inflater: LayoutInflater, container: ViewGroup?): Ut320iFragmentSingleBinding {
        // The one-argument inflate passes no parent, so the root view takes no layout params from
        // container.
        return Ut320iFragmentSingleBinding.inflate(layoutInflater)
    }

    override fun initView(v: View, savedInstanceState: Bundle?) {
        // Lets the scroll view query getScrollableView, so scrolling can pass between the header
        // and the list.
        binding.scrollView.setCurrentScrollableContainer(this)

        // The record list takes the visible height left below the 320dp header
        val visibleHeight = ScreenUtils.getVisibleHeight(requireActivity())
        // For example, with 2000 px visible and density 3, the 320dp header is 960 px and the list
        // gets 1040 px; the -1 width is MATCH_PARENT.
        val rvHeight = visibleHeight - ScreenUtils.dpToPx(requireContext(), 320f)
        binding.rv.layoutParams = LinearLayout.LayoutParams(-1, rvHeight)

        binding.rv.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        binding.rv.adapter = adapter

    }

    override fun updateTheme() {
        binding.tvNumber.text = getString(R.string.base_number)
        binding.tvTime.text = getString(R.string.base_time)
        binding.tvTemp.text = getString(R.string.base_value)
    }

    override fun initData() {
    }

    override fun initListener() {
        binding.btnStart.setOnClickListener {
            val vm = AppUT320I.globalViewModel
            val rStatus = vm.recordStatus.value
            // Only IDLE starts and only RECORDING stops; in any other status, such as
            // RECORD_TO_SAVE, a click does nothing.
            if (RecordStatus.IDLE == rStatus) {
                vm.startRecord()
            } else if (RecordStatus.RECORDING == rStatus) {
                vm.stopRecord()
            }
        }
        binding.btnReset.setOnClickListener {
            val vm = AppUT320I.globalViewModel
            vm.resetRecord()
        }
        binding.btnSave.setOnClickListener {
            // Supplies the default file name; the !! below throws if it is null.
            val reportName = ReportHelper.genReportFoldName(DeviceType.DEV_TYPE_UT320i)
            val title = getString(R.string.base_file_name)
            val btnConfirm = getString(R.string.base_confirm)
            val btnCancel = getString(R.string.base_cancel)
            val dialog = FileNameInputDialog(title, reportName!!, btnConfirm, btnCancel,
                object : FileNameInputDialog.OnFileNameInputListener {
                    // The flag passed to saveRecord here is always false.
                    override fun onConfirm(fileName: String) {
                        val vm = AppUT320I.globalViewModel
                        vm.saveRecord(fileName, false)
                    }

                    // Cancelling the name dialog resets the record, so the unsaved recording is
                    // discarded instead of kept for a later save.
                    override fun onCancel() {
                        val vm = AppUT320I.globalViewModel
                        vm.resetRecord()
                    }
                })
            dialog.show(childFragmentManager, FileNameInputDialog::class.simpleName)
        }
        binding.btnSwitch.setOnClickListener {
            val ctx = context
            // context is null once the fragment is detached, and the click is then ignored.
            if (ctx != null) {
                ChartLandSingleActivity.start(ctx)
            }
        }
    }

    override fun initObserver() {
        val vm = AppUT320I.globalViewModel
        // Only the first entry of the list is shown; an empty list leaves the previous values on
        // screen, and a null list throws at the !!.
        vm.deviceData.observe(this@SingleFragment) { datas ->
            if (datas!!.isNotEmpty()) {
                val data = datas[0]
                binding.tvSn.text = data.sn
                binding.tvCurTemp.text = data.currentTempStr
                binding.tvMaxTemp.text = data.maxTempStr
                binding.tvMinTemp.text = data.minTempStr
                binding.tvAvgTemp.text = data.avgTempStr
                binding.tvUnit.text = data.unitStr
                binding.viewDashboard.setProgress(data.currentProgress)
            }
        }
        vm.recordList.observe(this@SingleFragment) { datas ->
            binding.lineChart.setData(datas!!, listOf(0), ConfigUT320I.unit)
            adapter.setList(datas.reversed())
            if (datas.isNotEmpty()) {
                binding.rv.smoothScrollToPosition(0)
            }
        }
        vm.recordStatus.observe(this@SingleFragment) { status ->
            when (status) {
                // RECORDING swaps the start icon to stop and shows the running duration.
                RecordStatus.RECORDING -> {
                    binding.btnStart.setBackgroundResource(R.mipmap.base_ic_record_stop)
                    binding.llSave.visibility = View.GONE
                    binding.tvDuration.visibility = View.VISIBLE
                }
                RecordStatus.RECORD_TO_SAVE -> {
                    binding.llSave.visibility = View.VISIBLE
                    // Hiding the start button here is undone only by the else branch, which covers
                    // IDLE and any other status.
                    binding.btnStart.visibility = View.GONE
                    binding.tvDuration.visibility = View.GONE
                }
                else -> {
                    binding.btnStart.setBackgroundResource(R.mipmap.base_ic_record_start)
                    binding.btnStart.visibility = View.VISIBLE
                    binding.llSave.visibility = View.GONE
                    binding.tvDuration.visibility = View.GONE
                }
            }
        }
        // Updates the duration label, which is visible only while recording.
        vm.durationTimeStr.observe(this@SingleFragment) { time ->
            binding.tvDuration.text = time
        }

    }

    /**
     * The record list is the view handed to HeaderScrollHelper through the container registered in
     * initView.
     */
    override fun getScrollableView(): View {
        return binding.rv
    }
}
