/*
 * Lets the user pick an hours/minutes/seconds duration on three wheels and switch it on or off,
 * backed by the config keys "hours", "minutes", "sec" and "dingshi". onCreate reads those keys,
 * styles the button, clock image and wheels for the stored on/off state, fills the wheels and
 * selects the stored values. dingshiBt flips the flag and restyles in memory only. dingshiSave is
 * the only method that writes back, and dingshiBack closes without writing, so unsaved toggles and
 * wheel moves are discarded.
 */
package com.mitezo.ienv.ut382a.seting_win;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.mitezo.ienv.ut382a.R;
import com.mitezo.ienv.ut382a.daojishi.WheelPicker;

import java.util.ArrayList;
import java.util.List;

public class setting_dingshi extends AppCompatActivity {
    Button dingshiCheckBox;
    /**
     * On/off flag read from the "dingshi" key; only 0 and 1 change the UI, and it lives in memory
     * until dingshiSave writes it back.
     */
    int dingshi_Enable;
    ConfigReader configReader;
    /**
     * Stored duration parts; after onCreate they mirror the config, and dingshiSave overwrites
     * them with the wheel positions.
     */
    int minutes,hours,sec;
    WheelPicker hoursWheelPicker, minutesWheelPicker,secWheelPicker;
    List<String> hoursListData = new ArrayList<String>();
    List<String> mintuesListData = new ArrayList<String>();
    List<String> secListData = new ArrayList<String>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_dingshi);
        dingshiCheckBox = (Button) findViewById(R.id.dingshiButton3);
        configReader = new ConfigReader(getApplicationContext());
        // Integer.parseInt throws NumberFormatException on a non-numeric string, so each of the
        // four keys must hold a decimal integer before this screen opens.
        hours = Integer.parseInt(configReader.getConfigData("hours"));
        minutes = Integer.parseInt(configReader.getConfigData("minutes"));
        sec = Integer.parseInt(configReader.getConfigData("sec"));
        dingshi_Enable=Integer.parseInt(configReader.getConfigData("dingshi"));


        hoursWheelPicker = (WheelPicker)findViewById(R.id.wheelHours2);
        minutesWheelPicker = (WheelPicker)findViewById(R.id.wheelMinutes2);
        secWheelPicker=(WheelPicker)findViewById(R.id.wheelSec2);
        // A flag value other than 0 or 1 matches neither branch, so the button, clock image and
        // wheels keep their layout defaults.
        if(dingshi_Enable == 0)
        {
            dingshiCheckBox.setBackgroundResource(R.drawable.bt_close );
            ImageView clockImage = (ImageView)findViewById(R.id.clockImage);
            clockImage.setImageResource(R.drawable.colck_gray );
            hoursWheelPicker.setSelectedItemTextColor(Color.parseColor("#7E7E7E"));
            hoursWheelPicker.setCurtainColor(Color.parseColor("#88C1C1C1"));
            minutesWheelPicker.setSelectedItemTextColor(Color.parseColor("#7E7E7E"));
            minutesWheelPicker.setCurtainColor(Color.parseColor("#88C1C1C1"));
            secWheelPicker.setSelectedItemTextColor(Color.parseColor("#7E7E7E"));
            secWheelPicker.setCurtainColor(Color.parseColor("#88C1C1C1"));
            // While off, the wheels are locked against touch, so the stored time cannot change
            // until dingshiBt turns the flag on.
            hoursWheelPicker.setTouchAble(false);
            minutesWheelPicker.setTouchAble(false);
            secWheelPicker.setTouchAble(false);
        }else if(dingshi_Enable == 1)
        {
            dingshiCheckBox.setBackgroundResource(R.drawable.bt_open );
            ImageView clockImage = (ImageView)findViewById(R.id.clockImage);
            clockImage.setImageResource(R.drawable.clock);
            hoursWheelPicker.setSelectedItemTextColor(Color.parseColor("#FF5722"));
            hoursWheelPicker.setCurtainColor(Color.parseColor("#88FFC7B6"));
            minutesWheelPicker.setSelectedItemTextColor(Color.parseColor("#FF5722"));
            minutesWheelPicker.setCurtainColor(Color.parseColor("#88FFC7B6"));
            secWheelPicker.setSelectedItemTextColor(Color.parseColor("#FF5722"));
            secWheelPicker.setCurtainColor(Color.parseColor("#88FFC7B6"));
            hoursWheelPicker.setTouchAble(true);
            minutesWheelPicker.setTouchAble(true);
            secWheelPicker.setTouchAble(true);
        }
        // Each list starts at 0, so a wheel position equals the value it shows: position 5 on the
        // hours wheel is "5h" and saves as 5.
        for(int i=0;i<24;i++)
        {
            hoursListData.add(i+"h");
        }

        for(int i=0;i<60;i++)
        {
            mintuesListData.add(i+"min");
        }
        for(int i=0;i<60;i++)
        {
            secListData.add(i+"s");
        }
        hoursWheelPicker.setDataList(hoursListData);
        minutesWheelPicker.setDataList(mintuesListData);
        secWheelPicker.setDataList(secListData);

        // Values past a list's end, for example 24 hours or 60 minutes, skip setCurrentPosition
        // and leave that wheel's position unchanged.
        if(hours<24) {
            hoursWheelPicker.setCurrentPosition(hours);
        }
        if(minutes<60) {
            minutesWheelPicker.setCurrentPosition(minutes);
        }
        if(sec<60)
        {
            secWheelPicker.setCurrentPosition(sec);
        }

        hoursWheelPicker.setOnWheelChangeListener(new WheelPicker.OnWheelChangeListener() {
            @Override
            public void onWheelSelected(Object item, int position) {

            }
        });

        minutesWheelPicker.setOnWheelChangeListener(new WheelPicker.OnWheelChangeListener() {
            @Override
            public void onWheelSelected(Object item, int position) {

            }
        });

        minutesWheelPicker.setOnWheelChangeListener(new WheelPicker.OnWheelChangeListener() {
            @Override
            public void onWheelSelected(Object item, int position) {

            }
        });
    }
    /**
     * Takes the three wheel positions as the new duration and rejects an all-zero duration only
     * while enabled. For example, enabled at 0h 0min 0s just shows the TimeCannotBe0 toast and
     * stays open with nothing written, while the same time with the flag at 0 is saved. On success
     * all four keys are written before the screen closes.
     */
    public void dingshiSave(View v)
    {
        hours = hoursWheelPicker.getCurrentPosition();
        minutes = minutesWheelPicker.getCurrentPosition();
        sec = secWheelPicker.getCurrentPosition();
        if(dingshi_Enable==1 && hours == 0 && minutes==0 && sec == 0)
        {
            Toast.makeText(getApplicationContext(), getString(R.string.TimeCannotBe0) ,Toast.LENGTH_SHORT).show();
            return;
        }
        configReader.updateConfigData("hours", Integer.toString( hours ));
        configReader.updateConfigData("minutes",Integer.toString( minutes ));
        configReader.updateConfigData("sec",Integer.toString( sec ));
        configReader.updateConfigData("dingshi",Integer.toString( dingshi_Enable ));
        finish();
    }

    /**
     * Flips the flag between 0 and 1 and restyles the clock image and wheels to match; nothing is
     * persisted until dingshiSave.
     */
    public void dingshiBt(View v)
    {
        if(dingshi_Enable == 0)
        {
            dingshi_Enable = 1;
            ImageView clockImage = (ImageView)findViewById(R.id.clockImage);
            clockImage.setImageResource(R.drawable.clock);
            hoursWheelPicker.setSelectedItemTextColor(Color.parseColor("#FF5722"));
            hoursWheelPicker.setCurtainColor(Color.parseColor("#88FFC7B6"));
            minutesWheelPicker.setSelectedItemTextColor(Color.parseColor("#FF5722"));
            minutesWheelPicker.setCurtainColor(Color.parseColor("#88FFC7B6"));
            secWheelPicker.setSelectedItemTextColor(Color.parseColor("#FF5722"));
            secWheelPicker.setCurtainColor(Color.parseColor("#88FFC7B6"));
            hoursWheelPicker.setTouchAble(true);
            minutesWheelPicker.setTouchAble(true);
            secWheelPicker.setTouchAble(true);


        }
        else if(dingshi_Enable == 1)
        {
            dingshi_Enable = 0;
            ImageView clockImage = (ImageView)findViewById(R.id.clockImage);
            clockImage.setImageResource(R.drawable.colck_gray );
            hoursWheelPicker.setSelectedItemTextColor(Color.parseColor("#7E7E7E"));
            hoursWheelPicker.setCurtainColor(Color.parseColor("#88C1C1C1"));
            minutesWheelPicker.setSelectedItemTextColor(Color.parseColor("#7E7E7E"));
            minutesWheelPicker.setCurtainColor(Color.parseColor("#88C1C1C1"));
            secWheelPicker.setSelectedItemTextColor(Color.parseColor("#7E7E7E"));
            secWheelPicker.setCurtainColor(Color.parseColor("#88C1C1C1"));
            hoursWheelPicker.setTouchAble(false);
            minutesWheelPicker.setTouchAble(false);
            secWheelPicker.setTouchAble(false);
        }
        // The button background is set after the flip so it reflects the new value.
        if(dingshi_Enable == 0)
        {
            dingshiCheckBox.setBackgroundResource(R.drawable.bt_close );
        }else if(dingshi_Enable == 1)
        {
            dingshiCheckBox.setBackgroundResource(R.drawable.bt_open );
        }
    }
    /**
     * Closes without writing, dropping any toggle or wheel change made since onCreate.
     */
    public void dingshiBack(View v)
    {
        finish();
    }
}
