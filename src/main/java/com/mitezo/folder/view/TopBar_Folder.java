/*
 * Builds a folder top bar with a select label and a list-style button, and passes their clicks to
 * one listener set by the host. initView inflates the layout and wires both clicks, and
 * updateTheme then clears the select label's background. Each click checks mMyListener for null
 * when it happens, so the listener can be set or replaced after the view exists.
 */
package com.mitezo.folder.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.mitezo.common.widget.BaseWidget;
import com.mitezo.common.widget.ComClickListener;
import com.mitezo.folder.R;

public class TopBar_Folder extends BaseWidget {


    public TopBar_Folder(Context context, Activity activity) {
        super(context, activity);
        // updateTheme reads btn_select, which only initView assigns, so this call needs initView
        // to have already run during super construction.
        updateTheme();
    }

    protected View initView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.folder_topbar_folder, null);

        btn_select = ((TextView) view.findViewById(R.id.txt_select));
        btn_list_style = ((Button) view.findViewById(R.id.btn_list_style));
        btn_select.setOnClickListener(new ComClickListener() {
            protected void onSingleClick(View v) {
                if (mMyListener != null) {
                    mMyListener.onClick_select();
                }
            }

            // Left empty, so clicks that ComClickListener routes here instead of to onSingleClick
            // do nothing.
            protected void onFastClick(View v) {
            }
        });
        btn_list_style.setOnClickListener(new ComClickListener() {
            protected void onSingleClick(View v) {
                if (mMyListener != null) {
                    mMyListener.onClick_style();
                }
            }

            protected void onFastClick(View v) {
            }
        });
        return view;
    }

    protected boolean updateTheme() {
        btn_select.setBackground(new ColorDrawable());
        return false;
    }

    TextView btn_select;
    Button btn_list_style;

    public TextView getBtn_select() {
        return btn_select;
    }

    public interface MyListener {
        void onClick_select();

        void onClick_style();
    }

    MyListener mMyListener;

    public void setMyListener(MyListener MyListener) {
        mMyListener = MyListener;
    }
}
