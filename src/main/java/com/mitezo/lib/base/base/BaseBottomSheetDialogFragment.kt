/*
 * Base bottom-sheet dialog fragment that builds its content from a subclass ViewBinding in
 * onCreateView, then calls initView, initData, initListener and initObserver in that order from
 * onViewCreated. onCreateDialog adds a show listener that restyles Material's internal sheet
 * container and makes the sheet non-hideable. onCreateView sets the dialog window to transparent,
 * half-dimmed and cancelable. show skips adding a second instance while one with the same tag is
 * already added, and lifecycle steps are logged under TAG.
 */
package com.mitezo.lib.base.base

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding
import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.mitezo.lib.base.utils.LogUtils

/**
 * BaseBottomSheetDialogFragment
 * BottomSheetDialogFragment的基类 绑定ViewBinding
 */
abstract class BaseBottomSheetDialogFragment<BD : ViewBinding> : BottomSheetDialogFragment() {

    protected var TAG = javaClass.simpleName
    private var _binding: BD? = null
    /**
     * Throws NullPointerException if read before onCreateView assigns _binding.
     */
    protected val binding get() = _binding!!

    abstract fun initView(savedInstanceState: Bundle?)
    abstract fun initData()
    abstract fun initListener()
    abstract fun initObserver()

    abstract fun viewBinding(inflater: LayoutInflater, container: ViewGroup?): BD


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        var bottomSheetDialog = (super.onCreateDialog(savedInstanceState) as BottomSheetDialog)
        // The listener runs when the dialog is shown, after its content has been set up, so the
        // sheet container can be looked up then.
        bottomSheetDialog.setOnShowListener {
            // design_bottom_sheet is Material's container around the content; the cast assumes it
            // is a FrameLayout.
            var bottomSheetInternal =
                bottomSheetDialog.findViewById<View>(R.id.design_bottom_sheet) as FrameLayout
            bottomSheetInternal.setBackground(
                ContextCompat.getDrawable(
                    requireContext(),
                    com.mitezo.lib.base.R.drawable.base_shape_picker_dialog
                )
            )
            bottomSheetInternal.setBackgroundResource(com.mitezo.lib.base.R.drawable.base_shape_picker_dialog)
            val behavior = BottomSheetBehavior.from(bottomSheetInternal)
            // With isHideable false, dragging down cannot move the sheet into the hidden state,
            // but back and outside touches still cancel it through the settings made in
            // onCreateView.
            behavior.isHideable = false
        }
        return bottomSheetDialog
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        LogUtils.d(TAG, "onCreateView()")

        // dialog is null when the fragment is not shown as a dialog, and then this block is
        // skipped. Otherwise onCreateDialog has already run.
        dialog?.let {
            it.requestWindowFeature(Window.FEATURE_NO_TITLE)
            it.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // 0.5f dims whatever is behind the sheet to half.
            it.window?.setDimAmount(0.5f)
            it.setCancelable(true)
            it.setCanceledOnTouchOutside(true)
        }

        _binding = viewBinding(inflater, container)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        LogUtils.d(TAG, "onViewCreated()")

        initView(savedInstanceState)
        initData()
        initListener()
        initObserver()
    }

    /**
     * If a fragment with this tag is already added, the call only logs, so repeated requests don't
     * stack copies.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        val fragment = manager.findFragmentByTag(tag)
        if (fragment == null || !fragment.isAdded) {
            super.show(manager, tag)
        } else {
            LogUtils.d(TAG, "${javaClass.simpleName}正在显示, 不重新创建")
        }
    }

    override fun onStart() {
        super.onStart()
        LogUtils.d(TAG, "onStart()")
    }

    override fun onResume() {
        super.onResume()
        LogUtils.d(TAG, "onResume()")
    }

    override fun onPause() {
        super.onPause()
        LogUtils.d(TAG, "onPause()")
    }

    override fun onStop() {
        super.onStop()
        LogUtils.d(TAG, "onStop()")
    }

    override fun onDestroy() {
        super.onDestroy()
        LogUtils.d(TAG, "onDestroy()")
    }

}
