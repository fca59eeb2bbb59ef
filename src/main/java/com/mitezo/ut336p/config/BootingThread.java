/*
 * Runs the refrigerant file setup on a background thread, wrapped in start and finish callbacks to
 * the registered listeners. run() tells every listener onStart, initializes the refrigerant file
 * store from binDir, reads the first entry of its file list, then tells every listener onFinish.
 */
package com.mitezo.ut336p.config;

import android.content.Context;

import com.mitezo.ut336p.bean.RefrigerantBean;
import com.mitezo.ut336p.util.FileUtil_Refrigerant;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class BootingThread extends Thread {
    Context mContext;

    public BootingThread(Context context) {
        mContext = context;
    }

    /**
     * Static, so one list is shared by every BootingThread instance. CopyOnWriteArrayList iterates
     * over a snapshot, so a listener may add or remove listeners while it is being notified.
     */
    private static List<MyListener> listeners = new CopyOnWriteArrayList<MyListener>(); // 线程安全

    boolean isAppRunning = true;

    @Override public void run() {
        try {
            // 耗时操作在此处执行，如读写操作
            onBegin();

            FileUtil_Refrigerant.init(mContext, FileUtil_Refrigerant.binDir);
            RefrigerantBean b = (RefrigerantBean) FileUtil_Refrigerant.getRefFileList().get(0);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs in finally, so listeners get onFinish even when init throws or the file list is
            // empty and get(0) throws.
            onFinish();
        }
    }


    /**
     * Clears the shared static list, which drops listeners registered through any instance.
     */
    public void onDestroy() {
        isAppRunning = false;
        cleanListener();
    }

    private void onBegin() {
        for (MyListener listener : listeners) {
            listener.onStart();
        }
    }

    private void onFinish() {
        for (MyListener listener : listeners) {
            listener.onFinish();
        }
    }

    // 设置监听器
    public void addListener(MyListener listener) {
        listeners.add(listener);
    }

    public void removeListener(MyListener listener) {
        listeners.remove(listener);
    }

    public void cleanListener() {
        listeners.clear();
    }

    // 开始、结束回调
    public interface MyListener {
        void onStart();

        void onFinish();
    }

}
