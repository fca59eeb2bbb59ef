/*
 * Holds one label and value pair inflated from the ut337b_report_kvitem layout, with separate
 * setters so a caller can set the label and the value at different times.
 */
package com.mitezo.ut337b.report.view;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.mitezo.common.widget.BaseWidget;
import com.mitezo.ut337b.R;

public class RepKVItem extends BaseWidget {

    TextView txt_title, txt_value;

    public RepKVItem(Context context, Activity activity) {
        super(context, activity);
    }

    @Override
    protected View initView() {
        View rootView = View.inflate(mContext, R.layout.ut337b_report_kvitem, null);
        txt_title = rootView.findViewById(R.id.txt_title);
        txt_value = rootView.findViewById(R.id.txt_value);
        return rootView;
    }

    @Override
    protected boolean updateTheme() {
        return false;
    }

    /**
     * Both setters need initView to have found the text views first.
     */
    public void setTxt_title(String title) {
        txt_title.setText(title);
    }

    public void setTxt_value(String value) {
        txt_value.setText(value);
    }
}
