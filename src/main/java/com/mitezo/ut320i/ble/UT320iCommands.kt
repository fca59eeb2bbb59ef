/*
 * Declares the UT320i command set as an interface that CommandManager turns into Command objects.
 * Each method's CommandID gives the command byte, parameters carry U8, U16, U16L or S32L
 * annotations for their encoding, and the return type names the result model. Reads share byte
 * 0x31 and writes share 0x32, told apart by the leading subCmd. Where responseCmd is given, the
 * reply is matched under that id. NoResponse marks commands whose Command carries Void.
 */
package com.mitezo.ut320i.ble

import com.mitezo.link.ble.protocol.Command
import com.mitezo.link.ble.rover.annotations.CommandID
import com.mitezo.link.ble.rover.annotations.NoResponse
import com.mitezo.link.ble.rover.annotations.S32L
import com.mitezo.link.ble.rover.annotations.U16
import com.mitezo.link.ble.rover.annotations.U16L
import com.mitezo.link.ble.rover.annotations.U8
import com.mitezo.ut320i.ble.model.DefaultRealTimeDataResult
import com.mitezo.ut320i.ble.model.FwVersionResult
import com.mitezo.ut320i.ble.model.McuUpdateResult
import com.mitezo.ut320i.ble.model.RealTimeDataResult
import com.mitezo.ut320i.ble.model.SettingDataResult
import com.mitezo.ut320i.ble.model.StoreDataResult
import com.mitezo.ut320i.ble.model.StoreTotalCountResult
import com.mitezo.ut320i.ble.model.TimeResult
import com.mitezo.ut320i.ble.model.UpdateFileInfoResult

interface UT320iCommands {

   @CommandID(0x01)
   fun realTimeData(): Command<RealTimeDataResult>

   @CommandID(0x11)
   fun defaultRealTimeData(): Command<DefaultRealTimeDataResult>

   /**
    * The reply is looked up under 0x05, the same value as the default subCmd, not under 0x31. In
    * the same way, getTime waits under 0x07 and getSetting under 0x06.
    */
   @CommandID(value = 0x31, responseCmd = 0x05)
   fun getStoreTotalCount(@U8 subCmd: Int = 0x05): Command<StoreTotalCountResult>


   /**
    * subCmd comes first because it has a default; the caller must still pass startIndex and size
    * by name.
    */
   @CommandID(value = 0x31, responseCmd = 0x02)
   fun exportData(
      @U8 subCmd: Int = 0x02,
      @U16 startIndex: Int,
      @U16 size: Int,
   ): Command<StoreDataResult>

   @CommandID(value = 0x31, responseCmd = 0x07)
   fun getTime(@U8 subCmd: Int = 0x07): Command<TimeResult>

   @CommandID(value = 0x31, responseCmd = 0x06)
   fun getSetting(@U8 subCmd: Int = 0x06): Command<SettingDataResult>


   @CommandID(0x32)
   @NoResponse
   fun setTime(
      @U8 subCmd: Int = 0x07,
      @U8 year: Int,
      @U8 month: Int,
      @U8 day: Int,
      @U8 hour: Int,
      @U8 min: Int,
      @U8 second: Int,
   ): Command<Void>

   /**
    * mark defaults to 0xFF and precedes the four setting values, which are followed by an hour,
    * minute and second.
    */
   @CommandID(0x32)
   @NoResponse
   fun setSetting(
      @U8 subCmd: Int = 0x06,
      @U8 mark: Int = 0xFF,
      @U8 tn: Int,
      @U8 unit: Int,
      @U8 apo: Int,
      @U8 autoSave: Int,
      @U8 hour: Int,
      @U8 min: Int,
      @U8 second: Int,
   ): Command<Void>

   /**
    * resetFactory and deleteData send only a subCmd byte (0x04 and 0x05) under command 0x32.
    */
   @CommandID(0x32)
   @NoResponse
   fun resetFactory(
      @U8 subCmd: Int = 0x04,
   ): Command<Void>

   @CommandID(0x32)
   @NoResponse
   fun deleteData(
      @U8 subCmd: Int = 0x05,
   ): Command<Void>




   /********************************* MCU升级 *************************************/
   @CommandID(0x37)
   fun intoBootloader(
      @U8 subCmd: Int = 0x10,
      @U8 control: Int = 0x01,
      @U8 bl: Int = 0x00,
   ): Command<McuUpdateResult>


   /**
    * This method has no parameters, so it sends no subCmd byte.
    */
   @CommandID(0x37)
   fun mcuUpdateNotify(): Command<McuUpdateResult>


   /**
    * size, crc and version use S32L, while the other multi-byte fields here use U16 or U16L.
    */
   @CommandID(0x37)
   fun sendFileInfo(
      @U8 subCmd: Int = 0x20,
      @S32L
      size: Int,
      @S32L
      crc: Int,
      @U8 type: Int,
      @S32L
      version: Int,
   ): Command<UpdateFileInfoResult>


   /**
    * frame is the only parameter in this interface with no encoding annotation. Because of
    * NoResponse, no reply is awaited per frame.
    */
   @CommandID(0x37)
   @NoResponse
   fun sendUpdateFrame(
      @U8 subCmd: Int = 0x30,
      @U16L frameNum: Int,
      frame: ByteArray,
   ): Command<Void>


   @CommandID(0x37)
   fun getFwVersion(
      @U8 subCmd: Int = 0x12,
   ): Command<FwVersionResult>
}
