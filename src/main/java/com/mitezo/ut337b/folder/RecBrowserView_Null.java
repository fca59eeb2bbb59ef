/*
 * Placeholder browser that shows only a plain blue view instead of the record screen; a single tap
 * removes it from its parent. It extends the base browser directly, so it has none of the bars or
 * panels, and setData, setTitle and jumpPanel accept calls but do nothing.
 */
package com.mitezo.ut337b.folder;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import com.mitezo.common.util.LayoutUtil;
import com.mitezo.common.widget.ComClickListener;
import com.mitezo.ut337b.R;
import com.mitezo.ut337b.bean.RecordBean;
import com.mitezo.ut337b.bean.RecordBeanGroup;
import com.mitezo.ut337b.bean.RecordInfo;

import java.util.List;

public class RecBrowserView_Null extends BaseRecBrowserView {
    public RecBrowserView_Null(Context context, Activity activity) {
        super(context, activity);
    }

    protected View initView() {
        View v = new View(this.mContext);
        v.setBackgroundColor(this.mContext.getColor(R.color.ut337b_blue));
        // Only the single-tap callback acts; the fast-click callback is left empty.
        v.setOnClickListener(new ComClickListener() {
            protected void onSingleClick(View v) {
                LayoutUtil.removeView(RecBrowserView_Null.this.getRoot());
            }

            protected void onFastClick(View v) {
            }
        });
        return v;
    }

    protected boolean updateTheme() {
        return false;
    }

    /**
     * Data passed here is discarded and not stored in the inherited fields.
     */
    public void setData(RecordInfo info, List<RecordBeanGroup> beanGroupList, List<RecordBean> avgList, List<Bitmap> imgData) {
    }

    public void setTitle(String title) {
    }

    public void jumpPanel(int panel) {
    }
}
