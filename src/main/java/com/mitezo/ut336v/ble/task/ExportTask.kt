/*
 * Reads every stored record off the UT336v over the session on the io executor and hands them to
 * the listener as one list. start first asks the device for its stored total and resets progress.
 * transfer then fetches pages until the number of records received reaches that total, posting
 * progress to the main thread after each page. stop only sets a flag, which checkCancelled turns
 * into a BleException at its next check, so a cancellation reaches the listener as a FAIL status.
 */
package com.mitezo.ut336v.ble.task

import com.mitezo.lib.base.utils.AppExecutors
import com.mitezo.link.ble.core.ISession
import com.mitezo.link.ble.exception.BleException
import com.mitezo.link.ble.task.BaseTask
import com.mitezo.link.ble.task.ITask
import com.mitezo.link.ble.task.Progress
import com.mitezo.ut336v.ble.UT336vSession
import com.mitezo.ut336v.ble.model.StoreDataResult
import com.mitezo.ut336v.ble.model.StoreTotalCountResult
import com.mitezo.ut336v.model.RecordBean

class ExportTask(private val session: ISession): BaseTask<List<RecordBean>>() {
    /**
     * Total taken from the device's count reply; transfer loops until finishPack is no longer
     * below it.
     */
    private var totalPack = 0
    /**
     * Number of records received so far; it drives both the loop condition and the page index.
     */
    private var finishPack = 0
    /**
     * stop writes this flag on the caller's thread while the loop reads it on the io thread, so
     * the write has to be visible there.
     */
    @Volatile
    private var cancelled = false
    private val progress = Progress()

    override fun start() {
        AppExecutors.io.execute {
            try {
                log("start get total count")
                val cmd = session.call(UT336vSession.UT336vCommands.getStoreTotalCount())
                val resp = cmd.execute()
                val data = resp.result as StoreTotalCountResult?
                if (data == null) {
                    AppExecutors.main.post { listener?.onStatusChanged(ITask.Status.FAIL, null) }
                    return@execute
                }
                log("end get total count: $data")
                totalPack = data.count
                finishPack = 0

                progress.reset()
                progress.totalPack = totalPack
                progress.startTime = System.currentTimeMillis()

                // A stop issued while the count request was running ends the task here, before any
                // page is fetched.
                checkCancelled()

                val list = transfer()
                // An empty list is reported as FAIL rather than as an empty completion, for
                // example when a total of 0 skips the loop entirely.
                val isSuccess = list.isNotEmpty()

                AppExecutors.main.post {
                    if (isSuccess) {
                        listener?.onComplete(list)
                    } else {
                        listener?.onStatusChanged(ITask.Status.FAIL, null)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                AppExecutors.main.post {
                    // BleException covers cancellation, page timeouts and incomplete downloads
                    // raised here; any other exception is reported as ERROR.
                    if (e is BleException) {
                        listener?.onStatusChanged(ITask.Status.FAIL, e)
                    } else {
                        listener?.onStatusChanged(ITask.Status.ERROR, e)
                    }
                }
            }
        }
    }

    override fun stop() {
        cancelled = true
    }

    private fun transfer(): List<RecordBean> {
        log("start export data")
        val list = ArrayList<RecordBean>()
        while (finishPack < totalPack) {
            checkCancelled()
            log("get pack: $finishPack")
            var isSuccess = false
            // The page index comes from the records already received: with 35 records in hand, the
            // index is 35 / 16 = 2.
            val index = finishPack / 16
            retry(5) {
                checkCancelled()
                if (it > 0) {
                    logWarning("retry $it,  get fw info pack $finishPack")
                }
                // The session-level retry is turned off and the timeout is 1000 ms, so the
                // surrounding retry(5) alone decides how many attempts are made.
                val cmd = session.call(UT336vSession.UT336vCommands.exportData(index, 1))
                    .retry(0)
                    .timeout(1000)
                val resp = cmd.execute()
                val data = resp.result as StoreDataResult?
                data?.let {
                    finishPack += it.list.size
                    list.addAll(it.list)
                }
                // The block's result tells retry whether this attempt succeeded; a null result
                // or a page with no records counts as a failed attempt.
                isSuccess = (data != null && data.list.isNotEmpty())
                isSuccess
            }
            // Once every attempt has failed, the export aborts and reports how far it got.
            if (!isSuccess) {
                throw BleException(6, "获取pack = ${finishPack}超时")
            }
            // The shared progress object is updated on this thread, while the listener reads it
            // from the main thread.
            progress.finishPack = finishPack
            progress.sampleSpeed(1)
            AppExecutors.main.post {
                listener?.onProgress(progress)
            }
            log("get pack ${finishPack - 1} success, progress: ${progress.percent}%, $finishPack / $totalPack, speed=${progress.speed}B/s, time=${progress.timeUsed}")
        }

        // This is reached only if a page overshoots, because the loop stops once finishPack is no
        // longer below totalPack; for example, a total of 20 followed by two pages of 16 gives 32.
        if (finishPack != totalPack) {
            logError("end get fw info: 下载不完整")
            throw BleException(
                7,
                "下载不完整: total = $totalPack, finish = $finishPack"
            )
        }
        log("end export data: $list")
        return list
    }

    private fun checkCancelled() {
        if (cancelled) {
            throw BleException(5, "取消执行")
        }
    }

}
