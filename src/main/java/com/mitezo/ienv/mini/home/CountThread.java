/*
 * Computes the largest, smallest, total and mean of value_1 (the _y fields) and value_2 (the _z
 * fields) over the record list given to the constructor, on its own thread. run() leaves the
 * results in the public fields. Read them only after the thread has finished, for example after
 * join(), because the fields are plain doubles with no other synchronisation.
 */
package com.mitezo.ienv.mini.home;

import com.mitezo.ienv.mini.bean.RecordBean;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class CountThread extends Thread {
    //通道1参数
    public double max_y = 0.0;
    public double min_y = 0.0;
    public double avg_y = 0.0;
    public double tt_y = 0.0;

    //通道2参数
    public double max_z = 0.0;
    public double min_z = 0.0;
    public double avg_z = 0.0;
    public double tt_z = 0.0;

    /**
     * The constructor replaces this initial list with the caller's list, which may be null; run()
     * checks for null before reading it.
     */
    private List<RecordBean> countQue = new CopyOnWriteArrayList<>();

    public CountThread(List<RecordBean> datas) {
        this.countQue = datas;
    }

    @Override
    public void run() {
        if (countQue == null) return;
        for (int i = 0; i < countQue.size(); i++) {
            RecordBean recordBean = countQue.get(i);
            // The first record seeds both the largest and the smallest value. Without this, an
            // all-negative series would keep a largest value of 0.0.
            if (i == 0) {
                max_y = recordBean.value_1;
                min_y = recordBean.value_1;
                max_z = recordBean.value_2;
                min_z = recordBean.value_2;
            } else {
                //通道1
                if (recordBean.value_1 > max_y) {
                    max_y = recordBean.value_1;
                }
                if (recordBean.value_1 < min_y) {
                    min_y = recordBean.value_1;
                }
                //通道2
                if (recordBean.value_2 > max_z) {
                    max_z = recordBean.value_2;
                }
                if (recordBean.value_2 < min_z) {
                    min_z = recordBean.value_2;
                }
            }
            tt_y += recordBean.value_1;
            tt_z += recordBean.value_2;
        }
        // An empty list would divide by zero, so the averages stay 0.0 in that case. Example:
        // value_1 of 2, 4 and 9 gives tt_y 15 and avg_y 5.0.
        if (countQue.size() > 0) {
            avg_y = tt_y / countQue.size();
            avg_z = tt_z / countQue.size();
        }


    }
}
