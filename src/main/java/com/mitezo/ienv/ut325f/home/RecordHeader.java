/*
 * Header bar inflated from a layout that exposes a scale icon and a style icon, whose clicks
 * RecordDetail wires up.
 */
package com.mitezo.ienv.ut325f.home;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.mitezo.common.widget.BaseWidget;
import com.mitezo.ienv.ut325f.R;

public class RecordHeader extends BaseWidget {

    public RecordHeader(Context context, Activity activity) {
        super(context, activity);
    }

    /**
     * Package-visible so that RecordDetail can set their click listeners; both are set by
     * initView.
     */
    View img_scale, img_style;

    @Override
    protected View initView() {

        View layout = LayoutInflater.from(mContext).inflate(R.layout._325f_record_head, null);

        img_scale = layout.findViewById(R.id.img_scale);
        img_style = layout.findViewById(R.id.img_style);

        return layout;
    }

    @Override
    protected boolean updateTheme() {
        return false;
    }
}
