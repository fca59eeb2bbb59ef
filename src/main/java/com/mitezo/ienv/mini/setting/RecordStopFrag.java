/*
 * Shows a full-screen dialog that hosts a RecordStopPanel and passes each hour/minute/second
 * choice made on it to a listener. Builder.setmCheckListioner stores the listener, build() hands
 * it to newIntance, and newIntance writes it straight into the new fragment's field, so the
 * listener exists only in that instance. onCreateDialog builds the dialog around the panel's root
 * view, and onResume then stretches its window to full screen, anchored at the top.
 */
package com.mitezo.ienv.mini.setting;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;

import com.mitezo.ienv.mini.R;

public class RecordStopFrag extends DialogFragment {

    /**
     * Held only in memory and set through the Builder; while null, picker changes are dropped by
     * the check in initView.
     */
    private RecordStopPanel.OnChangeListioner mOnChangeListioner;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment the system recreates (rotation, process restore) has lost what the Builder
        // set, so it closes at once.
        if (savedInstanceState != null) {
            dismissAllowingStateLoss();
        }
        //始终隐藏输入法
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the full-screen, top-anchored layout is applied again each time
        // the dialog comes back.
        Window window = getDialog().getWindow();
        //全屏显示，靠顶部
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        window.setGravity(Gravity.TOP);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = null;
        dialog = new Dialog(getActivity(),R.style.AppTheme_NoActionBar);
        //去掉Dialog默认的额头布局
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The back key and outside taps close the dialog without calling the listener.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(initView());
        return dialog;
    }

    private View initView() {
        RecordStopPanel mRecordStopPanel = new RecordStopPanel(getContext());
        //设置标题栏
        mRecordStopPanel.getmComTitleBar().getBtn_back().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        //回调所选的记录时长
        mRecordStopPanel.setmOnChangeListioner(new RecordStopPanel.OnChangeListioner() {
            @Override
            public void onChange(int hour, int minute, int second) {
                if(mOnChangeListioner != null){
                    mOnChangeListioner.onChange(hour,minute,second);
                }
            }
        });
        return mRecordStopPanel.getRoot();
    }

    /**
     * Private, so the Builder is the only way to get an instance that carries a listener.
     */
    private static RecordStopFrag newIntance(RecordStopPanel.OnChangeListioner onSelectedListioner) {
        RecordStopFrag mDialogFragment = new RecordStopFrag();
        mDialogFragment.mOnChangeListioner = onSelectedListioner;
        return mDialogFragment;
    }
    /**
     * Builder.build() 可以构建出 RecordStopFrag
     */

    public static class Builder{
        private RecordStopPanel.OnChangeListioner onSelectedListener;
        public void setmCheckListioner(RecordStopPanel.OnChangeListioner onSelectedListener) {
            this.onSelectedListener = onSelectedListener;
        }
        public RecordStopFrag build(){
            return newIntance(onSelectedListener);
        }
    }

}
