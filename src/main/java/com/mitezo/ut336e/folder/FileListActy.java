/*
 * Shows the saved UT336E reports in a searchable list and carries out the actions the list panel
 * reports back: share, delete, mark, rename and open. Each action checks the selection, shows any
 * prompt or dialog on the UI thread, does file work on a new thread and posts the result back
 * through the panel's root view. loadData is the single refresh path; search, rename and delete
 * all end by calling it, and it rebuilds the list from MainHelper, filtered by the search bar's
 * keyword and sorted newest first. A report opens as a browser panel stacked on top of the main
 * panel.
 */
package com.mitezo.ut336e.folder;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.mitezo.common.BaseActivity;
import com.mitezo.common.bean.DeviceType;
import com.mitezo.common.config.ModuleConfig;
import com.mitezo.common.util.DisplayUtils;
import com.mitezo.common.util.FileUtil;
import com.mitezo.common.util.LayoutUtil;
import com.mitezo.common.util.ShareUtil;
import com.mitezo.common.util.ToastUtil;
import com.mitezo.common.widget.progress.ExProgressDialog;
import com.mitezo.folder.R;
import com.mitezo.folder.ReportTable;
import com.mitezo.folder.bean.FolderObj;
import com.mitezo.folder.language.LangKey;
import com.mitezo.folder.language.LangUtil_Folder;
import com.mitezo.folder.view.FolderMainPanel;
import com.mitezo.folder.widget.RenamePanel;
import com.mitezo.ut336e.MainHelper;
import com.mitezo.ut336e.bean.ReportInfo;
import com.mitezo.ut336e.folder_336v.BrowserPanel_336V;
import com.mitezo.ut336e.folder_leak.BrowserPanel_Leak;
import com.mitezo.ut336e.folder_tdiff.BrowserPanel_TDiff;
import com.mitezo.ut336e.folder_vacuum.BrowserPanel_Vacuum;
import com.mitezo.ut336e.util.FileUtil_App;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 主报告管理文件
 */

public class FileListActy extends BaseActivity {
	FolderMainPanel mFolderMainPanel;
	/**
	 * Positions of the three export choices in the share dialog's item list (PDF, Excel, both);
	 * the share worker compares the tapped index against them.
	 */
	int which_expPdf = 0;
	int which_expExcel = 1;
	int which_expExcel_Pdf = 2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The panel must exist before the listener is set and loadData runs, because loadData
		// reads its search bar and list panel.
		mFolderMainPanel = new FolderMainPanel(the, the);
		View root = mFolderMainPanel.getRoot();
		setContentView(root);
		DisplayUtils.setOnApplyWindowInsetsListener_SysStatusBars(root);
		root.setBackgroundColor(Color.parseColor("#8E898C"));

		mFolderMainPanel.setMyListener(new FolderMainPanel.MyListener() {
			// 返回
			@Override
			public void onBack() {
				finish();
			}

			// 搜索
			@Override
			public void onSearch(String key) {
				// The key argument is not used; loadData reads the keyword from the panel's search
				// bar itself.
				loadData();
			}

			// 分享按钮
			@Override
			public void onShareClick(List<FolderObj> list) {
				handShareClick(the, list);
			}

			// 删除按钮
			@Override
			public void onDeleteClick(List<FolderObj> list) {
				handleDeleteClick(list);
			}

			// 收藏标记
			@Override
			public void onMarkClick(List<FolderObj> list) {
				handMarkClick(the, list);
			}

			// 重命名
			@Override
			public void onRenameClick(List<FolderObj> list) {
				handRenameClick(the, list);
			}

			// 打开报告
			@Override
			public void onOpenClick(FolderObj obj) {
				handOpenClick(the, obj);
			}
		});
		loadData();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	/**
	 * 重命名菜单
	 *
	 * @param activity
	 * @param list
	 */
	private void handRenameClick(Activity activity, List<FolderObj> list) {
		// Renaming needs exactly one selected report; an empty or multiple selection only shows a
		// toast.
		if (list == null || list.size() == 0) {
			int lanType = ModuleConfig.get_langType(the);
			String fold_noSelectTips = LangUtil_Folder.getInstance()
					.getWordStrByType(the, lanType, LangKey.Fold_noSelectTips);
			ToastUtil.showShortMsg(the, "" + fold_noSelectTips);
			return;
		}
		if (list.size() > 1) {
			int lanType = ModuleConfig.get_langType(the);
			String fold_onlyOneTips = LangUtil_Folder.getInstance()
					.getWordStrByType(the, lanType, LangKey.Fold_onlyOneTips);
			ToastUtil.showShortMsg(the, "" + fold_onlyOneTips);
			return;
		}
		FolderObj folderObj = list.get(0);

		final RenamePanel panel = new RenamePanel(the, the);
		RelativeLayout lay_show = (RelativeLayout) findViewById(R.id.lay_show);
		// The rename panel is laid over the whole lay_show area and stays there until a rename
		// succeeds.
		lay_show.addView(panel.getRoot(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

		int lanType = ModuleConfig.get_langType(the);
		String hint = LangUtil_Folder.getInstance().getWordStrByType(the, lanType, LangKey.FoldBottom_rename);
		String sureStr = LangUtil_Folder.getInstance().getWordStrByType(the, lanType, LangKey.Com_yes);
		final String successStr = LangUtil_Folder.getInstance().getWordStrByType(the, lanType, LangKey.Com_success);
		panel.setText(hint, sureStr);
		panel.showOldName(folderObj.name);
		panel.setMyListener(new RenamePanel.MyListener() {
			@Override
			public void onClick_Submit(String name) {
				int deviceType = folderObj.deviceType;
				String oldName = folderObj.name;
				boolean reNameFolder = false;// 是否修改名称成功
				// Only UT336E reports can be renamed here; for any other device type reNameFolder
				// stays false and the panel remains open with no message.
				if (deviceType == DeviceType.DEV_TYPE_UT336E) {
					reNameFolder = MainHelper.reNameFolder(the, oldName, name);
				}

				if (reNameFolder) {
					ToastUtil.showShortMsg(the, "" + successStr);
					// Removing the panel before reloading means the list refresh is not hidden
					// behind it.
					LayoutUtil.removeView(panel.getRoot());
					loadData();
				}
			}

			@Override
			public void onClick_Back(String name) {

			}
		});
	}

	/**
	 * 收藏/标记菜单
	 *
	 * @param activity
	 * @param list
	 */
	private void handMarkClick(Activity activity, final List<FolderObj> list) {
		// With nothing selected, only a toast is shown and no thread starts.
		if (list == null || list.size() == 0) {
			int lanType = ModuleConfig.get_langType(the);
			String fold_noSelectTips = LangUtil_Folder.getInstance()
					.getWordStrByType(the, lanType, LangKey.Fold_noSelectTips);
			ToastUtil.showShortMsg(the, "" + fold_noSelectTips);
			return;
		}
		new Thread(new Runnable() {
			@Override
			public void run() {
				// Holding the class lock lets one batch of toggles finish before another batch
				// from a quick second tap starts.
				synchronized (FileListActy.class) {
					for (FolderObj folderObj : list) {
						// The flag is flipped on the shared list object itself, so the list shows
						// the new state once notified; for example a marked report becomes
						// unmarked. Only UT336E reports also have the change saved through
						// MainHelper.
						folderObj.isMarked = !folderObj.isMarked;
						int deviceType = folderObj.deviceType;
						if (deviceType == DeviceType.DEV_TYPE_UT336E) {
							MainHelper.setMark(the, folderObj.name, folderObj.isMarked);
						}
					}
				}
				// The adapter may only be notified on the UI thread, so the refresh is posted
				// there after every toggle is saved.
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						mFolderMainPanel.notifyDataSetChanged();
					}
				});
			}
		}).start();

	}

	/**
	 * 分享菜单
	 *
	 * @param activity
	 * @param list
	 */
	private void handShareClick(final Activity activity, final List<FolderObj> list) {

		if (list == null || list.size() == 0) {
			int lanType = ModuleConfig.get_langType(the);
			String fold_noSelectTips = LangUtil_Folder.getInstance()
					.getWordStrByType(the, lanType, LangKey.Fold_noSelectTips);
			ToastUtil.showShortMsg(the, "" + fold_noSelectTips);
			return;
		}
		// 最多两个
		if (list.size() > 2) {
			int lanType = ModuleConfig.get_langType(the);
			String fold_expLimitMax = LangUtil_Folder.getInstance()
					.getWordStrByType(the, lanType, LangKey.Fold_expLimitMax);
			ToastUtil.showShortMsg(the, "" + fold_expLimitMax);
			return;
		}

		int lanType = ModuleConfig.get_langType(the);
		String expPdfStr = LangUtil_Folder.getInstance().getWordStrByType(the, lanType, LangKey.Folder_Exp_Pdf);
		String expExcelStr = LangUtil_Folder.getInstance().getWordStrByType(the, lanType, LangKey.Folder_Exp_Excel);
		String expPdfAndExcelStr = LangUtil_Folder.getInstance().getWordStrByType(the, lanType,
				LangKey.Folder_Exp_PdfAndExcel);
		String sureStr = LangUtil_Folder.getInstance().getWordStrByType(the, lanType, LangKey.Com_Confirm);
		String cancelStr = LangUtil_Folder.getInstance().getWordStrByType(the, lanType, LangKey.Com_Cancel);
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle(" ");
		String[] expWay = new String[] { expPdfStr, expExcelStr, expPdfAndExcelStr };
		// The tapped position decides the files. For which 0 only the PDF is added, for 1 only the
		// Excel file, and for 2 both, since 2 differs from which_expExcel and from which_expPdf.
		builder.setItems(expWay, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dlg, int which) {
				// which是选中下标，DialogInterface中定义常量表示退出还是确认
				dlg.dismiss();
				showDialog(true);
				new Thread(new Runnable() {
					@Override
					public void run() {
						final List<String> fileArry = new ArrayList<>();
						// A one-element array lets the worker thread hand the error text to the
						// posted Runnable, because captured locals must be effectively final.
						final String[] errMsg = new String[1];
						try {
							Thread.sleep(3000);
							String dstPath = FileUtil_App.getTempDir(the) + File.separator
									+ System.currentTimeMillis();
							// A new folder named by the current time in milliseconds is made under
							// the app's temp directory for this export.
							FileUtil.createDir(dstPath);
							// Collects the chosen files of each UT336E report; other types add
							// nothing. Making the report writes its Excel first, then its PDF.
							for (FolderObj folderObj : list) {
								if (folderObj.deviceType == DeviceType.DEV_TYPE_UT336E) {
									String repPath = MainHelper.getReportPath_Pdf(the, the, folderObj);
									if (which != which_expExcel) {
										fileArry.add(repPath);
									}
									if (which != which_expPdf) {
										fileArry.add(new ReportTable(the, FileUtil_App.getModuleDir(the))
												.getFilePath_excel(folderObj.name));
									}
								}
							}
						} catch (Exception e) {
							e.printStackTrace();
							errMsg[0] = e.toString();
						} finally {
							// The finally block always posts back, so the progress dialog is
							// closed even when an exception stops the collecting loop.
							mFolderMainPanel.getRoot().post(new Runnable() {
								@Override
								public void run() {
									showDialog(false);
									mFolderMainPanel.removeAllViews_Temp();
									// Any error shows its text and stops, so a partial file list
									// is not shared.
									if (errMsg[0] != null) {
										ToastUtil.showShortMsg(activity, "" + errMsg[0]);
										return;
									}
									if (fileArry.size() == 0)
										return;
									// One file goes out through the single-file share, while two
									// or more are sent together as mail attachments.
									if (fileArry.size() == 1) {
										ShareUtil.shareOne(activity, "", null, fileArry);
									} else {
										ShareUtil.sendMail(activity, " ", null, fileArry);
									}
								}
							});
						}
					}
				}).start();

			}
		});
		// Cancel only closes the dialog; no thread is started.
		builder.setNegativeButton(cancelStr, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		builder.create().show();

	}

	/**
	 * 删除按钮
	 *
	 * @param list
	 */
	private void handleDeleteClick(final List<FolderObj> list) {

		if (list == null || list.size() == 0) {
			int lanType = ModuleConfig.get_langType(the);
			String fold_noSelectTips = LangUtil_Folder.getInstance()
					.getWordStrByType(the, lanType, LangKey.Fold_noSelectTips);
			ToastUtil.showShortMsg(the, "" + fold_noSelectTips);
			return;
		}

		int lanType = ModuleConfig.get_langType(the);
		String fold_deleteTips = LangUtil_Folder.getInstance().getWordStrByType(the, lanType, LangKey.Fold_deleteTips);
		String yesStr = LangUtil_Folder.getInstance().getWordStrByType(the, lanType, LangKey.Com_yes);
		String noStr = LangUtil_Folder.getInstance().getWordStrByType(the, lanType, LangKey.Com_no);

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("");
		builder.setMessage(fold_deleteTips);
		builder.setPositiveButton(yesStr, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				new Thread(new Runnable() {
					@Override
					public void run() {
						// Each UT336E report is passed on its own in a one-element list; reports
						// of other device types stay on disk.
						for (FolderObj folderObj : list) {
							int deviceType = folderObj.deviceType;
							if (deviceType == DeviceType.DEV_TYPE_UT336E) {
								List<FolderObj> singleList = new ArrayList<>();
								singleList.add(folderObj);
								MainHelper.deleteReport(the, the, singleList);
							}
						}
						// Reloading after the loop makes the list drop the deleted reports.
						loadData();
					}
				}).start();

			}
		});
		builder.setNegativeButton(noStr, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
			}
		});

		builder.create().show();
	}

	/**
	 * 打开报告
	 *
	 * @param folderObj
	 */
	private void handOpenClick(Activity activity, FolderObj folderObj) {

		try {
			String infoData = folderObj.info;
			Gson gson = new Gson();
			// The report type is stored as JSON in folderObj.info. Any failure while parsing it or
			// building the panel is caught and logged, and nothing opens.
			ReportInfo readData_recInfo2 = gson.fromJson(infoData, ReportInfo.class);
			int reportType = readData_recInfo2.reportType;

			RelativeLayout lay_mainpanel = (RelativeLayout) mFolderMainPanel.getRoot();
			// Each report type gets its own browser panel laid full-size over the main panel; a
			// type matching no branch opens nothing.
			if (reportType == ReportInfo.T_MODE_LEAK) {
				BrowserPanel_Leak mBrowserPanel = new BrowserPanel_Leak(the, the);
				lay_mainpanel.addView(mBrowserPanel.getRoot(), ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.MATCH_PARENT);
				mBrowserPanel.loadData(folderObj);
				mBrowserPanel.setMyListener(new BrowserPanel_Leak.MyListener() {
					@Override
					public void onBack() {
						// Going back from the leak report closes the whole activity, not just the
						// browser panel.
						finish();
					}
				});
			} else if (reportType == ReportInfo.T_MODE_TEMP_DIFF) {
				BrowserPanel_TDiff mBrowserPanel = new BrowserPanel_TDiff(the, the);
				lay_mainpanel.addView(mBrowserPanel.getRoot(), ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.MATCH_PARENT);
				mBrowserPanel.loadData(folderObj);
			} else if (reportType == ReportInfo.T_MODE_PT) {
				BrowserPanel mBrowserPanel = new BrowserPanel(the, the);
				lay_mainpanel.addView(mBrowserPanel.getRoot(), ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.MATCH_PARENT);
				mBrowserPanel.loadData(folderObj);
			} else if (reportType == ReportInfo.T_MODE_EVACUATION) {
				BrowserPanel_Vacuum mBrowserPanel = new BrowserPanel_Vacuum(the, the);
				lay_mainpanel.addView(mBrowserPanel.getRoot(), ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.MATCH_PARENT);
				mBrowserPanel.loadData(folderObj);
			} else if (reportType == ReportInfo.T_MODE_336V) {
				BrowserPanel_336V mBrowserPanel = new BrowserPanel_336V(the, the);
				lay_mainpanel.addView(mBrowserPanel.getRoot(), ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.MATCH_PARENT);
				mBrowserPanel.loadData(folderObj);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Gathers the .xls files and/or .pdf files directly inside srcPath, chosen by the two flags; a
	 * path that is not a directory gives an empty list.
	 */
	private List<String> getRecordFile(String srcPath, boolean isAddPdf, boolean isAddExcel) {
		List<String> list = new ArrayList<>();
		File rootFileObj = new File(srcPath);
		if (!rootFileObj.isDirectory()) {
			return list;
		}
		File[] listFiles = rootFileObj.listFiles();
		for (File temp : listFiles) {
			String absolutePath = temp.getAbsolutePath();
			try {

				if (isAddExcel && absolutePath.endsWith(".xls")) {
					list.add(absolutePath);
				}
				if (isAddPdf && absolutePath.endsWith(".pdf")) {
					list.add(absolutePath);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return list;
	}

	/**
	 * 加载数据
	 */
	private void loadData() {
		// The progress dialog is shown on the calling thread before the worker starts, and it is
		// hidden again in the posted Runnable.
		showProgressDialog(true, null);
		new Thread(new Runnable() {
			@Override
			public void run() {
				String keyWord = mFolderMainPanel.mSearchBar.getKeyWord();
				// Reading the reports from storage runs off the UI thread; only the setData call
				// and the toasts are posted back to it.
				final List<FolderObj> secList = getFileData(keyWord);
				mFolderMainPanel.getRoot().post(new Runnable() {
					@Override
					public void run() {
						mFolderMainPanel.mFolderPanel.setData(secList);
						showProgressDialog(false, null);
						// An empty result, whether from no reports or from no match, shows the
						// no-record toast after the list has been cleared.
						if (secList == null || secList.size() == 0) {
							int lanType = ModuleConfig.get_langType(the);
							String fold_noSearchRecord = LangUtil_Folder.getInstance()
									.getWordStrByType(the, lanType, LangKey.Fold_noSearchRecord);
							ToastUtil.showShortMsg(the, "" + fold_noSearchRecord);
						}
					}
				});
			}
		}).start();
	}

	/**
	 * 获取文件数据
	 *
	 * @param keyWord
	 *            搜索关键字
	 * @return
	 */
	private List<FolderObj> getFileData(String keyWord) {
		List<FolderObj> tempList = new ArrayList<>();
		tempList.addAll(MainHelper.getAllReport(the, the));
		// Reports are kept when their name contains the trimmed keyword; for example " ab "
		// becomes "ab" and matches "lab1". Reports with an empty name are dropped whenever any
		// keyword is set.
		if (!TextUtils.isEmpty(keyWord)) {
			List<FolderObj> tempList2 = new ArrayList<>();
			for (FolderObj folderObj : tempList) {
				if (!TextUtils.isEmpty(folderObj.name) && folderObj.name.contains(keyWord.trim())) {
					tempList2.add(folderObj);
				}
			}
			tempList.clear();
			tempList = tempList2;
		}
		sortFileList(tempList);
		return tempList;
	}

	/**
	 * 按时间降序,最新生成的文件放在最上面
	 *
	 * @param source
	 */
	private static void sortFileList(List<FolderObj> source) {
		try {
			// createTime values are compared as strings with the arguments swapped, giving
			// descending order: for createTime 100 and 200, "200".compareTo("100") is positive, so
			// 200 comes first.
			Collections.sort(source, new Comparator() {
				@Override
				public int compare(Object paramT1, Object paramT2) {
					if (!(paramT1 instanceof FolderObj) || !(paramT2 instanceof FolderObj)) {
						throw new ClassCastException("不能转换为 FileObj 类型");
					}

					FolderObj t1 = (FolderObj) paramT1;
					FolderObj t2 = (FolderObj) paramT2;

					String date1 = t1.createTime + "";
					String date2 = t2.createTime + "";
					return date2.compareTo(date1);
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	ExProgressDialog mExProgressDialog;

	/**
	 * 取消或开始加载对话框
	 *
	 * @param isShow
	 */
	private void showDialog(final boolean isShow) {
		// Posting lets worker threads call this. Any open dialog is dismissed first, so at most
		// one progress dialog is shown; isShow false only dismisses.
		mFolderMainPanel.getRoot().post(new Runnable() {
			@Override
			public void run() {
				if (mExProgressDialog != null) {
					mExProgressDialog.dismiss();
				}

				if (isShow) {
					mExProgressDialog = new ExProgressDialog();
					mExProgressDialog.showProgressDialog(the, "...");
				}
			}
		});
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// 横竖屏模式
		try {
			int orientationType = newConfig.orientation;

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
