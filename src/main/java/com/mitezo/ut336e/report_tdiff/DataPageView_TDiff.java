/*
 * Wraps a DataPageDrawView_TDiff inside the report data-page layout. initView inflates that
 * layout, adds a blank header view and the draw view, and returns the root. setData only stores
 * the rows. notifyDataChange pushes them to the draw view with a fixed table size and then
 * invalidates it. setPlateMode records three values that nothing in this class reads further.
 */
package com.mitezo.ut336e.report_tdiff;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mitezo.common.widget.BaseWidget;
import com.mitezo.ut336e.R;
import com.mitezo.ut336e.bean.PageDataBean;

import java.util.List;

public class DataPageView_TDiff extends BaseWidget {

    LinearLayout lay_draw;
    LinearLayout lay_head;
    TextView txt_title;

    LinearLayout lay_tabHead;

    DataPageDrawView_TDiff mDataPageDrawView;
    View mDataPageHead;

    /**
     * These rows reach the draw view only when notifyDataChange runs, so setData by itself changes
     * nothing on screen.
     */
    List<PageDataBean> data;

    int pressType_left;
    int pressType_right;
    int plateMode;

    public DataPageView_TDiff(Context context, Activity activity) {
        super(context, activity);
    }

    @Override
    protected View initView() {
        View root = View.inflate(mContext, R.layout.ut336e_rep_datapage, null);
        lay_draw = (LinearLayout) root.findViewById(R.id.lay_draw);
        lay_head = (LinearLayout) root.findViewById(R.id.lay_head);
        txt_title = (TextView) root.findViewById(R.id.txt_title);
        lay_tabHead = (LinearLayout) root.findViewById(R.id.lay_tabHead);

        // A plain empty View fills the header slot.
        mDataPageHead = new View(mContext);
        mDataPageDrawView = new DataPageDrawView_TDiff(mContext, null);

        lay_head.addView(mDataPageHead);
        lay_draw.addView(mDataPageDrawView);

        return root;
    }

    public void setData(List<PageDataBean> data) {
        this.data = data;
    }

    public void setPlateMode(int plateMode, int pressType_left, int pressType_right) {
        this.pressType_left = pressType_left;
        this.pressType_right = pressType_right;
        this.plateMode = plateMode;
    }

    public void notifyDataChange() {
        // Every refresh resets the table to 2 columns and 50 rows, so any other size set on the
        // draw view is overwritten here.
        mDataPageDrawView.setTableParam(2, 50);
        mDataPageDrawView.setData(data);
        mDataPageDrawView.notifyDataChange();
    }

    @Override
    protected boolean updateTheme() {
        return false;
    }
}
