/*
 * Edits the PDF report settings: company and user names plus four switches for exporting detail
 * data, chart, comments and photos. The constructor builds the view, then updateTheme sets
 * localized labels and showData fills the fields from the stored ReportParam_Pdf, so both rely on
 * views found in initView. The confirm button runs doSave on a new thread, which checks the name
 * lengths, writes the settings back and posts onBack to the UI thread; the back button calls
 * onBack straight away without saving. Closing the panel is left to whoever set the listener.
 */
package com.mitezo.ienv.setting;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.mitezo.common.R;
import com.mitezo.common.bean.ReportParam_Pdf;
import com.mitezo.common.util.DisplayUtils;
import com.mitezo.common.util.ToastUtil;
import com.mitezo.common.widget.BaseWidget;
import com.mitezo.common.widget.ComClickListener;
import com.mitezo.common.widget.ComLayout_UMD;
import com.mitezo.common.widget.ComLayout_scroll;
import com.mitezo.common.widget.ComTitleBar;
import com.mitezo.ienv.config.ConfigHelper;
import com.mitezo.ienv.config.ModuleConfig;
import com.mitezo.ienv.language.LangKey;
import com.mitezo.ienv.language.LangUtil_App;

public class DocSetPanel extends BaseWidget {
    /**
     * Label views whose text updateTheme replaces with translations.
     */
    TextView txt_expSet, txt_name_datas, txt_name_chart, txt_name_remarks, txt_name_picture, txt_comp, txt_user;
    ComLayout_UMD mComLayout_UMD;
    ComTitleBar mComTitleBar;                //标题栏
    ComLayout_scroll mComLayout_scroll;
    /**
     * Switches mapped one-to-one to ReportParam_Pdf flags: datas to isExpDetail, chart to
     * isExpChart, remarks to isExpComment, picture to isExpComment_Photo.
     */
    CheckBox cb_datas, cb_chart, cb_remarks, cb_picture;
    EditText etx_comp, etx_user;

    public DocSetPanel(Context context, Activity activity) {
        super(context, activity);
        updateTheme();
        showData();
    }

    @Override
    protected View initView() {
        mComLayout_UMD = new ComLayout_UMD(getmContext());
        initTitle();
        mComLayout_scroll = new ComLayout_scroll(getmContext());
        // -1, -1 means MATCH_PARENT both ways, so the scroll region fills the content area.
        mComLayout_UMD.getContent().addView(mComLayout_scroll.getRoot(), -1, -1);
        mComLayout_UMD.getContent().setBackgroundColor(getmContext().getColor(R.color.white));

        //内容布局
        View app_set_doc = LayoutInflater.from(mContext).inflate(com.mitezo.ienv.R.layout.app_set_doc, null);
        // Added with default layout params because inflating with a null parent drops the layout's
        // own root params.
        mComLayout_scroll.getContent().addView(app_set_doc);

        txt_comp = app_set_doc.findViewById(com.mitezo.ienv.R.id.txt_comp);
        txt_user = app_set_doc.findViewById(com.mitezo.ienv.R.id.txt_user);
        etx_comp = app_set_doc.findViewById(com.mitezo.ienv.R.id.etx_comp);
        etx_user = app_set_doc.findViewById(com.mitezo.ienv.R.id.etx_user);

        txt_expSet = app_set_doc.findViewById(com.mitezo.ienv.R.id.txt_expSet);
        txt_name_datas = app_set_doc.findViewById(com.mitezo.ienv.R.id.txt_name_datas);
        txt_name_chart = app_set_doc.findViewById(com.mitezo.ienv.R.id.txt_name_chart);
        txt_name_remarks = app_set_doc.findViewById(com.mitezo.ienv.R.id.txt_name_remarks);
        txt_name_picture = app_set_doc.findViewById(com.mitezo.ienv.R.id.txt_name_picture);

        cb_datas = app_set_doc.findViewById(com.mitezo.ienv.R.id.cb_datas);
        cb_chart = app_set_doc.findViewById(com.mitezo.ienv.R.id.cb_chart);
        cb_remarks = app_set_doc.findViewById(com.mitezo.ienv.R.id.cb_remarks);
        cb_picture = app_set_doc.findViewById(com.mitezo.ienv.R.id.cb_picture);






        View root = mComLayout_UMD.getRoot();
        DisplayUtils.setOnApplyWindowInsetsListener_SysStatusBars(root);

        root.setBackgroundColor(Color.parseColor("#8E898C"));

        return mComLayout_UMD.getRoot();
    }

    @Override
    protected boolean updateTheme() {
        // Every label is fetched again on each call, so calling this after the language type
        // changes refreshes the whole screen.
        int type = ModuleConfig.get_langType(mContext);
        String tls_save = LangUtil_App.getInstance().getWordStrByType(mContext, type, LangKey.SetDoc_saveLab);
        String tls_title = LangUtil_App.getInstance().getWordStrByType(mContext, type, LangKey.SetDoc_title);
        String tls_comp = LangUtil_App.getInstance().getWordStrByType(mContext, type, LangKey.SetDoc_compLab);
        String tls_user = LangUtil_App.getInstance().getWordStrByType(mContext, type, LangKey.SetDoc_userLab);
        String tls_expSet = LangUtil_App.getInstance().getWordStrByType(mContext, type, LangKey.SetDoc_expTitle);
        String tls_expDetail = LangUtil_App.getInstance().getWordStrByType(mContext, type, LangKey.SetDoc_expDetail);
        String tls_expGrape = LangUtil_App.getInstance().getWordStrByType(mContext, type, LangKey.SetDoc_expChart);
        String tls_remarks = LangUtil_App.getInstance().getWordStrByType(mContext, type, LangKey.SetDoc_expComment);
        String tls_pic = LangUtil_App.getInstance().getWordStrByType(mContext, type, LangKey.SetDoc_expPhoto);

        // Text is cleared because the right button shows the confirm icon set in initTitle.
        mComTitleBar.getBtn_right().setText("");
        mComTitleBar.setTitle(tls_title);


        txt_comp.setText(tls_comp);
        txt_user.setText(tls_user);

        txt_expSet.setText(tls_expSet);
        txt_name_datas.setText(tls_expDetail);
        txt_name_chart.setText(tls_expGrape);
        txt_name_remarks.setText(tls_remarks);
        txt_name_picture.setText(tls_pic);

        return false;
    }

    public ComTitleBar getComTitleBar() {
        return mComTitleBar;
    }


    private void initTitle() {
        mComTitleBar = new ComTitleBar(getmContext());
        mComLayout_UMD.getHeader().addView(mComTitleBar.getRoot(), -1, -1);

        // Replaced by the translated title when the constructor runs updateTheme.
        mComTitleBar.setTitle("Doc Setting");
        //返回
        mComTitleBar.getBtn_back().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mMyListener != null) {
                    mMyListener.onBack();
                }
            }
        });

        mComTitleBar.setBtnBackStyle_Default();

        //保存按钮
        mComTitleBar.getBtn_right().setVisibility(View.VISIBLE);
        mComTitleBar.getBtn_right().setBackground(mContext.getDrawable(R.drawable._com_ic_confirm));
        mComTitleBar.getRoot().setBackgroundColor(getmContext().getColor(com.mitezo.ienv.R.color.app_titleBar));
        // Only a single click saves; onFastClick ignores the tap, so no second save thread starts
        // from it.
        mComTitleBar.getBtn_right().setOnClickListener(new ComClickListener() {
            @Override
            protected void onSingleClick(View v) {
                doSave();
            }

            @Override
            protected void onFastClick(View v) {

            }
        });
    }

    private void doSave() {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String comp = etx_comp.getText().toString();
                    String user = etx_user.getText().toString();


                    int laty = ModuleConfig.get_langType(mContext);
                    // pos is the same language type, used to pick the limit messages.
                    int pos = laty;
                    // Names may be at most 20 characters: a 21-character company name shows the
                    // company limit message and returns, so nothing is saved and the panel stays
                    // open.
                    int maxCount = 20;

                    // An empty name skips the check and is saved as an empty string.
                    if (TextUtils.isEmpty(comp) == false) {
                        if (comp.length() > maxCount) {
                            String msg = LangUtil_App.getInstance().getWordStrByType(mContext, pos, LangKey.SetDoc_companyNameLimit);
                            ToastUtil.showShortMsg(mContext, getRoot(), msg);
                            return;
                        }
                    }

                    if (TextUtils.isEmpty(user) == false) {
                        if (user.length() > maxCount) {
                            String msg = LangUtil_App.getInstance().getWordStrByType(mContext, pos, LangKey.SetDoc_userNameLimit);
                            ToastUtil.showShortMsg(mContext, getRoot(), "" + msg);
                            return;
                        }
                    }


                    // Starts from the stored params so fields this screen does not edit keep their
                    // values; only the two names and four flags are overwritten.
                    ReportParam_Pdf p = ModuleConfig.get_ReportParam(mContext);
                    p.companyName = comp;
                    p.userName = user;
                    p.isExpDetail = cb_datas.isChecked();
                    p.isExpChart = cb_chart.isChecked();
                    p.isExpComment = cb_remarks.isChecked();
                    p.isExpComment_Photo = cb_picture.isChecked();
                    ModuleConfig.set_ReportParam(mContext, p);
                    // Runs after ModuleConfig already holds the new values.
                    ConfigHelper.set_ReportParam_All(mContext);

                    // Posting to the root view moves onBack to the UI thread; it is reached only
                    // when every step above succeeded, since an exception jumps to the catch and
                    // the panel stays open.
                    getRoot().post(new Runnable() {
                        @Override
                        public void run() {
                            if (mMyListener != null) {
                                mMyListener.onBack();
                            }
                        }
                    });

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

        thread.start();
    }


    /**
     * If loading fails the error is printed and the fields keep what the layout gave them.
     */
    private void showData() {
        try {
            ReportParam_Pdf p = ModuleConfig.get_ReportParam(mContext);
            etx_comp.setText(p.companyName);
            etx_user.setText(p.userName);

            cb_datas.setChecked(p.isExpDetail);
            cb_chart.setChecked(p.isExpChart);
            cb_remarks.setChecked(p.isExpComment);
            cb_picture.setChecked(p.isExpComment_Photo);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * May be null; both back paths check before calling it.
     */
    MyListener mMyListener;

    public interface MyListener {
        public void onBack();
    }

    /**
     * Can be set at any time before a back action; the last listener set wins.
     */
    public void setMyListener(MyListener myListener) {
        mMyListener = myListener;
    }


}
