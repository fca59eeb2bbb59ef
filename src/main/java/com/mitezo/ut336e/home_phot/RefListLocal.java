/*
 * Full-panel refrigerant picker: a title bar above a checkable list built from the refrigerant
 * files. Checking a row only records it in mSelectorBean. The confirm button removes the panel
 * from its parent and reports the checked row through onClickItem if there is one, while the close
 * button removes the panel and calls onClickBack. The constructor applies the title text and
 * colours and then loads the list, and both steps rely on views built in initView.
 */
package com.mitezo.ut336e.home_phot;

import android.app.Activity;
import android.content.Context;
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
import com.mitezo.ut336e.bean.RefrigerantBean;
import com.mitezo.ut336e.language.LangKey;
import com.mitezo.ut336e.language.LangUtil_ut336e;
import com.mitezo.ut336e.util.FileUtil_Refrigerant;

import java.util.ArrayList;
import java.util.List;

public class RefListLocal extends BaseWidget {

    private ComTitleBar mComTitleBar;
    private ListSelector mListSelector;
    private ComLayout_UMD mComLayout_UMD;



    /**
     * Holds the last row reported through onCheck; stays null until a check arrives.
     */
    private SelectorBean mSelectorBean;


    public RefListLocal(Context mContext, Activity mActivity) {
        super(mContext, mActivity);

        // updateTheme needs mComTitleBar, which initView creates through initTitleBar, so it must
        // come after super(...).
        updateTheme();
        initData();
    }

    @Override
    protected View initView() {
        mComLayout_UMD = new ComLayout_UMD(getmContext());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        mListSelector = new ListSelector(mContext);
        // Drawables come from the common module's R, while the colours in updateTheme use the
        // ut336e R by full name.
        mListSelector.setCheckBoxStyle(mContext.getDrawable(R.drawable.com_shap_checkbox));
        mComLayout_UMD.getContent().addView(mListSelector.getRoot(), params);
        initTitleBar();
        bindClick();
        return mComLayout_UMD.getRoot();
    }

    @Override
    protected boolean updateTheme() {
        // The title text is looked up for the configured language, so calling updateTheme again
        // after a language change retitles the panel.
        int langType = ModuleConfig.get_langType(mContext);
        String title_str = LangUtil_ut336e.getInstance().getWordStrByType(mContext, langType, LangKey.Home_title_editRef);
        mComTitleBar.setTitle(title_str);
        mComLayout_UMD.getHeader().setBackgroundColor(mContext.getColor(com.mitezo.ut336e.R.color.ut336e_titleBar));
        mComLayout_UMD.getContent().setBackgroundColor(mContext.getColor(com.mitezo.ut336e.R.color.ut336e_bodyPanel));

        mComTitleBar.setTextColor(mContext.getColor(com.mitezo.ut336e.R.color.ut336e_txtColor_title));
        mComTitleBar.getRoot().setBackgroundColor(this.getmContext().getColor(com.mitezo.ut336e.R.color.ut336e_titleBar));

        return true;
    }

    private void bindClick() {
        mListSelector.setmCheckListioner(new ListSelector.CheckListioner() {
            @Override
            public void onCheck(SelectorBean bean) {
                mSelectorBean = bean;
            }
        });
    }

    private void initTitleBar() {

        mComTitleBar = new ComTitleBar(mContext);
        mComTitleBar.setBtnBackStyle_Default();
        mComLayout_UMD.getHeader().addView(mComTitleBar.getRoot(), LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // 30 dp converted to pixels, used as both the width and the height of the close icon.
        int ImageSize = DeviceUtil.dip2px(mContext, 30);

        mComTitleBar.setBtnBack_Drawable(mContext.getDrawable(R.drawable.com_ic_close), ImageSize, ImageSize);
        mComTitleBar.getBtn_back().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The panel removes itself before notifying, so the host gets onClickBack with the
                // panel already gone from its parent.
                LayoutUtil.removeView(getRoot());
                if (mMyListener != null) {
                    mMyListener.onClickBack();
                }
            }
        });

        mComTitleBar.getBtn_right().setVisibility(View.VISIBLE);
        mComTitleBar.getBtn_right().setText("");
        // The right button shows only the confirm icon, with its text cleared.
        mComTitleBar.getBtn_right().setBackground(mContext.getDrawable(R.drawable._com_ic_confirm));
        mComTitleBar.getBtn_right().setOnClickListener(new ComClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // The panel closes even when nothing is checked, and in that case neither
                // onClickItem nor onClickBack is called.
                LayoutUtil.removeView(getRoot());
                if (mSelectorBean == null) {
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
        List<RefrigerantBean> mList = FileUtil_Refrigerant.getRefFileList();
        List<SelectorBean> mList2 = new ArrayList<>();
        // Each refrigerant becomes a selector row with id = ref_type_number and name = ref_name;
        // an empty file list gives an empty selector.
        for (RefrigerantBean testBean : mList) {
            SelectorBean bean = new SelectorBean();
            bean.id = testBean.ref_type_number;
            bean.name = testBean.ref_name;
            mList2.add(bean);
        }

        mListSelector.setList(mList2);
    }

    /**
     * mSelectorBean changes only when the listener's onCheck runs, not from this call directly.
     */
    public void setChecked(SelectorBean checkBean) {
        mListSelector.setChecked(checkBean);
    }

    MyListener mMyListener;

    public interface MyListener {
        public void onClickItem(SelectorBean bean);

        public void onClickBack();
    }

    public void setMyListener(MyListener val) {
        this.mMyListener = val;
    }

}
