/*
 * Hosts the recording screen: a tab bar swaps a dashboard, chart or table fragment into fl_root,
 * and buttons drive recording through the app-wide globalViewModel. Control flows one way: clicks
 * call startRecord, stopRecord, resetRecord or saveRecord, and the recordStatus observer then
 * reshapes the controls, so button appearance changes only in response to that status stream. The
 * tab bar is enabled when recording starts, and is disabled and reset to index 0 for any status
 * other than RECORDING or RECORD_TO_SAVE. A second observer copies durationTimeStr into the
 * duration label.
 */
package com.mitezo.ut320i.ui.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.mitezo.common.bean.DeviceType
import com.mitezo.folder.ReportHelper
import com.mitezo.lib.base.base.BaseVMFragment
import com.mitezo.lib.base.dialog.FileNameInputDialog
import com.mitezo.lib.base.utils.ext.loadRootFragment
import com.mitezo.ut320i.AppUT320I
import com.mitezo.ut320i.R
import com.mitezo.ut320i.databinding.Ut320iFragmentMultiBinding
import com.mitezo.ut320i.model.RecordStatus
import com.mitezo.ut320i.vm.MainViewModel
import com.mitezo.ut320i.widget.TabLayoutView

class MultiFragment : BaseVMFragment<MainViewModel, Ut320iFragmentMultiBinding>() {

    override fun viewBinding(inflater: LayoutInflater, container: ViewGroup?): Ut320iFragmentMultiBinding {
        return Ut320iFragmentMultiBinding.inflate(layoutInflater)
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {

        // 默认显示仪表盘界面
        loadRootFragment(this, R.id.fl_root, DashboardFragment())

        // Starts disabled to match the idle state; the recordStatus observer enables it once
        // status becomes RECORDING.
        binding.tabLayout.isEnabled = false
    }

    override fun initListener() {

        binding.tabLayout.setOnTableClickListener(object : TabLayoutView.OnTableClickListener {
            override fun onClick(index: Int) {

                // Each click builds a new fragment instance for the chosen tab; indexes other than
                // 0, 1 and 2 are ignored.
                if (index == 0) {
                    loadRootFragment(
                        this@MultiFragment,
                        R.id.fl_root,
                        DashboardFragment()
                    )
                } else if (index == 1) {
                    loadRootFragment(
                        this@MultiFragment,
                        R.id.fl_root,
                        ChartFragment()
                    )
                } else if (index == 2) {
                    loadRootFragment(
                        this@MultiFragment,
                        R.id.fl_root,
                        TableFragment()
                    )
                }
            }
        })

        binding.btnStart.setOnClickListener {
            // 开始/停止 录制数据：空闲时开始录制，录制中则停止录制
            val status = AppUT320I.globalViewModel.recordStatus.value
            // A status that is neither IDLE nor RECORDING, such as RECORD_TO_SAVE, makes the click
            // do nothing; the button is also hidden in RECORD_TO_SAVE.
            if (RecordStatus.IDLE == status) {
                AppUT320I.globalViewModel.startRecord() // 开始录制数据
            } else if (RecordStatus.RECORDING == status) {
                AppUT320I.globalViewModel.stopRecord() // 停止录制数据，并进入保存数据流程
            }
        }

        binding.btnReset.setOnClickListener {
            // 重置录制数据
            AppUT320I.globalViewModel.resetRecord()
        }

        binding.btnSave.setOnClickListener {
            // 保存录制内容：输入文件名后保存，取消则重置录制数据
            val folderName = ReportHelper.genReportFoldName(DeviceType.DEV_TYPE_UT320i)
            FileNameInputDialog(
                getString(com.mitezo.lib.base.R.string.base_file_name),
                folderName,
                getString(com.mitezo.lib.base.R.string.base_confirm),
                getString(com.mitezo.lib.base.R.string.base_cancel),
                object : FileNameInputDialog.OnFileNameInputListener {
                    override fun onConfirm(name: String) {
                        AppUT320I.globalViewModel.saveRecord(name, true)
                    }

                    // Cancelling discards the stopped recording instead of keeping it for a later
                    // save.
                    override fun onCancel() {
                        AppUT320I.globalViewModel.resetRecord() // 重置录制数据
                    }
                }
            ).show(childFragmentManager, FileNameInputDialog::class.java.simpleName)

        }
    }

    override fun initData() {

    }

    override fun initObserver() {

        AppUT320I.globalViewModel.recordStatus.observe(this) { status ->
            when (status) {
                // Visibility of the start button is not set here because recording can only begin
                // from the IDLE click, and the idle branch has already made the button visible.
                RecordStatus.RECORDING -> {
                    binding.btnStart.setBackgroundResource(com.mitezo.lib.base.R.mipmap.base_ic_record_stop)
                    binding.llSave.visibility = View.GONE
                    binding.tvDuration.visibility = View.VISIBLE
                    binding.tabLayout.isEnabled = true
                }

                // The tab bar's enabled state and selected tab are left as they were during
                // recording, so the user can still switch views before deciding to save.
                RecordStatus.RECORD_TO_SAVE -> {
                    binding.llSave.visibility = View.VISIBLE
                    binding.btnStart.visibility = View.GONE
                    binding.tvDuration.visibility = View.GONE
                }

                else -> {
                    // Any other status, including IDLE, restores the initial layout: start icon
                    // shown, save bar and timer hidden, tabs disabled and the selection moved back
                    // to the first tab.
                    binding.btnStart.setBackgroundResource(com.mitezo.lib.base.R.mipmap.base_ic_record_start)
                    binding.btnStart.visibility = View.VISIBLE
                    binding.llSave.visibility = View.GONE
                    binding.tvDuration.visibility = View.GONE
                    binding.tabLayout.isEnabled = false
                    binding.tabLayout.currentIndex = 0
                }
            }
        }
        // Only updates the label text; whether the label is shown is decided by the recordStatus
        // branches above.
        AppUT320I.globalViewModel.durationTimeStr.observe(this) { duration ->
            binding.tvDuration.text = duration
        }

    }
}
