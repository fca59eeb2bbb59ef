/*
 * Shows the home list screen and fills it with records fetched from the device. The constructor
 * wires the view's back, search and item callbacks. A search stores the keyword and calls
 * doReqList, which sends a list request through the shared socket helper, but only while it is
 * connected. When the reply arrives, the records are filtered by the stored keyword and handed to
 * the view. The progress dialog shown before sending is hidden whatever the outcome.
 */
package com.mitezo.ut337b.home;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.mitezo.common.socket.com.Request;
import com.mitezo.common.widget.BaseWidget;
import com.mitezo.folder.bean.FolderObj;
import com.mitezo.ut337b.home.view.HomeView;
import com.mitezo.ut337b.socket.SocketServiceHelper;
import com.mitezo.ut337b.socket.request.ReqListRunnable;

import java.util.ArrayList;
import java.util.List;

public class HomePanel extends BaseWidget {
    HomeView mHomeView;
    /**
     * Set by the search callback and read later inside the asynchronous list reply, so each reply
     * filters by the latest search made.
     */
    String keyWord = "";

    public HomePanel(Context mContext, Activity activity) {
        super(mContext, activity);
        bindClick();
    }

    @Override
    protected View initView() {
        mHomeView = new HomeView(mContext, mActivity);

        return mHomeView.getRoot();
    }

    @Override
    protected boolean updateTheme() {
        return false;
    }

    private void bindClick() {
        mHomeView.setMyListener(new HomeView.MyListener() {
            @Override
            public void onClickBack() {
                mActivity.finish();
            }

            @Override
            public void onCLick_search(String keywords) {
                keyWord = keywords;
                doReqList();
            }

            @Override
            public void onClickItem(int pos) {
            }
        });

    }


    /**
     * 加载列表
     */
    public void doReqList() {
        ReqListRunnable mRunnable = new ReqListRunnable(mContext);
        mRunnable.setMyListener(new ReqListRunnable.MyListener() {
            @Override
            public void onFinish(boolean isSuccess, List<FolderObj> list) {
                try {
                    // Only the records whose names hold the keyword are shown; an empty one keeps all.
                    List<FolderObj> found = new ArrayList<>();
                    for (FolderObj obj : list) {
                        // The keyword is trimmed but the match is case-sensitive; for keyword
                        // "12", a name "12_A" is kept and "3_B" is dropped.
                        if (obj.name.contains(keyWord.trim())) {
                            found.add(obj);
                        }
                    }
                    mHomeView.showData(found);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    showProgressDialog(false);
                }
            }
        });


        Request mRequest = new Request();
        mRequest.mBaseRunnable = mRunnable;
        boolean isSocketConnected = SocketServiceHelper.getInstance().isConnected();
        // When the socket is down, nothing is sent, no dialog appears and the list keeps its
        // previous contents.
        if (isSocketConnected) {
            showProgressDialog(true);
            SocketServiceHelper.getInstance().doRequest(mRequest);
        }
    }


}
