package com.mitezo.link.ble.rover.factory

import com.mitezo.link.ble.core.ICommand
import com.mitezo.link.ble.protocol.Command
import com.mitezo.link.ble.rover.annotations.CommandID
import com.mitezo.link.ble.rover.annotations.NoResponse
import com.mitezo.link.ble.utils.TypeUtils
import java.lang.reflect.Method
import java.lang.reflect.Type

/**
 * Builds the Command of a method, as UpdateCommandFactory builds the UpdateCommand.
 */
class CommandFactory : ICommandFactory {
    override fun getCommand(method: Method, returnType: Type, data: ByteArray?): ICommand<*> {
        val command = Command<Any>(returnType)
        command.data = data ?: byteArrayOf()
        val annotations = TypeUtils.checkNotNull(method.annotations, "方法必须要有注解")
        for (annotation in annotations) {
            if (annotation is CommandID) {
                command.cmd = annotation.value
                // -1 when the annotation leaves it unset: the reply then carries the command's own id.
                command.responseCmd = annotation.responseCmd
            } else if (annotation is NoResponse) {
                command.isNoResponse = true
            }
        }
        return command
    }
}
