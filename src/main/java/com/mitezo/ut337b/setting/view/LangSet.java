/*
 * Builds a language picker screen: a title bar with back and confirm buttons above a checkbox list
 * of nine languages, each tagged with a numeric id. The constructor fills the list, pre-checks the
 * entry whose id matches the stored langType, and sets the title. Each check the user makes is
 * remembered. Confirm writes the remembered id into the module config, saves it and sends a
 * language-save request. Back only closes the screen, and both buttons then call onClickBack on
 * the registered MyListener.
 */
package com.mitezo.ut337b.setting.view;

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
import com.mitezo.ut337b.config.ModuleConfig;
import com.mitezo.ut337b.language.LangKey;
import com.mitezo.ut337b.language.LangUtil_ut337b;
import com.mitezo.ut337b.socket.request.LangSettReqUtil;

import java.util.ArrayList;
import java.util.List;

public class LangSet extends BaseWidget {
    MyListener mMyListener;
    private ComTitleBar mComTitleBar;

    public interface MyListener {
        void onClickBack();

        void onClickItem(int position);
    }

    /**
     * initData and updateTheme use mListSelector and mComTitleBar, so they depend on initView
     * having already built those views by the time the base constructor returns.
     */
    public LangSet(Context context, Activity act) {
        super(context, act);
        initData();
        updateTheme();
    }

    private ComLayout_UMD mComLayout_UMD;

    @Override
    protected View initView() {
        mComLayout_UMD = new ComLayout_UMD(getmContext());
        // Width fills the parent, and the height is fixed at 700 dp, converted to pixels for the
        // current screen density.
        ViewGroup.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DeviceUtil.dip2px(mContext, 700));

        mListSelector = new ListSelector(mContext);
        mListSelector.setCheckBoxStyle(mContext.getDrawable(R.drawable.com_shap_checkbox));
        mComLayout_UMD.getContent().addView(mListSelector.getRoot(), layoutParams);

        initTitleBar();
        bindClick();
        return mComLayout_UMD.getRoot();
    }


    @Override
    protected boolean updateTheme() {
        // The title word is looked up in the language already saved in config, not the pending
        // selection, so it changes only after a confirmed save and a later updateTheme call.
        int type = ModuleConfig.getConfigBean(mContext).langType;
        mComTitleBar.setTitle(LangUtil_ut337b.getInstance().getWordStrByType(mContext, type, LangKey.Setting_language));
        return false;
    }

    private ListSelector mListSelector;

    private void bindClick() {
        mListSelector.setmCheckListioner(new ListSelector.CheckListioner() {
            @Override
            public void onCheck(SelectorBean selectorBean) {
                // Only the most recently checked item is kept. The field stays null until the user
                // checks something, and in that case confirm saves nothing.
                mSelectorBean = selectorBean;
                if (mCheckListioner != null) mCheckListioner.onCheck(selectorBean);
            }
        });
    }

    public ComTitleBar getComTitleBar() {
        return mComTitleBar;
    }

    private ListSelector.CheckListioner mCheckListioner;

    private void initTitleBar() {
        mComTitleBar = (new ComTitleBar(mContext));
        mComTitleBar.setBtnBackStyle_Default();
        // The title starts blank and is filled in by updateTheme once construction finishes.
        mComTitleBar.setTitle("");
        mComTitleBar.getRoot().setBackgroundColor(getmContext().getColor(com.mitezo.ut337b.R.color.ut337b_titleBar));
        mComLayout_UMD.getHeader().addView(mComTitleBar.getRoot(), ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);

        mComTitleBar.getBtn_back().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back discards any pending selection: the view is detached and the stored
                // langType is left unchanged.
                LayoutUtil.removeView(LangSet.this.getRoot());
                if (mMyListener != null) {
                    mMyListener.onClickBack();
                }
            }
        });


        mComTitleBar.getBtn_right().setVisibility(View.VISIBLE);
        // The right button shows only the confirm drawable, with no text.
        mComTitleBar.getBtn_right().setText("");
        mComTitleBar.getBtn_right().setBackground(mContext.getDrawable(R.drawable._com_ic_confirm));
        mComTitleBar.getBtn_right().setOnClickListener(new ComClickListener() {
            @Override
            protected void onSingleClick(View v) {
                LayoutUtil.removeView(LangSet.this.getRoot());
                // Persist the chosen language and push it to the device
                if (mSelectorBean != null) {
                    int id = mSelectorBean.id;
                    // For example, checking "Deutsch" stores langType 3. The config bean is
                    // changed in place, written by saveConfigBean, and only then is the request
                    // sent.
                    ModuleConfig.getConfigBean(mContext).langType = id;
                    ModuleConfig.saveConfigBean(mContext);
                    LangSettReqUtil.req_saveData(mContext, null);
                }
                if (mMyListener != null) {
                    mMyListener.onClickBack();
                }
            }

            @Override
            protected void onFastClick(View v) {

            }
        });

    }


    private SelectorBean mSelectorBean;

    private void initData() {

        List<SelectorBean> list = new ArrayList<>();
        SelectorBean en = new SelectorBean();
        // These ids become the stored langType. 中文 uses 10 while the others run 1 to 8, and the
        // order of list.add sets the display order rather than the ids.
        en.id = 10;
        en.name = "中文";
        SelectorBean en2 = new SelectorBean();
        en2.id = 1;
        en2.name = "English";
        SelectorBean frc = new SelectorBean();
        frc.id = 2;
        frc.name = "Français";
        SelectorBean ger = new SelectorBean();
        ger.id = 3;
        ger.name = "Deutsch";
        SelectorBean ita = new SelectorBean();
        ita.id = 4;
        ita.name = "Italiano";
        SelectorBean spa = new SelectorBean();
        spa.id = 5;
        spa.name = "Español";
        SelectorBean swe = new SelectorBean();
        swe.id = 6;
        swe.name = "Svenska";
        SelectorBean polski = new SelectorBean();
        polski.id = 7;
        polski.name = "Polski";
        SelectorBean Czech = new SelectorBean();
        Czech.id = 8;
        Czech.name = "Čeština";
        list.add(en);
        list.add(en2);
        list.add(frc);
        list.add(ger);
        list.add(ita);
        list.add(spa);
        list.add(swe);
        list.add(polski);
        list.add(Czech);
        int currentID = ModuleConfig.getConfigBean(mContext).langType;
        // Exactly one item ends up checked when the stored langType equals one of the nine ids.
        // For any other value, none is checked.
        for (SelectorBean item : list) {
            if (currentID == item.id) {
                item.isCheck = true;
            } else item.isCheck = false;
        }
        mListSelector.setList(list);
    }

    /**
     * The listener receives onClickBack after either button closes the screen. Nothing in this
     * class calls onClickItem.
     */
    public void setMyListener(MyListener listener) {
        mMyListener = listener;
    }
}
