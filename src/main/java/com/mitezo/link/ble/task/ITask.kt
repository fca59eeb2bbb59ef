/*
 * Declares the start and stop contract every task implements, plus integer status codes.
 */
package com.mitezo.link.ble.task

interface ITask {
    object Status {
        val SUCESS = 1
        val FAIL = 2
        val ERROR = 3
    }

    fun start()

    fun stop()
}
