/*
 * Runs a background loop that, about once a second, passes the current wall-clock time in
 * milliseconds to every registered listener. The listener list is static, so registrations are
 * shared by all instances and persist until they are removed or cleared. onDestroy stops the loop
 * after its current sleep and empties the list.
 */
package com.mitezo.ut336p.util;

import android.content.Context;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 系统时间，每秒更新
 */
public class SystemTimeThread extends Thread {
    Context mContext;
    boolean isAppRunning = true;
    private static List<MyListener> listeners = new CopyOnWriteArrayList<>();

    public SystemTimeThread(Context context) {
        mContext = context;
    }

    @Override
    public void run() {
        // Any exception, including an interrupt during sleep or an exception thrown by a listener,
        // exits the while loop and ends the thread for good.
        try {
            while (isAppRunning) {
                Thread.sleep(1000);
                for (MyListener listener : listeners) {
                    listener.onScanResult(System.currentTimeMillis());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 退出时调用，停止线程并清除所有监听
     */
    public void onDestroy() {
        isAppRunning = false;
        cleanListener();
    }

    public static void addListener(MyListener myListener) {
        listeners.add(myListener);
    }

    public static void removeListener(MyListener myListener) {
        listeners.remove(myListener);
    }

    public static void cleanListener() {
        listeners.clear();
    }

    public interface MyListener {
        void onScanResult(long times);
    }

}
