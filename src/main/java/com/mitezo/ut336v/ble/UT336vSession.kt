/*
 * Binds a BLE session to the meter by building a UT336vLink with the meter's profile UUIDs and an
 * AABB pack adapter. send frames each command and returns a response slot keyed by reply id.
 * onReceived fills that slot when a pack with the same cmd arrives. The slot is reset before
 * writing, so a reply left over from an earlier request cannot complete the new one. The lazily
 * created command proxy in the companion builds the commands passed to send.
 */
package com.mitezo.ut336v.ble

import com.mitezo.link.ble.core.ICommand
import com.mitezo.link.ble.core.IPack
import com.mitezo.link.ble.core.IResponse
import com.mitezo.link.ble.protocol.Command
import com.mitezo.link.ble.protocol.UpdateCommand
import com.mitezo.link.ble.protocol.aabb.AA55Pack
import com.mitezo.link.ble.protocol.aabb.AABBPack
import com.mitezo.link.ble.protocol.aabb.AABBPackAdapter
import com.mitezo.link.ble.rover.CommandManager
import com.mitezo.link.ble.session.BaseBuilder
import com.mitezo.link.ble.session.BaseSession
import com.mitezo.ut336v.ble.link.UT336vLink
import com.mitezo.ut336v.ble.link.UT336vProfileManager

import java.io.IOException

class UT336vSession(build: BaseBuilder<UT336vSession>) : BaseSession(
    UT336vLink(
        build
            .profileManager(UT336vProfileManager())
            .packAdapter(AABBPackAdapter())
    ), build
) {

    @Throws(IOException::class)
    override fun send(command: ICommand<*>): IResponse {
        // Example: getStoreTotalCount has cmd 0x33 and responseCmd 0x5, so the slot for 0x5 is
        // reset and returned.
        val response =
            getResponse(if (command.responseCmd == -1) command.cmd else command.responseCmd).apply {
                reset()
            }

        // UpdateCommand is tested first, so update traffic goes out as AA55Pack and other commands
        // as AABBPack. A command of neither type is not written, yet its reset slot is still
        // returned.
        when (command) {
            is UpdateCommand<*> -> {
                link.sendTo(AA55Pack().apply {
                    cmd = command.cmd
                    payload = command.data
                })
            }
            is Command<*> -> {
                link.sendTo(AABBPack().apply {
                    cmd = command.cmd
                    payload = command.data
                })
            }
        }
        return response
    }

    /**
     * Both framings look up the slot by the packet's cmd, which is why send keys it by
     * responseCmd.
     */
    override fun onReceived(pack: IPack) {
        when (pack) {
            is AABBPack -> getResponse(pack.cmd).setResult(pack.payload)
            is AA55Pack -> getResponse(pack.cmd).setResult(pack.payload)
        }
    }

    class Builder : BaseBuilder<UT336vSession>() {
        override fun build(): UT336vSession {
            return UT336vSession(this)
        }
    }

    companion object {
        val UT336vCommands: UT336vCommands by lazy {
            CommandManager.getBuilder().create(com.mitezo.ut336v.ble.UT336vCommands::class.java)
        }
    }
}
