/*
 * Shows report photos loaded from file paths. updateCommentPhoto clears the container and adds one
 * 80dp-square ImageView for each path that passes the file check, in list order. The widget has no
 * localized text, so updateTheme changes nothing.
 */
package com.mitezo.ienv.ut325f.report;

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
import com.mitezo.ienv.ut325f.R;

import java.util.List;

public class Report_Photo extends BaseWidget {

    LinearLayout lay_photo_container;

    public Report_Photo(Context context, Activity activity) {
        super(context, activity);
    }

    @Override
    protected View initView() {
        View view = View.inflate(mContext, R.layout._325f_report_photo, null);
        lay_photo_container = (LinearLayout) view.findViewById(R.id.lay_photo_container);
        return view;
    }

    @Override
    protected boolean updateTheme() {
        return false;
    }

    //添加评论照片
    public void updateCommentPhoto(List<String> dataList) {
        try {
            // Clearing first makes repeated calls replace the photo set instead of adding to it. A
            // null list throws after the clear and is caught, which leaves the container empty.
            lay_photo_container.removeAllViews();
            for (String photoUrl : dataList) {
                addOnePhotoView(photoUrl);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void addOnePhotoView(String path) {
        try {
            // Paths for which FileUtil.checkFileExit returns false are skipped without adding a
            // view.
            if (!FileUtil.checkFileExit(path)) return;
            ImageView img = new ImageView(mContext);
            // Sizes are converted from dp to pixels for this device. Every image is an 80dp square
            // with a 10dp gap on its left, including the first image.
            int dp80 = DeviceUtil.dip2px(mContext, 80);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dp80, dp80);
            params.leftMargin = DeviceUtil.dip2px(mContext, 10);
            // The view is added before the bitmap is read, so if getBitmapByPath throws, an empty
            // 80dp box stays in the container.
            lay_photo_container.addView(img, params);
            Bitmap bitmap = BitmapUtil.getBitmapByPath(path);
            img.setImageBitmap(bitmap);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
