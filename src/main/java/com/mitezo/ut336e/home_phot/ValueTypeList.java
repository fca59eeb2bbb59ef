/*
 * Shows a full-size selection screen, with a title bar and a checkable list, for choosing which
 * measured value type to display. The constructor records the plate mode and pressure sides and
 * applies the theme colours. It then fills the list with the value types that fit that setup, plus
 * a trailing empty choice. Checking a row only remembers it. The confirm button detaches the
 * screen and reports the remembered choice and then a back event to MyListener, while the back
 * button detaches the screen and reports back alone.
 */
package com.mitezo.ut336e.home_phot;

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
import com.mitezo.ut336e.bean.PlateMode;
import com.mitezo.ut336e.bean.PressureType;
import com.mitezo.ut336e.bean.ValueType;
import com.mitezo.ut336e.config.ModuleConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表选择
 * */
public class ValueTypeList  extends BaseWidget {

    private ListSelector mListSelector;
    private ComLayout_UMD mComLayout_UMD;
    private ComTitleBar mComTitleBar;

    MyListener mMyListener;

    /**
     * These are set in the constructor before initData runs, because initData reads plateMode and
     * pressType_left to decide the list contents.
     */
    private int plateMode,pressType_left,pressType_right;

    /**
     * Holds the last item reported by the list's onCheck callback. It stays null until a row is
     * checked and is not cleared after confirming.
     */
    private SelectorBean     mSelectorBean;

    public ValueTypeList(Context context, Activity mActivity, int plateMode, int pressType_left, int pressType_right) {
        super(context, mActivity);
        this.plateMode = plateMode;
        this.pressType_left = pressType_left;
        this.pressType_right = pressType_right;
        // updateTheme uses mComTitleBar and mComLayout_UMD, which initView and initTitleBar
        // create, so both must exist before this call. initData runs after the mode fields are set
        // because it reads them.
        updateTheme();
        initData();
    }

    @Override
    protected View initView() {
        mComLayout_UMD = new ComLayout_UMD(getmContext());
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(-1, -1);

        mListSelector = new ListSelector(mContext);
        mListSelector.setCheckBoxStyle(mContext.getDrawable(R.drawable.com_shap_checkbox));
        mComLayout_UMD.getContent().addView(mListSelector.getRoot(), lp);

        // Order matters here: initTitleBar needs mComLayout_UMD, and bindClick needs
        // mListSelector, both created above.
        initTitleBar();

        bindClick();

        return mComLayout_UMD.getRoot();
    }

    @Override
    protected boolean updateTheme() {
        int langType= ModuleConfig.getConfigBean(mContext).langType;

        mComTitleBar.setTitle("显示");

        // Header, content and title bar take their colours from the ut336e module's resources. The
        // checkbox and button drawables come from the common R imported at the top.
        mComLayout_UMD.getHeader().setBackgroundColor(mContext.getColor(com.mitezo.ut336e.R.color.ut336e_titleBar));
        mComLayout_UMD.getContent().setBackgroundColor(mContext.getColor(com.mitezo.ut336e.R.color.ut336e_bodyPanel));
        mComTitleBar.setTextColor(mContext.getColor(com.mitezo.ut336e.R.color.ut336e_txtColor_title));
        mComTitleBar.getRoot().setBackgroundColor(getmContext().getColor(com.mitezo.ut336e.R.color.ut336e_titleBar));

        return true;
    }

    private void bindClick() {
        mListSelector.setmCheckListioner(new ListSelector.CheckListioner() {
            @Override
            public void onCheck(SelectorBean bean) {
                // mSelectorBean changes only here, so confirming reports whichever row was last
                // checked.
                mSelectorBean = bean;
            }
        });
    }

    //----------------------标题栏---------------------
    private void initTitleBar() {
        //标题栏
        mComTitleBar = new ComTitleBar(mContext);
        mComTitleBar.setBtnBackStyle_Default();
        mComLayout_UMD.getHeader().addView(mComTitleBar.getRoot(), -1, -1);

        mComTitleBar.getBtn_back().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The screen is removed from its parent before the listener is notified, so a
                // listener that shows another view finds this list already detached.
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
                // The steps run in this order: detach, then onClickItem only when a row has been
                // checked, then onClickBack in every case. A listener sees item-then-back after a
                // real choice and back alone otherwise.
                LayoutUtil.removeView(getRoot());
                if(mSelectorBean!=null){
                    if (mMyListener != null) {
                        mMyListener.onClickItem(mSelectorBean);
                    }
                }
                if (mMyListener != null) {
                    mMyListener.onClickBack();
                }
            }

            // Clicks that ComClickListener routes here are ignored.
            @Override
            protected void onFastClick(View view) {

            }
        });

    }

    public ComTitleBar getComTitleBar() {
        return mComTitleBar;
    }


    private void initData() {
        List<SelectorBean> mList = new ArrayList<>();

        SelectorBean mVerticalLeadBeanNull =new SelectorBean();
        mVerticalLeadBeanNull.id=ValueType.T_Null;
        mVerticalLeadBeanNull.name= ValueType.getName(mContext,ValueType.T_Null);

        SelectorBean mVerticalLeadBean_Low_press=new SelectorBean();
        mVerticalLeadBean_Low_press.id= ValueType.T_Low_press;
        mVerticalLeadBean_Low_press.name= ValueType.getName(mContext,ValueType.T_Low_press);

        SelectorBean mVerticalLeadBean_Low_hot=new SelectorBean();
        mVerticalLeadBean_Low_hot.id=ValueType.T_Low_hot;
        mVerticalLeadBean_Low_hot.name= ValueType.getName(mContext,ValueType.T_Low_hot);

        SelectorBean mVerticalLeadBean_Low_evaHot=new SelectorBean();
        mVerticalLeadBean_Low_evaHot.id=ValueType.T_Low_evaHot;
        mVerticalLeadBean_Low_evaHot.name= ValueType.getName(mContext,ValueType.T_Low_evaHot);

        SelectorBean mVerticalLeadBean_Low_exceedHot=new SelectorBean();
        mVerticalLeadBean_Low_exceedHot.id=ValueType.T_Low_exceedHot;
        mVerticalLeadBean_Low_exceedHot.name= ValueType.getName(mContext,ValueType.T_Low_exceedHot);

        SelectorBean mVerticalLeadBean_Height_press=new SelectorBean();
        mVerticalLeadBean_Height_press.id=ValueType.T_Height_press;
        mVerticalLeadBean_Height_press.name= ValueType.getName(mContext,ValueType.T_Height_press);

        SelectorBean mVerticalLeadBean_Height_hot=new SelectorBean();
        mVerticalLeadBean_Height_hot.id=ValueType.T_Height_hot;
        mVerticalLeadBean_Height_hot.name= ValueType.getName(mContext,ValueType.T_Height_hot);

        SelectorBean mVerticalLeadBean_Height_evaHot=new SelectorBean();
        mVerticalLeadBean_Height_evaHot.id=ValueType.T_Height_evaHot;
        mVerticalLeadBean_Height_evaHot.name= ValueType.getName(mContext,ValueType.T_Height_evaHot);

        SelectorBean mVerticalLeadBean_Height_exceedHot=new SelectorBean();
        mVerticalLeadBean_Height_exceedHot.id=ValueType.T_Height_exceedHot;
        mVerticalLeadBean_Height_exceedHot.name= ValueType.getName(mContext,ValueType.T_Height_exceedHot);

        // Double-plate mode lists all eight low-side and high-side types, 9 rows with the empty
        // choice. Otherwise only the four types for pressType_left's side are listed, 5 rows, and
        // any value other than PressureType.T_Low gets the high-side set.
        if (plateMode == PlateMode.T_Double) {
            mList.add(mVerticalLeadBean_Low_press);
            mList.add(mVerticalLeadBean_Low_hot);
            mList.add(mVerticalLeadBean_Low_evaHot);
            mList.add(mVerticalLeadBean_Low_exceedHot);
            mList.add(mVerticalLeadBean_Height_press);
            mList.add(mVerticalLeadBean_Height_hot);
            mList.add(mVerticalLeadBean_Height_evaHot);
            mList.add(mVerticalLeadBean_Height_exceedHot);
        } else {
            if (pressType_left == PressureType.T_Low) {
                mList.add(mVerticalLeadBean_Low_press);
                mList.add(mVerticalLeadBean_Low_hot);
                mList.add(mVerticalLeadBean_Low_evaHot);
                mList.add(mVerticalLeadBean_Low_exceedHot);
            } else {
                mList.add(mVerticalLeadBean_Height_press);
                mList.add(mVerticalLeadBean_Height_hot);
                mList.add(mVerticalLeadBean_Height_evaHot);
                mList.add(mVerticalLeadBean_Height_exceedHot);
            }
        }

        // The empty choice is appended last in every mode.
        mList.add(mVerticalLeadBeanNull);

        mListSelector.setList(mList);
    }

    /**
     * Builds a fresh bean with the id and its localized name instead of reusing an entry from the
     * list. The match is left to ListSelector.setChecked, and this method does not set
     * mSelectorBean itself.
     */
    public void setChecked(int type) {
        SelectorBean item = new SelectorBean();
        item.id = type;
        item.name = ValueType.getName(mContext,type);
        mListSelector.setChecked(item);
    }

    public void setMyListener(MyListener listener) {
        mMyListener = listener;
    }

    public interface MyListener {
        void onClickItem(SelectorBean item);
        void onClickBack();
    }

}
