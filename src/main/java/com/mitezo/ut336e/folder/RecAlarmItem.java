/*
 * Represents one row of the alarm table: a value-type label, an upper and a lower setting, and a
 * status cell. The status cell shows a text label in the header row and an icon in the data rows.
 */
package com.mitezo.ut336e.folder;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mitezo.common.widget.BaseWidget;
import com.mitezo.ut336e.R;

public class RecAlarmItem extends BaseWidget  {
    TextView txt_valueType,txt_upSet,txt_downSet,txt_status;
    ImageView ivStatus;

    public RecAlarmItem(Context context, Activity activity) {
        super(context, activity);
    }

    @Override
    protected View initView() {
        View view = View.inflate(mContext, R.layout.ut336e_rec_alarmitem, null);
        txt_valueType=(TextView)view.findViewById(R.id.txt_valueType);
        txt_upSet=(TextView)view.findViewById(R.id.txt_upSet);
        txt_downSet=(TextView)view.findViewById(R.id.txt_downSet);
        txt_status=(TextView)view.findViewById(R.id.txt_status);
        ivStatus=(ImageView)view.findViewById(R.id.iv_status);
        return view;
    }

    @Override
    protected boolean updateTheme() {
        return false;
    }

    /**
     * Sets all four texts, as used for the header row. The status text is made visible only when
     * s4 is non-empty; otherwise its visibility stays as it was.
     */
    public void setTxt_All(String s1,String s2,String s3,String s4){
        txt_valueType.setText(s1);
        txt_upSet.setText(s2);
        txt_downSet.setText(s3);
        if(!TextUtils.isEmpty(s4)) {
            txt_status.setVisibility(View.VISIBLE);
            txt_status.setText(s4);
        }
    }

    public void setTxt_valueType(String s1){
        txt_valueType.setText(s1);
    }

    public void setTxt_value(String s1,String s2){
        txt_upSet.setText(s1);
        txt_downSet.setText(s2);
    }

    /**
     * Hiding the status text leaves the status cell to the icon. To show text there again, the row
     * needs setTxt_All with a non-empty s4.
     */
    public void setIvStatus(int resId){
        ivStatus.setImageResource(resId);
        txt_status.setVisibility(View.GONE);
    }
}
