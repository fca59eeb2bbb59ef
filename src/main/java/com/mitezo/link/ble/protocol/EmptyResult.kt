/*
 * A result type that accepts any response buffer and keeps nothing from it.
 */
package com.mitezo.link.ble.protocol

import com.mitezo.link.ble.core.BufferDeserializable

/**
 * 空结果包
 */
class EmptyResult : BufferDeserializable {
    override fun setBuffer(buffer: ByteArray) {

    }
}
