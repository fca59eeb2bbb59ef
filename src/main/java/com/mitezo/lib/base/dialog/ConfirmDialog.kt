/*
 * Confirm dialog fragment that shows a message with a Yes button, plus an optional No button and
 * title, all taken from constructor values. Either button closes the dialog and then calls the
 * listener.
 */
package com.mitezo.lib.base.dialog

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.mitezo.lib.base.R
import com.mitezo.lib.base.base.BaseDialogFragment
import com.mitezo.lib.base.databinding.BaseDialogConfirmBinding

class ConfirmDialog(
    private val title: String? = null, private val content: String = "", private val yes: String = "",
    private val no: String? = null, private val listener: OnConfirmListener? = null,
    private val cancelAble : Boolean = true,
) : BaseDialogFragment<BaseDialogConfirmBinding>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Recreated by the system (rotation, process restore), it has lost what it was given: it closes.
        if (savedInstanceState != null) dismissAllowingStateLoss()
    }

    override fun viewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): BaseDialogConfirmBinding {
        return BaseDialogConfirmBinding.inflate(layoutInflater)
    }

    /**
     * cancelAble governs both the back key and touches outside the dialog.
     */
    override fun initView(savedInstanceState: Bundle?) {
        dialog?.run {
            setCancelable(cancelAble)
            setCanceledOnTouchOutside(cancelAble)
        }
        binding.tvContent.text = content
        binding.btnYes.text = yes
        // With no No text, only Yes remains: the divider is hidden too, and Yes takes the full
        // button background.
        if (TextUtils.isEmpty(no)) {
            binding.btnNo.visibility = View.GONE
            binding.viewDivider2.visibility = View.GONE
            binding.btnYes.setBackgroundResource(R.drawable.base_shape_button_bg)
        } else {
            binding.btnNo.text = no
        }
        // A null or empty title leaves the layout's own title text in place.
        if (!TextUtils.isEmpty(title)) {
            binding.tvTitle.text = title
        }
    }

    /**
     * Dismiss comes before the callback, so the dialog is already closing when the listener runs.
     * With no listener, the buttons only close it.
     */
    override fun initListener() {
        binding.btnYes.setOnClickListener {
            dismiss()
            listener?.onConfirm()
        }

        binding.btnNo.setOnClickListener {
            dismiss()
            listener?.onCancel()
        }
    }

    override fun initData() {

    }

    override fun initObserver() {

    }

    interface OnConfirmListener {
        fun onConfirm()

        fun onCancel()
    }
}
