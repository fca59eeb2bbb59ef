/*
 * Pushes a locally loaded firmware image to the UT336v by answering the device's frame requests
 * from a notify callback. start loads the file and reconnects the device if it is disconnected. It
 * then subscribes to update notifications, sends the size, CRC32 and version, and blocks on the
 * semaphore. For each request, the callback copies the requested slice of the file, sends it and
 * reports progress. On the last frame it cancels the subscription, releases the semaphore and
 * reports completion, and failures reach the listener as the companion's status codes.
 */
package com.mitezo.ut336v.ble.task

import android.os.SystemClock
import android.util.Log
import com.mitezo.common.util.Crc32Util
import com.mitezo.lib.base.device.DeviceStatus
import com.mitezo.lib.base.utils.AppExecutors
import com.mitezo.lib.base.utils.UpdateUtils
import com.mitezo.lib.base.utils.ext.safeToInt
import com.mitezo.link.ble.core.IResp
import com.mitezo.link.ble.core.ISessionCall
import com.mitezo.link.ble.core.NotifyCallback
import com.mitezo.link.ble.exception.CommandTimeoutException
import com.mitezo.link.ble.task.BaseTask
import com.mitezo.link.ble.task.Progress
import com.mitezo.ut336v.ble.UT336vSession
import com.mitezo.ut336v.ble.model.McuUpdateResult
import com.mitezo.ut336v.device.UT336vDevice
import java.util.concurrent.Semaphore
import java.util.concurrent.TimeUnit

class UpdateTask(private val device: UT336vDevice): BaseTask<Boolean>() {

    /**
     * These are the status codes that start passes to the listener's onStatusChanged.
     */
    companion object {
        const val SUCCESS = 0
        const val GOTO_BOOTLOADER_FAIL = 1
        const val DEVICE_CONNECT_FAIL = 2
        const val SEND_FILE_INFO_TIMEOUT = 3
        const val UPDATE_FILE_NO_EXIST = 4
        const val ERROR = 5
    }

    internal val progress = Progress()
    /**
     * The semaphore starts with no permits; the notify callback releases one after the final
     * frame, and the worker thread waits on it.
     */
    internal val semaphore = Semaphore(0)
    private var retryCount = 10

    override fun start() {
        AppExecutors.io.execute {
            try {
                log("start update")

                val session = device.session
                UpdateUtils.loadLocalUpdateFile("ut336v/firmware/")
                val fileData = UpdateUtils.fwFileData
                val version = UpdateUtils.localVersion.safeToInt()
                // A missing file, or a version that does not parse to a positive number, ends the
                // task with UPDATE_FILE_NO_EXIST.
                if (fileData == null ||version <= 0) {
                    AppExecutors.main.post { listener?.onStatusChanged(UPDATE_FILE_NO_EXIST, null) }
                    return@execute
                }
                val length = fileData.size
                val crc32 = Crc32Util.getCRC32(fileData)

                if (device.connectStatus == DeviceStatus.Status.DISCONNECTED) {
                    SystemClock.sleep(3000)
                    log("start reconnect device")
                    device.connect()
                    retryCount = 10
                    // The loop polls once a second, and retryCount-- <= 0 lets ten waits through
                    // before giving up, which comes to about 13 s including the 3 s pause before
                    // connect.
                    while (device.connectStatus != DeviceStatus.Status.READY) {
                        if (retryCount-- <= 0) {
                            break
                        }
                        log("wait")
                        SystemClock.sleep(1000)
                    }
                    if (device.connectStatus != DeviceStatus.Status.READY) {
                        logError("device connect fail")
                        AppExecutors.main.post { listener?.onStatusChanged(DEVICE_CONNECT_FAIL, null) }
                        return@execute
                    } else {
                        log("device ready")
                    }
                }

                progress.reset()
                progress.startTime = System.currentTimeMillis()
                // Any permit left over from an earlier run is cleared, so the tryAcquire below
                // waits for this run's final frame.
                semaphore.drainPermits()
                val cmd = session.call(UT336vSession.UT336vCommands.mcuUpdateNotify())
                // The subscription is registered before sendFileInfo is sent, so the callback is
                // already in place for requests that arrive after the file info.
                cmd.subscribe(object : NotifyCallback<McuUpdateResult> {
                    override fun onSuccess(call: ISessionCall<McuUpdateResult>, data: IResp<McuUpdateResult>) {
                        Log.d("","mcuUpdateNotify onSuccess "+data.result)
                        val result = data.result?:return
                        // 49: the MCU requests a frame of the update file
                        if (result.subCmd == 49) {
                            val frameSize  = result.frameSize
                            val frameNum = result.frameNum
                            log("mcu request update file: $result")
                            val totalSize  = length
                            // Requests that start at or past the end of the file are rejected, and
                            // toLong keeps frameNum * frameSize from overflowing Int in this
                            // check.
                            if (frameSize <= 0 || frameNum < 0 || frameNum.toLong() * frameSize >= totalSize) {
                                logError("invalid update frame request: $result")
                                return
                            }
                            // The frame count uses ceiling division and the slice is clipped to
                            // the end of the file: 1000 bytes with a frameSize of 256 give 4
                            // frames, and frameNum 3 covers offsets 768 to 1000, a 232-byte slice.
                            val totalFrameNum = totalSize/frameSize + if (totalSize%frameSize>0) 1 else 0
                            val offsetStart = frameNum*frameSize
                            var offsetEnd = if (frameSize > totalSize - offsetStart) totalSize else offsetStart+frameSize
                            if(offsetEnd>=totalSize){
                                offsetEnd = totalSize
                            }
                            val frameSize2 = offsetEnd-offsetStart

                            log("sendFrameData totalSize: $totalSize, totalFrameNum: $totalFrameNum, frameNum: $frameNum, offsetStart: $offsetStart, offsetEnd: $offsetEnd")
                            val dataToSend = ByteArray(frameSize2)
                            System.arraycopy(fileData, offsetStart, dataToSend, 0, frameSize2)
                            session.call(UT336vSession.UT336vCommands.sendUpdateFrame(frameNum = frameNum, frame = dataToSend)).execute()

                            progress.totalPack = totalFrameNum
                            progress.finishPack = frameNum + 1
                            // Progress and completion are delivered on the callback's thread
                            // instead of being posted to main as the other statuses are.
                            listener?.onProgress(progress)
                            // Completion depends only on a request for the final frame, not on
                            // whether every earlier frame was requested.
                            if (totalFrameNum == frameNum + 1){
                                call.cancel()
                                semaphore.release()
                                listener?.onComplete(true)
                            }
                        }
                    }
                })
                log("send file info version: $version, size: $length")
                session.call(UT336vSession.UT336vCommands.sendFileInfo(size = length, crc = crc32, version = version)).execute()
                // The wait lasts at most 600000 ms, ten minutes. On timeout the task reports
                // ERROR; on release no further status is sent here, because the callback has
                // already called onComplete.
                val finished = semaphore.tryAcquire(600000, TimeUnit.MILLISECONDS)
                // cancel is called on both paths, whether or not the final frame arrived.
                cmd.cancel()
                if (!finished) {
                    AppExecutors.main.post { listener?.onStatusChanged(ERROR, null) }
                }
            } catch (e: Exception) {
                logError("升级失败", e)
                AppExecutors.main.post {
                    // A CommandTimeoutException thrown on this thread maps to
                    // SEND_FILE_INFO_TIMEOUT, and every other exception maps to ERROR.
                    when (e) {
                        is CommandTimeoutException -> {
                            //sendFileInfo超时
                            listener?.onStatusChanged(SEND_FILE_INFO_TIMEOUT, e)
                        }
                        else -> listener?.onStatusChanged(ERROR, e)
                    }
                }
            }
        }
    }

    override fun stop() {}
}
