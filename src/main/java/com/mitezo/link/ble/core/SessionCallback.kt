/*
 * Reports a call's outcome: the response on success or the throwable on failure.
 */
package com.mitezo.link.ble.core

interface SessionCallback<T> {
    fun onSuccess(call: ISessionCall<T>, data: IResp<T>)
    fun onFailure(call: ISessionCall<T>, e: Throwable)
}
