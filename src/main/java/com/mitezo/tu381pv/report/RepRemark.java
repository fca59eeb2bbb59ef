/*
 * Shows the report's remark section as a vertical stack: a localized title, a one-pixel gray
 * divider, and the remark text. updateTheme sets the title text and both font sizes. setData only
 * replaces the remark text. Unlike the sibling widgets, this one reads the language type from the
 * common ModuleConfig.
 */
package com.mitezo.tu381pv.report;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mitezo.common.config.ModuleConfig;
import com.mitezo.common.util.DeviceUtil;
import com.mitezo.common.widget.BaseWidget;
import com.mitezo.tu381pv.R;
import com.mitezo.tu381pv.language.LangKey;
import com.mitezo.tu381pv.language.LangUtil_ut381pv;

public class RepRemark extends BaseWidget {
    LinearLayout linearLayout;
    TextView txt_title, txt_remark;

    public RepRemark(Context context, Activity activity) {
        super(context, activity);
        updateTheme();
    }

    @Override
    protected View initView() {
        LinearLayout.LayoutParams layoutParams_title = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                DeviceUtil.dip2px(mContext, 20));
        linearLayout = new LinearLayout(mContext);
        linearLayout.setOrientation(LinearLayout.VERTICAL);

        txt_title = new TextView(mContext);
        View view = new View(mContext);
        view.setBackgroundColor(getmContext().getColor(R.color.ut381pv_gray));
        txt_remark = new TextView(mContext);
        linearLayout.addView(txt_title,layoutParams_title);
        // The divider is 1 pixel high and spans the full width.
        linearLayout.addView(view,LinearLayout.LayoutParams.MATCH_PARENT,1);
        linearLayout.addView(txt_remark,LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
        return linearLayout;
    }

    @Override
    protected boolean updateTheme() {
      // The constructor calls this right after super, so txt_title and txt_remark must already
      // have been created by initView. Sizes are in dip: 10 for the title and 8 for the remark.
      int  langType= ModuleConfig.get_langType(mContext);
      String string_remak_title=  LangUtil_ut381pv.getInstance().getWordStrByType(mContext,langType, LangKey.Remark_title);
      txt_title.setText(string_remak_title);
      txt_title.setTextSize(TypedValue.COMPLEX_UNIT_DIP,10);

      txt_remark.setTextSize(TypedValue.COMPLEX_UNIT_DIP,8);
        return false;
    }

    public void setData(String remark) {
        try {
            Log.d("xx",">>>>>>>remark:"+remark);
            txt_remark.setText(remark);
        }catch (Exception e){
            e.printStackTrace();
        }
    }


}
