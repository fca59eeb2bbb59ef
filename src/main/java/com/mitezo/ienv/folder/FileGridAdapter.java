/*
 * Feeds a GridView with FolderObj entries, one GridItemView_File per cell, showing each entry's
 * 1-based position and a selection mode the owner switches. Selection lives in each FolderObj's
 * isCheck flag, so another adapter holding the same objects shows the same selection.
 */
package com.mitezo.ienv.folder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.mitezo.folder.bean.FolderObj;

import java.util.ArrayList;
import java.util.List;

public class FileGridAdapter extends BaseAdapter {
    /**
     * setList stores the caller's list itself, not a copy, so later changes the caller makes
     * appear here after the next notify.
     */
    public List<FolderObj> list=new ArrayList<>();
    private Context mContext;
    private ItemListener mItemListioner;
    /**
     * Passed to every bound cell through showViewByMode; setSelectMode redraws all cells.
     */
    private boolean isSelectMode;

    public FileGridAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public void setItemListener(ItemListener m) {
        this.mItemListioner = m;
    }

    public void setList(List<FolderObj> list){
        this.list=list;
        notifyDataSetChanged();
    }
    public void setSelectMode(boolean mode){
        this.isSelectMode=mode;
        notifyDataSetChanged();
    }
    public boolean isSelectMode(){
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
        // Every item reports id 0, so this adapter offers no stable ids.
        return 0;
    }
    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        GridItemView_File mItemView;
        // Cells are recycled through the view tag, and the listener is attached only when a cell
        // is first created, so setItemListener has to be called before the grid shows items for
        // every cell to get it.
        if(view==null){
            mItemView=new GridItemView_File(mContext);
            view=mItemView.getRoot();
            view.setTag(mItemView);

            mItemView.setmItemListioner(mItemListioner);
        }
        else{
            mItemView=(GridItemView_File)view.getTag();
        }
        final FolderObj fileBean=(FolderObj)getItem(i);

        // genIndex makes the shown number 1-based: position 0 is labelled 1.
        mItemView.setBean(genIndex(i),fileBean);
        mItemView.showViewByMode(isSelectMode);
        return view;
    }
    public List<FolderObj> getSelectedList() {
        // Rebuilt from the isCheck flags on each call and returned as the same internal list, so a
        // result kept from an earlier call changes on the next call or on cleanSelectList.
        list_selected.clear();

        for (FolderObj folderObj : list) {
            if(folderObj.isCheck){
                list_selected.add(folderObj);
            }
        }

        return list_selected;
    }
    private List<FolderObj> list_selected=new ArrayList<>();
    public void cleanSelectList() {
        // Resets the flags on the shared objects themselves, clearing the selection for every view
        // holding them.
        for (FolderObj folderObj : list) {
            folderObj.isCheck=false;
        }
        list_selected.clear();

        this.notifyDataSetChanged();
    }

    public boolean getSelectMode(){
        return isSelectMode;
    }

    private int genIndex(int index){
        return index+1;
    }
}
