/*
 * A tab button with an icon, a top indicator image and an optional label, which toggles its
 * checked state when clicked. The click handler flips isChecked and passes it to setCheckStatus.
 * That method swaps the indicator between the "down" and "normal" drawables set by setDrawableTop,
 * then tells the CheckListioner. Each item toggles on its own; nothing in this widget unchecks
 * other tabs.
 */
package com.mitezo.common.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mitezo.common.R;

public class ComTabItem extends BaseWidget {
    private ImageView img;
    private ImageView img_top;
    private TextView mTextView;

    private Drawable drawable_top_Normal;
    private Drawable drawable_top_Down;
    private boolean isChecked;
    public int mId;

    public ComTabItem(Context context) {
        super(context);
    }
    public boolean isChecked() {
        return isChecked;
    }
    public void setRootBackGround(Drawable drawable_Root) {
        // A null drawable is ignored and the current background stays.
        if(drawable_Root!=null){
            root.setBackground(drawable_Root);
        }
    }
    /**
     * Null arguments get placeholders: a ColorDrawable with no color for normal, and the
     * com_shap_trans resource for down, so later state changes always have a drawable to set.
     * Until this runs, both fields are null and setCheckStatus leaves the indicator as it is.
     */
    public void setDrawableTop(Drawable drawable_Normal,Drawable drawable_down) {
        this.drawable_top_Normal = drawable_Normal;
        this.drawable_top_Down = drawable_down;
        if(this.drawable_top_Normal==null){
            this.drawable_top_Normal = new ColorDrawable();
        }
        if(this.drawable_top_Down==null){
            this.drawable_top_Down = mContext.getDrawable(R.drawable.com_shap_trans);
        }
    }
    public void setDrawable_Icon(Drawable drawable) {
        if(drawable!=null){
            img.setBackground(drawable);
        }
    }
    private CheckListioner mCheckListioner;
    public void setmCheckListioner(CheckListioner checkListioner) {
        this.mCheckListioner = checkListioner;
    }
    /**
     * A null label also hides the text view with GONE, so it takes no space; any non-null string,
     * even an empty one, shows it.
     */
    public void setText(String text) {
        if(text!=null){
            mTextView.setText(text);
            mTextView.setVisibility(View.VISIBLE);
        }else {
            mTextView.setText("");
            mTextView.setVisibility(View.GONE);
        }
    }
    /**
     * The listener is called on every call, even if the state did not change; for example,
     * setCheckStatus(true) twice fires onChecked twice.
     */
    public void setCheckStatus(boolean checked) {
        isChecked = checked;
        if(isChecked){
            if(drawable_top_Down !=null){
                img_top.setBackground(drawable_top_Down);
            }
            if(mCheckListioner!=null){
                mCheckListioner.onChecked();
            }
        }else {
            if(drawable_top_Normal !=null){
                img_top.setBackground(drawable_top_Normal);
            }
            if(mCheckListioner!=null){
                mCheckListioner.unChecked();
            }
        }
    }
    public interface CheckListioner{
        void onChecked();
        void unChecked();
    }

    @Override
    protected View initView() {
        View root = LayoutInflater.from(mContext).inflate(R.layout.com_tab_item, null);
        img = (ImageView)root.findViewById(R.id.img);
        img_top = (ImageView)root.findViewById(R.id.img_top);
        mTextView = (TextView)root.findViewById(R.id.text);
        root.setOnClickListener(new ComClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // Flipping here and passing the new value means a click on a checked tab unchecks
                // it.
                if(isChecked){
                    isChecked = false;
                }else {
                    isChecked = true;
                }

                setCheckStatus(isChecked);

            }
            @Override
            protected void onFastClick(View v) {

            }
        });
        return root;
    }

    @Override
    protected boolean updateTheme() {
        return false;
    }
}
