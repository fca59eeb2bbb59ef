/*
 * Builds one table row from the ut337b_rep_infodata_item layout and fills its eleven text cells.
 * The same class serves as the header row and as each data row in the report tables. initView
 * looks up the cells once, and setText writes all eleven in a fixed column order: name, time, six
 * channels, then temp, hum and temp_dp.
 */
package com.mitezo.ut337b.report.view;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.mitezo.common.widget.BaseWidget;
import com.mitezo.ut337b.R;

public class InfoDataItem_Rep extends BaseWidget {

    /**
     * These cell views are assigned only in initView, so setText needs the root view to have been
     * built first.
     */
    TextView txt_name, txt_time, txt_ch1, txt_ch2, txt_ch3, txt_ch4, txt_ch5, txt_ch6, txt_temp, txt_hum, txt_temp_dp;

    public InfoDataItem_Rep(Context context, Activity activity) {
        super(context, activity);

    }

    @Override
    protected View initView() {
        View rootView = View.inflate(mContext, R.layout.ut337b_rep_infodata_item, null);
        txt_name = rootView.findViewById(R.id.txt_name);
        txt_time = rootView.findViewById(R.id.txt_time);
        txt_ch1 = rootView.findViewById(R.id.txt_ch1);
        txt_ch2 = rootView.findViewById(R.id.txt_ch2);
        txt_ch3 = rootView.findViewById(R.id.txt_ch3);
        txt_ch4 = rootView.findViewById(R.id.txt_ch4);
        txt_ch5 = rootView.findViewById(R.id.txt_ch5);
        txt_ch6 = rootView.findViewById(R.id.txt_ch6);
        txt_temp = rootView.findViewById(R.id.txt_temp);
        txt_hum = rootView.findViewById(R.id.txt_hum);
        txt_temp_dp = rootView.findViewById(R.id.txt_temp_dp);
        return rootView;
    }

    @Override
    protected boolean updateTheme() {
        return false;
    }

    public void setText(String name, String time, String ch1, String ch2, String ch3, String ch4, String ch5, String ch6, String temp, String hum, String temp_dp) {
        txt_name.setText(name);
        txt_time.setText(time);
        txt_ch1.setText(ch1);
        txt_ch2.setText(ch2);
        txt_ch3.setText(ch3);
        txt_ch4.setText(ch4);
        txt_ch5.setText(ch5);
        txt_ch6.setText(ch6);
        // Concatenating with "" turns a null argument into the text null for these three cells,
        // while the first eight arguments go to setText unchanged.
        txt_temp.setText(temp + "");
        txt_hum.setText(hum + "");
        txt_temp_dp.setText(temp_dp + "");
    }
}
