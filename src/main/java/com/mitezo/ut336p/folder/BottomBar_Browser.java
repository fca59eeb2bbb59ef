/*
 * Bottom action bar with a remark button and an export button, inflated from a layout. A single
 * click on either button is forwarded to the matching method of the optional MyListener, while the
 * fast-click callbacks are empty.
 */
package com.mitezo.ut336p.folder;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.mitezo.common.widget.BaseWidget;
import com.mitezo.common.widget.ComClickListener;
import com.mitezo.ut336p.R;

public class BottomBar_Browser extends BaseWidget {
    MyListener  mMyListener;

    Button btn_remark;
    Button btn_export;

    public BottomBar_Browser(Context context, Activity activity) {
        super(context, activity);
        // bindClick dereferences the buttons, so initView must already have set them when the
        // constructor reaches this call.
        this.bindClick();
    }

    @Override protected View initView() {
        // Inflating with a null parent means the root's layout params from XML are not applied
        // until the view is added to a container.
        View v = LayoutInflater.from(mContext).inflate(R.layout.ut336p_folder_actionbar, null);

        btn_remark = (Button) v.findViewById(R.id.btn_remark);
        btn_export = (Button) v.findViewById(R.id.btn_export);

        return v;
    }

    private void bindClick() {
        btn_remark.setOnClickListener(new ComClickListener() {
            @Override protected void onSingleClick(View v) {
                // With no listener set, the click does nothing, and clicks before setMyListener
                // are not queued.
                if (mMyListener != null) mMyListener.onClick_remark();
            }

            // Left empty, so clicks classed as fast trigger no action.
            @Override protected void onFastClick(View v) {
            }
        });

        btn_export.setOnClickListener(new ComClickListener() {
            @Override protected void onSingleClick(View v) {
                if (mMyListener != null) mMyListener.onClick_export();
            }

            @Override protected void onFastClick(View v) {
            }
        });
    }

    public void setMyListener(MyListener mMyListener) {
        this.mMyListener = mMyListener;
    }

    @Override protected boolean updateTheme() {
        return false;
    }

    public interface MyListener {
        void onClick_remark();

        void onClick_export();
    }
}
