/*
 * Lazily builds one shared ProtocolRetrofit on first access, with one factory registered for
 * Command and one for UpdateCommand; getBuilder returns that same instance on every call.
 */
package com.mitezo.link.ble.rover

import com.mitezo.link.ble.protocol.Command
import com.mitezo.link.ble.protocol.UpdateCommand
import com.mitezo.link.ble.rover.factory.CommandFactory
import com.mitezo.link.ble.rover.factory.UpdateCommandFactory

object CommandManager {
    private val protocol: ProtocolRetrofit by lazy {
        ProtocolRetrofit.Builder()
            .addCommandFactory(Command::class.java, CommandFactory())
            .addCommandFactory(UpdateCommand::class.java, UpdateCommandFactory())
            .build()
    }

    fun getBuilder(): ProtocolRetrofit = protocol
}
