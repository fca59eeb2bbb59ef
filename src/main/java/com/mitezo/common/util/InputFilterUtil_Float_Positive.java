/*
 * Filters edits for an unsigned decimal field, with parameters shaped like Android's
 * InputFilter.filter: null accepts the change and "" drops the insertion. Any '-' or '+' in the
 * resulting text is refused. There is no range check, so only the shape of the text is limited.
 */
package com.mitezo.common.util;

import android.text.Spanned;
import android.util.Log;

public class InputFilterUtil_Float_Positive {
    static  char Tag_D='.';
    static  char Tag_F='-';
    static char Tag_Z='+';

    /**
     * The candidate is the dest prefix up to dstart plus the inserted text. maxrange and minrange
     * are never consulted.
     */
    public static CharSequence doFilter_float(CharSequence source, int start,
                                              int end, Spanned dest, int dstart, int dend,
                                              int number,
                                              float maxrange,float minrange) {
        Log.d("filter","filterXX:>>>>>>>>>"+source.toString()+"_"+start+"_"+end+":"+dest.toString()+"_"+dstart+"_"+dend);
        try {
            String sourceText = source.subSequence(start,end).toString();

            StringBuffer sb = new StringBuffer();
            sb.append(dest.subSequence(0, dstart));
            sb.append(source.subSequence(start, end));
            String text=sb.toString();

            if (text.isEmpty())
                return null;

            // Unsigned text that parses, such as "12" or ".5", is kept at once.
            if (!isValidFloat(text) || text.indexOf(Tag_F) >= 0 || text.indexOf(Tag_Z) >= 0) {

                //验证数字不合法
                //验证点，负号个数
                int countD = countChar(text, Tag_D);
                int countF = countChar(text, Tag_F);
                int countZ = countChar(text, Tag_Z);
                Log.d("xx","filterXX afterTextChanged:>>>>>>>>>"+countD+"_"+countF+"_"+countZ);
                // Any sign is refused here, so "-5" and a lone "+" are both dropped.
                if (countD > 1 || countF > 0 ||countZ>0) {
                    return  "";
                }

                //负号只能在开始
                if (countF == 1 && !text.startsWith(Tag_F+"")) {
                    return  "";
                }

                if (countZ == 1 && !text.startsWith(Tag_Z+"")) {
                    return  "";
                }

                //去掉负号才开始验证
                String text_tmp = text.replace(Tag_F+"", "").replace(Tag_Z+"", "");

                //验证点开头
                if (countD == 1 && text_tmp.startsWith(Tag_D+"")) {
                    return  "";
                }

                //验证点结尾
                boolean isvalid = isValidFloat(text_tmp);
                // For example, "1e" does not parse, does not end in a dot and is not empty, so it
                // is refused. Typing "1e5" one key at a time therefore fails, while pasting it
                // whole passes.
                if (!isvalid) {
                    if (text.endsWith(Tag_D+""))
                        ;
                    else if (text_tmp.length() == 0) //无数字，但有负号
                        ;
                    else
                        return  "";
                }
            }

            // Every candidate that survives the checks is accepted without any value limit.
            return  null;

        }
        catch (Exception e){
            // Exceptions, such as a dstart beyond dest's length, end in acceptance.
            e.printStackTrace();
        }

        return null;
    }

    /** 字符串是否为合法浮点数 */
    private static boolean isValidFloat(String str) {
        try {
            float f = Float.parseFloat(str);
            Log.d("xx",">>>>>>>>filterXX isValidFloat:"+f);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**  计算字符串中指定字符个数 */
    private static int countChar(String str, char c) {
        // The character class makes '.' count literally rather than as any character.
        String str_new = str.replaceAll("[" + c + "]", "");
        return str.length() - str_new.length();
    }
}
