/*
 * Dialog fragment for choosing channel T1 or T2 on a single wheel. The caller calls setContent and
 * setListener before the view is created, because onViewCreated reads those fields once to
 * preselect the wheel and label the buttons. Both buttons dismiss the dialog before notifying the
 * listener, and confirm reports the value of the entry under the wheel.
 */
package com.mitezo.ut336e.widget;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;

import androidx.fragment.app.DialogFragment;

import com.mitezo.common.widget.ComClickListener;
import com.mitezo.ut336e.R;

import java.util.ArrayList;
import java.util.List;

public class DevicePassageChangeDialog extends DialogFragment {

    private Button btn_no;
    private Button btn_yes;
    private String yes;
    private String no;
    private MyListener listener;
    private ValuePicker picker;
    /**
     * 1 preselects T1 and 2 preselects T2; any other value leaves the wheel on its default entry.
     */
    private int currentPassage;//当前通道

    public interface MyListener{
        void onCancel();
        void onConfirm(int passage);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getDialog can be null when the fragment is not shown as a dialog, so the window setup is
        // skipped in that case.
        Dialog dialog = getDialog();
        if (dialog!=null){
            // Requested here because the no-title feature must be set before the returned view
            // becomes the dialog's content.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            Window window = dialog.getWindow();
            if (window!=null){
                // A transparent window background lets the layout's own background show, with the
                // content behind dimmed by half.
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                window.setDimAmount(0.5f);
            }
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
        }
        return inflater.inflate(R.layout.ut336e_dialog_device_passage,container,false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        btn_no = view.findViewById(R.id.btn_no);
        btn_yes = view.findViewById(R.id.btn_yes);
        picker = view.findViewById(R.id.picker_passage);

        int curtainColor = Color.parseColor("#FFE1D0");
        int selectTextColor = Color.parseColor("#F97932");
        picker.setSelectedItemTextColor(selectTextColor);
        picker.setCurtainColor(curtainColor);
        picker.setShowCurtainBorder(false);

        // Two entries, with values 1 and 2; the value, not the name, is what onConfirm passes on.
        List<ValuePicker.SelectBean> list = new ArrayList<>();
        ValuePicker.SelectBean bean = new ValuePicker.SelectBean();
        bean.id = 1;
        bean.name = "T1";
        bean.value = 1;
        ValuePicker.SelectBean bean2 = new ValuePicker.SelectBean();
        bean2.id = 2;
        bean2.name = "T2";
        bean2.value = 2;
        list.add(bean);
        list.add(bean2);
        picker.setData(list);
        if (currentPassage==1){
            picker.setSelectedItem(list.get(0),false);
        }else if (currentPassage==2){
            picker.setSelectedItem(list.get(1),false);
        }

        // If setContent was never called, yes and no are null and the buttons show no text.
        btn_yes.setText(yes);
        btn_no.setText(no);

        btn_no.setOnClickListener(new ComClickListener() {
            @Override
            protected void onSingleClick(View v) {
                dismiss();
                if (listener!=null){
                    listener.onCancel();
                }
            }

            @Override
            protected void onFastClick(View v) {

            }
        });
        btn_yes.setOnClickListener(new ComClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // dismiss runs before the listener, so the listener sees the dialog already
                // closing.
                dismiss();
                if (listener!=null){
                    // Reads the value of the entry at the wheel's current position; with the wheel
                    // on "T2" this is 2.
                    int passage = (int) picker.getDataList().get(picker.getCurrentPosition()).value;
                    listener.onConfirm(passage);
                }
            }

            @Override
            protected void onFastClick(View v) {

            }
        });


    }

    /**
     * Must run before the dialog is shown, since onViewCreated reads these fields only once.
     */
    public void setContent(int currentPassage,String yes,String no) {
        this.currentPassage = currentPassage;
        this.yes=yes;
        this.no=no;
    }

    public void setListener(MyListener listener){
        this.listener=listener;
    }
}
