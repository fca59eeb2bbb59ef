/*
 * Converts irradiance between W/m2 and BTU/h.ft2 by unit index, using fixed float factors.
 */
package com.mitezo.tu381pv.util;

public class UnitUtil_Irr {

    // unit index: 0 = W/m2, 1 = BTU/h.ft2
    public static double ChangeValue_Smart(float irrValue, int Irr_unit_index_current, int Irr_unit_index_new) {
        // Any pair other than 0→1 or 1→0, including a same-index pair, returns the input unchanged
        // as a double.
        double value_new = irrValue;
        try {
            if (Irr_unit_index_current == 0) {
                if (1 == Irr_unit_index_new) {
                    value_new = Change_WM2_2_BTU(irrValue);
                }
            } else if (1 == Irr_unit_index_current) {
                if (Irr_unit_index_new == 0) {
                    value_new = Change_BTU_2_WM2(irrValue);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return value_new;
    }


    /**
     * BTU/h.ft2 change to W/m2
     */
    private static float Change_BTU_2_WM2(float value) {
        // Example: 100 BTU/h.ft2 gives 100 × 3.1546 = 315.46 W/m2. The math is done in float, so
        // the result carries float precision.
        float f1 = value * 3.1546f;
        return f1;
    }

    /**
     * W/m2 change to BTU/h.ft2
     */
    private static float Change_WM2_2_BTU(float value) {
        // Example: 1000 W/m2 gives 317.0. Converting back gives 317.0 × 3.1546 ≈ 1000.0.
        float f1 = value * 0.3170f;
        return f1;
    }


}
