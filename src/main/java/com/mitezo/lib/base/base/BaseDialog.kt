/*
 * Base dialog that builds its content from a subclass ViewBinding in onCreate, then runs initView,
 * initData, initListener and initObserver in that order. The window gets no title, a transparent
 * background, no dimming and a layout that may extend under the status bar. A global layout
 * listener compares the visible display frame with the root height to decide whether the soft
 * keyboard is up, then calls onInputSoftShow or onInputSoftHide, which subclasses may override.
 */
package com.mitezo.lib.base.base

import android.app.Dialog
import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.view.View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
import android.view.View.SYSTEM_UI_FLAG_LAYOUT_STABLE
import android.view.Window
import androidx.viewbinding.ViewBinding
import com.mitezo.lib.base.R
import com.mitezo.lib.base.utils.LogUtils

/**
 * BaseDialog
 * Dialog的基类
 */
abstract class BaseDialog<BD : ViewBinding>(context: Context) : Dialog(context) {

    /**
     * Built on the context it is given, which must be an activity: show() needs its window token.
     */
    protected var TAG = this::class.java.simpleName
    private var _binding: BD? = null
    /**
     * Throws NullPointerException if read before onCreate assigns _binding, or at any time if the
     * window was null.
     */
    protected val binding get() = _binding!!

    abstract fun getViewBinding(): BD
    abstract fun initView(window: Window?)
    abstract fun initData()
    abstract fun initListener()
    abstract fun initObserver()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        window?.let {
            // A no-title request has to come before content is set, so it precedes setContentView.
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            _binding = getViewBinding()
            it.setContentView(binding.root)

            it.setBackgroundDrawableResource(R.color.base_color_transparent);
            it.setDimAmount(0f)
            // These flags lay the content out as if fullscreen, so it can extend under the status
            // bar.
            it.decorView.systemUiVisibility = (SYSTEM_UI_FLAG_LAYOUT_STABLE
                    or SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
        }

        initView(window)
        initData()
        initListener()
        initObserver()

        setCancelable(true)
        setCanceledOnTouchOutside(true)
        //键盘检测
        val contentView = window?.decorView?.findViewById<View>(android.R.id.content)
        contentView?.let { content ->
            content.viewTreeObserver?.addOnGlobalLayoutListener {
                val r = Rect()
                content.getWindowVisibleDisplayFrame(r)
                val screenHeight = content.rootView.height
                // The keyboard height is taken as the part of the root below the visible frame.
                val keypadHeight = screenHeight - r.bottom
                LogUtils.d(TAG, "screenHeight: $screenHeight, keypadHeight: $keypadHeight")
                //键盘弹出或关闭时的回调
                if (keypadHeight > screenHeight * 0.15) {
                    onInputSoftShow()
                } else {
                    onInputSoftHide()
                }
            }
        }
    }

    open fun onInputSoftShow() {}

    open fun onInputSoftHide() {}


    override fun show() {
        // Skips the call while the dialog is already on screen, so it is not shown or logged
        // again.
        if (isShowing)
            return
        super.show()
        LogUtils.d(TAG, "show")
    }

    override fun dismiss() {
        super.dismiss()
        LogUtils.d(TAG, "dismiss")
    }

    override fun onStop() {
        super.onStop()
        LogUtils.d(TAG, "onStop")
    }


}
