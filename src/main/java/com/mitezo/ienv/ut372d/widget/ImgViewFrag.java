/*
 * Shows a bitmap full screen in a dialog built around an ImgViewPanel, with the panel's back
 * button dismissing it and its delete button reporting to the supplied listener. Instances come
 * from Builder, which passes the bitmap and listener straight into fields rather than through
 * fragment arguments, so they exist only on the instance build() returns.
 */
package com.mitezo.ienv.ut372d.widget;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.mitezo.common.R;

public class ImgViewFrag extends DialogFragment {

    Bitmap bitmap;
    ImgViewPanel.ImgViewPanelListener mImgViewPanelListener;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //软键盘不自动弹出
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The dialog window exists by now, so it is stretched to fill the screen and anchored to
        // the top each time the fragment resumes.
        Window window = getDialog().getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        window.setGravity(Gravity.TOP);

    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.AppTheme_NoActionBar);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);//去掉dialog的标题
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);

        View view = initView();
        dialog.setContentView(view);

        return dialog;
    }

    private View initView() {
        ImgViewPanel mImgViewPanel = new ImgViewPanel(getContext(), mImgViewPanelListener);
        // Replaces the empty back-button handler the panel installs, so back closes the dialog.
        mImgViewPanel.getmComTitleBar().getBtn_back().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });


        mImgViewPanel.setBitmap(bitmap);
        return mImgViewPanel.getRoot();
    }


    private static ImgViewFrag newIntance(Bitmap bitmap, ImgViewPanel.ImgViewPanelListener mImgViewPanelListener){
        ImgViewFrag dialogFrag = new ImgViewFrag();

        dialogFrag.bitmap = bitmap;
        dialogFrag.mImgViewPanelListener = mImgViewPanelListener;

        return dialogFrag;
    }


    /**
     * Setters return nothing, so calls cannot be chained; values never set stay null when build()
     * runs.
     */
    public static class Builder{
        Bitmap bitmap;
        ImgViewPanel.ImgViewPanelListener mImgViewPanelListener;


        public void setBitmap(Bitmap bitmap) {
            this.bitmap = bitmap;
        }

        public void setmImgViewPanelListener(ImgViewPanel.ImgViewPanelListener mImgViewPanelListener) {
            this.mImgViewPanelListener = mImgViewPanelListener;
        }

        public ImgViewFrag build(){
            return ImgViewFrag.newIntance(bitmap, mImgViewPanelListener );
        }
    }
}
