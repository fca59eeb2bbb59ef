/*
 * Builds a settings page where the user picks the temperature unit from the UnitType_Hot entries F
 * and C, shown as a checkbox list under a title bar. initView builds the layout, title bar and
 * click wiring. initData then fills the list with the stored hotUnit pre-checked, and updateTheme
 * sets the localized title; the constructor calls these two in that order after super, so both
 * need the views initView made. The user's check is kept in mSelectorBean until the confirm button
 * copies it into the shared config, requests a save and calls back. MyListener, declared here, is
 * also the listener type the sibling unit pages accept.
 */
package com.mitezo.ut337b.setting.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.mitezo.common.R;
import com.mitezo.common.bean.SelectorBean;
import com.mitezo.common.util.DeviceUtil;
import com.mitezo.common.widget.BaseWidget;
import com.mitezo.common.widget.ComClickListener;
import com.mitezo.common.widget.ComLayout_UMD;
import com.mitezo.common.widget.ComTitleBar;
import com.mitezo.common.widget.ListSelector;
import com.mitezo.ut337b.bean.UnitType_Hot;
import com.mitezo.ut337b.config.ModuleConfig;
import com.mitezo.ut337b.language.LangKey;
import com.mitezo.ut337b.language.LangUtil_ut337b;
import com.mitezo.ut337b.socket.request.UnitSettReqUtil;

import java.util.ArrayList;
import java.util.List;

public class UnitSet_Hot extends BaseWidget {

    private ComLayout_UMD mComLayout_UMD;
    /**
     * Optional forward target for list checks; onCheck relays each selection to it only when it is
     * non-null.
     */
    private ListSelector.CheckListioner mCheckListioner;
    private ListSelector mListSelector;

    public UnitSet_Hot(Context context, Activity activity) {
        super(context, activity);
        initData();
        updateTheme();
    }

    /**
     * Notified by both the back and confirm buttons; null means neither button makes a callback.
     */
    MyListener mMyListener;

    @Override
    protected View initView() {
        mComLayout_UMD = new ComLayout_UMD(getmContext());

        // Full width with a fixed 300 dp height converted to pixels, so the list area does not
        // grow with its items.
        LinearLayout.LayoutParams lp_item = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                DeviceUtil.dip2px(mContext, 300)
        );
        mListSelector = new ListSelector(mContext);

        Drawable drawableCheck =
                mContext.getDrawable(R.drawable.com_shap_checkbox);
        mListSelector.setCheckBoxStyle(drawableCheck);

        mComLayout_UMD.getContent().addView(mListSelector.getRoot(), lp_item);

        // Must follow the creation of mComLayout_UMD and mListSelector, which initTitleBar and
        // bindClick dereference.
        initTitleBar();
        bindClick();

        return mComLayout_UMD.getRoot();
    }

    @Override
    protected boolean updateTheme() {
        // The language type is read fresh from the config, so a later call after a language change
        // updates the title; mComTitleBar must already exist.
        int type = ModuleConfig.getConfigBean(mContext).langType;
        mComTitleBar.setTitle(LangUtil_ut337b.getInstance().getWordStrByType(mContext, type, LangKey.Setting_hot));
        return false;
    }

    private void bindClick() {
        mListSelector.setmCheckListioner(new ListSelector.CheckListioner() {
            @Override
            public void onCheck(SelectorBean selectedItem) {
                // The only assignment of mSelectorBean; the pre-checked item from initData does
                // not set it, so confirming untouched saves nothing.
                mSelectorBean = selectedItem;
                if (mCheckListioner != null) {
                    mCheckListioner.onCheck(selectedItem);
                }

            }
        });
    }


    private ComTitleBar mComTitleBar;

    public ComTitleBar getComTitleBar() {
        return mComTitleBar;
    }

    private void initTitleBar() {
        mComTitleBar = new ComTitleBar(mContext);
        // Empty until updateTheme fills in the localized title.
        mComTitleBar.setTitle("");
        mComTitleBar
                .getRoot()
                .setBackgroundColor(
                        getmContext().getColor(com.mitezo.ut337b.R.color.ut337b_titleBar)
                );

        mComTitleBar.setBtnBackStyle_Default();
        mComLayout_UMD.getHeader().addView(
                mComTitleBar.getRoot(),
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );

        // Back just notifies the listener without saving, so an unconfirmed check is lost.
        mComTitleBar.getBtn_back().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mMyListener != null) {
                    mMyListener.onClickBack();
                }
            }
        });

        mComTitleBar.getBtn_right().setVisibility(View.VISIBLE);
        mComTitleBar.getBtn_right().setText("");
        mComTitleBar.getBtn_right().setBackground(mContext.getDrawable(R.drawable._com_ic_confirm));

        mComTitleBar.getBtn_right().setOnClickListener(new ComClickListener() {
            // Taps delivered to onFastClick do nothing; the save path is in onSingleClick.
            @Override
            protected void onFastClick(View view) {

            }

            @Override
            protected void onSingleClick(View view) {
                // Null if no item was checked on this page; hotUnit is then kept and no save
                // request goes out, but the listener is still called.
                if (mSelectorBean != null) {
                    // The config bean is updated before the save request is issued.
                    ModuleConfig.getConfigBean(mContext).hotUnit = mSelectorBean.id;
                    UnitSettReqUtil.req_saveData(mContext, null);
                }
                if (mMyListener != null) {
                    mMyListener.onClickBack();
                }
            }
        });


    }

    private SelectorBean mSelectorBean;

    private void initData() {
        List<SelectorBean> list = new ArrayList<>();
        SelectorBean bean_k = new SelectorBean();
        bean_k.id = UnitType_Hot.K;
        bean_k.name = UnitType_Hot.K_Name;

        SelectorBean bean_f = new SelectorBean();
        bean_f.id = UnitType_Hot.F;
        bean_f.name = UnitType_Hot.F_Name;

        SelectorBean bean_c = new SelectorBean();
        bean_c.id = UnitType_Hot.C;
        bean_c.name = UnitType_Hot.C_Name;

        // Kelvin is prepared but not offered in the list
        list.add(bean_f);
        list.add(bean_c);

        // Each bean is checked only when its id equals the stored hotUnit. For example, if hotUnit
        // equals UnitType_Hot.C, F is false and C is true. A stored value equal to neither listed
        // id, K included, leaves both unchecked.
        for (SelectorBean b : list) {
            if (ModuleConfig.getConfigBean(mContext).hotUnit == b.id) {
                b.isCheck = true;
            } else {
                b.isCheck = false;
            }
        }

        mListSelector.setList(list);

    }


    /**
     * A null listener silences both title-bar callbacks.
     */
    public void setMyListener(MyListener myListener) {
        mMyListener = myListener;
    }

    /**
     * The sibling pages' setMyListener methods also take this type; onClickBack is called by both
     * title-bar buttons, while onClickItem is not called in this class.
     */
    public interface MyListener {
        void onClickBack();

        void onClickItem(int what);
    }


}
