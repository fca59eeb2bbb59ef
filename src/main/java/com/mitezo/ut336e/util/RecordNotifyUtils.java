/*
 * Lazily created singleton that passes each new batch of records and its MeasureParam to every
 * registered callback. The callbacks run synchronously on the thread that calls notify.
 */
package com.mitezo.ut336e.util;

import com.mitezo.ut336e.bean.MeasureParam;
import com.mitezo.ut336e.bean.RecordBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 记录数据更新的通知分发
 */
public class RecordNotifyUtils {
    private List<RecordBean> lastData;
    private final ArrayList<RecordCallback> callbacks = new ArrayList<>();

    private RecordNotifyUtils() {
    }

    private static RecordNotifyUtils INSTANCE;

    public static RecordNotifyUtils getInstance() {
        if (INSTANCE == null) {
            synchronized (RecordNotifyUtils.class) {
                if (INSTANCE == null) {
                    INSTANCE = new RecordNotifyUtils();
                }
            }
        }

        return INSTANCE;
    }

    public void register(RecordCallback callback) {
        // Null callbacks and callbacks already registered are ignored.
        if (!callbacks.contains(callback) && callback != null) {
            callbacks.add(callback);
        }
    }

    public void unregister(RecordCallback callback) {
        callbacks.remove(callback);
    }

    public void notify(List<RecordBean> lastData, MeasureParam param) {
        this.lastData = lastData;
        // Callbacks run in registration order. A callback that registers or unregisters during
        // this loop can make the ArrayList iterator throw ConcurrentModificationException.
        for (RecordCallback callback : callbacks) {
            callback.onNotify(lastData, param);
        }
    }

    public interface RecordCallback {
        void onNotify(List<RecordBean> data, MeasureParam param);
    }
}
