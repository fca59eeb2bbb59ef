/*
 * Builds a settings page where the user picks the volume unit from the three UnitType_Volume
 * entries L, M3 and FT3, shown as a checkbox list beneath a title bar. initView constructs the
 * layout, the list and the title bar with their click handlers. Then the constructor runs
 * initData, which loads the list with the stored volumeUnit pre-checked, and updateTheme, which
 * sets the localized title; both depend on those views existing. A tap on an item is remembered in
 * mSelectorBean, and the confirm button stores it as volumeUnit in the shared config, requests a
 * save and reports back through the listener.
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
import com.mitezo.ut337b.bean.UnitType_Volume;
import com.mitezo.ut337b.config.ModuleConfig;
import com.mitezo.ut337b.language.LangKey;
import com.mitezo.ut337b.language.LangUtil_ut337b;
import com.mitezo.ut337b.socket.request.UnitSettReqUtil;

import java.util.ArrayList;
import java.util.List;

public class UnitSet_Volume extends BaseWidget {

    private ComLayout_UMD mComLayout_UMD;
    /**
     * Optional forward target for selections; onCheck passes each one on to it only when it is
     * non-null.
     */
    private ListSelector.CheckListioner mCheckListioner;
    private ListSelector mListSelector;

    public UnitSet_Volume(Context context, Activity activity) {
        super(context, activity);
        initData();
        updateTheme();
    }

    /**
     * Called by both the back and confirm buttons; when null, no callback happens.
     */
    UnitSet_Hot.MyListener mMyListener;

    @Override
    protected View initView() {
        mComLayout_UMD = new ComLayout_UMD(getmContext());

        // The list spans the full width at a fixed 300 dp height converted to pixels, independent
        // of its three entries.
        LinearLayout.LayoutParams lp_item = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                DeviceUtil.dip2px(mContext, 300)
        );

        mListSelector = new ListSelector(mContext);
        Drawable drawableCheck = mContext.getDrawable(R.drawable.com_shap_checkbox);
        mListSelector.setCheckBoxStyle(drawableCheck);
        mComLayout_UMD.getContent().addView(mListSelector.getRoot(), lp_item);

        // These dereference mComLayout_UMD and mListSelector, so they must run after both are
        // created above.
        initTitleBar();
        bindClick();

        return mComLayout_UMD.getRoot();
    }

    @Override
    protected boolean updateTheme() {
        // Reads the current language from the config on each call, so calling this again after a
        // language change updates the title; it needs mComTitleBar from initTitleBar.
        int type = ModuleConfig.getConfigBean(mContext).langType;
        mComTitleBar.setTitle(LangUtil_ut337b.getInstance().getWordStrByType(mContext, type, LangKey.Setting_volume));
        return false;
    }

    private void bindClick() {
        mListSelector.setmCheckListioner(new ListSelector.CheckListioner() {
            @Override
            public void onCheck(SelectorBean selectedItem) {
                // The sole assignment of mSelectorBean; the initial check from initData does not
                // set it, so confirming without a tap saves nothing.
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
        mComTitleBar.setBtnBackStyle_Default();
        // Empty for now; updateTheme supplies the localized title during construction.
        mComTitleBar.setTitle("");
        mComTitleBar
                .getRoot()
                .setBackgroundColor(
                      getmContext().getColor(com.mitezo.ut337b.R.color.ut337b_titleBar)
                );

        mComLayout_UMD.getHeader().addView(
                mComTitleBar.getRoot(),
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );

        // Back only informs the listener; no save happens, and an unconfirmed selection is
        // dropped.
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
            // Taps that ComClickListener sends to onFastClick are ignored; the work is in
            // onSingleClick.
            @Override
            protected void onFastClick(View view) {

            }

            @Override
            protected void onSingleClick(View view) {
                // Null when no item was checked here; the stored volumeUnit is then kept and no
                // save request is made, but the listener still gets onClickBack.
                if (mSelectorBean != null) {
                    // The config bean is updated first, then the save request is issued.
                    ModuleConfig.getConfigBean(mContext).volumeUnit = mSelectorBean.id;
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
        SelectorBean bean_L = new SelectorBean();
        bean_L.id = UnitType_Volume.L;
        bean_L.name = UnitType_Volume.L_Name;

        SelectorBean bean_m3 = new SelectorBean();
        bean_m3.id = UnitType_Volume.M3;
        bean_m3.name = UnitType_Volume.M3_Name;

        SelectorBean bean_ft3 = new SelectorBean();
        bean_ft3.id = UnitType_Volume.FT3;
        bean_ft3.name = UnitType_Volume.FT3_Name;

        list.add(bean_L);
        list.add(bean_m3);
        list.add(bean_ft3);

        // Each item is checked only when its id equals the stored volumeUnit. For example, with
        // volumeUnit equal to UnitType_Volume.L, L becomes true while M3 and FT3 become false; a
        // stored value matching none leaves every entry unchecked.
        for (SelectorBean b : list) {
            if (ModuleConfig.getConfigBean(mContext).volumeUnit == b.id) {
                b.isCheck = true;
            } else {
                b.isCheck = false;
            }
        }
        mListSelector.setList(list);

    }

    /**
     * Takes UnitSet_Hot.MyListener rather than this class's own MyListener; passing null stops the
     * back callbacks.
     */
    public void setMyListener(UnitSet_Hot.MyListener myListener) {
        mMyListener = myListener;
    }

    public interface MyListener {
        void onClickBack();

        void onClickItem(int what);
    }

}
