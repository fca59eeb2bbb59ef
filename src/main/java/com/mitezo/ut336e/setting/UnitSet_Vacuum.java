/*
 * Builds a full-screen picker for the vacuum unit: a title bar with close and confirm buttons sits
 * over a ListSelector holding nine unit options. initData fills the list from UnitType_Vacuum and
 * pre-checks the entry whose id matches the stored mMeasureParam.unitType_vacuum. Each check in
 * the list is kept in mSelectorBean and also passed to any outside CheckListioner. Confirm writes
 * the kept id to both the measure and panel settings, saves the config, refreshes the panels and
 * closes, while close only removes the view. Either button then calls MyListener.onClickBack.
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
import com.mitezo.ut336e.bean.UnitType_Vacuum;
import com.mitezo.ut336e.config.ModuleConfig;
import com.mitezo.ut336e.setting.handle.Handler_SettHelper;
import com.mitezo.ut336e.widget.ListSelector;

import java.util.ArrayList;
import java.util.List;

public class UnitSet_Vacuum extends BaseWidget {

    private ComLayout_UMD mComLayout_UMD;

    private ComTitleBar mComTitleBar;
    private ListSelector mListSelector;
    private ListSelector.CheckListioner mCheckListioner;
    /**
     * Last entry reported by the list's onCheck; it stays null until the user checks something,
     * and confirm writes nothing while it is null.
     */
    private SelectorBean mSelectorBean;
    MyListener mMyListener;

    public UnitSet_Vacuum(Context context, Activity activity) {
        super(context, activity);
        updateTheme();
        initData();
    }

    /**
     * Optional outside observer, told of each check right after mSelectorBean is updated; it may
     * be left null.
     */
    public void setCheckListener(ListSelector.CheckListioner listener) {
        this.mCheckListioner = listener;
    }

    @Override
    protected View initView() {
        mComLayout_UMD = new ComLayout_UMD(getmContext());
        // The list area fills the width and is fixed at 500 dp tall, which dip2px turns into
        // pixels for the current screen density.
        LinearLayout.LayoutParams params_container = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DeviceUtil.dip2px(mContext, 500));

        mListSelector = new ListSelector(mContext);
        mListSelector.setCheckBoxStyle(mContext.getDrawable(R.drawable.com_shap_checkbox));

        mComLayout_UMD.getContent().addView(mListSelector.getRoot(), params_container);
        // bindClick must run after mListSelector is created, because it installs the list's check
        // listener.
        initTitleBar();
        bindClick();
        return mComLayout_UMD.getRoot();
    }

    @Override
    protected boolean updateTheme() {
        int langType = ModuleConfig.getConfigBean(mContext).langType;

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
                mSelectorBean = bean;
                if (mCheckListioner != null) mCheckListioner.onCheck(bean);
            }
        });
    }

    private void initTitleBar() {
        mComTitleBar = new ComTitleBar(mContext);
        mComLayout_UMD.getHeader().addView(mComTitleBar.getRoot(), LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

        // The same 30 dp pixel size is used for width and height, so the close icon stays square.
        int drawable_wiith = DeviceUtil.dip2px(mContext, 30);
        mComTitleBar.setBtnBack_Drawable(mContext.getDrawable(R.drawable.com_ic_close), drawable_wiith, drawable_wiith);
        mComTitleBar.getBtn_back().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Close detaches the view without touching the config, so a pick that was never
                // confirmed is dropped.
                LayoutUtil.removeView(getRoot());
                if (mMyListener != null) mMyListener.onClickBack();
            }
        });

        // The right button becomes an icon-only confirm: its text is emptied and a drawable is set
        // as its background.
        mComTitleBar.getBtn_right().setVisibility(View.VISIBLE);
        mComTitleBar.getBtn_right().setText("");
        mComTitleBar.getBtn_right().setBackground(mContext.getDrawable(R.drawable._com_ic_confirm));
        mComTitleBar.getBtn_right().setOnClickListener(new ComClickListener() {
            @Override
            protected void onSingleClick(View view) {
                // The view is removed before any setting is written, so confirm always closes the
                // picker.
                LayoutUtil.removeView(getRoot());

                // Both settings get the same id and are saved before updatePanelSett_All runs. The
                // whole block is skipped when nothing was checked, so confirm then only closes.
                if (mSelectorBean != null) {
                    ModuleConfig.getConfigBean(mContext).mMeasureParam.unitType_vacuum = mSelectorBean.id;

                    ModuleConfig.getConfigBean(mContext).mPanelSetParam.vacuumUnit = mSelectorBean.id;
                    ModuleConfig.saveConfigBean(mContext);
                    Handler_SettHelper.updatePanelSett_All(mContext);
                }
                if (mMyListener != null) mMyListener.onClickBack();
            }

            @Override
            protected void onFastClick(View view) {

            }
        });
    }

    public ComTitleBar getComTitleBar() {
        return mComTitleBar;
    }

    private void initData() {
        // Nine units are offered, with ids 0, 1, 3, 4, 5, 6, 8, 9 and 10; ids 2 and 7 are not in
        // the list, and each label comes from UnitType_Vacuum.getUnitStr for the same id.
        List<SelectorBean> list = new ArrayList<>();

        SelectorBean unitBean_0 = new SelectorBean();
        unitBean_0.id = 0;
        unitBean_0.name = UnitType_Vacuum.getUnitStr(0);

        SelectorBean unitBean_1 = new SelectorBean();
        unitBean_1.id = 1;
        unitBean_1.name = UnitType_Vacuum.getUnitStr(1);

        SelectorBean unitBean_3 = new SelectorBean();
        unitBean_3.id = 3;
        unitBean_3.name = UnitType_Vacuum.getUnitStr(3);

        SelectorBean unitBean_4 = new SelectorBean();
        unitBean_4.id = 4;
        unitBean_4.name = UnitType_Vacuum.getUnitStr(4);

        SelectorBean unitBean_5 = new SelectorBean();
        unitBean_5.id = 5;
        unitBean_5.name = UnitType_Vacuum.getUnitStr(5);

        SelectorBean unitBean_6 = new SelectorBean();
        unitBean_6.id = 6;
        unitBean_6.name = UnitType_Vacuum.getUnitStr(6);

        SelectorBean unitBean_8 = new SelectorBean();
        unitBean_8.id = 8;
        unitBean_8.name = UnitType_Vacuum.getUnitStr(8);

        SelectorBean unitBean_9 = new SelectorBean();
        unitBean_9.id = 9;
        unitBean_9.name = UnitType_Vacuum.getUnitStr(9);

        SelectorBean unitBean_10 = new SelectorBean();
        unitBean_10.id = 10;
        unitBean_10.name = UnitType_Vacuum.getUnitStr(10);

        list.add(unitBean_0);
        list.add(unitBean_1);
        list.add(unitBean_3);
        list.add(unitBean_4);
        list.add(unitBean_5);
        list.add(unitBean_6);
        list.add(unitBean_8);
        list.add(unitBean_9);
        list.add(unitBean_10);

        // Only the entry whose id equals the stored unit is checked, and all others are cleared.
        // For a stored value of 4 the fourth entry (ids 0, 1, 3, 4) is checked, while a stored 2,
        // 7 or any other id outside the list leaves nothing checked.
        for (SelectorBean bean : list) {
            if (ModuleConfig.getConfigBean(mContext).mMeasureParam.unitType_vacuum == bean.id) bean.isCheck = true;
            else bean.isCheck = false;
        }
        mListSelector.setList(list);
    }

    public void setTitle(String title) {
        // Prepending an empty string turns a null title into the text null instead of passing null
        // on.
        mComTitleBar.setTitle("" + title);
    }

    public void setMyListener(MyListener listener) {
        this.mMyListener = listener;
    }

    /**
     * Callback for the host; onClickBack fires after either title bar button has closed the view.
     */
    public interface MyListener {
        void onClickBack();

        void onClickItem(int position);
    }
}
