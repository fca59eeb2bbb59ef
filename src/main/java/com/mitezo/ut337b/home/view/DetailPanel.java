/*
 * Shows one record's details inside a RelativeLayout that also serves as the outer root for
 * overlays. doReqDetail hands the request to a Handler_ReqDetail bound to this panel. That
 * handler's reply calls setData and then showContentView, which picks a browser view by sampling
 * mode, swaps it in on the UI thread and copies the data into ReportActy's static fields. The
 * photo and export buttons first download images when the record has photos but none are held.
 * They pass a jump id, so the rebuild after the download opens the gallery or the report screen.
 */
package com.mitezo.ut337b.home.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.RelativeLayout;

import com.mitezo.common.widget.BaseWidget;
import com.mitezo.ut337b.bean.RecordBean;
import com.mitezo.ut337b.bean.RecordBeanGroup;
import com.mitezo.ut337b.bean.RecordInfo;
import com.mitezo.ut337b.bean.SamplingMode;
import com.mitezo.ut337b.config.ModuleConfig;
import com.mitezo.ut337b.folder.BaseRecBrowserView;
import com.mitezo.ut337b.folder.RecBrowserView_Auto;
import com.mitezo.ut337b.folder.RecBrowserView_Continue;
import com.mitezo.ut337b.folder.RecBrowserView_Filter;
import com.mitezo.ut337b.folder.RecBrowserView_ISO14644;
import com.mitezo.ut337b.folder.RecBrowserView_ISOEUGPM;
import com.mitezo.ut337b.folder.RecBrowserView_Menu;
import com.mitezo.ut337b.folder.RecBrowserView_Null;
import com.mitezo.ut337b.folder.view.PhotoView;
import com.mitezo.ut337b.home.handle.Handler_ReqDetail;
import com.mitezo.ut337b.language.LangKey;
import com.mitezo.ut337b.language.LangUtil_ut337b;
import com.mitezo.ut337b.report.ReportActy;
import com.mitezo.ut337b.setting.view.UserInfoSet;

import java.util.ArrayList;
import java.util.List;

/**
 * 托盘一层的中间区域
 */
public class DetailPanel extends BaseWidget {
    Handler_ReqDetail handler_reqDetail;
    /**
     * Jump ids are positive so showContentView can treat any value below 1 as no follow-up action.
     */
    public static int JumpID_ImgBrowser = 1;
    public static int JumpID_Report = 2;
    public static int JumpID_Remark = 2;

    RecordInfo info;
    int mFolderId;
    String recName;

    BaseRecBrowserView mRecBrowserView;

    RelativeLayout rootLayout;//用于装载下级view
    List<RecordBeanGroup> beanGroupList = new ArrayList<>();
    List<RecordBean> recordBeanList_avg = new ArrayList<>();
    List<Bitmap> bitmapList = new ArrayList<>();


    public DetailPanel(Context mContext, Activity activity) {
        super(mContext, activity);

        handler_reqDetail = new Handler_ReqDetail(this);
    }

    @Override
    protected View initView() {
        // root_Outer and rootLayout are the same layout, so overlays such as the photo view or the
        // user info form become its children and are removed by the next rebuild in
        // showContentView.
        root_Outer = rootLayout = new RelativeLayout(mContext);

        return rootLayout;
    }



    public void doReqDetail(String recName,int folderId) {
        try {
            this.recName = recName;
            this.mFolderId = folderId;

            handler_reqDetail.doReqDetail(recName,folderId);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setData( RecordInfo info, List<RecordBeanGroup> beanGroupList, List<RecordBean> recordBeanList_avg, List<Bitmap> bitmapList) {
        try {
            //提供设置已经获取到的数据
            this.info = info;
            this.beanGroupList = beanGroupList;
            this.recordBeanList_avg = recordBeanList_avg;
            // bitmapList may be null here; the detail handler passes null, and only the photo
            // download fills it through setBitmapList.
            this.bitmapList = bitmapList;


            int lang = ModuleConfig.getConfigBean(mContext).langType;

            // A null info throws here, and the catch leaves the report name unchanged.
            int samplingMode = this.info.samplingMode;
            String samplingName = SamplingMode.getNameById(mContext, samplingMode);

            // Example: with a language string "Report (_****_)" and mode name "Auto", repName
            // becomes "Report (Auto)"; it is stored in the shared config's user info, from which
            // showContentView copies it to ReportActy.
            String keyString = LangUtil_ut337b.getInstance().getWordStrByType(mContext, lang, LangKey.Rep_repTypeName);
            // 用_****_替换采样模式
            ModuleConfig.getConfigBean(mContext).mUserInfo.repName = keyString.replace("_****_", samplingName);


        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void setBitmapList( List<Bitmap> list) {
        this.bitmapList=list;
    }

    public void showContentView(int nextJumpID) {
        try {

            int samplingMode = info.samplingMode;
            // An unmatched mode builds the null view only in test mode; otherwise the field keeps
            // its previous value, which is null on the first call and the earlier view on later
            // ones.
            if (samplingMode == SamplingMode.T_menu) {
                mRecBrowserView = new RecBrowserView_Menu(mContext, mActivity);
            } else  if (samplingMode == SamplingMode.T_continue) {
                mRecBrowserView = new RecBrowserView_Continue(mContext, mActivity);
            }  else  if (samplingMode == SamplingMode.T_auto) {
                mRecBrowserView = new RecBrowserView_Auto(mContext, mActivity);
            }else   if (samplingMode == SamplingMode.T_ISO14644) {
                mRecBrowserView = new RecBrowserView_ISO14644(mContext, mActivity);
            } else  if (samplingMode == SamplingMode.T_EUGMP_ISO) {
                mRecBrowserView = new RecBrowserView_ISOEUGPM(mContext, mActivity);
            } else  if (samplingMode == SamplingMode.T_Filter) {
                mRecBrowserView = new RecBrowserView_Filter(mContext, mActivity);
            } else if (ModuleConfig.isTestMode){
                mRecBrowserView = new RecBrowserView_Null(mContext, mActivity);
            }

            if (mRecBrowserView != null) {
                // The listener is set again on each call, whether the view was just built or kept.
                mRecBrowserView.setMyListener(new BaseRecBrowserView.MyListener() {
                    @Override
                    public void onBack() {

                    }

                    @Override
                    public void onClick_photo() {
                        //打开图库界面
                        try {
                            boolean havePhoto = checkHavePhoto();
                            if (havePhoto) {
                                // Example: after the first detail reply bitmapList is null, so a
                                // click on a record with 3 photos downloads them with jump id 1,
                                // and the rebuild that follows opens the gallery.
                                if (bitmapList == null || bitmapList.size() == 0) {
                                    //需要下载图片
                                    handler_reqDetail.downloadImg(JumpID_ImgBrowser,true);
                                } else {
                                    //已存在
                                    openImgPanel();
                                }

                            } else {

                                // With no photos the gallery still opens, showing whatever
                                // bitmapList holds, possibly null.
                                openImgPanel();
                            }


                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onClick_export() {
                        //打开发送面板
                        try {
                            boolean havePhoto = checkHavePhoto();
                            if (havePhoto) {
                                // Same pattern as the photo click, but with jump id 2, so the
                                // rebuild ends by starting the report screen.
                                if (bitmapList == null || bitmapList.size() == 0) {
                                    //需要下载图片
                                    handler_reqDetail.downloadImg(JumpID_Report,true);
                                } else {
                                    //已存在
                                    openReportPanel();
                                }

                            } else {

                                openReportPanel();
                            }


                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onClick_userInfo() {
                        UserInfoSet item = new UserInfoSet(mContext, mActivity);
                        root_Outer.addView(item.getRoot(), -1, -1);
                        item.setMyListener(new UserInfoSet.MyListener() {
                            @Override
                            public void onSavedBack() {
                                // After the form is saved, the report type name is copied again so
                                // ReportActy gets the edited value.
                                ReportActy.repTypeName = ModuleConfig.getConfigBean(mContext).mUserInfo.repName;
                            }
                        });
                    }
                });

            }

            // Posting queues the swap on the UI thread, so the detail or photo callback that calls
            // this method need not run on that thread.
            getRoot().post(new Runnable() {
                @Override
                public void run() {

                    try {
                        if (mRecBrowserView != null) {
                            // Clearing the root removes the previous browser view and any overlay
                            // added to root_Outer before the new view is added at full size.
                            rootLayout.removeAllViews();
                            rootLayout.addView(mRecBrowserView.getRoot(), -1, -1);


                            mRecBrowserView.setTitle(recName + "");

                            mRecBrowserView.setData(info, beanGroupList, recordBeanList_avg, bitmapList);

                            //提供给ReportActivity使用
                            ReportActy.recName=recName;
                            // These static fields carry the data to the report screen, because the
                            // Intent in openReportPanel carries no extras.
                            ReportActy.info = info;
                            ReportActy.beanGroupList = beanGroupList;
                            ReportActy.recordBeanList_avg = recordBeanList_avg;
                            ReportActy.bitmapList = bitmapList;
                            ReportActy.repTypeName = ModuleConfig.getConfigBean(mContext).mUserInfo.repName;

                            // The jump runs only after the new view and the ReportActy fields are
                            // in place, so the gallery or report screen sees the fresh data.
                            if (nextJumpID > 0) {
                                if (nextJumpID == JumpID_ImgBrowser) {
                                    openImgPanel();
                                } else if (nextJumpID == JumpID_Report) {
                                    openReportPanel();
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private boolean checkHavePhoto() {
        // Returns false while no detail reply has set info.
        return info != null && info.photoCount > 0;
    }

    @Override
    protected boolean updateTheme() {
        return false;
    }

    /**
     * 打开图库
     */
    private void openImgPanel() {
        PhotoView item = new PhotoView(mContext, mActivity);
        root_Outer.addView(item.getRoot(), -1, -1);
        item.setData(bitmapList);

    }

    /**
     * 打开创建报告的面板
     */
    private void openReportPanel() {
        Intent intent = new Intent(mContext, ReportActy.class);
        mContext.startActivity(intent);
    }


}
