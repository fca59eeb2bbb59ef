/*
 * Runs a background tick loop that passes the current wall-clock time to every registered listener
 * once every DX_HeartbeatTime milliseconds. The loop continues until onDestroy stops it.
 */
package com.mitezo.tu381pv.util;

import android.content.Context;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 *@Description System tick
 */

public class SystemTimeThread extends Thread {

    /**
     * Read before each sleep, so a change takes effect from the next tick.
     */
    public static long DX_HeartbeatTime = 1000L;

    Context mContext;

    public SystemTimeThread(Context context) {
        mContext = context;
    }

    boolean isAppRunning = true;
    @Override
    public void run() {
        try{
            while(isAppRunning){
                Thread.sleep(DX_HeartbeatTime);
                // The copy-on-write list lets listeners add or remove themselves during a callback
                // without breaking this loop.
                for (MyListener myListener : listeners) {
                    myListener.onScanResult(System.currentTimeMillis());
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void onDestroy() {
        isAppRunning = false;
        cleanListener();
    }

    /**
     * Static, so the listeners are shared by all instances and are cleared by any instance's
     * onDestroy.
     */
    private static List<MyListener> listeners = new CopyOnWriteArrayList<>();

    public static void addListener(MyListener listener){
        listeners.add(listener);
    }

    public static void removeListener(MyListener listener){
        listeners.remove(listener);
    }

    public static void cleanListener(){ listeners.clear(); }

    public interface MyListener{
        void onScanResult(long time);
    }

}
