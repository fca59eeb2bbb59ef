package com.mitezo.link.ble.session

import com.mitezo.link.ble.core.AsyncCallback
import com.mitezo.link.ble.core.ICommand
import com.mitezo.link.ble.core.IDispatcher
import com.mitezo.link.ble.core.IResp
import com.mitezo.link.ble.core.IResponse
import com.mitezo.link.ble.core.ISession
import com.mitezo.link.ble.core.ISessionCall
import com.mitezo.link.ble.core.NotifyCallback
import com.mitezo.link.ble.core.SessionCallback
import com.mitezo.link.ble.exception.CommandTimeoutException
import java.io.IOException

/**
 * One command on a session. execute sends it and waits up to timeout ms for the reply (retry more
 * times), throwing CommandTimeoutException when none comes; a NoResponse command only is sent.
 * subscribe sends nothing: it hands every frame that arrives under the command's reply id to the
 * callback, on the link's receiving thread, until cancel.
 */
class SessionCall<T>(
    private val command: ICommand<T>,
    private var session: ISession,
    private var dispatcher: IDispatcher,
) : ISessionCall<T> {

    private var timeout = DEFAULT_TIMEOUT
    private var asyncTimeout = DEFAULT_TIMEOUT
    private var retry = 0
    private var subscribed = false

    @Volatile
    private var cancelled = false

    private val responseId: Int
        get() = if (command.responseCmd == -1) command.cmd else command.responseCmd

    override fun execute(): IResp<T> = dispatcher.execute { call() }

    private fun call(): IResp<T> {
        var attempt = 0
        while (true) {
            val response = session.send(command)
            if (command.isNoResponse) return Resp(null)
            if (response.await(timeout)) return Resp(command.onResult(response.getResult()))
            if (attempt++ >= retry) {
                throw CommandTimeoutException("no reply to $command in $timeout ms, ${attempt} tries")
            }
        }
    }

    override fun enqueue(callback: SessionCallback<T>) {
        dispatcher.enqueue {
            val result = try {
                call()
            } catch (e: Exception) {
                callback.onFailure(this, e)
                return@enqueue
            }
            callback.onSuccess(this, result)
        }
    }

    override fun subscribe(callback: NotifyCallback<T>) {
        subscribed = true
        session.getResponse(responseId).setResultCall(object : IResponse.ResponseCall {
            override fun onResult(buffer: ByteArray) {
                if (!cancelled) callback.onSuccess(this@SessionCall, Resp(command.onResult(buffer)))
            }
        })
    }

    /**
     * Sends the command and hands on each reply that comes within asyncTimeout ms of the one before.
     */
    override fun asyncCall(callback: AsyncCallback<T>) {
        dispatcher.enqueue {
            val response = try {
                session.send(command)
            } catch (e: IOException) {
                callback.onStarted(false)
                return@enqueue
            }
            callback.onStarted(true)
            var received = false
            while (!cancelled && response.await(asyncTimeout)) {
                received = true
                callback.onReceiving(this, Resp(command.onResult(response.getResult())))
            }
            if (received) callback.onReceived() else callback.onTimeout()
        }
    }

    override fun cancel() {
        cancelled = true
        if (subscribed) session.getResponse(responseId).setResultCall(null)
    }

    override fun dispatcher(dispatcher: IDispatcher): ISessionCall<T> {
        this.dispatcher = dispatcher
        return this
    }

    override fun session(session: ISession): ISessionCall<T> {
        this.session = session
        return this
    }

    override fun timeout(timeout: Long): ISessionCall<T> {
        this.timeout = timeout
        return this
    }

    override fun retry(retry: Int): ISessionCall<T> {
        this.retry = retry
        return this
    }

    override fun asyncTimeout(timeout: Long): ISessionCall<T> {
        this.asyncTimeout = timeout
        return this
    }

    /** The decoded result; null when the command has none (NoResponse, Void, an undecodable reply). */
    @Suppress("UNCHECKED_CAST")
    private class Resp<T>(value: T?) : IResp<T> {
        override val result: T = value as T
    }

    companion object {
        const val DEFAULT_TIMEOUT = 3000L
    }
}
