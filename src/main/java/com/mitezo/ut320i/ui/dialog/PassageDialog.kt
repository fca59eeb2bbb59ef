/*
 * Lets the user pick a channel: default (255), 1 or 2, with the matching row shown as selected.
 * The initial choice comes from the optional device, and each row click changes the selection.
 * Whatever is selected when the dialog closes, however it closes, is reported to the optional
 * listener.
 */
package com.mitezo.ut320i.ui.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import com.mitezo.lib.base.base.BaseDialogFragment
import com.mitezo.ut320i.databinding.Ut320iDialogPassageBinding
import com.mitezo.ut320i.device.UT320iDevice

class PassageDialog(private val device: UT320iDevice? = null, private val listener: OnPassageListener? = null) :
    BaseDialogFragment<Ut320iDialogPassageBinding>() {

    /**
     * Holds the last chosen channel. It stays 0 if no device was given and nothing was clicked,
     * and 0 is then what the listener receives.
     */
    private var passage = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Recreated by the system (rotation, process restore), it has no device or listener: it closes.
        if (savedInstanceState != null) dismissAllowingStateLoss()
    }

    override fun viewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ) = Ut320iDialogPassageBinding.inflate(layoutInflater)

    override fun initView(savedInstanceState: Bundle?) {
        device?.let { updateUiStatus(it.passage) }
    }

    override fun initListener() {
        binding.btnClose.setOnClickListener { dismiss() }

        binding.llDefault.setOnClickListener {
            updateUiStatus(255)
        }

        binding.llT1.setOnClickListener {
            updateUiStatus(1)
        }

        binding.llT2.setOnClickListener {
            updateUiStatus(2)
        }
    }

    override fun initData() {

    }

    override fun initObserver() {

    }

    /**
     * 更新 UI 状态
     * 255 - 默认通道，显示T1，T2
     * 1 - 通道 1
     * 2 - 通道 2
     */
    private fun updateUiStatus(passage: Int) {
        this.passage = passage
        // Any value other than 1 or 2 selects the default row. For example, a device passage of 0
        // highlights the default row while this.passage keeps 0, not 255.
        when (passage) {
            1 -> {
                binding.llDefault.isSelected = false
                binding.llT1.isSelected = true
                binding.llT2.isSelected = false
            }
            2 -> {
                binding.llDefault.isSelected = false
                binding.llT1.isSelected = false
                binding.llT2.isSelected = true
            }
            else -> {
                binding.llDefault.isSelected = true
                binding.llT1.isSelected = false
                binding.llT2.isSelected = false
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Fires on every dismissal, including the close button, so closing without a click reports
        // the initial passage unchanged.
        listener?.onChange(passage)
    }

    interface OnPassageListener {
        fun onChange(passage: Int)
    }
}
