/*
 * Shows an ImgViewPanel full-screen in a dialog, with a bitmap and a delete listener handed over
 * through Builder. build stores both on a new fragment, and onCreateDialog wraps the panel built
 * from them. onResume then stretches the dialog window to fill the screen from the top.
 */
package com.mitezo.tu381pv.widget;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.mitezo.common.R;

public class ImgViewFrag extends DialogFragment {


    ImgViewPanel.ImgViewPanelListener mImgViewPanelListener;

    Bitmap bitmap;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment the system recreates (rotation, process restore) has lost what the Builder
        // set, so it closes at once.
        if (savedInstanceState != null) {
            dismissAllowingStateLoss();
        }

        // Sets the host activity's window, not the dialog's, to keep the soft keyboard hidden.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

    }

    @Override
    public void onResume() {
        super.onResume();
        // getDialog() returns the dialog built in onCreateDialog; its window is sized to fill the
        // screen and anchored at the top.
        Window window = getDialog().getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        window.setGravity(Gravity.TOP);
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {


        Dialog dialog = new Dialog(getActivity(), R.style.AppTheme_NoActionBar);


        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        // Both a back press and a tap outside the content close the dialog.
        dialog.setCancelable(true);

        dialog.setCanceledOnTouchOutside(true);

        dialog.setContentView(initView());

        return dialog;

    }


    private View initView() {

        // The listener and bitmap are read from fields here, so the Builder must have set them
        // before the dialog is created.
        ImgViewPanel panel = new ImgViewPanel(getContext(), mImgViewPanelListener);


        // This replaces the panel's own empty back handler, so the title bar's back button closes
        // the dialog.
        panel.getmComTitleBar().getBtn_back().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                dismiss();
            }
        });
        panel.setBitmap(bitmap);

        return panel.getRoot();
    }


    /**
     * Bitmap and listener go into plain fields, not the arguments Bundle, so a fragment recreated
     * by the system starts with both null and closes in onCreate.
     */
    private static ImgViewFrag newIntance(Bitmap bitmap, ImgViewPanel.ImgViewPanelListener mImgViewPanelListener) {
        ImgViewFrag frag = new ImgViewFrag();

        frag.bitmap = bitmap;
        frag.mImgViewPanelListener = mImgViewPanelListener;

        return frag;
    }


    public static class Builder {


        ImgViewPanel.ImgViewPanelListener mImgViewPanelListener;
        Bitmap bitmap;

        public Builder() {
        }


        public void setBitmap(Bitmap bitmap) {
            this.bitmap = bitmap;
        }


        public void setmImgViewPanelListener(ImgViewPanel.ImgViewPanelListener mImgViewPanelListener) {
            this.mImgViewPanelListener = mImgViewPanelListener;
        }

        /**
         * Each call makes a new fragment with the current bitmap and listener; the setters return
         * void, so calls cannot be chained.
         */
        public ImgViewFrag build() {
            return ImgViewFrag.newIntance(bitmap, mImgViewPanelListener);
        }
    }


}
