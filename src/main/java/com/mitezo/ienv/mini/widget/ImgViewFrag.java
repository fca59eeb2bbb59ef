/*
 * Full-screen dialog fragment that shows a bitmap in an ImgViewPanel with a delete button, where
 * the back button closes the dialog. The Builder gathers the bitmap and the delete listener, and
 * newIntance copies them into plain fields rather than into fragment arguments. They therefore
 * exist only in this instance, which is why the existing onCreate check closes a recreated
 * fragment. A delete click only calls the listener and does not close the dialog.
 */
package com.mitezo.ienv.mini.widget;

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

        // Keeps the soft keyboard hidden on the host activity's window while this fragment is in
        // use.
        getActivity().getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
        );

    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, when the dialog window exists, and stretches the window to full
        // screen pinned to the top.
        Window window = getDialog().getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        window.setGravity(Gravity.TOP);

    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        final Dialog dialog = new Dialog(getActivity(), R.style.AppTheme_NoActionBar);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        // The content is built from the bitmap and listener fields at this point, so both must
        // already be set, which newIntance does before the fragment is shown.
        dialog.setContentView(this.initView());
        return dialog;
    }


    private View initView() {
        ImgViewPanel mImgViewPanel = new ImgViewPanel(this.getContext(), mImgViewPanelListener);
        // Replaces the panel's empty back handler, so back is what closes the dialog.
        mImgViewPanel.getmComTitleBar().getBtn_back().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        mImgViewPanel.setBitmap(bitmap);

        return mImgViewPanel.getRoot();
    }


    /**
     * Fields left unset stay null and are passed on as null. A null listener makes ImgViewPanel
     * ignore delete clicks.
     */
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

            return ImgViewFrag.newIntance(bitmap,mImgViewPanelListener);
        }

    }

    private static ImgViewFrag newIntance(Bitmap bitmap, ImgViewPanel.ImgViewPanelListener mImgViewPanelListener) {
        ImgViewFrag f = new ImgViewFrag();
        f.bitmap=bitmap;
        f.mImgViewPanelListener=mImgViewPanelListener;
        return f;
    }

}
