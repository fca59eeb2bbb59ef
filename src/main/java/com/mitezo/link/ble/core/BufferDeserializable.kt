/*
 * Lets an object fill itself from a raw byte buffer.
 */
package com.mitezo.link.ble.core

interface BufferDeserializable {
    fun setBuffer(buffer: ByteArray)
}
