/*
 * Builds the folder screen's top bar, which has a select label and a list-style button. Single
 * clicks on either are forwarded to a MyListener that the host sets with setMyListener. The
 * onFastClick bodies are empty, so only single clicks reach the host. getBtn_select hands out the
 * label so the host can change it directly.
 */
package com.mitezo.ienv.folder;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.mitezo.common.widget.BaseWidget;
import com.mitezo.common.widget.ComClickListener;
import com.mitezo.ienv.R;

public class TopBar_Folder extends BaseWidget {
    TextView btn_select;

    Button btn_list_style;


    public TopBar_Folder(Context context, Activity activity) {
        super(context, activity);
        // updateTheme touches btn_select, so it can run only after initView has assigned it during
        // super(...).
        updateTheme();
    }

    @Override
    protected View initView() {
        View root = LayoutInflater.from(mContext).inflate(R.layout.app_topbar_folder, null);
        btn_select = root.findViewById(R.id.txt_select);
        btn_list_style = root.findViewById(R.id.btn_list_style);

        btn_select.setOnClickListener(new ComClickListener() {
            @Override
            protected void onFastClick(View v) {

            }

            @Override
            protected void onSingleClick(View v) {
                // Clicks that happen before setMyListener are dropped.
                if (mMyListener != null) {
                    mMyListener.onClick_select();
                }
            }
        });

        btn_list_style.setOnClickListener(new ComClickListener() {
            @Override
            protected void onFastClick(View v) {

            }

            @Override
            protected void onSingleClick(View v) {
                if (mMyListener != null) {
                    mMyListener.onClick_style();
                }
            }
        });


        return root;
    }

    @Override
    protected boolean updateTheme() {
        // A ColorDrawable made with no color is fully transparent, so the label draws no
        // background of its own.
        btn_select.setBackground(new ColorDrawable());

        return false;
    }

    /**
     * Returns the label view itself, so the host can change its text or state.
     */
    public TextView getBtn_select() {
        return btn_select;
    }


    MyListener mMyListener;

    public void setMyListener(MyListener myListener) {
        this.mMyListener = myListener;
    }

    /**
     * onClick_select fires for the select label and onClick_style for the list-style button.
     */
    public interface MyListener {
        void onClick_select();

        void onClick_style();
    }
}
