/*
 * Shows a bitmap full-screen in a dialog built around an ImgViewPanel. A Builder gathers the
 * bitmap and delete listener and passes them to a private factory that sets them on a new
 * fragment. onCreateDialog then builds the panel from those fields, so they must be in place
 * before the fragment is shown. The panel's back button dismisses the dialog.
 */
package com.mitezo.ienv.ut381a.widget;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.mitezo.common.R;

public class ImgViewFrag extends DialogFragment {
    Bitmap bitmap;

    ImgViewPanel.ImgViewPanelListener mImgViewPanelListener ;

    public ImgViewFrag() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //保持软键盘隐藏
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

    }

    @Override
    public void onResume() {
        super.onResume();
        // The dialog window is sized here, once it exists; filling both dimensions and anchoring
        // it to the top lets the panel cover the screen.
        final Window window = getDialog().getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        window.setGravity(Gravity.TOP);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog mDialog = new Dialog(getActivity(), R.style.AppTheme_NoActionBar);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setCancelable(true);
        mDialog.setCanceledOnTouchOutside(true);

        mDialog.setContentView(initView());

        return mDialog;
    }

    private View initView() {

        ImgViewPanel panel = new ImgViewPanel(getContext(), mImgViewPanelListener);
        // Replaces the empty back-button listener that ImgViewPanel installs in initTitleBar, so
        // the back arrow closes this dialog.
        panel.getmComTitleBar().getBtn_back().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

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
        ImgViewPanel.ImgViewPanelListener mImgViewPanelListener ;

        public Builder() {
        }

        public void setBitmap(Bitmap bitmap) {
            this.bitmap = bitmap;
        }

        public void setmImgViewPanelListener(ImgViewPanel.ImgViewPanelListener mImgViewPanelListener) {
            this.mImgViewPanelListener = mImgViewPanelListener;
        }

        public ImgViewFrag build() {

            return newIntance(bitmap, mImgViewPanelListener);
        }

    }

}
