/*
 * A blank view whose height follows the status bar: each time window insets are applied, it copies
 * the top status bar inset into its layout height.
 */
package com.mitezo.lib.base.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

/**
 * 高度等于状态栏高度的占位 view
 */
class TopInsetsView : View {
    
    constructor(context: Context) : super(context)
    
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
    
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(
        context, attrs, defStyleAttr, defStyleRes
    )
    
    init {
        ViewCompat.setOnApplyWindowInsetsListener(this) { v: View, windowInsets: WindowInsetsCompat ->
            val insets = windowInsets.getInsets(WindowInsetsCompat.Type.statusBars())
            // For example, a 72 px status bar gives a 72 px tall view; the insets are then
            // reported as consumed.
            v.layoutParams.height = insets.top
            return@setOnApplyWindowInsetsListener WindowInsetsCompat.CONSUMED
        }
    }
}
