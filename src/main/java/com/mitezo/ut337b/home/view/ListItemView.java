/*
 * Shows one FolderObj as a list row: its type icon, trimmed name, creation time, a mark icon and a
 * check box. setBean binds a folder to the row and showViewByMode switches the row between normal
 * and select mode. In normal mode a tap on the row reports the folder through ListItemListener; in
 * select mode taps are ignored and the check box writes its state back into the bound folder's
 * isCheck.
 */
package com.mitezo.ut337b.home.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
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
import com.mitezo.ut337b.R;

public class ListItemView extends BaseWidget {
    CheckBox mCheckBox;
    ImageView img_mark;
    ImageView img_type;
    TextView txt_head, txt_time;

    FolderObj mFileObj;

    public ListItemView(Context mContext) {
        super(mContext);
        // bindClick uses mCheckBox and the root view, both set up by initView, and updateTheme
        // here does nothing.
        bindClick();
        updateTheme();
    }

    @Override
    protected View initView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.ut337b_listitem, null);
        mCheckBox = view.findViewById(R.id.cb);
        img_type = view.findViewById(R.id.img_type);
        txt_head = view.findViewById(R.id.txt_name);
        txt_time = view.findViewById(R.id.txt_time);
        img_mark = view.findViewById(R.id.img_mark);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, DeviceUtil.dip2px(mContext, 50));
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        params.addRule(RelativeLayout.CENTER_VERTICAL);

        return view;
    }


    @Override
    protected boolean updateTheme() {
        return false;
    }


    private void bindClick() {
        getRoot().setOnClickListener(new ComClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // In select mode a tap on the row does not open the file; only the check box
                // reacts.
                if (isSelectMode)
                    return;

                if (mItemListener != null)
                    mItemListener.onClickOpen(mFileObj);
            }

            @Override
            protected void onFastClick(View v) {

            }
        });

        mCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The state goes into the bound bean, so checked rows can be read later from the
                // FolderObj list; before the first setBean, mFileObj is null and the change is not
                // stored.
                if (mFileObj != null)
                    mFileObj.isCheck = isChecked;
            }
        });
    }

    public void showViewByMode(boolean isSelectMode) {
        // The check box is hidden first, so leaving select mode with false hides it again.
        hideSomeAll();
        this.isSelectMode = isSelectMode;
        if (isSelectMode)
            this.mCheckBox.setVisibility(View.VISIBLE);
    }

    private void hideSomeAll() {
        this.mCheckBox.setVisibility(View.GONE);
    }

    boolean isSelectMode;


    public void setBean(int pos, FolderObj folder) {
        try {
            // mFileObj is assigned before setChecked is called below, so the listener that
            // setChecked fires writes the same value back into this folder and never into the
            // folder bound before.
            mFileObj = folder;
            if (folder.objType == FolderObj.TYPE_report) {
                this.img_type.setBackground(mContext.getDrawable(R.drawable.ut337b_ic_file));
            }else{
                this.img_type.setBackground(mContext.getDrawable(R.drawable.ut337b_ic_file));
            }

            // If a step throws, for example a null name, the catch skips the remaining fields, so
            // time, check state and mark keep the values of the previous bind.
            this.txt_head.setText(folder.name.trim());
            // createTime is epoch milliseconds, shown in the form "yyyy/MM/dd HH:mm:ss".
            this.txt_time.setText(TimeUtil.long2String(new Long(folder.createTime), "yyyy/MM/dd HH:mm:ss"));
            this.mCheckBox.setChecked(folder.isCheck);
            setMark(folder.isMarked);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setMark(boolean isShow) {
        if (isShow) {
            this.img_mark.setBackground(getmContext().getDrawable(com.mitezo.common.R.drawable.com_ic_mark_ed));
        } else {
            // A null background clears the mark icon left by an earlier bound folder.
            this.img_mark.setBackground(null);
        }
    }

    ListItemListener mItemListener;

    public void setItemListener(ListItemListener mItemListener) {
        this.mItemListener = mItemListener;
    }
}
