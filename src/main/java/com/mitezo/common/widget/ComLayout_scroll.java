/*
 * Inflates the com_layout_scroll layout and exposes its LinearLayout with id content, so callers
 * fill the scrolling area by adding child views to the object getContent() returns.
 */
package com.mitezo.common.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.mitezo.common.R;

/**
 * A vertical scroll view; callers add their rows to getContent().
 */
public class ComLayout_scroll extends BaseWidget {
    private LinearLayout content;

    public ComLayout_scroll(Context context) {
        super(context);
    }

    @Override
    protected View initView() {
        View root = LayoutInflater.from(mContext).inflate(R.layout.com_layout_scroll, null);
        // getContent() returns whatever this line stores, so it is null until initView has run.
        content = (LinearLayout) root.findViewById(R.id.content);
        return root;
    }

    public LinearLayout getContent() {
        return content;
    }

    @Override
    protected boolean updateTheme() {
        return false;
    }
}
