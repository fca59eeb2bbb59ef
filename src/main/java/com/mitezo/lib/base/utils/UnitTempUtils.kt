/*
 * Converts a temperature between the Celsius, Fahrenheit and Kelvin codes and gives each code's
 * unit symbol. smartTransfer picks one of six direct formulas by checking the source code first
 * and then the target code. A same-unit pair or an unknown code falls into an empty branch, so the
 * input comes back unchanged.
 */
package com.mitezo.lib.base.utils

object UnitTempUtils {
    const val UNIT_C = 0
    const val UNIT_F = 1
    const val UNIT_K = 2

    /**
     * For example, 100 from UNIT_C to UNIT_F goes through c2f and gives 1.8 * 100 + 32 = 212.
     */
    fun smartTransfer(srcValue: Float, srcUnit: Int, descUnit: Int): Float {
        //重新赋值转换后的值
        var value = srcValue

        when (srcUnit) {
            UNIT_C -> {
                when (descUnit) {
                    UNIT_F -> {
                        value = c2f(value)
                    }
                    UNIT_K -> {
                        value = c2k(value)
                    }
                    else -> {

                    }
                }
            }
            UNIT_F -> {
                when (descUnit) {
                    UNIT_C -> {
                        value = f2c(value)
                    }

                    UNIT_K -> {
                        value = f2k(value)
                    }
                    else -> {

                    }
                }
            }
            UNIT_K -> {
                when (descUnit) {
                    UNIT_C -> {
                        value = k2c(value)
                    }
                    UNIT_F -> {
                        value = k2f(value)
                    }
                    else -> {

                    }

                }

            }
            else -> {

            }
        }

        return value
    }

    fun c2f(temp: Float): Float {
        return (1.8f * temp + 32)
    }

    fun c2k(temp: Float): Float {
        return 273.15f + temp
    }

    fun f2c(temp: Float): Float {
        return (temp - 32) / 1.8f
    }

    fun f2k(temp: Float): Float {
        // Converts to Celsius first and then adds the Kelvin offset: 212 becomes 100, then 373.15.
        return (temp - 32) / 1.8f + 273.15f
    }

    fun k2c(temp: Float): Float {
        return temp - 273.15f
    }

    fun k2f(temp: Float): Float {
        // The reverse of f2k: 373.15 becomes 100 Celsius, then 212.
        return (temp-273.15f)*1.8f+32
    }

    fun getUnitStr(type: Int): String {
        // Any code other than the three units leaves this empty, so the caller gets an empty
        // symbol.
        var str = ""
        when (type) {
            UNIT_C -> {
                str = "℃"
            }
            UNIT_F -> {
                str = "℉"
            }
            UNIT_K -> {
                str = "K"
            }
        }

        return str
    }
}
