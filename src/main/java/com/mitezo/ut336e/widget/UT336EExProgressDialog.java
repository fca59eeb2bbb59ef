package com.mitezo.ut336e.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.mitezo.common.widget.progress.ExProgressDialog;
import com.mitezo.ut336e.R;

/**
 * Progress dialog using its own style. Each call builds a new AlertDialog with a fresh content
 * view.
 */
public class UT336EExProgressDialog extends ExProgressDialog {
    @Override
    public void showProgressDialog(Context context) {
        // A dialog keeps the content view it was first shown with, so a new one is built here.
        if (mAlertDialog != null) {
            mAlertDialog.dismiss();
        }
        mAlertDialog = new AlertDialog.Builder(context, R.style.UT336EProgressDialog).create();
        View view = LayoutInflater.from(context).inflate(R.layout.ut336e_progress_dialog_view,
                null);
        mAlertDialog.setView(view, 0, 0, 0, 0);
        // A touch outside does not close it; the caller has to dismiss it.
        mAlertDialog.setCanceledOnTouchOutside(false);
        TextView tvTip = view.findViewById(R.id.tvTip);
        tvTip.setVisibility(View.GONE);
        mAlertDialog.show();
    }

    @Override
    public void showProgressDialog(Context context, String tip) {
        // A dialog keeps the content view it was first shown with, so a new one is built here.
        if (mAlertDialog != null) {
            mAlertDialog.dismiss();
        }
        mAlertDialog = new AlertDialog.Builder(context, R.style.UT336EProgressDialog).create();
        View view = LayoutInflater.from(context).inflate(R.layout.ut336e_progress_dialog_view,
                null);
        mAlertDialog.setView(view, 0, 0, 0, 0);
        mAlertDialog.setCanceledOnTouchOutside(false);
        TextView tvTip = view.findViewById(R.id.tvTip);
        // A null or empty tip hides the label instead of showing blank space.
        if (TextUtils.isEmpty(tip)) {
            tvTip.setVisibility(View.GONE);
        } else {
            tvTip.setVisibility(View.VISIBLE);
            tvTip.setText(tip);
        }
        mAlertDialog.show();
    }
}
