/*
 * Builds a screen with a title bar as header and a content area holding a value edit box, a label
 * and a ValuePicker. setData loads the picker, takes the first item as the default, selects it and
 * writes its value into the edit box. getDefaultBean parses the edit box back into that bean.
 * Picker selections do not change the edit box. The title bar must exist before setTitle has any
 * effect.
 */
package com.mitezo.ienv.mini.setting;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.mitezo.common.util.DisplayUtils;
import com.mitezo.common.util.MathUtil;
import com.mitezo.common.widget.BaseWidget;
import com.mitezo.common.widget.ComLayout_UMD;
import com.mitezo.common.widget.ComTitleBar;
import com.mitezo.ienv.mini.R;

import java.util.List;

public class ValueInputPanel extends BaseWidget {


    private ValuePicker.OnSelectedListener listioner;
    private ComLayout_UMD mComLayout_UMD;
    private EditText etx_value;
    private ValuePicker mValuePicker;
    private ComTitleBar mComTitleBar;
    private TextView txt_label;
    ValuePicker.SelectBean defaultBean;

    public ValueInputPanel(Context mContext) {
        super(mContext);
    }


    @Override
    protected View initView() {
        // The container has to exist first, because initPicker and initTitle add views to its
        // content and header.
        mComLayout_UMD = new ComLayout_UMD(getmContext());
        initPicker();
        initTitle();


        //处理布局冲突，appbar
        DisplayUtils.setOnApplyWindowInsetsListener_SysStatusBars(mComLayout_UMD.getRoot());
        return mComLayout_UMD.getRoot();
    }

    private void initTitle() {
        mComTitleBar = new ComTitleBar(getmContext());
        mComLayout_UMD.getHeader().addView(mComTitleBar.getRoot(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Only a default. The host replaces it through setTitle.
        mComTitleBar.setTitle("设置警告值");
        mComTitleBar.getRoot().setBackgroundColor(getmContext().getColor(R.color.mini_titleBar));
        mComTitleBar.setBtnBackStyle_Default();
        // This listener does nothing. A host such as ValueInputFrag installs its own back handler,
        // which replaces it.
        mComTitleBar.getBtn_back().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        mComTitleBar.getBtn_right().setVisibility(View.GONE);
    }


    private void initPicker() {
        View mRootView = LayoutInflater.from(mContext).inflate(R.layout.mini_value_input,
                null);

        etx_value = mRootView.findViewById(R.id.etx_value);
        txt_label = mRootView.findViewById(R.id.txt_label);
        // Because it is inflated from XML, the picker is built with ValuePicker's (Context,
        // AttributeSet) constructor. That is the one that installs its wheel listener and an empty
        // data list.
        mValuePicker = mRootView.findViewById(R.id.picker);
        mComLayout_UMD.getContent().addView(mRootView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mValuePicker.setOnSelectedListener(new ValuePicker.OnSelectedListener() {
            @Override
            public void onSelectedItem(ValuePicker.SelectBean item) {
                // the value is taken from the input box when the panel is closed
            }
        });
    }

    /**
     * If setData never ran, a fresh bean is created lazily. Each call re-parses the edit box and
     * overwrites value, so typing "12.5" yields value 12.5 on the returned bean.
     */
    public ValuePicker.SelectBean getDefaultBean() {
        if (defaultBean == null) {
            defaultBean = new ValuePicker.SelectBean();
        }
        defaultBean.value = MathUtil.String2Double(etx_value.getText().toString());
        return defaultBean;
    }

    public void setData(List<ValuePicker.SelectBean> list) {
        // Without a picker the call does nothing at all: no default is chosen and the edit box
        // stays untouched.
        if (mValuePicker != null) {
            mValuePicker.setData(list);
            defaultBean = list.get(0);
            // The default is element 0, which matches its own id first, so the wheel stays at
            // position 0.
            mValuePicker.setSelectedItem(defaultBean, false);
            // Java turns the double into text, so a value of 36 shows as "36.0".
            etx_value.setText(defaultBean.value + "");
        }
    }


    @Override
    protected boolean updateTheme() {
        return false;
    }

    public void setTitle(String title) {

        // Without a title bar the label is not updated either.
        if (mComTitleBar == null) {
            return;
        }
        mComTitleBar.setTitle(title);
        txt_label.setText(title);
    }

    public void setOnSelectedListener(ValuePicker.OnSelectedListener listioner) {
        this.listioner = listioner;
    }

    public ComTitleBar getmComTitleBar() {
        return mComTitleBar;
    }
}
