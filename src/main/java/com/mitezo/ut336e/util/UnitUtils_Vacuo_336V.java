/*
 * Converts readings between numbered unit modes and gives each mode's display precision.
 * smartTransfer works in two steps around a shared base unit: the first switch divides by the old
 * mode's factor to reach the base, and the second multiplies by the new mode's factor, so each
 * mode is described by a single number in each table.
 */
package com.mitezo.ut336e.util;

public final class UnitUtils_Vacuo_336V {

    /**
     * Private constructor; the class only holds static helpers.
     */
    private UnitUtils_Vacuo_336V() {
    }

    /**
     * Modes without a case, such as 4 and 6, get 0 decimal places.
     */
    public static int getDecimalPlaces(int unit) {
        int decimalPlaces = 0;
        switch (unit) {
            case 0:
            case 2:
            case 5:
            case 9:
                decimalPlaces = 3;
                break;
            case 1:
                decimalPlaces = 1;
                break;
            case 3:
            case 7:
                decimalPlaces = 4;
                break;
            case 8:
            case 10:
                decimalPlaces = 5;
                break;
        }
        return decimalPlaces;
    }

    /**
     * Example: 1 in mode 0 becomes 1 / 0.01 = 100 base units, then 100 × 0.001 = 0.1 in mode 3.
     */
    public static float smartTransfer(float value, int oldMode, int newMode) {
        if (oldMode == newMode) {
            return value;
        }
        // Modes with no case here, such as 1, leave value unchanged, so they behave as the base
        // unit itself; 4 and 6 share one factor and so convert into each other as is.
        switch (oldMode) {
            case 0:
            case 2:
                value /= 0.01f;
                break;
            case 3:
                value /= 0.001f;
                break;
            case 4:
                value /= 7.50062f;
                break;
            case 5:
                value /= 0.0075006f;
                break;
            case 7:
                value /= 0.0075f;
                break;
            case 8:
                value /= 0.0002952f;
                break;
            case 9:
                value /= 0.00401463f;
                break;
            case 10:
                value /= 0.000145038f;
                break;
            case 6:
                value /= 7.50062f;
                break;
        }
        switch (newMode) {
            case 0:
            case 2:
                return value * 0.01f;
            case 3:
                return value * 0.001f;
            case 4:
                return value * 7.50062f;
            case 5:
                return value * 0.0075006f;
            case 7:
                return value * 0.0075f;
            case 8:
                return value * 0.0002952f;
            case 9:
                return value * 0.00401463f;
            case 10:
                return value * 0.000145038f;
            case 6:
                return value * 7.50062f;
        }
        // Reached only when newMode has no case, returning the base-unit value.
        return value;
    }
}
