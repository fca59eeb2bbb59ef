package com.mitezo.lib.base.utils

import android.app.Activity
import android.content.Context
import android.graphics.Rect

object ScreenUtils {
    /**
     * Height of the window's visible frame (the screen less the system bars); before the window is
     * laid out, the display's height.
     */
    fun getVisibleHeight(activity: Activity): Int {
        val rect = Rect()
        activity.window.decorView.getWindowVisibleDisplayFrame(rect)
        return if (rect.height() > 0) rect.height() else activity.resources.displayMetrics.heightPixels
    }

    fun dpToPx(context: Context, dp: Float): Int {
        return (dp * context.resources.displayMetrics.density + 0.5f).toInt()
    }
}
