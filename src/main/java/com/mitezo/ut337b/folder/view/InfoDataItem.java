/*
 * Represents one table row of eight text cells. initView inflates the item layout and looks up the
 * name, time and six channel TextViews, and setText writes all eight of them. setText uses fields
 * assigned in initView, so it needs that to have run first. updateTheme changes nothing and
 * reports no change.
 */
package com.mitezo.ut337b.folder.view;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.mitezo.common.widget.BaseWidget;
import com.mitezo.ut337b.R;

public class InfoDataItem extends BaseWidget {
    TextView txt_name;
    TextView txt_time;

    TextView txt_ch1;
    TextView txt_ch2;
    TextView txt_ch3;
    TextView txt_ch4;
    TextView txt_ch5;
    TextView txt_ch6;

    public InfoDataItem(Context context, Activity activity) {
        super(context, activity);
    }

    /**
     * 构建整个布局
     */
    @Override
    protected View initView() {

        View view = View.inflate(mContext, R.layout.ut337b_rec_infodata_item,null);
        txt_name = view.findViewById(R.id.txt_name);
        txt_time = view.findViewById(R.id.txt_time);

        txt_ch1 = view.findViewById(R.id.txt_ch1);
        txt_ch2 = view.findViewById(R.id.txt_ch2);
        txt_ch3 = view.findViewById(R.id.txt_ch3);
        txt_ch4 = view.findViewById(R.id.txt_ch4);
        txt_ch5 = view.findViewById(R.id.txt_ch5);
        txt_ch6 = view.findViewById(R.id.txt_ch6);
        return view;
    }

    /*更新界面操作
     * @return 界面是否发生改变
     */
    @Override
    protected boolean updateTheme() {

        return false;
    }


    /**
     * Arguments map to cells by position: name, time, then ch1 through ch6. InfoData passes its
     * header labels and each record's thresholds in this same order.
     */
    public void setText(String name, String time, String ch1, String ch2, String ch3, String ch4, String ch5, String ch6) {

        txt_name.setText(name);
        txt_time.setText(time);
        txt_ch1.setText(ch1);
        txt_ch2.setText(ch2);
        txt_ch3.setText(ch3);
        txt_ch4.setText(ch4);
        txt_ch5.setText(ch5);
        txt_ch6.setText(ch6);
    }
}
