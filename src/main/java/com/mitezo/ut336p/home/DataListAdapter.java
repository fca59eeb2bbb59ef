/*
 * Feeds RecordBean rows to a list view, reusing one DataItemView per recycled row through the view
 * tag. The caller sets the plate mode and MeasureParam, and getView applies both to every row it
 * binds. Selection lives in each bean's isCheck flag, which getSelectedList reads and
 * cleanSelectList resets.
 */
package com.mitezo.ut336p.home;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.mitezo.ut336p.bean.MeasureParam;
import com.mitezo.ut336p.bean.RecordBean;

import java.util.ArrayList;
import java.util.List;

public class DataListAdapter extends BaseAdapter {
    /**
     * setList keeps the caller's list object itself, so later changes the caller makes show after
     * the next notifyDataSetChanged.
     */
    public List<RecordBean> list = new ArrayList<RecordBean>();
    /**
     * Reused by getSelectedList: each call clears and refills this same object, so a result
     * returned earlier changes too.
     */
    private List<RecordBean> list_selected = new ArrayList<RecordBean>();
    private Context mContext;
    private DataItemListener mItemListener;
    private boolean isSelectMode;

    int plateMode;
    MeasureParam measureParam;

    public DataListAdapter(Context context) {
        this.mContext = context;
    }

    public void setItemListener(DataItemListener IItemListener) {
        this.mItemListener = IItemListener;
    }


    public void setList(List<RecordBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }


    public void setSelectMode(boolean isSlectMode) {
        this.isSelectMode = isSlectMode;
        notifyDataSetChanged();
    }

    public boolean isSelectMode() {
        return isSelectMode;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;
        DataItemView itemView = null;
        // A row is built only when there is no view to recycle. The listener and the 8 dip time
        // size are set once here and kept on reuse.
        if (convertView == null) {
            itemView = new DataItemView(mContext);
            view = itemView.getRoot();
            view.setTag(itemView);
            // 绑定回调
            itemView.setItemListener(mItemListener);

            // 显示设置
            itemView.setTextSize_time(8);

        } else {
            view = convertView;
            itemView = (DataItemView) view.getTag();
        }
        RecordBean rec_data = (RecordBean) getItem(position);
        // 显示设置
        itemView.setPlateMode(plateMode);
        // 显示数据
        itemView.setBean(genIndex(position), rec_data, measureParam);
        // select mode
        itemView.setSelectMode(isSelectMode);

        return view;
    }

    public List<RecordBean> getSelectedList() {
        list_selected.clear();
        for (RecordBean mRecordBean : list) {
            if (mRecordBean.isCheck) {
                list_selected.add(mRecordBean);
            }
        }
        return list_selected;
    }

    /**
     * Clears isCheck on every bean in list, not only those last returned, then redraws.
     */
    public void cleanSelectList() {
        // reset isCheck
        for (RecordBean mRecordBean : list) {
            mRecordBean.isCheck = false;
        }
        list_selected.clear();
        notifyDataSetChanged();
    }

    public boolean getSelectMode() {
        return isSelectMode;
    }


    /**
     * Neither this setter nor setMeasureParam redraws; the new value shows on the next getView.
     */
    public void setPlateMode(int plateMode) {
        this.plateMode = plateMode;
    }


    public void setMeasureParam(MeasureParam measureParam) {
        this.measureParam = measureParam;
    }


    /**
     * 序号从1开始
     */
    private int genIndex(int position) {
        // Position 0 shows as 1, and position 9 as 10.
        return position + 1;
    }
}
