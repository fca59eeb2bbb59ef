/*
 * A single numeric input row that edits a preset's samplingArea. setPreSettBean shows the bean's
 * current value, and each edit that SettingItem_InputFloat reports is written back into that same
 * bean.
 */
package com.mitezo.ut337b.presetting.view;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.mitezo.common.widget.BaseWidget;
import com.mitezo.ut337b.bean.PreSettBean;
import com.mitezo.ut337b.setting.view.SettingItem_InputFloat;

public class PreSetArea extends BaseWidget {

    SettingItem_InputFloat mSettingItem_InputFloat;

    /**
     * The caller's bean object itself, so edits change the caller's data in place.
     */
    PreSettBean mPreSettBean;

    public PreSetArea(Context context, Activity activity) {
        super(context, activity);

        this.bindClick();
    }

    @Override
    protected View initView() {
        mSettingItem_InputFloat = new SettingItem_InputFloat(this.mContext);
        mSettingItem_InputFloat.setValueLimit(2, 6000f, 0.1f);
        return mSettingItem_InputFloat.getRoot();
    }

    @Override
    protected boolean updateTheme() {
        return false;
    }

    /**
     * 监听事件
     */
    private void bindClick() {
        mSettingItem_InputFloat.setMyCallback(new SettingItem_InputFloat.MyCallback() {
            @Override
            public void afterTextChanged(float value) {
                // Edits made before setPreSettBean is called are dropped.
                if (PreSetArea.this.mPreSettBean != null) {
                    PreSetArea.this.mPreSettBean.samplingArea = value;
                }
            }
        });
    }

    public void setTxt_lab(String leftTxt, String rightTxt) {
        mSettingItem_InputFloat.setTxt_lab(leftTxt, rightTxt);
    }

    public void setEtx_value(String txt) {
        mSettingItem_InputFloat.setEtx_value(txt);
    }

    public String getInputValue() {
        return mSettingItem_InputFloat.getInputValue();
    }

    public void setPreSettBean(PreSettBean bean) {
        this.mPreSettBean = bean;

        // String concatenation turns the float into text, so 12.5f becomes "12.5". A null bean
        // throws here.
        this.setEtx_value("" + bean.samplingArea);
    }
}
