/*
 * Shows a panel with three export choices and hands the report files to the system share flow. The
 * caller stores the PDF and spreadsheet paths with setFilePath and a title with setTxt_msg before
 * a button is pressed. Each choice builds a path list in showShareDialog_Sys, and then onBack
 * detaches the panel and tells the MyListener. A tap on the root view outside the buttons is only
 * reported through onClick_blank, so the listener decides whether that closes anything.
 */
package com.mitezo.tu381pv.report;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.mitezo.common.util.LayoutUtil;
import com.mitezo.common.util.ShareUtil;
import com.mitezo.common.widget.BaseWidget;
import com.mitezo.common.widget.ComClickListener;
import com.mitezo.tu381pv.R;
import com.mitezo.tu381pv.config.ModuleConfig;
import com.mitezo.tu381pv.language.LangKey;
import com.mitezo.tu381pv.language.LangUtil_ut381pv;

import java.util.ArrayList;
import java.util.List;

public class ExpDataTypeDialog extends BaseWidget {

	/**
	 * Selection codes passed from the buttons to showShareDialog_Sys; any value other than the
	 * first two is handled as both files.
	 */
	private static final int ExpDataType_pdf = 0;
	private static final int ExpDataType_excel = 1;
	private static final int ExpDataType_both = 2;

	TextView txt_msg;
	Button btn_exp_pdf;
	Button btn_exp_excel;
	Button btn_exp_all;
	Button btn_cancel;

	Activity activity;
	MyListener mMyListener;

	// 分享文件需要
	String titleStr = "";
	String bodyMsg = "";
	/**
	 * Paths set by setFilePath; if a button is pressed before that call, a null path is what goes
	 * into the share list.
	 */
	String filePath_PDF;
	String filePath_excel;

	/**
	 * updateTheme and bindClick use the buttons that initView assigns, so they must run only after
	 * those views are set.
	 */
	public ExpDataTypeDialog(Context mContext, Activity mActivity) {
		super(mContext, mActivity);
		this.activity = mActivity;
		updateTheme();
		bindClick();
	}

	public void setFilePath(String filePath_PDF, String filePath_excel) {
		this.filePath_PDF = filePath_PDF;
		this.filePath_excel = filePath_excel;
	}

	public void setTxt_msg(String titleStr, String bodyMsg) {
		this.titleStr = titleStr;
		this.bodyMsg = bodyMsg;
		txt_msg.setText("");
	}

	@Override
	protected View initView() {
		View view = View.inflate(mContext, R.layout.ut381pv_expdata_type, null);
		txt_msg = (TextView) view.findViewById(R.id.txt_msg);
		btn_exp_pdf = (Button) view.findViewById(R.id.btn_exp_pdf);
		btn_exp_excel = (Button) view.findViewById(R.id.btn_exp_excel);
		btn_exp_all = (Button) view.findViewById(R.id.btn_exp_all);
		btn_cancel = (Button) view.findViewById(R.id.btn_cancel);
		return view;
	}

	@Override
	protected boolean updateTheme() {
		// Labels are looked up for the language stored in the module config, so calling this again
		// after that setting changes relabels the three export buttons.
		int langType = ModuleConfig.getConfigBean(mContext).langType;
		String txt_pdf = LangUtil_ut381pv.getInstance().getWordStrByType(mContext, langType, LangKey.Rec_expPdf);
		String txt_excel = LangUtil_ut381pv.getInstance().getWordStrByType(mContext, langType, LangKey.Rec_expExcel);
		String txt_all = LangUtil_ut381pv.getInstance().getWordStrByType(mContext, langType, LangKey.Rec_expPdfExcel);
		btn_exp_pdf.setText(txt_pdf);
		btn_exp_excel.setText(txt_excel);
		btn_exp_all.setText(txt_all);
		return false;
	}

	private void bindClick() {
		getRoot().setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (mMyListener != null)
					mMyListener.onClick_blank();
			}
		});
		btn_exp_pdf.setOnClickListener(new ComClickListener() {

			@Override
			protected void onSingleClick(View v) {
				// Sharing is started first; only then does onBack detach the panel and notify the
				// listener.
				showShareDialog_Sys(ExpDataType_pdf);
				onBack();
			}

			// Empty, so a tap that ComClickListener routes here neither shares nor closes the
			// panel.
			@Override
			protected void onFastClick(View v) {
			}
		});
		btn_exp_excel.setOnClickListener(new ComClickListener() {

			@Override
			protected void onSingleClick(View v) {
				showShareDialog_Sys(ExpDataType_excel);
				onBack();
			}

			@Override
			protected void onFastClick(View v) {
			}
		});
		btn_exp_all.setOnClickListener(new ComClickListener() {

			@Override
			protected void onSingleClick(View v) {
				showShareDialog_Sys(ExpDataType_both);
				onBack();
			}

			@Override
			protected void onFastClick(View v) {
			}
		});
	}

	/**
	 * 调用系统分享面板
	 */
	private void showShareDialog_Sys(int show_type) {
		// Example: the PDF button gives one path and goes to ShareUtil.shareOne, while the
		// combined button gives two paths and goes to ShareUtil.sendMail; titleStr is passed in
		// both cases and the body argument is null.
		List<String> shareFilePaths = new ArrayList<String>();
		if (show_type == ExpDataType_pdf) {
			shareFilePaths.add(filePath_PDF);
		} else if (show_type == ExpDataType_excel) {
			shareFilePaths.add(filePath_excel);
		} else {
			shareFilePaths.add(filePath_PDF);
			shareFilePaths.add(filePath_excel);
		}
		if (shareFilePaths.size() == 0)
			return;
		if (shareFilePaths.size() > 1) {
			ShareUtil.sendMail(activity, titleStr, null, shareFilePaths);
		} else {
			ShareUtil.shareOne(activity, titleStr, null, shareFilePaths);
		}
	}

	/**
	 * The root is removed through LayoutUtil before onClick_back is called, so the listener runs
	 * after the removal call.
	 */
	private void onBack() {
		LayoutUtil.removeView(getRoot());
		if (mMyListener != null)
			mMyListener.onClick_back();
	}

	public interface MyListener {
		public void onClick_blank();

		public void onClick_back();
	}

	/**
	 * Without a listener, blank taps do nothing and a chosen export still removes the panel.
	 */
	public void setMyListener(MyListener mMyListener) {
		this.mMyListener = mMyListener;
	}
}
