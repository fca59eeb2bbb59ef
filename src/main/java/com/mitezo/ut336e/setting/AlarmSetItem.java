/*
 * Builds a settings row for editing an upper and a lower alarm limit side by side, each with its
 * own symbol and unit labels. The constructor sets the two labels and input hints in the
 * configured language, then attaches a numeric input filter to both fields. Callers set the title,
 * unit, symbols, permitted range and starting text, then read the parsed numbers back with
 * getMaxValue and getMinValue. Both fields share one decimal precision and one range, held in
 * fields, so a change made through setValueLimit applies to whatever is typed next in either
 * field.
 */
package com.mitezo.ut336e.setting;

import android.app.Activity;
import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.mitezo.common.util.InputFilterUtil_Float;
import com.mitezo.common.widget.BaseWidget;
import com.mitezo.ut336e.R;
import com.mitezo.ut336e.config.ModuleConfig;
import com.mitezo.ut336e.language.LangKey;
import com.mitezo.ut336e.language.LangUtil_ut336e;

public class AlarmSetItem extends BaseWidget {

    TextView txt_title;

    TextView txt_maxLab;
    TextView txt_minLab;
    TextView tv_symbol_max;
    TextView tv_unit_max;
    TextView tv_symbol_min;
    TextView tv_unit_min;

    EditText etx_max;
    EditText etx_min;

    public AlarmSetItem(Context context, Activity activity) {
        super(context, activity);

        updateTheme();
        bindClick();
    }

    @Override
    protected View initView() {
        View root = View.inflate(mContext, R.layout.ut336e_alarm_set_item, null);

        txt_title = root.findViewById(R.id.txt_title);

        txt_maxLab = root.findViewById(R.id.txt_maxLab);
        txt_minLab = root.findViewById(R.id.txt_minLab);
        tv_symbol_max = root.findViewById(R.id.tv_symbol_max);
        tv_unit_max = root.findViewById(R.id.tv_unit_max);
        tv_symbol_min = root.findViewById(R.id.tv_symbol_min);
        tv_unit_min = root.findViewById(R.id.tv_unit_min);

        etx_max = root.findViewById(R.id.etx_max);
        etx_min = root.findViewById(R.id.etx_min);
        return root;
    }

    /**
     * These initializers run after the super constructor returns and before the constructor body,
     * so they already hold their values when bindClick installs the filters. dotLength is the
     * decimal-place count passed to the filter.
     */
    int dotLength = 2;
    float maxValueLimit = 100;
    float minValueLimit = 0;

    private void bindClick() {
        // Restrict input to a float within the limits and with at most dotLength decimals
        InputFilter keyFilter_max = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                return InputFilterUtil_Float.doFilter_float(source, start, end, dest, dstart, dend, dotLength, maxValueLimit, minValueLimit);
            }
        };
        InputFilter keyFilter_min = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                return InputFilterUtil_Float.doFilter_float(source, start, end, dest, dstart, dend, dotLength, maxValueLimit, minValueLimit);
            }
        };
        // setFilters replaces any filters the layout declared for these fields, such as a
        // maxLength.
        etx_max.setFilters(new InputFilter[]{keyFilter_max});
        etx_min.setFilters(new InputFilter[]{keyFilter_min});
    }


    @Override
    protected boolean updateTheme() {

        // The labels and hints follow the language chosen in the module config, so calling this
        // again after that setting changes refreshes the text.
        int langType = ModuleConfig.getConfigBean(mContext).langType;
        String up = LangUtil_ut336e.getInstance().getWordStrByType(mContext, langType, LangKey.Sett_alarm_upSetLab);
        String down = LangUtil_ut336e.getInstance().getWordStrByType(mContext, langType, LangKey.Sett_alarm_downSetLab);
        String hint = LangUtil_ut336e.getInstance().getWordStrByType(mContext, langType, LangKey.Sett_alarm_inputHint);

        txt_maxLab.setText(up);
        txt_minLab.setText(down);
        etx_max.setHint(hint);
        etx_min.setHint(hint);

        return false;
    }

    /**
     * Text already in the fields is not re-checked against the new range; only later edits pass
     * through the filter.
     */
    public void setValueLimit(float maxValueLimit, float minValueLimit) {
        this.maxValueLimit = maxValueLimit;
        this.minValueLimit = minValueLimit;
    }

    public void setLabStr(String labstr) {
        txt_title.setText(labstr);
    }

    public void setUnit(String unit) {
        tv_unit_max.setText(unit);
        tv_unit_min.setText(unit);
    }

    public void setSymbol(String symbol_max, String symbol_min) {
        tv_symbol_max.setText(symbol_max);
        tv_symbol_min.setText(symbol_min);
    }

    /**
     * A null or empty argument leaves that field's current text in place, so passing "" cannot
     * clear a field.
     */
    public void setValue(String max, String min) {
        if (!TextUtils.isEmpty(max)) {
            etx_max.setText(max);
        }
        if (!TextUtils.isEmpty(min)) {
            etx_min.setText(min);
        }
    }

    /**
     * Empty or unparsable text, such as "" or "-", makes Float.valueOf throw; the stack trace is
     * printed and 0 is returned, so a result of 0 cannot be told apart from a blank field.
     */
    public float getMaxValue() {
        try {
            return Float.valueOf(etx_max.getText().toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    public float getMinValue() {
        try {
            return Float.valueOf(etx_min.getText().toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }
}
