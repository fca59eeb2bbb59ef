/*
 * Decides whether an edit to a numeric text field is accepted. doFilter_float takes the arguments
 * of an Android InputFilter.filter call and rebuilds the text the field would hold after the edit.
 * It checks how many '.', '-' and '+' characters there are and where they sit, using countChar and
 * isValidFloat, then checks the number of fraction digits and then the range. It returns "" to
 * refuse the edit or null to let it through.
 */
package com.mitezo.common.util;

import android.text.Spanned;
import android.util.Log;

public class InputFilterUtil {


    static char Tag_D = 46;// '.'
    static char Tag_F = 45;// '-'
    static char Tag_Z = 43;// '+'


    /**
     * 类似 double 值的输入过滤
     */
    public static CharSequence doFilter_float(CharSequence source, int start, int end, Spanned dest, int dstart, int dend, int digits, float maxvalue, float minvalue) {
        Log.d("filter", "filterXX:>>>>>>>>>" + source.toString() + "_" + start
                + "_" + end + ":" + dest.toString() + "_" + dstart + "_" + dend);

        try {
            String curstr = source.subSequence(start, end).toString();
            // The text before dstart, then the inserted text, then the text after dend. Example:
            // dest "12", dstart = dend = 2 and source "5" give "125". A deletion has an empty
            // source.
            String afterstr = dest.subSequence(0, dstart).toString() + source.subSequence(start, end).toString()
                    + dest.subSequence(dend, dest.length()).toString();
            // An empty result (for example, deleting all of the text) is always
            // accepted.
            if (!afterstr.isEmpty()) {
                //非法的字符，不能输入
                if (!isValidFloat(afterstr)) {
                    int numd = countChar(afterstr, Tag_D);
                    int numf = countChar(afterstr, Tag_F);
                    int numz = countChar(afterstr, Tag_Z);

                    Log.d("xx", "filterXX afterTextChanged:>>>>>>>>>" + numd + "_" + numf + "_" + numz);

                    // Each of the three characters may appear at most once, so "1.2." is refused.
                    if (numd > 1 || numf > 1 || numz > 1) {
                        return "";
                    } else if (numf == 1 && !afterstr.startsWith(Tag_F + "")) {
                        return "";
                    } else if (numz == 1 && !afterstr.startsWith(Tag_Z + "")) {
                        return "";
                    } else {//如果 - 和 + 不是第一个字符就不允许,那么判断是否还有非法的字符
                        // With the sign removed, what is left must parse or be a partial entry.
                        // For "-", vs is "", which passes on.
                        String vs = afterstr.replace(Tag_F + "", "").replace(Tag_Z + "", "");
                        //小数点在校验后还是第一个字符就不允许
                        if (numd == 1 && vs.startsWith(Tag_D + "")) {
                            return "";
                        }

                        if (!isValidFloat(vs)) {//基本格式 == 符号，小数点...
                            // A vs that ends in '.' or is empty is not refused here.
                            if (!vs.endsWith(Tag_D + "") && vs.length() != 0) {
                                return "";
                            }
                        }
                    }

                }

                // split drops trailing empty strings, so "3." yields one part and is not checked.
                // With digits 2, "3.141" gives a diff of 1 and is refused.
                String[] sp_str = afterstr.split("\\.");
                if (sp_str.length > 1) {
                    int diff = (sp_str[1].length() - digits);
                    Log.e("xx", "filterXX diff:>>>>>>>>>" + diff);
                    if (diff > 0) {
                        return "";
                    }
                }

                // A partial entry such as "-" throws here, and the catch below then accepts it.
                // A value is refused only when no further typing can bring it back into range:
                // appending digits never shrinks its magnitude, so "5" is kept for "50" with minvalue 10.
                float value = Float.parseFloat(afterstr);

                // Non-negative values are compared only with maxvalue and negative values only
                // with minvalue. With maxvalue 100, "150" is refused. With minvalue -20, "-25" is
                // refused.
                if ((value >= 0 && value > maxvalue) || (value < 0 && value < minvalue)) {
                    return "";
                }
            }
        } catch (Exception e) {
            // Any exception, including the parse failure of a partial entry, reaches the return
            // null below, so the edit is accepted.
            e.printStackTrace();
        }

        // Under the InputFilter contract, null keeps the inserted text unchanged.
        return null;
    }

    /**
     * 检查字符串能否解析为 float
     */
    private static boolean isValidFloat(String str) {
        // Float.parseFloat also accepts forms such as "1e5" and ".5", so these count as valid.
        try {
            float f = Float.parseFloat(str);
            Log.d("xx", ">>>>>>>>filterXX isValidFloat:" + f);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }


    /**
     * Counts occurrences by removing every match of a one-character regex class and comparing
     * lengths. Example: "1.2." becomes "12", so the count is 2.
     */
    private static int countChar(String source, char ch) {
        String vs = source.replaceAll("[" + ch + "]", "");
        return source.length() - vs.length();
    }

}
