/*
 * Shows remark photos as a row of square thumbnails. updateCommentPhoto clears the container and
 * calls addOnePhotoView for each path. That method skips paths whose file does not exist and adds
 * an 80 dp ImageView for each remaining path.
 */
package com.mitezo.ienv.ut372d.report;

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
import com.mitezo.ienv.ut372d.R;

import java.util.List;

/**
 * 报表的评论图片部分 <br/>
 * 
 */
public class Report_Photo extends BaseWidget {
	LinearLayout lay_photo_container;

	public Report_Photo(Context context, Activity activity) {
		super(context, activity);
	}


	

	@Override
	protected View initView() {
		View root = View.inflate(mContext, R.layout._372d_report_photo, null);
		lay_photo_container = (LinearLayout)root.findViewById(R.id.lay_photo_container);
		return root;
	}

	
	/**
	 * Clears before adding, so a second call replaces the row rather than appending; a null list
	 * is caught by the outer try.
	 */
	public void updateCommentPhoto(List<String> filePaths_photo) {
		try {
			lay_photo_container.removeAllViews();
			// Each addOnePhotoView catches its own exceptions, so one bad path does not stop the
			// rest of the list.
			for (String filePath : filePaths_photo) {
				addOnePhotoView(filePath);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	
	/**
	 * 添加单个图片框
	 */
	private void addOnePhotoView(String filePath){
		try {
			// Missing files are skipped without a placeholder, so the row can hold fewer images
			// than paths.
			if(!FileUtil.checkFileExit(filePath)){
				return;
			}
			ImageView image_photo = new ImageView(mContext);
			//按屏幕dpi换算尺寸
			int px = DeviceUtil.dip2px(mContext, 80.0F);
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(px,px);
			// Left margin separates each photo from the one before it in the row.
			layoutParams.leftMargin = DeviceUtil.dip2px(mContext, 10.0F);
			lay_photo_container.addView(image_photo,layoutParams);
			// The view is added before decoding, so a file that fails to decode leaves an empty
			// box of the same size in the row.
			Bitmap bitmap = BitmapUtil.getBitmapByPath(filePath);
			image_photo.setImageBitmap(bitmap);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	protected boolean updateTheme() {
		// Photos have no themed text, so this returns false without changing anything.
		return false;
	}
}
