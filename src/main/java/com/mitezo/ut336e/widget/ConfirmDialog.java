/*
 * Yes/no confirmation dialog: the caller stores the message, both button labels and a
 * ComConfirmView.MyListener through setContent and setListener, then shows the fragment.
 * onCreateView styles the dialog window and inflates the layout, and onViewCreated copies the
 * stored strings into the views and wires the buttons, which dismiss the dialog and then report
 * the choice to the listener.
 */
package com.mitezo.ut336e.widget;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.mitezo.common.widget.ComClickListener;
import com.mitezo.common.widget.ComConfirmView;
import com.mitezo.ut336e.R;

public class ConfirmDialog extends DialogFragment {
    private TextView txt_contend;

    private Button btn_no, btn_yes;
    private String content;
    private String yes;
    private String no;
    private ComConfirmView.MyListener listener;

    public ConfirmDialog() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        Dialog dialog = getDialog();
        if (dialog != null) {
            // requestWindowFeature must run before the dialog's content is installed, which
            // DialogFragment does after onCreateView returns.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            Window window = dialog.getWindow();
            if (window != null) {
                // The transparent background lets the layout's own shape show, while the dim
                // amount darkens the screen behind at half strength.
                window.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                // 设置窗口浮层
                window.setDimAmount(0.5f);
            }
            // Cancelling by back press or an outside touch calls neither listener method, since no
            // cancel callback is set here.
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
        }
        return inflater.inflate(R.layout.ut336e_dialog_confirm, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        txt_contend = view.findViewById(R.id.txt_contend);
        btn_no = view.findViewById(R.id.btn_no);
        btn_yes = view.findViewById(R.id.btn_yes);
        // The strings are read once here, so setContent has to come before the view is created;
        // later calls do not change the shown text.
        txt_contend.setText(content);
        btn_yes.setText(yes);
        btn_no.setText(no);

        btn_no.setOnClickListener(new ComClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // Dismiss comes first, so the listener runs with the dialog already closing.
                ConfirmDialog.this.dismiss();
                if (listener != null) {
                    listener.onClick_No();
                }
            }

            @Override
            protected void onFastClick(View v) {

            }
        });

        btn_yes.setOnClickListener(new ComClickListener() {
            @Override
            protected void onSingleClick(View v) {
                ConfirmDialog.this.dismiss();
                if (listener != null) {
                    listener.onClick_Yes();
                }
            }

            @Override
            protected void onFastClick(View v) {

            }
        });
    }

    public void setContent(String content, String yes, String no) {
        this.content = content;

        this.yes = yes;
        this.no = no;
    }

    public void setListener(ComConfirmView.MyListener listener) {
        this.listener = listener;
    }
}
