/*
 * Adapter over FolderObj beans. getView reuses GridItemView_File items through the view tag,
 * labels each with a 1-based index and shows it in normal or select mode. Selection lives in each
 * bean's isCheck flag and is gathered or cleared on demand.
 */
package com.mitezo.folder.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.mitezo.folder.bean.FolderObj;

import java.util.ArrayList;
import java.util.List;

public class FileGridAdapter extends BaseAdapter {

    private Context mContext;
    public List<FolderObj> list = new ArrayList<>();
    private List<FolderObj> list_selected = new ArrayList<>();
    private boolean isSelectMode;

    public FileGridAdapter(Context context) {
        this.mContext = context;

    }

    private ItemListener mItemListioner;

    public void setItemListener(ItemListener itemListener) {
        this.mItemListioner = itemListener;
    }

    /**
     * Keeps the caller's list rather than a copy and redraws; the list must not be null, because
     * getCount calls size() on it.
     */
    public void setList(List<FolderObj> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public void setSelectMode(boolean isSelectmode) {
        this.isSelectMode = isSelectmode;
        notifyDataSetChanged();
    }

    public boolean isSelectMode() {
        return this.isSelectMode;
    }

    @Override
    public int getCount() {

        return this.list.size();
    }

    @Override
    public Object getItem(int i) {
        return this.list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    /**
     * The listener is attached only when an item view is first created, so setItemListener should
     * be called before the grid builds its views; recycled views keep the listener they got at
     * creation.
     */
    @Override
    public View getView(int i, View convertView, ViewGroup parent) {
        GridItemView_File itemView = null;
        if (convertView == null) {
            itemView = new GridItemView_File(mContext);
            convertView = itemView.getRoot();
            convertView.setTag(itemView);
            itemView.setmItemListioner(mItemListioner);
        } else {
            itemView = (GridItemView_File) convertView.getTag();
        }
        FolderObj bean = (FolderObj) this.getItem(i);
        // The shown index is the position plus one, so position 0 is labelled 1.
        itemView.setBean(genIndex(i), bean);
        itemView.showViewByMode(isSelectMode());

        return convertView;
    }


    /**
     * Returns the same reused list on every call, refilled in list order with the beans whose
     * isCheck is set; a reference held by a caller changes on the next call.
     */
    public List<FolderObj> getSelectedList() {
        list_selected.clear();
        for (FolderObj item : list) {
            if (item.isCheck) {
                list_selected.add(item);
            }
        }
        return list_selected;
    }

    /**
     * Clears isCheck on the beans themselves, which are shared with the list passed to setList.
     */
    public void cleanSelectList() {
        for (FolderObj item : list) {
            item.isCheck = false;
        }
        list_selected.clear();
        notifyDataSetChanged();
    }

    public boolean getSelectMode() {
        return this.isSelectMode;

    }

    private int genIndex(int i) {
        return 1 + i;
    }
}
