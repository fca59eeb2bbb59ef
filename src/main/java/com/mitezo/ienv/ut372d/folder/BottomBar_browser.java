/*
 * Shows a bottom bar with a single export button and forwards taps on it to a registered
 * MyListener. The button label is looked up through the language utility using the language type
 * saved in ModuleConfig. updateTheme reads btn_export, which is assigned in initView. If
 * btn_export is still null, the exception is caught and printed, and the label is left unset.
 */
package com.mitezo.ienv.ut372d.folder;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.mitezo.common.widget.BaseWidget;
import com.mitezo.common.widget.ComClickListener;
import com.mitezo.ienv.ut372d.R;
import com.mitezo.ienv.ut372d.config.ModuleConfig;
import com.mitezo.ienv.ut372d.language.LangKey;
import com.mitezo.ienv.ut372d.language.LangUtil_ut372d;

public class BottomBar_browser extends BaseWidget {
    Button btn_export;

    /**
     * May be null, in which case export taps do nothing.
     */
    MyListener mMyListener;
    public interface MyListener {
        public void onExportClick();
    }
    public void setMyListener(MyListener l){
        mMyListener = l;
    }
    ///////////////////////////////////////////////////////////////
    public BottomBar_browser(Context context) {
        super(context);
        updateTheme();
    }

    @Override
    protected View initView() {
        // Inflated without a parent. The caller attaches the returned root.
        View root = LayoutInflater.from(mContext).inflate(R.layout._372d_record_action_bar_browser,null);

        btn_export = root.findViewById(R.id.btn_export);

        // Must run after btn_export is looked up, because bindClick attaches its listener to that
        // button.
        bindClick();
        return root;
    }

    @Override
    protected boolean updateTheme() {
        try {
            int langType = ModuleConfig.get_langType(getmContext());

            String strExport = LangUtil_ut372d.getInstance().getWordStrByType(getmContext(), langType, LangKey.WK_actionBar_export);
            // Concatenating with an empty string turns a null word into the text "null" rather
            // than failing.
            btn_export.setText(""+strExport);
        }catch (Exception e){
            e.printStackTrace();
        }

        // Always returns false, including after a successful update.
        return false;
    }

    private void bindClick() {
        //保存到文件
        btn_export.setOnClickListener(new ComClickListener() {
            @Override
            protected void onSingleClick(View v) {
                if(mMyListener != null){
                    mMyListener.onExportClick();
                }
            }

            @Override
            protected void onFastClick(View v) {

            }
        });

    }

    /**
     * Returns early when btn is null. Enabled buttons get the red drawable, white text and are
     * clickable. Disabled buttons get the white drawable, grey text and are not clickable.
     */
    private void setBtnStyle(Button btn, boolean enable) {
        if (btn == null) {
            return;
        }

        try {
            if (enable) {
                btn.setBackground(mContext.getDrawable(R.drawable.m372d_btn_red));
                btn.setClickable(true);
                btn.setTextColor(Color.parseColor("#FFFFFF"));
            } else {
                btn.setBackground(mContext.getDrawable(R.drawable.m372d_btn_white));
                btn.setClickable(false);
                btn.setTextColor(Color.parseColor("#C5C5C5"));
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

}
