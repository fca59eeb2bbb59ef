/*
 * Converts temperatures in double precision, using the same codes as UnitTempUtils_336V (0
 * Celsius, 1 Fahrenheit, 2 Kelvin), and maps each code to its unit symbol.
 */
package com.mitezo.ut336e.util;

public class UnitUtil_Hot {

    public static double ChangeValue_Smart(float value, int oldUnit, int newUnit) {
        // The float input is widened to double first, so every formula runs in double. Equal or
        // unknown codes return the value unchanged. Example: 98.6 from code 1 to code 0 gives
        // (98.6 − 32) / 1.8 ≈ 37.
        double newValue = value;
        try {
            if (0 == oldUnit) {
                if (2 == newUnit) {
                    newValue = TempChange_C2K(newValue);
                } else if (1 == newUnit) {
                    newValue = TempChange_C2F(newValue);
                }
            } else if (2 == oldUnit) {
                if (0 == newUnit) {
                    newValue = TempChange_K2C(newValue);
                } else if (1 == newUnit) {
                    newValue = TempChange_K2F(newValue);
                }
            } else if (1 == oldUnit) {
                if (0 == newUnit) {
                    newValue = TempChange_F2C(newValue);
                } else if (2 == newUnit) {
                    newValue = TempChange_F2K(newValue);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return newValue;
    }



    //	0:℃  1:℉ 2:K
    public static String getNameByType(int tempType) {
        // Codes other than 0, 1 and 2 leave the empty string.
        String nameStr = "";
        if (tempType == 0) {
            nameStr = "℃";
        } else if (tempType == 1) {
            nameStr = "℉";
        } else if (tempType == 2) {
            nameStr = "K";
        }
        return nameStr;
    }

    /**
     * 摄氏--华氏
     */
    public static double TempChange_C2F(double c) {
        return c * 1.8 + 32;
    }


    public static double TempChange_C2K(double c) {
        return c + 273.15;
    }

    /**
     * 华氏--摄氏
     */
    public static double TempChange_F2C(double f) {
        return (f - 32) / 1.8;
    }

    public static double TempChange_F2K(double k) {
        // Subtracts 32, divides by 1.8 and then adds 273.15, so an input of 32 gives 273.15.
        return ((k - 32) / 1.8 + 273.15);
    }

    public static double TempChange_K2C(double k) {
        return k - 273.15;
    }

    public static double TempChange_K2F(double k) {
        return (k - 273.15) * 1.8 + 32;
    }
}
