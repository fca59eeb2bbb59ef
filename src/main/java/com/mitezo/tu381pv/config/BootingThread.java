/*
 * Runs one background pass that tells each registered listener it has started and then that it has
 * finished. The finish calls come from a finally block, so they still run when a start callback
 * throws.
 */
package com.mitezo.tu381pv.config;

import android.content.Context;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class BootingThread extends Thread {

    Context mContext;
    boolean isAppRunning = true;

    public BootingThread(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public void run() {
        // If a listener's onStart throws, the listeners after it get no onStart, the stack trace
        // is printed, and onFinish still reaches every listener.
        try {
            onBegin();

        } catch (Exception e) {
            e.printStackTrace();

        } finally {
            onFinish();
        }
    }

    public void onDestroy() {
        isAppRunning = false;
        cleanListener();
    }

    private void onBegin() {
        for (MyListener aListener : listeners) {
            aListener.onStart();
        }
    }

    private void onFinish() {
        for (MyListener aListener : listeners) {
            aListener.onFinish();
        }
    }

    public static interface MyListener {
        public void onStart();

        public void onFinish();
    }

    /**
     * The list is static, so all instances share it, and cleanListener or onDestroy on any
     * instance empties it for all of them. Copy-on-write lets the loops walk a snapshot while
     * other threads add or remove listeners.
     */
    private static List<MyListener> listeners = new CopyOnWriteArrayList<MyListener>();


    public void addListener(MyListener listener) {
        listeners.add(listener);
    }

    public void removeListener(MyListener listener) {
        listeners.remove(listener);
    }

    public void cleanListener() {
        listeners.clear();
    }

}
