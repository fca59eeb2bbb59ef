/*
 * One row of the alarm table, with three text cells: a value name, an upper set point and a lower
 * set point. RepAlarmInfo uses setTxt_All for its header row, setTxt_valueType for each row label
 * and setTxt_value for the limits.
 */
package com.mitezo.ut336p.report;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.mitezo.common.widget.BaseWidget;
import com.mitezo.ut336p.R;

public class RepAlarmItem extends BaseWidget {
    TextView txt_valueType;
    TextView txt_upSet;
    TextView txt_downSet;
    public RepAlarmItem(Context context, Activity activity) {
        super(context, activity);
    }

    @Override
    protected View initView() {
        View contentView = View.inflate(mContext, R.layout.ut336p_rep_alarmitem, null);
        txt_valueType = contentView.findViewById(R.id.txt_valueType);
        txt_upSet = contentView.findViewById(R.id.txt_upSet);
        txt_downSet = contentView.findViewById(R.id.txt_downSet);

        return contentView;
    }

    public void setTxt_All(String valueType, String upSet, String downSet) {
        txt_valueType.setText(valueType);
        txt_upSet.setText(upSet);
        txt_downSet.setText(downSet);
    }
    public void setTxt_valueType(String valueType) {
        txt_valueType.setText(valueType);
    }

    public void setTxt_value(String upSet, String downSet) {
        txt_upSet.setText(upSet);
        txt_downSet.setText(downSet);
    }

    /**
     * No theme or language work happens here, since RepAlarmInfo sets all the texts.
     */
    @Override
    protected boolean updateTheme() {
        return false;
    }
}
