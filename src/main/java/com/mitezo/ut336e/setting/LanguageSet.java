/*
 * Shows a full-panel list of languages with close and confirm buttons in a title bar. The list is
 * built once in the constructor, and the entry whose id equals the configured langType starts
 * checked. Each check is stored and passed on to the CheckListioner. Confirm closes the panel,
 * reports the stored entry's id through MyListener.onClickItem if there is one, and then calls
 * onClickBack. Close calls only onClickBack.
 */
package com.mitezo.ut336e.setting;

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
import com.mitezo.ut336e.config.ModuleConfig;
import com.mitezo.ut336e.widget.ListSelector;

import java.util.ArrayList;
import java.util.List;

public class LanguageSet extends BaseWidget {
    private ComLayout_UMD mComLayout_UMD;
    private ComTitleBar mComTitleBar;
    private ListSelector mListSelector;
    /**
     * Holds the last entry reported by the list's check callback and is set only there. It stays
     * null until that callback fires, and in that case confirm reports no item.
     */
    private SelectorBean mSelectorBean;
    /**
     * updateTheme uses the header, content and title bar made in initView, and initData fills the
     * list created there, so both must run after the base constructor.
     */
    public LanguageSet(Context context , Activity activity) {
        super(context ,activity);
        updateTheme();
        initData();
    }
    private ListSelector.CheckListioner mCheckListioner;
    public void setCheckListener(ListSelector.CheckListioner onCheckListioner){
        this.mCheckListioner = onCheckListioner;
    }

    @Override
    protected View initView() {
        mComLayout_UMD = new ComLayout_UMD(getmContext());
        // -1, -1 means MATCH_PARENT for width and height, so the list fills the content area.
        LinearLayout.LayoutParams rParams = new LinearLayout.LayoutParams(-1,-1);
        mListSelector = new ListSelector(mContext);
        // R here is com.mitezo.common.R, so this module's own colours need the full
        // com.mitezo.ut336e.R qualifier.
        mListSelector.setCheckBoxStyle(mContext.getDrawable(R.drawable.com_shap_checkbox));
        mComLayout_UMD.getContent().addView(mListSelector.getRoot(),rParams);
        initTitleBar();
        bindClick();
        return mComLayout_UMD.getRoot();
    }

    @Override
    protected boolean updateTheme() {

        mComTitleBar.setTitle("");
        mComLayout_UMD.getHeader().setBackgroundColor(mContext.getColor(com.mitezo.ut336e.R.color.ut336e_titleBar));
        mComLayout_UMD.getContent().setBackgroundColor(mContext.getColor(com.mitezo.ut336e.R.color.ut336e_bodyPanel));
        mComTitleBar.setTextColor(mContext.getColor(com.mitezo.ut336e.R.color.ut336e_txtColor_title));
        mComTitleBar.getRoot().setBackgroundColor(getmContext().getColor(com.mitezo.ut336e.R.color.ut336e_titleBar));
        return true;
    }


    private void bindClick(){
        mListSelector.setmCheckListioner(new ListSelector.CheckListioner() {
            @Override
            public void onCheck(SelectorBean bean) {
                // The selection is stored even when no outside listener is set, so confirm can
                // still report it.
                mSelectorBean = bean;
                if(mCheckListioner !=null)mCheckListioner.onCheck(bean);
            }
        });
    }



    private void initTitleBar( ){
        mComTitleBar = new ComTitleBar(mContext);
        mComLayout_UMD.getHeader().addView(mComTitleBar.getRoot(),-1,-1);
        // The close icon is drawn 30 dp square, converted to pixels for the current screen.
        int btnSuie = DeviceUtil.dip2px(mContext,30);
        mComTitleBar.setBtnBack_Drawable(mContext.getDrawable(com.mitezo.common.R.drawable.com_ic_close),btnSuie,btnSuie);

        mComTitleBar.getBtn_back().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back detaches the panel and reports only onClickBack, never the checked entry.
                LayoutUtil.removeView(getRoot());
                if(mMyListener!=null)mMyListener.onClickBack();
            }
        });

        mComTitleBar.getBtn_right().setVisibility(View.VISIBLE);
        mComTitleBar.getBtn_right().setText("");
        mComTitleBar.getBtn_right().setBackground(mContext.getDrawable(R.drawable._com_ic_confirm));
        mComTitleBar.getBtn_right().setOnClickListener(new ComClickListener() {
            @Override
            protected void onSingleClick(View v) {
                LayoutUtil.removeView(getRoot());
                // onClickItem gets the entry's id, not its list position, and onClickBack follows
                // in every case, so a listener sees the item first and then the close.
                if(mSelectorBean!=null){
                    if(mMyListener!=null)mMyListener.onClickItem(mSelectorBean.id);
                }
                if(mMyListener!=null)mMyListener.onClickBack();
            }
            @Override
            protected void onFastClick(View v) {}
        });
    }

    /**
     * Exposes the title bar so a caller can change it; updateTheme leaves its title empty.
     */
    public ComTitleBar getComTitleBar() {
        return mComTitleBar;
    }

    /**
     * Ids do not follow list order: 中文 is first with id 10, and the rest run from 1 to 8 in the
     * order they are added.
     */
    private void initData(){
        List<SelectorBean> list = new ArrayList<>();

        SelectorBean zh = new SelectorBean();
        zh.id=10;
        zh.name="中文";

        SelectorBean en = new SelectorBean();
        en.id=1;
        en.name="English";

        SelectorBean fr = new SelectorBean();
        fr.id=2;
        fr.name="Français";

        SelectorBean ge = new SelectorBean();
        ge.id=3;
        ge.name="Deutsch";

        SelectorBean it = new SelectorBean();
        it.id=4;
        it.name="Italiano";

        SelectorBean spa = new SelectorBean();
        spa.id=5;
        spa.name="Español";

        SelectorBean swe = new SelectorBean();
        swe.id=6;
        swe.name="Svenska";

        SelectorBean pol = new SelectorBean();
        pol.id=7;
        pol.name="Polski";

        SelectorBean cze = new SelectorBean();
        cze.id=8;
        cze.name="Čeština";

        list.add(zh);
        list.add(en);
        list.add(fr);
        list.add(ge);
        list.add(it);
        list.add(spa);
        list.add(swe);
        list.add(pol);
        list.add(cze);

        // The config is read for each entry, and only an entry whose id equals langType is
        // checked. A langType that matches no id leaves every entry unchecked.
        for (SelectorBean bean:list)
            bean.isCheck = ModuleConfig.getConfigBean(mContext).langType == bean.id;
        mListSelector.setList(list);
    }

    MyListener mMyListener;

    public void setMyListener(MyListener myListener) {
        this.mMyListener = myListener;
    }

    /**
     * onClickItem receives a language id such as 10 or 1 to 8, despite its parameter name.
     */
    public interface MyListener{
        void onClickBack();
        void onClickItem(int index);
    }
}
