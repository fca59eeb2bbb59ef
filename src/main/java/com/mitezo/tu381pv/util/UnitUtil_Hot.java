/*
 * Converts temperatures between ℃, ℉ and K by unit index. ChangeValue_Smart picks one of six
 * direct formulas based on the source and target pair.
 */
package com.mitezo.tu381pv.util;

/**
 * @Description hot_temperature unit change
 */

public class UnitUtil_Hot {

    // unit index: 0 = ℃, 1 = ℉, 2 = K
    public static double ChangeValue_Smart(float temperature, int currentIndex, int newIndex){
        // Starts as the input, so a same-index or unknown-index pair returns the value unchanged,
        // widened to double.
        double temperature_newValue = temperature;
        try{
            if (currentIndex == 0){
                if (2 == newIndex){
                    temperature_newValue = TempChange_C2K(temperature_newValue);
                }else if (1 == newIndex){
                    temperature_newValue = TempChange_C2F(temperature_newValue);
                }
            }else if (2 == currentIndex){
                if (0 == newIndex){
                    temperature_newValue = TempChange_K2C(temperature_newValue);
                }else if (1 == newIndex){
                    temperature_newValue = TempChange_K2F(temperature_newValue);
                }
            }else if (1 == currentIndex){
                if (0 == newIndex){
                   temperature_newValue = TempChange_F2C(temperature_newValue);
                }else if (2 == newIndex){
                   temperature_newValue = TempChange_F2K(temperature_newValue);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return temperature_newValue;
    }

    /**
     *   ℃ change to ℉
     */
    public static double TempChange_C2F(double temperature){
        // Example: 25 ℃ gives 25 × 1.8 + 32 = 77 ℉.
        return temperature * 1.8 + 32;
    }

    /**
     * ℃ change to K
     */
    public static double TempChange_C2K(double temperature){
        return temperature + 273.15;
    }

    /**
     * ℉ change to ℃
     */
    public static double TempChange_F2C(double temperature){
        // Example: 212 ℉ gives 180 / 1.8 = 100 ℃.
        return (temperature - 32) / 1.8;
    }

    /**
     * ℉ change to K
     */
    public static double TempChange_F2K(double temperature){
        // Goes through ℃: 212 ℉ becomes 100 ℃ and then 373.15 K.
        return (temperature - 32) / 1.8 + 273.15;
    }

    /**
     *  K change to ℃
     */
    public static double TempChange_K2C(double temperature){
        // Example: 273.15 K gives 0 ℃.
        return temperature - 273.15;
    }

    /**
     * K change to ℉
     */
    public static double TempChange_K2F(double temperature){
        // Goes through ℃: 300 K becomes 26.85 ℃ and then 80.33 ℉.
        return (temperature - 273.15) * 1.8 + 32;
    }


}
