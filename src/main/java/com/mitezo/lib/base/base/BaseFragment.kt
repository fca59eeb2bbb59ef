/*
 * Base fragment that inflates its view from a subclass ViewBinding and, once the view exists, runs
 * initView, initData, initListener and initObserver in that order. The binding is held only
 * between onCreateView and onDestroyView. updateTheme is an empty hook that runs whenever the
 * fragment becomes visible again, either on resume or when it is unhidden.
 */
package com.mitezo.lib.base.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.mitezo.lib.base.utils.LogUtils

/**
 * BaseFragment
 * Fragment的基类 绑定ViewBinding
 */
abstract class BaseFragment<BD : ViewBinding> : Fragment() {

    protected var TAG = javaClass.simpleName

    private var _binding: BD? = null
    /**
     * Reading this before onCreateView or after onDestroyView throws NullPointerException, because
     * _binding is null then.
     */
    protected val binding get() = _binding!!

    abstract fun initView(view: View, savedInstanceState: Bundle?)
    abstract fun initData()
    abstract fun initListener()
    abstract fun initObserver()

    abstract fun viewBinding(inflater: LayoutInflater, container: ViewGroup?): BD

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        LogUtils.d(TAG, "onCreateView()")
        _binding = viewBinding(inflater, container)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        LogUtils.d(TAG, "onViewCreated()")
        initView(view, savedInstanceState)
        initData()
        initListener()
        initObserver()
    }

    override fun onStart() {
        super.onStart()
        LogUtils.d(TAG, "onStart()")
    }

    override fun onResume() {
        super.onResume()
        LogUtils.d(TAG, "onResume()")
        updateTheme()
    }

    override fun onPause() {
        super.onPause()
        LogUtils.d(TAG, "onPause()")
    }

    override fun onStop() {
        super.onStop()
        LogUtils.d(TAG, "onStop()")
    }

    /**
     * Hiding and showing through a fragment transaction does not trigger onResume, so unhiding
     * also calls updateTheme.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        LogUtils.d(TAG, "onHiddenChanged() $hidden")
        if (!hidden) {
            updateTheme()
        }
    }

    open fun updateTheme() {

    }

    override fun onDestroy() {
        super.onDestroy()
        LogUtils.d(TAG, "onDestroy()")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        LogUtils.d(TAG, "onDestroyView()")
        // Drops the reference to the destroyed view, since the fragment instance can outlive it,
        // for example on the back stack.
        _binding = null
    }

}
