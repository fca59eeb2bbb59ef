/*
 * Shows a small dialog with a title, an editable file name and two buttons, and returns the typed
 * name through OnFileNameInputListener. Callers supply the texts with setContent and the callback
 * with setListener before the dialog is shown, because onViewCreated copies the stored strings
 * into the views. The cancel button closes the dialog and reports onCancel. The confirm button
 * closes the dialog and then either passes non-empty text to onConfirm or shows a localized toast
 * when the text is empty.
 */
package com.mitezo.ut336e.widget;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.mitezo.common.util.ToastUtil;
import com.mitezo.common.widget.ComClickListener;
import com.mitezo.ut336e.R;
import com.mitezo.ut336e.config.ModuleConfig;
import com.mitezo.ut336e.language.LangKey;
import com.mitezo.ut336e.language.LangUtil_ut336e;

public class FileNameInputDialog extends DialogFragment {
    private TextView tvTitle;
    private EditText etInput;
    private Button btn_no;
    private Button btn_yes;
    private OnFileNameInputListener listener;
    /**
     * content is the title text, name the initial input text, and yes and no the button labels;
     * all stay null until setContent is called.
     */
    private String content;
    private String name;
    private String yes;
    private String no;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getDialog returns null when the fragment is not shown as a dialog, so in that case all
        // window setup is skipped and only the layout is inflated.
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Window features have to be requested before the dialog's content is set, which is
            // why this runs in onCreateView rather than in onViewCreated.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

            Window win = dialog.getWindow();
            if (win != null) {
                // A transparent window background lets the layout draw its own shape instead of
                // the default dialog frame; a dim amount of 0.5 darkens the screen behind by half.
                win.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                win.setDimAmount(0.5f);
            }

            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
        }
        // attachToRoot is false because the DialogFragment places the returned view itself.
        return inflater.inflate(R.layout.ut336e_dialog_file_name_input, container, false);

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        tvTitle = view.findViewById(R.id.tv_title);
        etInput = view.findViewById(R.id.et_input);
        btn_no = view.findViewById(R.id.btn_no);
        btn_yes = view.findViewById(R.id.btn_yes);

        // 初始化
        tvTitle.setText(content);
        // A null name leaves the input empty, since TextView treats null text as empty.
        etInput.setText(name);
        btn_yes.setText(yes);
        btn_no.setText(no);

        // 取消
        btn_no.setOnClickListener(new ComClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // The dialog is dismissed before the listener runs, so onCancel is called while
                // the dialog is already closing.
                dismiss();
                if(listener != null) listener.onCancel();
            }

            @Override
            protected void onFastClick(View v) {

            }
        });

        // 确认
        btn_yes.setOnClickListener(new ComClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // Dismiss runs before validation, so on empty input the dialog still closes, a
                // toast appears, and neither onConfirm nor onCancel is called.
                dismiss();
                String inputString = etInput.getText().toString();
                // 用户没有输入，请输入内容
                if(TextUtils.isEmpty(inputString)){
                    // The toast language comes from the module's configured langType, not from the
                    // system locale.
                    int langType = ModuleConfig.getConfigBean(getContext()).langType;
                   String msg =  LangUtil_ut336e.getInstance().getWordStrByType(getContext(), langType , LangKey.file_name_no_empty);
                    ToastUtil.showLongMsg(getContext(), msg);
                }else{
                    // Text containing only spaces counts as non-empty, because TextUtils.isEmpty
                    // checks only for null or zero length, so it still reaches onConfirm.
                    if(listener != null) listener.onConfirm(inputString);
                }
            }

            @Override
            protected void onFastClick(View v) {

            }
        });

    }

    /**
     * Only stores the strings; onViewCreated reads them, so values set after the view exists do
     * not reach the visible widgets.
     */
    public void setContent(String content, String name, String yes, String no) {
        this.content = content;
        this.name = name;
        this.yes = yes;
        this.no = no;
    }

    public void setListener(OnFileNameInputListener listener) {
        this.listener = listener;
    }

    public interface OnFileNameInputListener{
        void onConfirm(String inputString);
        void onCancel();
    }

}
