/*
 * Shows the settings menu with three rows: data records, language and about. Each row's click is
 * forwarded as an index constant to a single MyListener. Row labels are localised in updateTheme,
 * which the constructor calls after the views from initView exist, and it can be called again to
 * re-localise them. Clicks arriving before setMyListener is called are dropped.
 */
package com.mitezo.ienv.setting;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.mitezo.common.widget.BaseWidget;
import com.mitezo.common.widget.ComClickListener;
import com.mitezo.ienv.R;
import com.mitezo.ienv.config.ModuleConfig;
import com.mitezo.ienv.language.LangKey;
import com.mitezo.ienv.language.LangUtil_App;

public class SettingMain extends BaseWidget {

    /**
     * The values 1, 2 and 3 passed to onClickItem tell the listener which row was tapped.
     */
    public static int Index_data = 1;
    public static int Index_lang = 2;
    public static int Index_about = 3;
    TextView txt_name_data, txt_name_lang, txt_name_about;
    MyListener mMyListener;

    public SettingMain(Context context, Activity activity) {
        super(context, activity);
        updateTheme();
    }

    @Override
    protected View initView() {
        View dataPanel = LayoutInflater.from(mContext).inflate(R.layout.app_setting_main, null);
        View lay_data = dataPanel.findViewById(R.id.lay_data);
        View lay_lang = dataPanel.findViewById(R.id.lay_lang);
        View lay_about = dataPanel.findViewById(R.id.lay_about);

        txt_name_data = dataPanel.findViewById(R.id.txt_name_data);
        txt_name_lang = dataPanel.findViewById(R.id.txt_name_lang);
        txt_name_about = dataPanel.findViewById(R.id.txt_name_about);
        // Only onSingleClick forwards the tap; clicks that ComClickListener routes to onFastClick
        // are ignored by all three rows.
        lay_data.setOnClickListener(new ComClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // Guards against a tap before a listener is set.
                if (mMyListener == null) {
                    return;
                }
                mMyListener.onClickItem(Index_data);
            }

            @Override
            protected void onFastClick(View v) {

            }
        });
        lay_lang.setOnClickListener(new ComClickListener() {
            @Override
            protected void onSingleClick(View view) {
                if (mMyListener == null) {
                    return;
                }
                mMyListener.onClickItem(Index_lang);
            }

            @Override
            protected void onFastClick(View view) {

            }
        });
        lay_about.setOnClickListener(new ComClickListener() {
            @Override
            protected void onSingleClick(View view) {
                if (mMyListener == null) {
                    return;
                }
                mMyListener.onClickItem(Index_about);
            }

            @Override
            protected void onFastClick(View view) {

            }
        });
        return dataPanel;
    }

    @Override
    protected boolean updateTheme() {
        // The language type is read on each call, so all three labels follow the currently stored
        // language.
        int langType = ModuleConfig.get_langType(mContext);
        String s1 = LangUtil_App.getInstance().getWordStrByType(mContext, langType, LangKey.SetMain_dataRecord);
        String s2 = LangUtil_App.getInstance().getWordStrByType(mContext, langType, LangKey.SetMain_language);
        String s3 = LangUtil_App.getInstance().getWordStrByType(mContext, langType, LangKey.SetMain_about);

        txt_name_data.setText(s1);
        txt_name_lang.setText(s2);
        txt_name_about.setText(s3);
        return false;
    }

    public void setMyListener(MyListener myListener) {
        mMyListener = myListener;
    }

    /**
     * Receives the row index (Index_data, Index_lang or Index_about) from the click handlers
     * above.
     */
    public interface MyListener {
        void onClickItem(int index);

        void onClickBlank();
    }
}
