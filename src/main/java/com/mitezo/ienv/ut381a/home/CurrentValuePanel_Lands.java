/*
 * Landscape counterpart of the current-value panel: it inflates _381a_currentvalue_lands and binds
 * the same value, unit, CCF and scale views, plus an action bar and a close button. This class
 * sets no text, listeners or theme itself. Its package-visible fields are filled and wired by code
 * in the same package.
 */
package com.mitezo.ienv.ut381a.home;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mitezo.common.widget.BaseWidget;
import com.mitezo.ienv.ut381a.R;

public class CurrentValuePanel_Lands extends BaseWidget {

    TextView txt_value_current;
    TextView txt_unit;
    TextView txt_ccr;

    TextView txt_value_max;
    TextView txt_value_min;
    TextView txt_value_avg;

    ImageView img_unit;

    RelativeLayout lay_actionBar;
    Button btn_close;

    public CurrentValuePanel_Lands(Context context, Activity activity) {
        super(context, activity);
    }

    @Override
    protected View initView() {
        View v = LayoutInflater.from(mContext).inflate(R.layout._381a_currentvalue_lands,null) ;
        this.txt_ccr = (TextView) v.findViewById( R.id.txt_ccr);
        this.txt_value_current = (TextView) v.findViewById( R.id.txt_value_current);
        this.txt_unit = (TextView) v.findViewById( R.id.txt_unit);
        this.txt_value_max = (TextView) v.findViewById( R.id.txt_value_max);
        this.txt_value_min = (TextView) v.findViewById( R.id.txt_value_min);
        this.txt_value_avg = (TextView) v.findViewById( R.id.txt_value_avg);

        this.img_unit = (ImageView) v.findViewById( R.id.img_unit);

        // btn_close and lay_actionBar appear only in this layout. No listener is set on them here,
        // so a click does nothing until another class attaches one.
        btn_close = v.findViewById(R.id.btn_close);
        lay_actionBar = v.findViewById(R.id.lay_actionBar);
        return v;
    }

    @Override
    protected boolean updateTheme() {
        return false;
    }
}
