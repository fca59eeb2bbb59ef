/*
 * Shows a single-column picker for the sampling count, offering whole numbers 1 to 99, and writes
 * each pick into a shared PreSettBean. setPreSettBean supplies the bean and moves the picker to
 * its stored count. After that, each change the user makes stores the new value in the bean's
 * samplingCount field and then calls MyListener.onSave, so the listener sees the bean already
 * updated.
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

public class PreSetSampleCountPicker extends BaseWidget {
    ComPicker mComPicker;
    PreSettBean mPreSettBean;
    MyListener mMyListener;

    /**
     * Last count read from or written to the bean; notifyDataChange uses it to choose the selected
     * row.
     */
    int samplingCount;

    public PreSetSampleCountPicker(Context context, Activity activity) {
        super(context, activity);
        bindClick();
        updateTheme();
        mComPicker.setData(genSelectData());
    }

    @Override
    protected View initView() {
        mComPicker = new ComPicker(mContext, mActivity);
        return mComPicker.getRoot();
    }

    @Override
    protected boolean updateTheme() {
        int langType = ModuleConfig.getConfigBean(mContext).langType;
        mComPicker.setTxt_title(LangUtil_ut337b.getInstance().getWordStrByType(mContext, langType, LangKey.PreSet_countNum), 0);
        return false;
    }

    /**
     * Builds 99 entries, 1 through 99, where id, value and shown text are the same number, so
     * entry 5 has id 5, value 5 and name "5".
     */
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
                // Until setPreSettBean has run, mPreSettBean is null, so the assignment below
                // throws inside this try, the exception is only printed, and onSave is not called.
                try {
                    samplingCount = (int) (selected.value);
                    mPreSettBean.samplingCount = samplingCount;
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
            // Only value carries the stored count; id -100 matches none of the ids 1 to 99 that
            // genSelectData produces.
            selected.id = -100;
            selected.value = samplingCount;
            mComPicker.setSelected(selected);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Call this before the user can pick, since it is the only place mPreSettBean is set.
     */
    public void setPreSettBean(PreSettBean preSettBean) {
        this.mPreSettBean = preSettBean;
        this.samplingCount = mPreSettBean.samplingCount;
        notifyDataChange();
    }

    public void setMyListener(MyListener myListener) {
        this.mMyListener = myListener;
    }

    public interface MyListener {
        void onSave();
    }
}
