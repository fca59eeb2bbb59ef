/*
 * Renders one FolderObj as a grid cell: type icon, name, creation time, mark icon, and a checkbox
 * shown only in select mode. A tap on the cell opens the item through the ItemListener unless
 * select mode is on. Toggling the checkbox writes straight into the bound item's isCheck, and
 * FolderPanel later reads the selection from there.
 */
package com.mitezo.folder.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mitezo.common.config.ModuleConfig;
import com.mitezo.common.util.DeviceUtil;
import com.mitezo.common.util.TimeUtil;
import com.mitezo.common.widget.BaseWidget;
import com.mitezo.common.widget.ComClickListener;
import com.mitezo.folder.R;
import com.mitezo.folder.bean.FolderObj;

public class GridItemView_File extends BaseWidget {


    CheckBox mCheckBox;
    ImageView img_type;
    TextView txt_head;
    TextView txt_time;
    ImageView img_mark;

    FolderObj mFileObj;

    public GridItemView_File(Context context) {
        super(context);
        // bindClick uses getRoot() and mCheckBox, so it needs the views inflated in initView to
        // exist by this point.
        bindClick();
        updateTheme();
    }


    @Override
    protected View initView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.folder_file_grid_item, null);
        mCheckBox = view.findViewById(R.id.cb);
        img_type = view.findViewById(R.id.img_type);
        txt_head = view.findViewById(R.id.txt_name);
        txt_time = view.findViewById(R.id.txt_time);
        img_mark = view.findViewById(R.id.img_mark);

        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, DeviceUtil.dip2px(mContext, 50.0F));
        lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        lp.addRule(RelativeLayout.CENTER_VERTICAL);

        return view;
    }

    private void bindClick(){
        getRoot().setOnClickListener(new ComClickListener() {


            @Override
            protected void onSingleClick(View v) {
                // In select mode a cell tap does nothing, and selection changes only through the
                // checkbox.
                if(isSelectMode){
                    return;
                }
                if(mItemListioner!=null){
                    mItemListioner.onClickOpen(mFileObj);
                }
            }

            @Override
            protected void onFastClick(View v) {

            }
        });

        mCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Writes to whichever bean is bound when the event fires. Before the first setBean
                // nothing is bound and the change is dropped.
                if(mFileObj!=null){
                    mFileObj.isCheck=isChecked;
                }
            }
        });
    }

    @Override
    protected boolean updateTheme() {
        int langId = ModuleConfig.get_langType(mContext);

        return false;
    }

    boolean isSelectMode ;
    /**
     * The checkbox is hidden first and shown again only for select mode, so calling this with
     * false after true leaves it hidden.
     */
    public void showViewByMode(boolean isSelectMode) {
        hideSomeAll();
        this.isSelectMode=isSelectMode;
        if(isSelectMode){
            mCheckBox.setVisibility(View.VISIBLE);
        }
    }

    private void hideSomeAll() {
        mCheckBox.setVisibility(View.GONE);
    }

    public void setBean( int position , FolderObj bean) {
       // The bean is bound before setChecked below. That call can fire the change listener, and
       // with the new bean already bound, the listener writes the bean's own isCheck back to it
       // rather than into the previously bound item.
       this.mFileObj=bean;

        // TYPE_report items get the file icon; every other objType gets the folder icon.
        if(bean.objType==FolderObj.TYPE_report){
            img_type.setBackground(mContext.getDrawable(R.drawable.folder_ic_file));
        }else{
            img_type.setBackground(mContext.getDrawable(R.drawable.folder_ic_folder));
        }

        txt_head.setText(bean.name);
        // createTime is shown as year/month/day hour:minute:second.
        txt_time.setText(TimeUtil.long2String(new Long(bean.createTime), "yyyy/MM/dd HH:mm:ss"));
        mCheckBox.setChecked(bean.isCheck);
        setMark(bean.isMarked);
    }

    private void setMark(boolean isMarked) {
        if(isMarked){
            img_mark.setBackground(getmContext().getDrawable(com.mitezo.common.R.drawable.com_ic_mark_ed));
        }else{
            // Clearing the background matters when setBean is called again with an unmarked item,
            // so the earlier mark does not stay.
            img_mark.setBackground(null);
        }
    }

    ItemListener mItemListioner;
    public void setmItemListioner(ItemListener itemListioner) {
        mItemListioner = itemListioner;
    }
}
