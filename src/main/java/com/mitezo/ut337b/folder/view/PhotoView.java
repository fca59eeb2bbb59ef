/*
 * Shows up to four bitmaps as thumbnail items plus one large preview, under a title bar whose back
 * button removes this widget's root through LayoutUtil. initView builds the layout, places four
 * PhotoItem instances into their slots and keeps them in viewList, all hidden. bindClick then
 * gives each item a listener, so viewList must already be filled when the constructor reaches
 * bindClick. setData shows one item per bitmap and previews the first. Tapping an item moves the
 * preview and the checked mark to it.
 */
package com.mitezo.ut337b.folder.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.mitezo.common.util.LayoutUtil;
import com.mitezo.common.widget.BaseWidget;
import com.mitezo.common.widget.ComTitleBar;
import com.mitezo.ut337b.R;

import java.util.ArrayList;
import java.util.List;

public class PhotoView extends BaseWidget {

    /**
     * Holds the four items in slot order; setData puts the bitmap at index i on the item at index
     * i, and setItemCheck walks it to clear every mark.
     */
    List<PhotoItem> viewList;
    ComTitleBar mComTitleBar;

    PhotoItem mItem_1;
    PhotoItem mItem_2;
    PhotoItem mItem_3;
    PhotoItem mItem_4;

    LinearLayout lay_head;
    LinearLayout lay_img_1;
    LinearLayout lay_img_2;
    LinearLayout lay_img_3;
    LinearLayout lay_img_4;
    ImageView img_big;

    List<Bitmap> imgData;

    public PhotoView(Context context, Activity activity) {
        super(context, activity);
        updateTheme();
        bindClick();
    }

    @Override
    protected View initView() {
        viewList = new ArrayList<>();
        View view = View.inflate(mContext, R.layout.ut337b_rec_photos, null);
        lay_head = view.findViewById(R.id.lay_head);
        lay_img_1 = view.findViewById(R.id.lay_img_1);
        lay_img_2 = view.findViewById(R.id.lay_img_2);
        lay_img_3 = view.findViewById(R.id.lay_img_3);
        lay_img_4 = view.findViewById(R.id.lay_img_4);
        img_big = view.findViewById(R.id.img_big);

        initTitle();

        mItem_1 = new PhotoItem(mContext, mActivity);
        mItem_2 = new PhotoItem(mContext, mActivity);
        mItem_3 = new PhotoItem(mContext, mActivity);
        mItem_4 = new PhotoItem(mContext, mActivity);

        lay_img_1.addView(mItem_1.getRoot());
        lay_img_2.addView(mItem_2.getRoot());
        lay_img_3.addView(mItem_3.getRoot());
        lay_img_4.addView(mItem_4.getRoot());

        viewList.add(mItem_1);
        viewList.add(mItem_2);
        viewList.add(mItem_3);
        viewList.add(mItem_4);

       // Items stay invisible until setData gives them a bitmap, so a list of two bitmaps leaves
       // slots three and four hidden.
       for(PhotoItem item:viewList){
           item.getRoot().setVisibility(View.INVISIBLE);
       }
        return view;
    }

    @Override
    protected boolean updateTheme() {

        return false;
    }

    private void initTitle() {
        mComTitleBar = new ComTitleBar(getmContext());
        lay_head.addView(mComTitleBar.getRoot(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mComTitleBar.setTitle("");
        mComTitleBar.getRoot().setBackgroundColor(getmContext().getColor(R.color.ut337b_titleBar));
        mComTitleBar.setBtnBackStyle_Default();
        mComTitleBar.getBtn_back().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LayoutUtil.removeView(getRoot());
            }
        });
        mComTitleBar.getBtn_right().setVisibility(View.GONE);
    }

    private void bindClick() {

        for(final PhotoItem item:viewList){
            item.setItemListener(new PhotoItem.ItemListener() {
                @Override
                public void onClickOpen(PhotoItem item) {
                    // Opening an item shows the bitmap it holds in mDataObj in the large view,
                    // then makes that item the only checked one.
                    Bitmap bitmap = item.mDataObj;
                    img_big.setImageBitmap(bitmap);
                    setItemCheck(item);
                }

                @Override
                public void onDelete(Object obj) {

                }
            });
        }
    }

    private void setItemCheck(PhotoItem item){

        // Every item is cleared first, so at most one item is checked after the call, whichever
        // one was checked before.
        for(PhotoItem item1:viewList){
            item1.setCheckStatus(false);
        }

        item.setCheckStatus(true);
    }

    public void setData(List<Bitmap> data){
        try {
            this.imgData = data;

            // Bitmaps are placed in list order: with three bitmaps, items one to three get images
            // and become visible, and item four stays hidden.
            int i=0;
            for(Bitmap bp:data){
                PhotoItem item = viewList.get(i);
                item.setImg(bp);
                item.getRoot().setVisibility(View.VISIBLE);
                i++;
            }

            // The first bitmap becomes the large preview. Any exception in the block is printed
            // and ends the call, keeping the items already filled. Examples are a null list,
            // get(0) on an empty list, or a fifth bitmap reaching viewList.get(4) when there are
            // only four items.
            img_big.setImageBitmap(imgData.get(0));
        }catch (Exception e){
            e.printStackTrace();
        }
    }


}
