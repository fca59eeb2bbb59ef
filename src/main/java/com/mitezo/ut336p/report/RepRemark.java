/*
 * Builds a vertical remark section in code: a title line, a one-pixel gray rule, then the remark
 * text, which grows with its content. updateTheme sets the localized title and both text sizes,
 * and setData puts the remark text in place.
 */
package com.mitezo.ut336p.report;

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
import com.mitezo.ut336p.R;
import com.mitezo.ut336p.language.LangKey;
import com.mitezo.ut336p.language.LangUtil_ut336p;

/**
 * 备注
 */
public class RepRemark extends BaseWidget {

    LinearLayout linearLayout;
    TextView txt_title,txt_remark;


    public RepRemark(Context context, Activity activity) {
        super(context, activity);

        updateTheme();
    }

    @Override
    protected View initView() {


        // Only the title gets a fixed height, 20 via dip2px; the rule is 1 pixel tall and the
        // remark wraps its content.
        LinearLayout.LayoutParams layoutParams_title=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DeviceUtil.dip2px(mContext,20));

        linearLayout=new LinearLayout(mContext);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        txt_title=new TextView(mContext);
        View view_line=new View(mContext);
        view_line.setBackgroundColor(getmContext().getColor(R.color.ut336p_gray));
        txt_remark=new TextView(mContext);
        linearLayout.addView(txt_title,layoutParams_title);
        linearLayout.addView(view_line,LinearLayout.LayoutParams.MATCH_PARENT,1);
        linearLayout.addView(txt_remark,LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);



        return linearLayout;
    }

    @Override
    protected boolean updateTheme() {

        // The language type is read here through the common ModuleConfig.get_langType, not through
        // the module's config bean.
        int langType= ModuleConfig.get_langType(mContext);

        String remark_title = LangUtil_ut336p.getInstance().getWordStrByType(mContext, langType, LangKey.Remark_title);


        txt_title.setText(remark_title);

        // Sizes are in dip units, 10 for the title and 8 for the remark, and they are set again on
        // every updateTheme call.
        txt_title.setTextSize(TypedValue.COMPLEX_UNIT_DIP,10);
        txt_remark.setTextSize(TypedValue.COMPLEX_UNIT_DIP,8);

        return false;
    }

    public void setData(String remark){

        try {
            Log.d("xx",">>>>>>>remark:"+remark);
            txt_remark.setText(remark);
        }catch (Exception e){
            e.printStackTrace();

        }

    }

}
