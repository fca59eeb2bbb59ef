/*
 * Asks the user for a file name in a dialog, with the title, the prefilled name and both button
 * labels supplied by the caller. Confirm passes the typed text to the listener and closes, unless
 * it is empty, in which case a toast is shown and the dialog stays open. Cancel closes it and
 * calls onCancel.
 */
package com.mitezo.lib.base.dialog

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Toast
import com.mitezo.lib.base.R
import com.mitezo.lib.base.base.BaseDialogFragment
import com.mitezo.lib.base.databinding.BaseDialogFileNameInputBinding
import com.mitezo.lib.base.utils.ToastUtils

/**
 * Every text defaults to "", so a caller that passes nothing gets an empty title, empty buttons
 * and an empty field.
 */
class FileNameInputDialog(
    private val content: String = "",
    private val fileName: String = "",
    private val yes: String = "",
    private val no: String = "",
    private val listener: OnFileNameInputListener? = null,
) : BaseDialogFragment<BaseDialogFileNameInputBinding>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Recreated by the system (rotation, process restore), it has lost what it was given: it closes.
        if (savedInstanceState != null) dismissAllowingStateLoss()
    }

    override fun viewBinding(inflater: LayoutInflater, container: ViewGroup?): BaseDialogFileNameInputBinding {
        return BaseDialogFileNameInputBinding.inflate(layoutInflater)
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding.tvTitle.text = content
        binding.btnYes.text = yes
        binding.btnNo.text = no
        binding.etInput.setText(fileName)
    }

    override fun initData() {

    }

    override fun initListener() {
        binding.btnYes.setOnClickListener {
            val input = binding.etInput.text.toString()
            // Only zero-length text is rejected; a name made of spaces passes through to
            // onConfirm.
            if (TextUtils.isEmpty(input)) {
                ToastUtils.showToast(getString(R.string.base_file_name_must_no_empty), Toast.LENGTH_LONG)
            } else {
                // The listener is called before dismiss.
                listener?.onConfirm(input)
                dismiss()
            }
        }

        binding.btnNo.setOnClickListener {
            // Here dismissal comes first and the listener second, the reverse of the confirm path.
            dismiss();
            listener?.onCancel()
        }
    }

    override fun initObserver() {

    }

    interface OnFileNameInputListener {
        fun onConfirm(name: String)
        fun onCancel()
    }

}
