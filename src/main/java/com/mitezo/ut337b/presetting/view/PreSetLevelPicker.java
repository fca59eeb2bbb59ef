/*
 * Lets the user choose the level stored in a preset's isoLevel field, from one of two lists chosen
 * by the preset's sampling mode. setPreSettBean stores the preset, copies its level and calls
 * notifyDataChange. That method loads the EU GMP grade list when the mode is T_EUGMP_ISO and the
 * ISO_4 to ISO_9 list otherwise, then selects the current level. When the user changes the picker,
 * the chosen id is written straight into the shared preset and onSave is called so the owner can
 * persist it. setPreSettBean must run before the user picks, because the change handler writes
 * into the stored preset.
 */
package com.mitezo.ut337b.presetting.view;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.mitezo.common.widget.BaseWidget;
import com.mitezo.ut337b.bean.LevelType;
import com.mitezo.ut337b.bean.PreSettBean;
import com.mitezo.ut337b.bean.SamplingMode;
import com.mitezo.ut337b.config.ModuleConfig;
import com.mitezo.ut337b.language.LangKey;
import com.mitezo.ut337b.language.LangUtil_ut337b;
import com.mitezo.ut337b.widget.ComPicker;
import com.mitezo.ut337b.widget.ValuePicker;

import java.util.ArrayList;
import java.util.List;

public class PreSetLevelPicker extends BaseWidget {

    /**
     * The preset being edited, held by reference; each pick writes into it directly, so the
     * caller's object sees the new level without any copy step.
     */
    PreSettBean mPreSettBean;

    public interface MyListener {
        void onSave();
    }

    MyListener mMyListener;

    /**
     * Local copy of the selected level id, kept equal to mPreSettBean.isoLevel on load and on
     * every change.
     */
    int isoLevel;

    public PreSetLevelPicker(Context context, Activity activity) {
        super(context, activity);
        // bindClick dereferences mComPicker, which initView creates, so it has to run after the
        // base constructor has built the view.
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
        // The language type is read from ModuleConfig on every call, so calling updateTheme again
        // after a language change relabels the title.
        int currLangType = ModuleConfig.getConfigBean(mContext).langType;

        mComPicker.setTxt_title(
                LangUtil_ut337b.getInstance().getWordStrByType(mContext, currLangType, LangKey.PreSet_level)
                , 0
        );

        return false;
    }

    ComPicker mComPicker;

    private void bindClick() {
        mComPicker.setOnChangeListener(new ComPicker.OnChangeListener() {
            @Override
            public void onChange(ValuePicker.SelectBean bean) {

                try {
                    // Only the id of the chosen entry is used. If setPreSettBean has not been
                    // called yet, mPreSettBean is null, the assignment throws, and the catch skips
                    // onSave.
                    isoLevel = bean.id;
                    mPreSettBean.isoLevel = isoLevel;
                    if (mMyListener != null) {
                        // onSave fires only after the bean already holds the new level, so the
                        // listener saves the updated value.
                        mMyListener.onSave();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * Builds six entries, ISO_4 through ISO_9 in ascending order, which is the order the picker
     * shows them; each entry carries only an id and its localized name from LevelType.
     */
    private List<ValuePicker.SelectBean> genData_ISO() {

        List<ValuePicker.SelectBean> mList = new ArrayList<>();
        ValuePicker.SelectBean mSelectBean_4 = new ValuePicker.SelectBean();
        mSelectBean_4.id = LevelType.ISO_4;
        mSelectBean_4.name = LevelType.getName(mContext, mSelectBean_4.id);

        ValuePicker.SelectBean mSelectBean_5 = new ValuePicker.SelectBean();
        mSelectBean_5.id = LevelType.ISO_5;
        mSelectBean_5.name = LevelType.getName(mContext, mSelectBean_5.id);

        ValuePicker.SelectBean mSelectBean_6 = new ValuePicker.SelectBean();
        mSelectBean_6.id = LevelType.ISO_6;
        mSelectBean_6.name = LevelType.getName(mContext, mSelectBean_6.id);

        ValuePicker.SelectBean mSelectBean_7 = new ValuePicker.SelectBean();
        mSelectBean_7.id = LevelType.ISO_7;
        mSelectBean_7.name = LevelType.getName(mContext, mSelectBean_7.id);

        ValuePicker.SelectBean mSelectBean_8 = new ValuePicker.SelectBean();
        mSelectBean_8.id = LevelType.ISO_8;
        mSelectBean_8.name = LevelType.getName(mContext, mSelectBean_8.id);

        ValuePicker.SelectBean mSelectBean_9 = new ValuePicker.SelectBean();
        mSelectBean_9.id = LevelType.ISO_9;
        mSelectBean_9.name = LevelType.getName(mContext, mSelectBean_9.id);


        mList.add(mSelectBean_4);
        mList.add(mSelectBean_5);
        mList.add(mSelectBean_6);
        mList.add(mSelectBean_7);
        mList.add(mSelectBean_8);
        mList.add(mSelectBean_9);

        return mList;
    }

    /**
     * Builds eight entries for grades A to D, each with an at-rest entry followed by an
     * in-operation entry; unlike the ISO list, value is also set equal to id here.
     */
    private List<ValuePicker.SelectBean> genData_EMP() {

        List<ValuePicker.SelectBean> mList = new ArrayList<>();

        ValuePicker.SelectBean mSelectBean_a_1 = new ValuePicker.SelectBean();
        mSelectBean_a_1.id = LevelType.EMP_A_atRest;
        mSelectBean_a_1.value = mSelectBean_a_1.id;
        mSelectBean_a_1.name = LevelType.getName(mContext, mSelectBean_a_1.id);

        ValuePicker.SelectBean mSelectBean_a_2 = new ValuePicker.SelectBean();
        mSelectBean_a_2.id = LevelType.EMP_A_inOperate;
        mSelectBean_a_2.value = mSelectBean_a_2.id;
        mSelectBean_a_2.name = LevelType.getName(mContext, mSelectBean_a_2.id);

        ValuePicker.SelectBean mSelectBean_b_1 = new ValuePicker.SelectBean();
        mSelectBean_b_1.id = LevelType.EMP_B_atRest;
        mSelectBean_b_1.value = mSelectBean_b_1.id;
        mSelectBean_b_1.name = LevelType.getName(mContext, mSelectBean_b_1.id);

        ValuePicker.SelectBean mSelectBean_b_2 = new ValuePicker.SelectBean();
        mSelectBean_b_2.id = LevelType.EMP_B_inOperate;
        mSelectBean_b_2.value = mSelectBean_b_2.id;
        mSelectBean_b_2.name = LevelType.getName(mContext, mSelectBean_b_2.id);

        ValuePicker.SelectBean mSelectBean_c_1 = new ValuePicker.SelectBean();
        mSelectBean_c_1.id = LevelType.EMP_C_atRest;
        mSelectBean_c_1.value = mSelectBean_c_1.id;
        mSelectBean_c_1.name = LevelType.getName(mContext, mSelectBean_c_1.id);

        ValuePicker.SelectBean mSelectBean_c_2 = new ValuePicker.SelectBean();
        mSelectBean_c_2.id = LevelType.EMP_C_inOperate;
        mSelectBean_c_2.value = mSelectBean_c_2.id;
        mSelectBean_c_2.name = LevelType.getName(mContext, mSelectBean_c_2.id);

        ValuePicker.SelectBean mSelectBean_d_1 = new ValuePicker.SelectBean();
        mSelectBean_d_1.id = LevelType.EMP_D_atRest;
        mSelectBean_d_1.value = mSelectBean_d_1.id;
        mSelectBean_d_1.name = LevelType.getName(mContext, mSelectBean_d_1.id);

        ValuePicker.SelectBean mSelectBean_d_2 = new ValuePicker.SelectBean();
        mSelectBean_d_2.id = LevelType.EMP_D_inOperate;
        mSelectBean_d_2.value = mSelectBean_d_2.id;
        mSelectBean_d_2.name = LevelType.getName(mContext, mSelectBean_d_2.id);

        mList.add(mSelectBean_a_1);
        mList.add(mSelectBean_a_2);
        mList.add(mSelectBean_b_1);
        mList.add(mSelectBean_b_2);
        mList.add(mSelectBean_c_1);
        mList.add(mSelectBean_c_2);
        mList.add(mSelectBean_d_1);
        mList.add(mSelectBean_d_2);
        return mList;
    }

    public void setPreSettBean(PreSettBean mPreSettBean) {
        this.mPreSettBean = mPreSettBean;
        // The level is copied before notifyDataChange because that method selects the entry from
        // this field, not from the bean.
        this.isoLevel = mPreSettBean.isoLevel;
        notifyDataChange();
    }

    private void notifyDataChange() {

        try {
            // T_EUGMP_ISO shows the GMP grade list; every other sampling mode falls back to the
            // ISO list.
            if (mPreSettBean.samplingMode == SamplingMode.T_EUGMP_ISO) {
                //EMP
                mComPicker.setData(genData_EMP());
            } else {
                //ISO
                mComPicker.setData(genData_ISO());
            }
            String levelName = LevelType.getName(mContext, this.isoLevel);

            // A new SelectBean carrying the saved level as both id and value is passed to
            // setSelected; its name is left unset.
            ValuePicker.SelectBean mSelectBean = new ValuePicker.SelectBean();
            mSelectBean.id = this.isoLevel;
            mSelectBean.value = this.isoLevel;
            mComPicker.setSelected(mSelectBean);
        } catch (Exception e) {
            // Any exception, for example from a null bean, is printed, and the picker keeps
            // whatever data it already had.
            e.printStackTrace();
        }


    }

    public void setMyListener(MyListener mMyListener) {
        this.mMyListener = mMyListener;
    }
}
