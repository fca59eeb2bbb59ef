/*
 * A single refrigerant row showing the bean's name, orange when the bean is checked and black
 * otherwise. A tap on the edit icon and a tap anywhere else on the row go to separate listener
 * callbacks, each passing the bean currently held. setData replaces that bean and redraws the row.
 */
package com.mitezo.ut336p.home;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mitezo.common.widget.BaseWidget;
import com.mitezo.common.widget.ComClickListener;
import com.mitezo.ut336p.R;
import com.mitezo.ut336p.bean.RefrigerantBean;

public class RefListItem extends BaseWidget {
    TextView txt_name;
    ImageView img_edit;

    RefListItem.MyListener mMyListener;
    /**
     * Null until setData runs; clicks before that pass null to the listener.
     */
    RefrigerantBean bean;

    public RefListItem(Context mContext, Activity mActivity) {
        super(mContext, mActivity);
        // getRoot and img_edit are used here, so initView must already have run during super.
        bindClick();
    }

    @Override
    protected View initView() {
        View root= View.inflate(mContext, R.layout.ut336p_ref_listitem,null);
        txt_name=root.findViewById(R.id.txt_name);
        img_edit=root.findViewById(R.id.img_edit);
        return root;
    }

    public void setData(RefrigerantBean mBean) {
        this.bean=mBean;
        // Redraws right away with the new bean.
        notifyDataChange();
    }

    private void bindClick() {
        img_edit.setOnClickListener(new ComClickListener() {
            @Override
            protected void onSingleClick(View v) {
                if (mMyListener!=null) {
                    // Passes whichever bean is held at click time, not the one held when the
                    // listener was bound.
                    mMyListener.onClick_edit(bean);
                }
            }

            @Override
            protected void onFastClick(View v) {

            }
        });
        // The whole row is the body target; the edit icon has its own listener above.
        getRoot().setOnClickListener(new ComClickListener() {
            @Override
            protected void onSingleClick(View v) {
                if (mMyListener!=null) {
                    mMyListener.onClick_body(bean);
                }
            }

            @Override
            protected void onFastClick(View v) {

            }
        });
    }


    public void notifyDataChange() {
        try {
            // Both colours are read on every redraw, so a changed colour resource is picked up on
            // the next setData.
            int start_color = mContext.getColor(R.color.ut336p_orange);
            int end_color = mContext.getColor(R.color.ut336p_black);

            txt_name.setText(bean.ref_name);

            // Checked rows are orange and unchecked rows black.
            if (bean.isCheck) {
                txt_name.setTextColor(start_color);
            } else {
                txt_name.setTextColor(end_color);
            }
        }catch (Exception e){
            // A null bean makes this throw; the exception is printed and the row keeps its
            // previous text and colour.
            e.printStackTrace();
        }



    }

    public void setMyListener(RefListItem.MyListener mMyListener) {
        this.mMyListener = mMyListener;
    }



    @Override
    protected boolean updateTheme() {
        return false;
    }

    public interface MyListener{
        public void onClick_edit(RefrigerantBean bean);
        public void onClick_body(RefrigerantBean bean);
    }
}
