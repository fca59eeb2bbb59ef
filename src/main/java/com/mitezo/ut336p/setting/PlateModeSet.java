/*
 * Presents the plate-mode choice as a pop-up list with a close button and a confirm button. It
 * fills the list from PlateMode's two options and pre-checks the one matching the plateMode stored
 * in the module config. Each check in the list records the chosen SelectorBean and forwards it to
 * an optional CheckListioner. Confirm removes the widget, writes the recorded id back into the
 * config's plateMode and reports it through MyListener.onClickItem, then calls onClickBack. Close
 * removes the widget and calls only onClickBack.
 */
package com.mitezo.ut336p.setting;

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
import com.mitezo.common.widget.ListSelector;
import com.mitezo.ut336p.bean.PlateMode;
import com.mitezo.ut336p.config.ModuleConfig;

import java.util.ArrayList;
import java.util.List;

public class PlateModeSet extends BaseWidget {

    private ComLayout_UMD mComLayout_UMD;
    private ComTitleBar mComTitleBar;
    private ListSelector mListSelector;
    private ListSelector.CheckListioner mCheckListioner;
    private SelectorBean mSelectorBean;
    MyListener mMyListener;


    /**
     * updateTheme runs before initData and uses the title bar and layout created in initView.
     */
    public PlateModeSet(Context context, Activity activity) {
        super(context, activity);

        updateTheme();

        initData();
    }

    public void setCheckListener(ListSelector.CheckListioner checkListener){
        this.mCheckListioner = checkListener;
    }


    @Override
    protected View initView() {
        mComLayout_UMD = new ComLayout_UMD(getmContext());

        // The list area is full width and 300 dp high, converted to pixels for the device.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(-1, DeviceUtil.dip2px(mContext,300));
        mListSelector = new ListSelector(mContext);
        mListSelector.setCheckBoxStyle(mContext.getDrawable(R.drawable.com_shap_checkbox));

        mComLayout_UMD.getContent().addView(mListSelector.getRoot(),lp);

        initTitleBar();
        bindClick();
        return mComLayout_UMD.getRoot();
    }

    @Override
    protected boolean updateTheme() {
        // Returns true here, unlike the other widgets, which return false from updateTheme.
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
            public void onCheck(SelectorBean selectorBean) {
                // The last checked item is kept, so confirm saves the most recent choice and not
                // the one that was pre-checked.
                mSelectorBean = selectorBean;

                if(mCheckListioner != null) {
                    mCheckListioner.onCheck(selectorBean);
                }
            }
        });
    }

    private void initTitleBar(){
        mComTitleBar = new ComTitleBar(mContext);
        mComLayout_UMD.getHeader().addView(mComTitleBar.getRoot(), -1, -1);

        int imgSize = DeviceUtil.dip2px(mContext,30);

        // The close icon is drawn at 30 dp square.
        mComTitleBar.setBtnBack_Drawable(mContext.getDrawable(R.drawable.com_ic_close), imgSize, imgSize);
        mComTitleBar.getBtn_back().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LayoutUtil.removeView(getRoot());

                if(mMyListener != null){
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
                LayoutUtil.removeView(getRoot());

                // If the user never checks an item, mSelectorBean stays null, so confirm closes
                // the widget without changing the config or calling onClickItem.
                if(mSelectorBean != null){
                    int value = mSelectorBean.id;

                    // The choice is written straight into the shared config bean, so other readers
                    // of ModuleConfig see the new mode at once.
                    ModuleConfig.getConfigBean(mContext).mMeasureParam.plateMode = value;

                    if(mMyListener != null){
                        mMyListener.onClickItem(value);
                    }
                }
                // onClickBack runs on every confirm, after onClickItem when a choice was made, so
                // listeners see the same close event as with the close button.
                if(mMyListener != null){
                    mMyListener.onClickBack();
                }
            }

            @Override
            protected void onFastClick(View v) {

            }
        });

    }

    public ComTitleBar getComTitleBar(){
        return mComTitleBar;
    }

    private void initData() {
        List<SelectorBean> list = new ArrayList<>();

        SelectorBean holder_Single = new SelectorBean();
        holder_Single.id = PlateMode.T_Single;
        holder_Single.name = PlateMode.Name_Single;

        SelectorBean holder_Double = new SelectorBean();
        holder_Double.id = PlateMode.T_Double;
        holder_Double.name = PlateMode.Name_Double;

        // Double is listed before Single.
        list.add(holder_Double);
        list.add(holder_Single);

        // Exactly one item is pre-checked when the stored plateMode equals one of the two ids. Any
        // other stored value leaves both unchecked.
        for(SelectorBean selectorBean:list){
            if(ModuleConfig.getConfigBean(mContext).mMeasureParam.plateMode == selectorBean.id){
                selectorBean.isCheck = true;
            }else{
                selectorBean.isCheck = false;
            }
        }

        mListSelector.setList(list);
    }

    public interface MyListener{
        public void onClickBack();
        public void onClickItem(int type);
    }

    public void setMyListener(MyListener myListener) {
        this.mMyListener = myListener;
    }
}
