/*
 * Adapter over FolderObj beans. getView reuses ListItemView_File rows through the view tag, labels
 * each with a 1-based index and shows it in normal or select mode. Selection lives in each bean's
 * isCheck flag and is gathered or cleared on demand.
 */
package com.mitezo.folder.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.mitezo.folder.bean.FolderObj;

import java.util.ArrayList;
import java.util.List;

public class FileListAdapter extends BaseAdapter {

    private Context mContext;
    public List<FolderObj> list = new ArrayList<>();
    private List<FolderObj> list_selected = new ArrayList<>();

    public FileListAdapter(Context context) {
        this.mContext = context;
    }

    private ItemListener mItemListioner;
    private boolean isSelectMode;

    public void setmItemListioner(ItemListener itemListener) {
        this.mItemListioner = itemListener;
    }

    /**
     * Stores the caller's list itself and redraws; passing null would make getCount throw on
     * size().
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
     * The listener is handed over only when a row is first created, so setmItemListioner must be
     * called before the list builds rows; recycled rows keep the listener they were created with.
     */
    @Override
    public View getView(int i, View convertView, ViewGroup parent) {
        ListItemView_File itemView = null;
        if (convertView == null) {
            itemView = new ListItemView_File(mContext);
            convertView = itemView.getRoot();
            convertView.setTag(itemView);
            itemView.setItemListener(mItemListioner);
        } else {
            itemView = (ListItemView_File) convertView.getTag();
        }
        FolderObj bean = (FolderObj) this.getItem(i);
        // The index passed to the row is the position plus one, so the third row (position 2)
        // shows 3.
        itemView.setBean(genIndex(i), bean);
        itemView.showViewByMode(isSelectMode());

        return convertView;
    }


    public boolean getSelectMode() {
        return this.isSelectMode;

    }


    /**
     * Clears and refills one reused list with the checked beans in list order, so every call
     * returns the same object.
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
     * Resets isCheck on every bean in the current list, then clears the cached selection and
     * redraws so the rows drop their checks.
     */
    public void cleanSelectList() {
        for (FolderObj item : list) {
            item.isCheck = false;
        }
        list_selected.clear();
        notifyDataSetChanged();
    }


    private int genIndex(int i) {
        return 1 + i;
    }


}
