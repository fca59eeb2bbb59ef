/*
 * Feeds RecordBean rows to a list view through DataItemView_TDiff widgets, reusing a widget by
 * storing it as the row view's tag. Selection lives in each bean's isCheck flag. getSelectedList
 * gathers the checked beans and cleanSelectList clears them.
 */
package com.mitezo.ut336e.home_tdiff;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.mitezo.ut336e.bean.RecordBean;
import com.mitezo.ut336e.home_phot.DataItemListener;

import java.util.ArrayList;
import java.util.List;

public class DataListAdapter_TDiff extends BaseAdapter {
    public List<RecordBean> list;
    private List<RecordBean> list_selected;
    private Context mContext;
    private DataItemListener mItemListener;
    private boolean isSelectMode;
    int plateMode;

    public DataListAdapter_TDiff(Context context) {
        this.list = new ArrayList<>();
        this.list_selected = new ArrayList<>();
        this.mContext = context;
    }

    public void setItemListener(DataItemListener listener) {
        mItemListener = listener;
    }

    /**
     * Keeps the caller's list object itself, so later changes by the caller show after the next
     * notifyDataSetChanged.
     */
    public void setList(List<RecordBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public void setSelectMode(boolean isSelectMode) {
        this.isSelectMode = isSelectMode;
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

    /**
     * A new widget gets its 14 dp time size only at creation; recycled ones keep it through the
     * tag, and setBean refreshes text and colors each time.
     */
    @Override
    public View getView(final int pos, View convertView, ViewGroup parent) {
        DataItemView_TDiff dataItemView = null;
        if (convertView == null) {
            dataItemView = new DataItemView_TDiff(mContext, null);
            convertView = dataItemView.getRoot();
            convertView.setTag(dataItemView);
            int textSize_time = 14;
            dataItemView.setTextSize_time(textSize_time);
        } else {
            dataItemView = (DataItemView_TDiff) convertView.getTag();
        }
        RecordBean bean = (RecordBean) getItem(pos);
        dataItemView.setBean(genIndex(pos), bean);
        return convertView;
    }

    /**
     * Rows are numbered from 1, so position 0 is shown as 1.
     */
    private int genIndex(int pos) {
        return pos + 1;
    }

    /**
     * Rebuilt from the isCheck flags on every call into the same internal list, so a list returned
     * earlier is cleared and refilled by the next call.
     */
    public List<RecordBean> getSelectedList() {
        list_selected.clear();
        for (RecordBean bean : list) {
            if (bean.isCheck) {
                list_selected.add(bean);
            }
        }
        return list_selected;
    }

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

    public void setPlateMode(int plateMode) {
        this.plateMode = plateMode;
    }
}
