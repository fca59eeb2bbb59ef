/*
 * Adapts a list of RecordBean to a ListView, showing one DataItem_remote per row. getView reuses
 * recycled rows through the view tag and binds each one with its 1-based position. Selection is
 * stored in each bean's isCheck flag. getSelectedList gathers the checked beans into one shared
 * buffer, and cleanSelectList resets them.
 */
package com.mitezo.ut336p.folder_remote;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.mitezo.ut336p.bean.RecordBean;
import com.mitezo.ut336p.home.DataItemListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 数据列表适配器
 *
 */
public class DataListAdapter_remote extends BaseAdapter {
    int plateMode;
    /**
     * setList replaces this reference without copying it, so later edits to the caller's list
     * appear on the next refresh.
     */
    public List<RecordBean> list = new ArrayList<>();
    /**
     * The same instance is cleared and refilled on every getSelectedList call, so a list returned
     * earlier changes when the method is called again.
     */
    private List<RecordBean> list_selected = new ArrayList<>();
    private DataItemListener mItemListener;
    private boolean isSelectMode;
    private Context mContext;

    public DataListAdapter_remote(Context context) {
        mContext = context;
    }

    public void setItemListener(DataItemListener listener) {
        mItemListener = listener;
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
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        DataItem_remote dataItem_rw;
        View view_item;

        // A null view means no recycled row is available. A new item is built and stored as the
        // root view's tag, so a later call can get it back from the tag.
        if (view == null) {
            dataItem_rw = new DataItem_remote(mContext);
            view_item = dataItem_rw.getRoot();
            view_item.setTag(dataItem_rw);
            dataItem_rw.setItemListener(mItemListener);
            // The time font size is set only when a row is created; recycled rows keep the size
            // they already have.
            dataItem_rw.setTextSize_time(8);
        } else {
            view_item = view;
            dataItem_rw = (DataItem_remote) view_item.getTag();
        }
        RecordBean bean = (RecordBean) getItem(i);
        // genIndex turns the 0-based position into the displayed number, so position 0 is labelled
        // 1.
        dataItem_rw.setBean(genIndex(i), bean);
        dataItem_rw.setSelectMode(isSelectMode);
        return view_item;
    }

    private int genIndex(int i) {
        int index = i;
        return index + 1;
    }

    /*** 获取选择的记录 */
    public List<RecordBean> getSelectedList() {
        list_selected.clear();
        for (RecordBean bean : list) {
            if (bean.isCheck) {
                list_selected.add(bean);
            }
        }
        return list_selected;
    }

    /**
     * Unchecks every bean in the current list, then refreshes so the rows redraw.
     */
    public void cleanSelectList() {
        for (RecordBean bean : list) {
            bean.isCheck = false;
        }
        list_selected.clear();
        notifyDataSetChanged();
    }

    public boolean getSelectMode() {
        return isSelectMode;
    }

    public void setPlateMode(int mode) {
        plateMode = mode;
    }
}
