/*
 * A single report row that pairs a label TextView with a value TextView from the
 * ut336p_rep_valueitem layout. Owners set the label and value text separately through the two
 * setters.
 */
package com.mitezo.ut336p.report;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.mitezo.common.widget.BaseWidget;
import com.mitezo.ut336p.R;

public class RepValueItem extends BaseWidget {
    TextView txt_label ,txt_value;
    public RepValueItem(Context context, Activity activity) {
        super(context, activity);

    }

    @Override
    protected View initView() {
        View view = View.inflate(mContext, R.layout.ut336p_rep_valueitem, null);

        txt_label=view.findViewById(R.id.txt_label);
        txt_value=view.findViewById(R.id.txt_value);


        return  view;
    }

    /**
     * Does no work and returns false; the owning widget supplies the localized label.
     */
    @Override
    protected boolean updateTheme() {
        return false;
    }


    public void setTxt_label(String label) {
        txt_label.setText(label);
    }

    public void setTxt_value(String value) {
        txt_value.setText(value);
    }
}
