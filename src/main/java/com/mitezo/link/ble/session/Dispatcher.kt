/*
 * Runs session work under one shared ReentrantLock, so synchronous calls through execute and
 * background tasks through enqueue never overlap. Background tasks go to an executor that is
 * created on first use unless one was passed in.
 */
package com.mitezo.link.ble.session

import com.mitezo.link.ble.core.IDispatcher
import com.mitezo.link.ble.core.IResp
import java.util.concurrent.ExecutorService
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadFactory
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

class Dispatcher(private var executorService: ExecutorService? = null) : IDispatcher {

    private var lock = ReentrantLock()

    @Synchronized
    private fun executorService(): ExecutorService {
        if (executorService == null) {
            //代表一个线程池，如果存在空闲线程，则可以复用。若没有可回收的，则新建线程
            executorService = ThreadPoolExecutor(
                0, Int.MAX_VALUE, 60, TimeUnit.SECONDS,
                SynchronousQueue(), threadFactory("Session Dispatcher", false)
            )
        }
        return executorService!!
    }

    private fun threadFactory(name: String, daemon: Boolean): ThreadFactory {
        return ThreadFactory { runnable: Runnable? ->
            val result = Thread(runnable, name)
            result.isDaemon = daemon
            result
        }
    }

    override fun <T> execute(runnable: () -> IResp<T>): IResp<T> {
        // Runs on the caller's thread and blocks until the lock is free.
        lock.withLock {
            return runnable()
        }
    }

    @Synchronized
    override fun enqueue(runnable: () -> Unit) {
        executorService().execute {
            // The pool thread takes the same lock, so queued tasks run one at a time even if the
            // pool starts many threads.
            lock.withLock {
                runnable()
            }
        }
    }
}
