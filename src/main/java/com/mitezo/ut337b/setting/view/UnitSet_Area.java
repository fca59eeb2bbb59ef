/*
 * Builds a settings page where the user picks the area unit from the two UnitType_Area entries FT2
 * and M2, shown as a checkbox list under a title bar. initView assembles the layout and wires the
 * buttons. initData fills the list with the stored areaUnit pre-checked, and updateTheme sets the
 * localized title. The constructor runs both after the super call, so both rely on mListSelector
 * and mComTitleBar already having been built by initView. A check in the list is remembered in
 * mSelectorBean, and the confirm button writes it into the shared config, requests a save and
 * hands control back through the listener.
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
import com.mitezo.common.util.LayoutUtil;
import com.mitezo.common.widget.BaseWidget;
import com.mitezo.common.widget.ComClickListener;
import com.mitezo.common.widget.ComLayout_UMD;
import com.mitezo.common.widget.ComTitleBar;
import com.mitezo.common.widget.ListSelector;
import com.mitezo.ut337b.bean.UnitType_Area;
import com.mitezo.ut337b.config.ModuleConfig;
import com.mitezo.ut337b.language.LangKey;
import com.mitezo.ut337b.language.LangUtil_ut337b;
import com.mitezo.ut337b.socket.request.UnitSettReqUtil;

import java.util.ArrayList;
import java.util.List;

public class UnitSet_Area extends BaseWidget {

    private ComLayout_UMD mComLayout_UMD;
    /**
     * Optional forward target for list checks; onCheck passes each selection on to it only when it
     * is non-null.
     */
    private ListSelector.CheckListioner mCheckListioner;
    private ListSelector mListSelector;

    public UnitSet_Area(Context context, Activity activity) {
        super(context, activity);
        initData();
        updateTheme();
    }

    /**
     * Receives back navigation from both title-bar buttons; may be null, in which case no callback
     * is made.
     */
    UnitSet_Hot.MyListener mMyListener;

    @Override
    protected View initView() {
        // The UMD layout supplies a header and a content area: the title bar goes into the header
        // and the selector into the content.
        mComLayout_UMD = new ComLayout_UMD(getmContext());

        // The list gets full width and a fixed height of 300 dp converted to pixels, whatever the
        // number of items.
        LinearLayout.LayoutParams lp_item = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                DeviceUtil.dip2px(mContext,300)
        );
        mListSelector = new ListSelector(mContext);

        Drawable drawableCheck = mContext.getDrawable(R.drawable.com_shap_checkbox);
        mListSelector.setCheckBoxStyle(drawableCheck);

        mComLayout_UMD.getContent().addView(mListSelector.getRoot(), lp_item);

        // Both calls dereference mComLayout_UMD and mListSelector, so they must come after those
        // are created above.
        initTitleBar();
        bindClick();

        return mComLayout_UMD.getRoot();
    }

    @Override
    protected boolean updateTheme() {
        // The language is read from the shared config on every call, so calling this again after a
        // language change retitles the page.
        int type = ModuleConfig.getConfigBean(mContext).langType;
        mComTitleBar.setTitle(LangUtil_ut337b.getInstance().getWordStrByType(mContext, type, LangKey.Setting_Area));

        return false;
    }

    private void bindClick() {
        mListSelector.setmCheckListioner(new ListSelector.CheckListioner() {
            @Override
            public void onCheck(SelectorBean selectedItem) {
                // This is the only place mSelectorBean is set. The checked state applied by
                // initData does not fill it, so confirming without touching the list saves
                // nothing.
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
        // Placeholder title; updateTheme replaces it with the localized text during construction.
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

        // Back only notifies the listener; nothing is saved, and any selection made on this page
        // is dropped.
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
            // Taps that ComClickListener routes to onFastClick are ignored; only onSingleClick
            // acts.
            @Override
            protected void onFastClick(View view) {

            }

            @Override
            protected void onSingleClick(View view) {
                // The page's root is detached from its parent first, before the save and before
                // the listener is told, so this happens even when nothing was selected.
                LayoutUtil.removeView(getRoot());
                // Null when the user never checked an item; the stored areaUnit is then left as it
                // was and no save request is sent.
                if (mSelectorBean != null) {
                    // The new unit id is written into the config bean before the save request is
                    // issued.
                    ModuleConfig.getConfigBean(mContext).areaUnit = mSelectorBean.id;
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
        SelectorBean bean_ft2 = new SelectorBean();
        bean_ft2.id = UnitType_Area.FT2;
        bean_ft2.name = UnitType_Area.FT2_Name;

        SelectorBean bean_m2 = new SelectorBean();
        bean_m2.id = UnitType_Area.M2;
        bean_m2.name = UnitType_Area.M2_Name;

        list.add(bean_ft2);
        list.add(bean_m2);

        // Each item is checked only when its id equals the stored areaUnit. For example, if
        // areaUnit equals UnitType_Area.M2, FT2 gets false and M2 gets true; if the stored value
        // matches neither, both stay unchecked.
        for (SelectorBean b : list) {
            if (ModuleConfig.getConfigBean(mContext).areaUnit == b.id) {
                b.isCheck = true;
            } else {
                b.isCheck = false;
            }
        }
        mListSelector.setList(list);

    }

    /**
     * Takes UnitSet_Hot.MyListener rather than the nested MyListener below; passing null turns off
     * the back callbacks.
     */
    public void setMyListener(UnitSet_Hot.MyListener myListener) {
        mMyListener = myListener;
    }

    public interface MyListener {
        void onClickBack();

        void onClickItem(int what);
    }


}
