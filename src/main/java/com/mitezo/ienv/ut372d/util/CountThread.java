/*
 * Finds, in one pass over a record list, the largest, smallest, summed and mean value_Now, and
 * keeps them in public fields that callers read after run() returns; ReportUtil calls run()
 * directly rather than starting a thread.
 */
package com.mitezo.ienv.ut372d.util;

import com.mitezo.ienv.ut372d.bean.RecordBean;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class CountThread implements Runnable{

    public CountThread(List<RecordBean> countQue){
        this.countQue = countQue;
    }

    //存放统计对象的线程安全集合
    private List<RecordBean> countQue = new CopyOnWriteArrayList<>();

    public double max_y = 0;
    public double min_y = 0;
    public double avg_y = 0;
    public double tt_y = 0;

    @Override
    public void run() {
        if(countQue == null)
            return;

        RecordBean bean;
        for (int j = 0; j < countQue.size(); j++) {
            bean = countQue.get(j);
            // The first record seeds both min and max; e.g. values 5, 2, 9 give min 2, max 9, sum
            // 16 and mean 5.33.
            if(j == 0){
                min_y = bean.value_Now;
                max_y = bean.value_Now;
            }else{
                if(bean.value_Now > max_y){
                    max_y = bean.value_Now;
                }
                if(bean.value_Now < min_y){
                    min_y = bean.value_Now;
                }
            }
            tt_y+=bean.value_Now;
        }
        // Skipping an empty list avoids 0/0 (NaN), which leaves avg_y at 0 on a fresh instance.
        if(countQue.size()>0){
            avg_y = tt_y/countQue.size();
        }


    }
}
