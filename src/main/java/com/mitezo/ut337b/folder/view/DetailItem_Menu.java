/*
 * Holds a three-cell row inflated from its own layout; setText fills the cells left to right and
 * may only run after initView has assigned them. It applies no theme, and updateTheme always
 * returns false.
 */
package com.mitezo.ut337b.folder.view;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.mitezo.common.widget.BaseWidget;
import com.mitezo.ut337b.R;

public class DetailItem_Menu extends BaseWidget {

    public DetailItem_Menu(Context mContext, Activity mActivity) {
        super(mContext, mActivity);
    }

    /**
     * Bound in initView; null until it runs.
     */
    TextView txt_1, txt_2, txt_3;

    @Override
    protected View initView() {
        View view = View.inflate(mContext, R.layout.ut337b_rec_dataitem_menu, null);
        txt_1 = view.findViewById(R.id.txt_1);
        txt_2 = view.findViewById(R.id.txt_2);
        txt_3 = view.findViewById(R.id.txt_3);
        return view;
    }

    @Override
    protected boolean updateTheme() {
        return false;
    }
    public void setText(String s1, String s2, String s3){
        txt_1.setText(s1);
        txt_2.setText(s2);
        txt_3.setText(s3);
    }
}
