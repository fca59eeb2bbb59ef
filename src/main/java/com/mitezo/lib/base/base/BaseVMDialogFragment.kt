/*
 * Gives dialog fragments a view model scoped to the fragment itself. The view model is fetched
 * after the base onCreate, using the class that getVmClazz resolves from this.
 */
package com.mitezo.lib.base.base

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.mitezo.lib.base.utils.ext.getVmClazz

abstract class BaseVMDialogFragment<VM : BaseViewModel, BD : ViewBinding> :
    BaseDialogFragment<BD>() {

    lateinit var viewModel: VM

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this).get(getVmClazz<Class<VM>>(this)) as VM
    }
}
