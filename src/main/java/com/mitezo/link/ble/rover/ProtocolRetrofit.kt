package com.mitezo.link.ble.rover

import com.mitezo.link.ble.core.BufferSerializable
import com.mitezo.link.ble.rover.annotations.S32
import com.mitezo.link.ble.rover.annotations.S32L
import com.mitezo.link.ble.rover.annotations.U16
import com.mitezo.link.ble.rover.annotations.U16L
import com.mitezo.link.ble.rover.annotations.U32
import com.mitezo.link.ble.rover.annotations.U32L
import com.mitezo.link.ble.rover.annotations.U64
import com.mitezo.link.ble.rover.annotations.U64L
import com.mitezo.link.ble.rover.annotations.U8
import com.mitezo.link.ble.rover.factory.ICommandFactory
import java.io.ByteArrayOutputStream
import java.lang.reflect.Method
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Proxy

/**
 * Turns an interface of command methods into commands, as Retrofit does for HTTP calls: each call
 * packs its arguments into the command's data by their annotations (U8 one byte, U16 two bytes
 * big-endian, U16L little-endian, U32/S32 four, U64 eight; a ByteArray or BufferSerializable as its
 * bytes) and the factory registered for the method's return type (Command, UpdateCommand) builds
 * the command, whose result type is the return type's argument.
 */
class ProtocolRetrofit private constructor(private val factories: Map<Class<*>, ICommandFactory>) {

    @Suppress("UNCHECKED_CAST")
    fun <T> create(service: Class<T>): T {
        return Proxy.newProxyInstance(service.classLoader, arrayOf(service)) { proxy, method, args ->
            if (method.declaringClass == Any::class.java) {
                method.invoke(this, *(args ?: emptyArray()))
            } else {
                command(method, args ?: emptyArray())
            }
        } as T
    }

    private fun command(method: Method, args: Array<Any?>): Any {
        val returnType = method.genericReturnType as ParameterizedType
        val factory = factories[returnType.rawType]
            ?: throw IllegalArgumentException("no command factory for ${returnType.rawType}: $method")
        return factory.getCommand(method, returnType.actualTypeArguments[0], pack(method, args))
    }

    private fun pack(method: Method, args: Array<Any?>): ByteArray {
        val out = ByteArrayOutputStream()
        method.parameterAnnotations.forEachIndexed { i, annotations ->
            when (val arg = args[i]) {
                is ByteArray -> out.write(arg)
                is BufferSerializable -> out.write(arg.buffer)
                is Number -> {
                    val value = arg.toLong()
                    val (size, littleEndian) =
                        annotations.firstNotNullOfOrNull { WIDTHS[it.annotationClass.java] } ?: (1 to false)
                    for (b in 0 until size) {
                        val shift = 8 * if (littleEndian) b else size - 1 - b
                        out.write((value shr shift).toInt() and 0xFF)
                    }
                }
                null -> Unit
                else -> throw IllegalArgumentException("argument $i of $method cannot be packed: $arg")
            }
        }
        return out.toByteArray()
    }

    companion object {
        /** Bytes and byte order (true: little-endian) of each number annotation. */
        private val WIDTHS = mapOf(
            U8::class.java to (1 to false),
            U16::class.java to (2 to false), U16L::class.java to (2 to true),
            U32::class.java to (4 to false), U32L::class.java to (4 to true),
            S32::class.java to (4 to false), S32L::class.java to (4 to true),
            U64::class.java to (8 to false), U64L::class.java to (8 to true),
        )
    }

    class Builder {
        private val factories = LinkedHashMap<Class<*>, ICommandFactory>()

        fun addCommandFactory(type: Class<*>, factory: ICommandFactory): Builder {
            factories[type] = factory
            return this
        }

        fun build(): ProtocolRetrofit = ProtocolRetrofit(factories)
    }
}
