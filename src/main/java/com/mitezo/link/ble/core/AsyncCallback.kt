/*
 * Callback for an async call: whether it started, each received response with its call,
 * completion, and timeout.
 */
package com.mitezo.link.ble.core

interface AsyncCallback<T> {
    fun onStarted(success: Boolean)
    fun onReceiving(call: ISessionCall<T>, data: IResp<T>)
    fun onReceived()
    fun onTimeout()
}
