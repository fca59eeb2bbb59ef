/*
 * Shows device information with one item per pressure client, left and right, and routes each
 * item's reset button to a confirmation dialog. Construction sets the localized title, asks each
 * connected client for its info, and attaches the item listeners. All three steps depend on the
 * title bar and both items that initView builds. Items for clients that are not connected are
 * hidden and get no request. Confirming a reset sends Handle_Reset only for the client whose item
 * was tapped.
 */
package com.mitezo.ut336p.setting;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.mitezo.common.util.LayoutUtil;
import com.mitezo.common.widget.BaseWidget;
import com.mitezo.common.widget.ComConfirmView;
import com.mitezo.common.widget.ComTitleBar;
import com.mitezo.ut336p.R;
import com.mitezo.ut336p.config.ModuleConfig;
import com.mitezo.ut336p.language.LangKey;
import com.mitezo.ut336p.language.LangUtil_ut336p;
import com.mitezo.ut336p.request.RequestHelper_Ext;
import com.mitezo.ut336p.setting.handle.Handle_Reset;
import com.mitezo.ut336p.setting.handle.Handle_getDeviceInfo;

public class SetDeviceInfoPanel extends BaseWidget {
    LinearLayout lay_container;
    LinearLayout lay_title;
    ComTitleBar mComTitleBar;
    /**
     * Built with RequestHelper_Ext.Client_LeftP and Client_RightP; each item's client id decides
     * both its visibility and which device its requests target.
     */
    SetDeviceItem mItem_leftP, mItem_rightP;

    public SetDeviceInfoPanel(Context mContext, Activity activity) {
        super(mContext, activity);
        updateTheme();
        doRequest_getInfo();
        bindClick();
    }


    @Override
    protected View initView() {
        View root = View.inflate(mContext, R.layout.ut336p_sett_deviceinfo, null);
        lay_title = (LinearLayout) root.findViewById(R.id.lay_title);
        lay_container = (LinearLayout) root.findViewById(R.id.lay_container);
        initTitleBar();
        initItemView((ViewGroup) root);
        return root;
    }

    @Override
    protected boolean updateTheme() {
        // The title is looked up by the language type stored in the module config; the method
        // returns false.
        int langType = ModuleConfig.getConfigBean(mContext).langType;
        String title = LangUtil_ut336p.getInstance().getWordStrByType(mContext, langType, LangKey.Sett_devInfo_title);
        mComTitleBar.setTitle(title);
        return false;

    }

    private void initTitleBar() {
        mComTitleBar = new ComTitleBar(mContext);
        mComTitleBar.setBtnBackStyle_Default();
        mComTitleBar.getRoot().setBackgroundColor(getmContext().getColor(R.color.ut336p_titleBar));
        lay_title.addView(mComTitleBar.getRoot(), -1, -1);
        mComTitleBar.getBtn_back().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing only detaches this panel and notifies the owner; no request is made.
                LayoutUtil.removeView(getRoot());
                if (mMyListener != null) {
                    mMyListener.onClickBack();
                }
            }
        });
        // Hidden because this screen has no confirm action.
        mComTitleBar.getBtn_right().setVisibility(View.GONE);


    }

    private void initItemView(ViewGroup root_Outer) {
        // Each item gets this panel's root, so the name and pressure-type panels it opens are
        // added there rather than inside its own row.
        mItem_leftP = new SetDeviceItem(mContext, mActivity, RequestHelper_Ext.Client_LeftP);
        mItem_leftP.setRoot_Outer(root_Outer);
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
        lay_container.addView(mItem_leftP.getRoot(), -1, -2);

        mItem_rightP = new SetDeviceItem(mContext, mActivity, RequestHelper_Ext.Client_RightP);
        mItem_rightP.setRoot_Outer(root_Outer);
        lay_container.addView(mItem_rightP.getRoot(), -1, -2);
        showItem();
    }

    /*
    显示规则：
    1.根据获取到的连接数据，显示
    */
    private void showItem() {
        // Both items start hidden, and each becomes visible only if its client reports connected
        // at this moment. For example, with only the right device connected, just the right item
        // shows. This runs once, from initItemView.
        mItem_leftP.getRoot().setVisibility(View.GONE);
        mItem_rightP.getRoot().setVisibility(View.GONE);
        if (RequestHelper_Ext.getInstance().checkConnected(mItem_leftP.getClientId())) {
            mItem_leftP.getRoot().setVisibility(View.VISIBLE);
        }
        if (RequestHelper_Ext.getInstance().checkConnected(mItem_rightP.getClientId())) {
            mItem_rightP.getRoot().setVisibility(View.VISIBLE);
        }
    }

    private void doRequest_getInfo() {
        // Uses the same connection check as showItem, so only visible items are queried, each
        // through a handler given that item and its client id.
        if (RequestHelper_Ext.getInstance().checkConnected(mItem_leftP.getClientId())) {
            Handle_getDeviceInfo handle_getDeviceInfo = new Handle_getDeviceInfo(mItem_leftP, mItem_leftP.getClientId());
            handle_getDeviceInfo.doRequest();

        }
        if (RequestHelper_Ext.getInstance().checkConnected(mItem_rightP.getClientId())) {
            Handle_getDeviceInfo handle_getDeviceInfo1 = new Handle_getDeviceInfo(mItem_rightP, mItem_rightP.getClientId());
            handle_getDeviceInfo1.doRequest();
        }
    }


    private void bindClick() {
        mItem_leftP.setMyListener(new SetDeviceItem.MyListener() {
            @Override
            public void onClick_Reset() {
                // The tapped item's own client id is passed, so the reset targets that one device.
                int clientType = mItem_leftP.getClientId();
                hand_ResetClick(clientType);
            }

            @Override
            public void onClick_Upgrade() {

            }
        });
        mItem_rightP.setMyListener(new SetDeviceItem.MyListener() {
            @Override
            public void onClick_Reset() {
                int clientType = mItem_rightP.getClientId();
                hand_ResetClick(clientType);
            }

            @Override
            public void onClick_Upgrade() {

            }
        });
    }

    private void hand_ResetClick(int clientType) {
        // All dialog texts come from the language table for the configured language; the empty
        // title leaves only the warning and the Yes/No buttons.
        int langType = ModuleConfig.getConfigBean(mContext).langType;
        String content = LangUtil_ut336p.getInstance().getWordStrByType(mContext, langType, LangKey.Sett_resetFactoryTips);
        String yesStr = LangUtil_ut336p.getInstance().getWordStrByType(mContext, langType, LangKey.Com_yes);
        String noStr = LangUtil_ut336p.getInstance().getWordStrByType(mContext, langType, LangKey.Com_no);
        ComConfirmView confirmView = new ComConfirmView(mContext, mActivity);
        confirmView.setTitle("");
        confirmView.setContend(content);
        confirmView.setBtnText(yesStr, noStr);
        // The dialog fills the outer root (-1, -1 are MATCH_PARENT).
        root_Outer.addView(confirmView.getRoot(), -1, -1);
        confirmView.setMyListener(new ComConfirmView.MyListener() {
            @Override
            public void onClick_Yes() {
                //发送请求
                Handle_Reset handle_reset = new Handle_Reset(mContext, clientType);
                handle_reset.doRequest();

            }

            @Override
            public void onClick_No() {

            }
        });


    }







    /**
     * In this class only onClickBack is called, from the back button.
     */
    public interface MyListener {
        void onClickItem(int type);

        void onClickBack();
    }


    MyListener mMyListener;

    public void setMyListener(MyListener mMyListener) {
        this.mMyListener = mMyListener;
    }


}
