package com.mitezo.link.ble.session

import com.mitezo.link.ble.core.ICommand
import com.mitezo.link.ble.core.ILink
import com.mitezo.link.ble.core.IResponse
import com.mitezo.link.ble.core.ISession
import com.mitezo.link.ble.core.ISessionCall
import com.mitezo.link.ble.link.BleLink
import java.util.concurrent.ConcurrentHashMap

/**
 * A session over a link: each reply the link receives is handed by the subclass's onReceived to the
 * response slot of its command id, where the call that sent the command waits for it. Calls run
 * one at a time (Dispatcher).
 */
abstract class BaseSession(val link: ILink, val builder: BaseBuilder<*>) : ISession, ILink.OnReceivedListener {

    private val responses = ConcurrentHashMap<Int, IResponse>()
    private val dispatcher = Dispatcher()

    /**
     * The listener of the link's state; set as a property or by setListener.
     */
    var listener: ISessionListener? = null
        @JvmName("putListener") set(value) {
            field = value
            (link as? BleLink)?.listener = value
        }

    /** The same as isConnect(), read as a property. */
    val isConnect: Boolean
        @JvmName("isConnectProperty") get() = link.isOpen()

    init {
        initConfig()
    }

    override fun initConfig() {
        (link as? BleLink)?.onReceivedListener = this
    }

    override fun setListener(listener: ISessionListener) {
        this.listener = listener
    }

    override fun connect() = link.open()

    override fun disConnect() = link.close()

    override fun isConnect(): Boolean = link.isOpen()

    override fun <T> call(command: ICommand<T>): ISessionCall<T> = SessionCall(command, this, dispatcher)

    override fun getResponse(commandId: Int): IResponse {
        return responses.getOrPut(commandId) { Response().apply { id = commandId } }
    }
}
