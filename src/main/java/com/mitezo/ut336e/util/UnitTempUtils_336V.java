/*
 * Converts float temperatures between Celsius, Fahrenheit and Kelvin, identified by the codes 0, 1
 * and 2. smartTransfer picks the formula from the old and new codes, and getUnitStr gives the
 * symbol.
 */
package com.mitezo.ut336e.util;

public final class UnitTempUtils_336V {
    public static final int UNIT_C = 0;
    public static final int UNIT_F = 1;
    public static final int UNIT_K = 2;

    /**
     * Private and empty, so this class of static members cannot be instantiated.
     */
    private UnitTempUtils_336V() {

    }


    public static float c2f(float c) {
        return 32 + 1.8f * c;
    }

    public static float c2k(float c) {
        return 273.15f + c;
    }

    public static float f2c(float f) {
        return (f - 32) / 1.8f;
    }

    public static float f2k(float f) {
        return (f - 32) / 1.8f + 273.15f;
    }

    public static float k2c(float k) {
        return k - 273.15f;
    }

    public static float k2f(float k) {
        return 1.8f * (k - 273.15f) + 32;
    }

    /**
     * Returns temp unchanged when the codes are equal or unknown. Example: 100 from UNIT_C gives
     * 32 + 1.8×100 = 212 in UNIT_F and 373.15 in UNIT_K.
     */
    public static float smartTransfer(float temp, int oldUnit, int newUnit) {
        if (oldUnit == UNIT_C) {
            if (newUnit == UNIT_F) {
                return c2f(temp);
            } else if (newUnit == UNIT_K) {
                return c2k(temp);
            }
        } else if (oldUnit == UNIT_F) {
            if (newUnit == UNIT_C) {
                return f2c(temp);
            } else if (newUnit == UNIT_K) {
                return f2k(temp);
            }
        } else if (oldUnit == UNIT_K) {
            if (newUnit == UNIT_C) {
                return k2c(temp);
            } else if (newUnit == UNIT_F) {
                return k2f(temp);
            }
        }

        return temp;
    }

    public static String getUnitStr(int unit) {
        switch (unit) {
            case UNIT_C:
                return "℃";
            case UNIT_F:
                return "℉";
            case UNIT_K:
                return "K";

            // An unknown code gives an empty string instead of an exception.
            default:
                return "";
        }


    }

}
