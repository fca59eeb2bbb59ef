/*
 * Read-only storage card that shows a device name and a usage percentage, both as a bar and as
 * text.
 */
package com.mitezo.ut337b.setting.view;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.mitezo.common.util.MathUtil;
import com.mitezo.common.widget.BaseWidget;
import com.mitezo.ut337b.R;

public class StoreInfo_Item extends BaseWidget {

    TextView txt_deviceName;
    TextView txt_storeValue;
    SeekBar seekbar;


    public StoreInfo_Item(Context context, Activity activity) {
        super(context, activity);
    }

    @Override
    protected View initView() {
        View view = View.inflate(mContext, R.layout.ut337b_storeinfoitem, null);
        txt_deviceName = view.findViewById(R.id.txt_deviceName);
        txt_storeValue = view.findViewById(R.id.txt_storeValue);
        seekbar = view.findViewById(R.id.seekbar);
        // Disabled so the user can't drag it; the bar only displays what setProgress sets.
        seekbar.setEnabled(false);

        return view;
    }

    @Override
    protected boolean updateTheme() {
        return false;
    }


    /**
     * Takes a ratio from 0 to 1. The bar gets whole percent truncated, so 0.756 sets progress 75,
     * while the text is built from the untruncated 75.6.
     */
    public void setProgress(float ratio){//0---1
        float a = ratio*100;
        seekbar.setProgress((int) a);

        String str = MathUtil.doubleValueChange(ratio*100, 3)+"%";
        txt_storeValue.setText(str);
    }

    public void setDevName(String name){
        // Appending an empty string makes a null name show as the text null.
        txt_deviceName.setText(name+"");
    }

}
