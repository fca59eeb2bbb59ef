/*
 * Contract for turning a reflected method, its return type and an optional payload into a command.
 */
package com.mitezo.link.ble.rover.factory

import com.mitezo.link.ble.core.ICommand
import java.lang.reflect.Method
import java.lang.reflect.Type

interface ICommandFactory {
    fun getCommand(method: Method, returnType: Type, data: ByteArray?): ICommand<*>
}
