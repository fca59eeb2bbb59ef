/*
 * Gives fragments a view model looked up in the hosting activity's store, so fragments of one
 * activity that ask for the same class share one instance.
 */
package com.mitezo.lib.base.base

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.viewbinding.ViewBinding
import com.mitezo.lib.base.utils.ext.getVmClazz

abstract class BaseVMFragment<VM : BaseViewModel, BD : ViewBinding> : BaseFragment<BD>() {

    lateinit var viewModel: VM

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model is shared with the hosting activity
        viewModel = ViewModelProvider(requireActivity() as ViewModelStoreOwner)
            .get(getVmClazz<Class<VM>>(this)) as VM
    }
}
