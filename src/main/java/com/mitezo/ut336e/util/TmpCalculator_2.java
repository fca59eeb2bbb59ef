/*
 * Converts pressure to temperature with the same polynomial thresholds, interpolation and
 * max-limit caps as TmpCalculator, but without clamping pressures outside
 * pressure_start..pressure_last. Such pressures follow the normal path: from 500 upward a
 * polynomial is evaluated even out of range. In the table branch, the default result is 0 instead
 * of 999.
 */
package com.mitezo.ut336e.util;

import com.mitezo.ut336e.bean.RefrigerantBean;

public class TmpCalculator_2 {

    //    y=ax+b ，两点间插值 获得a b
    public static float[] seekPoly1(float x1, float y1, float x2, float y2) {
        float a = (y2 - y1) / (x2 - x1);
        float b = y1 - a * x1;
        return new float[]{a, b};
    }

    /**
     * Uses repeated squaring, as in TmpCalculator, and returns 1 for n ≤ 0.
     */
    public static float pow_int_fast(float x, int n) {
        float r = 1.0f;
        for (int k = n; k>0; k/=2) {
            if ((k&1) > 0)
                r *= x;
            x *= x;
        }
        return n <= 0 ? 1/r : r;
    }

    //    6阶
    public static float press_to_tmp(float h, float[] f) {
        return f[0] * pow_int_fast(h, 6)
                + f[1] * pow_int_fast(h, 5)
                + f[2] * pow_int_fast(h, 4)
                + f[3] * pow_int_fast(h, 3)
                + f[4] * pow_int_fast(h, 2)
                + f[5] * pow_int_fast(h, 1)
                + f[6];
    }

    /**
     * 压力h 求温度 t
     *
     * @param h 压力h
     * @param bean 制冷剂表
     * @param is_dew_bubble 0:露点(dew)  >0:泡点(bubble)
     */
    public static float press_to_tmp_all(float h, RefrigerantBean bean, int is_dew_bubble) {
        float result = 0.0f;

        //查表默认值：超过量程范围时为0，否则为999
        if (!(bean.pressure_last < h)) {
            // Above pressure_last the result keeps its initial 0, and below pressure_start it is
            // set to 0. Within range it starts at 999, which survives only when no grid point is
            // found, and then becomes 9.99.
            result = bean.pressure_start > h ? 0.0f : 999.0f;
        }

        //露点、泡点 判断
        int flag;
        if (is_dew_bubble > 0 || bean.is_dew_bubble_com_flg > 0) {
            flag = 1;
        } else {
            flag = 0;
        }

        if (flag == 0) {
            if (h > 1000.0f) {
                result = press_to_tmp(h, bean.dew_poly6_1000_to_end);
            } else if (h >= 500.0f) {
                result = press_to_tmp(h, bean.dew_poly6_500_to_1000);
            } else {
//                    找到在哪个区域
                float x1;
                float y1;
                float x2 = 0.0f;
                float y2;
                for(int idx=0; idx<bean.vail_num; ++idx){
                    if (h == bean.pressure_start + idx*bean.index_step) {
                        result = (float)bean.dew[idx];
                        break;
                    } else if (h < bean.pressure_start + idx*bean.index_step) {
                        // When h is below pressure_start, the first grid point is already above h.
                        // Breaking here keeps the 0 default instead of reading dew[-1], which
                        // would throw ArrayIndexOutOfBoundsException.
                        if (idx == 0) break;
                        x1 = bean.pressure_start + (idx-1)*bean.index_step;
                        y1 = bean.dew[idx-1];
                        x2 = bean.pressure_start + idx*bean.index_step;
                        y2 = bean.dew[idx];
                        result = press_to_tmp_table(h, x1, y1, x2, y2);
                        break;
                    }
                }
                result = result/100;
            }

            // An out-of-range polynomial result is still capped at dew_max_limt, but nothing
            // bounds it from below.
            if (result > bean.dew_max_limt) {
                result = bean.dew_max_limt;
            }
        } else {
            if (h > 1000.0f) {
                result = press_to_tmp(h, bean.bubble_poly6_1000_to_end);
            } else if (h >= 500.0f) {
                result = press_to_tmp(h, bean.bubble_poly6_500_to_1000);
            } else {
//                    找到在哪个区域
                float x1;
                float y1;
                float x2 = 0.0f;
                float y2;
                for(int idx=0; idx<bean.vail_num; ++idx){
                    if (h == bean.pressure_start + idx*bean.index_step) {
                        result = (float)bean.bubble[idx];
                        break;
                    } else if (h < bean.pressure_start + idx*bean.index_step) {
                        // This is the same guard for the bubble table, so pressures below the
                        // range give 0.
                        if (idx == 0) break;
                        x1 = bean.pressure_start + (idx-1)*bean.index_step;
                        y1 = bean.bubble[idx-1];
                        x2 = bean.pressure_start + idx*bean.index_step;
                        y2 = bean.bubble[idx];
                        result = press_to_tmp_table(h, x1, y1, x2, y2);
                        break;
                    }
                }
                result = result/100;
            }

            if (result > bean.bubble_max_limt) {
                result = bean.bubble_max_limt;
            }
        }

        return result;
    }


    //    压力h插值 得到温度y

    /**
     * 用"两点式"求一次函数解析式
     *
     * @param h 压力
     */
    public static float press_to_tmp_table(float h, float x1, float y1, float x2, float y2) {
        // Evaluates the same two-point line as TmpCalculator.press_to_tmp_table, with the same
        // division by zero when x1 equals x2.
        float y;
        float a;
        float b;
        a = (y2 - y1) / (x2 - x1);
        b = y1 - a * x1;
        y = a * h + b;
        return y;
    }

}
