package com.mitezo.ut336e.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;

import com.mitezo.common.bean.SelectorBean;
import com.mitezo.common.widget.BaseWidget;

import java.util.List;

/**
 * A single-choice list widget: a ListView backed by ListSelectorAdapt. Tapping a row marks that
 * bean as checked, marks every other bean unchecked, and reports the tapped bean through
 * CheckListioner. setChecked applies the same marking without a callback. setList, setChecked and
 * setCheckBoxStyle forward directly to the adapter, which exists only after initView has run.
 */
public class ListSelector extends BaseWidget {
    private ListSelectorAdapt adapt;
    private ListView list_view;

    private CheckListioner mCheckListioner;

    public ListSelector(@NonNull Context context) {
        super(context);
    }

    public void setmCheckListioner(CheckListioner mCheckListioner) {
        this.mCheckListioner = mCheckListioner;
    }

    public void setList(List<SelectorBean> list){
        adapt.setList(list);
    }

    @Override
    protected View initView() {
        LinearLayout linearLayout = new LinearLayout(mContext);
        list_view = new ListView(mContext);
        // A divider height of zero removes the separator lines, so rows sit directly against each
        // other.
        list_view.setDividerHeight(0);

        linearLayout.addView(list_view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        adapt = new ListSelectorAdapt(mContext);
        list_view.setAdapter(adapt);
        // Click binding needs both list_view and adapt, so it runs only after both are created.
        bindClick();
        return linearLayout;
    }

    @Override
    protected boolean updateTheme() {
        return false;
    }

    private void bindClick() {
        list_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                // The position indexes the adapter's list directly; this works
                                // because no header views are added to this ListView.
                                SelectorBean selectorBean = (SelectorBean) adapt.getItem(position);
                                adapt.setCheckedItem(selectorBean);
                                if(mCheckListioner!=null)mCheckListioner.onCheck(selectorBean);
            }
        });
    }

    /**
     * Unlike a tap, this does not call the CheckListioner.
     */
    public void setChecked(SelectorBean selectorBean){
        adapt.setCheckedItem(selectorBean);
    }
    public void setCheckBoxStyle(Drawable  drawable){
        adapt.setCheckBoxStyle(drawable);
    }

    public interface CheckListioner {
        void onCheck(SelectorBean sb);
    }

}
