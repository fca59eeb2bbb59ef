/*
 * Feeds a ListView with RecordBean rows, each drawn by a DataItemView that is built once per new
 * row and cached in the row's tag for reuse. setList and setSelectMode refresh the list, while
 * selection lives in each bean's isCheck flag, which getSelectedList reads and cleanSelectList
 * resets. Plate mode and measure parameters are pushed into every row each time it is bound.
 */
package com.mitezo.tu381pv.home;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.mitezo.tu381pv.bean.MeasureParam;
import com.mitezo.tu381pv.bean.RecordBean;

import java.util.ArrayList;
import java.util.List;

public class DataListAdapter extends BaseAdapter {

    /**
     * Replaced by reference in setList, so later changes to the caller's list show up on the next
     * refresh.
     */
    public List<RecordBean> list = new ArrayList<>();
    private Context mContext;
    /**
     * Scratch list reused by getSelectedList; callers get this same instance, so a later call or
     * cleanSelectList changes the list they hold.
     */
    private List<RecordBean> list_selected = new ArrayList<>();
    MeasureParam measureParam;
    private boolean isSelectMode;
    private DataItemListener mItemListener;
    int plateMode;

    public DataListAdapter(Context context) {
        mContext = context;
    }

    public void setItemListener(DataItemListener mItemListener) {
        this.mItemListener = mItemListener;
    }

    public void setList(List<RecordBean> list, MeasureParam measureParam) {
        this.list = list;
        this.measureParam = measureParam;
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
        View root;
        DataItemView itemView;
        // A new row builds its DataItemView, stores it as the root's tag and sets the listener and
        // time text size once; recycled rows get the view back from the tag.
        if (convertView == null) {
            itemView = new DataItemView(mContext);
            root = itemView.getRoot();
            root.setTag(itemView);
            itemView.setItemListener(mItemListener);
            itemView.setTextSize_time(8);
        } else {
            root = convertView;
            itemView = (DataItemView) root.getTag();
        }
        final RecordBean bean = (RecordBean) getItem(position);
        // Applied on every bind because setPlateMode on the adapter does not refresh rows itself.
        itemView.setPlateMode(plateMode);
        // genIndex turns the zero-based position into the number shown, e.g. position 0 shows 1.
        itemView.setBean(genIndex(position), bean, measureParam);
        itemView.setSelectMode(isSelectMode);
        return root;
    }


    /**
     * 获取选中的数据
     */
    public List<RecordBean> getSelectedList() {
        // Cleared first so repeated calls don't collect duplicates.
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

    /**
     * Does not notify; the mode reaches rows only when they are next bound.
     */
    public void setPlateMode(int plateMode) {
        this.plateMode = plateMode;
    }


    private int genIndex(int position) {
        return position + 1;
    }
}
