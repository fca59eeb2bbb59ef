/*
 * Shows a rename panel with a title bar, a text field and a submit button, and reports the user's
 * choice to a MyListener. initView inflates the layout, then initTitle puts a ComTitleBar into
 * lay_title and bindClick wires the submit button, so both rely on the views looked up just before
 * them. Submit passes the field's current text, while back calls LayoutUtil.removeView on the
 * panel root and reports null instead of any text.
 */
package com.mitezo.folder.widget;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.mitezo.common.util.LayoutUtil;
import com.mitezo.common.widget.BaseWidget;
import com.mitezo.common.widget.ComClickListener;
import com.mitezo.common.widget.ComTitleBar;
import com.mitezo.folder.R;

public class RenamePanel extends BaseWidget {


    public RenamePanel(Context context, Activity activity) {
        super(context, activity);
    }

    protected View initView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.folder_rename_panel, null);

        lay_title = ((LinearLayout) view.findViewById(R.id.lay_title));
        btn_submit = ((Button) view.findViewById(R.id.btn_submit));
        etx_input = ((EditText) view.findViewById(R.id.etx_input));

        initTitle();
        bindClick();
        return view;
    }

    protected boolean updateTheme() {
        mComTitleBar.setTitle("Rename");
        btn_submit.setText("确 定");
        return false;
    }

    ComTitleBar mComTitleBar;
    LinearLayout lay_title;
    Button btn_submit;
    EditText etx_input;

    private void initTitle() {
        mComTitleBar = new ComTitleBar(getmContext());
        // The -1, -1 arguments are MATCH_PARENT for width and height, so the title bar fills
        // lay_title.
        lay_title.addView(mComTitleBar.getRoot(), -1, -1);
        mComTitleBar.setTitle("Rename");
        mComTitleBar.getBtn_back().setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                LayoutUtil.removeView(getRoot());
                if (mMyListener != null) {
                    // Back always reports null rather than the typed text, so a listener must not
                    // read newName here.
                    mMyListener.onClick_Back(null);
                }
            }
        });
        mComTitleBar.setBtnBackStyle_Default();
        mComTitleBar.getBtn_right().setVisibility(View.GONE);

        mComTitleBar.getRoot().setBackgroundColor(getmContext().getColor(com.mitezo.common.R.color.white));
    }

    private void bindClick() {
        btn_submit.setOnClickListener(new ComClickListener() {
            protected void onSingleClick(View v) {
                if (mMyListener != null) {
                    mMyListener.onClick_Submit(getInput());
                }
            }

            protected void onFastClick(View v) {
            }
        });
    }

    public String getInput() {
        // Starts as "" so that any exception while reading the field, such as etx_input being
        // null, still yields an empty string.
        String input = "";
        try {
            input = etx_input.getText().toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return input;
    }

    public void setText(String title, String submit) {
        try {
            // Joining with "" shows a null argument as the text "null" rather than throwing.
            mComTitleBar.setTitle("" + title);
            btn_submit.setText("" + submit);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showOldName(String name) {
        // A null name likewise appears as "null" in the field.
        etx_input.setText("" + name);
    }

    public interface MyListener {
        void onClick_Back(String newName);

        void onClick_Submit(String newName);
    }

    MyListener mMyListener;

    public void setMyListener(MyListener MyListener) {
        mMyListener = MyListener;
    }
}
