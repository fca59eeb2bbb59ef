/*
 * Edits the alarm settings kept in ConfigReader: upper and lower limits and three switches (alarm,
 * voice, moto) stored as "1" or "0". onCreate loads the fields and flags, checkPick redraws the
 * buttons from the flags, and the toggle handlers change only the in-memory flags. alarmSave
 * writes the flags back, then stores the typed limits and closes only if they validate. Voice and
 * moto can be toggled only while the alarm is on, turning the alarm off clears both, and the limit
 * fields are locked while it is on.
 */
package com.mitezo.ienv.ut382a.seting_win;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.mitezo.ienv.ut382a.R;

import java.util.Objects;

public class setting_alarm extends AppCompatActivity {

    EditText TopEditText;
    EditText BottomEditText;

    Button alarmCheckBt;
    Button voiceCheckBt;
    Button motoCheckBt;

    ConfigReader configReader;

    boolean alarmEnable;
    boolean voiceEnable;
    boolean motoEnable;

    /**
     * These defaults are overwritten in onCreate by the stored limits. After that they hold the
     * last limits that passed checkAlarmValue.
     */
    int alarmTopValue=20;
    int alarmBottomValue=10;

    EditText alarmTopText;
    EditText alarmBottomText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_alarm);

        configReader = new ConfigReader(getApplicationContext());

        alarmCheckBt=(Button) findViewById(R.id.alarmBt2);
        voiceCheckBt=(Button) findViewById(R.id.voiceBt2);
        motoCheckBt=(Button) findViewById(R.id.motoBt2);

        TopEditText=findViewById(R.id.alarmTopText);
        TopEditText.setText(configReader.getConfigData("alarmTop"));

        BottomEditText=findViewById(R.id.alarmBottomText);
        BottomEditText.setText(configReader.getConfigData("alarmBottom"));

        configReader = new ConfigReader(getApplicationContext());

        // Objects.equals accepts null, so a missing key reads as disabled.
        if (Objects.equals(configReader.getConfigData("alarmEnable"), "1"))alarmEnable=true;
        else alarmEnable=false;

        if (Objects.equals(configReader.getConfigData("voiceEnable"), "1"))voiceEnable=true;
        else voiceEnable=false;

        if (Objects.equals(configReader.getConfigData("motoEnable"), "1"))motoEnable=true;
        else motoEnable=false;

        // The stored limits must parse as int, otherwise Integer.parseInt throws and onCreate
        // fails.
        alarmTopValue = Integer.parseInt(configReader.getConfigData("alarmTop"));
        alarmBottomValue = Integer.parseInt(configReader.getConfigData("alarmBottom"));

        checkPick();

    }

    /**
     * Redraws all three buttons from the flags. The limit fields are editable only while the alarm
     * is off, so limits validated when the alarm was enabled cannot change while it stays on.
     */
    void checkPick()
    {
        if(alarmEnable)
        {
            alarmCheckBt.setBackgroundResource(R.drawable.bt_open);
            TopEditText.setEnabled(false);
            BottomEditText.setEnabled(false);
        }
        else {
            alarmCheckBt.setBackgroundResource(R.drawable.bt_close);
            TopEditText.setEnabled(true);
            BottomEditText.setEnabled(true);
        }

        if(voiceEnable)
        {
            voiceCheckBt.setBackgroundResource(R.drawable.bt_open);
        }
        else
        {
            voiceCheckBt.setBackgroundResource(R.drawable.bt_close);
        }



        if(motoEnable)
        {
            motoCheckBt.setBackgroundResource(R.drawable.bt_open);
        }
        else
        {
            motoCheckBt.setBackgroundResource(R.drawable.bt_close);
        }

    }

    /**
     * Parses both fields and accepts 0..40000 inclusive. "40001", "-5" and "abc" all fail. On
     * failure it shows a toast, restores that field's stored text and returns false. Top is
     * checked first, so if top passes and bottom fails, alarmTopValue has already been updated.
     */
    boolean checkAlarmValue()
    {


        int int_Top;
        int int_Bottom;

        String top_Value=TopEditText.getText().toString();
        String Bottom_Value=BottomEditText.getText().toString();

        try{
            int_Top = Integer.parseInt(top_Value);
            if (!(int_Top>=0&&int_Top<=40000)){
                Toast.makeText(this,getString(R.string.input_text_error),Toast.LENGTH_SHORT).show();
                TopEditText.setText(configReader.getConfigData("alarmTop"));
                return false;
            }
            alarmTopValue=int_Top;
        }
        catch (NumberFormatException e){
            Toast.makeText(this,getString(R.string.input_text_error),Toast.LENGTH_SHORT).show();
            TopEditText.setText(configReader.getConfigData("alarmTop"));
            return false;
        }

        try{
            int_Bottom = Integer.parseInt(Bottom_Value);
            if(!(int_Bottom>=0&&int_Bottom<=40000)){
                Toast.makeText(this,getString(R.string.input_text_error),Toast.LENGTH_SHORT).show();
                BottomEditText.setText(configReader.getConfigData("alarmBottom"));
                return false;
            }
            alarmBottomValue=int_Bottom;
        }
        catch (NumberFormatException e){
            Toast.makeText(this,getString(R.string.input_text_error),Toast.LENGTH_SHORT).show();
            BottomEditText.setText(configReader.getConfigData("alarmBottom"));
            return false;
        }

        return true;

    }

    public void alarmBack(View view) {
        finish();
    }

    /**
     * The flags and the last validated limits are written first, so they are saved even when the
     * typed limits are invalid. In that case the screen stays open.
     */
    public void alarmSave(View view) {

        if(alarmEnable)configReader.updateConfigData("alarmEnable","1");
        else configReader.updateConfigData("alarmEnable","0");

        if(voiceEnable)configReader.updateConfigData("voiceEnable","1");
        else configReader.updateConfigData("voiceEnable","0");

        if(motoEnable)configReader.updateConfigData("motoEnable","1");
        else configReader.updateConfigData("motoEnable","0");

        configReader.updateConfigData("alarmTop", Integer.toString(alarmTopValue));
        configReader.updateConfigData("alarmBottom", Integer.toString(alarmBottomValue));

        if (checkAlarmValue()){
            // Stores the field text as typed, which checkAlarmValue has just confirmed parses to
            // 0..40000.
            configReader.updateConfigData("alarmTop", TopEditText.getText().toString());
            configReader.updateConfigData("alarmBottom", BottomEditText.getText().toString());
            finish();
        }
    }


    /**
     * Enabling the alarm requires valid limits, while disabling it never validates. Disabling also
     * clears voice and moto so that checkPick shows them off.
     */
    public void alarmBt(View view) {

        if(!alarmEnable){
            if(!checkAlarmValue())return;
        }

        alarmEnable=!alarmEnable;

        if(!alarmEnable){
             voiceEnable=false;
             motoEnable=false;
        }

        checkPick();
    }

    /**
     * Ignored while the alarm is off, which keeps voice off whenever the alarm is off.
     */
    public void voiceBt(View view) {
        if(!alarmEnable)return;

        voiceEnable=!voiceEnable;

        checkPick();
    }

    /**
     * Same rule as voiceBt, applied to the moto switch.
     */
    public void motoBt(View view) {
        if(!alarmEnable)return;

        motoEnable=!motoEnable;

        checkPick();
    }


}
