/*
 * Shows one row of the alarm table: a value-type label, upper and lower limit texts, and a status
 * slot. The status slot shows text on the header row and an icon on value rows. The caller fills
 * the row through the setters, and updateTheme does nothing here.
 */
package com.mitezo.ut336e.report;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mitezo.common.widget.BaseWidget;
import com.mitezo.ut336e.R;

public class RepAlarmItem extends BaseWidget {

    TextView txt_valueType, txt_upSet, txt_downSet, txt_status;
    ImageView ivStatus;

    public RepAlarmItem(Context context, Activity activity) {
        super(context, activity);
    }

    @Override
    protected View initView() {
        View layout = View.inflate(mContext, R.layout.ut336e_rep_alarmitem, null);
        txt_valueType = (TextView) layout.findViewById(R.id.txt_valueType);
        txt_upSet = (TextView) layout.findViewById(R.id.txt_upSet);
        txt_downSet = (TextView) layout.findViewById(R.id.txt_downSet);
        txt_status = (TextView) layout.findViewById(R.id.txt_status);
        ivStatus = (ImageView) layout.findViewById(R.id.iv_status);
        return layout;
    }

    @Override
    protected boolean updateTheme() {

        return false;
    }


    /**
     * Used for the header row. A null or empty status leaves txt_status with whatever visibility
     * it already had.
     */
    public void setTxt_All(String str_valueType, String str_upSet, String str_downSet, String str_status) {
        txt_valueType.setText(str_valueType);
        txt_upSet.setText(str_upSet);
        txt_downSet.setText(str_downSet);
        if (!TextUtils.isEmpty(str_status)) {
            txt_status.setVisibility(View.VISIBLE);
            txt_status.setText(str_status);
        }

    }

    public void setTxt_valueType(String str_valueType) {
        txt_valueType.setText(str_valueType);
    }

    public void setTxt_value(String str_upSet, String str_downSet) {
        txt_upSet.setText(str_upSet);
        txt_downSet.setText(str_downSet);
    }

    /**
     * Sets the icon and hides txt_status, so the status spot shows text only until this is called.
     */
    public void setIvStatus(int resId) {
        ivStatus.setImageResource(resId);
        txt_status.setVisibility(View.GONE);
    }
}
