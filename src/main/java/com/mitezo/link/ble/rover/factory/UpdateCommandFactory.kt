/*
 * Builds an UpdateCommand from a reflected method. A null payload becomes an empty array. The
 * method's CommandID and NoResponse annotations then set the command id, the expected response id
 * and the no-response flag.
 */
package com.mitezo.link.ble.rover.factory

import com.mitezo.link.ble.core.ICommand
import com.mitezo.link.ble.protocol.Command
import com.mitezo.link.ble.protocol.UpdateCommand
import com.mitezo.link.ble.rover.annotations.CommandID
import com.mitezo.link.ble.rover.annotations.NoResponse
import com.mitezo.link.ble.utils.TypeUtils
import java.lang.reflect.Method
import java.lang.reflect.Type

class UpdateCommandFactory : ICommandFactory {
    override fun getCommand(method: Method, returnType: Type, data: ByteArray?): ICommand<*> {
        val command = UpdateCommand<Any>(returnType)
        command.data = data ?: byteArrayOf()
        parseMethodAnnotations(method, command)
        return command
    }

    private fun parseMethodAnnotations(method: Method, command: Command<*>) {
        val sb = StringBuilder()
        val annotations = method.annotations
        TypeUtils.checkNotNull(annotations, "方法必须要有注解")
        // Annotations other than CommandID and NoResponse are ignored. Without a CommandID, cmd
        // and responseCmd keep the values the new UpdateCommand starts with.
        for (annotation in annotations) {
            if (annotation is CommandID) {
                with(annotation) {
                    command.cmd = value
                    // The annotation supplies -1 here when responseCmd is not given.
                    command.responseCmd = responseCmd
                    sb.append("CommandID: ${value}, ")
                }
            } else if (annotation is NoResponse) {
                command.isNoResponse = true
                sb.append("NoResponse: true")
            }
        }
    }
}
