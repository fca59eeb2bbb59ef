/*
 * Converts a pressure to a saturation temperature using a RefrigerantBean. A pressure below
 * pressure_start returns the first table value at once, and one above pressure_last returns the
 * max limit. Otherwise, pressures over 1000 use one sixth-order polynomial, pressures from 500 to
 * 1000 use the other, and lower pressures are interpolated linearly in the table. The bubble data
 * is used when either the argument or the bean's combined flag is positive; otherwise the dew data
 * is used.
 */
package com.mitezo.ut336e.util;

import com.mitezo.ut336e.bean.RefrigerantBean;

/**
 *  根据制冷剂的参数，计算压力h所对应的温度t
 *
 * */
public class TmpCalculator {

    //    y=ax+b ，两点间插值 获得a b
    public static float[] seekPoly1(float x1, float y1, float x2, float y2) {
        float a = (y2 - y1) / (x2 - x1);
        float b = y1 - a * x1;
        return new float[]{a, b};
    }

    /**
     * Uses exponentiation by squaring. For x=2 and n=5, the odd bits multiply r by 2 and then by
     * 16, giving 32. For n ≤ 0 the loop never runs, so the result is 1.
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
        // f[0] multiplies h^6 and f[6] is the constant term, so the array needs at least 7
        // entries.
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
        // 999 remains the table result only when no grid point at or above h is found. After the
        // division by 100 it becomes 9.99.
        float result = 999.0f;

        //超过量程范围
        if (bean.pressure_start > h) {
            if (is_dew_bubble > 0 || bean.is_dew_bubble_com_flg > 0) {
                // Table values are hundredths, hence the division by 100. The max limits above the
                // range are returned as stored.
                result = bean.bubble[0] / 100.0f;
            } else {
                result = bean.dew[0] / 100.0f;
            }
            return result;
        }
        if (bean.pressure_last < h) {
            if (is_dew_bubble > 0 || bean.is_dew_bubble_com_flg > 0) {
                result = bean.bubble_max_limt;
            } else {
                result = bean.dew_max_limt;
            }
            return result;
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
                // Grid points are pressure_start + idx×index_step. Since h ≥ pressure_start here,
                // idx 0 can only match exactly, so idx-1 never goes negative. Example: with start
                // 100, step 10 and h 125, the loop stops at idx 3 (130). It interpolates between
                // dew[2]=-2000 at 120 and dew[3]=-1800 at 130, giving -1900, which becomes -19.0
                // after the division.
                for(int idx=0; idx<bean.vail_num; ++idx){
                    if (h == bean.pressure_start + idx*bean.index_step) {
                        result = (float)bean.dew[idx];
                        break;
                    } else if (h < bean.pressure_start + idx*bean.index_step) {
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

            // Polynomial and table results alike are capped here; there is no lower bound.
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
        // Evaluates at h the line through (x1,y1) and (x2,y2). Equal x values divide by zero and
        // give an infinite or NaN float.
        float y;
        float a;
        float b;
        a = (y2 - y1) / (x2 - x1);
        b = y1 - a * x1;
        y = a * h + b;
        return y;
    }
}
