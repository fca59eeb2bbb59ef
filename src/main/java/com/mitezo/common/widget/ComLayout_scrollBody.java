/*
 * Nests a ComLayout_scroll inside the content region of a ComLayout_UMD and returns the frame's
 * root as its own root. It forwards header, bottom and lay_hide from the frame.
 */
package com.mitezo.common.widget;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

public class ComLayout_scrollBody extends BaseWidget {
    ComLayout_UMD mComLayout_UMD ;
    ComLayout_scroll mComLayout_scroll;
    public ComLayout_scrollBody(Context context, Activity activity) {
        super(context, activity);
    }

    @Override
    protected View initView() {
        mComLayout_UMD = new ComLayout_UMD(mContext);
        mComLayout_scroll = new ComLayout_scroll(mContext);

        // -1 is MATCH_PARENT, so the scroll view fills the content region in both directions.
        mComLayout_UMD.getContent().addView(mComLayout_scroll.getRoot(),-1,-1);

        return mComLayout_UMD.getRoot();
    }

    public LinearLayout getHeader() {
        return mComLayout_UMD.getHeader();
    }

    public LinearLayout getBottom() {
        return mComLayout_UMD.getBottom();
    }

    /**
     * Returns the scroll widget's content rather than the frame's, so children added here sit
     * inside the scrolling view between header and bottom.
     */
    public LinearLayout getContent() {
        return mComLayout_scroll.getContent();
    }
    public RelativeLayout getLay_hide() {
        return mComLayout_UMD.getLay_hide();
    }
    @Override
    protected boolean updateTheme() {
        return false;
    }
}
