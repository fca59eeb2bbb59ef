/*
 * Shows an InputPanel as a full-window dialog fragment. Callers fill a Builder with a panel
 * listener and the title and two button texts, then call build(), which copies them into a new
 * fragment. When the dialog is created, initView hands these values to a fresh InputPanel, and its
 * root view becomes the dialog content.
 */
package com.mitezo.common.widget;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.fragment.app.DialogFragment;

import com.mitezo.common.R;

/**
 * 输入框DialogFragment
 */
public class InputDialog extends DialogFragment {

    //    事件监听
    private InputPanel.PanelListioner mCheckListioner;
    //            标题文字
    private String titleStr = "请输入";
    //            按钮文字
    private String btnStr_1;
    private String btnStr_2;

    /**
     * Collects the listener and texts before any fragment exists. The title defaults to the same
     * prompt as the fragment's, and the button texts to null.
     */
    public static class Builder {
        //    事件监听
        private InputPanel.PanelListioner mCheckListioner;
        //            标题文字
        private String titleStr = "请输入";
        //            按钮文字
        private String btnStr_1;
        private String btnStr_2;

        public void setmCheckListioner(InputPanel.PanelListioner mCheckListioner) {
            this.mCheckListioner = mCheckListioner;
        }

        public void setTxt(String titleStr, String btnStr_1, String btnStr_2) {
            this.titleStr = titleStr;
            this.btnStr_1 = btnStr_1;
            this.btnStr_2 = btnStr_2;
        }

        /**
         * Each call creates a new InputDialog carrying the values set so far.
         */
        public InputDialog build() {
            return newIntance(mCheckListioner, titleStr, btnStr_1, btnStr_2);
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getActivity();
    }

    @Override
    public void onResume() {
        super.onResume();
        // By onResume the dialog and its window exist, so the window can be stretched to fill the
        // screen and centred here.
        Window window = getDialog().getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        window.setGravity(Gravity.CENTER);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The dialog can be cancelled with back or a touch outside. Its content comes from
        // initView, and its window background is the colour resource transparent80.
        Dialog builder = new Dialog(getActivity(), R.style.AppTheme_NoActionBar);
        builder.requestWindowFeature(Window.FEATURE_NO_TITLE);
        builder.setCancelable(true);
        builder.setCanceledOnTouchOutside(true);
        builder.setContentView(initView());
        builder.getWindow().setBackgroundDrawable(new ColorDrawable(getContext().getColor(R.color.transparent80)));
        return builder;
    }

    /**
     * Reads the fields when the dialog is created, so setTxt only takes effect if called before
     * that.
     */
    private View initView() {
        InputPanel inputPanel = new InputPanel(getContext());
        inputPanel.setmCheckListioner(mCheckListioner);
        inputPanel.setTxt(titleStr, btnStr_1, btnStr_2);
        return inputPanel.getRoot();
    }

    public void setTxt(String titleStr, String btnStr_1, String btnStr_2) {
        this.titleStr = titleStr;
        this.btnStr_1 = btnStr_1;
        this.btnStr_2 = btnStr_2;
    }

    /**
     * Sets the listener field directly and the texts through setTxt.
     */
    private static InputDialog newIntance(InputPanel.PanelListioner listioner, String titleStr, String btnStr_1, String btnStr_2) {
        InputDialog mDialogFragment = new InputDialog();
        mDialogFragment.mCheckListioner = listioner;
        mDialogFragment.setTxt(titleStr, btnStr_1, btnStr_2);
        return mDialogFragment;
    }


}
