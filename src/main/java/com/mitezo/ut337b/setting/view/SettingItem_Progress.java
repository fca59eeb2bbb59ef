/*
 * A settings row with a title, a left icon, an optional right image, a bottom divider and a
 * SeekBar whose position is shown as a percent label. Every progress change refreshes the label
 * and is forwarded to MyListener if one is set, whether it comes from a drag or from setProgress.
 * The constructor shows the left icon by default and then attaches the SeekBar listener.
 */
package com.mitezo.ut337b.setting.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.mitezo.common.widget.BaseWidget;
import com.mitezo.ut337b.R;

public class SettingItem_Progress extends BaseWidget {

    private TextView txt_title;
    private TextView txt_value;
    private ImageView img;
    private ImageView img_right;//右侧
    private View line_bottom;

    private SeekBar progressBar;

    private String titleStr;//储存标题文本字符串

    public SettingItem_Progress(Context mContext) {
        super(mContext);
        // Both calls use view fields that initView assigns, so they must come after super.
        showIcon(true);
        bindClick();
    }

    public void showIcon(boolean show) {
        if (show) {
            img.setVisibility(View.VISIBLE);
        } else {
            img.setVisibility(View.GONE);
        }
    }


    @Override
    protected View initView() {
        View root = LayoutInflater.from(mContext).inflate(R.layout.ut337b_sett_item_progress, null);
        txt_title = root.findViewById(R.id.txt_title);
        txt_value = root.findViewById(R.id.txt_value);
        img = root.findViewById(R.id.img);
        img_right = root.findViewById(R.id.img_right);
        line_bottom = root.findViewById(R.id.line_bottom);
        progressBar = root.findViewById(R.id.progressBar);

        return root;
    }

    public void setTxt_title(String txt_title) {
        titleStr = txt_title;
        this.txt_title.setText(txt_title);
    }

    /**
     * Returns the last string passed to setTxt_title, or null if that was never called.
     */
    public String getTitleStr() {
        return titleStr;
    }

    /**
     * Appends a percent sign to the raw progress with no scaling, so 40 becomes "40%". The label
     * is a true percentage only when the bar's maximum is 100.
     */
    private void setTxt_value(int value) {
        String tempStr = value + "%";
        this.txt_value.setText("" + tempStr);
    }

    public void setProgress(int value) {
        // SeekBar.setProgress calls onProgressChanged with fromUser false when the value changes,
        // so the listener also hears updates made from code. The explicit setTxt_value below still
        // sets the label when the value is unchanged and no callback fires.
        progressBar.setProgress(value);
        setTxt_value(value);
    }

    public void setTxt_Color(int color) {
        txt_title.setTextColor(color);
    }

    public void showLine(boolean show) {
        if (show) {
            line_bottom.setVisibility(View.VISIBLE);
        } else {
            line_bottom.setVisibility(View.GONE);
        }
    }

    /**
     * Both drawables are set as view backgrounds, so passing null clears that image.
     */
    public void setImg(Drawable resId, Drawable resIdRight) {
        img.setBackground(resId);
        img_right.setBackground(resIdRight);
    }

    public void showRightImg(boolean show) {
        if (show) {
            img_right.setVisibility(View.VISIBLE);
        } else {
            img_right.setVisibility(View.GONE);
        }
    }


    public void setOnclick(View.OnClickListener listener) {
        root.setOnClickListener(listener);
    }

    private void bindClick() {

        progressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                setTxt_value(i);
                if (mMyListener != null) {
                    mMyListener.onProgressChanged(i);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    @Override
    protected boolean updateTheme() {
        return false;
    }


    public interface MyListener {
        public void onProgressChanged(int progress);
    }

    MyListener mMyListener;

    public void setMyListener(MyListener mMyListener) {
        this.mMyListener = mMyListener;
    }
}
