/*
 * Presents a picker of recording intervals under a localized title, preselecting the interval
 * saved in the module's record parameters. The constructor reads the saved id and name, builds the
 * six fixed choices with genIntervalSelectItem, and passes both to setList. Selections go to a
 * ValuePicker.OnSelectedListener supplied through setOnSelectedListener, which stores it and
 * forwards it to the picker if the picker already exists.
 */
package com.mitezo.ienv.ut381a.setting;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.mitezo.common.widget.BaseWidget;
import com.mitezo.common.widget.ComLayout_UMD;
import com.mitezo.common.widget.ComTitleBar;
import com.mitezo.ienv.ut381a.R;
import com.mitezo.ienv.ut381a.bean.RecordParam;
import com.mitezo.ienv.ut381a.config.ModuleConfig;
import com.mitezo.ienv.ut381a.language.LangKey;
import com.mitezo.ienv.ut381a.language.LangUtil_ut381a;

import java.util.ArrayList;
import java.util.List;

public class IntervalPanel extends BaseWidget {

    private ComLayout_UMD mComLayout_UMD;
    private ComTitleBar mComTitleBar;
    private ValuePicker mValuePicker;
    private ValuePicker.OnSelectedListener listioner;

    public IntervalPanel(Context mContext) {
        super(mContext);
        updateTheme();

        // Only id and name come from the saved parameters; value keeps its default.
        ValuePicker.SelectBean mSelectBean = new ValuePicker.SelectBean();
        RecordParam recordParam = ModuleConfig.get_RecordParam(mContext);
        mSelectBean.id = recordParam.mIntervalId;
        mSelectBean.name = recordParam.mIntervalName;
        setList(genIntervalSelectItem(), mSelectBean);
    }

    @Override
    protected View initView() {
        // ComLayout_UMD provides the header and content containers that initTitle and
        // initUnitPicker fill.
        mComLayout_UMD = new ComLayout_UMD(getmContext());
        initUnitPicker();
        initTitle();
        return mComLayout_UMD.getRoot();
    }


    @Override
    protected boolean updateTheme() {
        int langType = ModuleConfig.get_langType(mContext);
        String wordStrByType = LangUtil_ut381a.getInstance().getWordStrByType(mContext, langType, LangKey.SetMain_interval);

        // Sets the title to the localized interval label looked up for the current language type.
        mComTitleBar.setTitle(wordStrByType);
        return false;
    }

    private void initTitle() {
        mComTitleBar = new ComTitleBar(getmContext());
        mComLayout_UMD.getHeader().addView(mComTitleBar.getRoot(), -1, -1);
        mComTitleBar.setTitle("");
        mComTitleBar.getRoot().setBackgroundColor(getmContext().getColor(R.color.m381a_titleBar));
        mComTitleBar.setBtnBackStyle_Default();
        mComTitleBar.getBtn_back().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        mComTitleBar.getBtn_right().setVisibility(View.GONE);
    }

    private void initUnitPicker() {
        // Inflated without a parent, then added to the content area so it fills it in both
        // directions.
        View lay_picker = LayoutInflater.from(mContext).inflate(R.layout._381a_interval_picker, null);
        mValuePicker = lay_picker.findViewById(R.id.picker);
        mComLayout_UMD.getContent().addView(lay_picker, -1, -1);
    }

    public void setOnSelectedListener(ValuePicker.OnSelectedListener listioner) {
        this.listioner = listioner;
        if (mValuePicker != null) {
            mValuePicker.setOnSelectedListener(listioner);
        }
    }

    /**
     * Does nothing when the picker is missing or the list is null or empty. The first entry is
     * selected first, so the picker has a selection even when mSelectBean is null; a non-null
     * mSelectBean then replaces that selection.
     */
    public void setList(List<ValuePicker.SelectBean> mSelectBeans, ValuePicker.SelectBean mSelectBean) {
        if (mValuePicker != null && mSelectBeans != null && mSelectBeans.size() > 0) {
            mValuePicker.setData(mSelectBeans);
            mValuePicker.setSelectedItem(mSelectBeans.get(0), false);
            if (mSelectBean != null) {
                mValuePicker.setSelectedItem(mSelectBean, false);
            }
        }
    }


    /**
     * Builds six options in a fixed order. Their ids run from 0 to 5 in list order, and each value
     * is the interval in seconds, from 0.5 up to 60. For example, id 3 is the entry named "5 Sec"
     * with value 5. The method is static, so it needs no panel instance.
     */
    public static List<ValuePicker.SelectBean> genIntervalSelectItem() {
        List<ValuePicker.SelectBean> mSelectBeans = new ArrayList<>();
        ValuePicker.SelectBean mSelectBean;

        mSelectBean = new ValuePicker.SelectBean();
        mSelectBean.id = 0;
        mSelectBean.name = "0.5 Sec";
        mSelectBean.value = 0.5;
        mSelectBeans.add(mSelectBean);

        mSelectBean = new ValuePicker.SelectBean();
        mSelectBean.id = 1;
        mSelectBean.name = "1 Sec";
        mSelectBean.value = 1;
        mSelectBeans.add(mSelectBean);

        mSelectBean = new ValuePicker.SelectBean();
        mSelectBean.id = 2;
        mSelectBean.name = "2 Sec";
        mSelectBean.value = 2;
        mSelectBeans.add(mSelectBean);

        mSelectBean = new ValuePicker.SelectBean();
        mSelectBean.id = 3;
        mSelectBean.name = "5 Sec";
        mSelectBean.value = 5;
        mSelectBeans.add(mSelectBean);

        mSelectBean = new ValuePicker.SelectBean();
        mSelectBean.id = 4;
        mSelectBean.name = "30 Sec";
        mSelectBean.value = 30;
        mSelectBeans.add(mSelectBean);

        mSelectBean = new ValuePicker.SelectBean();
        mSelectBean.id = 5;
        mSelectBean.name = "60 Sec";
        mSelectBean.value = 60;
        mSelectBeans.add(mSelectBean);
        return mSelectBeans;
    }


    public ComTitleBar getmComTitleBar() {
        return mComTitleBar;
    }
}
