/*
 * Lets the user pick a countdown length from 0 to 59 seconds on a wheel and passes it to
 * daojishi_Activity through that class's static fields. Each wheel change stores its position in
 * selectIdev. Confirming sets star_flag and secNumber and then finishes; going back finishes
 * without changing either field.
 */
package com.mitezo.ienv.ut382a.daojishi;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.mitezo.ienv.ut382a.R;

import java.util.ArrayList;
import java.util.List;

public class daojishi_set_Time extends AppCompatActivity {

    //选择的时间
    int selectIdev=5;
    //列表
    List<String> listData = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daojishi_set_time);
        WheelPicker mWheel = findViewById(R.id.wheel);

        // Entry i is labelled "i" plus "s", so a wheel position equals its seconds value. For
        // example, position 12 shows "12s" and confirms as 12.
        for (int i = 0; i <60 ; i++) {
            listData.add(i+"s");
        }

        mWheel.setDataList(listData);

        // This starting position matches the initial selectIdev of 5, so confirming without
        // scrolling gives 5 seconds.
        mWheel.setCurrentPosition(5);

        mWheel.setOnWheelChangeListener(new WheelPicker.OnWheelChangeListener() {

            @Override
            public void onWheelSelected(Object item, int position) {
                selectIdev=position;
            }

        });

    }


    public void daojishiBack(View view){
        finish();
    }

    public void daojishiConfirm(View view){
        daojishi_Activity.star_flag=true;
        daojishi_Activity.secNumber=selectIdev;
        finish();
    }
}
