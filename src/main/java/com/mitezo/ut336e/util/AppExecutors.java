/*
 * Holds two app-wide static executors: a Handler that posts work to the main thread, and a bounded
 * pool for I/O work.
 */
package com.mitezo.ut336e.util;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * The pool keeps 8 threads and adds threads up to 16 only once its 100-slot queue is full. Past
 * that point the oldest queued task is dropped instead of the new one.
 */
public class AppExecutors {
    // 主线程Handler
    public static Handler main = new Handler(Looper.getMainLooper());

    // IO线程池
    public static ExecutorService io = new ThreadPoolExecutor(
            8,                   // 核心线程数
            16,                 // 最大线程数
            30_000,             // 空闲线程存活时间
            TimeUnit.MILLISECONDS, // 时间单位：毫秒
            new LinkedBlockingQueue<>(100), // 有界队列，避免任务无限积压
            new ThreadPoolExecutor.DiscardOldestPolicy() // 队列满时丢弃最旧任务
    );

}
