/*
 * Shows the report's comment photos as a horizontal strip of fixed-size thumbnails.
 * updateCommentPhoto clears the container and adds one image view per path. Paths whose file does
 * not exist are skipped.
 */
package com.mitezo.ienv.mini.report;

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
import com.mitezo.ienv.mini.R;

import java.util.List;

/**
 * 报表图片部分.
 * 
 */
public class Report_Photo extends BaseWidget {

	LinearLayout lay_photo_container;

	public Report_Photo(Context context, Activity activity) {
		super(context, activity);
	}

	@Override
	protected View initView() {
		View view = View.inflate(mContext, R.layout._mini_report_photo, null);
		lay_photo_container = (LinearLayout) view
				.findViewById(R.id.lay_photo_container);
		return view;
	}

	public void updateCommentPhoto(List<String> list) {
		try {
			// Views are cleared first, so each call replaces the strip. If the list is null, the
			// loop throws after clearing, and the strip stays empty.
			lay_photo_container.removeAllViews();
			for (String path : list) {
				addOnePhotoView(path);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	private void addOnePhotoView(String path) {
		// The per-photo try makes one bad path skip only that photo, so the others still load.
		try {
			if (!FileUtil.checkFileExit(path)) {
				return;
			}
			ImageView im = new ImageView(mContext);
			// The square thumbnail and its left gap are given in dp and converted to pixels for
			// this display.
			int size = DeviceUtil.dip2px(mContext, 80);
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
			lp.leftMargin = DeviceUtil.dip2px(mContext, 10);
			// The view is added before the bitmap loads, so if loading throws, an empty
			// placeholder keeps its slot in the strip.
			lay_photo_container.addView(im, lp);
			Bitmap bitmap = BitmapUtil.getBitmapByPath(path);
			im.setImageBitmap(bitmap);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	@Override
	protected boolean updateTheme() {
		return false;
	}

}
