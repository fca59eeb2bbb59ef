/*
 * Backs a ListView of SelectorBean rows, each showing the bean's name and a check box bound to its
 * isCheck flag. setList keeps the caller's list object itself, so setCheckedItem rewrites isCheck
 * on the caller's beans before refreshing the rows. Row views are recycled through a Holder stored
 * in the view tag, so findViewById runs only when a row is first inflated.
 */
package com.mitezo.ut336e.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.mitezo.common.bean.SelectorBean;
import com.mitezo.ut336e.R;

import java.util.ArrayList;
import java.util.List;

public class UT336eListSelectorAdapt extends BaseAdapter {

    public class Holder {
        CheckBox checkBox;
        TextView txt_name;
    }

    private Context mContext;
    private List<SelectorBean> list = new ArrayList<SelectorBean>();

    public UT336eListSelectorAdapt(Context context) {
        this.mContext = context;
    }

    public void setList(List<SelectorBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * Checks every bean whose id equals bean.id and unchecks all others; an id that is not in the
     * list leaves every row unchecked.
     */
    public void setCheckedItem(SelectorBean bean) {
        for (SelectorBean b : list) {
            if (bean.id == b.id) {
                b.isCheck = true;
            } else {
                b.isCheck = false;
            }
        }
        notifyDataSetChanged();
    }

    public int getCount() {
        return this.list.size();
    }

    public Object getItem(int po) {
        return this.list.get(po);
    }

    /**
     * Every row reports id 0, so rows are told apart by position through getItem.
     */
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        SelectorBean bean = (SelectorBean) getItem(position);
        Holder holder = null;
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.ut336e_seletor_list_item2, null);
            holder = new Holder();
            holder.checkBox = view.findViewById(R.id.cb);
            holder.txt_name = (TextView) view.findViewById(R.id.txt_title);
            view.setTag(holder);
        } else {
            holder = (Holder) view.getTag();
        }
        holder.txt_name.setText(bean.name);
        holder.checkBox.setChecked(bean.isCheck);
        return view;
    }


}
