/*
 * Gives the widget a ScrollView as its root and lets callers swap its content. A ScrollView holds
 * only one child, so setContendView removes the old content before adding the new view.
 */
package com.mitezo.common.widget;

import android.content.Context;
import android.view.View;
import android.widget.ScrollView;

public class ScrollLayout extends BaseWidget{

    ScrollView scrollView;
    public ScrollLayout(Context mContext) {
        super(mContext);
    }

    @Override
    protected View initView() {
        scrollView=new ScrollView(getmContext());
        return scrollView;
    }

    public void setContendView(View view){
        scrollView.removeAllViews();
        scrollView.addView(view);
    }

    @Override
    protected boolean updateTheme() {
        return false;
    }
}
