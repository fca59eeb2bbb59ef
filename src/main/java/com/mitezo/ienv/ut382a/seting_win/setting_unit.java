/*
 * Lets the user choose between two display units, shown as two check boxes that act as a radio
 * pair. The choice lives in check_unmber (1 for the lx box, 2 for the fc box) and is seeded from
 * Command_Dat.unit_status on create; Save writes it back to that flag and sends a settings command
 * over Bluetooth, while Back leaves without changing anything.
 */
package com.mitezo.ienv.ut382a.seting_win;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import androidx.appcompat.app.AppCompatActivity;

import com.mitezo.ienv.ut382a.Command_Dat;
import com.mitezo.ienv.ut382a.MyBluetoothClient;
import com.mitezo.ienv.ut382a.R;

public class setting_unit extends AppCompatActivity {
    boolean fcUnitCheck,lxUnitCheck;
    CheckBox lxUnitCheckBt,fcUnitCheckBt;
    int check_unmber=0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_unit);
        lxUnitCheckBt=findViewById(R.id.lxUnitCheckBt);
        fcUnitCheckBt=findViewById(R.id.fcUnitCheckBt);
        if (Command_Dat.unit_status==false){
            check_unmber=1;
        }
        if (Command_Dat.unit_status==true)
        {
            check_unmber=2;
        }
        checkBoxPick();

        Button unitBack=findViewById(R.id.unitBack);
        unitBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        Button unitPick=findViewById(R.id.unitSave);
        unitPick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // unit_status becomes true only for choice 2; the flag is written first, then
                // set_setting_command() is called and sent, then the screen closes.
                Command_Dat.unit_status=(check_unmber==2);
                MyBluetoothClient.sendData(Command_Dat.set_setting_command());//修改单位
                finish();
            }
        });
    }

    public void lxUnitBt(View view){
        check_unmber=1;
        // The shared flag changes only when the save button is pressed, which also sends it to
        // the device.
        checkBoxPick();
    }
    public void fcUnitBt(View view){
        check_unmber=2;
        checkBoxPick();
    }
    /**
     * Checks the box that matches check_unmber and unchecks the other; onCreate picks 1 or 2 from
     * unit_status before the first call.
     */
    void checkBoxPick(){
        if (check_unmber==1){
            lxUnitCheckBt.setChecked(true);
        }
        else {
            lxUnitCheckBt.setChecked(false);
        }
        if (check_unmber==2){
            fcUnitCheckBt.setChecked(true);
        }
        else {
            fcUnitCheckBt.setChecked(false);
        }
    }
}
