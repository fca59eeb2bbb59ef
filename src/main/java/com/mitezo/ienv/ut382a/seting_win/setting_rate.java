/*
 * Chooses between two rate settings shown as check boxes: fastCheckBt stands for
 * Command_Dat.rate_status false and lowCheckBt for true. onCreate turns the stored flag into
 * check_unmber, the box handlers change it, and checkBoxPick redraws both boxes from it. Save
 * writes the flag back, sends the setting command through MyBluetoothClient and closes, while Back
 * closes with no change.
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

public class setting_rate extends AppCompatActivity {

    CheckBox fastCheckBt;
    CheckBox lowCheckBt;
    int check_unmber=1;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_setting_rate);
            fastCheckBt = (android.widget.CheckBox) findViewById(R.id.fastCheckBt);
            lowCheckBt = (android.widget.CheckBox) findViewById(R.id.lowCheckBt);
            // A false flag selects 1, the fast box, and true selects 2, the low box, so one of the
            // two boxes is always checked on opening.
            if (Command_Dat.rate_status == false) check_unmber = 1;
            if (Command_Dat.rate_status == true) check_unmber = 2;

            checkBoxPick();

            Button rateBack = findViewById(R.id.rateBack);
            rateBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    finish();
                }
            });

            Button rateSave = findViewById(R.id.rateSave);
            rateSave.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The flag is written before set_setting_command() is called, and the screen
                    // closes straight after sending, with no pause.
                    if (check_unmber == 1) Command_Dat.rate_status = false;
                    if (check_unmber == 2) Command_Dat.rate_status = true;
                    MyBluetoothClient.sendData(Command_Dat.set_setting_command());

                    finish();
                }
            });
        }

        private void checkBoxPick()
        {
            // Checks the box whose number matches check_unmber and clears the other one.
            if (check_unmber == 1) fastCheckBt.setChecked(true);else fastCheckBt.setChecked(false);
            if (check_unmber == 2) lowCheckBt.setChecked(true);else lowCheckBt.setChecked(false);

        }

        /**
         * lowBt and fastBt ignore the clicked View, set the selection and redraw, so the last
         * choice wins.
         */
        public void lowBt(View v)
        {
            check_unmber = 2;
            checkBoxPick();
        }

        public void fastBt(View v)
        {
            check_unmber = 1;
            checkBoxPick();
        }

}
