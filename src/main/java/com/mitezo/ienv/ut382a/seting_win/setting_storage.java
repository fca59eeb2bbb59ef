/*
 * Shows the device's stored-record count, firmware version and serial number, and lets the user
 * clear the storage. onCreate starts a Timer that sends one Bluetooth query per tick for the first
 * value still missing, in the order count, version, serial number, and stops once all three are
 * set. Replies arrive through a storage callback, which copies the values from Command_Dat's
 * static fields on the UI thread and redraws the texts and the usage bar. The delete popup is
 * built once; showing it adds a dimming mask to the decor view, and hiding it removes the mask.
 */
package com.mitezo.ienv.ut382a.seting_win;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.mitezo.ienv.ut382a.Command_Dat;
import com.mitezo.ienv.ut382a.MyBluetoothClient;
import com.mitezo.ienv.ut382a.R;
import com.mitezo.ienv.ut382a.guangqiang.CustomPopupWindow;

import java.util.Timer;
import java.util.TimerTask;

public class setting_storage extends AppCompatActivity {

private CustomPopupWindow popupWindowDelet;

    TextView snTextView;
    View oringenView;
    LinearLayout grayLayout;
    View maskView;
    TextView stroageCntText;
    TextView versionNumberText;
    /**
     * -1 means not yet received, and the timer keeps querying while a value stays negative; these
     * three fields are written on the UI thread and read on the Timer thread, hence volatile.
     */
    volatile int storageCnt=-1;
    volatile int version=-1;
    volatile String snStr;
    private Timer timer;
    private TimerTask timerTask;
    Button deletConfirmBt,deletCancelBt;
    /**
     * Denominator for both the "used x/999" text and the bar width.
     */
    final int MAX_STROAGE_CNT=999;
    /**
     * Counts GET_SN requests; at 4 the serial number is given up on.
     */
    int cnt=0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_storage);
        initNewFolderWindow();
        grayLayout=(LinearLayout) findViewById(R.id.grayLayout);
        oringenView=findViewById(R.id.oringinView);
        versionNumberText=(TextView) findViewById(R.id.versionNumberText);
        stroageCntText=(TextView) findViewById(R.id.stroageCntText);
        snTextView=(TextView) findViewById(R.id.snNumberText);
        startTimer();


        MyBluetoothClient.MyNonActivityClass_storage myBluetoothServer = new MyBluetoothClient.MyNonActivityClass_storage();
        myBluetoothServer.setCallback(new MyBluetoothClient.MyCallback_storage() {
            @Override
            public void onCallback_storage() {
                // Posted to the UI thread because it writes to views.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        storageCnt=Command_Dat.stroage_Cnt;
                        version=Command_Dat.version_Number;
                        snStr=Command_Dat.Sn_Number;
                        // Shown only when positive, e.g. 3 becomes "3.0".
                        if (version>0){
                            versionNumberText.setText(Integer.toString(version)+".0");
                        }
                        // A count of 0 or less leaves the text and bar as they are, though
                        // storageCnt still takes the value and so ends the count queries.
                        if (storageCnt>0) {
                            stroageCntText.setText(getString(R.string.used) +  Integer.toString(storageCnt)+"/"+MAX_STROAGE_CNT+ getString(R.string.group));
                            // Below 50 the bar is drawn as if 50 were stored so it stays visible:
                            // with a gray width of 1998 px, a count of 10 gives 1998*50/999 = 100
                            // px, while 300 gives 600 px.
                            if (storageCnt<50){
                                int gc1 = grayLayout.getWidth() *50/ MAX_STROAGE_CNT;
                                LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(gc1, LinearLayout.LayoutParams.MATCH_PARENT);
                                oringenView.setLayoutParams(params1);
                            }
                            else {
                                int gc2 = grayLayout.getWidth() * storageCnt / MAX_STROAGE_CNT;
                                LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(gc2, LinearLayout.LayoutParams.MATCH_PARENT);
                                oringenView.setLayoutParams(params2);
                            }
                        }
                        if (snStr!=null){
                            snTextView.setText(snStr);
                        }
                    }
                });
            }
        });

    }

    void initNewFolderWindow(){
        View popupView_delet = LayoutInflater.from(this).inflate(R.layout.popup_delete, null);
        popupWindowDelet = new CustomPopupWindow(
                popupView_delet, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindowDelet.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindowDelet.setFocusable(true);
        popupWindowDelet.setDismissable(false);
        deletConfirmBt=popupView_delet.findViewById(R.id.deleteConfirmBt);
        deletConfirmBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deletConfirm();
            }
        });
        deletCancelBt=popupView_delet.findViewById(R.id.deleteCancelBt);
        deletCancelBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deletCancel();
            }
        });
    }

    /**
     * The mask is a new full-screen view each time and is removed again by hideDeletWin.
     */
    void showDeletWin(){
        popupWindowDelet.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        maskView = new View(this);
        maskView.setBackgroundColor(Color.parseColor("#80000000")); // 半透明黑色背景
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        ((ViewGroup) getWindow().getDecorView()).addView(maskView, layoutParams);
    }

    void hideDeletWin(){
        // Returns early when the popup is not showing, so the mask is removed only after a real
        // show.
        if (!popupWindowDelet.isShowing()){
            return;
        }
        popupWindowDelet.setDismissable(true);
        popupWindowDelet.dismiss();
        popupWindowDelet.setDismissable(false);
        ((ViewGroup) getWindow().getDecorView()).removeView(maskView);
    }

    private void deletCancel() {
        hideDeletWin();
    }
    /**
     * Sends the clear command and resets the display to 0 at once without waiting for a reply; the
     * bar width becomes width*0/999 = 0.
     */
    private void deletConfirm() {
        MyBluetoothClient.sendData(Command_Dat.CLEAR_STORTAGE_DATA);
        hideDeletWin();
        storageCnt=0;
        stroageCntText.setText(getString(R.string.used) +  Integer.toString(storageCnt)+"/"+MAX_STROAGE_CNT+ getString(R.string.group));
        int gc =(grayLayout.getWidth() *storageCnt)/MAX_STROAGE_CNT;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(gc, LinearLayout.LayoutParams.MATCH_PARENT);
        oringenView.setLayoutParams(params);
    }
    private void startTimer() {
        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                if (storageCnt<0) {
                    MyBluetoothClient.sendData(Command_Dat.GET_STORTAGE_CNT);
                }
                else if (version<0){
                    MyBluetoothClient.sendData(Command_Dat.GET_Version);
                }
                else if (snStr==null){
                    MyBluetoothClient.sendData(Command_Dat.GET_SN);
                    cnt++;

                    // The fourth GET_SN tick sets snStr to the string "null" on the UI thread, so
                    // the next tick sees a non-null value and stops the timer.
                    if (cnt==4){
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (snStr==null){
                                    snStr="null";
                                }
                            }
                        });
                    }
                }
                else {
                    // Cancelling from inside the task lets this run finish and prevents any
                    // further runs.
                    stopTimer();
                }
            }
        };

        // First tick after 100 ms, then every 700 ms; if the serial number never comes, the count,
        // version, four SN ticks and the stopping tick take 7 ticks, about 100 + 6*700 = 4300 ms.
        timer.scheduleAtFixedRate(timerTask, 100, 700);
    }
    /**
     * Synchronized because both the Timer thread and onDestroy call it; setting timer to null
     * makes a second call do nothing.
     */
    private synchronized void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }


    @Override
    protected void onDestroy() {
        // Stops the queries so they don't go on after the screen is gone.
        stopTimer();
        super.onDestroy();
    }

    public void backBt(View view){
        finish();
    }
    public void storageDataClear(View view){
        showDeletWin();
    }
}
