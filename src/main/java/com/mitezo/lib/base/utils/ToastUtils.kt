package com.mitezo.lib.base.utils

import android.os.Handler
import android.os.Looper
import android.widget.Toast

object ToastUtils {
    /**
     * Shows msg from any thread; duration is Toast.LENGTH_SHORT (0) or LENGTH_LONG (1).
     */
    fun showToast(msg: String, duration: Int = Toast.LENGTH_SHORT) {
        Handler(Looper.getMainLooper()).post {
            Toast.makeText(Res.context, msg, duration).show()
        }
    }
}
