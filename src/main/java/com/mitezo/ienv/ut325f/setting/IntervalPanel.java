/*
 * Builds the recording-interval picker screen: a title bar above a ValuePicker filled with the 0.5
 * to 60 second choices from genIntervalSelectItem. The constructor sets the localized title
 * through updateTheme, then reads the saved RecordParam and preselects its interval id and name.
 * Selection changes reach the caller through the listener given to setOnSelectedListener, which is
 * passed straight on to the picker.
 */
package com.mitezo.ienv.ut325f.setting;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mitezo.common.widget.BaseWidget;
import com.mitezo.common.widget.ComLayout_UMD;
import com.mitezo.common.widget.ComTitleBar;
import com.mitezo.ienv.ut325f.R;
import com.mitezo.ienv.ut325f.bean.RecordParam;
import com.mitezo.ienv.ut325f.config.ModuleConfig;
import com.mitezo.ienv.ut325f.language.LangKey;
import com.mitezo.ienv.ut325f.language.LangUtil_ut325f;

import java.util.ArrayList;
import java.util.List;

public class IntervalPanel extends BaseWidget {
    private ComLayout_UMD mComLayout_UMD;
    private ComTitleBar mComTitleBar;
    private ValuePicker mValuePicker;
    private ValuePicker.OnSelectedListener listioner;


    public IntervalPanel(Context context) {
        super(context);
        // updateTheme writes to mComTitleBar, so initView must already have created the title bar
        // when this runs.
        updateTheme();

        // The saved interval is described only by the id and name copied here; value is not filled
        // in.
        ValuePicker.SelectBean  selectBean = new ValuePicker.SelectBean();
        RecordParam  param = ModuleConfig.get_RecordParam(mContext);
        selectBean.id = param.mIntervalId;
        selectBean.name = param.mIntervalName;
        this.setList(genIntervalSelectItem(), selectBean);
    }


    @Override
    protected View initView() {
        mComLayout_UMD = new ComLayout_UMD(getmContext());

        initUnitPicker();
        initTitle();
        return mComLayout_UMD.getRoot();
    }

    @Override
    protected boolean updateTheme() {
        int type = ModuleConfig.get_langType(mContext);
        String title = LangUtil_ut325f.getInstance().getWordStrByType(mContext, type, LangKey.SetMain_interval);
        // Looks up the title under the current language type on each call, replacing the empty
        // title set in initTitle.
        mComTitleBar.setTitle(title);
        return false;
    }

    private void initTitle() {
        mComTitleBar = new ComTitleBar(getmContext());
        mComLayout_UMD.getHeader().addView(mComTitleBar.getRoot(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mComTitleBar.setTitle("");
        mComTitleBar.getRoot().setBackgroundColor(getmContext().getColor(R.color.m325f_titleBar));
        mComTitleBar.setBtnBackStyle_Default();
        mComTitleBar.getBtn_back().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // Hides the right-hand button, leaving only the back button on the bar; that button's
        // click handler is empty.
        mComTitleBar.getBtn_right().setVisibility(View.GONE);
    }

    private void initUnitPicker(){
        View view = LayoutInflater.from(mContext).inflate(R.layout._325f_interval_picker,  null);
        mValuePicker = view.findViewById(R.id.picker);
        // -1 makes the inflated picker fill the content area in both directions.
        mComLayout_UMD.getContent().addView(view,-1,-1);
    }

    /**
     * 监听
     * @param listioner
     */
    public void setOnSelectedListener(ValuePicker.OnSelectedListener listioner) {
        this.listioner = listioner;
        // If the picker is not built yet, the listener is only stored in the field and the picker
        // gets none.
        if(this.mValuePicker != null){
            mValuePicker.setOnSelectedListener(listioner);
        }
    }

    public void setList(List<ValuePicker.SelectBean> list, ValuePicker.SelectBean selectItem) {
        // Null or empty lists are ignored, leaving the picker's current data unchanged.
        if (mValuePicker != null && list != null && list.size() > 0) {
            mValuePicker.setData(list);
            // The first item is selected as a default, then selectItem is applied on top when one
            // is given. Both calls pass false.
            mValuePicker.setSelectedItem(list.get(0), false);

            if(selectItem != null){
                mValuePicker.setSelectedItem(selectItem, false);
            }
        }
    }

    /**
     * Returns "0.5 Sec" (id 0, value 0.5), then 60 items with id i, name "i Sec" and value i for i
     * from 1 to 60. For example, id 5 is "5 Sec" with value 5.
     */
    public static List<ValuePicker.SelectBean> genIntervalSelectItem() {
        List<ValuePicker.SelectBean> list = new ArrayList<>();

        ValuePicker.SelectBean  selectItem_zero = new ValuePicker.SelectBean();
        selectItem_zero.id = 0;
        selectItem_zero.name = "0.5 Sec";
        selectItem_zero.value = 0.5;
        list.add(selectItem_zero);
        ValuePicker.SelectBean  selectItem = null;

        // Each id equals its list index, from 0 for "0.5 Sec" up to 60, which gives 61 items in
        // all.
        for (int i=1; i <= 60; i++) {
            selectItem = new ValuePicker.SelectBean();
            selectItem.id = i;
            selectItem.name = i + " Sec";
            selectItem.value = i;
            list.add(selectItem);
        }

        return list;
    }

    public ComTitleBar getmComTitleBar() {
        return mComTitleBar;
    }
}
