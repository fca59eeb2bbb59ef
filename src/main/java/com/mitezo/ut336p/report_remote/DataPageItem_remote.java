/*
 * Builds one row of the remote report's data table. The row layout is inflated once and its cells
 * are cached in fields. setData then copies one PageDataBean into the first six cells, and
 * showLineTop toggles the separator above the row.
 */
package com.mitezo.ut336p.report_remote;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mitezo.common.util.DeviceUtil;
import com.mitezo.common.widget.BaseWidget;
import com.mitezo.ut336p.R;
import com.mitezo.ut336p.bean.PageDataBean;

public class DataPageItem_remote extends BaseWidget {


    /**
     * updateTheme only returns false, so this call changes nothing on the row.
     */
    public DataPageItem_remote(Context context, Activity activity) {
        super(context, activity);
        updateTheme();
    }

    /**
     * The cells are assigned in initView, so setData and showLineTop need that view to exist
     * first.
     */
    View line_top;
    TextView txt_num;
    TextView txt_time;
    TextView txt_pressType;
    TextView txt_refType;
    TextView txt_value_1;
    TextView txt_value_2;
    TextView txt_value_3;
    TextView txt_value_4;

    @Override
    protected View initView() {
        View view = View.inflate(mContext, R.layout.ut336p_rep_listitem_remote, null);

        line_top = view.findViewById(R.id.line_top);
        txt_num = view.findViewById(R.id.txt_num);
        txt_time = view.findViewById(R.id.txt_time);
        txt_pressType = view.findViewById(R.id.txt_pressType);
        txt_refType = view.findViewById(R.id.txt_refType);
        txt_value_1 = view.findViewById(R.id.txt_value_1);
        txt_value_2 = view.findViewById(R.id.txt_value_2);
        txt_value_3 = view.findViewById(R.id.txt_value_3);
        txt_value_4 = view.findViewById(R.id.txt_value_4);

        RelativeLayout.LayoutParams lay_params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, DeviceUtil.dip2px(mContext, 50));
        lay_params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        lay_params.addRule(RelativeLayout.CENTER_VERTICAL);


        return view;
    }

    /**
     * num and timeStr are joined with "" so that a number becomes text and a null timeStr shows as
     * "null". The other fields go to setText as they are. data itself must not be null.
     */
    public void setData(PageDataBean data) {
        txt_num.setText(data.num + "");
        txt_time.setText(data.timeStr + "");
        txt_pressType.setText(data.pressType_left);
        txt_refType.setText(data.refType);
        txt_value_1.setText(data.press_left);
        txt_value_2.setText(data.preHot_left);


    }

    /**
     * GONE, not INVISIBLE, so a hidden line also gives up its height in the row.
     */
    public void showLineTop(boolean show) {
        if (show) {
            line_top.setVisibility(View.VISIBLE);
        } else {
            line_top.setVisibility(View.GONE);
        }
    }

    @Override
    protected boolean updateTheme() {
        return false;
    }

}
