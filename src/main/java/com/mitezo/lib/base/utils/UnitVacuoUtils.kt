/*
 * Converts vacuum and pressure readings among eleven unit codes, and gives each code's label and
 * display decimal places. smartTransfer always passes through Pa: it divides by the source unit's
 * per-Pa factor, then multiplies by the target unit's factor. getDecimalPlaces and getUnitStr use
 * the same codes, so a caller can format a converted value and label it with one unit code. The
 * two tables of factors must stay in step, because one factor serves both directions.
 */
package com.mitezo.lib.base.utils

object UnitVacuoUtils {
    const val UNIT_MBAR = 0     //毫巴
    const val UNIT_PA = 1       //帕斯卡
    const val UNIT_HPA = 2      //百帕
    const val UNIT_KPA = 3      //千帕
    const val UNIT_MTORR =4     //mTorr
    const val UNIT_TORR = 5     //Torr
    const val UNIT_MICRON = 6  //微米
    const val UNIT_MMHG = 7    //mmHg
    const val UNIT_INHG = 8    //inHg
    const val UNIT_INH2O = 9   //inH2O
    const val UNIT_PSIA = 10   //psia

    /**
     * Gives the fractional digits used to display a value in each unit. An unknown code gets 0.
     */
    fun getDecimalPlaces(type: Int):Int{
        return when (type) {
            UNIT_MBAR -> {
                3
            }
            UNIT_PA -> {
                1
            }
            UNIT_HPA -> {
                3
            }
            UNIT_KPA -> {
                4
            }
            UNIT_MTORR -> {
                0
            }
            UNIT_TORR -> {
                3
            }
            UNIT_MICRON -> {
                0
            }
            UNIT_MMHG -> {
                4
            }
            UNIT_INHG -> {
                5
            }
            UNIT_INH2O -> {
                3
            }
            UNIT_PSIA -> {
                5
            }
            else -> {
                0
            }
        }
    }


    //基准单位:Pa
    fun smartTransfer(srcValue: Float, srcUnit: Int, descUnit: Int): Float {
        //假如二者单位相同
        if (srcUnit == descUnit) {
            // Equal codes skip both steps, so the value is not rounded through Pa as a Float.
            return srcValue
        }

        //重新赋值转换后的值
        var value = srcValue

        //第一步将原值转换为Pa
        when (srcUnit) {
            // Each factor is the amount of that unit in one Pa, so dividing yields Pa: 1 mbar /
            // 0.01 = 100 Pa. UNIT_PA has no branch because its value already is Pa. An unknown
            // source code also leaves the value as it is, which means it is read as Pa.
            UNIT_MBAR -> {
                value = srcValue / 0.01f
            }
            UNIT_HPA -> {
                value = srcValue / 0.01f
            }
            UNIT_KPA -> {
                value = srcValue / 0.001f
            }
            UNIT_MTORR -> {
                value = srcValue / 7.50062f
            }
            UNIT_TORR -> {
                value = srcValue / 0.0075006f
            }
            // UNIT_MICRON uses the same factor as UNIT_MTORR, so those two codes convert one to
            // one.
            UNIT_MICRON -> {
                value = srcValue / 7.50062f
            }
            UNIT_MMHG -> {
                value = srcValue / 0.0075f
            }
            UNIT_INHG -> {
                value = srcValue / 0.0002952f
            }
            UNIT_INH2O -> {
                value = srcValue / 0.00401463f
            }
            UNIT_PSIA -> {
                value = srcValue / 0.000145038f
            }
        }

        //第二步由Pa转换为目标单位
        when (descUnit) {
            // Multiplies the Pa value by the target's factor. For example, 1 mbar becomes 100 Pa,
            // and 100 * 0.0075006 = 0.75006 Torr. UNIT_PA and any unknown target code return the
            // Pa value.
            UNIT_MBAR -> {
                value *= 0.01f
            }
            UNIT_HPA -> {
                value *= 0.01f
            }
            UNIT_KPA -> {
                value *= 0.001f
            }
            UNIT_MTORR -> {
                value *= 7.50062f
            }
            UNIT_TORR -> {
                value *= 0.0075006f
            }
            UNIT_MICRON -> {
                value *= 7.50062f
            }
            UNIT_MMHG -> {
                value *= 0.0075f
            }
            UNIT_INHG -> {
                value *= 0.0002952f
            }
            UNIT_INH2O -> {
                value *= 0.00401463f
            }
            UNIT_PSIA -> {
                value *= 0.000145038f
            }
        }

        return value
    }

    fun getUnitStr(type: Int):String{
        // The labels follow the same codes as getDecimalPlaces. An unknown code yields an empty
        // label.
        return when (type) {
            UNIT_MBAR -> {
                "mbar"
            }
            UNIT_PA -> {
                "Pa"

            }
            UNIT_HPA -> {
                "hPa"

            }
            UNIT_KPA -> {
                "KPa"

            }
            UNIT_MTORR -> {
                "mTorr"

            }
            UNIT_TORR -> {
                "Torr"

            }
            UNIT_MICRON -> {
                "micron"

            }
            UNIT_MMHG -> {
                "mmHg"

            }
            UNIT_INHG -> {
                "inHg"

            }
            UNIT_INH2O -> {
                "inH2O"

            }
            UNIT_PSIA -> {
                "psia"

            }
            else -> {
                ""
            }
        }
    }
}
