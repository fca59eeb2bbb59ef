/*
 * Shows a selectable list of the four TestMode entries T_PT, T_Evacuation, T_Leak and T_HotDiff
 * under a title bar with close and confirm buttons. initData builds SelectorBean entries and
 * pre-checks the one whose id equals the configured testMode. Each check in ListSelector is stored
 * in mSelectorBean and forwarded to any CheckListioner. Confirm removes the widget, reports the
 * chosen id through MyListener.onClickItem, sends it to the device with Handle_setWMode, then
 * calls onClickBack; close only removes the widget and calls onClickBack.
 */
package com.mitezo.ut336e.setting;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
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
import com.mitezo.ut336e.bean.TestMode;
import com.mitezo.ut336e.config.ModuleConfig;
import com.mitezo.ut336e.setting.handle.Handle_setWMode;
import com.mitezo.ut336e.widget.ListSelector;

import java.util.ArrayList;
import java.util.List;

public class TestModeSet extends BaseWidget {

    /**
     * Holds the last item checked in the list and stays null until the user checks one, so
     * confirming without a check sends no mode.
     */
    private SelectorBean mSelectorBean;
    private ComLayout_UMD mComLayout_UMD;
    private ComTitleBar mComTitleBar;
    private ListSelector mListSelector;
    private ListSelector.CheckListioner mCheckListioner;

    public void setCheckListener(ListSelector.CheckListioner mCheckListioner) {
        // An optional second receiver of each list check.
        this.mCheckListioner = mCheckListioner;
    }

    public TestModeSet(Context mContext, Activity mActivity) {
        super(mContext, mActivity);
        // updateTheme dereferences mComTitleBar and mComLayout_UMD, so both must already be built
        // by initView.
        updateTheme();
        initData();
    }

    @Override
    protected View initView() {
        mComLayout_UMD = new ComLayout_UMD(getmContext());
        // The list gets full width and a fixed 300 dp height converted to pixels.
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(-1, DeviceUtil.dip2px(mContext, 300.0F));
        mListSelector = new ListSelector(mContext);
        // R here is com.mitezo.common.R, so ut336e resources elsewhere need the full package
        // name.
        mListSelector.setCheckBoxStyle(mContext.getDrawable(R.drawable.com_shap_checkbox));

        mComLayout_UMD.getContent().addView(mListSelector.getRoot(), param);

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

    private void bindClick() {
        mListSelector.setmCheckListioner(new ListSelector.CheckListioner() {
            @Override
            public void onCheck(SelectorBean selector) {
                // Stored even when no outside listener is set, because the confirm button reads
                // it.
                mSelectorBean = selector;
                if (mCheckListioner != null) {
                    mCheckListioner.onCheck(selector);
                }
            }
        });
    }

    private void initTitleBar() {
        mComTitleBar = new ComTitleBar(mContext);
        mComLayout_UMD.getHeader().addView(mComTitleBar.getRoot(), -1, -1);
        // The close icon is scaled to 30 dp square.
        int icon_size = DeviceUtil.dip2px(mContext, 30.0F);
        Drawable drawable_back = mContext.getDrawable(R.drawable.com_ic_close);
        mComTitleBar.setBtnBack_Drawable(drawable_back, icon_size, icon_size);
        mComTitleBar.getBtn_back().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LayoutUtil.removeView(getRoot());
                if (mMyListener != null) {
                    mMyListener.onClickBack();
                }
            }
        });
        // The right button is reused as a confirm icon with its text cleared.
        mComTitleBar.getBtn_right().setVisibility(View.VISIBLE);
        mComTitleBar.getBtn_right().setText("");
        mComTitleBar.getBtn_right().setBackground(mContext.getDrawable(R.drawable._com_ic_confirm));
        mComTitleBar.getBtn_right().setOnClickListener(new ComClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // Removed first, so the list closes whether or not a mode was chosen.
                LayoutUtil.removeView(getRoot());
                if (mSelectorBean != null) {
                    if (mMyListener != null) {
                        mMyListener.onClickItem(mSelectorBean.id);
                    }
                    //设置测试模式
                    int mode = mSelectorBean.id;
                    Handle_setWMode mHandle_setWMode = new Handle_setWMode(mContext);
                    mHandle_setWMode.doRequest(mode);
                }
                // onClickBack runs on every confirm, chosen or not, after onClickItem when a mode
                // was checked.
                if (mMyListener != null) {
                    mMyListener.onClickBack();
                }
            }

            @Override
            protected void onFastClick(View v) {

            }
        });
    }

    public ComTitleBar getComTitleBar() {
        return this.mComTitleBar;
    }

    private void initData() {
        List<SelectorBean> data = new ArrayList<>();
        SelectorBean pt = new SelectorBean();
        // Each entry's id is the TestMode constant, the same value compared with the configured
        // testMode and sent to Handle_setWMode.
        pt.id = TestMode.T_PT;
        pt.name = TestMode.getName(mContext, TestMode.T_PT);
        pt.imgResourceId = com.mitezo.ut336e.R.drawable.ut336e_mode_pt;

        SelectorBean eva = new SelectorBean();
        eva.id = TestMode.T_Evacuation;
        eva.name = TestMode.getName(mContext, TestMode.T_Evacuation);
        eva.imgResourceId = com.mitezo.ut336e.R.drawable.ut336e_mode_ev;

        SelectorBean leak = new SelectorBean();
        leak.id = TestMode.T_Leak;
        leak.name = TestMode.getName(mContext, TestMode.T_Leak);
        leak.imgResourceId = com.mitezo.ut336e.R.drawable.ut336e_mode_leak;

        SelectorBean tdiff = new SelectorBean();
        tdiff.id = TestMode.T_HotDiff;
        tdiff.name = TestMode.getName(mContext, TestMode.T_HotDiff);
        tdiff.imgResourceId = com.mitezo.ut336e.R.drawable.ut336e_mode_tdiff;

        // The order of these adds fixes the order of the list passed to setList.
        data.add(pt);
        data.add(eva);
        data.add(leak);
        data.add(tdiff);

        //设置列表默认选中
        for (SelectorBean bean : data) {
            //获取当前测试模式
            if (ModuleConfig.getConfigBean(mContext).mMeasureParam.testMode == bean.id) {
                bean.isCheck = true;
            } else {
                bean.isCheck = false;
            }
        }
        mListSelector.setList(data);
    }

    /**
     * Set by the owner; both the close and confirm handlers check it for null before calling.
     */
    MyListener mMyListener;

    public void setMyListener(MyListener mMyListener) {
        this.mMyListener = mMyListener;
    }

    public interface MyListener {
        void onClickItem(int index);

        void onClickBack();
    }
}
