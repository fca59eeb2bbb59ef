/*
 * Loads a saved report and shows it in the browser view that matches its sampling mode. loadData
 * reads the report's info and record files on a background thread and separates stored averages
 * from raw records. It groups the records by point and computes averages when none were stored.
 * showContentView then picks the view and posts its attachment to the UI thread. The same lists go
 * to the view and to ReportActy's static fields, which the export screen reads.
 */
package com.mitezo.ut337b.folder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.gson.Gson;
import com.mitezo.common.util.FileUtil;
import com.mitezo.common.widget.BaseWidget;
import com.mitezo.folder.ReportTable;
import com.mitezo.folder.bean.FolderObj;
import com.mitezo.ut337b.bean.RecordBean;
import com.mitezo.ut337b.bean.RecordBeanGroup;
import com.mitezo.ut337b.bean.RecordInfo;
import com.mitezo.ut337b.bean.ReportInfo;
import com.mitezo.ut337b.bean.SamplingMode;
import com.mitezo.ut337b.bean.ValueType;
import com.mitezo.ut337b.config.ModuleConfig;
import com.mitezo.ut337b.folder.view.PhotoView;
import com.mitezo.ut337b.language.LangKey;
import com.mitezo.ut337b.language.LangUtil_ut337b;
import com.mitezo.ut337b.report.ReportActy;
import com.mitezo.ut337b.report.ReportUtil;
import com.mitezo.ut337b.setting.view.UserInfoSet;
import com.mitezo.ut337b.util.FileUtil_App;

import java.util.ArrayList;
import java.util.List;

/**
 * 文件浏览面板
 */
public class RecBrowserPanel extends BaseWidget {

    /**
     * Stays null when the sampling mode matches none of the six handled modes; then nothing is
     * shown.
     */
    BaseRecBrowserView mRecBrowserView;

    RelativeLayout rootLay;

    public RecBrowserPanel(Context context, Activity activity) {
        super(context, activity);
    }

    FolderObj mFolderObj;

    @Override
    protected View initView() {
        // root_Outer is the layout that the photo and user-info overlays are added to.
        rootLay = new RelativeLayout(mContext);
        root_Outer = rootLay;
        return rootLay;
    }

    ReportInfo mReportInfo;
    RecordInfo recInfo;

    /**
     * Filled by addAll once data loads and handed by reference to the view and to ReportActy, so
     * replacing these list objects later would leave both holding the old ones.
     */
    List<RecordBeanGroup> beanGroupList = new ArrayList<>();

    List<RecordBean> recordBeanList_avg = new ArrayList<>();

    List<Bitmap> bitmapList = new ArrayList<>();

    @Override
    protected boolean updateTheme() {
        return false;
    }

    /**
     * Called on the loading thread through refreshData. Only the chosen view is built here; adding
     * it to the layout and passing it the data are posted to the UI thread.
     */
    private void showContentView() {
        try {
            int recType = recInfo.samplingMode;
            if (recType == SamplingMode.T_menu) {
                mRecBrowserView = new RecBrowserView_Menu(mContext, mActivity);
            } else if (recType == SamplingMode.T_continue) {
                mRecBrowserView = new RecBrowserView_Continue(mContext, mActivity);
            } else if (recType == SamplingMode.T_auto) {
                mRecBrowserView = new RecBrowserView_Auto(mContext, mActivity);
            } else if (recType == SamplingMode.T_ISO14644) {
                mRecBrowserView = new RecBrowserView_ISO14644(mContext, mActivity);
            } else if (recType == SamplingMode.T_EUGMP_ISO) {
                mRecBrowserView = new RecBrowserView_ISOEUGPM(mContext, mActivity);
            } else if (recType == SamplingMode.T_Filter) {
                mRecBrowserView = new RecBrowserView_Filter(mContext, mActivity);
            }

            getRoot().post(new Runnable() {
                @Override
                public void run() {
                    if (mRecBrowserView != null) {
                        rootLay.removeAllViews();
                        rootLay.addView(mRecBrowserView.getRoot(), -1, -1);

                        mRecBrowserView.setTitle(mFolderObj.name);

                        mRecBrowserView.setData(recInfo, beanGroupList, recordBeanList_avg, bitmapList);

                        // Clears any previous record name and publishes this report's data for the
                        // export screen opened by onClick_export.
                        ReportActy.recName = "";
                        ReportActy.info = recInfo;
                        ReportActy.beanGroupList = beanGroupList;
                        ReportActy.recordBeanList_avg = recordBeanList_avg;
                        ReportActy.bitmapList = bitmapList;
                        ReportActy.repTypeName = ModuleConfig.getConfigBean(mContext).mUserInfo.repName;
                    }
                }
            });

            if (mRecBrowserView != null) {
                mRecBrowserView.setMyListener(new BaseRecBrowserView.MyListener() {
                    @Override
                    public void onBack() {
                        if (mMyListener != null) {
                            mMyListener.onBack();
                        }
                    }

                    @Override
                    public void onClick_photo() {
                        // The photo panel opens only when there is at least one image.
                        if (bitmapList.size() > 0) {
                            openImgPanel();
                        }
                    }

                    @Override
                    public void onClick_export() {
                        // No extras are passed; ReportActy reads the static fields set when the
                        // view was shown.
                        Intent intent = new Intent(mContext, ReportActy.class);
                        mContext.startActivity(intent);
                    }

                    @Override
                    public void onClick_userInfo() {
                        UserInfoSet panel = new UserInfoSet(mContext, mActivity);
                        root_Outer.addView(panel.getRoot(), -1, -1);
                        panel.setMyListener(new UserInfoSet.MyListener() {
                            @Override
                            public void onSavedBack() {
                                // Re-reads the report name from the shared config after the
                                // user-info panel saves, so the next export uses it.
                                ReportActy.repTypeName = ModuleConfig.getConfigBean(mContext).mUserInfo.repName;
                            }
                        });
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * A null object is ignored. The finally block hides the progress dialog on every path. That
     * includes the early return for a report with no records, which leaves the panel empty without
     * a message.
     */
    public void loadData(FolderObj obj) {
        if (obj == null) {
            return;
        }
        mFolderObj = obj;

        showProgressDialog(true);

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String reportName = mFolderObj.name;
                    ReportTable reportTable = new ReportTable(mContext, FileUtil_App.getModuleDir(mContext));

                    // The info file holds the ReportInfo JSON. Its recInfo carries the sampling
                    // mode, level and enabled channels used for display and averaging.
                    String datas = FileUtil.readFileContend(reportTable.getFilePath_info(reportName));

                    mReportInfo = new Gson().fromJson(datas, ReportInfo.class);
                    recInfo = mReportInfo.recInfo;

                    List<RecordBean> resultList = ReportUtil.loadData(reportTable.getFilePath_datas(reportName));

                    if (resultList == null || resultList.size() == 0) {
                        return;
                    }

                    List<RecordBean> tem_avgList = new ArrayList<>();
                    List<RecordBean> tem_recordBeanList = new ArrayList<>();

                    for (RecordBean bean : resultList) {
                        // Records flagged Type_Avg go straight to the average list; all others are
                        // grouped as samples.
                        if (bean.valueType == ValueType.Type_Avg) {
                            tem_avgList.add(bean);
                        } else {
                            tem_recordBeanList.add(bean);
                        }
                    }

                    // Test mode forces the auto mode and adds 100 empty samples: points 0 to 9,
                    // counts 0 to 9 for each, with point n stamped n seconds before now.
                    if (ModuleConfig.isTestMode) {
                        // 添加 假的测试数据
                        recInfo.samplingMode = SamplingMode.T_auto;

                        for (int index = 0; index < 10; index++) {
                            for (int count = 0; count < 10; count++) {
                                RecordBean bean = new RecordBean();
                                bean.time = System.currentTimeMillis() - index * 1000L;
                                bean.valueType = ValueType.Type_Data;
                                bean.currentPoint = index;
                                bean.currentCount = count;

                                tem_recordBeanList.add(bean);
                            }
                        }
                    }

                    List<RecordBeanGroup> tem_beanGroupList = DataGroupUtil.GroupList(tem_recordBeanList);


                    // Averages are computed only when the file carried none, so stored averages
                    // always take precedence.
                    if (tem_avgList.size() == 0) {
                        tem_avgList = DataGroupUtil.GenAVG(recInfo, tem_beanGroupList);
                    }


                    // 以上为读取数据与组装处理
                    // 以下为更新页面显示

                    recordBeanList_avg.addAll(tem_avgList);

                    // 更新 组列表 数据
                    beanGroupList.addAll(tem_beanGroupList);


                    // 设置默认名称
                    int langtype = ModuleConfig.getConfigBean(mContext).langType;
                    int samplingMode = recInfo.samplingMode;
                    String name_modeType = SamplingMode.getNameById(mContext, samplingMode);
                    String repTypeName = LangUtil_ut337b.getInstance().getWordStrByType(mContext, langtype, LangKey.Rep_repTypeName);
                    // The default report name is the localized template with this token replaced
                    // by the mode's name. It is written into the shared config bean but not saved
                    // to storage.
                    repTypeName = repTypeName.replace("_****_", name_modeType);
                    ModuleConfig.getConfigBean(mContext).mUserInfo.repName = repTypeName;

                    refreshData();
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any failure shows a toast and calls onBack on the UI thread, which in
                    // RecBrowserActy closes the activity.
                    getRoot().post(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(mContext, "Failed to open the file", Toast.LENGTH_SHORT).show();
                            if (mMyListener != null) {
                                mMyListener.onBack();
                            }
                        }
                    });
                } finally {
                    showProgressDialog(false);
                }
            }
        }).start();
    }

    private void refreshData() {
        // 根据不同的采样模式进行显示
        showContentView();
    }


    /**
     * 追加打开照片展示面板
     */
    private void openImgPanel() {
        // The photo viewer is stacked over the browser inside root_Outer and gets the same bitmap
        // list.
        PhotoView photoView = new PhotoView(mContext, mActivity);
        root_Outer.addView(photoView.getRoot(), -1, -1);
        photoView.setData(bitmapList);
    }

    MyListener mMyListener;

    public void setMyListener(MyListener listener) {
        mMyListener = listener;
    }


    public interface MyListener {
        /**
         * Called when the user leaves the browser or when loading fails.
         */
        void onBack();
    }
}
