/*
 * One row of the alarm table, inflated from a layout with three text cells for value type, upper
 * limit and lower limit; the header row sets all three at once, data rows set the type once and
 * the two limits on each update.
 */
package com.mitezo.tu381pv.folder;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.mitezo.common.widget.BaseWidget;
import com.mitezo.tu381pv.R;

public class RecAlarmItem extends BaseWidget {
    TextView txt_valueType, txt_upSet, txt_downSet;

    public RecAlarmItem(Context mContext, Activity mActivity) {
        super(mContext, mActivity);
    }

    @Override
    protected View initView() {
        View root = View.inflate(mContext, R.layout.ut381pv_rec_alarmitem, null);
        txt_valueType = root.findViewById(R.id.txt_valueType);
        txt_upSet = root.findViewById(R.id.txt_upSet);
        txt_downSet = root.findViewById(R.id.txt_downSet);
        return root;
    }

    /**
     * The parameter txt_upSet hides the field of the same name, so the field must be reached
     * through this; without the qualifier the name refers to the String argument.
     */
    public void setTxt_All(String str_valueType, String txt_upSet, String str_downSet) {
        this.txt_valueType.setText(str_valueType);
        this.txt_upSet.setText(txt_upSet);
        this.txt_downSet.setText(str_downSet);
    }
    public void setTxt_valueType(String str_valueType) {
        this.txt_valueType.setText(str_valueType);
    }

    public void setTxt_value(String txt_upSet, String str_downSet) {
        this.txt_upSet.setText(txt_upSet);
        this.txt_downSet.setText(str_downSet);
    }

    @Override
    protected boolean updateTheme() {
        return false;
    }
}
