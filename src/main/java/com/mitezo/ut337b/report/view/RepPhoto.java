/*
 * Shows up to four bitmaps in a single row of image views of equal width. initView builds the four
 * views in order and records them in viewList, and setData assigns the list's bitmaps to them by
 * position.
 */
package com.mitezo.ut337b.report.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.mitezo.common.util.DeviceUtil;
import com.mitezo.common.widget.BaseWidget;

import java.util.ArrayList;
import java.util.List;

public class RepPhoto extends BaseWidget {

    LinearLayout linearLayout;
    ImageView img_1, img_2, img_3, img_4;
    LinearLayout.LayoutParams layoutParams_item;
    List<ImageView> viewList;

    public RepPhoto(Context context, Activity activity) {
        super(context, activity);
        updateTheme();
    }

    @Override
    protected View initView() {
        viewList = new ArrayList<>();
        layoutParams_item = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DeviceUtil.dip2px(mContext, 100));
        // Weight 1 on each of the four views, in the default horizontal layout, shares the row
        // width equally among them.
        layoutParams_item.weight = 1;
        // Margins are in pixels: 5 on every side.
        layoutParams_item.setMargins(5, 5, 5, 5);
        linearLayout = new LinearLayout(mContext);
        img_1 = new ImageView(mContext);
        img_2 = new ImageView(mContext);
        img_3 = new ImageView(mContext);
        img_4 = new ImageView(mContext);
        linearLayout.addView(img_1, layoutParams_item);
        linearLayout.addView(img_2, layoutParams_item);
        linearLayout.addView(img_3, layoutParams_item);
        linearLayout.addView(img_4, layoutParams_item);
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

    /**
     * Bitmap i goes to view i. A fifth bitmap throws IndexOutOfBoundsException, which the catch
     * prints after the first four are set. Views that get no bitmap keep whatever they showed
     * before.
     */
    public void setData(List<Bitmap> bitmapList) {
        try {
            int index = 0;
            for (Bitmap bmp : bitmapList) {
                viewList.get(index).setImageBitmap(bmp);
                index++;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
