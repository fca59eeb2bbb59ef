/*
 * Dialog fragment that offers to share a PDF file, an Excel file or both, using paths given
 * through the constructor. Each button passes its paths to ShareUtil and then closes the dialog.
 */
package com.mitezo.lib.base.dialog

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import com.mitezo.common.util.ShareUtil
import com.mitezo.lib.base.base.BaseDialogFragment
import com.mitezo.lib.base.databinding.BaseDialogExportBinding

class ExportDialog(
    private val foldName: String = "",
    private val filePdfPath: String = "",
    private val fileExcelPath: String = ""
) : BaseDialogFragment<BaseDialogExportBinding>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Recreated by the system (rotation, process restore), it has lost what it was given: it closes.
        if (savedInstanceState != null) dismissAllowingStateLoss()
    }

    override fun viewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): BaseDialogExportBinding {
        return BaseDialogExportBinding.inflate(layoutInflater)
    }

    override fun initView(savedInstanceState: Bundle?) {

    }

    /**
     * Sharing starts before dismiss, so context is read while the dialog is still showing.
     */
    override fun initListener() {
        binding.btnPdf.setOnClickListener {
            showShareDialog(listOf(filePdfPath))
            dismiss()
        }
        binding.btnExcel.setOnClickListener {
            showShareDialog(listOf(fileExcelPath))
            dismiss()
        }
        binding.btnAll.setOnClickListener {
            showShareDialog(listOf(filePdfPath, fileExcelPath))
            dismiss()
        }
    }

    /**
     * Two paths go to ShareUtil.sendMail and a single path goes to shareOne, both with foldName.
     * The cast fails unless the fragment's context is an Activity.
     */
    private fun showShareDialog(fileList: List<String>) {
        if (fileList.size > 1) {
            ShareUtil.sendMail(context as Activity, foldName, null, fileList)
        } else {
            ShareUtil.shareOne(context as Activity, foldName, null, fileList)
        }
    }

    override fun initData() {
    }

    override fun initObserver() {

    }
}
