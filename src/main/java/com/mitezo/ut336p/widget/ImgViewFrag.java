/*
 * Shows ImgViewPanel with a bitmap in a full-screen DialogFragment. Builder collects the bitmap
 * and the delete listener and hands them to newIntance, which stores them in fields.
 * onCreateDialog builds the panel from those fields. onResume then stretches the dialog window to
 * fill the screen from the top.
 */
package com.mitezo.ut336p.widget;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;

import com.mitezo.common.R;

public class ImgViewFrag extends DialogFragment {

    Bitmap bitmap;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the host activity's window to keep the soft keyboard hidden.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

    }


    @Override
    public void onResume() {
        super.onResume();
        Window window = getDialog().getWindow();
        // Done in onResume because the dialog window exists only after onCreateDialog; the size is
        // reapplied on each resume.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        window.setGravity(Gravity.TOP);
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.AppTheme_NoActionBar);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(initView());
        return dialog;
    }


    private View initView() {

        ImgViewPanel mImgViewPanel = new ImgViewPanel(getContext(), mImgViewPanelListener);
        // Replaces the panel's own no-op back handler, so the title bar's back button dismisses
        // this dialog.
        mImgViewPanel.getmComTitleBar().getBtn_back().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImgViewFrag.this.dismiss();
            }
        });
        mImgViewPanel.setBitmap(bitmap);
        return mImgViewPanel.getRoot();
    }

    ImgViewPanel.ImgViewPanelListener mImgViewPanelListener;

    private static ImgViewFrag newIntance(Bitmap bitmap, ImgViewPanel.ImgViewPanelListener mImgViewPanelListener) {
        ImgViewFrag mImgViewFrag = new ImgViewFrag();
        // The bitmap and listener live only in these fields, not in the fragment's arguments
        // Bundle, and must be set before the dialog is created.
        mImgViewFrag.bitmap = bitmap;
        mImgViewFrag.mImgViewPanelListener = mImgViewPanelListener;
        return mImgViewFrag;
    }


    public static class Builder {
        Bitmap bitmap;
        ImgViewPanel.ImgViewPanelListener mImgViewPanelListener;

        public void setBitmap(Bitmap bitmap) {
            this.bitmap = bitmap;
        }

        public void setmImgViewPanelListener(ImgViewPanel.ImgViewPanelListener mImgViewPanelListener) {
            this.mImgViewPanelListener = mImgViewPanelListener;
        }

        public ImgViewFrag build() {
            return ImgViewFrag.newIntance(this.bitmap, mImgViewPanelListener);
        }
    }


}
