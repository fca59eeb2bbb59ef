/*
 * Runs a background task behind a progress dialog that the user cannot dismiss by back press or
 * outside touch, and hands the task's result to the caller. The task and listener arrive through
 * the constructor. initData attaches a progress listener to the task and then starts it. Progress
 * callbacks drive the seek bar. A status change closes the dialog without telling the listener.
 * Completion closes it and delivers the result through onSuccess.
 */
package com.mitezo.lib.base.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import com.mitezo.lib.base.R
import com.mitezo.lib.base.base.BaseDialogFragment
import com.mitezo.lib.base.databinding.BaseDialogProgressBinding
import com.mitezo.lib.base.utils.LogUtils
import com.mitezo.link.ble.task.BaseTask
import com.mitezo.link.ble.task.OnProgressListener
import com.mitezo.link.ble.task.Progress

/**
 * With a null task nothing is started, so the dialog stays open until the cancel button is
 * pressed.
 */
class ExportProgressDialog<T>(private val task: BaseTask<T>? = null, private val listener: OnConfirmListener<T>? = null) :
    BaseDialogFragment<BaseDialogProgressBinding>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Recreated by the system (rotation, process restore), it has lost what it was given: it closes.
        if (savedInstanceState != null) dismissAllowingStateLoss()
    }

    override fun viewBinding(inflater: LayoutInflater, container: ViewGroup?): BaseDialogProgressBinding {
        return BaseDialogProgressBinding.inflate(layoutInflater)
    }

    override fun initView(savedInstanceState: Bundle?) {
        dialog?.let {
            it.setCancelable(false)
            it.setCanceledOnTouchOutside(false)
        }
        binding.tvTitle.text = getString(R.string.base_data_exporting)
        binding.btnNo.text = getString(R.string.base_cancel)
    }

    override fun initData() {
        // The listener is attached before start, so callbacks fired as soon as the task begins
        // still reach it.
        task?.setOnProgressListener(object : OnProgressListener<T> {
            override fun onProgress(progress: Progress) {
                binding.seekbar.progress = progress.percent
            }

            // Any status change ends the dialog, but the caller's listener gets neither onSuccess
            // nor onCancel here, only the log entry.
            override fun onStatusChanged(status: Int, e: Throwable?) {
                LogUtils.e(TAG, "onStatusChanged status: $status", e)
                dismiss()
            }

            override fun onComplete(t: T) {
                dismiss()
                listener?.onSuccess(t)
            }
        })
        task?.start()
    }

    override fun initListener() {
        // The order is close the dialog, stop the task, then tell the listener, so onCancel runs
        // after stop has been requested.
        binding.btnNo.setOnClickListener {
            dismiss()
            task?.stop()
            listener?.onCancel()
        }
    }

    override fun initObserver() {

    }

    interface OnConfirmListener<T> {
        fun onSuccess(list: T)
        fun onCancel()
    }
}
