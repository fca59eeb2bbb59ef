/*
 * Edits one interval of 1 to 59 seconds on a single wheel, loaded from the "JianGe" config key;
 * saving sends it to the device through MyBluetoothClient and stores it back.
 */
package com.mitezo.ienv.ut382a.seting_win;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.mitezo.ienv.ut382a.Command_Dat;
import com.mitezo.ienv.ut382a.MyBluetoothClient;
import com.mitezo.ienv.ut382a.R;
import com.mitezo.ienv.ut382a.daojishi.WheelPicker;

import java.util.ArrayList;
import java.util.List;

public class setting_jiange extends AppCompatActivity {
    WheelPicker WheelPicker;
    List<String> ListData = new ArrayList<String>();
    ConfigReader configReader;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_jiange);
        configReader = new ConfigReader(this);
        WheelPicker=(WheelPicker)findViewById(R.id.jiangeWheel);
        for(int i=1;i<60;i++)
        {
            ListData.add(i+"s");
        }
        WheelPicker.setDataList(ListData);
        int n = Integer.parseInt(configReader.getConfigData("JianGe"));
        // The list starts at 1, so position p shows p+1 seconds: a stored 5 selects position 4, a
        // stored 0 selects position 0 (shown as "1s"), and other values leave the wheel unchanged.
        if(n<60 && n>=1) {
            WheelPicker.setCurrentPosition(n-1);
        }
        if(n ==0)
        {
            WheelPicker.setCurrentPosition(0);
        }
    }

    public void jiangeSvae(View v)
    {
        // Shifts position back to seconds, e.g. position 4 becomes 5. The shared field is set
        // before set_setting_command() is called, and the same value is then saved under "JianGe".
        Command_Dat.JianGeTime_status = WheelPicker.getCurrentPosition()+1;
        MyBluetoothClient.sendData(Command_Dat.set_setting_command());
        configReader.updateConfigData("JianGe",Integer.toString( Command_Dat.JianGeTime_status));
        finish();
    }
    public void jiangeBack(View v)
    {
        finish();
    }
}
