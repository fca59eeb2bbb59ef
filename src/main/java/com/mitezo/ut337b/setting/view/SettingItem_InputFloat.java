/*
 * A labelled text field for a decimal setting, with a unit label on the right. Every edit goes
 * through an input filter that hands it to InputFilterUtil_Float along with the current
 * decimal-place count and min/max limits. A text watcher then parses the resulting text and passes
 * the float to MyCallback. setValueLimit takes effect on the next edit whenever it is called,
 * because the filter reads the limit fields on each keystroke instead of copying them.
 */
package com.mitezo.ut337b.setting.view;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.mitezo.common.util.InputFilterUtil_Float;
import com.mitezo.common.widget.BaseWidget;
import com.mitezo.ut337b.R;

public class SettingItem_InputFloat extends BaseWidget {
    TextView txt_lab;
    EditText etx_value;
    TextView txt_rightLab;

    public SettingItem_InputFloat(Context mContext) {
        super(mContext);
        bindClick();
    }


    @Override
    protected View initView() {
        View root = LayoutInflater.from(mContext).inflate(R.layout.ut337b_sett_item_inputfloat, null);
        txt_lab = root.findViewById(R.id.txt_lab);
        etx_value = root.findViewById(R.id.etx_value);
        txt_rightLab = root.findViewById(R.id.txt_rightLab);

        return root;
    }

    public void setOnclick(View.OnClickListener listener) {
        root.setOnClickListener(listener);
    }

    public void setTxt_lab(String name, String unit) {
        txt_lab.setText("" + name);
        txt_rightLab.setText(unit);
    }

    /**
     * setText goes through the text watcher added in bindClick, so setting a value from code also
     * fires MyCallback when the text parses as a float.
     */
    public void setEtx_value(String value) {
        etx_value.setText(value);
    }

    public String getInputValue() {
        // Returns the raw text, which may be empty or not parse as a number, so the caller must
        // validate it.
        String value = etx_value.getText().toString();
        return value;
    }

    /**
     * Defaults used until setValueLimit is called: two decimal places and a range of 0 to 100.
     */
    int dotLength = 2;
    float maxValueLimit = 100f;
    float minValueLimit = 0f;

    public void setValueLimit(int dotLength, float maxValueLimit, float minValueLimit) {
        this.dotLength = dotLength;
        this.maxValueLimit = maxValueLimit;
        this.minValueLimit = minValueLimit;
    }


    /**
     * Uses etx_value, so it depends on initView having already assigned the view fields.
     */
    private void bindClick() {

        InputFilter inputFilter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

                return InputFilterUtil_Float.doFilter_float(source, start, end, dest, dstart, dend, dotLength, maxValueLimit, minValueLimit);
            }
        };

        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Float.parseFloat throws on partial text such as an empty field or a lone '.', so
                // that exception is caught and the callback is simply not called for such input.
                try {
                    if (mMyCallback != null)
                        mMyCallback.afterTextChanged(Float.parseFloat(editable.toString()));
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        };


        // setFilters replaces the field's whole filter array, so this is the only filter on
        // etx_value.
        etx_value.setFilters(new InputFilter[]{inputFilter});
        etx_value.addTextChangedListener(textWatcher);

    }

    @Override
    protected boolean updateTheme() {
        return false;
    }

    public static interface MyCallback {
        public void afterTextChanged(float value);
    }

    MyCallback mMyCallback;

    public void setMyCallback(MyCallback mMyCallback) {
        this.mMyCallback = mMyCallback;
    }
}
