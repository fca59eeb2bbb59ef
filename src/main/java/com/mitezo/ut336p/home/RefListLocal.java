/*
 * A full-screen picker that lists every refrigerant file as a checkable SelectorBean under a title
 * bar with close and confirm buttons. Construction builds the layout, applies title text and
 * colours, then loads the list. Checking an item only records it in mSelectorBean. Confirm removes
 * the picker from its parent and reports the recorded item. Close removes it and reports back.
 */
package com.mitezo.ut336p.home;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;

import com.mitezo.common.R;
import com.mitezo.common.bean.SelectorBean;
import com.mitezo.common.config.ModuleConfig;
import com.mitezo.common.util.DeviceUtil;
import com.mitezo.common.util.LayoutUtil;
import com.mitezo.common.widget.BaseWidget;
import com.mitezo.common.widget.ComClickListener;
import com.mitezo.common.widget.ComLayout_UMD;
import com.mitezo.common.widget.ComTitleBar;
import com.mitezo.common.widget.ListSelector;
import com.mitezo.ut336p.bean.RefrigerantBean;
import com.mitezo.ut336p.language.LangKey;
import com.mitezo.ut336p.language.LangUtil_ut336p;
import com.mitezo.ut336p.util.FileUtil_Refrigerant;

import java.util.ArrayList;
import java.util.List;

public class RefListLocal extends BaseWidget {

    private ComLayout_UMD mComLayout_UMD;
    private ComTitleBar mComTitleBar;
    private ListSelector mListSelector;
    /**
     * The last item the user checked through the selector's onCheck; null until a check happens.
     */
    private SelectorBean mSelectorBean;


    public interface MyListener{
        public void onClickBack();
        public void onClickItem(SelectorBean bean);
    }
    MyListener mMyListener;
    public RefListLocal(Context mContext, Activity mActivity) {
        super(mContext, mActivity);
        // updateTheme is called after super because it needs mComTitleBar, which initView creates.
        // initData then fills the selector.
        updateTheme();
        initData();
    }

    @Override
    protected View initView() {
        mComLayout_UMD=new ComLayout_UMD(getmContext());
        LinearLayout.LayoutParams params= new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
        mListSelector = new ListSelector(mContext);
        // R here is the common module's R, so drawables come from that module. This file's own
        // colors are reached through the fully qualified com.mitezo.ut336p.R.
        mListSelector.setCheckBoxStyle(mContext.getDrawable(R.drawable.com_shap_checkbox));
        // The selector fills the content area of the header/content layout.
        mComLayout_UMD.getContent().addView(mListSelector.getRoot(),params);
        // The title bar must exist before updateTheme runs, so it is built here inside initView.
        initTitleBar();
        bindClick();
        return mComLayout_UMD.getRoot();
    }

    @Override
    protected boolean updateTheme() {

          //title
        int langType = ModuleConfig.get_langType(mContext);
        // The title text is looked up for the configured language under
        // LangKey.Home_title_editRef.
        String str_editName = LangUtil_ut336p.getInstance().getWordStrByType(mContext, langType, LangKey.Home_title_editRef);
        mComTitleBar.setTitle(str_editName);
        //title bar
        mComLayout_UMD.getHeader().setBackgroundColor(mContext.getColor(com.mitezo.ut336p.R.color.ut336p_titleBar));
        mComLayout_UMD.getContent().setBackgroundColor(mContext.getColor(com.mitezo.ut336p.R.color.ut336p_bodyPanel));
        mComTitleBar.setTextColor(mContext.getColor(com.mitezo.ut336p.R.color.ut336p_txtColor_title));
        mComTitleBar.getRoot().setBackgroundColor(getmContext().getColor(com.mitezo.ut336p.R.color.ut336p_titleBar));

        // Returns true, unlike the other widgets here.
        return true;
    }
    private void bindClick() {
        mListSelector.setmCheckListioner(new ListSelector.CheckListioner() {
            @Override
            public void onCheck(SelectorBean mSelectorBean) {
                // Only stored here; the host hears of it when confirm is pressed.
                RefListLocal.this.mSelectorBean = mSelectorBean;
            }
        });
    }
    private void initTitleBar() {
        mComTitleBar = new ComTitleBar(mContext);
        mComTitleBar.setBtnBackStyle_Default();
        // The title bar fills the header.
        mComLayout_UMD.getHeader().addView(mComTitleBar.getRoot(), LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);


        // The close icon is sized to a 30 dp square in pixels.
        int size = DeviceUtil.dip2px(mContext, 30f);
        mComTitleBar.setBtnBack_Drawable(mContext.getDrawable(R.drawable.com_ic_close), size, size);

        mComTitleBar.getBtn_back().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker detaches itself before notifying, whether or not anything was
                // checked.
                LayoutUtil.removeView(getRoot());
                if (mMyListener != null) {
                    mMyListener.onClickBack();
                }

            }
        });
        mComTitleBar.getBtn_right().setVisibility(View.VISIBLE);
        // The text is cleared so the confirm drawable set as background is the only visible
        // content.
        mComTitleBar.getBtn_right().setText("");
        Drawable drawable_right = mContext.getDrawable(R.drawable._com_ic_confirm);
        mComTitleBar.getBtn_right().setBackground(drawable_right);

        mComTitleBar.getBtn_right().setOnClickListener(new ComClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // Removal comes before the null check, so confirm with nothing checked just closes
                // without a callback.
                LayoutUtil.removeView(getRoot());
                if(mSelectorBean==null){
                    return;
                }
                if (mMyListener != null) {
                    mMyListener.onClickItem(mSelectorBean);
                }
            }

            @Override
            protected void onFastClick(View v) {

            }
        });
    }


    public ComTitleBar getComTitleBar() {
        return mComTitleBar;
    }



    private void initData() {
        // Each refrigerant becomes one selector row, with ref_type_number as id and ref_name as
        // name, in list order. An empty list gives an empty selector.
        List<RefrigerantBean> listSup = FileUtil_Refrigerant.getRefFileList();
        List<SelectorBean> list=new ArrayList<>();
        for(RefrigerantBean mlist:listSup){
            SelectorBean mSelectorBean=new SelectorBean();
            mSelectorBean.id=mlist.ref_type_number;
            mSelectorBean.name=mlist.ref_name;
            list.add(mSelectorBean);
        }
        mListSelector.setList(list);
    }


    /**
     * Passes the preselection straight to the ListSelector.
     */
    public void setChecked(SelectorBean selectorBean){
        mListSelector.setChecked(selectorBean);
    }


    public void setMyListener(MyListener mMyListener) {
        this.mMyListener = mMyListener;
    }
}
