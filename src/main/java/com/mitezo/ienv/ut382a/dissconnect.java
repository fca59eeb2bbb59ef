/*
 * Activity that registers a disconnect listener with MyBluetoothClient when it is created. When
 * the GATT callback reports a disconnect, the listener shows a toast, starts the app's launch
 * intent with FLAG_ACTIVITY_CLEAR_TOP and finishes this activity. Registration runs on a new
 * thread but only sets the static listener, which replaces any earlier one.
 */
package com.mitezo.ienv.ut382a;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

public class dissconnect extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Register the disconnect callback, which restarts the app's launch activity
        new Thread(new Runnable() {
            @Override
            public void run() {
                MyBluetoothClient.MyNonActivityClass_disConnect myNonActivityClass = new MyBluetoothClient.MyNonActivityClass_disConnect();
                // Set the non-Activity callback
                myNonActivityClass.setCallback(new MyBluetoothClient.MyCallback_disConnect() {
                    @Override
                    public void onCallback_disConnect() {
                        // Runs on the thread that calls device_disConnect, not on the thread that
                        // registered it.
                        Toast.makeText(getApplicationContext(), "已断开连接！", Toast.LENGTH_SHORT).show();
                        Intent intent = getBaseContext().getPackageManager().getLaunchIntentForPackage(getBaseContext().getPackageName());
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        finish();
                    }
                });
            }
        }).start();
    }
}
