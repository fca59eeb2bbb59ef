/*
 * Holds a command code and its outgoing data, and turns a raw response buffer into the result type
 * given by the Type passed at construction. onResult chooses a conversion from that type: Boolean,
 * String and ByteArray are handled directly. A class that declares BufferDeserializable is created
 * by reflection and given the buffer. Every other type, including parameterized ones, yields null.
 */
package com.mitezo.link.ble.protocol

import android.util.Log
import com.mitezo.link.ble.core.BufferDeserializable
import com.mitezo.link.ble.core.ICommand
import com.mitezo.link.ble.utils.HexString
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * 命令
 */
open class Command<RESULT : Any>(private val returnType: Type) : ICommand<RESULT> {
    //命令
    override var cmd: Int = 0

    //数据
    override var data: ByteArray = ByteArray(0)

    override var isNoResponse = false

    override var responseCmd = 0

    override fun onResult(buffer: ByteArray?): RESULT? {
        when (returnType) {
            is Class<*> -> {
                return when (returnType) {
                    Boolean::class.java, Boolean::class.javaObjectType -> {
                        return when {
                            // Yields true only when the first byte is 0x00, so [0x00] gives true
                            // and [0x01] gives false. A null or empty buffer gives false.
                            buffer != null && buffer.isNotEmpty() -> (buffer[0] == 0.toByte()) as RESULT
                            else -> false as RESULT
                        }
                    }
                    String::class.java -> {
                        return when {
                            // Kotlin's String(ByteArray) decodes the bytes as UTF-8. A null or
                            // empty buffer gives "" rather than null.
                            buffer != null && buffer.isNotEmpty() -> String(buffer) as RESULT
                            else -> "" as RESULT
                        }
                    }
                    // The buffer is returned as received, so a null buffer stays null.
                    ByteArray::class.java -> return buffer as RESULT
                    else -> {
                        // genericInterfaces lists only the interfaces declared directly on the
                        // class. A type that gets BufferDeserializable through a superclass is not
                        // matched and ends in null.
                        val interfaces = returnType.genericInterfaces
                        if (interfaces.contains(BufferDeserializable::class.java)) {
                            try {
                                // newInstance needs an accessible no-argument constructor. A null
                                // buffer is replaced with an empty array before setBuffer, and the
                                // two caught failures fall through to return null.
                                val instance = returnType.newInstance() as BufferDeserializable
                                instance.setBuffer(buffer ?: ByteArray(0))
                                return instance as RESULT
                            } catch (e: InstantiationException) {
                                e.printStackTrace()
                            } catch (e: IllegalAccessException) {
                                e.printStackTrace()
                            }
                        }
                        return null
                    }
                }
            }
            is ParameterizedType -> Log.w("debug", returnType.toString())
        }
        // Reached by ParameterizedType and any other Type kind, which are only logged.
        return null
    }

    override fun toString(): String {
        return "Command(returnType=$returnType, cmd=${HexString.valueOf(cmd)}, data=${HexString.valueOf(data)})"
    }


}
