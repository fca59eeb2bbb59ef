/*
 * Shows a fixed list of seven preset rows under a title bar and opens an editor for the tapped
 * preset. setData keeps the caller's preset list and retitles each row with the preset id plus its
 * sampling mode or level. Row k calls openDetail(k-1), which layers a new PreSettView over this
 * screen in the outer container and hands it the matching preset. When that editor reports a save,
 * saveData sends the whole list through PreSettReqUtil. The back button removes this view and then
 * notifies the owner.
 */
package com.mitezo.ut337b.presetting.view;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.mitezo.common.R;
import com.mitezo.common.socket.ServiceListener;
import com.mitezo.common.util.DeviceUtil;
import com.mitezo.common.util.LayoutUtil;
import com.mitezo.common.widget.BaseWidget;
import com.mitezo.common.widget.ComClickListener;
import com.mitezo.common.widget.ComLayout_UMD;
import com.mitezo.common.widget.ComLayout_scroll;
import com.mitezo.common.widget.ComTitleBar;
import com.mitezo.ut337b.bean.LevelType;
import com.mitezo.ut337b.bean.PreSettBean;
import com.mitezo.ut337b.bean.SamplingMode;
import com.mitezo.ut337b.config.ModuleConfig;
import com.mitezo.ut337b.language.LangKey;
import com.mitezo.ut337b.language.LangUtil_ut337b;
import com.mitezo.ut337b.setting.view.SettingItem;
import com.mitezo.ut337b.socket.request.PreSettReqUtil;

import java.util.ArrayList;
import java.util.List;

public class PreSetMainView extends BaseWidget {

    /**
     * Presets in row order, held by reference, so edits made in the detail view change these same
     * objects before saveData sends the list.
     */
    List<PreSettBean> data;

    ComLayout_UMD mComLayout_UMD;
    ComTitleBar mComTitleBar;
    ComLayout_scroll mComLayout_scroll;

    /**
     * Replaced in the constructor by the localized preset word; it is then the prefix of the title
     * bar, every row title and each detail name.
     */
    String ModeStr = "Mode ";

    /**
     * Rows in the same order as data; setData pairs data.get(i) with viewList.get(i).
     */
    List<SettingItem> viewList;

    SettingItem item_1;
    SettingItem item_2;
    SettingItem item_3;
    SettingItem item_4;
    SettingItem item_5;
    SettingItem item_6;
    SettingItem item_7;

    /**
     * One params object shared by all seven rows: full width (-1), 40 dp high, with a 5 dp margin
     * on every side.
     */
    LinearLayout.LayoutParams layoutParams_item;

    public interface MyListener {
        void onClick_Back();
    }

    MyListener mMyListener;

    public PreSetMainView(Context context, Activity activity) {
        super(context, activity);
        // The widget's own root becomes the outer container; openDetail adds each detail view into
        // it, so the detail is layered over this list inside the same parent.
        setRoot_Outer((ViewGroup) getRoot());
        int currLangType = ModuleConfig.getConfigBean(mContext).langType;
        // ModeStr must be set before updateTheme runs, because updateTheme builds every title from
        // it.
        ModeStr = LangUtil_ut337b.getInstance().getWordStrByType(mContext, currLangType, LangKey.Setting_preSet);
        // bindClick uses item_1 to item_7, which initView creates, so it has to come after the
        // base constructor has built the view.
        bindClick();
        updateTheme();
    }

    @Override
    protected View initView() {
        viewList = new ArrayList<>();
        layoutParams_item = new LinearLayout.LayoutParams(-1, DeviceUtil.dip2px(mContext, 40));
        int marginDip = DeviceUtil.dip2px(mContext, 5);
        layoutParams_item.setMargins(marginDip, marginDip, marginDip, marginDip);


        mComLayout_UMD = new ComLayout_UMD(mContext);
        mComLayout_scroll = new ComLayout_scroll(mContext);
        // The rows go into a scroll layout inside the content area, so they scroll beneath the
        // title bar placed in the header.
        mComLayout_UMD.getContent().addView(mComLayout_scroll.getRoot());
        initTitle();


        item_1 = new SettingItem(mContext);
        item_2 = new SettingItem(mContext);
        item_3 = new SettingItem(mContext);
        item_4 = new SettingItem(mContext);
        item_5 = new SettingItem(mContext);
        item_6 = new SettingItem(mContext);
        item_7 = new SettingItem(mContext);

        viewList.add(item_1);
        viewList.add(item_2);
        viewList.add(item_3);
        viewList.add(item_4);
        viewList.add(item_5);
        viewList.add(item_6);
        viewList.add(item_7);

        // Rows are added in the same order as viewList, so on-screen position i matches the index
        // i passed to openDetail.
        mComLayout_scroll.getContent().addView(item_1.getRoot(), layoutParams_item);
        mComLayout_scroll.getContent().addView(item_2.getRoot(), layoutParams_item);
        mComLayout_scroll.getContent().addView(item_3.getRoot(), layoutParams_item);
        mComLayout_scroll.getContent().addView(item_4.getRoot(), layoutParams_item);
        mComLayout_scroll.getContent().addView(item_5.getRoot(), layoutParams_item);
        mComLayout_scroll.getContent().addView(item_6.getRoot(), layoutParams_item);
        mComLayout_scroll.getContent().addView(item_7.getRoot(), layoutParams_item);


        return mComLayout_UMD.getRoot();
    }


    @Override
    protected boolean updateTheme() {
        // Sets plain titles ModeStr + n for n = 1 to 7; calling updateTheme after setData
        // overwrites the sampling-mode suffix that setData added.
        mComTitleBar.setTitle(ModeStr);

        item_1.setTxt_title(ModeStr + 1);
        item_1.showIcon(false);
        item_1.showSwitch(false);
        item_1.showRightImg(true);
        item_1.setImg(null, mContext.getDrawable(R.drawable._com_ic_goto));
        item_1.getRoot().setBackground(mContext.getDrawable(R.drawable.com_shap_white));

        item_2.setTxt_title(ModeStr + 2);
        item_2.showIcon(false);
        item_2.showSwitch(false);
        item_2.showRightImg(true);
        item_2.setImg(null, mContext.getDrawable(R.drawable._com_ic_goto));
        item_2.getRoot().setBackground(mContext.getDrawable(R.drawable.com_shap_white));

        item_3.setTxt_title(ModeStr + 3);
        item_3.showIcon(false);
        item_3.showSwitch(false);
        item_3.showRightImg(true);
        item_3.setImg(null, mContext.getDrawable(R.drawable._com_ic_goto));
        item_3.getRoot().setBackground(mContext.getDrawable(R.drawable.com_shap_white));

        item_4.setTxt_title(ModeStr + 4);
        item_4.showIcon(false);
        item_4.showSwitch(false);
        item_4.showRightImg(true);
        item_4.setImg(null, mContext.getDrawable(R.drawable._com_ic_goto));
        item_4.getRoot().setBackground(mContext.getDrawable(R.drawable.com_shap_white));

        item_5.setTxt_title(ModeStr + 5);
        item_5.showIcon(false);
        item_5.showSwitch(false);
        item_5.showRightImg(true);
        item_5.setImg(null, mContext.getDrawable(R.drawable._com_ic_goto));
        item_5.getRoot().setBackground(mContext.getDrawable(R.drawable.com_shap_white));

        item_6.setTxt_title(ModeStr + 6);
        item_6.showIcon(false);
        item_6.showSwitch(false);
        item_6.showRightImg(true);
        item_6.setImg(null, mContext.getDrawable(R.drawable._com_ic_goto));
        item_6.getRoot().setBackground(mContext.getDrawable(R.drawable.com_shap_white));

        item_7.setTxt_title(ModeStr + 7);
        item_7.showIcon(false);
        item_7.showSwitch(false);
        item_7.showRightImg(true);
        item_7.setImg(null, mContext.getDrawable(R.drawable._com_ic_goto));
        item_7.getRoot().setBackground(mContext.getDrawable(R.drawable.com_shap_white));

        return false;
    }

    private void initTitle() {
        mComTitleBar = new ComTitleBar(getmContext());
        mComLayout_UMD.getHeader().addView(mComTitleBar.getRoot(), -1, -1);
        // This title is replaced by ModeStr when the constructor calls updateTheme.
        mComTitleBar.setTitle("模式");
        mComTitleBar.getRoot().setBackgroundColor(getmContext().getColor(com.mitezo.ut337b.R.color.ut337b_titleBar));
        mComTitleBar.setBtnBackStyle_Default();
        mComTitleBar.getBtn_back().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The view is detached from its parent before the listener is told, so the
                // listener runs with this list already gone.
                LayoutUtil.removeView(getRoot());

                if (mMyListener != null) {
                    mMyListener.onClick_Back();
                }
            }
        });

        // This screen has no right-hand action.
        mComTitleBar.getBtn_right().setVisibility(View.GONE);
    }


    private void bindClick() {

        item_1.setOnclick(new ComClickListener() {
            @Override
            protected void onSingleClick(View view) {
                // Row 1 opens preset index 0; each row k opens index k-1.
                openDetail(0);
            }

            @Override
            protected void onFastClick(View view) {

            }
        });
        item_2.setOnclick(new ComClickListener() {
            @Override
            protected void onSingleClick(View view) {
                openDetail(1);
            }

            @Override
            protected void onFastClick(View view) {

            }
        });
        item_3.setOnclick(new ComClickListener() {
            @Override
            protected void onSingleClick(View view) {
                openDetail(2);
            }

            @Override
            protected void onFastClick(View view) {

            }
        });

        item_4.setOnclick(new ComClickListener() {
            @Override
            protected void onSingleClick(View view) {
                openDetail(3);
            }

            @Override
            protected void onFastClick(View view) {

            }
        });

        item_5.setOnclick(new ComClickListener() {
            @Override
            protected void onSingleClick(View view) {
                openDetail(4);
            }

            @Override
            protected void onFastClick(View view) {

            }
        });

        item_6.setOnclick(new ComClickListener() {
            @Override
            protected void onSingleClick(View view) {
                openDetail(5);
            }

            @Override
            protected void onFastClick(View view) {

            }
        });

        item_7.setOnclick(new ComClickListener() {
            @Override
            protected void onSingleClick(View view) {
                openDetail(6);
            }

            @Override
            protected void onFastClick(View view) {

            }
        });
    }

    private void openDetail(int index) {

        try {
            // A new detail view is built on every tap and added full size (-1, -1) to root_Outer;
            // the same outer container is passed on so views it opens can stack there too.
            PreSettView mPreSettView = new PreSettView(mContext, mActivity);
            mPreSettView.setRoot_Outer(root_Outer);
            root_Outer.addView(mPreSettView.getRoot(), -1, -1);

            // A row past the end of the loaded list still opens the detail view, only without a
            // preset.
            if (index < data.size()) {
                PreSettBean bean = data.get(index);
                // The name uses presetID rather than the row index: ModeStr "Mode " and presetID 2
                // give "Mode 2".
                bean.name = ModeStr + bean.presetID;
                mPreSettView.setData(bean);
            }

            mPreSettView.setMyListener(new PreSettView.MyListener() {
                @Override
                public void onSave() {
                    // A save from any detail sends the whole data list, not just the edited
                    // preset.
                    saveData();
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Stores the list and retitles rows; presets after the seventh stay in data but get no row,
     * and rows past the list size keep their earlier title.
     */
    public void setData(List<PreSettBean> Data) {
        try {
            this.data = Data;
            int index = 0;
            for (PreSettBean bean : data) {
                if (index < viewList.size()) {
                    int samplingMode = bean.samplingMode;
                    int isoLevel = bean.isoLevel;
                    // The default suffix is the sampling mode's own name; the two standard-based
                    // modes replace it with the level name so the row shows the level directly.
                    String samplModeStr = SamplingMode.getNameById(mContext, bean.samplingMode);
                    if (samplingMode == SamplingMode.T_ISO14644) {
                        samplModeStr = LevelType.getName(mContext, isoLevel);

                    } else if (samplingMode == SamplingMode.T_EUGMP_ISO) {
                        samplModeStr = "GMP " + LevelType.getName(mContext, isoLevel);
                    }

                    // Example: presetID 4 with samplingMode T_EUGMP_ISO gives ModeStr + "4(GMP " +
                    // level name + ")".
                    viewList.get(index).setTxt_title(ModeStr + bean.presetID + "(" + samplModeStr + ")");
                }
                // index advances for every bean, even past viewList.size(), so later beans are
                // skipped without breaking the pairing.
                index++;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void saveData() {
        // All three callbacks are empty, so nothing on screen reacts to the reply or to a request
        // error.
        PreSettReqUtil.req_saveData(mContext, data, new ServiceListener() {
            @Override
            public void onCheckPing() {

            }

            @Override
            public void onFinish(String cmdType, boolean isHex, byte[] value) {

            }

            @Override
            public void onReqError() {

            }
        });
    }

    public void setMyListener(MyListener mMyListener) {
        this.mMyListener = mMyListener;
    }
}
