/*
 * Header strip inflated from a layout, with a device icon, a battery image and two text lines for
 * a name and a status, which the setters update directly.
 */
package com.mitezo.ienv.mini.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mitezo.common.widget.BaseWidget;
import com.mitezo.ienv.mini.R;

public class StatusBar extends BaseWidget {

    ImageView img_ic;
    ImageView img_battery;
    TextView txt_name;
    TextView txt_status;
    public StatusBar(Context context) {
        super(context);
    }

    @Override
    protected boolean updateTheme() {
        return false;
    }

    @Override
    protected View initView() {
        View v= LayoutInflater.from(mContext).inflate(R.layout.mini_status_bar,null);
        img_ic=v.findViewById(R.id.img_ic);
        img_battery=v.findViewById(R.id.img_battery);
        txt_name=v.findViewById(R.id.txt_name);
        txt_status=v.findViewById(R.id.txt_status);
        return v;
    }

    public void setIcon(Drawable id_ic, Drawable id_bat) {
        // A null icon keeps the current one. The battery check is on the view, not the drawable,
        // so a null id_bat clears the battery background.
        if(id_ic!=null){
            img_ic.setBackground(id_ic);
        }
        if(img_battery!=null){
            img_battery.setBackground(id_bat);
        }
    }

    public void setIcon_battery( Drawable id_bat) {
        if(img_battery!=null){
            img_battery.setBackground(id_bat);
        }
    }


    /**
     * txt_name and txt_status come from initView, so these setters work only after the layout has
     * been inflated.
     */
    public void setTxt_name(String txt) {
        txt_name.setText(txt);
    }

    public void setTxt_status(String txt) {
        txt_status.setText(txt);
    }
}
