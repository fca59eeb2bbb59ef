/*
 * Popup that lets the user pick one of two pressure types, high or low, from a list selector
 * placed in the content area of a header-and-content layout. Picking a row applies it at once: the
 * bean is remembered, forwarded to any check listener, passed to Handler_Com.setPressType, and the
 * popup is removed. The title bar has a close button that only reports back and a confirm button
 * that reports the remembered id and then back through MyListener. updateTheme and initData
 * dereference the title bar, layout and selector built in initView, so those views must exist
 * before the constructor body runs.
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
import com.mitezo.ut336e.bean.PressureType;
import com.mitezo.ut336e.home.handle.Handler_Com;

import java.util.ArrayList;
import java.util.List;

public class PressTypeSet extends BaseWidget {

    private ComLayout_UMD mComLayout_UMD;
    /**
     * Backing list for the selector; setCheckItem edits the isCheck flags of these same beans.
     */
    List<SelectorBean> datas = new ArrayList<>();
    private ComTitleBar mComTitleBar;
    private ListSelector mListSelector;
    private ListSelector.CheckListioner mCheckListioner;
    /**
     * Last row picked; stays null until a pick, and then confirm reports no item.
     */
    private SelectorBean mSelectorBean;

    public void setCheckListener(ListSelector.CheckListioner checkListener) {
        this.mCheckListioner = checkListener;
    }

    public PressTypeSet(Context context, Activity activity) {
        super(context, activity);
        updateTheme();
        initData();
    }


    @Override
    protected View initView() {

        mComLayout_UMD = new ComLayout_UMD(getmContext());
        // Fixed body height of 300 dp, converted to pixels for the device density.
        LinearLayout.LayoutParams laybody = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DeviceUtil.dip2px(mContext, 300));

        mListSelector = new ListSelector(mContext);
        mListSelector.setCheckBoxStyle(mContext.getDrawable(R.drawable.com_shap_checkbox));

        mComLayout_UMD.getContent().addView(mListSelector.getRoot(), laybody);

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


    /**
     * Picking a row needs no confirmation: the type is applied and the popup removed in this same
     * callback.
     */
    private void bindClick() {

        mListSelector.setmCheckListioner(new ListSelector.CheckListioner() {
            @Override
            public void onCheck(SelectorBean bean) {
                mSelectorBean = bean;

                // The outside check listener is optional; the pick is applied either way.
                if (mCheckListioner != null) {
                    mCheckListioner.onCheck(bean);
                }

                new Handler_Com().setPressType(bean.id);

                LayoutUtil.removeView(getRoot());
            }
        });
    }

    private void initTitleBar() {

        mComTitleBar = new ComTitleBar(mContext);

        mComLayout_UMD.getHeader().addView(mComTitleBar.getRoot(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        int btnwidth = DeviceUtil.dip2px(mContext, 30);
        mComTitleBar.setBtnBack_Drawable(mContext.getDrawable(R.drawable.com_ic_close), btnwidth, btnwidth);

        mComTitleBar.getBtn_back().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing only removes the popup and reports back; no pressure type is reported.
                LayoutUtil.removeView(getRoot());
                if (mMyListener != null) {
                    mMyListener.onClickBack();
                }
            }
        });

        mComTitleBar.getBtn_right().setVisibility(View.VISIBLE);
        mComTitleBar.getBtn_right().setText("");
        mComTitleBar.getBtn_right().setBackground(mContext.getDrawable(R.drawable._com_ic_confirm));
        // Fast repeated taps go to onFastClick, which does nothing, so only a single tap confirms.
        mComTitleBar.getBtn_right().setOnClickListener(new ComClickListener() {
            @Override
            protected void onSingleClick(View v) {

                LayoutUtil.removeView(getRoot());

                // onClickItem fires only after a row was picked; onClickBack then fires in both
                // cases, so a listener sees item first, then back.
                if (mSelectorBean != null && mMyListener != null) {
                    mMyListener.onClickItem(mSelectorBean.id);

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


    /**
     * Rows are high then low, each id taken from PressureType so it matches what setPressType and
     * setCheckItem compare.
     */
    private void initData() {

        SelectorBean itemBean1 = new SelectorBean();
        itemBean1.id = PressureType.T_Height;
        itemBean1.name = PressureType.Name_Height;

        SelectorBean itemBean2 = new SelectorBean();
        itemBean2.id = PressureType.T_Low;
        itemBean2.name = PressureType.Name_Low;

        datas.add(itemBean1);
        datas.add(itemBean2);
        mListSelector.setList(datas);
    }

    /**
     * Checks the bean whose id equals type and unchecks the other, e.g. the low id leaves only the
     * second row checked; a type matching neither row unchecks both.
     */
    public void setCheckItem(int type) {
        for (SelectorBean mBean : datas) {
            if (type == mBean.id)
                mBean.isCheck = true;
            else
                mBean.isCheck = false;
        }
    }

    MyListener mMyListener;

    public interface MyListener {
        void onClickBack();

        void onClickItem(int type);
    }

    public void setMyListener(MyListener mMyListener) {
        this.mMyListener = mMyListener;
    }

}
