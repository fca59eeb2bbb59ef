/*
 * Assembles a report page from three parts: a blank header view, a table header row and the
 * drawing view that paints the records. setData and setPlateMode only store values.
 * notifyDataChange pushes both into the drawing view, triggers its redraw and rebuilds the table
 * header so that it has as many header rows side by side as the drawing view has columns.
 */
package com.mitezo.ut336e.report_remote;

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

public class DataPageView_remote extends BaseWidget {

    DataPageDrawView_remote mDataPageDrawView;
    View mDataPageHead;
    DataPageTableHead_remote mDataPageTableHead;
    LinearLayout lay_draw, lay_head, lay_tabHead;
    TextView txt_title;
    List<PageDataBean> data;
    int plateMode;

    public DataPageView_remote(Context context, Activity activity) {
        super(context, activity);
    }

    protected View initView() {
        View view = View.inflate(mContext, R.layout.ut336e_rep_datapage, null);

        lay_draw = view.findViewById(R.id.lay_draw);
        lay_head = view.findViewById(R.id.lay_head);
        txt_title = view.findViewById(R.id.txt_title);
        lay_tabHead = view.findViewById(R.id.lay_tabHead);

        mDataPageHead = new View(mContext);
        mDataPageTableHead = new DataPageTableHead_remote(mContext, mActivity);
        mDataPageDrawView = new DataPageDrawView_remote(mContext, null);

        lay_head.addView(mDataPageHead);
        // The header starts as a single full-width row 12 dp high; notifyDataChange may replace
        // it.
        lay_tabHead.addView(mDataPageTableHead.getRoot(), ViewGroup.LayoutParams.MATCH_PARENT, DeviceUtil.dip2px(mContext, 12));
        lay_draw.addView(mDataPageDrawView);
        return view;
    }

    public void setData(List<PageDataBean> datas) {
        data = datas;
    }

    public void setPlateMode(int mode) {
        this.plateMode = mode;
    }

    /**
     * Call after setData and setPlateMode, since those only store their arguments.
     */
    public void notifyDataChange() {

        // The plate mode is set before the redraw request so the column count is already in place
        // when onDraw next runs.
        mDataPageDrawView.setPlateMode(plateMode);
        mDataPageDrawView.setData(data);
        mDataPageDrawView.notifyDataChange();

        // Double mode keeps the one stored header. Other modes get two newly built headers of
        // equal weight, one above each of the drawing view's two columns, created afresh on each
        // call.
        if (plateMode == PlateMode.T_Double) {
            lay_tabHead.removeAllViews();
            lay_tabHead.addView(mDataPageTableHead.getRoot(), ViewGroup.LayoutParams.MATCH_PARENT, DeviceUtil.dip2px(mContext, 12));
        } else {
            lay_tabHead.removeAllViews();
            DataPageTableHead_remote table_1 = new DataPageTableHead_remote(mContext, mActivity);
            DataPageTableHead_remote table_2 = new DataPageTableHead_remote(mContext, mActivity);
            LinearLayout.LayoutParams weightLayParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DeviceUtil.dip2px(mContext , 12));
            weightLayParam.weight = 1;
            lay_tabHead.addView(table_1.getRoot(), weightLayParam);
            lay_tabHead.addView(table_2.getRoot(), weightLayParam);
        }

    }

    @Override
    protected boolean updateTheme() {
        return false;
    }

}
