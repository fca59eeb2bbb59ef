/*
 * Shows the loading layout as a dialog fragment that sets no text, listeners or data; every
 * lifecycle hook is empty.
 */
package com.mitezo.lib.base.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import com.mitezo.lib.base.base.BaseDialogFragment
import com.mitezo.lib.base.databinding.BaseDialogLoadingBinding

class LoadingDialog : BaseDialogFragment<BaseDialogLoadingBinding>() {

    override fun viewBinding(inflater: LayoutInflater, container: ViewGroup?): BaseDialogLoadingBinding {
        // The inflater passed in and the container are not used; the fragment's own layoutInflater
        // builds the binding.
        return BaseDialogLoadingBinding.inflate(layoutInflater)
    }

    override fun initView(savedInstanceState: Bundle?) {
    }

    override fun initData() {

    }

    override fun initListener() {

    }

    override fun initObserver() {

    }
}
