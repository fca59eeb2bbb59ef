/*
 * A settings row with a label and an editable text field: initView inflates the layout and keeps
 * both views, setTxt_lab and setEtx_value fill them, and getInputValue reads back whatever the
 * user has typed.
 */
package com.mitezo.ut336p.setting;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.mitezo.common.widget.BaseWidget;
import com.mitezo.ut336p.R;

public class SettingItem_Input extends BaseWidget {



    private TextView txt_lab;
    private EditText etx_value;


    @Override
    protected boolean updateTheme() {
        return false;
    }

    public SettingItem_Input(Context context) {
        super(context);

    }

    @Override
    protected View initView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.ut336p_sett_item_input, null);

        txt_lab = (TextView) view.findViewById(R.id.txt_lab);
        etx_value = (EditText) view.findViewById(R.id.etx_value);

        return view;
    }

    public void setOnclick(View.OnClickListener listener) {
        root.setOnClickListener(listener);
    }

    public void setTxt_lab(String value) {
        // Concatenating with an empty string turns a null value into the text "null" instead of
        // passing null to setText.
        txt_lab.setText("" + value);
    }

    public void setEtx_value(String value) {
        etx_value.setText(value);
    }

    public String getInputValue() {
        // Reads the field's current text on each call, so it reflects edits; an empty field gives
        // an empty string.
        return etx_value.getText().toString();
    }

}
