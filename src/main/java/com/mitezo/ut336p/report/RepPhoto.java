/*
 * Shows up to four bitmaps side by side in one horizontal row of ImageViews. viewList keeps the
 * views in left-to-right order so that setData can fill them by position.
 */
package com.mitezo.ut336p.report;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.mitezo.common.util.DeviceUtil;
import com.mitezo.common.widget.BaseWidget;

import java.util.ArrayList;
import java.util.List;

/**
 * 照片
 */
public class RepPhoto extends BaseWidget {
    LinearLayout linearLayout;
    ImageView img_1,img_2,img_3,img_4;

    List<ImageView> viewList;

    LinearLayout.LayoutParams layoutParams_item;


    public RepPhoto(Context context, Activity activity) {
        super(context, activity);

        updateTheme();
    }

    @Override
    protected View initView() {

        viewList=new ArrayList<>();
        // One LayoutParams object serves all four images: a height of 100 through dip2px, weight 1
        // each so they split the row width equally, and 5-pixel margins on every side.
        layoutParams_item=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DeviceUtil.dip2px(mContext,100));
        layoutParams_item.weight=1;
        layoutParams_item.setMargins(5,5,5,5);

        linearLayout=new LinearLayout(mContext);
        img_1=new ImageView(mContext);
        img_2=new ImageView(mContext);
        img_3=new ImageView(mContext);
        img_4=new ImageView(mContext);


        linearLayout.addView(img_1,layoutParams_item);
        linearLayout.addView(img_2,layoutParams_item);
        linearLayout.addView(img_3,layoutParams_item);
        linearLayout.addView(img_4,layoutParams_item);

        viewList.add(img_1);
        viewList.add(img_2);
        viewList.add(img_3);
        viewList.add(img_4);


        return linearLayout;
    }

    @Override
    protected boolean updateTheme() {
        return false;
    }

    public void setData( List<Bitmap> bitmapList){



        // The n-th bitmap goes to the n-th view. With more than four bitmaps, get(4) throws and
        // the catch ends the loop, so only the first four appear. With fewer, the remaining views
        // keep what they showed before.
        try {
            int index=0;
            for (Bitmap bitmap :bitmapList
                 ) {
                viewList.get(index).setImageBitmap(bitmap);
                index++;
            }

        }catch (Exception e){
            e.printStackTrace();
        }

    }
}
