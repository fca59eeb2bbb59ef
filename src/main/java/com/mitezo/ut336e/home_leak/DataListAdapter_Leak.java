/*
 * Adapts a list of RecordBean to a ListView, one DataItemView_Leak per row, reused through the
 * view tag. Selection state lives in each bean's isCheck flag. getSelectedList rebuilds the
 * selection from those flags, and cleanSelectList clears them and refreshes. setList keeps the
 * caller's list object itself, so later changes to it show at the next refresh.
 */
package com.mitezo.ut336e.home_leak;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.mitezo.ut336e.bean.RecordBean;
import com.mitezo.ut336e.home_phot.DataItemListener;

import java.util.ArrayList;
import java.util.List;

public class DataListAdapter_Leak extends BaseAdapter {

    public List<RecordBean> list = new ArrayList<RecordBean>();
    private Context mContext;  // 上下文
    private DataItemListener mItemListener;
    private boolean isSelectMode;//选择模式
    private List<RecordBean> list_selected=new ArrayList<RecordBean>();
    int plateMode;

    public DataListAdapter_Leak(Context context) {
        mContext = context;
    }
    public void setItemListener(DataItemListener l) {
        mItemListener = l;
    }
    public void setList(List<RecordBean> newList) {
        list = newList;
        this.notifyDataSetChanged();
    }
    public void setSelectMode(boolean isSelectMode) {
        this.isSelectMode = isSelectMode;
        this.notifyDataSetChanged();
    }
    public boolean isSelectMode(){
        return isSelectMode;
    }
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int pos) {
        return list.get(pos);
    }

    @Override
    public long getItemId(int id) {
        return 0;
    }

    // 创建View方法
    public View getView(int position, View view, ViewGroup parent) {
        DataItemView_Leak theView;
        if(view==null){
            // Only a new row is built and given the 14sp time size; recycled rows keep both and
            // just rebind.
            theView=new DataItemView_Leak(mContext,null);
            view=theView.getRoot();
            // Storing the widget in the tag lets recycled views rebind without inflating again.
            view.setTag(theView);
            theView.setTextSize_time(14);

        }else{
            theView=(DataItemView_Leak)view.getTag();
        }
        final RecordBean bean = (RecordBean) getItem(position);
        // The shown number is 1-based: position 0 is shown as 1.
        theView.setBean(genIndex(position),bean);
        return view;
    }
    /**
     * The same list object is cleared and refilled on each call, so a returned list changes on the
     * next call or on cleanSelectList.
     */
    public List<RecordBean> getSelectedList(){
        list_selected.clear();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isCheck) {
                list_selected.add(list.get(i));
            }
        }
        return list_selected;
    }
    /**
     * Unchecks every bean and redraws, so no row stays marked.
     */
    public void cleanSelectList(){
        for (int i = 0; i < list.size(); i++) {
            list.get(i).isCheck = false;
        }
        list_selected.clear();
        notifyDataSetChanged();

    }
    public boolean getSelectMode(){
        return isSelectMode;
    }
    public void setPlateMode(int mode){
        this.plateMode=mode;
    }
    private int genIndex(int index){
            return index+1;
    }
}
