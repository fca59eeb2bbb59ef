/*
 * Fetches one record's details and photos from the device and feeds them to the DetailPanel it was
 * built with. doReqDetail resets the cached lists and sends a detail request. Its reply groups the
 * detail rows, keeps the averages, saves everything locally in test mode, then gives the data to
 * the panel and rebuilds it with no follow-up action. downloadImg works only after a detail reply
 * has set the record info; its reply stores the bitmaps and rebuilds the panel with an optional
 * jump id. Each request shows the panel's dialog only when sent, and each reply hides it in a
 * finally block.
 */
package com.mitezo.ut337b.home.handle;

import android.content.Context;
import android.graphics.Bitmap;

import com.mitezo.common.socket.com.Request;
import com.mitezo.ut337b.bean.RecordBean;
import com.mitezo.ut337b.bean.RecordBeanGroup;
import com.mitezo.ut337b.bean.RecordInfo;
import com.mitezo.ut337b.config.ModuleConfig;
import com.mitezo.ut337b.folder.DataGroupUtil;
import com.mitezo.ut337b.home.view.DetailPanel;
import com.mitezo.ut337b.socket.SocketServiceHelper;
import com.mitezo.ut337b.socket.request.ReqDetailRunnable;
import com.mitezo.ut337b.socket.request.ReqPhotoRunnable;

import java.util.ArrayList;
import java.util.List;

public class Handler_ReqDetail {
    List<RecordBeanGroup> beanGroupList = new ArrayList<>();
    List<RecordBean> recordBeanList_avg = new ArrayList<>();
    List<RecordBean> recordBeanList_detail = new ArrayList<>();
    List<Bitmap> bitmapList = new ArrayList<>();
    RecordInfo mRecordInfo;
    int mFolderId;
    String recName;
    String folderName_Local;
    Context mContext;
    DetailPanel mDetailPanel;

    public Handler_ReqDetail(DetailPanel mDetailPanel) {
        this.mDetailPanel = mDetailPanel;
        this.mContext = mDetailPanel.getmContext();
    }

    public void doReqDetail(String recName, int folderId) {
        try {
            this.recName = recName;
            this.mFolderId = folderId;

            // Cleared before the request so a reply for a new record does not append to the
            // previous record's rows.
            beanGroupList.clear();
            recordBeanList_avg.clear();
            recordBeanList_detail.clear();

            ReqDetailRunnable mRunnable = new ReqDetailRunnable(mContext);
            mRunnable.setParam(this.recName, mFolderId);
            mRunnable.setMyListener(new ReqDetailRunnable.MyListener() {
                @Override
                public void onFinish(boolean isSuccess, RecordInfo mRecordInfo_temp, List<RecordBean> temp_list_detail, List<RecordBean> temp_list_avg) {
                    try {
                        mRecordInfo = mRecordInfo_temp;
                        // A null info in the reply throws here; the catch absorbs it and the
                        // finally block still hides the dialog.
                        mRecordInfo.recName = recName;

                        beanGroupList = DataGroupUtil.GroupList(temp_list_detail);

                        recordBeanList_detail.addAll(temp_list_detail);
                        recordBeanList_avg.addAll(temp_list_avg);

                        // In test mode the averages are saved first and the details after, in one
                        // report folder, synchronously inside this callback; the generated folder
                        // name is kept in folderName_Local.
                        if (ModuleConfig.isTestMode) {
                            List<RecordBean> saveList = new ArrayList<>();
                            saveList.addAll(recordBeanList_avg);
                            saveList.addAll(recordBeanList_detail);


                            Handler_Save mHandler_Save = new Handler_Save(mContext);
                            mHandler_Save.setData(mRecordInfo_temp, saveList, null);
                            mHandler_Save.SaveRecords();

                            folderName_Local = mHandler_Save.folderName;

                        }

                        // Bitmaps are passed as null, so when the record has photos the panel's
                        // first photo or export click downloads them; -1 means rebuild without
                        // opening anything.
                        mDetailPanel.setData(mRecordInfo, beanGroupList, recordBeanList_avg, null);
                        mDetailPanel.showContentView(-1);
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        mDetailPanel.showProgressDialog(false);
                    }
                }
            });


            Request mRequest = new Request();
            mRequest.mBaseRunnable = mRunnable;
            mRunnable.setWaitTime(500);
            boolean isSocketConnected = SocketServiceHelper.getInstance().isConnected();
            // Without a connection nothing is sent and the dialog never shows, so the listener
            // never runs and the lists stay cleared.
            if (isSocketConnected) {
                mDetailPanel.showProgressDialog(true);
                SocketServiceHelper.getInstance().doRequest(mRequest);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void downloadImg(int nextJumpID, boolean isJump) {
        // Does nothing until a detail reply has set mRecordInfo with at least one photo;
        // photoCount is sent as the number of pictures to fetch.
        if (mRecordInfo != null && mRecordInfo.photoCount > 0) {
            doReqPhoto_Batch(mRecordInfo.photoCount, nextJumpID, isJump);
        }
    }

    /**
     * 批量下载图片
     */
    private void doReqPhoto_Batch(int count, int nextJumpID, boolean isJump) {
        try {
            // Cleared for each batch so repeated downloads do not stack copies of the same photos.
            bitmapList.clear();
            ReqPhotoRunnable mRunnable = new ReqPhotoRunnable(mContext);
            mRunnable.setParam(recName, mFolderId, count);
            mRunnable.setMyListener(new ReqPhotoRunnable.MyListener() {
                @Override
                public void onFinish(boolean isSuccess, List<Bitmap> permitPhotoList) {
                    try {
                        if (isSuccess && permitPhotoList != null) {
                            bitmapList.addAll(permitPhotoList);

                            // The panel receives this handler's own list object, so a later clear
                            // here also empties the panel's list.
                            mDetailPanel.setBitmapList(bitmapList);
                        }

                        // Example: a photo click passes nextJumpID 1 with isJump true, so the
                        // rebuilt panel opens the image browser; with isJump false it gets -1 and
                        // only rebuilds. The rebuild also runs after a failed download.
                        int doJump = isJump ? nextJumpID : -1;
                        mDetailPanel.showContentView(doJump);
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        mDetailPanel.showProgressDialog(false);
                    }
                }
            });
            Request mRequest = new Request();
            mRequest.mBaseRunnable = mRunnable;
            boolean isSocketConnected = SocketServiceHelper.getInstance().isConnected();
            if (isSocketConnected) {
                mDetailPanel.showProgressDialog(true);
                SocketServiceHelper.getInstance().doRequest(mRequest);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
