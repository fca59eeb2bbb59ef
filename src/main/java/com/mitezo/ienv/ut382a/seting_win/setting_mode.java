/*
 * Lets the user pick one of five measuring modes, shown as check boxes. On save it writes the
 * choice into the shared Command_Dat.Mode_status, sends the setting command through
 * MyBluetoothClient and opens the screen for that mode. onCreate maps the stored Mode_status to a
 * selection number from 1 to 5, the box handlers change that number, and ground_pick redraws all
 * boxes from it so that one box shows checked. Back closes the screen without sending anything.
 */
package com.mitezo.ienv.ut382a.seting_win;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import androidx.appcompat.app.AppCompatActivity;

import com.mitezo.ienv.ut382a.Command_Dat;
import com.mitezo.ienv.ut382a.Data_window;
import com.mitezo.ienv.ut382a.MyBluetoothClient;
import com.mitezo.ienv.ut382a.R;
import com.mitezo.ienv.ut382a.chazhi.chazhi_Activity;
import com.mitezo.ienv.ut382a.daojishi.daojishi_Activity;
import com.mitezo.ienv.ut382a.guangqiang.guangqiang_Activity;
import com.mitezo.ienv.ut382a.jifen.jifen_Activity;

public class setting_mode extends AppCompatActivity {


    /**
     * The five boxes act as one group: their checked state is never read here, only set from
     * check_unmber by ground_pick.
     */
    CheckBox zhaoduCheckBt;
    CheckBox daojishiCheckBt;
    CheckBox chazhiCheckBt;
    CheckBox jifenCheckBt;
    CheckBox guangqiangCheckBt;

    /*

    1：找度
    2：倒计时
    3：插值
    4：积分
    5：光强


    */

    int check_unmber = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_mode);
        zhaoduCheckBt = (android.widget.CheckBox) findViewById(R.id.zhaoduCheckBt);
        daojishiCheckBt = (android.widget.CheckBox) findViewById(R.id.daojishiCheckBt);
        chazhiCheckBt = (android.widget.CheckBox) findViewById(R.id.chazhiCheckBt);
        jifenCheckBt = (android.widget.CheckBox) findViewById(R.id.jifenCheckBt);
        guangqiangCheckBt = (android.widget.CheckBox) findViewById(R.id.guangqiangCheckBt);

        // A stored Mode_status of 0 to 4, or any lower value, selects box 1, and 5 to 8 select
        // boxes 2 to 5. A value above 8 leaves check_unmber at 0, so no box is checked and Save
        // does nothing until a box is tapped.
        if (Command_Dat.Mode_status < 5) check_unmber = 1;
        if (Command_Dat.Mode_status == 5) check_unmber = 2;
        if (Command_Dat.Mode_status == 6) check_unmber = 3;
        if (Command_Dat.Mode_status == 7) check_unmber = 4;
        if (Command_Dat.Mode_status == 8) check_unmber = 5;
        ground_pick();

        Button modeBack = findViewById(R.id.modeBack);
        modeBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes without changing Mode_status or sending a command.
                finish();
            }
        });

        Button modeSave = findViewById(R.id.modeSave);
        modeSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent;
                // Each branch stores the Mode_status code for its box, sends the setting command,
                // waits 100 ms and opens the matching mode screen. It then finishes this screen,
                // so going back from the mode screen does not return here.
                if (check_unmber == 1) {
                    // Box 1 covers stored codes 0 to 4 when read, but saving it always writes 0,
                    // so a stored 3 becomes 0 after Save.
                    Command_Dat.Mode_status = 0;
                    MyBluetoothClient.sendData(Command_Dat.set_setting_command());
                    try {
                        // The sleep blocks the UI thread for 100 ms; if it is interrupted, only
                        // the stack trace is printed and the screen switch still happens.
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    intent = new Intent(setting_mode.this, Data_window.class);
                    startActivity(intent);
                    finish();
                }

                if (check_unmber == 2) {
                    // Boxes 2 to 5 store codes 5 to 8, the same values onCreate reads back to
                    // check them the next time this screen opens.
                    Command_Dat.Mode_status = 5;
                    MyBluetoothClient.sendData(Command_Dat.set_setting_command());
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    intent = new Intent(setting_mode.this, daojishi_Activity.class);
                    startActivity(intent);
                    finish();
                }

                if (check_unmber == 3) {
                    Command_Dat.Mode_status = 6;
                    MyBluetoothClient.sendData(Command_Dat.set_setting_command());
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    intent = new Intent(setting_mode.this, chazhi_Activity.class);
                    startActivity(intent);
                    finish();
                }

                if (check_unmber == 4) {
                    Command_Dat.Mode_status = 7;
                    MyBluetoothClient.sendData(Command_Dat.set_setting_command());
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    intent = new Intent(setting_mode.this, jifen_Activity.class);
                    startActivity(intent);
                    finish();
                }

                if (check_unmber == 5) {
                    Command_Dat.Mode_status = 8;
                    MyBluetoothClient.sendData(Command_Dat.set_setting_command());
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    intent = new Intent(setting_mode.this, guangqiang_Activity.class);
                    startActivity(intent);
                    finish();
                }
            }
        });


    }



    /**
     * Sets every box from check_unmber alone, checking the one whose number matches and clearing
     * the other four; with check_unmber 0 all five are cleared.
     */
    void ground_pick()
    {
        if(check_unmber == 1 ) zhaoduCheckBt.setChecked(true); else zhaoduCheckBt.setChecked(false);
        if(check_unmber == 2 ) daojishiCheckBt.setChecked(true); else daojishiCheckBt.setChecked(false);
        if(check_unmber == 3 ) chazhiCheckBt.setChecked(true); else chazhiCheckBt.setChecked(false);
        if(check_unmber == 4 ) jifenCheckBt.setChecked(true); else jifenCheckBt.setChecked(false);
        if(check_unmber == 5 ) guangqiangCheckBt.setChecked(true); else guangqiangCheckBt.setChecked(false);

    }



    /**
     * This handler and the four below set check_unmber to their box's number, 1 to 5, and redraw,
     * so the last box chosen wins; the View argument is not used.
     */
    public void zhaoduModeBt (View v)
    {
        check_unmber = 1;
        ground_pick();
    }
    public void daojishiModeBt (View v)
    {
        check_unmber = 2;
        ground_pick();
    }
    public void chazhiModeBt (View v)
    {
        check_unmber = 3;
        ground_pick();
    }
    public void jifenModeBt (View v)
    {
        check_unmber = 4;
        ground_pick();
    }
    public void guangqiangModeBt (View v)
    {
        check_unmber = 5;
        ground_pick();
    }
















}
