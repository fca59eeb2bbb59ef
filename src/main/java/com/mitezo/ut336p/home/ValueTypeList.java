/*
 * Shows a full-screen pick list of value types, filtered by plate mode and pressure type, under a
 * title bar with back and confirm buttons. The constructor stores the two mode flags, applies
 * colours, then fills the list. updateTheme and initData both dereference the title bar, layout
 * and selector, so initView must have built them before the constructor body runs. Checking a row
 * only stores the chosen SelectorBean. The confirm button removes the view, passes any stored
 * choice to MyListener.onClickItem and then calls onClickBack, while the back button removes the
 * view and calls onClickBack alone.
 */
package com.mitezo.ut336p.home;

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
import com.mitezo.ut336p.bean.PlateMode;
import com.mitezo.ut336p.bean.PressureType;
import com.mitezo.ut336p.bean.ValueType;
import com.mitezo.ut336p.config.ModuleConfig;

import java.util.ArrayList;
import java.util.List;

public class ValueTypeList extends BaseWidget {

    private ComTitleBar mComTitleBar;

    private ComLayout_UMD mComLayout_UMD;


    private ListSelector mListSelector ;
    /**
     * Compared with PlateMode.T_Double in initData to decide whether both pressure groups are
     * listed.
     */
    private int plateMode;
    /**
     * Only read when plateMode is not T_Double: PressureType.T_Low picks the low-pressure rows,
     * and any other value picks the high-pressure rows.
     */
    private int pressType_single;

    /**
     * Last row reported by the selector's check callback; it stays null until the user checks
     * something, which is how the confirm button decides whether to call onClickItem.
     */
    private SelectorBean mSelectorBean ;

    /**
     * Optional; each call site checks it for null, so leaving it unset makes the buttons just
     * close the view.
     */
    MyListener mMyListener;

    public ValueTypeList(Context mContext, Activity mActivity, int plateMode, int pressType_single) {
        super(mContext, mActivity);
        this.plateMode=plateMode;
        this.pressType_single=pressType_single;
        // Order matters here: updateTheme runs before initData, and both rely on views created in
        // initView.
        updateTheme();
        initData();
    }

    @Override
    protected View initView() {
        mComLayout_UMD=new ComLayout_UMD(getmContext());

        // The selector fills the whole content area of the header/content layout.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams( LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
        mListSelector=new ListSelector(mContext);
        mListSelector.setCheckBoxStyle(mContext.getDrawable(R.drawable.com_shap_checkbox));
        mComLayout_UMD.getContent().addView(mListSelector.getRoot(),lp);

        initTitleBar();


        bindClick();
        return mComLayout_UMD.getRoot();
    }

    @Override
    protected boolean updateTheme() {
        int langType = ModuleConfig.getConfigBean(mContext).langType;

        mComTitleBar.setTitle("显示");

        // Header, content and title bar take colours from this module's resources, while the
        // checkbox and confirm icons come from the common library's R.
        mComLayout_UMD.getHeader().setBackgroundColor(mContext.getColor(com.mitezo.ut336p.R.color.ut336p_titleBar));
        mComLayout_UMD.getContent().setBackgroundColor(mContext.getColor(com.mitezo.ut336p.R.color.ut336p_bodyPanel));
        mComTitleBar.setTextColor(mContext.getColor(com.mitezo.ut336p.R.color.ut336p_txtColor_title));
        mComTitleBar.getRoot().setBackgroundColor(getmContext().getColor(com.mitezo.ut336p.R.color.ut336p_titleBar));

        return true;
    }

    private void bindClick() {
        mListSelector.setmCheckListioner(new ListSelector.CheckListioner() {
            @Override
            public void onCheck(SelectorBean mSelectorBean) {
                // only remember the choice; it is delivered when the confirm button is pressed
                ValueTypeList.this.mSelectorBean =mSelectorBean;
            }
        });
    }

    private void initTitleBar() {

        mComTitleBar = new ComTitleBar(mContext);
        mComTitleBar.setBtnBackStyle_Default();
        // The two -1 arguments are MATCH_PARENT for width and height, so the title bar fills the
        // header.
        mComLayout_UMD.getHeader().addView(mComTitleBar.getRoot(),-1,-1);

        mComTitleBar.getBtn_back().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back path removes the view without delivering any stored selection.
                LayoutUtil.removeView(getRoot());

                if (mMyListener!=null)
                    mMyListener.onClickBack();
            }
        });

        mComTitleBar.getBtn_right().setVisibility(View.VISIBLE);
        // The text is cleared so that only the confirm drawable shows on the right button.
        mComTitleBar.getBtn_right().setText("");
        mComTitleBar.getBtn_right().setBackground(mContext.getDrawable(R.drawable._com_ic_confirm));
        mComTitleBar.getBtn_right().setOnClickListener(new ComClickListener() {
            @Override
            protected void onFastClick(View v) {

            }

            @Override
            protected void onSingleClick(View v) {


                // The view is removed first, then onClickItem runs (only if a row was checked),
                // then onClickBack, so a listener gets the selection before it is told the screen
                // closed.
                LayoutUtil.removeView(getRoot());

                if (mSelectorBean !=null){
                    if (mMyListener!=null)
                        mMyListener.onClickItem(mSelectorBean);
                }
                if (mMyListener!=null)
                    mMyListener.onClickBack();

            }
        });

    }

    public ComTitleBar getComTitleBar() {
        return mComTitleBar;
    }

    private void initData() {

        // Rows are built once per instance and handed to the selector in display order.
        List<SelectorBean> ls_sel = new ArrayList<>();

        SelectorBean mSelectorBean_null=new SelectorBean();
        mSelectorBean_null.id= ValueType.T_Null;
        mSelectorBean_null.name= ValueType.Name_Null;

        SelectorBean mSelectorBean_low_press=new SelectorBean();
        mSelectorBean_low_press.id= ValueType.T_Low_press;
        mSelectorBean_low_press.name= ValueType.Name_Low_press;

        SelectorBean mSelectorBean_low_hot=new SelectorBean();
        mSelectorBean_low_hot.id= ValueType.T_Low_hot;
        mSelectorBean_low_hot.name= ValueType.Name_Low_hot;

        SelectorBean mSelectorBean_low_evaHot=new SelectorBean();
        mSelectorBean_low_evaHot.id= ValueType.T_Low_evaHot;
        mSelectorBean_low_evaHot.name= ValueType.Name_Low_evaHot;

        SelectorBean mSelectorBean_low_exceedHot=new SelectorBean();
        mSelectorBean_low_exceedHot.id= ValueType.T_Low_exceedHot;
        mSelectorBean_low_exceedHot.name= ValueType.Name_Low_exceedHot;


        SelectorBean mSelectorBean_height_press=new SelectorBean();
        mSelectorBean_height_press.id= ValueType.T_Height_press;
        mSelectorBean_height_press.name= ValueType.Name_Height_press;

        SelectorBean mSelectorBean_height_hot=new SelectorBean();
        mSelectorBean_height_hot.id= ValueType.T_Height_hot;
        mSelectorBean_height_hot.name= ValueType.Name_Height_hot;

        SelectorBean mSelectorBean_height_evaHot=new SelectorBean();
        mSelectorBean_height_evaHot.id= ValueType.T_Height_evaHot;
        mSelectorBean_height_evaHot.name= ValueType.Name_Height_evaHot;

        SelectorBean mSelectorBean_height_exceedHot=new SelectorBean();
        mSelectorBean_height_exceedHot.id= ValueType.T_Height_exceedHot;
        mSelectorBean_height_exceedHot.name= ValueType.Name_Height_exceedHot;

        // Example: with plateMode T_Double there are eight rows, four low then four high, plus the
        // null row, nine in all. In single mode there are four rows of one group plus the null
        // row, five in all.
        if (plateMode == PlateMode.T_Double) {

            ls_sel.add(mSelectorBean_low_press);
            ls_sel.add(mSelectorBean_low_hot);
            ls_sel.add(mSelectorBean_low_evaHot);
            ls_sel.add(mSelectorBean_low_exceedHot);

            ls_sel.add(mSelectorBean_height_press);
            ls_sel.add(mSelectorBean_height_hot);
            ls_sel.add(mSelectorBean_height_evaHot);
            ls_sel.add(mSelectorBean_height_exceedHot);


        }else {

            if (pressType_single== PressureType.T_Low){
                ls_sel.add(mSelectorBean_low_press);
                ls_sel.add(mSelectorBean_low_hot);
                ls_sel.add(mSelectorBean_low_evaHot);
                ls_sel.add(mSelectorBean_low_exceedHot);

            }else {
                ls_sel.add(mSelectorBean_height_press);
                ls_sel.add(mSelectorBean_height_hot);
                ls_sel.add(mSelectorBean_height_evaHot);
                ls_sel.add(mSelectorBean_height_exceedHot);
            }
        }

        // The null entry is appended after either branch, so it is always the last row.
        ls_sel.add(mSelectorBean_null);

        mListSelector.setList(ls_sel);;
    }

    public void setChecked(int valueType) {
        // A new bean is built from the id, with its name looked up through ValueType.getName,
        // instead of being taken from the list built in initData. How it is matched to a row is
        // left to ListSelector.
        SelectorBean mSelectorBean=new SelectorBean();
        mSelectorBean.id=valueType;
        mSelectorBean.name= ValueType.getName(mContext,valueType);

        mListSelector.setChecked(mSelectorBean);
    }

    public void setMyListener(MyListener mMyListener) {
        this.mMyListener = mMyListener;
    }

    /**
     * Both callbacks fire after the view has already been removed from its parent.
     */
    public interface MyListener{
        void onClickBack();


        void onClickItem(SelectorBean mSelectorBean);
    }
}
