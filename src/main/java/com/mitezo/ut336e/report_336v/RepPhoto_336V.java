/*
 * Shows the photo section of the 336V report: a title from the language table above four image
 * views. setData places bitmaps into those views in list order. The language type is read from the
 * common ModuleConfig here, not from the ut336e ModuleConfig used by the other report widgets.
 */
package com.mitezo.ut336e.report_336v;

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

/**
 * @Description: 报告:照片
 */
public class RepPhoto_336V extends BaseWidget {

    TextView txt_title;
    ImageView img_1;
    ImageView img_2;
    ImageView img_3;
    ImageView img_4;
    List<ImageView> viewList;

    public RepPhoto_336V(Context context, Activity activity) {
        super(context, activity);
        updateTheme();
    }


    @Override
    protected View initView() {
        View view = View.inflate(mContext, R.layout.ut336e_rep_photo_336v, null);
        txt_title = view.findViewById(R.id.txt_title);
        img_1 = view.findViewById(R.id.iv_1);
        img_2 = view.findViewById(R.id.iv_2);
        img_3 = view.findViewById(R.id.iv_3);
        img_4 = view.findViewById(R.id.iv_4);
        // The order of viewList decides placement: the first bitmap goes to iv_1, the second to
        // iv_2, and so on.
        viewList=new ArrayList<>();
        viewList.add(img_1);
        viewList.add(img_2);
        viewList.add(img_3);
        viewList.add(img_4);
        return view;
    }

    @Override
    protected boolean updateTheme() {
        int langType = ModuleConfig.get_langType(mContext);
        String title = LangUtil_ut336e.getInstance().getWordStrByType(mContext, langType, LangKey.photo);
        txt_title.setText(title);
        return false;
    }

    /**
     * 显示数据
     *
     * @param photoList 需要显示的列表
     */
    public void setData(List<Bitmap> photoList) {
        try {
            int index=0;
            for (Bitmap mapBitmap : photoList){
                viewList.get(index).setImageBitmap(mapBitmap);
                index++;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
