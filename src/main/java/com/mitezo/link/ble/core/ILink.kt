/*
 * Transport that opens, closes and sends packs, and reports received packs and errors through
 * listeners.
 */
package com.mitezo.link.ble.core

import java.io.IOException

interface ILink {
    fun open()
    fun close()
    fun isOpen(): Boolean

    /**
     * Callers must handle IOException when a send fails.
     */
    @Throws(IOException::class)
    fun sendTo(pack: IPack)

    /**
     * Link对象的接收监听器
     *
     */
    interface OnReceivedListener {
        fun onReceived(pack: IPack)
    }

    interface OnErrorListener {
        fun onError(e: Throwable)
    }

}
