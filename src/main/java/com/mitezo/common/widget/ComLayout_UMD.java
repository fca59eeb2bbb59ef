/*
 * Inflates a frame with header, bottom, content and lay_hide regions and exposes them only through
 * getters, so other widgets fill the regions themselves. ComLayout_scrollBody, for one, puts a
 * scrolling view into the content region.
 */
package com.mitezo.common.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.mitezo.common.R;

public class ComLayout_UMD extends BaseWidget {
    RelativeLayout lay_hide;
    private LinearLayout header;
    private LinearLayout bottom;
    private RelativeLayout content;

    public ComLayout_UMD(Context context) {
        super(context);

    }
    @Override
    protected View initView() {
        // Inflating with a null parent leaves the root without layout params, so whoever adds it
        // decides its size.
        View root = LayoutInflater.from(mContext).inflate(R.layout.com_layout_umd, null);
        lay_hide = (RelativeLayout)root.findViewById(R.id.lay_hide);
        header = (LinearLayout)root.findViewById(R.id.header);
        bottom = (LinearLayout)root.findViewById(R.id.bottom);
        content = (RelativeLayout) root.findViewById(R.id.content);

        return root;
    }
    public LinearLayout getHeader() {
        return header;
    }

    public LinearLayout getBottom() {
        return bottom;
    }

    public RelativeLayout getContent() {
        return content;
    }

    public RelativeLayout getLay_hide() {
        return lay_hide;
    }

    @Override
    protected boolean updateTheme() {
        return false;
    }
}
