/*
 * Shares a main-thread Handler and a bounded background thread pool across the app.
 */
package com.mitezo.tu381pv.util;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class AppExecutors {

    public static Handler main = new Handler(Looper.getMainLooper());
    /**
     * Runs up to 8 threads while fewer than 100 tasks wait. Extra threads, up to 16, start only
     * when the queue is full, and idle extras stop after 30 s. Past that point, the oldest queued
     * task is silently dropped to make room.
     */
    public static ExecutorService io = new ThreadPoolExecutor(8,
            16,
            30000,
            TimeUnit.MILLISECONDS,
            new LinkedBlockingQueue<Runnable>(100),
            new ThreadPoolExecutor.DiscardOldestPolicy());

}
