/*
 * Maps a pressure reading to a dew or bubble temperature from a RefrigerantBean's curves.
 * Pressures from 500 up to and including 1000 use the 500_to_1000 polynomial, higher pressures the
 * 1000_to_end set, and lower pressures the stored table. The outcome is clipped to the matching
 * maximum limit. An is_dew_bubble_com_flg above 0 overrides temp_eye and forces the bubble side.
 */
package com.mitezo.ut336p.util;

import com.mitezo.ut336p.bean.RefrigerantBean;

public class TmpCalculator_2 {

    public static float[] seekPoly1(float x1, float y1, float x2, float y2) {
        // Returns the line through (x1,y1) and (x2,y2) as {slope, intercept}; for example,
        // (100,200) and (200,400) yield {2, 0}.
        float a = (y2 - y1) / (x2 - x1);
        float c = y1 - a * x1;
        float[] k_b = new float[2];
        k_b[0] = a;
        k_b[1] = c;
        return k_b;
    }

    // 快速计算整数次幂
    public static float pow_int_fast(float base, int power) {
        float result = 1.0f;
        int curr = power;

        // Binary exponentiation: each set bit of power multiplies in the current square of base,
        // so power 6 (binary 110) combines base^2 and base^4. A power of 0 or less leaves result
        // at 1 and returns 1.
        while (curr > 0) {
            if ((curr & 1) > 0) {
                result *= base;
            }
            curr /= 2;
            base *= base;
        }

        return power <= 0 ? 1.0f / result : result;
    }

    public static float press_to_tmp(float press, float[] conf) {
        float numerator = 0, temp = 0;    // 分子
        // Treats conf as coefficients running from the sixth power down to the constant. For
        // example, press 2 with only conf[5]=1 and conf[6]=3 non-zero gives 2+3 = 5.
        for (int i = 0; i < 7; ++i) {
            temp = pow_int_fast(press, 7 - i - 1);
            numerator += conf[i] * temp;
        }
        return numerator;
    }

    public static float press_to_tmp_all(float press, RefrigerantBean dataBean, int temp_eye) {
        float res;

        // Table fallback value. It stays 999 if the walk ends without reaching press, and becomes
        // 0 for pressures outside the bean's start..last range. That 0 also covers a press below
        // the first grid point, where no interpolation happens.
        float check = 999;

        if (dataBean.pressure_start > press) {
            check = 0;
        }
        if (dataBean.pressure_last < press) {
            check = 0;
        }
        temp_eye = dataBean.is_dew_bubble_com_flg > 0 ? 1 : temp_eye;

        int step = dataBean.index_step;

        if (temp_eye == 0) {
            if (press > 1000) {
                float[] poly6_1000_to_end = dataBean.dew_poly6_1000_to_end;
                res = press_to_tmp(press, poly6_1000_to_end);
            } else if (press >= 500) {
                float[] poly6_500_to_1000 = dataBean.dew_poly6_500_to_1000;
                res = press_to_tmp(press, poly6_500_to_1000);
            } else {
                int index = 0;
                for (int i = 0; i < dataBean.vail_num; i++) {
                    if (press == dataBean.pressure_start + step * index) {
                        check = dataBean.dew[index];
                        break;
                    } else if (press < dataBean.pressure_start + step * index) {
                        // 低于表起点时没有前一个点可供插值
                        if (index > 0) {
                            int up = index - 1;
                            check = press_to_tmp_table(press, dataBean.pressure_start + step * up, dataBean.dew[index - 1], dataBean.pressure_start + step * index, dataBean.dew[index]);
                        }
                        break;
                    }
                    ++index;
                }
                // Table values are stored scaled by 100, so an entry of 2550 becomes 25.5. The
                // dew_max_limt cap then applies to table and polynomial results alike, with no
                // lower bound.
                res = check / 100f;
            }
            if (res > dataBean.dew_max_limt) {
                res = dataBean.dew_max_limt;
            }
        } else {
            if (press > 1000) {
                float[] bubble_poly6_1000_to_end = dataBean.bubble_poly6_1000_to_end;
                res = press_to_tmp(press, bubble_poly6_1000_to_end);
            } else if (press >= 500) {
                float[] bubble_poly6_500_to_1000 = dataBean.bubble_poly6_500_to_1000;
                res = press_to_tmp(press, bubble_poly6_500_to_1000);
            } else {
                int index = 0;
                for (int i = 0; i < dataBean.vail_num; i++) {
                    if (press == dataBean.pressure_start + step * index) {
                        check = dataBean.bubble[index];
                        break;
                    } else if (press < dataBean.pressure_start + step * index) {
                        // 低于表起点时没有前一个点可供插值
                        if (index > 0) {
                            int up = index - 1;
                            check = press_to_tmp_table(press, dataBean.pressure_start + step * up, dataBean.bubble[index - 1], dataBean.pressure_start + step * index, dataBean.bubble[index]);
                        }
                        break;
                    }
                    ++index;
                }
                res = check / 100F;
            }
            if (res > dataBean.bubble_max_limt) {
                res = dataBean.bubble_max_limt;
            }
        }

        return res;
    }

    public static float press_to_tmp_table(float press, float up_x, float up_y, float down_x, float down_y) {
        float[] k_b = seekPoly1(up_x, up_y, down_x, down_y);
        float res = (float) (k_b[0] * press + k_b[1]);
        return res;
    }
}
