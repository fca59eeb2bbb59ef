/*
 * Export chooser overlay that shares the report as PDF, Excel or both. The caller supplies the two
 * file paths with setFilePath and the share title with setTxt_msg before any button is pressed.
 * Each export button passes its type to showShareDialog_Sys and then closes the overlay through
 * onBack, which removes the root view and tells the MyListener. Tapping the root outside the
 * buttons only reports onClick_blank and leaves the overlay in place.
 */
package com.mitezo.ut336p.report;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.mitezo.common.util.LayoutUtil;
import com.mitezo.common.util.ShareUtil;
import com.mitezo.common.widget.BaseWidget;
import com.mitezo.common.widget.ComClickListener;
import com.mitezo.ut336p.R;
import com.mitezo.ut336p.config.ModuleConfig;
import com.mitezo.ut336p.language.LangKey;
import com.mitezo.ut336p.language.LangUtil_ut336p;

import java.util.ArrayList;
import java.util.List;

public class ExpDataTypeDialog extends BaseWidget {
    Button btn_exp_pdf, btn_exp_excel, btn_exp_all, btn_cancel;
    TextView txt_msg;
    MyListener mMyListener;
    String titleStr = "";//分享邮箱标题
    String bodyMsg = "";//分享邮箱的内容
    String filePath_PDF;//pdf路径
    String filePath_excel;//excel路径

    /**
     * These match the literals the buttons pass: 0 for PDF, 1 for Excel and 2 for both.
     */
    private final static int ExpDataType_pdf = 0;
    private final static int ExpDataType_excel = 1;
    private final static int ExpDataType_both = 2;

    Activity activity;

    public ExpDataTypeDialog(Context context, Activity activity) {
        super(context, activity);
        this.activity = activity;

        // Both calls use the button fields, which initView must already have set at this point.
        updateTheme();
        bindClick();
    }

    //设置文件路径
    public void setFilePath(String s_FilePath_PDF, String filePath_excel) {
        this.filePath_PDF = s_FilePath_PDF;
        this.filePath_excel = filePath_excel;
    }

    //设置提示信息
    public void setTxt_msg(String titleStr, String bodyMsg) {

        // titleStr is what the later share calls receive. The message view is cleared.
        this.titleStr = titleStr;
        this.bodyMsg = bodyMsg;

        txt_msg.setText("");
    }

    @Override
    protected View initView() {
        View contentView = View.inflate(mContext, R.layout.ut336p_expdata_type, null);
        txt_msg = contentView.findViewById(R.id.txt_msg);
        btn_exp_pdf = contentView.findViewById(R.id.btn_exp_pdf);
        btn_exp_excel = contentView.findViewById(R.id.btn_exp_excel);
        btn_exp_all = contentView.findViewById(R.id.btn_exp_all);
        btn_cancel = contentView.findViewById(R.id.btn_cancel);

        return contentView;
    }

    @Override
    protected boolean updateTheme() {
        // Button texts come from the language saved in the module config, so calling this again
        // after a language change relabels them.
        int langIndex = ModuleConfig.getConfigBean(mContext).langType;
        String expAsPDF = LangUtil_ut336p.getInstance().getWordStrByType(mContext, langIndex, LangKey.Rec_expPdf);
        String expAsExcel = LangUtil_ut336p.getInstance().getWordStrByType(mContext, langIndex, LangKey.Rec_expExcel);
        String expAsAll = LangUtil_ut336p.getInstance().getWordStrByType(mContext, langIndex, LangKey.Rec_expPdfExcel);

        btn_exp_pdf.setText(expAsPDF);
        btn_exp_excel.setText(expAsExcel);
        btn_exp_all.setText(expAsAll);
        return false;
    }

    private void bindClick() {
        // Clicks on the background only notify the listener. The overlay stays until a button
        // calls onBack.
        getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mMyListener != null) {
                    mMyListener.onClick_blank();
                }
            }
        });

        // Each export button shares first and then closes the overlay. onFastClick is left empty
        // in all four listeners.
        btn_exp_pdf.setOnClickListener(new ComClickListener() {
            @Override
            protected void onSingleClick(View v) {
                //导出PDF
                showShareDialog_Sys(0);
                onBack();
            }

            @Override
            protected void onFastClick(View v) {

            }
        });

        btn_exp_excel.setOnClickListener(new ComClickListener() {
            @Override
            protected void onSingleClick(View v) {
                //导出Excel
                showShareDialog_Sys(1);
                onBack();
            }

            @Override
            protected void onFastClick(View v) {

            }
        });

        btn_exp_all.setOnClickListener(new ComClickListener() {
            @Override
            protected void onSingleClick(View v) {
                //导出全部
                showShareDialog_Sys(2);
                onBack();
            }

            @Override
            protected void onFastClick(View v) {

            }
        });

        btn_cancel.setOnClickListener(new ComClickListener() {
            @Override
            protected void onSingleClick(View v) {
                //取消
                onBack();
            }

            @Override
            protected void onFastClick(View v) {

            }
        });
    }

    //分享
    private void showShareDialog_Sys(int type) {
        //分享一个或多个文件
        List<String> files = new ArrayList<>();
        // Any type other than 0 or 1 falls to default and shares both files; for example, type 2
        // gives [PDF path, Excel path].
        switch (type) {
            case ExpDataType_pdf:
                files.add(filePath_PDF);
                break;
            case ExpDataType_excel:
                files.add(filePath_excel);
                break;
            default:
                files.add(filePath_PDF);
                files.add(filePath_excel);
                break;
        }

        if (files.size() == 0) {
            return;
        }

        // Two paths go to ShareUtil.sendMail and a single path goes to ShareUtil.shareOne. The
        // third argument is null in both calls.
        if (files.size() > 1)
            ShareUtil.sendMail(activity, titleStr, null, files);
        else
            ShareUtil.shareOne(activity, titleStr, null, files);
    }

    private void onBack() {
        // The view is detached before the listener hears onClick_back, so the overlay is already
        // gone when the listener runs.
        LayoutUtil.removeView(getRoot());

        if (mMyListener != null) {
            mMyListener.onClick_back();
        }
    }


    public void setMyListener(MyListener listener) {
        this.mMyListener = listener;
    }

    public interface MyListener {

        void onClick_blank();

        void onClick_back();
    }

}
