/*
 * Lays out one report data page: a title, a header strip and a drawing area that holds a
 * DataPageDrawView. setData and setPlateMode only store values. notifyDataChange then pushes them
 * to the draw view and rebuilds the header strip for the current mode. In double mode a single
 * eight-column head fills the strip. Any other mode places two four-column heads side by side.
 */
package com.mitezo.ut336e.report;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mitezo.common.util.DeviceUtil;
import com.mitezo.common.widget.BaseWidget;
import com.mitezo.ut336e.R;
import com.mitezo.ut336e.bean.PageDataBean;
import com.mitezo.ut336e.bean.PlateMode;

import java.util.List;

public class DataPageView extends BaseWidget {

    TextView txt_title;
    LinearLayout lay_tabHead, lay_draw;

    /**
     * This head is used only in double mode; single mode builds its own pair of heads in
     * notifyDataChange.
     */
    DataPageTableHead mDataPageTableHead;
    DataPageDrawView mDataPageDrawView;

    public DataPageView(Context context, Activity activity) {
        super(context, activity);
    }

    @Override
    protected View initView() {
        View layout = View.inflate(mContext, R.layout.ut336e_rep_datapage, null);
        txt_title = (TextView) layout.findViewById(R.id.txt_title);
        lay_tabHead = (LinearLayout) layout.findViewById(R.id.lay_tabHead);
        lay_draw = (LinearLayout) layout.findViewById(R.id.lay_draw);

        mDataPageTableHead = new DataPageTableHead(mContext, mActivity);
        mDataPageDrawView = new DataPageDrawView(mContext, null);

        // The first header is 20dp tall; notifyDataChange replaces it with 12dp rows.
        lay_tabHead.addView(mDataPageTableHead.getRoot(), ViewGroup.LayoutParams.MATCH_PARENT, DeviceUtil.dip2px(mContext, 20));
        lay_draw.addView(mDataPageDrawView);

        return layout;
    }

    @Override
    protected boolean updateTheme() {


        return false;
    }


    List<PageDataBean> data;

    /**
     * Only keeps the list reference; notifyDataChange passes it to the draw view.
     */
    public void setData(List<PageDataBean> data) {
        this.data = data;
    }

    int plateMode;
    int pressType_left;
    int pressType_right;

    /**
     * Nothing is redrawn here; the values take effect on the next notifyDataChange.
     */
    public void setPlateMode(int plateMode, int pressType_left, int pressType_right) {
        this.pressType_left = pressType_left;
        this.pressType_right = pressType_right;
        this.plateMode = plateMode;
    }

    /**
     * Call this after setData and setPlateMode, since it reads both fields.
     */
    public void notifyDataChange() {
        mDataPageDrawView.setPlateMode(plateMode);
        mDataPageDrawView.setData(data);
        mDataPageDrawView.notifyDataChange();

        if (plateMode == PlateMode.T_Double) {
            // removeAllViews runs first so the shared head is never added twice.
            lay_tabHead.removeAllViews();
            lay_tabHead.addView(mDataPageTableHead.getRoot(), ViewGroup.LayoutParams.MATCH_PARENT, DeviceUtil.dip2px(mContext, 12));


            mDataPageTableHead.setPlateMode(plateMode, pressType_left, pressType_right);
        } else {
            // Each call drops the previous header views and builds two new heads that share the
            // width through weight 1. Both receive the same pressure types and show only columns
            // 1-4, so both show the labels chosen by pressType_left.
            lay_tabHead.removeAllViews();
            DataPageTableHead headL = new DataPageTableHead(mContext, mActivity);
            DataPageTableHead headR = new DataPageTableHead(mContext, mActivity);

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DeviceUtil.dip2px(mContext, 12));
            params.weight = 1;

            lay_tabHead.addView(headL.getRoot(), params);
            lay_tabHead.addView(headR.getRoot(), params);


            headL.setPlateMode(plateMode, pressType_left, pressType_right);
            headR.setPlateMode(plateMode, pressType_left, pressType_right);
        }
    }
}
