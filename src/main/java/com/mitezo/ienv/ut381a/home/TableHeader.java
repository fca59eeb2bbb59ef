/*
 * Header row with three column labels, number, time and value, whose texts the caller supplies
 * through setTxtLabel; it does no language lookup of its own, unlike RecordHeader_import.
 */
package com.mitezo.ienv.ut381a.home;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.mitezo.common.widget.BaseWidget;
import com.mitezo.ienv.ut381a.R;

/**
 * 表头控件
 */
public class TableHeader extends BaseWidget {
    TextView txt_number;
    TextView txt_time;
    TextView txt_value;

    public TableHeader(Context context, Activity activity) {
        super(context, activity);
    }

    @Override
    protected View initView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout._381a_record_head, null);
        txt_number = view.findViewById(R.id.txt_number);
        txt_time = view.findViewById(R.id.txt_time);
        txt_value = view.findViewById(R.id.txt_contend);
        return view;
    }

    /**
     * Must run after initView has set the text views; otherwise the resulting exception is printed
     * and swallowed and the labels stay unset.
     */
    public void setTxtLabel(String number, String time, String value) {
        try {
            txt_number.setText(number);
            txt_time.setText(time);
            txt_value.setText(value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    protected boolean updateTheme() {
        // Always false.
        return false;
    }
}
