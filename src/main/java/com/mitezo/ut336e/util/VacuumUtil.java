/*
 * Turns a reading into a 0–100 percentage: values at or above -3.5 give 0, values below -100 give
 * 100, and values in between give value / -100 × 100, so -50 gives 50.
 */
package com.mitezo.ut336e.util;

public class VacuumUtil {

    public static float callVacuumPercent(float value) {
        float percent = 0;
        float maxV = -100F;
        if (value < -3.5F) {
            if (value < maxV) {
                percent = 100;
            } else {
                percent = 100 * (value / maxV);
            }
        }
        return percent;

    }
}
