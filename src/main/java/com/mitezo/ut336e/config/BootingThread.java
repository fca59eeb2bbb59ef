/*
 * Background start-up job that loads the refrigerant file list. It tells registered listeners
 * onStart before the load and onFinish after it, and the finally block fires onFinish even when
 * loading throws. The listeners are static, so all instances share them, and they are called on
 * this thread. The copy-on-write list lets a listener add or remove listeners during a callback.
 */
package com.mitezo.ut336e.config;

import android.content.Context;

import com.mitezo.ut336e.bean.RefrigerantBean;
import com.mitezo.ut336e.util.FileUtil_Refrigerant;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class BootingThread extends Thread {
    boolean isAppRunning = true;
    Context mContext;

    private static List<MyListener> listeners = new CopyOnWriteArrayList<>();

    public interface MyListener {
        public void onStart();

        public void onFinish();
    }

    public BootingThread(Context context) {
        this.mContext = context;
    }

    @Override
    public void run() {
        try {
            onBegin();


            FileUtil_Refrigerant.init(mContext, FileUtil_Refrigerant.binDir);
            List<RefrigerantBean> list = FileUtil_Refrigerant.getRefFileList();
            // get(0) throws on an empty list; the catch logs it and onFinish still runs.
            RefrigerantBean bean = list.get(0);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            onFinish();
        }
    }

    public void onDestroy() {
        isAppRunning = false;
        // Clears the static list, which removes the listeners of every instance.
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

    public void addListener(MyListener mListener) {
        listeners.add(mListener);
    }

    public void removeListener(MyListener mListener) {
        listeners.remove(mListener);
    }

    public void cleanListener() {
        listeners.clear();
    }


}
