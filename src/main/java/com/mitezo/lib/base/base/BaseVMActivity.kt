/*
 * Activity base that adds a ViewModel of type VM, obtained through ViewModelProvider for the class
 * that getVmClazz returns for this activity.
 */
package com.mitezo.lib.base.base

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.mitezo.lib.base.utils.ext.getVmClazz

/**
 * BaseVMActivity
 * Activity的二次高级封装，注入ViewModel
 */
abstract class BaseVMActivity<VM : BaseViewModel, BD : ViewBinding> : BaseActivity<BD>() {


    lateinit var viewModel: VM

    override fun onCreate(savedInstanceState: Bundle?) {
        // Assigned before super.onCreate, because BaseActivity.onCreate runs the init hooks, which
        // may use viewModel.
        viewModel = ViewModelProvider(this).get(getVmClazz(this))
        super.onCreate(savedInstanceState)
    }

}
