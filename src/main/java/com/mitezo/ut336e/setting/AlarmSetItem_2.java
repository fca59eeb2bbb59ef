/*
 * Single-value version of the alarm settings row, with one title, one label, one unit and one
 * numeric field. Keystrokes are limited to a range and a number of decimals held in fields.
 * Callers set the text and range, then read the entered number with getValue.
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

public class AlarmSetItem_2 extends BaseWidget {

    TextView txt_title;

    TextView txt_lab;
    TextView txt_unit;

    EditText etx_input;

    public AlarmSetItem_2(Context context, Activity activity) {
        super(context, activity);

        updateTheme();
        bindClick();
    }

    @Override
    protected View initView() {
        View root = View.inflate(mContext, R.layout.ut336e_alarm_set_item_2, null);

        txt_title = root.findViewById(R.id.txt_title);

        txt_lab = root.findViewById(R.id.txt_lab);
        txt_unit = root.findViewById(R.id.txt_unit);

        etx_input = root.findViewById(R.id.etx_input);
        return root;
    }

    /**
     * The filter reads these on every keystroke, so setValueLimit changes the range for later
     * edits without reinstalling the filter.
     */
    int dotLength = 2;
    float maxValueLimit = 100;
    float minValueLimit = 0;

    private void bindClick() {
        // Restrict input to a float within the limits and with at most dotLength decimals
        InputFilter keyFilter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                return InputFilterUtil_Float.doFilter_float(source, start, end, dest, dstart, dend, dotLength, maxValueLimit, minValueLimit);
            }
        };
        // This replaces any filters set in the layout for this field.
        etx_input.setFilters(new InputFilter[]{keyFilter});
    }


    @Override
    protected boolean updateTheme() {

        int langType = ModuleConfig.getConfigBean(mContext).langType;

        return false;
    }

    public void setValueLimit(float maxValueLimit, float minValueLimit) {
        this.maxValueLimit = maxValueLimit;
        this.minValueLimit = minValueLimit;
    }

    /**
     * titlestr fills the heading and labstr fills the label beside the input.
     */
    public void setLabStr(String titlestr, String labstr) {
        txt_title.setText(titlestr);
        txt_lab.setText(labstr);
    }

    /**
     * A null or empty value keeps the field's current text.
     */
    public void setValue(String value) {
        if (!TextUtils.isEmpty(value)) {
            etx_input.setText(value);
        }
    }

    /**
     * When the text is blank or not a number, the exception is printed and 0 is returned.
     */
    public float getValue() {
        try {
            return Float.valueOf(etx_input.getText().toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }
}
