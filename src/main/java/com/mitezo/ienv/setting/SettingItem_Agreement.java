package com.mitezo.ienv.setting;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mitezo.common.util.DeviceUtil;
import com.mitezo.common.widget.BaseWidget;
import com.mitezo.ienv.language.LangKey;
import com.mitezo.ienv.language.LangUtil_App;
import com.mitezo.ienv.mini.config.ModuleConfig;

public class SettingItem_Agreement extends BaseWidget {

    public SettingItem_Agreement(Context context, Activity activity) {
        super(context, activity);
    }

    @Override
    protected View initView() {
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so each line spans the width and is only as
        // tall as its text.
        LinearLayout.LayoutParams _layout = new LinearLayout.LayoutParams(-1, -2);
        // A single 5dp padding value, converted to pixels, is applied to all four sides of both
        // lines.
        int size = DeviceUtil.dip2px(mContext, 5f);
        int langType = ModuleConfig.get_langType(mContext);
        String s1 = LangUtil_App.getInstance().getWordStrByType(mContext, langType, LangKey.set_agreementText);
        String s2 = LangUtil_App.getInstance().getWordStrByType(mContext, langType, LangKey.set_copyRight);

        LinearLayout panel = new LinearLayout(mContext);
        panel.setOrientation(LinearLayout.VERTICAL);

        TextView txt_agreementText = new TextView(mContext);
        txt_agreementText.setText(s1);
        txt_agreementText.setGravity(Gravity.CENTER);
        txt_agreementText.setTextColor(Color.BLUE);
        txt_agreementText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        txt_agreementText.setPadding(size, size, size, size);

        TextView txt_copyRight = new TextView(mContext);
        txt_copyRight.setText(s2);
        txt_copyRight.setGravity(Gravity.CENTER);
        txt_copyRight.setTextColor(Color.GRAY);
        txt_copyRight.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        txt_copyRight.setPadding(size, size, size, size);

        panel.addView(txt_agreementText, _layout);
        panel.addView(txt_copyRight, _layout);
        return panel;
    }

    @Override
    protected boolean updateTheme() {
        // Does nothing, so the localised texts keep the language read in initView until a new
        // instance is built.
        return true;
    }
}
