/*
 * Adapter that draws each SelectorBean as a row with its name, an optional icon and a check box.
 * The checked row gets an orange background with white text, and the other rows get a white
 * background with black text. Check state is stored in each bean's isCheck field; setCheckedItem
 * rewrites those flags and refreshes the list. Rows are recycled through a Holder stored in the
 * view tag.
 */
package com.mitezo.ut336e.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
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

public class ListSelectorAdapt extends BaseAdapter {
    /**
     * Starts empty, so getCount returns 0 before setList is called.
     */
    private List<SelectorBean> list = new ArrayList<>();
    private Context mContext;


    Drawable drawable_checkBox;

    public ListSelectorAdapt(Context mContext) {
        this.mContext = mContext;
    }

    public void setList(List<SelectorBean> list) {
        // The list reference is kept, not copied, so setCheckedItem later changes isCheck on the
        // caller's own beans.
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * Matches by id. Example: for ids 1, 2, 3, selecting id 2 leaves the flags as false, true,
     * false. If no id matches, every row is cleared; if two beans share the id, both are checked.
     * The argument must be non-null.
     */
    public void setCheckedItem(SelectorBean selectorBean) {
        for (SelectorBean temp : list) {
            if (selectorBean.id == temp.id) {
                temp.isCheck = true;
            } else {
                temp.isCheck = false;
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
        // Always returns 0; ListSelector uses the click position, not the id, to find the bean.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SelectorBean sb = (SelectorBean) getItem(position);
        Holder holder;

        if (convertView == null) {
            // Because the parent is null, the layout_ attributes on the item layout's root are not
            // applied.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.ut336e_seletor_list_item, null);
            holder = new Holder();
            holder.checkBox = convertView.findViewById(R.id.cb);
            holder.txt_name = convertView.findViewById(R.id.txt_title);
            holder.lay_bg = convertView.findViewById(R.id.lay_bg);
            holder.img_icon = convertView.findViewById(R.id.img_icon);

            convertView.setTag(holder);

        } else {
            holder = (Holder) convertView.getTag();
        }
        holder.txt_name.setText(sb.name);
        if (drawable_checkBox != null) {
            // Each row gets its own drawable copy from the constant state so rows do not share one
            // drawable's state; when there is no constant state, the same instance is used for
            // every row.
            Drawable.ConstantState cs = drawable_checkBox.getConstantState();
            holder.checkBox.setButtonDrawable(cs != null ? cs.newDrawable() : drawable_checkBox);
        }
        // Set on every bind because a recycled row still holds the check state of its previous
        // bean.
        holder.checkBox.setChecked(sb.isCheck);
        // A resource id of 0 means the bean has no icon, and the icon view is removed from the
        // layout with GONE.
        if(sb.imgResourceId != 0){
            holder.img_icon.setBackground(mContext.getDrawable(sb.imgResourceId));
            holder.img_icon.setVisibility(View.VISIBLE);
        }else {
            holder.img_icon.setVisibility(View.GONE);
        }
        //是否选中
        if (sb.isCheck) {
            holder.lay_bg.setBackground(mContext.getDrawable(R.drawable.ut336e_shap_orange));
            holder.txt_name.setTextColor(mContext.getColor(R.color.ut336e_white));
        } else {
            holder.lay_bg.setBackground(mContext.getDrawable(R.drawable.ut336e_shap_white));
            holder.txt_name.setTextColor(mContext.getColor(R.color.ut336e_black));
        }
        return convertView;
    }

    public void setCheckBoxStyle(Drawable drawable) {
        drawable_checkBox = drawable;
        notifyDataSetChanged();
    }

    public class Holder {
        View img_icon;
        TextView txt_name;
        CheckBox checkBox;
        View lay_bg;
    }


}
