/*
 * Row of comment photos on a report page: updateCommentPhoto clears the row and adds one thumbnail
 * per path, skipping files that do not exist.
 */
package com.mitezo.ienv.ut381a.report;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.mitezo.common.util.BitmapUtil;
import com.mitezo.common.util.DeviceUtil;
import com.mitezo.common.util.FileUtil;
import com.mitezo.common.widget.BaseWidget;
import com.mitezo.ienv.ut381a.R;

import java.util.List;

public class Report_Photo extends BaseWidget {

    LinearLayout lay_photo_container;

    public Report_Photo(Context context, Activity activity) {
        super(context, activity);

    }

    @Override
    protected View initView() {
        View mView = View.inflate(mContext, R.layout._381a_report_photo, null);
        lay_photo_container = (LinearLayout) mView.findViewById(R.id.lay_photo_container);

        return mView;
    }


    public void updateCommentPhoto(List<String> filePaths) {

        try {
            // Cleared first so that a second call replaces the photos instead of adding to them.
            lay_photo_container.removeAllViews();

            for (String filePath : filePaths) {
                addOnePhotoView(filePath);
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    private void addOnePhotoView(String filePath) {
        try {
            if (!FileUtil.checkFileExit(filePath)){
                return;
            }

            ImageView iv = new ImageView(mContext);

            // Each photo is an 80 dp square with a 10 dp left margin, converted to pixels for this
            // device.
            int w = DeviceUtil.dip2px(mContext,80);
            LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(w,w);
            mParams.leftMargin = DeviceUtil.dip2px(mContext,10);

            // The view is added before the bitmap loads, so if loading throws or gives no bitmap,
            // an empty square stays in the row.
            lay_photo_container.addView(iv,mParams);

            Bitmap mBitmap = BitmapUtil.getBitmapByPath(filePath);
            iv.setImageBitmap(mBitmap);
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    protected boolean updateTheme() {
        // There is nothing to localise here, and the constructor does not call this method.
        return false;
    }
}
