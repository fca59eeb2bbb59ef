/*
 * Holds two shared, process-wide execution targets: a Handler on the main looper for posting work
 * to the UI thread, and a bounded thread pool for background IO.
 */
package com.mitezo.ut336p.util;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * The pool keeps 8 core threads and queues up to 100 tasks. It grows toward 16 threads only once
 * that queue is full, and beyond that it drops the oldest queued task.
 */
public class AppExecutors {

    /**
     * 主线程
     */
    public static Handler main = new Handler(Looper.getMainLooper());

    /**
     * IO线程
     */
    public static ExecutorService io = new ThreadPoolExecutor(
            8, //核心线程数
            16, //最大线程数
            30000, //空闲线程存活时间
            TimeUnit.MILLISECONDS,
            new LinkedBlockingQueue<Runnable>(100), //线程池等待队列的大小(且不能为0)
            new ThreadPoolExecutor.DiscardOldestPolicy()); //线程池调度策略,当添加任务时线程池满了,则丢弃老的任务，执行新任务
}
