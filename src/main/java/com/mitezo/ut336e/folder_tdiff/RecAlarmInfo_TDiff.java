/*
 * Alarm info card inflated from a layout with a title and a container. Its title text is looked up
 * in the configured language and then hidden.
 */
package com.mitezo.ut336e.folder_tdiff;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mitezo.common.util.DeviceUtil;
import com.mitezo.common.widget.BaseWidget;
import com.mitezo.ut336e.R;
import com.mitezo.ut336e.bean.MeasureParam;
import com.mitezo.ut336e.config.ModuleConfig;
import com.mitezo.ut336e.language.LangKey;
import com.mitezo.ut336e.language.LangUtil_ut336e;

public class RecAlarmInfo_TDiff extends BaseWidget {

    LinearLayout lay_container;
    TextView txt_title;

    public RecAlarmInfo_TDiff(Context context, Activity activity) {
        super(context, activity);
        // txt_title must already be set by initView when this runs, or setText throws.
        updateTheme();
    }

    @Override
    protected View initView() {
        View view = View.inflate(mContext, R.layout.ut336e_rec_alarminfo_tdiff, null);
        lay_container = (LinearLayout) view.findViewById(R.id.lay_container);
        txt_title = (TextView) view.findViewById(R.id.txt_title);

        int itemHeigh = DeviceUtil.dip2px(mContext, 30);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, itemHeigh);

        return view;
    }

    @Override
    protected boolean updateTheme() {

        // The language type is read from the module config on every call, so calling updateTheme
        // again picks up a changed language.
        int langType = ModuleConfig.getConfigBean(mContext).langType;
        String string = LangUtil_ut336e.getInstance().getWordStrByType(mContext, langType, LangKey.Sett_main_alarm);
        String upSetStr = LangUtil_ut336e.getInstance().getWordStrByType(mContext, langType, LangKey.Sett_alarm_upSetLab);
        String downSetStr = LangUtil_ut336e.getInstance().getWordStrByType(mContext, langType, LangKey.Sett_alarm_downSetLab);

        txt_title.setText(string);
        // The title stays hidden whatever text it was given.
        txt_title.setVisibility(View.GONE);

        return false;
    }

    public void setData(MeasureParam measureParam) {
    }
}
