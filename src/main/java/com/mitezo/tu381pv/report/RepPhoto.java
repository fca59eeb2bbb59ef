/*
 * Lays out up to four images side by side in one horizontal LinearLayout and fills them from a
 * list of bitmaps. initView builds the image views and records them in viewList in display order.
 * setData writes bitmaps into those views by position.
 */
package com.mitezo.tu381pv.report;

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

public class RepPhoto extends BaseWidget {
    ImageView img_1, img_2, img_3, img_4;
    LinearLayout linearLayout;
    LinearLayout.LayoutParams layoutParams_item;
    List<ImageView> viewList;

    public RepPhoto(Context context, Activity activity) {
        super(context, activity);
        updateTheme();
    }

    @Override
    protected View initView() {
        viewList=new ArrayList<>();
        // Every slot is 100 dp tall with weight 1, so the four slots split the row width equally.
        // Each slot has a 5 px margin on every side.
        layoutParams_item=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DeviceUtil.dip2px(mContext,100));
        layoutParams_item.weight=1;
        layoutParams_item.setMargins(5,5,5,5);
        linearLayout = new LinearLayout(mContext);
        img_1 = new ImageView(mContext);
        img_2 = new ImageView(mContext);
        img_3 = new ImageView(mContext);
        img_4 = new ImageView(mContext);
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

    public void setData(List<Bitmap> bitmapList) {
        try {
            int index=0;
            // Bitmaps go to slots 0 to 3 in list order. A fifth bitmap makes get throw, and the
            // catch swallows it, so extra bitmaps are dropped. A null list throws before any slot
            // changes. Slots beyond the list's length keep their previous image.
            for(Bitmap bitmap:bitmapList){
                viewList.get(index++).setImageBitmap(bitmap);
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    protected boolean updateTheme() {
        return false;
    }
}
