/*
 * Computes, over a list of records, the maximum, minimum, total and average of the four readings
 * T1 to T4, leaving the results in public fields. Callers pass the list to the constructor,
 * execute run directly or on a thread, and read the fields once run has returned.
 */
package com.mitezo.ienv.ut325f.util;

import com.mitezo.ienv.ut325f.bean.RecordBean;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class CountThread implements Runnable {

    private List<RecordBean> countQue;

    public float max_t1 = 0f, min_t1 = 0f, avg_t1 = 0f, tt_t1 = 0f;
    public float max_t2 = 0f, min_t2 = 0f, avg_t2 = 0f, tt_t2 = 0f;
    public float max_t3 = 0f, min_t3 = 0f, avg_t3 = 0f, tt_t3 = 0f;
    public float max_t4 = 0f, min_t4 = 0f, avg_t4 = 0f, tt_t4 = 0f;

    public CountThread(List<RecordBean> list) {
        countQue = new CopyOnWriteArrayList<RecordBean>();
        // The field ends up referring to the caller's list itself, so the calculation sees that
        // list's contents as they are while run executes.
        countQue = list;
    }

    @Override
    public void run() {
        //开始计算
        if (countQue == null)
            return;

        for (int i = 0; i < countQue.size(); i++) {
            RecordBean temp = countQue.get(i);
            // The first record seeds min and max, so readings of any sign or size are handled
            // without sentinel values.
            if (i == 0) {
                max_t1 = temp.T1.value;
                min_t1 = temp.T1.value;
                max_t2 = temp.T2.value;
                min_t2 = temp.T2.value;
                max_t3 = temp.T3.value;
                min_t3 = temp.T3.value;
                max_t4 = temp.T4.value;
                min_t4 = temp.T4.value;
            } else {
                if (temp.T1.value > max_t1)
                    max_t1 = temp.T1.value;

                if (temp.T1.value < min_t1)
                    min_t1 = temp.T1.value;

                if (temp.T2.value > max_t2)
                    max_t2 = temp.T2.value;

                if (temp.T2.value < min_t2)
                    min_t2 = temp.T2.value;

                if (temp.T3.value > max_t3)
                    max_t3 = temp.T3.value;

                if (temp.T3.value < min_t3)
                    min_t3 = temp.T3.value;

                if (temp.T4.value > max_t4)
                    max_t4 = temp.T4.value;

                if (temp.T4.value < min_t4)
                    min_t4 = temp.T4.value;
            }

            // Totals include every record, the first one too.
            tt_t1 += temp.T1.value;
            tt_t2 += temp.T2.value;
            tt_t3 += temp.T3.value;
            tt_t4 += temp.T4.value;
        }

        // Guards the empty list: averages stay 0 rather than dividing by zero. Example for T1
        // values 10, 30, 20: max 30, min 10, total 60, average 20.
        if (countQue.size() > 0) {
            //计算平均值
            avg_t1 = tt_t1 / countQue.size();
            avg_t2 = tt_t2 / countQue.size();
            avg_t3 = tt_t3 / countQue.size();
            avg_t4 = tt_t4 / countQue.size();
        }
    }
}
