/*
 * Reply slot for a sent command: await waits up to a timeout, setResult stores the bytes, and
 * reset prepares it for reuse.
 */
package com.mitezo.link.ble.core

interface IResponse {
    fun setResultCall(call: ResponseCall?)
    fun getResult(): ByteArray
    fun setResult(buffer: ByteArray)
    fun await(timeoutMillions: Long): Boolean
    fun reset()

    interface ResponseCall {
        fun onResult(buffer: ByteArray)
    }
}
