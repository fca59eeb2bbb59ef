/*
 * Shows up to four report photos under a localized title, placing the bitmaps into four image
 * views in order.
 */
package com.mitezo.ut336e.report;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mitezo.common.config.ModuleConfig;
import com.mitezo.common.widget.BaseWidget;
import com.mitezo.ut336e.R;
import com.mitezo.ut336e.language.LangKey;
import com.mitezo.ut336e.language.LangUtil_ut336e;

import java.util.ArrayList;
import java.util.List;

public class RepPhoto extends BaseWidget {
    TextView txt_title;
    ImageView img_1;
    ImageView img_2;
    ImageView img_3;
    ImageView img_4;
    /**
     * The four image views in display order; setData fills them by list index.
     */
    List<ImageView> viewList;

    public RepPhoto(Context context, Activity activity) {
        super(context, activity);
        updateTheme();
    }

    @Override
    protected View initView() {
        View view = View.inflate(mContext, R.layout.ut336e_rep_photo, null);
        txt_title = view.findViewById(R.id.txt_title);
        img_1 = view.findViewById(R.id.iv_1);
        img_2 = view.findViewById(R.id.iv_2);
        img_3 = view.findViewById(R.id.iv_3);
        img_4 = view.findViewById(R.id.iv_4);

        viewList = new ArrayList<>();
        viewList.add(img_1);
        viewList.add(img_2);
        viewList.add(img_3);
        viewList.add(img_4);
        return view;
    }

    @Override
    protected boolean updateTheme() {
        // Reads the language type through the common ModuleConfig, unlike the ut336e ModuleConfig
        // used by most other report widgets.
        int langtype = ModuleConfig.get_langType(mContext);
        String str_title = LangUtil_ut336e.getInstance().getWordStrByType(mContext, langtype, LangKey.photo);

        txt_title.setText(str_title);
        return false;
    }

    /**
     * Bitmap i goes into view i. A fifth bitmap throws IndexOutOfBoundsException, which is caught,
     * so the first four stay shown. Views past the list's size keep their previous image, and a
     * null list is caught before any view changes.
     */
    public void setData(List<Bitmap> list) {
        try {
            int i = 0;
            for (Bitmap bitmap : list) {
                viewList.get(i).setImageBitmap(bitmap);
                i++;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
