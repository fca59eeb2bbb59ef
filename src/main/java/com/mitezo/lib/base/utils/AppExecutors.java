/*
 * Creates two shared static executors once, when the class loads: a Handler that posts work to the
 * main looper, and a bounded thread pool for background work.
 */
package com.mitezo.lib.base.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class AppExecutors {
    public static Handler main;
    public static ExecutorService io;

    static {
        main = new Handler(Looper.getMainLooper());
        // The pool keeps 8 core threads and queues up to 100 further tasks. It adds threads up to
        // 16 only once that queue is full. Threads above the core count stop after idling 30
        // seconds. When threads and queue are all full, the oldest queued task is dropped for the
        // new one.
        io = new ThreadPoolExecutor(
                8,
                16,
                30*1000,
                TimeUnit.MILLISECONDS,
                new LinkedBlockingQueue<>(100),
                new ThreadPoolExecutor.DiscardOldestPolicy()
        );

    }

}
