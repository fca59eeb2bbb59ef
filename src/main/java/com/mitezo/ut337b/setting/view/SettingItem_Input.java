/*
 * Provides a labelled text input row: it inflates a label and an EditText, sets either one,
 * returns the typed text, and takes a click listener for the whole row.
 */
package com.mitezo.ut337b.setting.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.mitezo.common.widget.BaseWidget;
import com.mitezo.ut337b.R;

public class SettingItem_Input extends BaseWidget {
    private TextView txt_lab;
    private EditText etx_value;

    public SettingItem_Input(Context context) {
        super(context);
    }

    @Override
    protected View initView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.ut337b_sett_item_input, null);
        txt_lab = view.findViewById(R.id.txt_lab);
        etx_value = view.findViewById(R.id.etx_value);

        return view;
    }

    @Override
    protected boolean updateTheme() {
        return false;
    }


    public void setOnclick(View.OnClickListener onClickListener) {
        root.setOnClickListener(onClickListener);
    }

    public void setTxt_lab(String str) {
        // Appending "" makes a null label show as "null" instead of passing null to setText.
        txt_lab.setText(str + "");
    }

    public void setEtx_value(String str) {
        etx_value.setText(str);
    }

    public String getInputValue() {
        // Returns the field's current text, an empty string when nothing has been typed.
        return etx_value.getText().toString();
    }
}
