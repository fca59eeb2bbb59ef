/*
 * Shows one bitmap thumbnail with a checkbox and reports taps to an ItemListener. The constructor
 * wires the click handlers once, setImg supplies the picture, and a listener must be set through
 * setItemListener for a tap to have any effect.
 */
package com.mitezo.ut337b.folder.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import com.mitezo.common.widget.BaseWidget;
import com.mitezo.common.widget.ComClickListener;
import com.mitezo.ut337b.R;

public class PhotoItem extends BaseWidget {

	ImageView img;
	CheckBox cb;
	Bitmap mDataObj;
	boolean isSelectMode;
	/**
	 * Receives open requests; while it is null, taps do nothing.
	 */
	ItemListener mItemListener;

	public PhotoItem(Context mContext, Activity mActivity) {
		super(mContext, mActivity);
		// Runs after super, so the root view and cb from initView exist before the listeners are
		// attached.
		bindClick();
	}

	@Override
	protected View initView() {
		View rootView = View.inflate(mContext, R.layout.ut337b_rec_photoitem,
				null);
		img = (ImageView) rootView.findViewById(R.id.img);
		cb = (CheckBox) rootView.findViewById(R.id.cb);
		return rootView;
	}
	
	private void bindClick() {
		getRoot().setOnClickListener(new ComClickListener() {
			
			@Override
			protected void onSingleClick(View v) {
				// 选择模式，点击事件无效 
				if(isSelectMode) {
					return;
				}
				if(mItemListener != null) {
					// Passes this item so the listener can tell which photo was tapped.
					mItemListener.onClickOpen(PhotoItem.this);
				}
			}
			
			@Override
			protected void onFastClick(View v) {
				
			}
		});
		
		cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				Bitmap obj = mDataObj;
			}
		});
	}

	public void setImg(Bitmap obj) {
		// The bitmap is kept in mDataObj as well as being shown.
		mDataObj = obj;
		img.setImageBitmap(obj);
	}

	public void setCheckStatus(boolean checked) {
		// If the state actually changes, this also fires the change listener attached in
		// bindClick.
		cb.setChecked(checked);
	}
	
	public void setItemListener(ItemListener listener) {
		mItemListener = listener;
	}

	public interface ItemListener{
		public void onClickOpen(PhotoItem item);
		
		public void onDelete(Object obj);
	}

	@Override
	protected boolean updateTheme() {
		return false;
	}
}
