/*
 * Renders a list of folder objects as ListItemView rows, numbered from 1, and switches every row
 * between normal and selection mode. Selection lives in each object's isCheck flag.
 * getSelectedList gathers the flagged objects and cleanSelectList clears them.
 */
package com.mitezo.ut337b.home.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.mitezo.folder.bean.FolderObj;

import java.util.ArrayList;
import java.util.List;

public class DataListAdapter extends BaseAdapter {
    public List<FolderObj> list = new ArrayList<>();
    private List<FolderObj> list_selected = new ArrayList<>();

    private Context mContext;
    private boolean isSelectMode;
    private ListItemListener mItemListener;

    public DataListAdapter(Context mContext) {
        this.mContext = mContext;

    }

    public void setItemListener(ListItemListener mItemListener) {
        this.mItemListener = mItemListener;
    }

    public void setList(List<FolderObj> list) {
        // The given list is kept by reference, not copied, so later changes by the caller show up
        // on the next redraw.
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
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ListItemView mItemView;
        View view;
        if (convertView == null) {
            mItemView = new ListItemView(mContext);
            view = mItemView.getRoot();
            view.setTag(mItemView);
            // The item listener is attached only when a row view is first created, so a listener
            // set after rows exist reaches only rows created later.
            mItemView.setItemListener(mItemListener);
        } else {
            view = convertView;
            mItemView = (ListItemView) view.getTag();
        }

        FolderObj bean = (FolderObj) getItem(position);
        // Rows are numbered from 1: position 0 shows index 1.
        mItemView.setBean(genIndex(position), bean);

        mItemView.showViewByMode(isSelectMode);

        return view;
    }

    public List<FolderObj> getSelectedList() {
        // The same internal list object is refilled and returned on each call, so a caller holding
        // an earlier result sees it change.
        list_selected.clear();
        for (FolderObj obj : list) {
            if (obj.isCheck) {
                list_selected.add(obj);
            }
        }
        return list_selected;
    }

    public void cleanSelectList() {
        for (FolderObj stat : list) {
            stat.isCheck = false;
        }
        list_selected.clear();
        notifyDataSetChanged();
    }

    public boolean getSelectMode() {
        return this.isSelectMode;
    }

    private int genIndex(int position) {
        return position + 1;
    }

}
