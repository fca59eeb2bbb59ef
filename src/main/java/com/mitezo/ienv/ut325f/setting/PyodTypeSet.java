/*
 * Builds a settings panel with a title bar and four type selectors, labelled T1 to T4, that edit
 * the Ch1_type to Ch4_type fields of one ChannelSetParam loaded from ModuleConfig. initView
 * inflates the layout and adds the title bar and the selectors; the constructor then labels them
 * and sets each selector from the stored values. Each selection is written straight into the
 * shared channelSetParam, and nothing is stored until the confirm button saves it and sends the
 * channel setting request. Both the back path and a successful confirm report to the owner through
 * MyListener.onClickBlank.
 */
package com.mitezo.ienv.ut325f.setting;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.mitezo.common.widget.BaseWidget;
import com.mitezo.common.widget.ComClickListener;
import com.mitezo.common.widget.ComTitleBar;
import com.mitezo.ienv.ut325f.R;
import com.mitezo.ienv.ut325f.bean.ChannelSetParam;
import com.mitezo.ienv.ut325f.config.ModuleConfig;
import com.mitezo.ienv.ut325f.language.LangKey;
import com.mitezo.ienv.ut325f.language.LangUtil_ut325f;
import com.mitezo.ienv.ut325f.util.RequestUtil;

public class PyodTypeSet extends BaseWidget {


    ComTitleBar mComTitleBar;
    PyodTypeSelector selector_t1;
    PyodTypeSelector selector_t2;
    PyodTypeSelector selector_t3;
    PyodTypeSelector selector_t4;
    /**
     * Working copy edited by the four selector listeners and saved on confirm; it is assigned in
     * initData, so it is null before then.
     */
    ChannelSetParam channelSetParam;


    LinearLayout lay_t1, lay_t2, lay_t3, lay_t4, lay_title;

    /**
     * updateTheme and initData dereference the selectors and title bar created in initView, so
     * they need initView to have run first; otherwise those fields are still null.
     */
    public PyodTypeSet(Context _context, Activity activity) {
        super(_context, activity);
        updateTheme();
        initData();

    }

    @Override
    protected View initView() {
        View root = View.inflate(mContext, R.layout._325f_pyodtype_set, null);
        lay_title = root.findViewById(R.id.lay_title);
        lay_t1 = root.findViewById(R.id.lay_t1);
        lay_t2 = root.findViewById(R.id.lay_t2);
        lay_t3 = root.findViewById(R.id.lay_t3);
        lay_t4 = root.findViewById(R.id.lay_t4);
        // The title bar and selectors are added into the containers looked up above, so those
        // lookups must come first.
        initTitleBar();
        initTX();
        return root;
    }

    @Override
    protected boolean updateTheme() {
        selector_t1.setTxt_title("T1");
        selector_t2.setTxt_title("T2");
        selector_t3.setTxt_title("T3");
        selector_t4.setTxt_title("T4");
        int lang = ModuleConfig.get_langType(mContext);
        // The title text comes from the language table for the language stored in ModuleConfig,
        // while the T labels above are fixed strings.
        mComTitleBar.setTitle(LangUtil_ut325f.getInstance().getWordStrByType(mContext, lang, LangKey.SetMain_pyodType));
        return false;
    }


    private void initTitleBar() {
        mComTitleBar = new ComTitleBar(getmContext());
        lay_title.addView(mComTitleBar.getRoot(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mComTitleBar.getRoot().setBackgroundColor(getmContext().getColor(R.color.m325f_titleBar));
        mComTitleBar.setBtnBackStyle_Default();
        mComTitleBar.getBtn_back().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back only tells the owner to close, so edits already written into
                // channelSetParam are not saved.
                if (mMyListener != null) {
                    mMyListener.onClickBlank();
                }
            }
        });

        mComTitleBar.getBtn_right().setVisibility(View.VISIBLE);
        mComTitleBar.getBtn_right().setText("");
        mComTitleBar.getBtn_right().setBackground(mContext.getDrawable(com.mitezo.common.R.drawable._com_ic_confirm));

        mComTitleBar.getBtn_right().setOnClickListener(new ComClickListener() {
            @Override
            protected void onFastClick(View v) {

            }

            @Override
            protected void onSingleClick(View v) {
                // The request is sent and the panel closed only when storing succeeds; on false
                // the panel stays open with its edits kept.
                if (ModuleConfig.set_ChannelSetParam(mContext, channelSetParam)) {
                    RequestUtil.ChannelSetting_SendSet(mContext);
                    if (mMyListener != null) {
                        mMyListener.onClickBlank();
                    }
                }


            }
        });

    }

    private void initTX() {

        selector_t1 = new PyodTypeSelector(mContext, mActivity);
        lay_t1.addView(selector_t1.getRoot(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        selector_t2 = new PyodTypeSelector(mContext, mActivity);
        lay_t2.addView(selector_t2.getRoot(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        selector_t3 = new PyodTypeSelector(mContext, mActivity);
        lay_t3.addView(selector_t3.getRoot(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        selector_t4 = new PyodTypeSelector(mContext, mActivity);
        lay_t4.addView(selector_t4.getRoot(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        selector_t1.setMyListener(new PyodTypeSelector.MyListener() {
            @Override
            public void onSelect(int position) {
                // The selector position is stored unchanged as the type value, so picking position
                // 2 in T1 sets Ch1_type to 2.
                channelSetParam.Ch1_type = position;
            }
        });

        selector_t2.setMyListener(new PyodTypeSelector.MyListener() {
            @Override
            public void onSelect(int position) {
                channelSetParam.Ch2_type = position;
            }
        });

        selector_t3.setMyListener(new PyodTypeSelector.MyListener() {
            @Override
            public void onSelect(int position) {
                channelSetParam.Ch3_type = position;
            }
        });

        selector_t4.setMyListener(new PyodTypeSelector.MyListener() {
            @Override
            public void onSelect(int position) {
                channelSetParam.Ch4_type = position;
            }
        });

    }


    private void initData() {
        // The stored parameters are loaded before any selector is set, so a selection callback
        // writes into this object and not into null.
        channelSetParam = ModuleConfig.get_ChannelSetParam(mContext);
        selector_t1.setSelectedItem(channelSetParam.Ch1_type);
        selector_t2.setSelectedItem(channelSetParam.Ch2_type);
        selector_t3.setSelectedItem(channelSetParam.Ch3_type);
        selector_t4.setSelectedItem(channelSetParam.Ch4_type);
    }


    MyListener mMyListener;

    public void setMyListener(MyListener _listener) {
        mMyListener = _listener;
    }

    /**
     * Owner callbacks; within this panel only onClickBlank is called, on back and after a
     * successful confirm.
     */
    public interface MyListener {
        void onClickBlank();

        void onClickItem(int pos);
    }


}
