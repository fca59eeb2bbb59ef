/*
 * Loads the preset list from the device and shows it in PreSetMainView. The constructor wires the
 * back button and then calls loadData, which sends a request through PreSettReqUtil while a
 * progress dialog is shown. A good reply is parsed into datas, and notifyDataChange passes that
 * list to the view on the UI thread.
 */
package com.mitezo.ut337b.presetting;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.mitezo.common.socket.ServiceListener;
import com.mitezo.common.util.LayoutUtil;
import com.mitezo.common.widget.BaseWidget;
import com.mitezo.ut337b.bean.PreSettBean;
import com.mitezo.ut337b.presetting.view.PreSetMainView;
import com.mitezo.ut337b.socket.parser.PreSettParser_Received;
import com.mitezo.ut337b.socket.request.PreSettReqUtil;

import java.util.List;

/**
 * 类描述：预设设置
 */
public class PreSettMainPanel extends BaseWidget {

    /**
     * bindClick uses this field in the constructor, so initView must already have created it by
     * then.
     */
    PreSetMainView mPreSetMainView;
    /**
     * Null until a reply parses. Each successful parse replaces the whole list.
     */
    List<PreSettBean> datas;

    public PreSettMainPanel(Context context, Activity activity) {
        super(context, activity);

        bindClick();
        updateTheme();

        this.loadData();
    }

    @Override
    protected View initView() {
        mPreSetMainView = new PreSetMainView(mContext, mActivity);
        return mPreSetMainView.getRoot();
    }

    @Override
    protected boolean updateTheme() {
        return false;
    }

    /**
     * 监听事件
     */
    private void bindClick() {
        mPreSetMainView.setMyListener(new PreSetMainView.MyListener() {
            @Override
            public void onClick_Back() {
                LayoutUtil.removeView(PreSettMainPanel.this.getRoot());
            }
        });
    }

    /**
     * 获取数据
     */
    private void loadData() {
        this.showProgressDialog(true);
        PreSettReqUtil.req_getData(this.mContext, new ServiceListener() {
            @Override
            public void onCheckPing() {

            }

            @Override
            public void onFinish(String traceCode, boolean isOK, byte[] data) {
                try {
                    if (isOK) {
                        PreSettParser_Received parser = new PreSettParser_Received();
                        // If parsing fails, datas keeps its old value, but the view is still
                        // refreshed, so it shows the previous list (null before the first
                        // success).
                        if (parser.parserData(data)) {
                            PreSettMainPanel.this.datas = parser.genDataList();
                        }

                        PreSettMainPanel.this.notifyDataChange();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Runs after success, a parse failure or an exception, so every finished reply
                    // closes the dialog that loadData opened.
                    PreSettMainPanel.this.showProgressDialog(false);
                }
            }

            @Override
            public void onReqError() {

            }
        });
    }

    /**
     * 更新ui
     */
    private void notifyDataChange() {
        // Posting to the root view makes setData run on the UI thread, whatever thread onFinish
        // was called on.
        this.getRoot().post(new Runnable() {
            @Override
            public void run() {
                PreSettMainPanel.this.mPreSetMainView.setData(PreSettMainPanel.this.datas);
            }
        });
    }
}
