/*
 * Shows a single-column picker for the number of sampling points, values 1 to 99, and keeps it in
 * step with the pointCount field of a shared PreSettBean. Unlike the count picker, the constructor
 * does not fill the list. Rows appear only when setPreSettBean calls notifyDataChange, which also
 * selects the bean's stored value. Each later pick is written to pointCount before
 * MyListener.onSave is called.
 */
package com.mitezo.ut337b.presetting.view;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.mitezo.common.widget.BaseWidget;
import com.mitezo.ut337b.bean.PreSettBean;
import com.mitezo.ut337b.config.ModuleConfig;
import com.mitezo.ut337b.language.LangKey;
import com.mitezo.ut337b.language.LangUtil_ut337b;
import com.mitezo.ut337b.widget.ComPicker;
import com.mitezo.ut337b.widget.ValuePicker;

import java.util.ArrayList;
import java.util.List;

public class PreSetSamplePointPicker extends BaseWidget {
    ComPicker mComPicker;
    PreSettBean mPreSettBean;
    MyListener mMyListener;

    /**
     * Mirror of the bean's pointCount, held so notifyDataChange can select the matching row.
     */
    int samplingPoint;

    public PreSetSamplePointPicker(Context context, Activity activity) {
        super(context, activity);
        bindClick();
        updateTheme();
    }

    @Override
    protected View initView() {
        mComPicker = new ComPicker(mContext, mActivity);
        return mComPicker.getRoot();
    }

    @Override
    protected boolean updateTheme() {
        int langType = ModuleConfig.getConfigBean(mContext).langType;
        mComPicker.setTxt_title(LangUtil_ut337b.getInstance().getWordStrByType(mContext, langType, LangKey.PreSet_pointNum), 0);
        return false;
    }

    private List<ValuePicker.SelectBean> genSelectData() {
        List<ValuePicker.SelectBean> list = new ArrayList<>();
        for (int i = 1; i < 100; i++) {
            ValuePicker.SelectBean mm = new ValuePicker.SelectBean();
            mm.id = i;
            mm.name = "" + i;
            mm.value = i;
            list.add(mm);
        }
        return list;
    }

    private void bindClick() {
        mComPicker.setOnChangeListener(new ComPicker.OnChangeListener() {
            @Override
            public void onChange(ValuePicker.SelectBean selected) {
                // If no bean has been set yet, the write to pointCount throws here and is only
                // printed; onSave is skipped in that case.
                try {
                    samplingPoint = (int) (selected.value);
                    mPreSettBean.pointCount = samplingPoint;
                    if (mMyListener != null) {
                        mMyListener.onSave();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void notifyDataChange() {
        try {
            mComPicker.setData(genSelectData());
            //设置选中项
            ValuePicker.SelectBean selected = new ValuePicker.SelectBean();
            // Only value carries the stored point count; id -100 matches none of the generated ids
            // 1 to 99.
            selected.id = -100;
            selected.value = samplingPoint;
            mComPicker.setSelected(selected);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Must be called before any pick is made, since it is the only place mPreSettBean and the
     * picker rows are set.
     */
    public void setPreSettBean(PreSettBean preSettBean) {
        this.mPreSettBean = preSettBean;
        this.samplingPoint = mPreSettBean.pointCount;
        notifyDataChange();
    }

    public void setMyListener(MyListener myListener) {
        this.mMyListener = myListener;
    }

    public interface MyListener {
        void onSave();
    }
}
