/*
 * Builds one settings row from an inflated layout with a title, a left icon, a right icon and a
 * bottom divider line. initView looks up those views, and the public setters change the text, icon
 * and divider visibility, images and click handling. The setters therefore work only after
 * initView has run.
 */
package com.mitezo.ienv.ut372d.setting;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mitezo.common.widget.BaseWidget;
import com.mitezo.ienv.ut372d.R;

public class SettingItem extends BaseWidget {
  private TextView txt_title;
  private ImageView img;
  private ImageView img_right;
  private View line_bottom;

  public SettingItem(Context context) {
    super(context);
  }

  /**
   * Uses GONE rather than INVISIBLE, so hiding the icon also frees its space in the row.
   */
  public void showIcon(boolean isShow){
    if(isShow){
      img.setVisibility(View.VISIBLE);
    }else{
      img.setVisibility(View.GONE);
    }
  }

  @Override
  protected View initView() {
    View layout= LayoutInflater.from(mContext).inflate(R.layout._372d_setting_main_item,null);
    txt_title=layout.findViewById(R.id.txt_title);
    img=layout.findViewById(R.id.img);
    img_right=layout.findViewById(R.id.img_right);
    line_bottom=layout.findViewById(R.id.line_bottom);
    return layout;
  }

  public void setTxt_title(String txt) {
    txt_title.setText(txt);
  }

  public void showLine(boolean isShow){
    if(isShow){
      line_bottom.setVisibility(View.VISIBLE);
    }else{
      line_bottom.setVisibility(View.GONE);
    }
  }

  @Override
  protected boolean updateTheme() {

    return false;
  }

  /**
   * Both drawables are set as backgrounds, so each is stretched to its view's bounds. Passing null
   * clears that side.
   */
  public void setImg(Drawable left,Drawable right){
    img.setBackground(left);
    img_right.setBackground(right);
  }

  /**
   * Attaches the listener to the inherited root field rather than to a child view.
   */
  public void setOnclick(View.OnClickListener onclick){
    root.setOnClickListener(onclick);
  }
}
