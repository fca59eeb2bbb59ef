/*
 * Sends UT320i commands as AABB packs over a UT320iLink and fills per-id response slots from
 * incoming packs. send resets the slot before writing, so only a reply that arrives afterwards
 * fills it. onReceived picks the slot by the incoming pack's cmd. The companion builds the
 * UT320iCommands proxy once, on first use.
 */
package com.mitezo.ut320i.ble

import com.mitezo.link.ble.core.ICommand
import com.mitezo.link.ble.core.IPack
import com.mitezo.link.ble.core.IResponse
import com.mitezo.link.ble.protocol.aabb.AABBPack
import com.mitezo.link.ble.protocol.aabb.AABBPackAdapter
import com.mitezo.link.ble.rover.CommandManager
import com.mitezo.link.ble.session.BaseBuilder
import com.mitezo.link.ble.session.BaseSession
import com.mitezo.ut320i.ble.link.UT320iLink
import com.mitezo.ut320i.ble.link.UT320iProfileManager
import java.io.IOException

class UT320iSession(build: BaseBuilder<UT320iSession>) : BaseSession(
   link = UT320iLink(
      build.profileManager(UT320iProfileManager())
         .packAdapter(AABBPackAdapter())
   ),
   builder = build
) {

   @Throws(IOException::class)
   override fun send(command: ICommand<*>): IResponse {
      // Uses responseCmd unless it is -1, and cmd otherwise. For example, getTime sends 0x31 but
      // waits under 0x07, while realTimeData waits under 0x01.
      val response =
         getResponse(if (command.responseCmd == -1) command.cmd else command.responseCmd)
      response.reset()
      val pack = AABBPack()
      pack.cmd = command.cmd
      pack.payload = command.data
      link.sendTo(pack)
      return response
   }

   override fun onReceived(pack: IPack) {
      // Packs that are not AABBPack are ignored.
      if (pack is AABBPack) {
         val response = getResponse(pack.cmd)
         response.setResult(pack.payload)
      }
   }

   class Builder : BaseBuilder<UT320iSession>() {

      override fun build(): UT320iSession {
         return UT320iSession(this)
      }
   }

   companion object {
      val ut320iCommand: UT320iCommands by lazy {
         CommandManager.getBuilder().create(UT320iCommands::class.java)
      }
   }
}
