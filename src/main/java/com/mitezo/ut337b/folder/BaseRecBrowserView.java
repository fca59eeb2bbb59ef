/*
 * Base for the per-mode record browser views. The panel picks a subclass, attaches it, and gives
 * it a title and the report data through setData. Back, photo, export and user-info taps go back
 * to the panel through MyListener.
 */
package com.mitezo.ut337b.folder;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;

import com.mitezo.common.widget.BaseWidget;
import com.mitezo.ut337b.bean.RecordBean;
import com.mitezo.ut337b.bean.RecordBeanGroup;
import com.mitezo.ut337b.bean.RecordInfo;

import java.util.List;

public abstract class BaseRecBrowserView extends BaseWidget {

    /**
     * Stays null until setMyListener is called.
     */
    MyListener mMyListener;

    RecordInfo info;

    List<RecordBeanGroup> beanGroupList;
    List<RecordBean> avgList;
    List<Bitmap> imgData;

    public BaseRecBrowserView(Context context, Activity activity) {
        super(context, activity);
    }

    public void setMyListener(MyListener myListener) {
        mMyListener = myListener;
    }

    public abstract void setTitle(String name);

    public abstract void setData(RecordInfo info, List<RecordBeanGroup> beanGroupList, List<RecordBean> avgList, List<Bitmap> imgData);

    public abstract void jumpPanel(int pageIndex);

    public interface MyListener {
        void onBack();

        void onClick_photo();

        void onClick_export();

        void onClick_userInfo();
    }
}
