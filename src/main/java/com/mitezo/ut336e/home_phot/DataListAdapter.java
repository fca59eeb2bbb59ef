/*
 * Supplies RecordBean rows to a list view, building one DataItemView per new row and reusing it
 * through the view's tag. Selection lives on each bean's isCheck flag: getSelectedList collects
 * the flagged beans and cleanSelectList clears them. setList and setSelectMode refresh the list at
 * once. setPlateMode waits for the next getView.
 */
package com.mitezo.ut336e.home_phot;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.mitezo.ut336e.bean.RecordBean;

import java.util.ArrayList;
import java.util.List;

public class DataListAdapter extends BaseAdapter {
    /**
     * setList stores the caller's list itself, not a copy; it must not be null, because getCount
     * calls size on it.
     */
    public List<RecordBean> list = new ArrayList<>();
    /**
     * A single reused buffer: every call to getSelectedList clears and refills this same object.
     */
    private List<RecordBean> list_selected = new ArrayList<>();
    private Context mContext;
    private boolean isSelectMode;//是否是处于选择模式
    private DataItemListener mItemListener;
    int plateMode;

    public DataListAdapter(Context context) {
        mContext = context;

    }


    public void setItemListener(DataItemListener itemListener) {
        mItemListener = itemListener;
    }


    /**
     * 加载数据
     */
    @SuppressLint("NotifyDataSetChanged")
    public void setList(List<RecordBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }


    @SuppressLint("NotifyDataSetChanged")
    public void setSelectMode(boolean b) {
        isSelectMode = b;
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
        View view;
        DataItemView holder;
        // A holder is made only when no recycled view is offered; the tag lets later calls find
        // it, and the listener and time size are set once per holder.
        if (convertView == null) {
            holder = new DataItemView(mContext);
            view = holder.getRoot();
            view.setTag(holder);
            holder.setItemListener(mItemListener);
            holder.setTextSize_time(8);
        } else {
            view = convertView;
            holder = (DataItemView) view.getTag();
        }

        final RecordBean bean = (RecordBean) getItem(position);

        // Plate mode goes before setBean on every bind, since a reused row may still show another
        // mode's cells.
        holder.setPlateMode(plateMode);
        // Positions are shown 1-based, so position 0 is numbered 1.
        holder.setBean(genIndex(position), bean);
        holder.setSelectMode(isSelectMode);
        return view;
    }

    private int genIndex(int i) {
        return (i + 1);
    }

    /**
     * 获取选择的数据
     */
    public List<RecordBean> getSelectedList() {
        // The result is rebuilt from the isCheck flags, so a list returned earlier changes along
        // with it.
        list_selected.clear();
        for (RecordBean bean : list) {
            if (bean.isCheck) {
                list_selected.add(bean);
            }
        }
        return list_selected;
    }

    public void cleanSelectList() {
        // Clears every flag and redraws so no row stays marked.
        for (RecordBean bean : list) {
            bean.isCheck = false;
        }
        list_selected.clear();
        notifyDataSetChanged();
    }

    public boolean getSelectMode() {
        return isSelectMode;
    }

    public void setPlateMode(int plateMode) {
        // Does not notify; rows pick up the new mode on their next getView.
        this.plateMode = plateMode;
    }
}
