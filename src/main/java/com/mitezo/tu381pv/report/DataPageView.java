/*
 * Builds a report page that stacks a localized title, a table header row and a canvas-drawn table.
 * initView inflates the page layout and places a blank view, a DataPageTableHead and a
 * DataPageDrawView into their containers. updateTheme sets the title. Callers store a list with
 * setData, then call notifyDataChange, which passes the list to the draw view, asks it to redraw
 * and re-attaches the header.
 */
package com.mitezo.tu381pv.report;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mitezo.common.util.DeviceUtil;
import com.mitezo.common.widget.BaseWidget;
import com.mitezo.tu381pv.R;
import com.mitezo.tu381pv.bean.PageDataBean;
import com.mitezo.tu381pv.config.ModuleConfig;
import com.mitezo.tu381pv.language.LangKey;
import com.mitezo.tu381pv.language.LangUtil_ut381pv;

import java.util.List;

public class DataPageView extends BaseWidget {


    LinearLayout lay_draw;

    LinearLayout lay_head;
    TextView txt_title;
    LinearLayout lay_tabHead;

    View mDataPageHead;
    DataPageTableHead mDataPageTableHead;
    DataPageDrawView mDataPageDrawView;

    List<PageDataBean> data;

    int pressType_left;
    int pressType_right;
    int plateMode;

    public DataPageView(Context context, Activity act) {
        super(context, act);
        updateTheme();
    }

    @Override
    protected View initView() {
        View view = View.inflate(mContext, R.layout.ut381pv_rep_datapage, null);

        lay_draw = (LinearLayout) view.findViewById(R.id.lay_draw);

        lay_head = (LinearLayout) view.findViewById(R.id.lay_head);
        txt_title = (TextView) view.findViewById(R.id.txt_title);
        lay_tabHead = (LinearLayout) view.findViewById(R.id.lay_tabHead);


        // A plain, empty View is placed in the head container.
        mDataPageHead = new View(mContext);
        mDataPageTableHead = new DataPageTableHead(mContext, mActivity);
        mDataPageDrawView = new DataPageDrawView(mContext, null);

        lay_head.addView(mDataPageHead);
        // The header root is added at full width and 12 dp tall.
        lay_tabHead.addView(mDataPageTableHead.getRoot(), ViewGroup.LayoutParams.MATCH_PARENT, DeviceUtil.dip2px(mContext, 12));

        lay_draw.addView(mDataPageDrawView);

        return view;
    }

    @Override
    protected boolean updateTheme() {
        int language = ModuleConfig.getConfigBean(mContext).langType;
        String title = LangUtil_ut381pv.getInstance().getWordStrByType(mContext, language, LangKey.Home_DataTable) + "";
        txt_title.setText(title);
        return false;
    }

    /**
     * Only stores the list; nothing changes on screen until notifyDataChange passes it to the draw
     * view.
     */
    public void setData(List<PageDataBean> data){
        this.data=data;
    }

    public void setPlateMode(int plateMode, int pressType_left, int pressType_right) {
        this.pressType_left = pressType_left;
        this.pressType_right = pressType_right;
        this.plateMode = plateMode;
    }
    public void notifyDataChange() {
        mDataPageDrawView.setData(data);
        mDataPageDrawView.notifyDataChange();
        // The header root must be detached before it is added again, because Android throws when a
        // view that already has a parent is added.
        lay_tabHead.removeAllViews();
        lay_tabHead.addView(mDataPageTableHead.getRoot(), ViewGroup.LayoutParams.MATCH_PARENT, DeviceUtil.dip2px(mContext, 12));
    }


}
