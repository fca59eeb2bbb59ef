/*
 * Configures two modes held in Command_Dat's shared static fields: mode 0 with an upper value
 * typed into a text field, and mode 1 with an hours/minutes/seconds time picked on three wheels.
 * Bt0 and Bt1 track whether each mode's switch is on, and checkPick redraws both buttons and the
 * wheel styling from them. Turning a switch on updates Command_Dat and sends a command at once.
 * settingJifenSave copies the final values into Command_Dat and, for mode 1, clears start_rec and
 * sends recStartCommand().
 */
package com.mitezo.ienv.ut382a.seting_win;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.mitezo.ienv.ut382a.Command_Dat;
import com.mitezo.ienv.ut382a.MyBluetoothClient;
import com.mitezo.ienv.ut382a.R;
import com.mitezo.ienv.ut382a.daojishi.WheelPicker;

import java.util.ArrayList;
import java.util.List;

public class setting_jifen extends AppCompatActivity {

    Button commandCheckBox,avgCheckBox;
    /**
     * Switch states for the upper-value mode (Bt0) and the timed mode (Bt1); each one's on-path
     * clears the other, so at most one is on.
     */
    boolean Bt0,Bt1;
    int selectIdev = 5;
    /**
     * Last accepted upper value, 0 when none; checkDat sets it only for input in 1..999999, and
     * settingJifenSave copies it to start_rec_Extra_Data.
     */
    int TopValue=0;
    WheelPicker hoursWheelPicker, minutesWheelPicker,secWheelPicker;
    List<String> hoursListData = new ArrayList<String>();
    List<String> mintuesListData = new ArrayList<String>();
    List<String> secListData = new ArrayList<String>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_jifen);
        commandCheckBox = (Button) findViewById(R.id.shangxianBt2);
        avgCheckBox = (Button) findViewById(R.id.jifenTimeBt2);
        // A switch starts on only when the current mode already has a nonzero setting, e.g. mode 1
        // with times 0/0/30 turns Bt1 on, while mode 1 with 0/0/0 leaves both off.
        if(Command_Dat.JiFen_mode==0 && Command_Dat.start_rec_Extra_Data !=0)
        {
            Bt0 = true;
        }
        if(Command_Dat.JiFen_mode==1 )
        {
            if(Command_Dat.start_rec_Extra_Time1!=0||
                    Command_Dat.start_rec_Extra_Time2!=0||
                    Command_Dat.start_rec_Extra_Time3!=0)
            {
                Bt1 = true;
            }
        }
        hoursWheelPicker = (WheelPicker)findViewById(R.id.wheelHours);
        minutesWheelPicker = (WheelPicker)findViewById(R.id.wheelMinutes);
        secWheelPicker=(WheelPicker)findViewById(R.id.wheelSec);
        // checkPick touches the three wheels, so it must follow the findViewById calls; it only
        // styles them and does not need the data lists yet.
        checkPick();
        // Hours run 0..99 and minutes 0..59 with position equal to value, but seconds run 1..59,
        // so a seconds position is the value minus one.
        for(int i=0;i<=99;i++)
        {
            hoursListData.add(i+"h");
        }

        for(int i=0;i<60;i++)
        {
            mintuesListData.add(i+"min");
        }
        for(int i=1;i<60;i++)
        {
            secListData.add(i+"s");
        }

        hoursWheelPicker.setDataList(hoursListData);
        minutesWheelPicker.setDataList(mintuesListData);
        secWheelPicker.setDataList(secListData);

        EditText jifenTopText=(EditText)findViewById(R.id.jifenTopEditText);
        if(Bt0)
        {
            jifenTopText.setText(Integer.toString(Command_Dat.start_rec_Extra_Data));
            TopValue = Command_Dat.start_rec_Extra_Data;
        }

        // Stored seconds map back to position value-1, e.g. 30 selects position 29; a stored 0
        // selects position 0, which shows "1s". Values past a list's end leave that wheel
        // unchanged.
        if(Command_Dat.start_rec_Extra_Time1<=99) {
            hoursWheelPicker.setCurrentPosition(Command_Dat.start_rec_Extra_Time1);
        }
        if(Command_Dat.start_rec_Extra_Time2<60) {
            minutesWheelPicker.setCurrentPosition(Command_Dat.start_rec_Extra_Time2);
        }
        if(Command_Dat.start_rec_Extra_Time3<60) {
            if(Command_Dat.start_rec_Extra_Time3>=1) {
                secWheelPicker.setCurrentPosition(Command_Dat.start_rec_Extra_Time3-1);
            }else {
                secWheelPicker.setCurrentPosition(Command_Dat.start_rec_Extra_Time3);
            }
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
     * Redraws both switch buttons from Bt0 and Bt1; the wheels are touchable and styled active
     * only while Bt1 is on.
     */
    void checkPick()
    {
        if(Bt0)
        {
            commandCheckBox.setBackgroundResource(R.drawable.bt_open );

        }else {
            commandCheckBox.setBackgroundResource(R.drawable.bt_close );
        }
        if(Bt1)
        {
            avgCheckBox.setBackgroundResource(R.drawable.bt_open );
            hoursWheelPicker.setSelectedItemTextColor(Color.parseColor("#FF5722"));
            hoursWheelPicker.setCurtainColor(Color.parseColor("#88FFC7B6"));
            minutesWheelPicker.setSelectedItemTextColor(Color.parseColor("#FF5722"));
            minutesWheelPicker.setCurtainColor(Color.parseColor("#88FFC7B6"));
            secWheelPicker.setSelectedItemTextColor(Color.parseColor("#FF5722"));
            secWheelPicker.setCurtainColor(Color.parseColor("#88FFC7B6"));
            hoursWheelPicker.setTouchAble(true);
            minutesWheelPicker.setTouchAble(true);
            secWheelPicker.setTouchAble(true);
        }else {
            avgCheckBox.setBackgroundResource(R.drawable.bt_close );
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
    }
    /**
     * Turning on clears Bt1 and validates the entered text. The device command runs only if
     * checkDat accepts it; a rejected entry turns Bt0 off again. Turning off clears TopValue and sets mode 0.
     */
    public void shangxianBt(View view) {
        if(Bt0)
        {
            Bt0=false;
            TopValue = 0;
            Command_Dat.JiFen_mode = 0;
            checkPick();

        }else {
            Bt0=true;
            Bt1=false;
            if(!checkDat())
            {
                Bt0=false;
                checkPick();
            }
        }

    }
    /**
     * Accepts only 1..999999: "abc" fails parsing, while "0" or "1000000" fail the range check.
     * Either rejection shows the input_text_error toast, clears the field and leaves TopValue at
     * 0. On success it sets mode 0, stores TopValue, redraws and sends SUM_MODE_COMMAND.
     */
    boolean checkDat()
    {
        EditText jifenTopText=(EditText)findViewById(R.id.jifenTopEditText);
        String mystring = jifenTopText.getText().toString();
        TopValue = 0;
        int intvalue = 0;
        try
        {
            intvalue = Integer.parseInt(mystring);
            if( intvalue>0 && intvalue<=999999) {
                Command_Dat.JiFen_mode = 0;
                TopValue = intvalue;
                checkPick();
                MyBluetoothClient.sendData(Command_Dat.SUM_MODE_COMMAND);
            }
            else{
                Toast.makeText(this, getString(R.string.input_text_error),Toast.LENGTH_SHORT).show();
                jifenTopText.setText("");
                return false;
            }
        }catch(NumberFormatException nfe)
        {
            Toast.makeText(this, getString(R.string.input_text_error),Toast.LENGTH_SHORT).show();
            jifenTopText.setText("");
            return false;
        }
        return true;
    }

    /**
     * Turning the timed switch off keeps mode 1 but zeroes all three times without sending
     * anything. Turning it on clears Bt0, copies the wheels into the times with seconds shifted by
     * one (position 29 becomes 30), sets mode 1 and sends SUM_MODE_AVG.
     */
    public void jifenTimeBt(View view)
    {
        Bt1 = !Bt1;
        if( Bt1 == false) {
            Command_Dat.JiFen_mode = 1;
            Command_Dat.start_rec_Extra_Time1=0;
            Command_Dat.start_rec_Extra_Time2=0;
            Command_Dat.start_rec_Extra_Time3=0;
            checkPick();
        }
        else
        {
            Bt0=false;
            // The byte casts fit every reachable position: at most 99 hours, 59 minutes and 59
            // seconds.
            Command_Dat.start_rec_Extra_Time1 =(byte)(hoursWheelPicker.getCurrentPosition());
            Command_Dat.start_rec_Extra_Time2 =(byte)(minutesWheelPicker.getCurrentPosition());
            Command_Dat.start_rec_Extra_Time3 =(byte)(secWheelPicker.getCurrentPosition()+1);
            Command_Dat.JiFen_mode =1;
            MyBluetoothClient.sendData(Command_Dat.SUM_MODE_AVG);
            checkPick();
        }
    }

    public void settingJifenBack(View v)
    {
        finish();
    }
    /**
     * Finalizes whichever mode is active. finish() does not return, so in mode 1 the lines after
     * it still clear start_rec and send recStartCommand(); mode 0 only sets start_rec_Extra_Data
     * and sends nothing here.
     */
    public void settingJifenSave(View v)
    {
        if(Command_Dat.JiFen_mode == 0)
        {

                // With the switch off the upper value is stored as 0, otherwise the last value
                // checkDat accepted.
                if( Bt0 == false)
                {
                    Command_Dat.start_rec_Extra_Data = 0;
                }
                else
                {
                    Command_Dat.start_rec_Extra_Data = TopValue;
                    Log.d("setting","Extra_Data:" + Command_Dat.start_rec_Extra_Data);
                }
            finish();
        }
        if(Command_Dat.JiFen_mode == 1) {
            // Uses the same wheel-to-time conversion as jifenTimeBt, so wheel changes made after
            // turning the switch on are captured here.
            if( Bt1 == false)
            {
                Command_Dat.start_rec_Extra_Time1 =0;
                Command_Dat.start_rec_Extra_Time2 =0;
                Command_Dat.start_rec_Extra_Time3 =0;
            }
            else
            {
                Command_Dat.start_rec_Extra_Time1 =(byte)(hoursWheelPicker.getCurrentPosition());
                Command_Dat.start_rec_Extra_Time2 =(byte)(minutesWheelPicker.getCurrentPosition());
                Command_Dat.start_rec_Extra_Time3=(byte)(secWheelPicker.getCurrentPosition()+1);
            }
            finish();
            Command_Dat.start_rec=0;
            MyBluetoothClient.sendData(Command_Dat.recStartCommand());
            finish();
        }
    }
}
