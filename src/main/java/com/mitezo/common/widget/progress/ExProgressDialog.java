package com.mitezo.common.widget.progress;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.mitezo.common.R;

/**
 * The busy indicator: a spinner with a line of text over the screen until dismiss().
 */
public class ExProgressDialog {
    private Dialog mDialog;
    /**
     * A subclass's own dialog (its layout and style), built in its showProgressDialog; dismiss() closes it too.
     */
    protected AlertDialog mAlertDialog;

    public void showProgressDialog(Context context) {
        showProgressDialog(context, null);
    }

    public void showProgressDialog(Context context, String tips) {
        dismiss();
        View view = LayoutInflater.from(context).inflate(R.layout.com_progress_dialog_view, null);
        TextView tvTip = (TextView) view.findViewById(R.id.tvTip);
        tvTip.setText(tips);
        mDialog = new Dialog(context, R.style.CustomProgressDialog);
        mDialog.setContentView(view);
        mDialog.setCancelable(false);
        mDialog.show();
    }

    public void dismiss() {
        try {
            if (mDialog != null && mDialog.isShowing()) {
                mDialog.dismiss();
            }
            if (mAlertDialog != null && mAlertDialog.isShowing()) {
                mAlertDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        mDialog = null;
    }
}
