/*
 * Base view model whose TAG is the runtime subclass's simple name, logged on clear.
 */
package com.mitezo.lib.base.base

import androidx.lifecycle.ViewModel
import com.mitezo.lib.base.utils.LogUtils

open class BaseViewModel : ViewModel() {

    protected var TAG: String = javaClass.simpleName
    override fun onCleared() {
        super.onCleared()
        LogUtils.d(TAG, "onCleared()")
    }
}
