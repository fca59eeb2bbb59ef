/*
 * Callback for a task's progress updates, its status codes with an optional error, and its final
 * result of type T.
 */
package com.mitezo.link.ble.task

interface OnProgressListener<T> {
    /**
     * 进度变化
     * */
    fun onProgress(progress: Progress)

    /**
     * 状态变化
     * */
    fun onStatusChanged(status: Int, e: Throwable?)

    /**
     * 结果返回
     * */
    fun onComplete(t: T)
}
