/*
 * Selects a correction factor mode, indices 0..5 for presets and 6 for a user-typed factor, and
 * sends it to the device. check_unmber starts from Command_Dat.CCF_status, the preset handlers set
 * it directly, and userColorBt validates the typed factor before selecting 6. colorSave writes the
 * choice into Command_Dat; for mode 6 it re-checks the text and stores the factor times 1000 in
 * Uer_CCF_status. It then sends set_setting_command over Bluetooth and closes.
 */
package com.mitezo.ienv.ut382a.seting_win;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.mitezo.ienv.ut382a.Command_Dat;
import com.mitezo.ienv.ut382a.MyBluetoothClient;
import com.mitezo.ienv.ut382a.R;

public class setting_color extends AppCompatActivity {

    CheckBox commondColorCheckBt;
    CheckBox redColorCheckBt;
    CheckBox greenColorCheckBt;
    CheckBox blueColorCheckBt;
    CheckBox yellowColorCheckBt;
    CheckBox purpleColorCheckBt;
    CheckBox userColorCheckBt;

    /**
     * Reset to 1.0 before each parse, so rejected input leaves the factor at 1.0.
     */
    float CCFValue=1.0f;

    int check_unmber =0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_color);

        commondColorCheckBt= findViewById(R.id.commondColorCheckBt);
        redColorCheckBt= findViewById(R.id.redColorCheckBt);
        greenColorCheckBt= findViewById(R.id.greenColorCheckBt);
        blueColorCheckBt= findViewById(R.id.blueColorCheckBt);
        yellowColorCheckBt= findViewById(R.id.yellowColorCheckBt);
        purpleColorCheckBt= findViewById(R.id.purpleColorCheckBt);
        userColorCheckBt= findViewById(R.id.userColorCheckBt);

        check_unmber = Command_Dat.CCF_status;
        checkBoxPick();

        // user-defined factor: show the stored value
        if(Command_Dat.CCF_status == 6)
        {
            EditText editText = (EditText) findViewById(R.id.userColorEditText);
            // The user factor is held in thousandths: a stored 1250 displays as "1.25".
            editText.setText(Float.toString((float)Command_Dat.Uer_CCF_status/1000.0f));
        }

    }

    /**
     * Rewrites all seven boxes, so exactly one is checked for any index 0..6. Any other value
     * leaves all of them unchecked.
     */
    private void checkBoxPick()
    {
        if(check_unmber ==0)commondColorCheckBt.setChecked(true);
        else commondColorCheckBt.setChecked(false);

        if(check_unmber ==1)redColorCheckBt.setChecked(true);
        else redColorCheckBt.setChecked(false);

        if(check_unmber ==2)greenColorCheckBt.setChecked(true);
        else greenColorCheckBt.setChecked(false);

        if(check_unmber ==3)blueColorCheckBt.setChecked(true);
        else blueColorCheckBt.setChecked(false);

        if(check_unmber ==4)yellowColorCheckBt.setChecked(true);
        else yellowColorCheckBt.setChecked(false);

        if(check_unmber ==5)purpleColorCheckBt.setChecked(true);
        else purpleColorCheckBt.setChecked(false);

        //User
        if(check_unmber ==6)userColorCheckBt.setChecked(true);
        else userColorCheckBt.setChecked(false);
    }

    public void commondColorBt(View view)
    {
        check_unmber =0;
        checkBoxPick();
    }

    public void redColorBt(View view)
    {
        check_unmber =1;
        checkBoxPick();
    }

    public void greenColorBt(View view)
    {
        check_unmber =2;
        checkBoxPick();
    }

    public void blueColorBt(View view)
    {
        check_unmber =3;
        checkBoxPick();
    }
    public void yellowColorBt(View view)
    {
        check_unmber =4;
        checkBoxPick();
    }
    public void purpleColorBt(View view)
    {
        check_unmber =5;
        checkBoxPick();
    }

    public void userColorBt(View view)
    {

        EditText editText = (EditText) findViewById(R.id.userColorEditText);
        String strNum = editText.getText().toString();
        // Execution continues after this toast. An empty string also fails the pattern below, so
        // the input error toast is shown as well.
        if (strNum.equals("")) Toast.makeText(this,getString(R.string.warming_text_null),Toast.LENGTH_SHORT).show();

        CCFValue = 1.0f;
        // Accepts digits with an optional fraction: "1.5" matches, while ".5", "-1" and "1e2" do
        // not.
        if(strNum.matches("\\d+(\\.\\d+)?")) {
            float parsedValue = Float.parseFloat(strNum);
            // This accepts factors in (0, 9.999), but colorSave only keeps values in (0.5, 2.0).
            // For example, "3" is selected here but replaced by 1.0 when saved.
            if ((parsedValue > 0)&&(parsedValue<9.999)){
                CCFValue = parsedValue;
                // On rejected input check_unmber is not changed, so the previous selection stays
                // checked.
                check_unmber = 6;
            } else{
                Toast.makeText(this,getString(R.string.text_over_size),Toast.LENGTH_SHORT).show();
                editText.setText("");
            }
        }else {
            Toast.makeText(this,getString(R.string.input_text_error),Toast.LENGTH_SHORT).show();
            editText.setText("");
        }
        checkBoxPick();
    }

    public void colorBack(View view) {
        finish();
    }

    public void colorSave(View view) {

        // Presets are written directly, and Uer_CCF_status keeps its previous value.
        if(check_unmber <=5){
            Command_Dat.CCF_status= (byte) check_unmber;
        }
        else if(check_unmber == 6) {
            EditText editText = (EditText) findViewById(R.id.userColorEditText);
            String strNum = editText.getText().toString();
            if (strNum.equals("")) Toast.makeText(this, getString(R.string.warming_text_null), Toast.LENGTH_SHORT).show();

            CCFValue = 1.0f;
            if (strNum.matches("\\d+(\\.\\d+)?")) {
                float parsedValue = Float.parseFloat(strNum);
                // For example, "1.25" gives CCFValue 1.25 and a stored 1250. "2" is rejected,
                // which leaves CCFValue at 1.0, so 1000 is stored.
                if ((parsedValue > 0.5f) && (parsedValue < 2.0f)) {
                    CCFValue = parsedValue;
                    check_unmber = 6;
                } else {
                    Toast.makeText(this, getString(R.string.text_over_size), Toast.LENGTH_SHORT).show();
                    editText.setText("");
                }
            } else {
                Toast.makeText(this, getString(R.string.input_text_error), Toast.LENGTH_SHORT).show();
                editText.setText("");
            }
            // Mode 6 is written whether or not the text passed, together with either the parsed
            // factor or 1.0.
            Command_Dat.CCF_status=(byte)check_unmber;
            // The cast truncates toward zero: 1.2345 becomes 1234.
            Command_Dat.Uer_CCF_status = (int) (CCFValue * 1000.0f);
        }

        // The settings command is sent on every save, even after a rejected factor, and then the
        // screen closes.
        MyBluetoothClient.sendData(Command_Dat.set_setting_command());
        finish();
    }

}
