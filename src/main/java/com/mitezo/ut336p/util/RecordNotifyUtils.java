/*
 * Broadcasts each batch of RecordBean data, with its MeasureParam, to every registered
 * RecordCallback. Callers take the single instance from getInstance, then register or unregister
 * callbacks and call notify. notify runs each callback synchronously on the calling thread, in
 * registration order.
 */
package com.mitezo.ut336p.util;

import com.mitezo.ut336p.bean.MeasureParam;
import com.mitezo.ut336p.bean.RecordBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 参数发生变化
 */
public class RecordNotifyUtils {

    private static RecordNotifyUtils INSTANCE = null;

    /**
     * 缓存回调列表
     */
    private final ArrayList<RecordCallback> callbacks;

    /**
     * 缓存上一次回传的数据
     */
    private List<RecordBean> lastData;

    /**
     * 保证只有一个实例存在
     *
     * @return
     */
    public static RecordNotifyUtils getInstance() {
        // The null check is repeated inside the class lock so that a thread which waited on the
        // lock does not build a second instance.
        if (INSTANCE == null) {
            synchronized (RecordNotifyUtils.class) {
                if (INSTANCE == null) {
                    INSTANCE = new RecordNotifyUtils();
                }
            }
        }
        return INSTANCE;
    }

    private RecordNotifyUtils() {
        callbacks = new ArrayList();
    }

    public void register(RecordCallback callback) {
        // Null callbacks and callbacks that are already registered are ignored, so registering
        // twice still gives one onNotify per notify.
        if (!callbacks.contains(callback)) {
            if (callback != null) {
                callbacks.add(callback);
            }
        }
    }

    public void unregister(RecordCallback callback) {
        callbacks.remove(callback);
    }

    public void notify(List<RecordBean> data, MeasureParam measureParam) {
        lastData = data;

        for (RecordCallback architectureCallback : callbacks) {
            architectureCallback.onNotify(data, measureParam);
        }
    }

    public interface RecordCallback {
        void onNotify(List<RecordBean> data, MeasureParam measureParam);
    }

}
