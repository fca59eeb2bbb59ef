/*
 * A command's id and payload, whether a reply comes and under which id, and how reply bytes become
 * a result.
 */
package com.mitezo.link.ble.core

interface ICommand<RESULT> {
    var cmd: Int
    var data: ByteArray
    var isNoResponse: Boolean
    var responseCmd: Int
    fun onResult(buffer: ByteArray?): RESULT?
}
