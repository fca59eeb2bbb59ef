/*
 * Builds the app logo block from an inflated layout and fills the name and version labels from the
 * installed package info. The version text is prefixed with "V".
 */
package com.mitezo.ienv.setting;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mitezo.common.util.PackageUtils;
import com.mitezo.common.widget.BaseWidget;
import com.mitezo.ienv.R;

public class LogoWidget extends BaseWidget {

    ImageView img_logo;
    TextView txt_appName, txt_version;

    public LogoWidget(Context context) {
        super(context);
        updateTheme();
    }

    @Override
    protected View initView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.app_logo_widget, null);
        img_logo = view.findViewById(R.id.img_logo);
        txt_version = view.findViewById(R.id.txt_version);
        txt_appName = view.findViewById(R.id.txt_appName);
        return view;
    }

    @Override
    protected boolean updateTheme() {
        // Both labels are read from package info each time this runs, so they are never stale, and
        // updateTheme relies on the views found in initView.
        txt_appName.setText(PackageUtils.getAppName(getmContext()));
        txt_version.setText("V" + PackageUtils.getVersionName(getmContext()));
        return false;
    }
}
