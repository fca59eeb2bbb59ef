/*
 * Defines preset-side sampling mode codes, 0 to 6, and converts them to and from the SamplingMode
 * codes, 1 to 7, which list the same modes in the same order. The two methods are inverses for the
 * seven known modes. T_Other is 100 in both classes, and it passes through unchanged like any
 * unmatched value.
 */
package com.mitezo.ut337b.bean;

public class SamplingMode_Preset {
    public static int T_menu = 0;
    public static int T_continue = T_menu + 1;
    public static int T_auto = T_continue + 1;
    public static int T_ISO14644 = T_auto + 1;
    public static int T_EUGMP_ISO = T_ISO14644 + 1;
    public static int T_Zero = T_EUGMP_ISO + 1;
    public static int T_Filter = T_Zero + 1;
    public static int T_Other = 100;

    // maps a preset mode to the matching SamplingMode value; unknown values pass through
    public static int toRealMode(int settMode_pre) {
        if (settMode_pre == T_menu) {
            return SamplingMode.T_menu;
        } else if (settMode_pre == T_auto) {
            return SamplingMode.T_auto;
        } else if (settMode_pre == T_continue) {
            return SamplingMode.T_continue;
        } else if (settMode_pre == T_ISO14644) {
            return SamplingMode.T_ISO14644;
        } else if (settMode_pre == T_EUGMP_ISO) {
            return SamplingMode.T_EUGMP_ISO;
        } else if (settMode_pre == T_Zero) {
            return SamplingMode.T_Zero;
        } else if (settMode_pre == T_Filter) {
            return SamplingMode.T_Filter;
        } else {
            return settMode_pre;
        }
    }

    /**
     * Example: SamplingMode.T_auto is 3 and maps to preset T_auto, which is 2, and toRealMode(2)
     * gives 3 again. A pass-through value keeps its number, so 100 stays 100 in either direction.
     */
    public static int toPresetMode(int realSettMode) {
        if (realSettMode == SamplingMode.T_menu) {
            return SamplingMode_Preset.T_menu;
        } else if (realSettMode == SamplingMode.T_auto) {
            return SamplingMode_Preset.T_auto;
        } else if (realSettMode == SamplingMode.T_continue) {
            return SamplingMode_Preset.T_continue;
        } else if (realSettMode == SamplingMode.T_ISO14644) {
            return SamplingMode_Preset.T_ISO14644;
        } else if (realSettMode == SamplingMode.T_EUGMP_ISO) {
            return SamplingMode_Preset.T_EUGMP_ISO;
        } else if (realSettMode == SamplingMode.T_Zero) {
            return SamplingMode_Preset.T_Zero;
        } else if (realSettMode == SamplingMode.T_Filter) {
            return SamplingMode_Preset.T_Filter;
        } else {
            return realSettMode;
        }
    }
}
