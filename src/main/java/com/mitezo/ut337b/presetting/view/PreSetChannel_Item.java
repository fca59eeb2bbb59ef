/*
 * Row widget for one channel's preset: it shows the channel name, an editable alarm value and two
 * check boxes for display and alarm. Check-box changes, whether from a tap or from
 * setCb_display/setCb_alarm, are forwarded to an optional MyListener. The alarm value is pushed in
 * as an int and read back by parsing the text field. Views are looked up in initView, and the
 * constructor then wires the listeners and makes the controls clickable.
 */
package com.mitezo.ut337b.presetting.view;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.mitezo.common.widget.BaseWidget;
import com.mitezo.ut337b.R;

public class PreSetChannel_Item extends BaseWidget {

    TextView txt_channelName;
    EditText txt_alarmValue;
    CheckBox cb_display;
    CheckBox cb_alarmOn;
    /**
     * Optional receiver of check-box changes; it stays null until setMyListener is called, and
     * each callback checks for null first.
     */
    MyListener mMyListener;

    @Override
    protected View initView() {
        View mv = View.inflate(mContext, R.layout.ut337b_presetchenel_item, null);
        this.txt_channelName = (TextView) mv.findViewById(R.id.txt_channelName);
        this.txt_alarmValue = (EditText) mv.findViewById(R.id.txt_alarmValue);
        this.cb_display = (CheckBox) mv.findViewById(R.id.cb_display);
        this.cb_alarmOn = (CheckBox) mv.findViewById(R.id.cb_alarmOn);


        return mv;
    }

    public PreSetChannel_Item(Context c, Activity a) {
        // bindClick and setEditAble use the views looked up in initView, so they must come after
        // those fields are assigned.
        super(c,a);
        bindClick();
        setEditAble(true);
    }

    public void setTxt_channelName(String channelName) {
        // Prefixing with an empty string turns a null name into the text "null" rather than
        // passing null to setText.
        txt_channelName.setText("" + channelName);
    }

    private void bindClick() {
        cb_display.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (mMyListener != null) {
                    mMyListener.onCheck_display(isChecked);
                }
            }
        });

        cb_alarmOn.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (mMyListener != null) {
                    mMyListener.onCheck_alarm(isChecked);
                }
            }
        });
    }


    public void setCb_display(boolean checked_display) {
        // A change made here still fires the listener bound in bindClick, so mMyListener hears
        // programmatic updates too; an equal value is left alone.
        if (cb_display.isChecked() != checked_display) {
            cb_display.setChecked(checked_display);
        }
    }

    public void setCb_alarm(boolean checked_alarm) {
        if (cb_alarmOn.isChecked() != checked_alarm) {
            cb_alarmOn.setChecked(checked_alarm);
        }
    }

    public void setAlarmValue(int AlarmValue) {
        txt_alarmValue.setText("" + AlarmValue);
    }


    public int getAlarmValue() {
        int AlarmValue = 0;
        try {
            // Text that is not a plain integer, such as an empty field or "12a", throws
            // NumberFormatException, which is printed, and 0 is returned, so 0 also stands for
            // unreadable input.
            AlarmValue = Integer.valueOf(txt_alarmValue.getText().toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return AlarmValue;
    }

    public void setEditAble(boolean isEdit) {
        // Only clickability changes; the controls' current values are kept.
        cb_display.setClickable(isEdit);
        cb_alarmOn.setClickable(isEdit);
        txt_alarmValue.setClickable(isEdit);
    }


    public boolean isChecked_display() {
        return cb_display.isChecked();
    }


    public boolean isChecked_alarm() {
        return cb_alarmOn.isChecked();
    }


    @Override
    protected boolean updateTheme() {
        return false;
    }

    public void setMyListener(MyListener mMyListener) {
        this.mMyListener = mMyListener;
    }

    public interface MyListener {

        void onCheck_display(boolean b);

        void onCheck_alarm(boolean b);
    }
}
