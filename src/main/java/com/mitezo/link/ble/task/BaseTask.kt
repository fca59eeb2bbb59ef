/*
 * Base for tasks that report results of type T. It logs under the concrete subclass's simple name
 * and retries a boolean block. It holds one listener that only this class or its subclasses can
 * assign directly.
 */
package com.mitezo.link.ble.task

import android.util.Log

abstract class BaseTask<T> : ITask {
    var listener: OnProgressListener<T>? = null
        protected set

    private val tag = this::class.java.simpleName

    fun log(message: String) {
        Log.d(tag, message)
    }

    fun logWarning(message: String) {
        Log.w(tag, message)
    }

    fun logError(message: String, error: Throwable? = null) {
        if (error == null) {
            Log.e(tag, message)
        } else {
            Log.e(tag, message, error)
        }
    }

    // Runs block until it returns true or retry extra attempts have been made; exceptions count as failure
    fun retry(retry: Int, block: (attempts: Int) -> Boolean) {
        var i = 0
        while (true) {
            val success = try {
                block(i)
            } catch (_: Exception) {
                false
            }
            if (success) return
            // With retry = 2 the block runs with attempts 0, 1 and 2, then returns silently
            // without signalling failure.
            if (i++ >= retry) return
        }
    }

    fun setOnProgressListener(listener: OnProgressListener<T>) {
        this.listener = listener
    }
}
