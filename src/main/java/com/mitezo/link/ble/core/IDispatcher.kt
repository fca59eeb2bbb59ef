/*
 * Runs work either with enqueue, returning nothing, or with execute, which returns its response.
 */
package com.mitezo.link.ble.core

interface IDispatcher {
    fun enqueue(runnable: () -> Unit)
    fun <T> execute(runnable: () -> IResp<T>): IResp<T>
}
