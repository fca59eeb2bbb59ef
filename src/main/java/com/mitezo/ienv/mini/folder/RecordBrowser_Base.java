/*
 * Base screen for browsing one saved record folder: it shows the folder's readings in a table and
 * a graph, fills summary labels, and writes a chart image, a PDF and an Excel file for them.
 * loadData reads the folder's data file on a worker thread and hands the list to the subclass's
 * setDatas on the UI thread, which is expected to call notifyDataSetChanged_Com, showRecordTime
 * and updateReportPanel. The shared datas list feeds the table, graph, report builder and Excel
 * writer, and mFolderObj.name keys every file path obtained from ReportTable. Report output moves
 * from a worker thread to the UI thread and then to a second worker, and needs mReportPanel to be
 * set by the subclass first.
 */
package com.mitezo.ienv.mini.folder;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.mitezo.common.bean.DeviceType;
import com.mitezo.common.bean.ReportParam_Pdf;
import com.mitezo.common.util.BitmapUtil;
import com.mitezo.common.util.FileUtil;
import com.mitezo.common.util.LayoutUtil;
import com.mitezo.common.util.TimeUtil;
import com.mitezo.common.widget.BaseWidget;
import com.mitezo.folder.ReportTable;
import com.mitezo.folder.bean.FolderObj;
import com.mitezo.ienv.mini.R;
import com.mitezo.ienv.mini.bean.RecordBean;
import com.mitezo.ienv.mini.bean.ReportBean_Mini;
import com.mitezo.ienv.mini.bean.ReportInfo_Comment;
import com.mitezo.ienv.mini.bean.SysParam.RecordParam;
import com.mitezo.ienv.mini.config.ModuleConfig;
import com.mitezo.ienv.mini.report.ReportCreator;
import com.mitezo.ienv.mini.report.ReportPanel_Base;
import com.mitezo.ienv.mini.util.FileUtil_App;
import com.mitezo.ienv.mini.widget.GraphPanel;
import com.mitezo.ienv.mini.widget.TablePanel;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public abstract class RecordBrowser_Base extends BaseWidget{
	public RecordBrowser_Base(Context context, Activity activity) {
		super(context, activity);
	}


	/**
	 * Current readings, replaced as a whole by setDatas; the table, graph, report bean and Excel
	 * export all read this same list, so it is the single source for what is shown and written.
	 */
	LinkedList<RecordBean> datas =new  LinkedList<RecordBean>();
	
	/**
	 * Set by the subclass; updateReportPanel and GenPdfAndExcel dereference it without a check, so
	 * it must exist before either runs.
	 */
	ReportPanel_Base mReportPanel;
	/**
	 * Folder being browsed; its name keys the data, chart, comment, PDF and Excel paths, and
	 * subclasses parse its info text.
	 */
	FolderObj mFolderObj;
	
	TablePanel mTablePanel;
	GraphPanel mGraphPanel;
	
    LinearLayout lay_chart;
    LinearLayout lay_datas;
    LinearLayout lay_report_hide;
    LinearLayout lay_keyword_value_1;
    LinearLayout lay_keyword_value_2;
    //alarm
    RelativeLayout lay_alarm;
    LinearLayout lay_alarm_1;
    LinearLayout lay_alarm_2;
    //label 0
	TextView txt_labDeviceName, txt_deviceName;
	TextView txt_labBeginTime, txt_beginTime;
	TextView txt_labEndTime, txt_endTime;
	TextView txt_labFrequency, txt_frequency;
	TextView txt_labCount, txt_count;
	//alarm
	TextView txt_alarmLab;
	TextView txt_alarm_max_1;
	TextView txt_alarm_min_1;
	TextView txt_alarm_max_2;
	TextView txt_alarm_min_2;
	//label 1
	TextView lab_type_1;
	TextView txt_max_1, txt_min_1, txt_avg_1;
	//label 2
	TextView lab_type_2;
	TextView txt_max_2, txt_min_2, txt_avg_2;
	
	/**
	 * Stays -1 until a subclass constructor assigns a device type; the value goes to the device
	 * name lookup, ReportCreator and genExcel.
	 */
	int deviceType=-1;
	
	@Override
	protected View initView() {
		// Inflated without a parent, so the width and height attributes on the layout's root
		// element are not applied here.
		View view  =LayoutInflater.from(mContext).inflate(R.layout.min_record_browser, null);
	
		lay_chart=(LinearLayout) view.findViewById(R.id.lay_chart);
		lay_datas=(LinearLayout) view.findViewById(R.id.lay_datas);
		lay_keyword_value_1=(LinearLayout) view.findViewById(R.id.lay_keyword_value_1);
		lay_keyword_value_2=(LinearLayout) view.findViewById(R.id.lay_keyword_value_2);
		lay_report_hide=(LinearLayout) view.findViewById(R.id.lay_report_hide);
		
		lay_alarm=(RelativeLayout) view.findViewById(R.id.lay_alarm);
		lay_alarm_1=(LinearLayout) view.findViewById(R.id.lay_alarm_1);
		lay_alarm_2=(LinearLayout) view.findViewById(R.id.lay_alarm_2);
		txt_labDeviceName=(TextView) view.findViewById(R.id.txt_labDeviceName);
		txt_deviceName=(TextView) view.findViewById(R.id.txt_deviceName);

		txt_labBeginTime=(TextView) view.findViewById(R.id.txt_labBeginTime);
		txt_beginTime=(TextView) view.findViewById(R.id.txt_beginTime);
		txt_labEndTime=(TextView) view.findViewById(R.id.txt_labEndTime);
		txt_endTime=(TextView) view.findViewById(R.id.txt_endTime);
		txt_labFrequency=(TextView) view.findViewById(R.id.txt_labFrequency);
		txt_frequency=(TextView) view.findViewById(R.id.txt_frequency);
		txt_labCount=(TextView) view.findViewById(R.id.txt_labCount);
		txt_count=(TextView) view.findViewById(R.id.txt_count);
		//alarm
		txt_alarmLab=(TextView) view.findViewById(R.id.txt_alarmLab);
		txt_alarm_max_1=(TextView) view.findViewById(R.id.txt_alarm_max_1);
		txt_alarm_min_1=(TextView) view.findViewById(R.id.txt_alarm_min_1);
		txt_alarm_max_2=(TextView) view.findViewById(R.id.txt_alarm_max_2);
		txt_alarm_min_2=(TextView) view.findViewById(R.id.txt_alarm_min_2);
		

		// label 1
		lab_type_1 = (TextView) view.findViewById(R.id.lab_type_1);
		txt_max_1 = (TextView) view.findViewById(R.id.txt_max_1);
		txt_min_1 = (TextView) view.findViewById(R.id.txt_min_1);
		txt_avg_1 = (TextView) view.findViewById(R.id.txt_avg_1);
		// label 2
		lab_type_2 = (TextView) view.findViewById(R.id.lab_type_2);
		txt_max_2 = (TextView) view.findViewById(R.id.txt_max_2);
		txt_min_2 = (TextView) view.findViewById(R.id.txt_min_2);
		txt_avg_2 = (TextView) view.findViewById(R.id.txt_avg_2);
		
		// table
		initTablePanel(true);

		initGraphPanel(true);
		return view;
	}
	@Override
	public boolean updateTheme() {
		return false;
	}
	
	
	
	/*********************************************************
	 * 
	 * @Title: initTablePanel
	 * @Description: 表格
	 * @param isShow 是否显示
	 ********************************************************/
	private void initTablePanel(boolean isShow){
		if (mTablePanel == null) {
			mTablePanel = new TablePanel(mContext);
		}
		// The root is detached before any add, so this method can run again for the same panel;
		// with isShow false the table is built and fed data but stays off-screen.
		LayoutUtil.removeView(mTablePanel.getRoot());
		if (isShow) {
			// -1 is MATCH_PARENT for both width and height, so the table fills lay_datas.
			lay_datas.addView(mTablePanel.getRoot(), -1, -1);
		}
		mTablePanel.setDatas(datas);	
	}
	/**************************************************************
	 * 
	 * @Title: initGraphPanel
	 * @Description: 曲线图
	 * @param isShow 是否显示
	 ****************************************************************/
	private void initGraphPanel(boolean isShow){
		if (mGraphPanel == null) {
			mGraphPanel = new GraphPanel(mContext);
		}
		LayoutUtil.removeView(mGraphPanel.getRoot());
		if (isShow) {
			lay_chart.addView(
					mGraphPanel.getRoot(), -1, -1);
		}
		// The graph gets its data 20 ms later through lay_chart's message queue rather than
		// inline, so this runs after initView has returned.
		lay_chart.postDelayed(new Runnable() {

			@Override
			public void run() {
				mGraphPanel.setDatas(datas);
			}
		}, 20);
	}
	
	/*******************************************************
	 * 
	 * @Title: notifyDataSetChanged_Com
	 * @Description: 刷新列表
	 ******************************************************/
	protected void notifyDataSetChanged_Com() {
		if (mTablePanel != null) {
			mTablePanel.setDatas(datas);
			mTablePanel.notifyDataSetChanged();
		}
		if (mGraphPanel != null) {
			mGraphPanel.setDatas(datas);
		}
		//显示设备类型
		txt_deviceName.setText(DeviceType.getDevNameByType(deviceType));
		txt_count.setText(""+ datas.size());
		// Frequency is blanked here; a subclass that knows the interval must set it after this
		// call, as RecordBrowser_Humidity does in showAlarmInfo.
		txt_frequency.setText("");
	}

	private List<RecordBean> getReverseList(List<RecordBean> list) {
		List<RecordBean> list2 = new ArrayList<RecordBean>();
		for (int i = list.size() - 1; i >= 0; i--) {
			list2.add(list.get(i));
		}
		return list2;
	}
	
	/**
	 * Called on the worker thread, with true once both files are written, or with false if an
	 * exception stops the report.
	 */
	public static interface BuildPdfListener{
		void onFinished(boolean state);
	}
	/**
	 * Runs on its own thread after the report panel has new data: both output paths come from
	 * mFolderObj.name, the PDF is rendered from the panel's container view and the Excel file from
	 * datas.
	 */
	private void GenPdfAndExcel(final BuildPdfListener listener){
			new Thread(new Runnable() {
				
				@Override
				public void run() {
					try {
						// The 100 ms pause sits between setData on the UI thread and rendering the
						// container view to PDF.
						Thread.sleep(100);
						
						String moduleRoot= FileUtil_App.getModuleDir(mContext);
						ReportTable mReportTable=new ReportTable(mContext,moduleRoot);
						
						String filename = mFolderObj.name;
						String pdf_path=mReportTable.getFilePath_pdf(filename);
						String excel_path=mReportTable.getFilePath_excel(filename);
						
						List<View> views = new ArrayList<View>();
						View mPdfView = mReportPanel.getLay_container();
						views.add(mPdfView);

						// The PDF is written first. If it throws, the Excel file is skipped and
						// the listener is called with false.
						ReportCreator.generatePdf(views, pdf_path);
						// Excel
						ReportCreator.genExcel(mContext, datas,deviceType, excel_path);
						if (listener!=null) {
							listener.onFinished(true);
						}
					} catch (Exception e) 
					{
						e.printStackTrace();
						if (listener!=null) {
							listener.onFinished(false);
						}
					}
				}
			}).start();
	}


	
	/**
	 * Requires a non-empty datas, since get(0) on an empty LinkedList throws
	 * IndexOutOfBoundsException. Begin and end are the first and last elements by position, not
	 * the earliest and latest time found by a search.
	 */
	protected void showRecordTime() {
		RecordBean bean0 = datas.get(0);
		RecordBean beanEnd = datas.get(datas.size() - 1);
		String b_time = TimeUtil.long2String(bean0.time,
				TimeUtil.FM_yyyy_MM_dd_HH_mm_ss);
		String e_time = TimeUtil.long2String(beanEnd.time,
				TimeUtil.FM_yyyy_MM_dd_HH_mm_ss);
		txt_beginTime.setText(b_time);
		txt_endTime.setText(e_time);
	}	
	
	/********************************************************************
	 * 
	 * @Title: updateReportPanel
	 * @Description: 更新报告显示
	 ******************************************************************/
	protected void updateReportPanel(final BuildPdfListener listener) {

		// This worker builds the report bean, saves the chart PNG and merges the comment file,
		// then posts setData to the UI thread, which starts GenPdfAndExcel on another worker. An
		// exception thrown in this block reports false to the listener; the posted runnable has no
		// try of its own.
		new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					Thread.sleep(200);
					int language_type = ModuleConfig.get_langType(mContext);
					RecordParam recordParam = ModuleConfig.get_RecordParam(mContext);
					ReportParam_Pdf reportParam = ModuleConfig.get_ReportParam(mContext);
					ReportCreator mReportCreator = new ReportCreator(mContext,
							datas, deviceType, reportParam, recordParam,
							language_type);
					
									

					final ReportBean_Mini mReportBean = mReportCreator.genReportBean();
					
					// The graph is captured at the width and height its root has when this line
					// runs, so the chart image matches the panel's current layout.
					Bitmap bitmap = mGraphPanel.getBitmap(mGraphPanel.getRoot().getWidth(), mGraphPanel.getRoot().getHeight());
					
					String moduleRoot= FileUtil_App.getModuleDir(mContext);
					ReportTable mReportTable=new ReportTable(mContext,moduleRoot);
					
					String filePath =mReportTable.getFilePath_chart(mFolderObj.name);
					BitmapUtil.saveBitmapAsPng(bitmap, new File(filePath));
					mReportBean.filePath_chart =filePath;

					String filePath_commentObj = mReportTable.getFilePath_commentObj(mFolderObj.name);
					String textComment= FileUtil.readFileContend(filePath_commentObj);
					// The comment file is optional: a null or empty read skips the merge;
					// otherwise its text replaces the bean's comment and its photo paths are
					// appended after any the bean already holds.
					if (!TextUtils.isEmpty(textComment) ) {
						Gson gson = new Gson();
						ReportInfo_Comment  mReportInfo=gson.fromJson(textComment, ReportInfo_Comment.class);
						if (mReportInfo!=null) {
							mReportBean.textComment	=mReportInfo.textComment;
							mReportBean.filePaths_photo.addAll(mReportInfo.filePaths_photo);	
								}
						}
					
					// setData changes views, so it is posted to the UI thread; GenPdfAndExcel is
					// started from the same runnable, so the PDF renders the panel only after the
					// new data is set.
					getRoot().post(new Runnable() {
						
						@Override
						public void run() {
							mReportPanel.setData(mReportBean);	
							GenPdfAndExcel(listener);
								}
					});
				} catch (Exception e) {
					e.printStackTrace();
					if (listener!=null) {
						listener.onFinished(false);
					}
				}
			}
		}).start();
	}
	
	/*****************************************************
	 * 
	 * @Title: loadData
	 * @Description: 加载数据
	 ********************************************************/
public void loadData(FolderObj mFolderObj){
	// The field is set even for null, so loadData(null) clears the folder; the worker rereads the
	// field and stops if it has become null by then.
	this.mFolderObj =mFolderObj;
	
	if (mFolderObj==null) {
		return;
		}
	
	
	new Thread(new Runnable() {
		
		@Override
		public void run() {
			
			String moduleRoot= FileUtil_App.getModuleDir(mContext);
			ReportTable mReportTable=new ReportTable(mContext,moduleRoot);
			
			FolderObj folder = RecordBrowser_Base.this.mFolderObj;
			if (folder == null) {
				return;
			}
			String filePath_datas = mReportTable.getFilePath_datas(folder.name);
			// Read off the UI thread; the result goes to setDatas as is, and a subclass may ignore
			// a null or empty list, as RecordBrowser_Humidity does.
			final LinkedList<RecordBean> mRecordDatas=ReportCreator.loadData(filePath_datas);
			
			getRoot().post(new Runnable() {
				
				@Override
				public void run() {
					// An exception from the subclass's setDatas is caught and printed here instead
					// of propagating on the UI thread.
					try {
						setDatas(mRecordDatas);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
		}
	}).start();

}


/**
 * Called on the UI thread by loadData with the freshly read list; implementations replace datas
 * and refresh the views from it.
 */
public abstract void setDatas(LinkedList<RecordBean> datas);
}
