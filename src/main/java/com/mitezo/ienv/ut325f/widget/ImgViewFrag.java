/*
 * Shows a bitmap full screen in a dialog fragment. A Builder collects the bitmap and a delete
 * listener, build hands them to a new fragment, and onCreateDialog wraps an ImgViewPanel built
 * from them as the dialog's content. The panel's back button is rewired to dismiss the fragment,
 * and onResume stretches the dialog window over the whole screen, anchored at the top.
 */
package com.mitezo.ienv.ut325f.widget;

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
    ImgViewPanel.ImgViewPanelListener mImgViewPanelListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment the system recreates (rotation, process restore) has lost what the Builder
        // set, so it closes at once.
        if (savedInstanceState != null) {
            dismissAllowingStateLoss();
        }
        // Set on the host activity's window, not the dialog's, so the mode stays in effect after
        // the dialog closes.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    @Override
    public void onResume() {
        super.onResume();
        Window window = getDialog().getWindow();
        // getDialog() only returns a dialog once onCreateDialog has run, which happens before
        // onResume.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        window.setGravity(Gravity.TOP);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.AppTheme_NoActionBar);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Back presses and touches outside the dialog close it as well as the title-bar back
        // button.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(initView());
        return dialog;
    }

    private View initView() {
        ImgViewPanel panel = new ImgViewPanel(getContext(), mImgViewPanelListener);
        // Replaces the panel's own back handler, which does nothing, so back now closes the
        // dialog.
        panel.getmComTitleBar().getBtn_back().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImgViewFrag.this.dismiss();
            }
        });
        // bitmap and listener are plain fields set only through newIntance, not arguments. A
        // fragment rebuilt by the system gets null here and has closed itself in onCreate.
        panel.setBitmap(bitmap);
        return panel.getRoot();
    }

    private static ImgViewFrag newIntance(Bitmap bitmap, ImgViewPanel.ImgViewPanelListener mImgViewPanelListener) {
        ImgViewFrag frag = new ImgViewFrag();
        frag.bitmap = bitmap;
        frag.mImgViewPanelListener = mImgViewPanelListener;
        return frag;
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

        /**
         * Each call returns a new fragment holding the same bitmap and listener references; fields
         * never set arrive as null, and a null listener leaves the delete button doing nothing.
         */
        public ImgViewFrag build() {
            return newIntance(bitmap, mImgViewPanelListener);
        }
    }
}
