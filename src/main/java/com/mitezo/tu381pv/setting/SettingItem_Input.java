/*
 * A labeled text-input settings row: initView inflates its layout and stores the label and edit
 * field, the setters write into them, and getInputValue reads back whatever is currently in the
 * field.
 */
package com.mitezo.tu381pv.setting;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.mitezo.common.widget.BaseWidget;
import com.mitezo.tu381pv.R;

public class SettingItem_Input extends BaseWidget {

    private TextView txt_lab;

    private EditText etx_value;

    public SettingItem_Input(Context context) {
        super(context);
    }

    @Override
    protected View initView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.ut381pv_sett_item_input, null);
        txt_lab = (TextView) view.findViewById(R.id.txt_lab);
        etx_value = (EditText) view.findViewById(R.id.etx_value);
        return view;
    }


    public void setOnclick(View.OnClickListener listener) {
        root.setOnClickListener(listener);
    }

    public void setTxt_lab(String str) {
        // Concatenating with an empty string turns a null argument into the text "null" instead of
        // passing null to setText.
        txt_lab.setText("" + str);
    }

    public void setEtx_value(String value) {
        etx_value.setText(value);
    }

    public String getInputValue() {
        // Reads the field at call time, so the result includes edits the user made after
        // setEtx_value.
        return etx_value.getText().toString();
    }

    @Override
    protected boolean updateTheme() {
        return false;
    }
}
