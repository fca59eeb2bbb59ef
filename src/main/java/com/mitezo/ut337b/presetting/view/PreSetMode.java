/*
 * Presents the seven sampling modes as a checkable list and writes the confirmed choice into a
 * preset. setChecked(PreSettBean) stores the preset and pre-checks its current mode, while taps
 * only update mSelectorBean. The confirm button removes the view, copies the selected id into
 * samplingMode, applies fixed defaults when the mode is T_Zero, then calls onClickBack. The back
 * button calls the same onClickBack without saving.
 */
package com.mitezo.ut337b.presetting.view;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.mitezo.common.R;
import com.mitezo.common.bean.SelectorBean;
import com.mitezo.common.util.LayoutUtil;
import com.mitezo.common.widget.BaseWidget;
import com.mitezo.common.widget.ComClickListener;
import com.mitezo.common.widget.ComLayout_UMD;
import com.mitezo.common.widget.ComTitleBar;
import com.mitezo.common.widget.ListSelector;
import com.mitezo.ut337b.bean.CountMode;
import com.mitezo.ut337b.bean.PreSettBean;
import com.mitezo.ut337b.bean.SamplingMode;

import java.util.ArrayList;
import java.util.List;

public class PreSetMode extends BaseWidget {

    private ComLayout_UMD mComLayout_UMD;
    private ComTitleBar mComTitleBar;
    private ListSelector mListSelector;

    /**
     * Last checked entry: seeded by setChecked(PreSettBean), replaced on each tap, and read when
     * confirm is pressed.
     */
    private SelectorBean mSelectorBean;

    public interface MyListener {
        void onClickItem(int modeIndex);

        void onClickBack();
    }

    MyListener mMyListener;

    /**
     * Preset to edit; it stays null until setChecked(PreSettBean) is called, and while it is null,
     * confirm changes nothing.
     */
    PreSettBean mPreSettBean;

    public PreSetMode(Context context, Activity activity) {
        super(context, activity);
        // initData fills mListSelector, which initView creates, so it runs after the base
        // constructor.
        initData();
        updateTheme();
    }

    @Override
    protected View initView() {
        mComLayout_UMD = new ComLayout_UMD(getmContext());

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -1);

        mListSelector = new ListSelector(mContext);
        mListSelector.setCheckBoxStyle(mContext.getDrawable(R.drawable.com_shap_checkbox));

        mComLayout_UMD.getContent().addView(mListSelector.getRoot(), layoutParams);
        initTitleBar();
        // bindClick is called inside initView because the list selector exists at that point.
        bindClick();

        return mComLayout_UMD.getRoot();
    }

    private void bindClick() {
        mListSelector.setmCheckListioner(new ListSelector.CheckListioner() {
            @Override
            public void onCheck(SelectorBean bean) {
                mSelectorBean = bean;
            }
        });
    }

    @Override
    protected boolean updateTheme() {
        return false;
    }

    public ComTitleBar getComTitleBar() {
        return mComTitleBar;
    }

    private void initTitleBar() {
        mComTitleBar = new ComTitleBar(mContext);
        mComTitleBar.setTitle("");
        mComTitleBar.getRoot().setBackgroundColor(getmContext().getColor(com.mitezo.ut337b.R.color.ut337b_titleBar));
        mComTitleBar.setBtnBackStyle_Default();
        mComLayout_UMD.getHeader().addView(mComTitleBar.getRoot(), -1, -1);
        mComTitleBar.getBtn_back().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Back discards the tapped choice: the view is removed and onClickBack fires
                // without touching mPreSettBean.
                LayoutUtil.removeView(getRoot());
                if (mMyListener != null) {
                    mMyListener.onClickBack();
                }
            }
        });

        mComTitleBar.getBtn_right().setVisibility(View.VISIBLE);
        mComTitleBar.getBtn_right().setText("");
        mComTitleBar.getBtn_right().setBackground(mContext.getDrawable(R.drawable._com_ic_confirm));
        mComTitleBar.getBtn_right().setOnClickListener(new ComClickListener() {
            @Override
            protected void onSingleClick(View view) {
                // Confirm also removes the view first, then applies the choice and reports through
                // the same onClickBack as back, so the listener cannot tell the two apart.
                LayoutUtil.removeView(getRoot());
                if (mSelectorBean != null) {
                    if (mPreSettBean != null) {
                        mPreSettBean.samplingMode = mSelectorBean.id;
                        // mSelectorBean is seeded with the current mode, so confirming without
                        // tapping writes the same mode back; for T_Zero that reapplies the
                        // defaults below.
                        resetParamByMode();
                    }

                }
                if (mMyListener != null) {
                    mMyListener.onClickBack();
                }

            }

            @Override
            protected void onFastClick(View view) {

            }
        });
    }

    private void initData() {
        // List order is display order: the menu, continuous and auto modes, then the two standard
        // modes, zero and filter.
        List<SelectorBean> mList = new ArrayList<>();

        SelectorBean bean = new SelectorBean();
        bean.id = SamplingMode.T_menu;
        bean.name = SamplingMode.getNameById(mContext, bean.id);

        SelectorBean bean2 = new SelectorBean();
        bean2.id = SamplingMode.T_continue;
        bean2.name = SamplingMode.getNameById(mContext, bean2.id);

        SelectorBean bean3 = new SelectorBean();
        bean3.id = SamplingMode.T_auto;
        bean3.name = SamplingMode.getNameById(mContext, bean3.id);

        SelectorBean bean4 = new SelectorBean();
        bean4.id = SamplingMode.T_ISO14644;
        bean4.name = SamplingMode.getNameById(mContext, bean4.id);

        SelectorBean bean5 = new SelectorBean();
        bean5.id = SamplingMode.T_EUGMP_ISO;
        bean5.name = SamplingMode.getNameById(mContext, bean5.id);

        SelectorBean bean6 = new SelectorBean();
        bean6.id = SamplingMode.T_Zero;
        bean6.name = SamplingMode.getNameById(mContext, bean6.id);

        SelectorBean bean7 = new SelectorBean();
        bean7.id = SamplingMode.T_Filter;
        bean7.name = SamplingMode.getNameById(mContext, bean7.id);

        mList.add(bean);
        mList.add(bean2);
        mList.add(bean3);
        mList.add(bean4);
        mList.add(bean5);
        mList.add(bean6);
        mList.add(bean7);

        mListSelector.setList(mList);
    }

    private void setChecked(SelectorBean bean) {
        this.mSelectorBean = bean;
        mListSelector.setChecked(bean);
    }

    public void setChecked(PreSettBean data) {
        this.mPreSettBean = data;
        // Only the id is set and the name stays empty; this bean both seeds mSelectorBean and is
        // passed to the list to check an entry.
        SelectorBean bean = new SelectorBean();
        bean.id = mPreSettBean.samplingMode;
        setChecked(bean);
    }

    private void resetParamByMode() {
        //模式切换指定参数的默认值
        if (mPreSettBean.samplingMode == SamplingMode.T_Zero) {
            // Example: switching a preset to T_Zero sets countMode T_2, pointCount 1,
            // samplingCount 2, samplingTime 300, samplingInterval 5 and samplingDelay 5; any other
            // mode leaves these fields as they were.
            mPreSettBean.countMode = CountMode.T_2;
            mPreSettBean.pointCount = 1;
            mPreSettBean.samplingCount = 2;

            mPreSettBean.samplingTime = 300;
            mPreSettBean.samplingInterval = 5;
            mPreSettBean.samplingDelay = 5;
        }
    }

    public void setMyListener(MyListener mMyListener) {
        this.mMyListener = mMyListener;
    }
}
