/*
 * Shows the 336V report's chart section: a title taken from the language table and an image view
 * that displays an already rendered chart bitmap passed in by the caller.
 */
package com.mitezo.ut336e.report_336v;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mitezo.common.widget.BaseWidget;
import com.mitezo.ut336e.R;
import com.mitezo.ut336e.config.ModuleConfig;
import com.mitezo.ut336e.language.LangKey;
import com.mitezo.ut336e.language.LangUtil_ut336e;

/**
 * @Description: 报告:图表
 */
public class RepChart_336V extends BaseWidget {

    private TextView txt_title;
    ImageView img;


    public RepChart_336V(Context context, Activity activity) {
        super(context, activity);
        updateTheme();
    }


    @Override
    protected View initView() {
        View view = View.inflate(mContext, R.layout.ut336e_rep_chartinfo_336v, null);
        txt_title = view.findViewById(R.id.txt_title);
        img = view.findViewById(R.id.img);
        return view;
    }

    /**
     * The title text comes from the Home_chart entry for the configured langType.
     */
    @Override
    protected boolean updateTheme() {
        int langType = ModuleConfig.getConfigBean(mContext).langType;
        String title = LangUtil_ut336e.getInstance().getWordStrByType(mContext, langType, LangKey.Home_chart);
        txt_title.setText(title);
        return false;
    }

    /**
     * 更新图表
     */
    public void updateChart(Bitmap mBitmap) {
       // The bitmap is set as the image view's background, not its image source. It is wrapped
       // with the context's resources so that it is scaled for the screen density.
       img.setBackground(new BitmapDrawable(this.mContext.getResources(), mBitmap));
    }

}
