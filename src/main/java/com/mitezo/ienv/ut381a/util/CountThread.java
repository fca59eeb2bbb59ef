/*
 * Scans a list of RecordBean readings once, tracking the largest and smallest value and a running
 * total, then derives the mean. The results are left in the public fields for the caller to read
 * after run has returned.
 */
package com.mitezo.ienv.ut381a.util;

import com.mitezo.ienv.ut381a.bean.RecordBean;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class CountThread implements Runnable {

    private List<RecordBean> countQue;
    public float max_t1 = 0;
    public float min_t1 = 0;
    public float avg_t1 = 0;
    public float tt_t1 = 0;

    public CountThread(List<RecordBean> countQue) {
        super();
        this.countQue = new CopyOnWriteArrayList<RecordBean>();
        this.countQue = countQue;
    }

    @Override
    public void run() {
        if (countQue == null) return;

        for (int i = 0; i < countQue.size(); i++) {
            RecordBean mBean = countQue.get(i);

            // The first element seeds both max and min, so negative readings are compared against
            // real data rather than the initial 0.
            if (i == 0) {
                max_t1 = mBean.value;
                min_t1 = mBean.value;
            } else {
                if (mBean.value > max_t1) {
                    max_t1 = mBean.value;
                }

                if (mBean.value < min_t1) {
                    min_t1 = mBean.value;
                }
            }

            tt_t1 = tt_t1 + mBean.value;
        }


        // An empty list skips the division and leaves avg_t1 unchanged; e.g. values 2, 5, 3 give
        // max 5, min 2, total 10 and an average of about 3.33.
        if (countQue.size() > 0) {
            avg_t1 = tt_t1 / countQue.size();
        }
    }
}
