/*
 * Single-button notice dialog: setContent stores two message lines and the button label,
 * setListener stores the callback, and both must be called before the view is built because
 * onViewCreated reads them only once. The window is styled in onCreateView before the layout is
 * inflated, and the one button dismisses the dialog before calling onClick_Yes.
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

public class ConfirmSingleDialog extends DialogFragment {
    private TextView txt_contend,txt_contend2;

    private Button btn_yes;
    private String content,content2;
    private String yes;

    private ComConfirmView.MyListener listener;

    public ConfirmSingleDialog() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        Dialog dialog = getDialog();
        if (dialog != null) {
            // Title removal has to precede content installation, which DialogFragment performs
            // after this method returns.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                // 设置窗口浮层
                window.setDimAmount(0.5f);
            }
            // Back press or an outside touch closes the dialog without calling the listener.
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
        }
        return inflater.inflate(R.layout.ut336e_dialog_confirm_single, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        txt_contend = view.findViewById(R.id.txt_contend);
        txt_contend2 = view.findViewById(R.id.txt_contend2);
        btn_yes = view.findViewById(R.id.btn_yes);
        txt_contend.setText(content);
        // content2 fills a second text line; a null value leaves it empty.
        txt_contend2.setText(content2);

        btn_yes.setText(yes);


        btn_yes.setOnClickListener(new ComClickListener() {
            @Override
            protected void onSingleClick(View v) {
                ConfirmSingleDialog.this.dismiss();
                if (listener != null) {
                    listener.onClick_Yes();
                }
            }

            // Empty, so fast clicks routed here neither dismiss nor notify.
            @Override
            protected void onFastClick(View v) {

            }
        });
    }

    public void setContent(String content,String content2, String yes) {
        this.content = content;
        this.content2 = content2;
        this.yes = yes;
    }

    public void setListener(ComConfirmView.MyListener listener) {
        this.listener = listener;
    }
}
