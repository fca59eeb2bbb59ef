/*
 * Shows a plate mode chooser: a two-entry list selector below a header title bar that has a close
 * button and a confirm button. Construction builds the layout in initView, applies colours in
 * updateTheme, and then fills the list in initData, checking the entry that matches the config
 * bean's measurement plateMode. Every check in the list is remembered and forwarded at once to the
 * optional CheckListioner. The confirm button removes the view and hands the remembered id to
 * MyListener. Nothing here writes the chosen mode back to the config.
 */
package com.mitezo.ut336e.setting;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.mitezo.common.R;
import com.mitezo.common.bean.SelectorBean;
import com.mitezo.common.util.DeviceUtil;
import com.mitezo.common.util.LayoutUtil;
import com.mitezo.common.widget.BaseWidget;
import com.mitezo.common.widget.ComClickListener;
import com.mitezo.common.widget.ComLayout_UMD;
import com.mitezo.common.widget.ComTitleBar;
import com.mitezo.common.widget.ListSelector;
import com.mitezo.ut336e.bean.PlateMode;
import com.mitezo.ut336e.config.ModuleConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 板模式设置
 */
public class PlateModeSet extends BaseWidget {

    /**
     * Provides the header that holds the title bar and the content area that holds the list.
     */
    private ComLayout_UMD mComLayout_UMD;
    private ComTitleBar mComTitleBar;

    private ListSelector.CheckListioner mCheckListioner;
    private ListSelector mListSelector;
    /**
     * The entry the user checked most recently. It stays null until the first check, because
     * initData marks the stored mode only through isCheck.
     */
    private SelectorBean mSelectorBean;

    public PlateModeSet(Context context, Activity activity) {
        super(context, activity);
        // updateTheme needs mComTitleBar and mComLayout_UMD, and initData needs mListSelector, so
        // initView must have built them before these run.
        updateTheme();
        initData();

    }

    public void setCheckListener(ListSelector.CheckListioner action) {
        this.mCheckListioner = action;
    }

    @Override
    protected View initView() {

        mComLayout_UMD = new ComLayout_UMD(getmContext());

        // The list fills the width and has a fixed height of 300 dp, converted to pixels.
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                DeviceUtil.dip2px(mContext, 300));

        mListSelector = new ListSelector(mContext);
        mListSelector.setCheckBoxStyle(mContext.getDrawable(R.drawable.com_shap_checkbox));
        mComLayout_UMD.getContent().addView(mListSelector.getRoot(), param);


        initTitleBar();
        bindClick();
        return mComLayout_UMD.getRoot();
    }

    @Override
    protected boolean updateTheme() {
        // The title is left blank.
        mComTitleBar.setTitle("");
        mComLayout_UMD.getHeader().setBackgroundColor(mContext.getColor(com.mitezo.ut336e.R.color.ut336e_titleBar));
        mComLayout_UMD.getContent().setBackgroundColor(mContext.getColor(com.mitezo.ut336e.R.color.ut336e_bodyPanel));

        mComTitleBar.setTextColor(mContext.getColor(com.mitezo.ut336e.R.color.ut336e_txtColor_title));
        mComTitleBar.getRoot().setBackgroundColor(getmContext().getColor(com.mitezo.ut336e.R.color.ut336e_titleBar));

        return true;
    }


    private void bindClick() {
        //- UI：选择回调 -//
        mListSelector.setmCheckListioner(new ListSelector.CheckListioner() {
            @Override
            public void onCheck(SelectorBean bean) {
                mSelectorBean = bean;

                if (mCheckListioner != null) {
                    mCheckListioner.onCheck(bean);
                }
            }
        });
    }

    private void initTitleBar() {
        mComTitleBar = new ComTitleBar(mContext);
        mComLayout_UMD.getHeader().addView(mComTitleBar.getRoot(), ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        int dim30dp = DeviceUtil.dip2px(mContext, 30);
        // Replaces the back button image with a close icon, 30 dp square.
        mComTitleBar.setBtnBack_Drawable(mContext.getDrawable(R.drawable.com_ic_close), dim30dp, dim30dp);

        mComTitleBar.getBtn_back().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closing reports only onClickBack and never delivers an item.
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
                LayoutUtil.removeView(getRoot());

                // If nothing was checked since the screen opened, no item is reported, even though
                // the stored mode is shown checked. onClickBack still follows.
                if (mSelectorBean != null && mMyListener != null) {
                    mMyListener.onClickItem(mSelectorBean.id);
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

    public ComTitleBar getComTitleBar() {
        return this.mComTitleBar;
    }

    /**
     * Receives close and confirm events. It is set through setMyListener and may be null.
     */
    MyListener mMyListener;

    private void initData() {
        List<SelectorBean> list = new ArrayList<>();


        SelectorBean bean1 = new SelectorBean();
        bean1.id = PlateMode.T_Single;
        bean1.name = PlateMode.Name_Single;


        SelectorBean beanDouble = new SelectorBean();
        beanDouble.id = PlateMode.T_Double;
        beanDouble.name = PlateMode.Name_Double;


        // Double is added ahead of single, so it appears first in the list.
        list.add(beanDouble);
        list.add(bean1);

        for (SelectorBean bean : list) {

            // An entry is checked only when its id equals the stored plateMode. If the stored
            // value matches neither id, no entry is checked.
            if (ModuleConfig.getConfigBean(mContext).mMeasureParam.plateMode == bean.id) {
                bean.isCheck = true;
            } else {
                bean.isCheck = false;
            }
        }


        mListSelector.setList(list);
    }

    public void setMyListener(MyListener myListener) {
        mMyListener = myListener;
    }

    /**
     * onClickItem receives the checked SelectorBean id. On confirm it is always followed by
     * onClickBack.
     */
    public interface MyListener {
        void onClickBack();
        void onClickItem(int item);
    }
}
