/*
 * Settings screen for a device reached over a Bluetooth GATT link. On creation it sends the
 * phone's current time and builds two confirmation popups, one for zero calibration and one for
 * restoring defaults, which share a single dimming mask view. It shows the toggles held in
 * Command_Dat static fields on their buttons, and onResume refreshes them. Each toggle flips its
 * field, redraws its button and sends the settings command built from Command_Dat. Most other
 * buttons open sub-screens, and the disconnect button closes the link and relaunches the app's
 * launch activity.
 */
package com.mitezo.ienv.ut382a.seting_win;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.mitezo.ienv.ut382a.Command_Dat;
import com.mitezo.ienv.ut382a.Data_window;
import com.mitezo.ienv.ut382a.MyBluetoothClient;
import com.mitezo.ienv.ut382a.R;
import com.mitezo.ienv.ut382a.file_management.FilePickerActivity;

import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.Objects;

public class settingActivity extends AppCompatActivity {
    Button fengminBt,guanjiBt,shoudongBt;

    Button bacBt,zeroConfirmBt,zeroCancelBt,initConfirmBt,initCancelBt;
    PopupWindow popupWindowZero,popupWindowInit;
    boolean zero=false;
    boolean disconnected=false;
    Handler handler;
    TextView zeroText;
    View maskView;
    Toast mToast=null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);

        // This handler is bound to the main looper; upData_popupClock posts its text changes
        // through it.
        handler = new Handler(Looper.getMainLooper());

        new ConfigReader(getApplicationContext());
        zero=false;
        //同步时间
        Calendar calendar = Calendar.getInstance();
        // Only hour, minute and second are sent, and each fits in a byte since none is above 59.
        byte[] mTime_Dat = Command_Dat.setDateTimeCommand((byte) calendar.get(Calendar.HOUR_OF_DAY), (byte) calendar.get(Calendar.MINUTE), (byte) calendar.get(Calendar.SECOND));//获取当前系统时间
        MyBluetoothClient.sendData(mTime_Dat);

        // The popup layout is inflated with no parent, and the popup window wraps its content.
        View popupView = LayoutInflater.from(this).inflate(R.layout.popup_zero, null);
        popupWindowZero = new PopupWindow(popupView, FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        popupWindowZero.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT)); // 设置背景为透明
        zeroText=popupView.findViewById(R.id.zeroText);
        zeroConfirmBt=popupView.findViewById(R.id.zeroConfirmBt);
        // Confirm sends START_ZERRO. The mask has to be removed here as well as the popup
        // dismissed, since the mask is a child of this activity's decor view and not part of the
        // popup.
        zeroConfirmBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyBluetoothClient.sendData( Command_Dat.START_ZERRO);
                ((ViewGroup) getWindow().getDecorView()).removeView(maskView);
                popupWindowZero.dismiss(); // 隐藏弹窗
                Toast.makeText(settingActivity.this,getString(R.string.zero_success),Toast.LENGTH_SHORT).show();

            }
        });
        zeroCancelBt=popupView.findViewById(R.id.zeroCancelBt);
        // Cancel sends EXTIT_ZERRO, undoing the ENTER_ZERRO that jiaolingBt sent when this popup
        // opened.
        zeroCancelBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyBluetoothClient.sendData( Command_Dat.EXTIT_ZERRO);
                popupWindowZero.dismiss(); // 隐藏弹窗
                ((ViewGroup) getWindow().getDecorView()).removeView(maskView);

            }
        });

        View popupView2 = LayoutInflater.from(this).inflate(R.layout.popup_init, null);
        popupWindowInit = new PopupWindow(popupView2, FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        popupWindowInit.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT)); // 设置背景为透明
        initConfirmBt=popupView2.findViewById(R.id.initConfirmBt);
        initConfirmBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyBluetoothClient.sendData(Command_Dat.INIT);
                ((ViewGroup) getWindow().getDecorView()).removeView(maskView);
                popupWindowInit.dismiss(); // 隐藏弹窗
                Toast.makeText(settingActivity.this,getString(R.string.restored),Toast.LENGTH_SHORT).show();

            }
        });
        initCancelBt=popupView2.findViewById(R.id.initCancelBt);
        // No command is sent on cancel, since huifuBt sends nothing to the device before showing
        // this popup.
        initCancelBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindowInit.dismiss();
                ((ViewGroup) getWindow().getDecorView()).removeView(maskView);// 隐藏弹窗

            }
        });



        maskView=new View(this);
        // Half-transparent black. It is added as a full-screen child of the decor view while a
        // dialog shows. A View can have only one parent, so it must be removed before it is added
        // again; being clickable, it takes the taps meant for the buttons below it meanwhile.
        maskView.setBackgroundColor(Color.parseColor("#80000000"));
        maskView.setClickable(true);

        // The toggle buttons must be found before initUi runs, because initUi sets their
        // backgrounds.
        bacBt=findViewById(R.id.beiguangButton3);
        fengminBt=findViewById(R.id.fengminButton3);
        guanjiBt=findViewById(R.id.guanjiButton3);
        shoudongBt=findViewById(R.id.shoudongButton3);
        initUi();
        JifenEnable();
    }


    /**
     * Each of the three boolean flags picks the open or closed drawable for its button; the
     * else-if tests are the exact complement, so one branch always runs. A JianGeTime_status of 0
     * shows the manual button as open and disables the interval and timer buttons; any other value
     * shows it closed and enables them.
     */
    void initUi()
    {
        if (Command_Dat.auto_bacLight_status) {
            bacBt.setBackgroundResource(R.drawable.bt_open);
        } else if (!Command_Dat.auto_bacLight_status) {
            bacBt.setBackgroundResource(R.drawable.bt_close);
        }
        if (Command_Dat.auto_close_status) {
            guanjiBt.setBackgroundResource(R.drawable.bt_open);
        } else if (!Command_Dat.auto_close_status) {
            guanjiBt.setBackgroundResource(R.drawable.bt_close);
        }
        if (Command_Dat.bee_status) {
            fengminBt.setBackgroundResource(R.drawable.bt_open);
        } else if (!Command_Dat.bee_status) {
            fengminBt.setBackgroundResource(R.drawable.bt_close);
        }

        if (Command_Dat.JianGeTime_status == 0) {
            shoudongBt.setBackgroundResource(R.drawable.bt_open);
            setTimeEnable(false);
        } else {
            shoudongBt.setBackgroundResource(R.drawable.bt_close);
            setTimeEnable(true);
        }
    }

    /**
     * The three jifen buttons are enabled only when Mode_status is 7. jifenBt checks the same
     * value before opening its screen.
     */
    void JifenEnable()
    {
        Button jifenButton=findViewById(R.id.jifenButton);
        Button jifenButton2=findViewById(R.id.jifenButton2);
        Button jifenButton3=findViewById(R.id.jifenButton3);

        if (Command_Dat.Mode_status!=7)
        {
            jifenButton.setEnabled(false);
            jifenButton2.setEnabled(false);
            jifenButton3.setEnabled(false);
        }
        else
        {
            jifenButton.setEnabled(true);
            jifenButton2.setEnabled(true);
            jifenButton3.setEnabled(true);
        }
    }

    /**
     * This also runs right after onCreate on first start, so both refresh steps run twice then. On
     * later returns it shows any Command_Dat values that changed while this screen was hidden.
     */
    @Override
    public void onResume()
    {
        super.onResume();
        initUi();
        JifenEnable();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A screen recreated on rotation, or left after restartApp closed the link, neither sends
        // nor opens Data_window.
        if (isChangingConfigurations() || disconnected)
            return;
        // STAR_DAT is sent every time this screen is left while the link is open.
        MyBluetoothClient.sendData(Command_Dat.STAR_DAT);
        // zero is set by jiaolingBt and never cleared after onCreate. So once calibration has been
        // entered, leaving this screen opens Data_window, even if the calibration popup was
        // cancelled.
        if(zero)
        {
            //如果调零过就强制跳转
            Intent intent = new Intent(this, Data_window.class);
            startActivity(intent);
            finish();
        }

    }


    public void backBt(View view) {
        // finish leads to onDestroy, which sends STAR_DAT while the link is open.
        finish();
    }
    // 标注按钮
    public void beizhuBt(View view) {
        Intent intent = new Intent(this, setting_note.class);
        startActivity(intent);
    }
    //模式按钮
    public void moshiBt(View view) {
        Intent intent = new Intent(this, setting_mode.class);
        startActivity(intent);
    }

    //单位按钮
    public void danweiBt(View view) {
        Intent intent = new Intent(this, setting_unit.class);
        startActivity(intent);
    }

    // 速度按钮
    public void suduBt(View view) {
        Intent intent = new Intent(this, setting_rate.class);
        startActivity(intent);
    }

    // 色彩按钮
    public void secaiBt(View view) {
        Intent intent = new Intent(this, setting_color.class);
        startActivity(intent);
    }

    // 积分按钮
    public void jifenBt(View view) {
        // Outside mode 7 the click is ignored, matching the disabled state that JifenEnable sets.
        if(Command_Dat.Mode_status!=7)
            return;
        Intent intent = new Intent(this, setting_jifen.class);
        startActivity(intent);
    }

    // 报警按钮
    public void baojinBt(View view) {
        Intent intent = new Intent(this, setting_alarm.class);
        startActivity(intent);
    }
    // 间隔按钮
    public void jiangeBt(View view) {
        Intent intent = new Intent(this, setting_jiange.class);
        startActivity(intent);
    }

    // 时间按钮
    public void shijianBt(View view) {
        Intent intent = new Intent(this, setting_dingshi.class);
        startActivity(intent);
    }

    public void jiluBt(View view) {
        Intent intent = new Intent(this, FilePickerActivity.class);
        startActivity(intent);
    }

    // 空间按钮
    public void kongjianBt(View view) {
        Intent intent = new Intent(this, setting_storage.class);
        startActivity(intent);
    }

    // 导入按钮
    public void daoruBt(View view) {
        Intent intent = new Intent(this, setting_GetStorage.class);
        startActivity(intent);
    }

    // 背光按钮
    public void beiguangBt(View view) {
        // The flag is flipped before set_setting_command is called, so the command is built after
        // the change. fengminBt and guanjiBt keep the same order.
        Command_Dat.auto_bacLight_status=!Command_Dat.auto_bacLight_status;
        if (Command_Dat.auto_bacLight_status) {
            bacBt.setBackgroundResource(R.drawable.bt_open);
        } else if (!Command_Dat.auto_bacLight_status) {
            bacBt.setBackgroundResource(R.drawable.bt_close);
        }
        MyBluetoothClient.sendData(Command_Dat.set_setting_command());
    }

    // 蜂鸣器按钮
    public void fengminBt(View view) {
        Command_Dat.bee_status=!Command_Dat.bee_status;
        if (Command_Dat.bee_status) {
            fengminBt.setBackgroundResource(R.drawable.bt_open);
        } else if (!Command_Dat.bee_status) {
            fengminBt.setBackgroundResource(R.drawable.bt_close);
        }
        MyBluetoothClient.sendData(Command_Dat.set_setting_command());
    }

    // 关机按钮
    public void guanjiBt(View view) {
        Command_Dat.auto_close_status=!Command_Dat.auto_close_status;
        if (Command_Dat.auto_close_status) {
            guanjiBt.setBackgroundResource(R.drawable.bt_open);
        } else if (!Command_Dat.auto_close_status) {
            guanjiBt.setBackgroundResource(R.drawable.bt_close);
        }
        MyBluetoothClient.sendData(Command_Dat.set_setting_command());
    }

    // 校零按钮
    public void jiaolingBt(View view) {
        // zero is set first so that leaving the screen later opens Data_window. ENTER_ZERRO goes
        // to the device, then the mask covers the whole window before the popup is shown at its
        // centre.
        zero=true;
        MyBluetoothClient.sendData(  Command_Dat.ENTER_ZERRO);
        // 创建一个LayoutParams实例，设置它的宽度和高度
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        ((ViewGroup) getWindow().getDecorView()).addView(maskView, layoutParams);
        popupWindowZero.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);



        // A callback is registered on a new MyNonActivityClass. Each time it fires, the work is
        // moved to the UI thread because it touches views.
        MyBluetoothClient.MyNonActivityClass myClass = new MyBluetoothClient.MyNonActivityClass();
        myClass.setCallback(new MyBluetoothClient.MyCallback() {
            @Override
            public void onCallback() {
                // 在这里处理回调逻辑
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Values are shown only while Mode_status is 4.
                        if (Command_Dat.Mode_status != 4)
                            return;

                        // A reading beyond plus or minus 5 shows a warning, sends EXTIT_ZERRO and
                        // closes the popup and mask. There is no return, so the value is still
                        // formatted and passed on below.
                        if (Command_Dat.zero_vaule > 5 || Command_Dat.zero_vaule < -5) {
                            showToast("请检查传感器保护帽是否盖好！");
                            MyBluetoothClient.sendData( Command_Dat.EXTIT_ZERRO);
                            popupWindowZero.dismiss(); // 隐藏弹窗
                            ((ViewGroup) getWindow().getDecorView()).removeView(maskView);
                        }

                        new DecimalFormat("#.####");
                        // 定义带符号的字符串
                        DecimalFormat df2;
                        // Magnitudes under 100 get up to two decimals and larger ones get one. For
                        // example, 3.14159 gives "3.14" and -150.27 gives "-150.3".
                        if (Command_Dat.zero_vaule > 0) {

                            if (Command_Dat.zero_vaule < 10)
                                df2 = new DecimalFormat("#.##");
                            else if (Command_Dat.zero_vaule < 100)
                                df2 = new DecimalFormat("#.##");
                            else
                                df2 = new DecimalFormat("#.#");
                        } else {
                            if (Command_Dat.zero_vaule > -10)
                                df2 = new DecimalFormat("#.##");
                            else if (Command_Dat.zero_vaule > -100)
                                df2 = new DecimalFormat("#.##");
                            else
                                df2 = new DecimalFormat("#.#");
                        }

                        String formatted = df2.format(Command_Dat.zero_vaule);
                        String signString;
                        // DecimalFormat already writes the minus sign, so only positive values get
                        // a "+" added, as in "+3.14". Zero gets no sign.
                        if (Command_Dat.zero_vaule > 0) {
                            signString = "+" + formatted;
                        } else {
                            signString = formatted;
                        }

                        upData_popupClock(signString);
                    }
                });
            }
        });
    }


    public void showToast(String str) {
        // The string "null" only cancels the current toast. Any other text cancels the previous
        // toast before showing the new one, so quick messages replace each other and do not queue.
        if (Objects.equals(str, "null")) {
            if (mToast != null) {
                mToast.cancel();
            }
        } else {
            if (mToast != null) {
                mToast.cancel();
            }
            mToast = Toast.makeText(getApplicationContext(), str, Toast.LENGTH_SHORT);
            mToast.show();
        }
    }


    // 恢复按钮
    public void huifuBt(View view) {
        // 创建一个LayoutParams实例，设置它的宽度和高度
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        ((ViewGroup) getWindow().getDecorView()).addView(maskView, layoutParams);
        // Nothing is sent to the device here; INIT is sent only from the confirm button.
        popupWindowInit.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    // 断开连接按钮
    public void duankaiBt(View view) {
        restartApp();
    }

    /**
     * Sends DIS_CONNECT and blocks the calling thread for 100 ms, then disconnects and closes the
     * GATT connection.
     */
    public void restartApp() {

        MyBluetoothClient.sendData( Command_Dat.DIS_CONNECT);
        try {
            Thread.sleep(100);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        Toast.makeText(getApplicationContext(), getString(R.string.disconnected),Toast.LENGTH_SHORT ).show();
        MyBluetoothClient.mBluetoothGatt.disconnect();
        MyBluetoothClient.mBluetoothGatt.close();
        // This is set before finish so that onDestroy skips both STAR_DAT and the jump to
        // Data_window once the link is closed.
        disconnected=true;

        // The package's launch intent with FLAG_ACTIVITY_CLEAR_TOP brings the launch activity to
        // the front, closing any activities above it when it is already in the task.
        Intent mStartActivity = getBaseContext().getPackageManager().getLaunchIntentForPackage(getBaseContext().getPackageName());
        mStartActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(mStartActivity);
        finish();
    }


    //更新popupWindow上的数据，使其明显的显示出来
    public void upData_popupClock(String str)
    {
        // The new thread only posts back to the main-looper handler, so the TextView is still
        // changed on the UI thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        zeroText.setText(str);
                    }
                });
            }
        }).start();
    }

    /**
     * A status of 0 becomes 1, and any other value becomes 0; the settings command is sent after
     * the field changes. Status 1 enables the interval and timer buttons and shows this button as
     * closed.
     */
    public void shoudongBt(View view) {

        if (Command_Dat.JianGeTime_status == 0)
        {
            Command_Dat.JianGeTime_status=1;
            MyBluetoothClient.sendData(Command_Dat.set_setting_command());

            setTimeEnable(true);
        }
        else
        {
            Command_Dat.JianGeTime_status=0;
            MyBluetoothClient.sendData(Command_Dat.set_setting_command());
            setTimeEnable(false);
        }

        if (Command_Dat.JianGeTime_status == 0) {
            shoudongBt.setBackgroundResource(R.drawable.bt_open);
        } else {
            shoudongBt.setBackgroundResource(R.drawable.bt_close);
        }

    }

    /**
     * Enables or disables the interval and timer buttons together, three of each.
     */
    void setTimeEnable( boolean enable)
    {
        Button jiangeButton=findViewById(R.id.jiangeButton);
        Button jiangeButton2=findViewById(R.id.jiangeButton2);
        Button jiangeButton3=findViewById(R.id.jiangeButton3);
        Button shijianButton=findViewById(R.id.shijianButton);
        Button shijianButton2=findViewById(R.id.shijianButton2);
        Button shijianButton3=findViewById(R.id.shijianButton3);
        jiangeButton.setEnabled(enable);
        jiangeButton2.setEnabled(enable);
        jiangeButton3.setEnabled(enable);
        shijianButton.setEnabled(enable);
        shijianButton2.setEnabled(enable);
        shijianButton3.setEnabled(enable);
    }
}
