/*
 * Wraps a SettMainView in a BaseWidget. initView builds the view and passes the view's own root to
 * it as its outer container. The back callback removes this widget's root from its parent.
 */
package com.mitezo.ut337b.setting;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.mitezo.common.util.LayoutUtil;
import com.mitezo.common.widget.BaseWidget;
import com.mitezo.ut337b.setting.view.SettMainView;

public class SettMainPanel extends BaseWidget {
    SettMainView mSettMainView;
    public SettMainPanel(Context mContext, Activity mActivity) {
        super(mContext, mActivity);
        // Needs mSettMainView, which initView sets, so initView must have run before this call.
        bindClick();
    }

    @Override
    protected View initView() {
        mSettMainView =new SettMainView(mContext,mActivity);
        mSettMainView.setRoot_Outer((ViewGroup) mSettMainView.getRoot());
        return mSettMainView.getRoot();
    }

    private void bindClick() {
        mSettMainView.setMyListener(new SettMainView.MyListener() {
            @Override
            public void onClickBack() {
                LayoutUtil.removeView(getRoot());
            }

            @Override
            public void onClickItem(int position) {

            }
        });
    }

    @Override
    protected boolean updateTheme() {

        return false;
    }
}
