package com.mitezo.lib.base.base

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.viewbinding.ViewBinding
import com.mitezo.lib.base.utils.ext.getVmClazz

/**
 * Gives a plain dialog its own lifecycle and view model store, so view models and lifecycle-aware
 * observers can be used with it.
 */
abstract class BaseVMDialog<VM : BaseViewModel, BD : ViewBinding>(context: Context) : BaseDialog<BD>(context),
    ViewModelStoreOwner, LifecycleOwner {

    lateinit var viewModel: VM

    /**
     * One store per dialog instance, so view models fetched here live until this dialog is
     * dismissed.
     */
    private val vmStore: ViewModelStore by lazy {
        ViewModelStore()
    }
    private val lifecycleRegistry = LifecycleRegistry(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        // ON_CREATE is sent before the view model is fetched and before super.onCreate, so
        // anything it sets up already sees a CREATED lifecycle.
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
        viewModel = ViewModelProvider(this).get(getVmClazz<Class<VM>>(this)) as VM
        super.onCreate(savedInstanceState)
    }

    override fun show() {
        // Shown again after a dismiss, onCreate does not run again: the lifecycle, the view model
        // and what the dialog feeds it and observes of it start anew here.
        if (lifecycleRegistry.currentState == Lifecycle.State.DESTROYED) {
            lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
            viewModel = ViewModelProvider(this).get(getVmClazz<Class<VM>>(this)) as VM
            initData()
            initObserver()
        }
        // START and RESUME are sent in that order after the window is shown, stepping the registry
        // one state at a time.
        super.show()
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START)
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
    }

    override fun dismiss() {
        // Events go in reverse order down to DESTROYED, where LiveData observers tied to this
        // owner are removed.
        super.dismiss()
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        vmStore.clear()
    }

    override fun getViewModelStore(): ViewModelStore {
        return vmStore
    }

    override fun getLifecycle(): Lifecycle {
        return lifecycleRegistry
    }
}
