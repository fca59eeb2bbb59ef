/*
 * Keeps the same per-channel largest, smallest, total and mean values as CountThread, but builds
 * them up one record at a time. Each addBean call updates the extremes, adds to the running totals
 * and recomputes both averages from the totals and the number of records added so far. Nothing
 * resets the counter, so a fresh instance is needed for each new series.
 */
package com.mitezo.ienv.mini.home;

import com.mitezo.ienv.mini.bean.RecordBean;

public class Counter_Live {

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
     * The number of records added so far. The value 1 marks the first record, which seeds the
     * largest and smallest values.
     */
    private int count;

    public void addBean(RecordBean recordBean){
        try{
            count++;
            if (count == 1) {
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

            // The averages are recomputed from the running totals on every call. Example: value_1
            // of 3 and then 7 gives tt_y 10 and count 2, so avg_y is 5.0.
            if (count > 0) {
                avg_y = tt_y / count;
                avg_z = tt_z / count;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
