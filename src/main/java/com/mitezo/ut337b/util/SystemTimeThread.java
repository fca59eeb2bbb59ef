/*
 * Runs a ticking loop on its own thread. After each sleep of FrequencyTime milliseconds, it hands
 * the current wall-clock time to every registered listener. The listener list is static and shared
 * by all instances, and onDestroy both ends the loop and empties that list.
 */
package com.mitezo.ut337b.util;

import android.content.Context;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class SystemTimeThread extends Thread
{
    Context mContext;
    /**
     * Read on every pass of the loop, so a change takes effect from the next sleep.
     */
    public static long FrequencyTime = 1000;
    boolean isAppRunning = true;

    public SystemTimeThread(Context context)
    {
        this.mContext = context;
    }

    @Override public void run()
    {
        try
        {
            // The try wraps the whole loop, so an interrupt, or an exception thrown by any
            // listener, stops the ticking for good.
            while (isAppRunning)
            {
                Thread.sleep(FrequencyTime);

                for (MyListener listener : listeners)
                {
                    listener.onScanResult(System.currentTimeMillis());
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

    }



    public void onDestroy()
    {
        isAppRunning = false;
        cleanListener();
    }

    /**
     * Copy-on-write lets listeners be added or removed, even from inside a callback, while run
     * iterates a snapshot; a listener added twice fires twice.
     */
    private static List<MyListener> listeners = new CopyOnWriteArrayList<>();
    public static void addListener(MyListener listener)
    {
        listeners.add(listener);
    }
    public static void removeListener(MyListener listener)
    {
        listeners.remove(listener);
    }
    public static void cleanListener()
    {
        listeners.clear();
    }

    /* 定义一个回调接口 */
    public interface MyListener
    {
        public void onScanResult(long currentTimeMillis);
    }

}
