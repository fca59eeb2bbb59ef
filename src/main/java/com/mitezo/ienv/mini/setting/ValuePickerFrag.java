/*
 * A full-screen dialog fragment that hosts a ValuePickerPanel. The Builder collects a listener, an
 * item list and a default item, and build passes them to a new fragment. onCreateDialog hands the
 * panel the listener, then the list together with its default. Pressing the title-bar back button
 * only closes the dialog, so any result reaches the caller through the listener given to the
 * panel.
 */
package com.mitezo.ienv.mini.setting;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.mitezo.ienv.mini.R;

import java.util.List;

public class ValuePickerFrag extends DialogFragment {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment the system recreates (rotation, process restore) has lost what the Builder
        // set, so it closes at once.
        if (savedInstanceState != null) {
            dismissAllowingStateLoss();
        }
        // This changes the soft-input mode of the host activity's window, not the dialog's.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    @Override
    public void onResume() {
        super.onResume();
        Window window = getDialog().getWindow();

        // The dialog window fills the screen and is anchored to the top.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

        window.setGravity(Gravity.TOP);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog mDialog = new Dialog(getActivity(), R.style.AppTheme_NoActionBar);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 设置点击其他地方是否隐藏
        mDialog.setCancelable(true);
        // A back key press or an outside touch closes the dialog like the back button does. No
        // callback is made here.
        mDialog.setCanceledOnTouchOutside(true);

        mDialog.setContentView(initView());
        return mDialog;
    }

    private View initView() {

        ValuePickerPanel panel = new ValuePickerPanel(getContext());
        panel.getmComTitleBar().getBtn_back().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike ValueInputFrag, no value is reported on back.
                dismiss();
            }
        });
        panel.setOnSelectedListener(listioner);
        // The list and the default are handed over together, after the listener is in place.
        panel.setList(list, defaultBean);
        return panel.getRoot();
    }

    /**
     * Package-private fields, set only by newIntance in this file and never saved to a Bundle.
     */
    ValuePicker.OnSelectedListener listioner;

    List<ValuePicker.SelectBean> list;
    ValuePicker.SelectBean defaultBean;

    private static ValuePickerFrag newIntance(ValuePicker.OnSelectedListener onSelectedListener, List<ValuePicker.SelectBean> list, ValuePicker.SelectBean defaultBean) {
        ValuePickerFrag bottomSheetDialog = new ValuePickerFrag();
        bottomSheetDialog.listioner = onSelectedListener;
        bottomSheetDialog.list = list;
        bottomSheetDialog.defaultBean = defaultBean;

        return bottomSheetDialog;
    }


    public static class Builder {
        private List<ValuePicker.SelectBean> list;
        private ValuePicker.SelectBean defaultBean;
        private ValuePicker.OnSelectedListener onSelectedListener;

        public void setmCheckListioner(ValuePicker.OnSelectedListener onSelectedListener) {
            this.onSelectedListener = onSelectedListener;
        }

        /**
         * The list and the default item are set in one call. Either can be null if the caller
         * passes null.
         */
        public void setList(List<ValuePicker.SelectBean> list, ValuePicker.SelectBean defaultBean) {
            this.list = list;
            this.defaultBean = defaultBean;
        }


        public ValuePickerFrag build() {
            // Values never set on the Builder reach the fragment as null.
            ValuePickerFrag childFrag = newIntance(onSelectedListener, list, defaultBean);
            return childFrag;
        }

    }


}
