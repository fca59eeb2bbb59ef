/*
 * A single row of three text cells: a value-type label followed by an upper and a lower setting.
 * RecAlarmInfo uses setTxt_All for its header row and setTxt_valueType plus setTxt_value for each
 * data row.
 */
package com.mitezo.ut336p.folder;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.mitezo.common.widget.BaseWidget;
import com.mitezo.ut336p.R;

public class RecAlarmItem extends BaseWidget {

    //显示 报警参数信息
    TextView txt_valueType,txt_upSet,txt_downSet;

    public RecAlarmItem(Context c, Activity ac){
        super(c,ac);
    }

    @Override
    protected View initView() {
        View rootView = View.inflate(mContext, R.layout.ut336p_rec_alarmitem,null);
        txt_valueType = rootView.findViewById(R.id.txt_valueType);
        txt_upSet = rootView.findViewById(R.id.txt_upSet);
        txt_downSet = rootView.findViewById(R.id.txt_downSet);

        return rootView;
    }

    @Override
    protected boolean updateTheme() {
        return false;
    }

    public void setTxt_All(String valueType,String upSet,String downSet){
        txt_valueType.setText(valueType);
        txt_upSet.setText(upSet);
        txt_downSet.setText(downSet);
    }

    public void setTxt_valueType(String str){
        txt_valueType.setText(str);
    }

    /**
     * Only the two setting cells change; the value-type label set earlier is kept.
     */
    public void setTxt_value(String upSet,String downSet){

        txt_upSet.setText(upSet);
        txt_downSet.setText(downSet);
    }

}
