/*
 * An empty view that sets its height to the top status bar inset each time window insets are
 * applied. This makes it a spacer the size of the status bar.
 */
package com.mitezo.ut320i.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

class TopInsetsView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0) :
    View(context, attrs, defStyleAttr, defStyleRes) {

    init {
        ViewCompat.setOnApplyWindowInsetsListener(this) { v, insets ->
            val sb = insets.getInsets(WindowInsetsCompat.Type.statusBars())
            v.layoutParams.height = sb.top
            // Returns CONSUMED, so the insets are reported as fully used here.
            WindowInsetsCompat.CONSUMED
        }
    }
}
