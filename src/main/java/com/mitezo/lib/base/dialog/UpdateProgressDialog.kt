/*
 * Runs a firmware-update task behind a progress dialog that cannot be cancelled by back press or
 * outside touch. The task and listener arrive through the constructor. initData attaches a
 * progress listener to the task and then starts it. Progress drives the seek bar. Status changes
 * and completion are each passed to the caller's listener before the dialog closes. The task's
 * result value is not passed on.
 */
package com.mitezo.lib.base.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.mitezo.lib.base.R
import com.mitezo.lib.base.base.BaseDialogFragment
import com.mitezo.lib.base.databinding.BaseDialogProgressBinding
import com.mitezo.lib.base.utils.LogUtils
import com.mitezo.link.ble.task.BaseTask
import com.mitezo.link.ble.task.OnProgressListener
import com.mitezo.link.ble.task.Progress

class UpdateProgressDialog<T>(private val task: BaseTask<T>? = null, private val listener: OnUpdateListener? = null) :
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
        binding.tvTitle.text = getString(R.string.base_fw_update)
        binding.btnNo.text = getString(R.string.base_cancel)
        // The divider and the ll container are hidden, and this class sets no click handler, so
        // the task's callbacks are the only way this class closes the dialog.
        binding.viewDivider.visibility = View.GONE
        binding.ll.visibility = View.GONE
    }

    override fun initData() {
        // Attached before start so that early callbacks are not missed.
        task?.setOnProgressListener(object : OnProgressListener<T> {
            override fun onProgress(progress: Progress) {
                binding.seekbar.progress = progress.percent
            }

            override fun onStatusChanged(status: Int, e: Throwable?) {
                LogUtils.e(TAG, "onStatusChanged status: $status", e)
                // The listener hears of the status change before the dialog closes.
                listener?.onStatusChanged(status, e)
                dismiss()
            }

            override fun onComplete(t: T) {
                // onComplete takes no argument, so the value t the task produced is dropped here.
                listener?.onComplete()
                dismiss()
            }
        })
        task?.start()
    }

    override fun initListener() {

    }

    override fun initObserver() {

    }

    interface OnUpdateListener {
        fun onComplete()
        fun onStatusChanged(status: Int, e: Throwable?)
    }
}
