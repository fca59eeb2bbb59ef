/*
 * Loads stored records from the Bluetooth device and shows how far the transfer has got. onCreate
 * registers a callback on a MyBluetoothClient helper and only then sends the storage request. Each
 * callback replaces StorageList, picks one of 24 progress images from the list size against
 * Command_Dat.stroage_Cnt, and opens excel_view_activity once the counts match. loadEnable is
 * shared by the callback and the cancel and back handlers, so callbacks that arrive after the user
 * leaves or after completion show the failure state instead.
 */
package com.mitezo.ienv.ut382a.seting_win;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.mitezo.ienv.ut382a.Command_Dat;
import com.mitezo.ienv.ut382a.MyBluetoothClient;
import com.mitezo.ienv.ut382a.R;
import com.mitezo.ienv.ut382a.file_management.view_activity.excel_view_activity;

import java.util.ArrayList;
import java.util.List;

public class setting_GetStorage extends AppCompatActivity {

    /**
     * Public and static, so it outlives this activity instance. Each onCreate resets it to an
     * empty list, and each callback replaces it with the list it delivers.
     */
    public static List<stroge_List> StorageList;

    ImageView stroageImage;
    TextView stroageText1,stroageText2;

    /**
     * Gates the callback: cancel, back and completion all clear it, after which any further
     * callback shows import failure and cannot start the viewer a second time.
     */
    boolean loadEnable=true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_get_storage);

        StorageList = new ArrayList<>();

        stroageImage= findViewById(R.id.stroageImageView);

        stroageText1 = findViewById(R.id.stroageText1);
        stroageText2 = findViewById(R.id.stroageText2);

        loadEnable=true;

        // The callback is set before the request is sent below, so a reply cannot arrive with no
        // handler in place.
        MyBluetoothClient.MyNonActivityClass_Getdata myBinderGetdata=new MyBluetoothClient.MyNonActivityClass_Getdata();
        myBinderGetdata.setCallback(new MyBluetoothClient.MyCallback_Getdata() {
            @Override
            public void onCallback_Getdata(List<stroge_List> storageList) {
                // The callback updates views, so its work is posted to the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        StorageList=storageList;

                        // A zero expected count would divide by zero in the next step, so it is
                        // treated as failure. Both operands have no side effects, so the
                        // non-short-circuit | behaves like ||.
                        if((Command_Dat.stroage_Cnt==0)|(!loadEnable))
                        {
                            stroageImage.setImageResource(R.drawable.storage_false);
                            stroageText1.setText(getString(R.string.import_false));
                            return;
                        }

                        // Integer division scales progress to 0..24. For example, 50 of 100
                        // records gives 50*24/100 = 12, which selects strorage_12. Below 1/24 of
                        // the total the result is 0, and the image is left unchanged.
                        int image_value = (StorageList.size()*24) / Command_Dat.stroage_Cnt;

                        // Each step from 1 to 24 maps to one drawable. A value of 0, or one above
                        // 24, matches none of them and keeps the previous image.
                        if(image_value == 1)stroageImage.setImageResource(R.drawable.storage_1);
                        if(image_value == 2)stroageImage.setImageResource(R.drawable.strorage_2);
                        if(image_value == 3)stroageImage.setImageResource(R.drawable.strorage_3);
                        if(image_value == 4)stroageImage.setImageResource(R.drawable.strorage_4);
                        if(image_value == 5)stroageImage.setImageResource(R.drawable.strorage_5);
                        if(image_value == 6)stroageImage.setImageResource(R.drawable.strorage_6);
                        if(image_value == 7)stroageImage.setImageResource(R.drawable.strorage_7);
                        if(image_value == 8)stroageImage.setImageResource(R.drawable.strorage_8);
                        if(image_value == 9)stroageImage.setImageResource(R.drawable.strorage_9);
                        if(image_value == 10)stroageImage.setImageResource(R.drawable.strorage_10);
                        if(image_value == 11)stroageImage.setImageResource(R.drawable.strorage_11);
                        if(image_value == 12)stroageImage.setImageResource(R.drawable.strorage_12);
                        if(image_value == 13)stroageImage.setImageResource(R.drawable.strorage_13);
                        if(image_value == 14)stroageImage.setImageResource(R.drawable.strorage_14);
                        if(image_value == 15)stroageImage.setImageResource(R.drawable.strorage_15);
                        if(image_value == 16)stroageImage.setImageResource(R.drawable.strorage_16);
                        if(image_value == 17)stroageImage.setImageResource(R.drawable.strorage_17);
                        if(image_value == 18)stroageImage.setImageResource(R.drawable.strorage_18);
                        if(image_value == 19)stroageImage.setImageResource(R.drawable.strorage_19);
                        if(image_value == 20)stroageImage.setImageResource(R.drawable.strorage_20);
                        if(image_value == 21)stroageImage.setImageResource(R.drawable.strorage_21);
                        if(image_value == 22)stroageImage.setImageResource(R.drawable.strorage_22);
                        if(image_value == 23)stroageImage.setImageResource(R.drawable.strorage_23);
                        if(image_value == 24)stroageImage.setImageResource(R.drawable.strorage_24);


                        // Completion needs an exact size match, and it replaces whatever progress
                        // image was set above. Clearing loadEnable stops a repeated callback from
                        // opening the viewer again.
                        if(StorageList.size() == Command_Dat.stroage_Cnt)
                        {
                            stroageImage.setImageResource(R.drawable.stroage_true);
                            stroageText1.setText(getString(R.string.import_success));
                            loadEnable=false;
                            Intent intent = new Intent(setting_GetStorage.this, excel_view_activity.class);
                            startActivity(intent);
                        }

                    }
                });
            }
        });

        MyBluetoothClient.sendData(Command_Dat.GET_STORTAGE_DATA);
    }

    /**
     * Clears loadEnable before closing, so a late reply cannot open the viewer.
     */
    public void stroageCancelClick(View view)
    {
        loadEnable=false;
        finish();
    }

    /**
     * Back is handled exactly like cancel, for the same reason.
     */
    @Override
    public void onBackPressed() {
        loadEnable=false;
        finish();
    }


}
