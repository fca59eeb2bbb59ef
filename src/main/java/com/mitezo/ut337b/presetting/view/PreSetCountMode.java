/*
 * Wraps a ComPicker that lets the user choose one of four count modes and writes the choice into a
 * PreSettBean. setChecked supplies the bean and preselects its current mode. When the picker
 * reports a change, the widget removes itself from its parent and, given a non-null selection and
 * bean, stores the chosen id as countMode. The constructor wires the listener, sets the localized
 * title and loads the options, in that order.
 */
package com.mitezo.ut337b.presetting.view;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.mitezo.common.util.LayoutUtil;
import com.mitezo.common.widget.BaseWidget;
import com.mitezo.ut337b.bean.CountMode;
import com.mitezo.ut337b.bean.PreSettBean;
import com.mitezo.ut337b.config.ModuleConfig;
import com.mitezo.ut337b.language.LangKey;
import com.mitezo.ut337b.language.LangUtil_ut337b;
import com.mitezo.ut337b.widget.ComPicker;
import com.mitezo.ut337b.widget.ValuePicker;

import java.util.ArrayList;
import java.util.List;

public class PreSetCountMode extends BaseWidget {

    ComPicker mComPicker;
    /**
     * Set by setChecked; until then a picked mode is dropped, because the change handler returns
     * on a null bean.
     */
    PreSettBean mPreSettBean;

    public PreSetCountMode(Context c, Activity a) {
        super(c,a);
        bindClick();
        updateTheme();
        mComPicker.setData(genData());
    }

    @Override
    protected View initView() {
        mComPicker = new ComPicker(mContext,mActivity);
        return mComPicker.getRoot();
    }

    @Override
    protected boolean updateTheme() {
        int langType = ModuleConfig.getConfigBean(mContext).langType;
        mComPicker.setTxt_title(LangUtil_ut337b.getInstance().getWordStrByType(mContext,langType, LangKey.PreSet_countMode),0);
        return false;
    }

    private void bindClick(){
        mComPicker.setOnChangeListener(new ComPicker.OnChangeListener() {
            @Override
            public void onChange(ValuePicker.SelectBean mSelectBean) {
                //退出
                LayoutUtil.removeView(getRoot());
                // The view is removed before these checks, so the picker closes even when nothing
                // is stored.
                if(mSelectBean == null){
                    return;
                }
                if(mPreSettBean == null){
                    return;
                }
                mPreSettBean.countMode = mSelectBean.id;
            }
        });
    }


    /**
     * Each option uses its CountMode constant as both id and value, with the localized mode name
     * as its label, in the order T_1 to T_4.
     */
    private List<ValuePicker.SelectBean> genData() {
        List<ValuePicker.SelectBean> list = new ArrayList<>();
        ValuePicker.SelectBean mSelectBean0 = new ValuePicker.SelectBean();
        mSelectBean0.id = CountMode.T_1;
        mSelectBean0.value = CountMode.T_1;
        mSelectBean0.name = CountMode.getName(mContext,CountMode.T_1);

        ValuePicker.SelectBean mSelectBean1 = new ValuePicker.SelectBean();
        mSelectBean1.id = CountMode.T_2;
        mSelectBean1.value = CountMode.T_2;
        mSelectBean1.name = CountMode.getName(mContext,CountMode.T_2);

        ValuePicker.SelectBean mSelectBean2 = new ValuePicker.SelectBean();
        mSelectBean2.id = CountMode.T_3;
        mSelectBean2.value = CountMode.T_3;
        mSelectBean2.name = CountMode.getName(mContext,CountMode.T_3);

        ValuePicker.SelectBean mSelectBean3 = new ValuePicker.SelectBean();
        mSelectBean3.id = CountMode.T_4;
        mSelectBean3.value = CountMode.T_4;
        mSelectBean3.name = CountMode.getName(mContext,CountMode.T_4);

        list.add(mSelectBean0);
        list.add(mSelectBean1);
        list.add(mSelectBean2);
        list.add(mSelectBean3);

        return list;
    }

    public void setChecked(PreSettBean mPreSettBean) {
        this.mPreSettBean = mPreSettBean;


        ValuePicker.SelectBean mSelectBean = new ValuePicker.SelectBean();
        // Only id and value are filled; the bean passed in must be non-null, since its countMode
        // is read directly.
        mSelectBean.id = mPreSettBean.countMode;
        mSelectBean.value = mPreSettBean.countMode;
        mComPicker.setSelected(mSelectBean);
    }

}
