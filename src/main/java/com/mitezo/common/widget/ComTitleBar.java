/*
 * A title bar with a back button, two right-hand buttons, and a title with an optional subtitle.
 * The buttons are handed out through getters so callers attach their own click handling. Setters
 * change the title texts and colors. Two methods restyle the back button with a background plus a
 * left-hand compound drawable whose size they set themselves.
 */
package com.mitezo.common.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mitezo.common.R;
import com.mitezo.common.util.DeviceUtil;

public class ComTitleBar extends BaseWidget {

    private Button btn_back;

    private Button btn_right;
    private Button btn_right_2;

    private TextView txt_title;
    private TextView txt_title_sub;


    public ComTitleBar(Context context) {
        super(context);
    }
    @Override
    protected View initView() {
        View root = LayoutInflater.from(mContext).inflate(R.layout.com_title_bar, null);
        btn_back = (Button)root.findViewById(R.id.btn_back);
        btn_right = (Button)root.findViewById(R.id.btn_right);
        btn_right_2 = (Button)root.findViewById(R.id.btn_right_2);
        txt_title = (TextView)root.findViewById(R.id.txt_title);
        txt_title_sub = (TextView)root.findViewById(R.id.txt_title_sub);
        return root;
    }

    public Button getBtn_back() {
        return btn_back;
    }
    public Button getBtn_right() {
        return btn_right;
    }

    public Button getBtn_right_2() {
        return btn_right_2;
    }

    public void setTitle(String title) {
        txt_title.setText(title);
    }

    /**
     * A non-empty subtitle is shown and the title gets ALIGN_PARENT_TOP, moving it up to leave
     * room below. Null or empty hides the subtitle and drops the rule. The rule is changed in
     * place on the title's existing params object.
     */
    public void setTxt_title_sub(String txt_title_sub) {
        RelativeLayout.LayoutParams rl = (RelativeLayout.LayoutParams)txt_title.getLayoutParams();
        if(!TextUtils.isEmpty(txt_title_sub)) {
            this.txt_title_sub.setText(txt_title_sub);
            this.txt_title_sub.setVisibility(View.VISIBLE);
            rl.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        }else {
            this.txt_title_sub.setVisibility(View.GONE);
            rl.removeRule(RelativeLayout.ALIGN_PARENT_TOP);
        }
    }
    /**
     * One color covers both the title and the subtitle.
     */
    public void setTextColor(int color){
        txt_title.setTextColor(color);
        txt_title_sub.setTextColor(color);
    }

    /**
     * 设置按钮为默认状态
     */
    public void setBtnBackStyle_Default(){
        try {
            // 25 dp is converted to pixels, so the arrow icon keeps the same physical size across
            // screen densities.
            int size = DeviceUtil.dip2px(mContext,25.0F);
            btn_back.getLayoutParams().width= ViewGroup.LayoutParams.WRAP_CONTENT;
            btn_back.setBackground(mContext.getDrawable(R.drawable.com_ic_back));
            Drawable drawable = mContext.getDrawable(R.drawable.com_ic_back_2);
            // setCompoundDrawables uses the bounds as given, so without them the icon would have
            // zero size; a size-by-size square is set first.
            drawable.setBounds(0,0,size,size);
            btn_back.setCompoundDrawables(drawable, null, null, null);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * 设置返回按钮的实际尺寸
     */
    public void setBtnBack_Drawable(Drawable drawable,int viewWidth,int view_Hight){
        try {
            btn_back.getLayoutParams().width= ViewGroup.LayoutParams.WRAP_CONTENT;
            btn_back.setBackground(mContext.getDrawable(R.drawable.com_ic_back));
            int realviewWidth = drawable.getMinimumWidth();
            int realview_Hight = drawable.getMinimumHeight();
            // If either size is zero or negative, both fall back to the drawable's minimum size.
            // For example, (0, 40) with a 48×48 drawable gives 48×48, so the valid height is
            // discarded.
            if(viewWidth<=0||view_Hight<=0){
                viewWidth = realviewWidth;
                view_Hight = realview_Hight;
            }

            drawable.setBounds(0,0,viewWidth,view_Hight);
            btn_back.setCompoundDrawables(drawable, null, null, null);
        }catch (Exception e){
            // A null drawable throws at getMinimumWidth after the background has already changed;
            // the exception is printed and the icon is left unset.
            e.printStackTrace();
        }
    }


    @Override
    protected boolean updateTheme() {
        return false;
    }
}
