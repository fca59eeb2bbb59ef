/*
 * Adapts a list of RecordBean to DataItem_remote rows for a list view, reusing each row widget
 * through the view's tag. It also keeps a select-mode flag and collects beans whose isCheck is
 * set. setList keeps the caller's list by reference, so later edits to it show only after
 * notifyDataSetChanged.
 */
package com.mitezo.tu381pv.folder_remote;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.mitezo.tu381pv.bean.RecordBean;
import com.mitezo.tu381pv.home.DataItemListener;

import java.util.ArrayList;
import java.util.List;

public class DataListAdapter_remote extends BaseAdapter {
    private Context mContext;
    private DataItemListener mItemListener;
    /**
     * Replaced by reference in setList. It must not become null, because getCount calls size on
     * it.
     */
    public List<RecordBean> list = new ArrayList<RecordBean>();
    private List<RecordBean> list_selected = new ArrayList<>();
    private boolean isSelectMode;
    int plateMode;

    public DataListAdapter_remote(Context mContext) {
        this.mContext = mContext;
    }

    public void setItemListener(DataItemListener itemListener) {
        this.mItemListener = itemListener;
    }

    public void setList(List<RecordBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public void setSelectMode(boolean selectMode) {
        isSelectMode = selectMode;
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
        DataItem_remote mDataItem;
        View view;
        // A row widget is created only when no view is recycled. The 8 dp time size is set once at
        // creation and survives reuse. Recycled views are re-bound through the widget stored in
        // their tag.
        if (convertView == null) {
            mDataItem = new DataItem_remote(mContext);
            view = mDataItem.getRoot();
            view.setTag(mDataItem);
            mDataItem.setItemListener(mItemListener);
            mDataItem.setTextSize_time(8);
        } else {
            view = convertView;
            mDataItem = (DataItem_remote) view.getTag();
        }

        RecordBean bean = (RecordBean) getItem(position);
        // genIndex makes numbering 1-based, so position 4 shows "5".
        mDataItem.setBean(genIndex(position), bean);
        mDataItem.setSelectMode(isSelectMode);
        return view;
    }

    /**
     * Rebuilds and returns the same list object on each call. A caller's earlier result is cleared
     * by the next call or by cleanSelectList.
     */
    public List<RecordBean> getSelectedList() {
        list_selected.clear();
        for (RecordBean mBean : list) {
            if (mBean.isCheck) {
                list_selected.add(mBean);
            }
        }
        return list_selected;
    }

    /**
     * Unchecks every bean and refreshes the rows, so select mode restarts with nothing chosen.
     */
    public void cleanSelectList() {
        for (RecordBean mRecordBean : list) {
            mRecordBean.isCheck = false;
        }
        list_selected.clear();
        notifyDataSetChanged();
    }

    public boolean getSelectMode() {
        return isSelectMode;
    }

    public void setPlateMode(int plateMode) {
        this.plateMode = plateMode;
    }

    private int genIndex(int position) {
        return position + 1;
    }
}
