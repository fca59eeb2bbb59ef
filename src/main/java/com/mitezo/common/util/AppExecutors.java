/*
 * Holds two app-wide static executors: a Handler that posts to the main looper, and a background
 * pool of 8 to 16 threads whose 100-slot queue drops its oldest waiting task once the queue and
 * all 16 threads are full.
 */
package com.mitezo.common.util;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class AppExecutors {
    public static Handler main = new Handler(Looper.getMainLooper());
    public static ExecutorService io = new ThreadPoolExecutor(8, 16, 30000, TimeUnit.MILLISECONDS,
            new LinkedBlockingQueue<Runnable>(100),
            new ThreadPoolExecutor.DiscardOldestPolicy());
}
