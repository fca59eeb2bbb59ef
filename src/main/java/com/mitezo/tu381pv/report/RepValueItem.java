/*
 * One label/value line inflated from ut381pv_rep_valueitem, used as the row type in the
 * measure-info and user-info blocks. Callers set the label and the value separately.
 */
package com.mitezo.tu381pv.report;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.mitezo.common.widget.BaseWidget;
import com.mitezo.tu381pv.R;

public class RepValueItem extends BaseWidget {
    TextView txt_label, txt_value;

    public RepValueItem(Context context, Activity activity) {
        super(context, activity);


    }

    @Override
    protected View initView() {
      // Both setters use the views found here, so neither may be called before initView has run.
      View v = View.inflate(mContext, R.layout.ut381pv_rep_valueitem, null);
       txt_label=v.findViewById(R.id.txt_label);
       txt_value=v.findViewById(R.id.txt_value);
        return v;
    }



    public void setTxt_label(String labStr) {
        this.txt_label.setText(labStr);
    }

    public void setTxt_value(String valueStr) {
        this.txt_value.setText(valueStr);
    }

    @Override
    protected boolean updateTheme() {
        return false;
    }
}
