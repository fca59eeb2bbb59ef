/*
 * Shows a list of two record modes, full stop and loop, in a header and content layout, with close
 * and confirm buttons in the title bar. initData pre-checks the item whose id equals the measure
 * configuration's recMode. Each check is kept in mSelectorBean and passed on to the optional
 * CheckListioner. Confirming closes the panel; if an item was checked, it also reports the id,
 * stores it as the panel setting's RecMode and saves all panel settings on a background thread.
 * MyListener.onClickBack fires on both close and confirm.
 */
package com.mitezo.tu381pv.setting;

import android.app.Activity;
import android.content.Context;
import android.view.View;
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
import com.mitezo.tu381pv.bean.RecMode;
import com.mitezo.tu381pv.config.ModuleConfig;
import com.mitezo.tu381pv.language.LangKey;
import com.mitezo.tu381pv.language.LangUtil_ut381pv;
import com.mitezo.tu381pv.setting.handle.Handler_SettHelper;

import java.util.ArrayList;
import java.util.List;

public class RecordModeSet extends BaseWidget {

    /**
     * Holds the header and content containers; the title bar goes into the header and the list
     * selector into the content.
     */
    private ComLayout_UMD mComLayout_UMD;
    private ComTitleBar mComTitleBar;


    /**
     * The item the user last checked. It stays null until the list reports a check, so confirming
     * without touching the list changes no setting.
     */
    private SelectorBean mSelectorBean;
    private ListSelector mListSelector;
    private ListSelector.CheckListioner mCheckListioner;

    public RecordModeSet(Context context, Activity act) {
        // updateTheme uses mComTitleBar and mComLayout_UMD, and initData uses mListSelector. All
        // three are created in initView, so both calls must come after it.
        super(context, act);
        updateTheme();
        initData();
    }

    public void setCheckListener(ListSelector.CheckListioner checkListener) {
        mCheckListioner = checkListener;
    }

    @Override
    protected View initView() {
        mComLayout_UMD = new ComLayout_UMD(getmContext());

        // The content height is fixed at 300 dp, converted to pixels for the current screen
        // density.
        LinearLayout.LayoutParams params_content = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                DeviceUtil.dip2px(mContext, 300));
        mListSelector = new ListSelector(mContext);
        mListSelector.setCheckBoxStyle(mContext.getDrawable(R.drawable.com_shap_checkbox));
        mComLayout_UMD.getContent().addView(mListSelector.getRoot(), params_content);
        initTitleBar();
        bindClick();
        return mComLayout_UMD.getRoot();
    }

    @Override
    protected boolean updateTheme() {
        int lang_val = ModuleConfig.getConfigBean(mContext).langType;
        String txt_item = LangUtil_ut381pv.getInstance().getWordStrByType(mContext, lang_val, LangKey.Sett_main_RecMode);
        mComTitleBar.setTitle(txt_item);

        // Colours come from the module's own R, written out in full because the imported R is the
        // common library's.
        mComLayout_UMD.getHeader().setBackgroundColor(mContext.getColor(com.mitezo.tu381pv.R.color.ut381pv_titleBar));
        mComLayout_UMD.getContent().setBackgroundColor(mContext.getColor(com.mitezo.tu381pv.R.color.ut381pv_bodyPanel));
        mComTitleBar.setTextColor(mContext.getColor(com.mitezo.tu381pv.R.color.ut381pv_txtColor_title));
        mComTitleBar.getRoot().setBackgroundColor(getmContext().getColor(com.mitezo.tu381pv.R.color.ut381pv_titleBar));
        return true;
    }


    private void bindClick() {
        // Stores the bean before passing it on, so the confirm button sees the latest choice even
        // when no outside check listener is set.
        mListSelector.setmCheckListioner(new ListSelector.CheckListioner() {
            @Override
            public void onCheck(SelectorBean bean) {
                mSelectorBean = bean;
                if (mCheckListioner != null)
                    mCheckListioner.onCheck(bean);
            }
        });
    }

    private void initTitleBar() {
        //head
        mComTitleBar = new ComTitleBar(mContext);
        mComLayout_UMD.getHeader().addView(mComTitleBar.getRoot(), LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

        //返回按钮
        int btn_len = DeviceUtil.dip2px(mContext, 30);
        mComTitleBar.setBtnBack_Drawable(mContext.getDrawable(R.drawable.com_ic_close), btn_len, btn_len);

        mComTitleBar.getBtn_back().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Close leaves the configuration alone; it only dismisses the panel and notifies
                // onClickBack.
                LayoutUtil.removeView(getRoot());
                if (mMyListener != null)
                    mMyListener.onClickBack();
            }
        });
        mComTitleBar.getBtn_right().setVisibility(View.VISIBLE);
        mComTitleBar.getBtn_right().setText("");
        mComTitleBar.getBtn_right().setBackground(mContext.getDrawable(R.drawable._com_ic_confirm));
        //确认按钮监听
        mComTitleBar.getBtn_right().setOnClickListener(new ComClickListener() {
            @Override
            protected void onFastClick(View view) {

            }

            @Override
            protected void onSingleClick(View view) {
                LayoutUtil.removeView(getRoot());
                // With a selection, the order is onClickItem, config update, background save, then
                // onClickBack; without one, only onClickBack is called.
                if (mSelectorBean != null) {
                    if (mMyListener != null)
                        mMyListener.onClickItem(mSelectorBean.id);

                    ModuleConfig.getConfigBean(mContext).mPanelSetParam.RecMode = mSelectorBean.id;
                    // The save runs on a new thread so the click handler does not wait for it. The
                    // config field is set first so that the thread saves the new value.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            Handler_SettHelper.updatePanelSett_All(mContext);
                        }
                    }).start();
                }
                if (mMyListener != null)
                    mMyListener.onClickBack();
            }
        });
    }

    public ComTitleBar getComTitleBar() {
        return mComTitleBar;
    }


    private void initData() {
        List<SelectorBean> list = new ArrayList<>();

        SelectorBean bean1 = new SelectorBean();
        bean1.id = RecMode.T_FullStop;
        bean1.name = RecMode.getName(mContext, RecMode.T_FullStop);

        //循环模式
        SelectorBean bean2 = new SelectorBean();
        bean2.id = RecMode.T_Loop;
        bean2.name = RecMode.getName(mContext, RecMode.T_Loop);
        list.add(bean1);
        list.add(bean2);
        //选中
        for (SelectorBean bean : list) {
            // One item or none is checked, depending on whether recMode matches either id; the
            // config bean is fetched again for each item.
            if (ModuleConfig.getConfigBean(mContext).mMeasureParam.recMode == bean.id) {
                bean.isCheck = true;
            } else {
                bean.isCheck = false;
            }
        }

        mListSelector.setList(list);

    }


    //---------------------------------------- 事件。
    MyListener mMyListener;

    public void setMyListener(MyListener listener) {
        this.mMyListener = listener;
    }


    /**
     * 回调事件
     */
    public interface MyListener {
        /**
         * Called after close and after confirm, with or without a selection.
         */
        void onClickBack();//后退，取消

        /**
         * Receives the chosen mode id before it is written to the configuration.
         */
        void onClickItem(int value);//赋值，选中值回传
    }
}
