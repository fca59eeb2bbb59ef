/*
 * Shows a bottom bar with two buttons, remark and export, inflated from a layout, and forwards a
 * single click on either one to the registered MyListener. The fast-click callbacks are left
 * empty, so only single clicks reach the listener.
 */
package com.mitezo.ut336e.folder;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.mitezo.common.widget.BaseWidget;
import com.mitezo.common.widget.ComClickListener;
import com.mitezo.ut336e.R;

public class BottomBar_Browser extends BaseWidget {
    public BottomBar_Browser(Context context, Activity activity) {
        super(context, activity);
        // bindClick reads btn_remark and btn_export, so initView must already have assigned them
        // by the time this line runs.
        bindClick();
    }

    Button btn_remark;
    Button btn_export;

    @Override
    protected View initView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.ut336e_folder_actionbar, null);
        btn_remark = view.findViewById(R.id.btn_remark);
        btn_export = view.findViewById(R.id.btn_export);
        return view;
    }

    private void bindClick() {
        btn_remark.setOnClickListener(new ComClickListener() {
            @Override
            protected void onFastClick(View v) {

            }

            @Override
            protected void onSingleClick(View v) {
                // With no listener set, the click is dropped without error.
                if(mMyListener!=null){
                    mMyListener.onClick_remark();
                }
            }
        });
        btn_export.setOnClickListener(new ComClickListener() {
            @Override
            protected void onFastClick(View v) {

            }

            @Override
            protected void onSingleClick(View v) {
                if(mMyListener!=null){
                    mMyListener.onClick_export();
                }
            }
        });
    }

    /**
     * Set through setMyListener. BrowserView_PT sets it to forward remark to its own listener and
     * to open the export screen.
     */
    MyListener mMyListener;

    @Override
    protected boolean updateTheme() {
        return false;
    }

    public void setMyListener(MyListener myListener) {
        mMyListener = myListener;
    }

    public interface MyListener {
        void onClick_remark();

        void onClick_export();
    }
}
