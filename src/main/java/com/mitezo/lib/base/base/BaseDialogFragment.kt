/*
 * Base dialog fragment that inflates its view from a subclass ViewBinding in onCreateView, then
 * runs initView, initData, initListener and initObserver in that order from onViewCreated. Before
 * inflating, it gives the dialog no title and a transparent, half-dimmed window, and makes it
 * cancelable by back or outside touch. show ignores a request while a fragment with the same tag
 * is already added, and lifecycle steps are logged under TAG.
 */
package com.mitezo.lib.base.base

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding
import com.mitezo.lib.base.utils.LogUtils

/**
 * BaseDialogFragment
 * DialogFragment的基类 绑定ViewBinding
 */
abstract class BaseDialogFragment<BD : ViewBinding> : DialogFragment() {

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

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        LogUtils.d(TAG, "onCreateView()")

        // dialog is null when the fragment is not shown as a dialog, and then the window setup is
        // skipped.
        dialog?.let {
            it.requestWindowFeature(Window.FEATURE_NO_TITLE)
            it.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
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

        // The hooks run only after the view exists, so they may read binding.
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
