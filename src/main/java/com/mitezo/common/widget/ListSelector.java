/*
 * Wraps a divider-free ListView in a LinearLayout to make a single-choice list. Items come from
 * setList and ListSelectorAdapt draws them. A tap marks the tapped bean as the only checked one by
 * id and then reports it to the listener. setList, setChecked and setCheckBoxStyle all forward to
 * the adapter that initView creates, so they work only after initView has run.
 */
package com.mitezo.common.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.mitezo.common.bean.SelectorBean;

import java.util.List;

public class ListSelector extends BaseWidget {

    private ListView list_view;
    private ListSelectorAdapt adapt;
    private CheckListioner mCheckListioner;

    public void setmCheckListioner(CheckListioner mCheckListioner) {
        this.mCheckListioner = mCheckListioner;
    }

    public ListSelector(Context mContext) {
        super(mContext);
    }

    public void setList(List<SelectorBean> list){
        adapt.setList(list);
    }
    @Override
    protected View initView() {
        LinearLayout ll=new LinearLayout(mContext);
        list_view=new ListView(mContext);
        list_view.setDividerHeight(0);
        ll.addView(list_view,-1,-1);
        adapt=new ListSelectorAdapt(mContext);
        list_view.setAdapter(adapt);
        bindClick();
        return ll;
    }

    private void bindClick()
    {
        // The position i indexes the adapter's list directly, because this ListView has no header
        // views.
        list_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                SelectorBean selectorBean=(SelectorBean) adapt.getItem(i);
                // Checked state changes before the callback, so the listener already sees the new
                // selection on the beans.
                adapt.setCheckedItem(selectorBean);
                if (mCheckListioner!=null)
                {
                    mCheckListioner.onCheck(selectorBean);
                }
            }
        });

    }

    /**
     * Selects an item from code without calling the listener.
     */
    public void setChecked(SelectorBean bean)
    {
        adapt.setCheckedItem(bean);
    }

    @Override
    protected boolean updateTheme() {
        return false;
    }

    public interface CheckListioner{
        public void onCheck(SelectorBean bean);
    }

    public void setCheckBoxStyle(Drawable drawable){
        adapt.setCheckBoxStyle(drawable);
    }
}
