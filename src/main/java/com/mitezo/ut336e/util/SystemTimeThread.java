/*
 * Wakes about once a second and passes System.currentTimeMillis() to every registered listener.
 * The listener list is static, so all instances share it, and onDestroy clears it for everyone.
 * CopyOnWriteArrayList lets a listener add or remove itself during a callback without a
 * ConcurrentModificationException.
 */
package com.mitezo.ut336e.util;

import android.content.Context;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 描述：1、扫描线程，每秒运行一次。
 *       2、事件发送器，用于注册和回调实时发送系统时间的事件
 */
public class SystemTimeThread extends Thread {
    boolean isAppRunning = true;
    Context mContext;

    public SystemTimeThread(Context context) {
        mContext = context;
    }

    @Override
    public void run() {
        try {
            while (isAppRunning) {
                sleep(1000); // 每秒扫描一次
                for (MyListener listener : listeners) {
                    listener.onScanResult(System.currentTimeMillis()); // 实时时间
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void onDestroy() {
        // The flag is checked only after the current one-second sleep, so one more wake-up can
        // occur. By then the listener list is empty.
        isAppRunning = false;
        cleanListener();
    }

    // ----------------------------------------------------------------------------
    // 事件发送器，实时发送系统当前时间
    public interface MyListener {
        void onScanResult(long timeMillis);
    }

    private static List<MyListener> listeners = new CopyOnWriteArrayList<>();

    public static void addListener(MyListener listener) {
        listeners.add(listener);
    }

    public static void removeListener(MyListener listener) {
        listeners.remove(listener);
    }

    public static void cleanListener() {
        listeners.clear();
    }
}
