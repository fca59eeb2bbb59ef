/*
 * Edits the remark text of a RecordInfo on a screen with a title bar and one text field.
 * setRecordInfo stores the record and copies a non-empty remark into the field. The confirm button
 * on the right of the title bar writes the field back into that record and removes the widget; the
 * back button removes it without saving. updateTheme looks up the title text by language and needs
 * the title bar that initTitle creates during initView.
 */
package com.mitezo.ut337b.folder.view;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.mitezo.common.util.LayoutUtil;
import com.mitezo.common.widget.BaseWidget;
import com.mitezo.common.widget.ComClickListener;
import com.mitezo.common.widget.ComTitleBar;
import com.mitezo.ut337b.R;
import com.mitezo.ut337b.bean.RecordInfo;
import com.mitezo.ut337b.config.ModuleConfig;
import com.mitezo.ut337b.language.LangKey;
import com.mitezo.ut337b.language.LangUtil_ut337b;

public class RemarkView extends BaseWidget {

    LinearLayout lay_head;
    ComTitleBar mComTitleBar;

    EditText etx_remark;

    /**
     * Record being edited; while it is null, confirm still closes the view but stores nothing.
     */
    RecordInfo mRecordInfo;

    public RemarkView(Context context, Activity activity) {
        super(context, activity);
        updateTheme();
        bindClick();
    }

    @Override
    protected View initView() {

        View view = View.inflate(mContext, R.layout.ut337b_rec_remark, null);
        lay_head = view.findViewById(R.id.lay_head);
        etx_remark = view.findViewById(R.id.etx_remark);

        initTitle();

        return view;
    }

    @Override
    protected boolean updateTheme() {
        // langType is read from the module config on each call, so calling updateTheme again after
        // a language change refreshes the title.
        int langType = ModuleConfig.getConfigBean(mContext).langType;

        mComTitleBar.setTitle(LangUtil_ut337b.getInstance().getWordStrByType(mContext, langType, LangKey.Home_remarkBtn));

        return false;
    }

    private void initTitle() {
        mComTitleBar = new ComTitleBar(getmContext());
        lay_head.addView(mComTitleBar.getRoot(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Title starts empty and is replaced by the localized text when updateTheme runs.
        mComTitleBar.setTitle("");
        mComTitleBar.getRoot().setBackgroundColor(getmContext().getColor(R.color.ut337b_titleBar));

        mComTitleBar.setBtnBackStyle_Default();
        mComTitleBar.getBtn_back().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LayoutUtil.removeView(getRoot());
            }
        });

        // The right button is reused as the confirm action: its text is cleared and the confirm
        // icon is set as its background.
        mComTitleBar.getBtn_right().setVisibility(View.VISIBLE);
        mComTitleBar.getBtn_right().setText("");

        mComTitleBar.getBtn_right().setBackground(mContext.getDrawable(com.mitezo.common.R.drawable._com_ic_confirm));
        mComTitleBar.getBtn_right().setOnClickListener(new ComClickListener() {
            @Override
            protected void onSingleClick(View view) {
                if(mRecordInfo != null) {
                    // The whole field text replaces the remark, so an emptied field stores an
                    // empty string.
                    mRecordInfo.remark = etx_remark.getText().toString();
                }
                LayoutUtil.removeView(getRoot());
            }

            @Override
            protected void onFastClick(View view) {

            }
        });

    }

    private void bindClick() {

    }

    public void setRecordInfo(RecordInfo info){
        this.mRecordInfo = info;

        notifyDataChange();
    }

    private void notifyDataChange(){

        if(mRecordInfo == null)
            return;

        // A null or empty remark leaves the field as it is rather than clearing it, so text from a
        // previously set record can remain.
        if(!TextUtils.isEmpty(mRecordInfo.remark)) {
            etx_remark.setText(mRecordInfo.remark);
        }

    }
}
