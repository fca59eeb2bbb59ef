/*
 * A full-screen dialog fragment that hosts a ValueInputPanel. The Builder collects a listener, an
 * item list and a title, and build copies them into a new fragment. onCreateDialog makes the panel
 * and hands it that data. Pressing the title-bar back button closes the dialog and reports the
 * panel's default bean, whose value has just been parsed from the edit box. onResume stretches the
 * window over the whole screen.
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

public class ValueInputFrag extends DialogFragment {

    private ValueInputPanel panel;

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
        // A back key press or an outside touch cancels the dialog without calling the listener.
        // Only the title-bar back button reports a value.
        mDialog.setCanceledOnTouchOutside(true);

        mDialog.setContentView(initView());
        return mDialog;
    }

    private View initView() {

      panel = new ValueInputPanel(getContext());
        panel.getmComTitleBar().getBtn_back().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The panel object still exists after dismiss, so its edit box can be read here.
                dismiss();

                if (listioner != null) {
                    // The bean is the first element of the list passed in, with its value field
                    // overwritten by the parsed input. The caller's list item is changed in place.
                    listioner.onSelectedItem(panel.getDefaultBean());
                }
            }
        });
        panel.setOnSelectedListener(listioner);
        // The panel reads element 0, so the list must be non-empty. A null or empty list throws
        // here.
        panel.setData(list);
        panel.setTitle(title);

        return panel.getRoot();
    }


    private ValuePicker.OnSelectedListener listioner;
    private List<ValuePicker.SelectBean> list;
    private String title;

    /**
     * Data is stored in plain fields, not in an arguments Bundle. The Builder is the only shown
     * caller.
     */
    private static ValueInputFrag newIntance(ValuePicker.OnSelectedListener listenr) {
        ValueInputFrag bottomSheetDialog = new ValueInputFrag();
        bottomSheetDialog.listioner = listenr;
        return bottomSheetDialog;
    }


    public static class Builder {
        private ValuePicker.OnSelectedListener onSelectedListener;
        private List<ValuePicker.SelectBean> list;
        private String title;

        public void setmCheckListioner(ValuePicker.OnSelectedListener onSelectedListener) {
            this.onSelectedListener = onSelectedListener;
        }

        public void setDatas(List<ValuePicker.SelectBean> list) {
            this.list = list;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        /**
         * Setters that were never called leave their values null. The setters return void, so they
         * cannot be chained.
         */
        public ValueInputFrag build() {
            ValueInputFrag childFrag = newIntance(onSelectedListener);
            childFrag.list = list;
            childFrag.title = title;
            return childFrag;
        }

    }


}
