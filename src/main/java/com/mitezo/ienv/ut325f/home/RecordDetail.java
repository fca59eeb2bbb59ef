/*
 * Record view with a RecordHeader on top and a TablePanel and a GraphPanel below, one of which is
 * shown at a time. The header's style icon swaps between table and graph, and its scale icon is
 * forwarded to a MyListener along with this widget's root. notifyDataSetChanged(list) stores the
 * list and refreshes only the visible panel; the hidden panel gets the data when it is shown. The
 * time getters read the first and last records of the same list.
 */
package com.mitezo.ienv.ut325f.home;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.LinearLayout;

import com.mitezo.common.util.LayoutUtil;
import com.mitezo.common.widget.BaseWidget;
import com.mitezo.common.widget.ComClickListener;
import com.mitezo.ienv.ut325f.R;
import com.mitezo.ienv.ut325f.bean.RecordBean;

import java.util.ArrayList;
import java.util.List;

public class RecordDetail extends BaseWidget {
    public RecordDetail(Context context, Activity activity) {
        super(context, activity);
        bindClick();
        // Pushes the initial list to whichever panel is visible.
        notifyDataSetChanged(data);
    }

    LinearLayout lay_recordHead, lay_recordDetail;
    RecordHeader mRecordHeader;

    TablePanel mTablePanel;
    GraphPanel mGraphPanel;

    List<RecordBean> data = new ArrayList<>();

    @Override
    protected View initView() {

        View layout = View.inflate(mContext, R.layout._325f_record_detail, null);

        lay_recordHead = (LinearLayout) layout.findViewById(R.id.lay_recordHead);
        lay_recordDetail = (LinearLayout) layout.findViewById(R.id.lay_recordDetail);

        // The table starts visible and the graph hidden; the header must exist before bindClick,
        // which reaches into its icons.
        initRecordHeader();
        initTablePanel(true);
        initGraphPanel(false);

        return layout;
    }

    @Override
    protected boolean updateTheme() {
        return false;
    }

    private void bindClick() {

        mRecordHeader.img_scale.setOnClickListener(new ComClickListener() {
            @Override
            protected void onSingleClick(View v) {
                if (mMyListener != null)
                    mMyListener.onClick_scale(getRoot());
            }

            @Override
            protected void onFastClick(View v) {
            }
        });
        mRecordHeader.img_style.setOnClickListener(new ComClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // Switches to the panel not shown. The table is refilled and scrolled when it
                // reappears, and the graph gets its data from the task that initGraphPanel posts.
                if (mTablePanel.getRoot().getVisibility() == View.VISIBLE) {
                    initTablePanel(false);
                    initGraphPanel(true);
                } else {
                    initTablePanel(true);
                    mTablePanel.setData(data);
                    mTablePanel.smoothScrollToPosition();
                    initGraphPanel(false);
                }
            }

            @Override
            protected void onFastClick(View v) {
            }
        });
    }

    private void initRecordHeader() {
        mRecordHeader = new RecordHeader(mContext, mActivity);
        lay_recordHead.addView(mRecordHeader.getRoot(), -1, -1);
    }

    public void setChartMode() {
        initGraphPanel(true);
        initTablePanel(false);
    }

    /**
     * Creates and adds the panel only once; later calls only change its visibility.
     */
    private void initTablePanel(boolean isVissiable) {
        if (mTablePanel == null) {
            mTablePanel = new TablePanel(mContext);
            lay_recordDetail.addView(mTablePanel.getRoot());
        }
        if (isVissiable) mTablePanel.getRoot().setVisibility(View.VISIBLE);
        else mTablePanel.getRoot().setVisibility(View.GONE);
    }

    private void initGraphPanel(boolean isVissiable) {
        if (mGraphPanel == null) {
            mGraphPanel = new GraphPanel(mContext);
            lay_recordDetail.addView(mGraphPanel.getRoot());
        }
        if (isVissiable) mGraphPanel.getRoot().setVisibility(View.VISIBLE);
        else mGraphPanel.getRoot().setVisibility(View.GONE);
        // On every call, whether the graph is shown or not, reloads it about 20 ms later with
        // whatever data holds at that moment.
        lay_recordDetail.postDelayed(new Runnable() {
            @Override
            public void run() {
                mGraphPanel.setData(data);
            }
        }, 20);

    }

    /**
     * Unlike the list version, refreshes both panels whether they are visible or not.
     */
    public void notifyDataSetChanged() {
        if (mTablePanel != null) {
            mTablePanel.setData(data);
            mTablePanel.smoothScrollToPosition();
        }
        if (mGraphPanel != null) {
            mGraphPanel.setData(data);
        }
    }

    public void notifyDataSetChanged(List<RecordBean> list) {
        this.data = list;
        if (mTablePanel != null && LayoutUtil.checkVissiable(mTablePanel.getRoot())) {
            mTablePanel.setData(data);
            mTablePanel.smoothScrollToPosition();
        }
        if (mGraphPanel != null && LayoutUtil.checkVissiable(mGraphPanel.getRoot())) {
            mGraphPanel.setData(data);
        }
    }

    public Bitmap getBitmap_Graph() {
        try {
            // Returns null if the capture throws.
            return mGraphPanel.getBitmap(mGraphPanel.getRoot().getWidth(), mGraphPanel.getRoot().getHeight());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public List<RecordBean> getData() {
        return data;
    }

    public long getRecordTime_Real() {
        // Gives the span between the first and last record times. Empty or null data throws inside
        // the try and gives 0; for example, times 1000 and 61000 give 60000.
        long time_last = 0, time_first = 0;
        try {
            time_last = data.get(data.size() - 1).time;
            time_first = data.get(0).time;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return time_last - time_first;
    }

    /**
     * 获取最后一次显示记录的时间
     */
    public long getRecordTime_last() {
        long time = 0;
        try {
            time = data.get(data.size() - 1).time;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return time;
    }

    /**
     * 获取第一次显示记录的时间
     */
    public long getRecordTime_first() {
        // Defaults to the current time, so an empty list gives now, while getRecordTime_last gives
        // 0.
        long time = System.currentTimeMillis();
        try {
            time = data.get(0).time;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return time;
    }

    MyListener mMyListener;

    public void setMyListener(MyListener listener) {
        mMyListener = listener;
    }

    public interface MyListener {
        void onClick_scale(View root);
    }
}
