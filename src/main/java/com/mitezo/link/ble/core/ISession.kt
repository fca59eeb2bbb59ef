/*
 * Session over a connection: set it up, connect, then send commands. send returns the IResponse to
 * wait on, getResponse looks one up by command id, and call wraps a command.
 */
package com.mitezo.link.ble.core

import com.mitezo.link.ble.session.ISessionListener

import java.io.IOException

interface ISession {
    fun initConfig()
    fun setListener(listener: ISessionListener)
    fun connect()
    fun disConnect()
    fun isConnect(): Boolean
    fun <T> call(command: ICommand<T>): ISessionCall<T>
    fun getResponse(commandId: Int): IResponse

    @Throws(IOException::class)
    fun send(command: ICommand<*>): IResponse
}
