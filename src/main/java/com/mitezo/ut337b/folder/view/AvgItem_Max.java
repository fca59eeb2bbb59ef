/*
 * Renders one row of the maximum-concentration table as level, status and six channel cells.
 * AvgView uses one instance as a bold header and another for the limit values. It fills both with
 * setText, then calls setVisible on both with the same flags so their columns stay aligned.
 */
package com.mitezo.ut337b.folder.view;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.mitezo.common.widget.BaseWidget;
import com.mitezo.ut337b.R;

public class AvgItem_Max extends BaseWidget {
    TextView txt_level, txt_status, txt_ch1, txt_ch2, txt_ch3, txt_ch4, txt_ch5, txt_ch6;

    public AvgItem_Max(Context ctx, Activity act) {
        super(ctx, act);
    }

    @Override
    protected View initView() {
        View view = View.inflate(mContext, R.layout.ut337b_rec_avg_item_max, null);
        txt_level = (TextView) view.findViewById(R.id.txt_level);
        txt_status = (TextView) view.findViewById(R.id.txt_status);
        txt_ch1 = (TextView) view.findViewById(R.id.txt_ch1);
        txt_ch2 = (TextView) view.findViewById(R.id.txt_ch2);
        txt_ch3 = (TextView) view.findViewById(R.id.txt_ch3);
        txt_ch4 = (TextView) view.findViewById(R.id.txt_ch4);
        txt_ch5 = (TextView) view.findViewById(R.id.txt_ch5);
        txt_ch6 = (TextView) view.findViewById(R.id.txt_ch6);
        return view;
    }

    @Override
    protected boolean updateTheme() {
        return false;
    }

    /**
     * Sets text only and leaves visibility as it is, so a cell hidden by an earlier setVisible
     * stays hidden.
     */
    public void setText(String level, String status, String ch1, String ch2, String ch3, String ch4, String ch5, String ch6) {
        txt_level.setText(level);
        txt_status.setText(status);
        txt_ch1.setText(ch1);
        txt_ch2.setText(ch2);
        txt_ch3.setText(ch3);
        txt_ch4.setText(ch4);
        txt_ch5.setText(ch5);
        txt_ch6.setText(ch6);
    }

    // 设置各个TextView的可见性（由于isO和UGMP的不同表格相应的位置也会跟着改变）
    public void setVisible(boolean tx_level, boolean tx_status, boolean tx_ch1, boolean tx_ch2, boolean tx_ch3, boolean tx_ch4, boolean tx_ch5, boolean tx_ch6) {
        // false maps to GONE rather than INVISIBLE, so hidden columns take no width in the row.
        txt_level.setVisibility(tx_level ? View.VISIBLE : View.GONE);
        txt_status.setVisibility(tx_status ? View.VISIBLE : View.GONE);
        txt_ch1.setVisibility(tx_ch1 ? View.VISIBLE : View.GONE);
        txt_ch2.setVisibility(tx_ch2 ? View.VISIBLE : View.GONE);
        txt_ch3.setVisibility(tx_ch3 ? View.VISIBLE : View.GONE);
        txt_ch4.setVisibility(tx_ch4 ? View.VISIBLE : View.GONE);
        txt_ch5.setVisibility(tx_ch5 ? View.VISIBLE : View.GONE);
        txt_ch6.setVisibility(tx_ch6 ? View.VISIBLE : View.GONE);
    }

    /**
     * Style ints are Typeface constants applied with a null family; 1 makes the cell bold.
     */
    public void setTextTypeface(int level, int status, int ch1, int ch2, int ch3, int ch4, int ch5, int ch6) {
        txt_level.setTypeface(null, level);
        txt_status.setTypeface(null, status);
        txt_ch1.setTypeface(null, ch1);
        txt_ch2.setTypeface(null, ch2);
        txt_ch3.setTypeface(null, ch3);
        txt_ch4.setTypeface(null, ch4);
        txt_ch5.setTypeface(null, ch5);
        txt_ch6.setTypeface(null, ch6);
    }
}
