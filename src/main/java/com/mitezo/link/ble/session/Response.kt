/*
 * Hands a byte result from the thread that receives it to a thread waiting on await, using a
 * semaphore that starts with no permits. Each result is also forwarded to an optional callback.
 */
package com.mitezo.link.ble.session

import com.mitezo.link.ble.core.IResponse
import java.util.concurrent.Semaphore
import java.util.concurrent.TimeUnit

open class Response : IResponse {
    var id: Int = 0
    private val semaphore: Semaphore = Semaphore(0,false)
    private var result: ByteArray = byteArrayOf()
    private var call: IResponse.ResponseCall? = null

    override fun reset() {
        result = byteArrayOf()
        // Dropping leftover permits stops a result that arrived before reset from releasing the
        // next await early.
        semaphore.drainPermits()
    }

    override fun await(timeoutMillions: Long): Boolean {
        return try {
            // Returns false on timeout or on any exception thrown while waiting.
            semaphore.tryAcquire(timeoutMillions, TimeUnit.MILLISECONDS)
        } catch (e: Exception) {
            false
        }
    }

    override fun getResult(): ByteArray {
        return result
    }

    override fun setResult(buffer: ByteArray) {
        this.result = buffer
        semaphore.release()
        call?.onResult(buffer)
    }

    override fun setResultCall(call: IResponse.ResponseCall?) {
        this.call = call
    }
}
