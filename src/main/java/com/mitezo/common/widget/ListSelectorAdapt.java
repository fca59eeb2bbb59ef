/*
 * Adapts a list of SelectorBean to rows that each show a name and a check box, and keeps the
 * single-choice state on the beans themselves through isCheck. setList swaps in the caller's list,
 * and setCheckedItem rewrites every flag. Each change calls notifyDataSetChanged, so getView
 * redraws the rows from the flags. Rows are reused through a Holder kept in each row's tag.
 */
package com.mitezo.common.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.mitezo.common.R;
import com.mitezo.common.bean.SelectorBean;

import java.util.ArrayList;
import java.util.List;

public class ListSelectorAdapt extends BaseAdapter
{

    /**
     * Optional check box look; while it is null, rows keep the layout's own button drawable.
     */
    Drawable drawable_checkBox;
    public class Holder
    {
        TextView txt_name;
        CheckBox checkBox;
    }

    private List<SelectorBean> list=new ArrayList<>();
    private Context mContext;

    public ListSelectorAdapt(Context context){
        this.mContext=context;
    }

    public void setList(List<SelectorBean> list)
    {
        // Keeps the caller's list object itself, so setCheckedItem later changes the caller's
        // beans in place.
        this.list=list;
        notifyDataSetChanged();
    }

    /**
     * Every bean whose id matches, compared with ==, becomes checked and all others are cleared.
     * For example, ids 1, 2, 3 with an argument of id 2 give false, true, false. A null argument
     * throws NullPointerException unless the list is empty.
     */
    public void setCheckedItem(SelectorBean selectorBean){
        for (SelectorBean bean:list){
            if (selectorBean.id==bean.id){
                bean.isCheck=true;
            }else {
                bean.isCheck=false;
            }
        }
        notifyDataSetChanged();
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
        SelectorBean selectorBean=(SelectorBean)getItem(position);
        Holder holder=null;
        if (convertView==null)
        {
            convertView= LayoutInflater.from(mContext).inflate(R.layout.com_seletor_list_item,null);
            holder=new Holder();

            holder.checkBox=convertView.findViewById(R.id.cb);
            holder.txt_name=convertView.findViewById(R.id.txt_title);
            convertView.setTag(holder);
        }else {
            holder=(Holder) convertView.getTag();
        }
        holder.txt_name.setText(selectorBean.name);
        if (drawable_checkBox != null) {
            // Each row gets a new drawable from the shared constant state, so one row's checked
            // state does not show on other rows.
            holder.checkBox.setButtonDrawable(drawable_checkBox.getConstantState().newDrawable());
        }
        // Set on every bind, because a reused row still carries the previous item's checked state.
        holder.checkBox.setChecked(selectorBean.isCheck);
        return convertView;
    }

    public void setCheckBoxStyle(Drawable drawable){
        drawable_checkBox=drawable;
        notifyDataSetChanged();
    }
}
