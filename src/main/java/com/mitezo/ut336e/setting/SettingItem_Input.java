/*
 * Settings row with a label and an editable value. Callers preset the text with setEtx_value and
 * read back the current edit with getInputValue.
 */
package com.mitezo.ut336e.setting;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.mitezo.common.widget.BaseWidget;
import com.mitezo.ut336e.R;

/**
 * 设置界面Item--录入
 */
public class SettingItem_Input extends BaseWidget {
    //Title
    private TextView txt_lab;
    private EditText etx_value;

    public SettingItem_Input(Context context) {
        super(context);
    }

    @Override
    protected View initView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.ut336e_sett_item_input, null);
        txt_lab = (TextView) view.findViewById(R.id.txt_lab);
        etx_value = (EditText) view.findViewById(R.id.etx_value);
        return view;
    }

    @Override
    protected boolean updateTheme() {
        return false;
    }
    public void setOnclick(View.OnClickListener click){
        root.setOnClickListener(click);
    }

    public void setTxt_lab(String str){
        // Concatenating with "" makes a null label show as the text "null".
        txt_lab.setText(""+str);
    }

    public void setEtx_value(String value){
        etx_value.setText(value);
    }

    public String getInputValue(){
        // Returns the live text at call time, so it includes any typing done since setEtx_value.
        return etx_value.getText().toString();
    }
}
