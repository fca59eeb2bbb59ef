/*
 * Shows one file or folder entry as a grid cell. setBean copies a FolderObj's type icon, name,
 * creation time, check state and mark flag into the views, and keeps the object for later taps.
 * showViewByMode switches selection mode: the checkbox appears, and a tap no longer calls
 * ItemListener.onClickOpen. While an object is bound, toggling the checkbox writes straight into
 * that object's isCheck, so the selection is held in the beans rather than in the views.
 */
package com.mitezo.ienv.folder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mitezo.common.util.DeviceUtil;
import com.mitezo.common.util.TimeUtil;
import com.mitezo.common.widget.BaseWidget;
import com.mitezo.common.widget.ComClickListener;
import com.mitezo.folder.bean.FolderObj;
import com.mitezo.ienv.R;
import com.mitezo.ienv.mini.config.ModuleConfig;

public class GridItemView_File extends BaseWidget {

    CheckBox mCheckBox;
    ImageView img_type, img_mark;
    TextView txt_head, txt_time;

    FolderObj mFileObj;
    /**
     * Read by the root click handler at tap time; set only through showViewByMode.
     */
    boolean isSelectMode;

    ItemListener mItemListioner;


    public GridItemView_File(Context context) {
        super(context);
        // bindClick dereferences mCheckBox and getRoot(), which only initView fills, so it has to
        // run after super(context) has built the views.
        bindClick();
        updateTheme();
    }

    public void setmItemListioner(ItemListener item) {
        mItemListioner = item;
    }


    @Override
    protected View initView() {
        // Inflated with no parent, so the layout attributes on the XML root element are not
        // applied until a container adds the view.
        View root = LayoutInflater.from(mContext).inflate(R.layout.app_file_grid_item, null);
        mCheckBox = root.findViewById(R.id.cb);

        img_type = root.findViewById(R.id.img_type);
        txt_head = root.findViewById(R.id.txt_name);
        txt_time = root.findViewById(R.id.txt_time);
        img_mark = root.findViewById(R.id.img_mark);

        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DeviceUtil.dip2px(mContext, 50.0F));
        lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        lp.addRule(RelativeLayout.CENTER_VERTICAL);
        return root;
    }


    private void bindClick() {
        getRoot().setOnClickListener(new ComClickListener() {
            @Override
            protected void onFastClick(View v) {

            }

            @Override
            protected void onSingleClick(View v) {
                // In selection mode a tap does nothing, so picking items happens only through the
                // checkbox; with no listener set the tap is also ignored.
                if (isSelectMode) {
                    return;
                }
                if (mItemListioner != null) {
                    mItemListioner.onClickOpen(mFileObj);
                }
            }

        });


        mCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            //采用监听 bean的方式
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Before the first setBean there is no bean, so a toggle changes only the box
                // itself.
                if (mFileObj != null) {
                    mFileObj.isCheck = isChecked;
                }
            }
        });
    }


    @Override
    protected boolean updateTheme() {

        ModuleConfig.get_langType(mContext);
        return false;
    }


    public void showViewByMode(boolean isSelectMode) {
        hideSomeAll();

        this.isSelectMode = isSelectMode;
        if (isSelectMode) {
            mCheckBox.setVisibility(View.VISIBLE);
        }
    }


    private void hideSomeAll() {
        mCheckBox.setVisibility(View.GONE);
    }

    //更新视图
    public void setBean(int position, FolderObj obj) {
        // obj is dereferenced without a null check, so it must be non-null. It is also assigned
        // before setChecked below, because setChecked fires the change listener, which writes into
        // mFileObj; assigning it afterwards would copy this bean's isCheck into the previously
        // bound bean.
        mFileObj = obj;
        // Only TYPE_report gets the file icon; any other objType, including unexpected values, is
        // drawn as a folder.
        if (obj.objType == FolderObj.TYPE_report) {
            img_type.setBackground(mContext.getDrawable(R.drawable.app_ic_file));
        } else {
            img_type.setBackground(mContext.getDrawable(R.drawable.app_ic_folder));
        }
        txt_head.setText(obj.name);
        txt_time.setText(TimeUtil.long2String(new Long(obj.createTime).longValue(), "yyyy/MM/dd HH:mm:ss"));
        mCheckBox.setChecked(obj.isCheck);
        setMark(obj.isMarked);
    }

    private void setMark(boolean isMark) {
        // The unmarked case clears the background to null, so a reused cell doesn't keep the mark
        // of the item it showed before.
        if (isMark) {
            img_mark.setBackground(getmContext().getDrawable(com.mitezo.common.R.drawable.com_ic_mark_ed));
        } else {
            img_mark.setBackground(null);
        }
    }
}
