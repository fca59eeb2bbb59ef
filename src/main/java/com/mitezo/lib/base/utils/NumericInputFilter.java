/*
 * An InputFilter that keeps an edit field to optionally signed decimal text. Each edit is first
 * checked by building the whole resulting text and matching it against the pattern. If that fails,
 * partialMatch looks at what was inserted and returns "" to reject it, a replacement string, or
 * null to let it through.
 */
package com.mitezo.lib.base.utils;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Pattern;

public class NumericInputFilter implements InputFilter {
    private Pattern pattern;

    public NumericInputFilter() {
        // The digits and the fraction are both optional, so unfinished input such as "-", "+" or
        // "." still matches in full.
        pattern = Pattern.compile("[-+]?\\d*(\\.\\d*)?");
    }

    @Override
    public CharSequence filter(
            CharSequence source, int start, int end, Spanned dest, int dstart, int dend
    ) {
        // This is the text as it would read after the edit: dest before dstart, the inserted
        // slice, then dest after dend. For example, dest "12" with "." inserted at 1 gives "1.2".
        String input = dest.subSequence(0, dstart) + source.subSequence(start, end).toString() + dest.subSequence(dend, dest.length());

        // Clearing the whole field is always allowed; null keeps the edit unchanged.
        if (input.isEmpty()){
            return null;
        }

        //完全匹配判断
        if (!pattern.matcher(input).matches()){
            return partialMatch(source, start, end, dest, dstart, dend);
        }

        return null;
    }

    private CharSequence partialMatch(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        if (source.toString().equals(".")) {
            // A second dot is rejected, because returning "" drops the inserted text.
            if (dest.toString().contains(".")) {
                return "";
            }
            if (dstart == 0) {
                // A dot typed at the start, when the result doesn't match, is inserted as "0."
                // instead, unless a sign follows it.
                if (dend < dest.length() && (dest.charAt(dend) == '-' || dest.charAt(dend) == '+')) {
                    return "";
                }
                return "0.";
            } else {
                // A dot typed anywhere other than the start is let through, even though the full
                // text failed to match.
                return null;
            }
        } else if (source.toString().equals("-") || source.toString().equals("+")) {
            // A sign is accepted only at position 0, and only when the field has no sign yet.
            if (dstart != 0) {
                return "";
            }

            if (dest.toString().contains("-") || dest.toString().contains("+")) {
                return "";
            }

            return null;
        } else {
            // Any other insertion must be all digits, so a paste such as "1a" is dropped whole.
            for (int i = start; i < end; i++) {
                if (!Character.isDigit(source.charAt(i))) {
                    return "";
                }
            }
            // Digits typed in front of a sign are dropped, such as "5" at the start of "-3". An
            // empty source, meaning a deletion, skips this check and falls through to null.
            if (end > start && dend < dest.length() && (dest.charAt(dend) == '-' || dest.charAt(dend) == '+')) {
                return "";
            }
        }
        return null;
    }
}
