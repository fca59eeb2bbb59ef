/*
 * Lays out one page of the remote report. The page has a translated title, two data columns each
 * under its own header row, and a legend at the bottom. Callers pass ReportInfo and the record
 * list, then call notifyDataChange. That call refreshes the title and headers, splits the records
 * at 30, and appends one new DataPageItem_remote per record to the matching column.
 */
package com.mitezo.ut336p.report_remote;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mitezo.common.util.DeviceUtil;
import com.mitezo.ut336p.R;
import com.mitezo.ut336p.bean.PageDataBean;
import com.mitezo.ut336p.bean.ReportInfo;
import com.mitezo.ut336p.language.LangKey;
import com.mitezo.ut336p.language.LangUtil_ut336p;
import com.mitezo.ut336p.report.DataPageView_Base;

import java.util.ArrayList;
import java.util.List;

public class DataPageView_remote extends DataPageView_Base {
    public DataPageView_remote(Context context, Activity activity) {
        super(context, activity);

    }


    TextView tv_title;
    LinearLayout ll_data_1, ll_data_2;
    LinearLayout lay_head_1, lay_head_2;
    DataPageTableHead_remote headView_1, headView_2;


    DataPage_Bottom_remote mDataPage_Bottom;

    LinearLayout lay_bottom;

    @Override
    public void setReportInfo(ReportInfo reportInfo) {
        mReportInfo = reportInfo;

    }

    @Override
    public void setData(List<PageDataBean> datalist) {
        data = datalist;

    }

    @Override
    public void notifyDataChange() {
        updateTheme();

        List<PageDataBean> list_1 = new ArrayList<>();
        List<PageDataBean> list_2 = new ArrayList<>();

        int pageSize = 30;

        // With 30 or fewer records, including an empty list, the second column is hidden. Its list
        // stays empty, so it gets no rows.
        if (data.size() <= pageSize) {
            ll_data_2.setVisibility(View.GONE);
        }


        for (int i = 0; i < data.size(); i++) {
            if (i < pageSize)
                list_1.add(data.get(i));
            if (i >= pageSize) {
                list_2.add(data.get(i));
            }
        }

        setDataPage(ll_data_1, list_1);
        setDataPage(ll_data_2, list_2);
    }


    @Override
    protected View initView() {

        View view = View.inflate(mContext, R.layout.ut336p_data_page_single, null);
        tv_title = view.findViewById(R.id.tv_title);
        ll_data_1 = view.findViewById(R.id.ll_data_1);
        ll_data_2 = view.findViewById(R.id.ll_data_2);
        lay_head_1 = view.findViewById(R.id.lay_head_1);
        lay_head_2 = view.findViewById(R.id.lay_head_2);

        headView_1 = new DataPageTableHead_remote(mContext, mActivity);
        headView_2 = new DataPageTableHead_remote(mContext, mActivity);

        View v_head_1 = headView_1.getRoot();
        View v_head_2 = headView_2.getRoot();

        lay_head_1.addView(v_head_1, LinearLayout.LayoutParams.MATCH_PARENT, DeviceUtil.dip2px(mContext, 15));
        lay_head_2.addView(v_head_2, LinearLayout.LayoutParams.MATCH_PARENT, DeviceUtil.dip2px(mContext, 15));


        lay_bottom = view.findViewById(R.id.lay_bottom);
        mDataPage_Bottom = new DataPage_Bottom_remote(mContext, mActivity);
        View v_bottom = mDataPage_Bottom.getRoot();
        lay_bottom.addView(v_bottom);


        return view;


    }


    @Override
    protected boolean updateTheme() {

        headView_1.showLineTop(false);
        headView_2.showLineTop(false);

        LangUtil_ut336p langUtil_ut336p = LangUtil_ut336p.getInstance();
        String title = langUtil_ut336p.getWordStrByType(mContext, LangKey.Rep_dataTable);
        tv_title.setText(title);


        return false;
    }


    /**
     * Creates one row widget per record, in list order. An empty list adds nothing.
     */
    private void setDataPage(LinearLayout parent, List<PageDataBean> datalist) {

        for (PageDataBean data : datalist) {
            DataPageItem_remote page = new DataPageItem_remote(mContext, mActivity);
            page.setData(data);
            parent.addView(page.getRoot());
        }


    }
}
