/*
 * Adapts a list of RecordBean to a ListView, giving each row a DataItemView_Vacuum that is
 * recycled through the convertView tag. Selection is kept on each bean's isCheck flag rather than
 * inside the adapter: getSelectedList gathers the checked beans into a reused list, and
 * cleanSelectList clears every flag and refreshes. The select-mode flag is stored and reported but
 * does not change how getView binds rows.
 */
package com.mitezo.ut336e.home_vacuum;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.mitezo.ut336e.bean.RecordBean;
import com.mitezo.ut336e.home_phot.DataItemListener;

import java.util.ArrayList;
import java.util.List;

public class DataListAdapter_Vacuum extends BaseAdapter
{
    /**
     * Public and replaced wholesale by setList; getCount and getItem read it directly, so it must
     * not be null.
     */
    public List<RecordBean> list = new ArrayList<>();
    private List<RecordBean> list_selected = new ArrayList<>();

    private Context mContext;
    private DataItemListener mItemListener;

    int plateMode;

    private boolean isSelectMode;

    //----------------------------------------------------------------------------------------------

    public DataListAdapter_Vacuum(Context context)
    {
        mContext = context;
    }

    public void setItemListener(DataItemListener mItemListener)
    {
        this.mItemListener = mItemListener;
    }

    /**
     * Keeps the caller's list reference without copying it, so later changes to that list show up
     * after the next notifyDataSetChanged.
     */
    public void setList(List<RecordBean> list)
    {
        this.list = list;
        notifyDataSetChanged();

    }

    public void setSelectMode(boolean isSelectMode)
    {
        this.isSelectMode = isSelectMode;
        notifyDataSetChanged();
    }

    public boolean isSelectMode()
    {
        return isSelectMode;
    }


    @Override
    public int getCount()
    {
        return list.size();
    }

    @Override
    public long getItemId(int position)
    {
        return 0;
    }

    @Override
    public Object getItem(int position)
    {
        return list.get(position);
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        DataItemView_Vacuum mItemView;
        // A new row is built only when no recycled view is offered; its item view is stored as the
        // tag so a recycled row can be rebound without searching the tree again.
        if (convertView == null)
        {
            // No Activity is passed to rows built here.
            mItemView = new DataItemView_Vacuum(mContext, null);
            convertView = mItemView.getRoot();
            convertView.setTag(mItemView);

            // The smaller time text only needs setting once, because recycled rows keep it.
            mItemView.setTextSize_time(8);
        } else
        {
            mItemView = (DataItemView_Vacuum) convertView.getTag();
        }

        RecordBean mRecordBean = (RecordBean) getItem(position);
        int index = genIndex(position);
        mItemView.setBean(index, mRecordBean);

        return convertView;
    }



    /**
     * The same internal list is cleared and refilled on each call, so a list returned earlier
     * changes when this runs again.
     */
    public List<RecordBean> getSelectedList()
    {
        list_selected.clear();
        for (RecordBean mBean : list)
        {
            if (mBean.isCheck)
            {
                list_selected.add(mBean);
            }
        }
        return list_selected;
    }

    public void cleanSelectList()
    {
        for (RecordBean mBean : list)
        {
            mBean.isCheck = false;
        }
        list_selected.clear();
        notifyDataSetChanged();
    }

    public boolean getSelectMode()
    {
        return isSelectMode;
    }

    public void setPlateMode(int plateMode)
    {
        this.plateMode = plateMode;
    }

    /**
     * Converts the 0-based list position to a 1-based row number.
     */
    private int genIndex(int position)
    {
        return position + 1;
    }


}
