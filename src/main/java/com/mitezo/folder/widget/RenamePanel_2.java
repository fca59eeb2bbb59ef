/*
 * Shows a file-name dialog with a title, an input field and Save and UnSave buttons, and reports
 * the typed text to a MyListener. initView only looks up the views. The constructor then wires the
 * clicks, and updateTheme fills the labels with words looked up for the language type read from
 * ModuleConfig. A click on the root view itself calls LayoutUtil.removeView on it and then reports
 * UnSave with the current text, the same way the No button does.
 */
package com.mitezo.folder.widget;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.mitezo.common.config.ModuleConfig;
import com.mitezo.common.util.LayoutUtil;
import com.mitezo.common.widget.BaseWidget;
import com.mitezo.common.widget.ComClickListener;
import com.mitezo.folder.R;
import com.mitezo.folder.language.LangKey;
import com.mitezo.folder.language.LangUtil_Folder;

public class RenamePanel_2 extends BaseWidget {


    public RenamePanel_2(Context context, Activity activity) {
        super(context, activity);
        // bindClick uses btn_yes, btn_no and getRoot, so it needs initView to have run inside the
        // super constructor.
        bindClick();
    }

    protected View initView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.folder_rename_panel_2, null);

        etx_input = ((EditText) view.findViewById(R.id.etx_input));
        btn_yes = ((Button) view.findViewById(R.id.btn_yes));
        btn_no = ((Button) view.findViewById(R.id.btn_no));
        txt_title = ((TextView) view.findViewById(R.id.txt_title));

        return view;
    }

    protected boolean updateTheme() {
        int langType = ModuleConfig.get_langType(mContext);
        // All three labels are looked up with the same langType, so they follow the single
        // language setting read above.
        String LAB_fileName = LangUtil_Folder.getInstance().getWordStrByType(mContext, langType, LangKey.Fold_fileName);
        String LAB_Save = LangUtil_Folder.getInstance().getWordStrByType(mContext, langType, LangKey.Fold_Save);
        String LAB_UnSave = LangUtil_Folder.getInstance().getWordStrByType(mContext, langType, LangKey.Fold_UnSave);

        txt_title.setText(LAB_fileName);
        // The "" prefix turns a null lookup into the text "null"; the title has no prefix and is
        // set exactly as returned.
        btn_yes.setText("" + LAB_Save);
        btn_no.setText("" + LAB_UnSave);
        return false;
    }

    EditText etx_input;
    Button btn_yes;
    Button btn_no;
    TextView txt_title;

    private void bindClick() {
        btn_yes.setOnClickListener(new ComClickListener() {
            protected void onSingleClick(View v) {
                if (mMyListener != null) {
                    mMyListener.onClick_Save(getInput());
                }
            }

            protected void onFastClick(View v) {
            }
        });
        btn_no.setOnClickListener(new ComClickListener() {
            protected void onSingleClick(View v) {
                if (mMyListener != null) {
                    mMyListener.onClick_UnSave(getInput());
                }
            }

            protected void onFastClick(View v) {
            }
        });
        // Root clicks dismiss the panel as an unsave: LayoutUtil.removeView runs first, and then
        // the listener gets whatever text is still in the field.
        getRoot().setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                LayoutUtil.removeView(getRoot());
                if (mMyListener != null) {
                    mMyListener.onClick_UnSave(getInput());
                }
            }
        });
    }

    public String getInput() {
        // Defaults to "" so that a failing read of the field returns an empty string rather than
        // throwing.
        String input = "";
        try {
            input = etx_input.getText().toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return input;
    }

    public void setTextLab(String title, String yes, String no) {
        try {
            // Null arguments show as "null". If an exception occurs, it is printed, and any labels
            // after the failing one stay unchanged.
            txt_title.setText("" + title);
            btn_yes.setText("" + yes);
            btn_no.setText("" + no);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showOldName(String name) {
        etx_input.setText("" + name);
    }

    public interface MyListener {
        void onClick_Save(String newName);

        void onClick_UnSave(String newName);
    }

    MyListener mMyListener;

    public void setMyListener(MyListener MyListener) {
        mMyListener = MyListener;
    }
}
