/*
 * A picker that sets a preset's maxChannel. setPreSettBean loads the options that genData allows
 * for the bean's sampling mode and ISO level, then selects the bean's current value. Choosing an
 * option writes its id into the bean and calls MyListener.onSave. The picker title is taken from
 * the language table for the configured language.
 */
package com.mitezo.ut337b.presetting.view;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.mitezo.common.widget.BaseWidget;
import com.mitezo.ut337b.bean.ChannelType;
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

public class PreSetChannelMaxPicker extends BaseWidget {

    ComPicker mComPicker;

    PreSettBean mPreSettBean;

    /**
     * Optional. If it is null, picks still update the bean but nothing is told.
     */
    MyListener mMyListener;

    /**
     * Mirrors mPreSettBean.maxChannel. It is copied in from the bean on setPreSettBean and written
     * back to the bean on each pick.
     */
    int maxChannel;

    public PreSetChannelMaxPicker(Context context, Activity activity) {
        super(context, activity);

        bindClick();

        this.updateTheme();
    }

    @Override
    protected View initView() {

        mComPicker = new ComPicker(this.mContext, this.mActivity);

        return mComPicker.getRoot();
    }

    @Override
    protected boolean updateTheme() {

        int langType = ModuleConfig.getConfigBean(this.mContext).langType;

        mComPicker.setTxt_title(LangUtil_ut337b.getInstance().
                getWordStrByType(this.mContext, langType, LangKey.PreSet_levelMaxPartSize), 0);

        return false;
    }

    /**
     * 监听事件
     */
    private void bindClick() {

        mComPicker.setOnChangeListener(new ComPicker.OnChangeListener() {
            @Override
            public void onChange(ValuePicker.SelectBean selectBean) {

                try {

                    // This assignment happens before the bean is touched. If a pick comes before
                    // setPreSettBean, the field changes, then the bean access throws and is
                    // caught, and onSave is skipped.
                    PreSetChannelMaxPicker.this.maxChannel = selectBean.id;

                    PreSetChannelMaxPicker.this.mPreSettBean.maxChannel = PreSetChannelMaxPicker.this.maxChannel;

                    // Called only after the bean already holds the new value, so the listener can
                    // read it from there.
                    if (PreSetChannelMaxPicker.this.mMyListener != null) {
                        PreSetChannelMaxPicker.this.mMyListener.onSave();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * Builds the allowed choices. Each entry uses the channel type constant as both id and value,
     * and ChannelType's name for it. The 3.0 µm and 10.0 µm entries are not added in any branch.
     */
    public static List<ValuePicker.SelectBean> genData(int samplingMode, int isoLevel) {
        List<ValuePicker.SelectBean> list = new ArrayList<>();

        ValuePicker.SelectBean selectBean_0_3 = new ValuePicker.SelectBean();
        selectBean_0_3.id = ChannelType.T_03μm;
        selectBean_0_3.value = ChannelType.T_03μm;
        selectBean_0_3.name = ChannelType.getName(ChannelType.T_03μm);

        ValuePicker.SelectBean selectBean_0_5 = new ValuePicker.SelectBean();
        selectBean_0_5.id = ChannelType.T_05μm;
        selectBean_0_5.value = ChannelType.T_05μm;
        selectBean_0_5.name = ChannelType.getName(ChannelType.T_05μm);

        ValuePicker.SelectBean selectBean_1_0 = new ValuePicker.SelectBean();
        selectBean_1_0.id = ChannelType.T_10μm;
        selectBean_1_0.value = ChannelType.T_10μm;
        selectBean_1_0.name = ChannelType.getName(ChannelType.T_10μm);

        ValuePicker.SelectBean selectBean_3_0 = new ValuePicker.SelectBean();
        selectBean_3_0.id = ChannelType.T_30μm;
        selectBean_3_0.value = ChannelType.T_30μm;
        selectBean_3_0.name = ChannelType.getName(ChannelType.T_30μm);

        ValuePicker.SelectBean selectBean_5_0 = new ValuePicker.SelectBean();
        selectBean_5_0.id = ChannelType.T_50μm;
        selectBean_5_0.value = ChannelType.T_50μm;
        selectBean_5_0.name = ChannelType.getName(ChannelType.T_50μm);

        ValuePicker.SelectBean selectBean_10_0 = new ValuePicker.SelectBean();
        selectBean_10_0.id = ChannelType.T_100μm;
        selectBean_10_0.value = ChannelType.T_100μm;
        selectBean_10_0.name = ChannelType.getName(ChannelType.T_100μm);

        // Under ISO 14644 the choices depend on the level. For example, ISO_8 gives [0.5, 1.0,
        // 5.0] and ISO_6 gives [0.3, 0.5, 1.0, 5.0]. A level that none of the branches match gives
        // an empty list.
        if (samplingMode == SamplingMode.T_ISO14644) {
            if (isoLevel == LevelType.ISO_4) {
                list.add(selectBean_0_3);
                list.add(selectBean_0_5);
                list.add(selectBean_1_0);
            } else if (isoLevel == LevelType.ISO_5) {
                list.add(selectBean_0_3);
                list.add(selectBean_0_5);
                list.add(selectBean_1_0);
            } else if (isoLevel == LevelType.ISO_6) {
                list.add(selectBean_0_3);
                list.add(selectBean_0_5);
                list.add(selectBean_1_0);
                list.add(selectBean_5_0);
            } else if (isoLevel == LevelType.ISO_7) {
                list.add(selectBean_0_3);
                list.add(selectBean_0_5);
                list.add(selectBean_1_0);
                list.add(selectBean_5_0);
            } else if (isoLevel == LevelType.ISO_8) {
                list.add(selectBean_0_5);
                list.add(selectBean_1_0);
                list.add(selectBean_5_0);
            } else if (isoLevel == LevelType.ISO_9) {
                list.add(selectBean_0_5);
                list.add(selectBean_1_0);
                list.add(selectBean_5_0);
            }
        } else {
            // Any sampling mode other than ISO 14644 offers only 5.0 µm.
            list.add(selectBean_5_0);
        }

        return list;
    }


    public void setPreSettBean(PreSettBean bean) {
        this.mPreSettBean = bean;

        this.maxChannel = this.mPreSettBean.maxChannel;

        // The options are rebuilt from this bean's mode and level on every call, and only after
        // that does notifyDataChange apply the selection.
        this.mComPicker.setData(genData(this.mPreSettBean.samplingMode, this.mPreSettBean.isoLevel));

        this.notifyDataChange();
    }

    /**
     * 更新ui
     */
    private void notifyDataChange() {
        try {
            // A probe entry that only sets id and value, both equal to maxChannel, and no name.
            // Any exception from setSelected is printed and the current selection stays as it is.
            ValuePicker.SelectBean selectBean = new ValuePicker.SelectBean();
            selectBean.id = maxChannel;
            selectBean.value = maxChannel;

            mComPicker.setSelected(selectBean);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setMyListener(MyListener listener) {
        this.mMyListener = listener;
    }

    /**
     * 回调
     */
    public interface MyListener {

        /**
         * Called after each pick, once mPreSettBean.maxChannel has been updated.
         */
        void onSave();
    }
}
