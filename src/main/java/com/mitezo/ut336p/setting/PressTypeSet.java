/*
 * Builds a full-size panel where the user picks one of two pressure types for the device behind a
 * client id. The constructor stores the id, then applies colours and fills the list. Both steps
 * use the title bar and list selector that initView creates, so initView must have run first. A
 * tap in the list only records the chosen bean and passes it to the optional check listener. The
 * confirm button sends the stored choice through Handler_Com and reports it to MyListener; the
 * close button only removes the panel.
 */
package com.mitezo.ut336p.setting;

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
import com.mitezo.ut336p.bean.PressureType;
import com.mitezo.ut336p.home.handle.Handler_Com;

import java.util.ArrayList;
import java.util.List;

public class PressTypeSet extends BaseWidget {
    private ComLayout_UMD mComLayout_UMD;
    private ListSelector mListSelector;
    /**
     * Stays null until the user taps an entry; while it is null the confirm handler sends nothing.
     */
    private SelectorBean mSelectorBean;
    List<SelectorBean> datas = new ArrayList<>();
    private ComTitleBar mComTitleBar;

    private ListSelector.CheckListioner mCheckListioner;
    int clientId;
    public PressTypeSet(Context mContext, Activity activity, int clientId) {
        super(mContext, activity);
        this.clientId = clientId;
        updateTheme();
        initData();
    }


    public void setCheckListener(ListSelector.CheckListioner listioner) {
        mCheckListioner = listioner;
    }

    @Override
    protected View initView() {
        mComLayout_UMD = new ComLayout_UMD(getmContext());
        // The list area is fixed at 300 dp, converted to pixels for the screen's density.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DeviceUtil.dip2px(mContext, 300));
        mListSelector = new ListSelector(mContext);
        Drawable drawable = mContext.getDrawable(R.drawable.com_shap_checkbox);
        mListSelector.setCheckBoxStyle(drawable);
        mComLayout_UMD.getContent().addView(mListSelector.getRoot(), params);
        initTitleBar();
        bindClick();
        return mComLayout_UMD.getRoot();
    }

    /**
     * Colours the header, content and title bar from this module's colour resources, clears the
     * title and returns true.
     */
    @Override
    protected boolean updateTheme() {
        mComTitleBar.setTitle("");
        mComLayout_UMD.getHeader().setBackgroundColor(mContext.getColor(com.mitezo.ut336p.R.color.ut336p_titleBar));
        mComLayout_UMD.getContent().setBackgroundColor(mContext.getColor(com.mitezo.ut336p.R.color.ut336p_bodyPanel));
        mComTitleBar.setTextColor(mContext.getColor(com.mitezo.ut336p.R.color.ut336p_txtColor_title));
        mComTitleBar.getRoot().setBackgroundColor(getmContext().getColor(com.mitezo.ut336p.R.color.ut336p_titleBar));
        return true;
    }

    private void bindClick() {
        mListSelector.setmCheckListioner(new ListSelector.CheckListioner() {
            @Override
            public void onCheck(SelectorBean data) {
                // Stored before forwarding, so a later confirm sends this entry even when no outer
                // check listener is set.
                mSelectorBean = data;
                if (mCheckListioner != null) {
                    mCheckListioner.onCheck(data);
                }
            }
        });
    }

    private void initTitleBar() {
        mComTitleBar = new ComTitleBar(mContext);
        mComLayout_UMD.getHeader().addView(mComTitleBar.getRoot(), -1, -1);
        int size = DeviceUtil.dip2px(mContext, 30);
        mComTitleBar.setBtnBack_Drawable(mContext.getDrawable(R.drawable.com_ic_close), size, size);
        mComTitleBar.getBtn_back().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LayoutUtil.removeView(getRoot());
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
            protected void onSingleClick(View v) {
                // The panel is removed before the selection check, so confirm closes it even when
                // nothing was chosen; onClickBack is reported in both cases.
                LayoutUtil.removeView(getRoot());
                // With a selection, the id is sent to the device for clientId and then given to
                // onClickItem, so the owner can update its label.
                if (mSelectorBean != null) {
                    //发送请求
                    new Handler_Com(clientId).setPressType(mSelectorBean.id);
                    LayoutUtil.removeView(getRoot());
                    if (mMyListener != null) {
                        mMyListener.onClickItem(mSelectorBean.id);
                    }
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
     * Creates the two entries in fixed order, T_Height then T_Low, each named through PressureType
     * for the current context. No entry is marked checked here.
     */
    private void initData() {
        SelectorBean selectorBean1 = new SelectorBean();
        selectorBean1.id = PressureType.T_Height;
        selectorBean1.name = PressureType.getName(mContext, PressureType.T_Height);
        SelectorBean selectorBean5 = new SelectorBean();
        selectorBean5.id = PressureType.T_Low;
        selectorBean5.name = PressureType.getName(mContext, PressureType.T_Low);
        datas.add(selectorBean1);
        datas.add(selectorBean5);
        mListSelector.setList(datas);
    }

    /**
     * Checks the entry whose id equals type and clears the other; a type that matches neither
     * leaves both unchecked. Only the beans' flags change here.
     */
    public void setCheckItem(int type) {
        for (SelectorBean selectorBean:datas){
         if (type==selectorBean.id){
             selectorBean.isCheck = true;
         }else {
             selectorBean.isCheck = false;
         }

        }
    }




    /**
     * onClickItem receives the confirmed pressure type id; onClickBack is called after either
     * title-bar button closes the panel.
     */
    public interface MyListener{
        void onClickItem(int id);
        void onClickBack();
    }
    MyListener mMyListener;

    public void setMyListener(MyListener mMyListener) {
        this.mMyListener = mMyListener;
    }
}
