/*
 * A chainable call: dispatcher, session, timeout, retry and asyncTimeout each return the call.
 * Then run it with execute, enqueue, asyncCall or subscribe, or cancel it.
 */
package com.mitezo.link.ble.core

interface ISessionCall<T> {
    fun subscribe(callback: NotifyCallback<T>)
    fun cancel()
    fun execute(): IResp<T>
    fun dispatcher(dispatcher: IDispatcher): ISessionCall<T>
    fun session(session: ISession): ISessionCall<T>
    fun timeout(timeout: Long): ISessionCall<T>
    fun retry(retry: Int): ISessionCall<T>
    fun enqueue(callback: SessionCallback<T>)
    fun asyncCall(callback: AsyncCallback<T>)
    fun asyncTimeout(timeout: Long): ISessionCall<T>
}
