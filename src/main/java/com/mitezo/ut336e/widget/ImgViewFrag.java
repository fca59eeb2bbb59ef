package com.mitezo.ut336e.widget;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.mitezo.common.R;

/**
 * A full-screen dialog that shows a bitmap inside an ImgViewPanel with a back button and a delete
 * action. Builder collects the bitmap and delete listener, build passes them to newIntance, and
 * onCreateDialog creates the panel from those two fields. The back button dismisses the dialog,
 * and delete clicks go straight to the supplied listener.
 */
public class ImgViewFrag extends DialogFragment {


    /**
     * Both fields are assigned only by newIntance and read in onCreateDialog, so they have to be
     * set before the dialog is created.
     */
    Bitmap bitmap;
    ImgViewPanel.ImgViewPanelListener mImgViewPanelListener;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This changes the host activity's window, not the dialog's window, so the hidden-keyboard
        // mode stays on the activity after this fragment is gone.
        getActivity().getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
        );
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sizing runs in onResume, after the dialog has been shown and its window attached;
        // MATCH_PARENT in both directions with TOP gravity makes the dialog cover the screen.
        Window window = getDialog().getWindow();
        window.setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT);
        window.setGravity(Gravity.TOP);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {

       // Uses the common module's no-action-bar theme instead of the default dialog theme.
       Dialog dialog =  new Dialog(getActivity(), R.style.AppTheme_NoActionBar);
        //去除显示标题
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        View content = initView();
        dialog.setContentView(content);
        return dialog;
    }

    private View initView(){
        ImgViewPanel panel = new ImgViewPanel(getContext(), this.mImgViewPanelListener);
        // This replaces the panel's own empty back listener, so the back button closes this
        // dialog.
        panel.getmComTitleBar().getBtn_back().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // The bitmap is applied after the panel is built; a null bitmap leaves the image view
        // empty.
        panel.setBitmap(this.bitmap);
        return panel.getRoot();
    }

    private static ImgViewFrag newIntance(Bitmap bitmap, ImgViewPanel.ImgViewPanelListener imgViewPanelListener){
        ImgViewFrag imgViewFrag = new ImgViewFrag();
        imgViewFrag.bitmap = bitmap;
        imgViewFrag.mImgViewPanelListener = imgViewPanelListener;
        return imgViewFrag;
    }


    /**
     * The setters return void, so calls cannot be chained; each call to build returns a new
     * fragment that shares the same bitmap and listener.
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

        public  ImgViewFrag build(){
           return newIntance(bitmap ,mImgViewPanelListener);
        }
    }


}
