/*
 * Shows one measurement point as its name above a nested list whose rows are DetailItem cells fed
 * by a DetailRecListAdapter. setData pushes the group's records and channel visibility into that
 * adapter and refreshes it. The inner list is cast to ScrListView so that the outer ListScrollView
 * and the current scroll direction can be handed to it; DetailView coordinates page and list
 * scrolling this way.
 */
package com.mitezo.ut337b.folder.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.mitezo.common.util.DeviceUtil;
import com.mitezo.common.widget.BaseWidget;
import com.mitezo.common.widget.scrolllist.ListScrollView;
import com.mitezo.common.widget.scrolllist.ScrListView;
import com.mitezo.ut337b.R;
import com.mitezo.ut337b.bean.RecordBeanGroup;

public class DetailPointView extends BaseWidget {
    public DetailPointView(Context mContext, Activity mActivity) {
        super(mContext, mActivity);
        // Runs after the superclass constructor; bindClick relies on initView having already
        // assigned listView.
        this.updateTheme();
        bindClick();
    }

    ListView listView;
    TextView txt_pointName;
    LinearLayout.LayoutParams layoutParams_item;
    DetailRecListAdapter mDetailRecListAdapter;

    @Override
    protected View initView() {
        layoutParams_item = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DeviceUtil.dip2px(mContext, 20));
        View view = View.inflate(mContext, R.layout.ut337b_rec_detail_group, null);
        listView = view.findViewById(R.id.listView);
        txt_pointName = view.findViewById(R.id.txt_pointName);

        mDetailRecListAdapter = new DetailRecListAdapter(mContext, mActivity);
        listView.setAdapter(mDetailRecListAdapter);
        // Zero divider height keeps the 30dp rows packed, so the heights DetailView computes as
        // row count times 30dp match the content.
        listView.setDividerHeight(0);
        return view;
    }
    private View newLine(){
        View lineView = new View(mContext);
        lineView.setBackgroundColor(Color.BLACK);
        return lineView;
    }

    public void setPointName(String pointNameNum){
        txt_pointName.setText(pointNameNum);
    }
    /**
     * The group's visibility array must be set before this call, because the adapter keeps the
     * reference it receives here.
     */
    public void setData(int position, RecordBeanGroup recordBeanGroup){
        setPointName(recordBeanGroup.currentPoint+"");
        mDetailRecListAdapter.setDatas(recordBeanGroup.data, recordBeanGroup.arr_visibility);
        mDetailRecListAdapter.notifyDataSetChanged();
    }

    private void bindClick(){
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                ((ScrListView)view).getScrollView();
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
    }

    @Override
    protected boolean updateTheme() {
        return false;
    }

    /**
     * The cast requires the layout's listView to be a ScrListView; the null check covers only the
     * case where initView has not run.
     */
    public void setScrollView(ListScrollView scrollView) {
        if (listView != null){
            ((ScrListView)listView).setScrollView(scrollView);
        }
    }

    int scrollDirection;
    /**
     * Stored, then forwarded to the inner list; DetailView calls this on every point view whenever
     * the outer scroll view intercepts a touch.
     */
    public void setScrollDirection(int scrollDirection) {
        this.scrollDirection = scrollDirection;
        ((ScrListView)listView).setScrollDirection(scrollDirection);
    }
}
