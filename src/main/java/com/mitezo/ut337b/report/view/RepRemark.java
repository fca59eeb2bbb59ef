/*
 * Shows a record's free-text remark in a report: a title, a one-pixel gray divider and a text view
 * that grows to fit the remark. The constructor runs updateTheme to set the localized title and
 * the text sizes. setData then copies RecordInfo.remark into the body.
 */
package com.mitezo.ut337b.report.view;

import android.app.Activity;
import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mitezo.common.util.DeviceUtil;
import com.mitezo.common.widget.BaseWidget;
import com.mitezo.ut337b.R;
import com.mitezo.ut337b.bean.RecordInfo;
import com.mitezo.ut337b.config.ModuleConfig;
import com.mitezo.ut337b.language.LangKey;
import com.mitezo.ut337b.language.LangUtil_ut337b;

public class RepRemark extends BaseWidget {
    LinearLayout linearLayout;
    TextView txt_title;
    TextView txt_remark;



    public RepRemark(Context c, Activity a) {
        super(c, a);
        updateTheme();
    }


    @Override
    protected View initView() {
        // Only the title row uses this fixed 20-dip height; the remark view below wraps its
        // content, so its height follows the text.
        LinearLayout.LayoutParams fm_we = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, DeviceUtil.dip2px(mContext, 20));

        linearLayout = new LinearLayout(mContext);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        txt_title = new TextView(mContext);


        View view = new View(mContext);
        view.setBackgroundColor(getmContext().getColor(R.color.ut337b_gray));


        linearLayout.addView(txt_title, fm_we);
        linearLayout.addView(view, LinearLayout.LayoutParams.FILL_PARENT, 1);

        txt_remark = new TextView(mContext);
        linearLayout.addView(txt_remark, LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        return linearLayout;
    }

    @Override
    protected boolean updateTheme() {
        int lang = ModuleConfig.getConfigBean(mContext).langType;

        String detail_title = LangUtil_ut337b.getInstance().getWordStrByType(mContext, lang, LangKey.MeasureInfo_remark);

        txt_title.setText(detail_title);
        // Text sizes are set here rather than in initView, so they are reapplied each time
        // updateTheme runs; the body (8 dip) is smaller than the title (10 dip).
        txt_title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
        txt_remark.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
        return false;
    }

    public void setData(RecordInfo obj) {
        try {
            // A null obj throws inside the try, is printed, and leaves the previous remark on
            // screen.
            txt_remark.setText(obj.remark);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
