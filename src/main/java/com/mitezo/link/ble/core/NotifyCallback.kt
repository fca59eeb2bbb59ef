/*
 * Receives a successful response along with the call that produced it.
 */
package com.mitezo.link.ble.core

interface NotifyCallback<T> {
    fun onSuccess(call: ISessionCall<T>, data: IResp<T>)
}
