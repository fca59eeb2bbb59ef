/*
 * Shows an overlay that exports report files as PDF, Excel or both. Each export button maps to a
 * share type. showShareDialog_Sys turns that type into a list of the stored paths and shares them
 * through ShareUtil. Every button then calls onBack, which removes the overlay and notifies the
 * listener. Taps on the root outside the buttons are reported as onClick_blank. setFilePath and
 * setTxt_msg must run before a button is tapped, because the paths and title are read at click
 * time.
 */
package com.mitezo.ut336e.report;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.mitezo.common.util.LayoutUtil;
import com.mitezo.common.util.ShareUtil;
import com.mitezo.common.widget.BaseWidget;
import com.mitezo.common.widget.ComClickListener;
import com.mitezo.ut336e.R;
import com.mitezo.ut336e.config.ModuleConfig;
import com.mitezo.ut336e.language.LangKey;
import com.mitezo.ut336e.language.LangUtil_ut336e;

import java.util.ArrayList;
import java.util.List;

public class ExpDataTypeDialog extends BaseWidget {

    TextView txt_msg;
    Button btn_exp_pdf, btn_exp_excel, btn_exp_all, btn_cancel;

    Activity activity;

    public ExpDataTypeDialog(Context context, Activity activity) {
        super(context, activity);
        this.activity = activity;
        updateTheme();
        // updateTheme and bindClick both use the views bound in initView, so those must exist once
        // super returns.
        bindClick();
    }

    String titleStr = "";
    String bodyMsg = "";

    /**
     * These are read only when an export button is clicked.
     */
    String filePath_PDF, filePath_excel;

    public void setFilePath(String filePath_PDF, String filePath_excel) {
        this.filePath_PDF = filePath_PDF;
        this.filePath_excel = filePath_excel;
    }

    /**
     * titleStr is passed to ShareUtil on export; the message view is emptied here.
     */
    public void setTxt_msg(String titleStr, String bodyMsg) {
        this.titleStr = titleStr;
        this.bodyMsg = bodyMsg;
        txt_msg.setText("");
    }

    @Override
    protected View initView() {
        View layout = View.inflate(mContext, R.layout.ut336e_expdata_type, null);
        txt_msg = (TextView) layout.findViewById(R.id.txt_msg);
        btn_exp_pdf = (Button) layout.findViewById(R.id.btn_exp_pdf);
        btn_exp_excel = (Button) layout.findViewById(R.id.btn_exp_excel);
        btn_exp_all = (Button) layout.findViewById(R.id.btn_exp_all);
        btn_cancel = (Button) layout.findViewById(R.id.btn_cancel);
        return layout;
    }

    @Override
    protected boolean updateTheme() {
        int langType = ModuleConfig.getConfigBean(mContext).langType;
        String str_ExpPdf = LangUtil_ut336e.getInstance().getWordStrByType(mContext, langType, LangKey.Rec_expPdf);
        String str_ExpExcel = LangUtil_ut336e.getInstance().getWordStrByType(mContext, langType, LangKey.Rec_expExcel);
        String str_ExpBoth = LangUtil_ut336e.getInstance().getWordStrByType(mContext, langType, LangKey.Rec_expPdfExcel);

        btn_exp_pdf.setText(str_ExpPdf);
        btn_exp_excel.setText(str_ExpExcel);
        btn_exp_all.setText(str_ExpBoth);

        return false;
    }

    private void bindClick() {
        // Taps on the root view are only reported; the overlay stays until the listener acts.
        getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mMyListener != null) {
                    mMyListener.onClick_blank();
                }
            }
        });

        btn_exp_pdf.setOnClickListener(new ComClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // The share is started first, then onBack removes the overlay and fires
                // onClick_back.
                showShareDialog_Sys(S_PDF);
                onBack();
            }

            // Left empty, so a click that ComClickListener routes to onFastClick does nothing.
            @Override
            protected void onFastClick(View v) {

            }
        });

        btn_exp_excel.setOnClickListener(new ComClickListener() {
            @Override
            protected void onSingleClick(View v) {
                showShareDialog_Sys(S_Excel);
                onBack();
            }

            @Override
            protected void onFastClick(View v) {

            }
        });

        btn_exp_all.setOnClickListener(new ComClickListener() {
            @Override
            protected void onSingleClick(View v) {
                showShareDialog_Sys(S_both);
                onBack();
            }

            @Override
            protected void onFastClick(View v) {

            }
        });

        btn_cancel.setOnClickListener(new ComClickListener() {
            @Override
            protected void onSingleClick(View v) {
                onBack();
            }

            @Override
            protected void onFastClick(View v) {

            }
        });
    }

    /**
     * Any share type other than S_PDF or S_Excel falls into the both branch.
     */
    private static final int S_PDF = 0;
    private static final int S_Excel = 1;
    private static final int S_both = 2;

    /**
     * Builds the path list for the type and chooses the share call by count: the two paths from
     * S_both go to ShareUtil.sendMail, and a single path goes to ShareUtil.shareOne, each with the
     * stored activity and titleStr.
     */
    private void showShareDialog_Sys(int shareType) {
        List<String> shareStrs = new ArrayList<>();
        if (shareType == S_PDF) {
            shareStrs.add(filePath_PDF);
        } else if (shareType == S_Excel) {
            shareStrs.add(filePath_excel);
        } else {
            shareStrs.add(filePath_PDF);
            shareStrs.add(filePath_excel);
        }

        if (shareStrs.size() == 0) {
            return;
        }

        if (shareStrs.size() > 1) {
            ShareUtil.sendMail(activity, titleStr, null, shareStrs);
        } else {
            ShareUtil.shareOne(activity, titleStr, null, shareStrs);
        }

    }

    /**
     * The root is detached even when no listener is set; the callback follows the removal.
     */
    private void onBack() {
        LayoutUtil.removeView(getRoot());
        if (mMyListener != null) {
            mMyListener.onClick_back();
        }
    }

    MyListener mMyListener;

    public void setMyListener(MyListener mMyListener) {
        this.mMyListener = mMyListener;
    }

    /**
     * onClick_blank fires for taps on the root view; onClick_back fires after any export or
     * cancel.
     */
    public interface MyListener {
        public void onClick_blank();

        public void onClick_back();
    }
}
