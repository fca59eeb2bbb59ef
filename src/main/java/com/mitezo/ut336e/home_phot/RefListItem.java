/*
 * One row of a refrigerant list that shows the bound RefrigerantBean's name, coloured to mark
 * whether it is checked. setData stores the bean and redraws the row, and a tap on the edit icon
 * or anywhere else on the row reports that bean to the host listener.
 */
package com.mitezo.ut336e.home_phot;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mitezo.common.widget.BaseWidget;
import com.mitezo.common.widget.ComClickListener;
import com.mitezo.ut336e.R;
import com.mitezo.ut336e.bean.RefrigerantBean;

public class RefListItem extends BaseWidget {

    TextView txt_name;
    ImageView img_edit;


    MyListener mMyListener;
    /**
     * Set through setData; while it is null, notifyDataChange throws inside its catch so the row
     * keeps its inflated text, and clicks pass null.
     */
    RefrigerantBean bean;

    public RefListItem(Context mContext, Activity mActivity) {
        super(mContext, mActivity);

        // Listeners attach after super(...) and rely on the views from initView already existing.
        bindClick();
    }

    @Override
    protected View initView() {
        View try_ContentView = View.inflate(mContext, R.layout.ut336e_ref_listitem, null);
        txt_name = try_ContentView.findViewById(R.id.txt_name);
        img_edit = try_ContentView.findViewById(R.id.img_edit);

        return try_ContentView;
    }

    /**
     * 设置制冷剂的数据
     *
     * @param bean1
     */
    public void setData(RefrigerantBean bean1) {
        this.bean = bean1;
        notifyDataChange();
    }

    private void bindClick() {
        //编辑按钮触发
        img_edit.setOnClickListener(new ComClickListener() {
            @Override
            protected void onSingleClick(View v) {
                if (mMyListener != null) {
                    // Passes the bean held at tap time, so a later setData changes what is
                    // reported.
                    mMyListener.onClick_edit(bean);
                }
            }

            @Override
            protected void onFastClick(View v) {

            }
        });
        //点击制冷剂的名称
        getRoot().setOnClickListener(new ComClickListener() {
            @Override
            protected void onSingleClick(View v) {
                if (mMyListener != null) {
                    mMyListener.onClick_body(bean);
                }
            }

            @Override
            protected void onFastClick(View v) {

            }
        });
    }

    /**
     * Call this again after changing ref_name or isCheck on the bean directly, because the row
     * does not watch the bean.
     */
    public void notifyDataChange() {
        try {
            // The checked colour comes from the ut336e_orange resource; both colours are read on
            // every refresh.
            int blue = mContext.getColor(R.color.ut336e_orange);
            int black = mContext.getColor(R.color.ut336e_black);
            txt_name.setText(bean.ref_name);
            if (bean.isCheck) {
                txt_name.setTextColor(blue);
            } else {
                txt_name.setTextColor(black);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected boolean updateTheme() {

        return false;
    }




    public interface MyListener {
        public void onClick_edit(RefrigerantBean bean);

        public void onClick_body(RefrigerantBean bean);

    }

    public void setMyListener(MyListener val) {
        this.mMyListener = val;
    }
}
