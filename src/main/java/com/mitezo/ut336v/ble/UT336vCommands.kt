/*
 * Declares the meter's BLE command set as an interface that the session's companion turns into a
 * working object through CommandManager. Each method's CommandID gives the request id, and
 * responseCmd, when given, is the id the reply is matched under. NoResponse marks writes that
 * expect no reply. The U8, U16 and S32L annotations set how each argument is encoded, in
 * declaration order. Methods that return UpdateCommand are framed differently from those returning
 * Command, as the session's send shows.
 */
package com.mitezo.ut336v.ble

import com.mitezo.link.ble.protocol.Command
import com.mitezo.link.ble.protocol.UpdateCommand
import com.mitezo.link.ble.rover.annotations.CommandID
import com.mitezo.link.ble.rover.annotations.NoResponse
import com.mitezo.link.ble.rover.annotations.S32L
import com.mitezo.link.ble.rover.annotations.U16
import com.mitezo.link.ble.rover.annotations.U8
import com.mitezo.ut336v.ble.model.DeviceInfoResult
import com.mitezo.ut336v.ble.model.McuUpdateResult
import com.mitezo.ut336v.ble.model.RealTimeDataResult
import com.mitezo.ut336v.ble.model.SettingDataResult
import com.mitezo.ut336v.ble.model.StoreDataResult
import com.mitezo.ut336v.ble.model.StoreTotalCountResult
import com.mitezo.ut320i.ble.model.TimeResult
import com.mitezo.ut336v.ble.model.VacuoDataResult

interface UT336vCommands {

    /**
     * responseCmd 0x0 is not -1, so the session waits on the slot for 0x0 rather than for 0x30.
     */
    @CommandID(value = 0x30, responseCmd = 0x0)
    fun getDeviceInfo(): Command<DeviceInfoResult>

    @CommandID(0x31)
    @NoResponse
    fun setTime(
        @U8 year: Int,
        @U8 month: Int,
        @U8 day: Int,
        @U8 hour: Int,
        @U8 min: Int,
        @U8 second: Int
    ): Command<Void>

    /**
     * The reply comes back under 0x2, not under the request id 0x32.
     */
    @CommandID(value = 0x32, responseCmd = 0x2)
    fun exportData(@U16 startIndex: Int, @U16 size: Int): Command<StoreDataResult>

    @CommandID(value = 0x33, responseCmd = 0x5)
    fun getStoreTotalCount(): Command<StoreTotalCountResult>

    @CommandID(0x34)
    @NoResponse
    fun deleteData(): Command<Void>

    @CommandID(value = 0x35, responseCmd = 0x6)
    fun getSetting(): Command<SettingDataResult>

    /**
     * Parameter order is payload order, and intervalTime is the only U16 field among the U8 ones.
     */
    @CommandID(0x36)
    @NoResponse
    fun setSetting(
        @U8 printOutLiveData: Int,
        @U8 hold: Int,
        @U8 ble: Int,
        @U8 apo: Int,
        @U8 log: Int,
        @U16 intervalTime: Int,
        @U8 tempUnit: Int,
        @U8 led: Int,
        @U8 beep: Int,
        @U8 vacuoUnit: Int
    ): Command<Void>

    @CommandID(value = 0x37, responseCmd = 0x7)
    fun getTime(): Command<TimeResult>

    /**
     * No responseCmd is declared, so the reply is expected under the request id 0x1 itself.
     */
    @CommandID(0x1)
    fun realTimeData(): Command<RealTimeDataResult>

    @CommandID(0x3B)
    @NoResponse
    fun resetFactory(): Command<Void>

    /***************************  升级相关  *****************************/
    @CommandID(0x27)
    @NoResponse
    fun intoBootloader(@U8 control: Int = 0x10): Command<McuUpdateResult>

    /**
     * All four update methods share id 0x27. intoBootloader, sendFileInfo and sendUpdateFrame put
     * a leading sub-command byte before their own fields, with defaults 0x10, 0x32 and 0x30. This
     * method alone sends no arguments and waits for a reply.
     */
    @CommandID(0x27)
    fun mcuUpdateNotify(): UpdateCommand<McuUpdateResult>

    @CommandID(0x27)
    @NoResponse
    fun sendFileInfo(
        @U8 subCmd: Int = 0x32,
        @S32L size: Int,
        @S32L crc: Int,
        @S32L version: Int
    ): UpdateCommand<Void>

    /**
     * frame has no width annotation, unlike subCmd and frameNum, which come before it.
     */
    @CommandID(0x27)
    @NoResponse
    fun sendUpdateFrame(@U8 subCmd: Int = 0x30, @U16 frameNum: Int, frame: ByteArray): UpdateCommand<Void>


    /***************************  虚空度相关  *****************************/
    //0x39读取虚空度
    @CommandID(0x39)
    @NoResponse
    fun sendReadVacuo(): UpdateCommand<VacuoDataResult>

    //0x3A写入虚空度
    @CommandID(0x3A)
    @NoResponse
    fun sendWriteVacuo(
        vacuo: ByteArray,
        maxVacuo: ByteArray,
        @U8 value: Int
    ): Command<Void>


}
