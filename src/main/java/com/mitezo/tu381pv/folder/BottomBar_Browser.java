/*
 * Inflates a bottom bar with a remark button and an export button. A single click on either is
 * forwarded to the listener set through setMyListener. Clicks that ComClickListener routes to
 * onFastClick are dropped, and clicks made before a listener is set are dropped too.
 */
package com.mitezo.tu381pv.folder;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.mitezo.common.widget.BaseWidget;
import com.mitezo.common.widget.ComClickListener;
import com.mitezo.tu381pv.R;

public class BottomBar_Browser extends BaseWidget {

    MyListener mMyListener;


    /**
     * These fields have no initialiser, so values assigned during the base constructor survive. An
     * explicit "= null" here would run after super() and wipe them before bindClick.
     */
    Button btn_remark, btn_export;

    public BottomBar_Browser(Context context, Activity mActivity) {
        super(context, mActivity);
        // bindClick dereferences both buttons, so initView must already have run and found them by
        // this point.
        bindClick();
    }

    @Override
    protected View initView() {
        // Inflating with a null parent means the root element's layout parameters are not applied
        // until the view is attached elsewhere.
        View root = LayoutInflater.from(mContext).inflate(R.layout.ut381pv_folder_actionbar, null);
        btn_remark = (Button) root.findViewById(R.id.btn_remark);
        btn_export = (Button) root.findViewById(R.id.btn_export);
        return root;
    }

    private void bindClick() {
        btn_remark.setOnClickListener(new ComClickListener() {
            @Override
            protected void onSingleClick(View v) {
                //打开备注栏
                if (mMyListener != null) mMyListener.onClick_remark();
            }

            @Override
            protected void onFastClick(View v) {

            }
        });

        btn_export.setOnClickListener(new ComClickListener() {
            @Override
            protected void onSingleClick(View v) {
                if (mMyListener != null) mMyListener.onClick_export();
            }

            @Override
            protected void onFastClick(View v) {

            }
        });
    }

    public void setMyListener(MyListener sListener) {
        this.mMyListener = sListener;
    }

    public interface MyListener {
        void onClick_remark();

        void onClick_export();

    }

    @Override
    protected boolean updateTheme() {
        return false;
    }
}
