/*
 * Settings screen for the report's company name, user name and four on/off switches for data,
 * chart, remark and image. onCreate loads all six values through ConfigReader, with each switch
 * stored as "1" or "0". Switch presses flip the static flags and repaint their check images,
 * Confirm validates both name lengths before saving everything and closing, and Cancel closes
 * without writing.
 */
package com.mitezo.ienv.ut382a.file_management.view_activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.appcompat.app.AppCompatActivity;

import com.mitezo.ienv.ut382a.MyToast;
import com.mitezo.ienv.ut382a.R;
import com.mitezo.ienv.ut382a.seting_win.ConfigReader;

import java.util.Objects;

public class doc_setting extends AppCompatActivity {
    EditText companyEditText;
    EditText userNameEditText;
    /**
     * Process-wide flags that stay true until onCreate reloads them from the config; Cancel does
     * not undo toggles made here, since the values are reloaded only in onCreate.
     */
    public static boolean PDf_dataEnable = true;
    public static boolean PDf_chartEnable = true;
    public static boolean PDf_remarkEnable = true;
    public static boolean PDf_imageEnable = true ;
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_doc_setting);
        //1.初始化读取配置文件
        ConfigReader configReader = new ConfigReader(this);
        // A switch is on only when the stored value is exactly "1"; a missing key or any other
        // value reads as off.
        PDf_dataEnable = Objects.equals(configReader.getConfigData("PDf_dataEnable"), "1");
        PDf_chartEnable = Objects.equals(configReader.getConfigData("PDf_chartEnable"), "1");
        PDf_remarkEnable = Objects.equals(configReader.getConfigData("PDf_remarkEnable"), "1");
        PDf_imageEnable = Objects.equals(configReader.getConfigData("PDf_imageEnable"), "1");
        checkCheckBox();
        companyEditText = findViewById(R.id.companyEditText);
        userNameEditText = findViewById(R.id.userEditText);
        //最大长度为35
        companyEditText.setText(configReader.getConfigData("companyName"));
        userNameEditText.setText(configReader.getConfigData("userName"));
    }

    public void docSettingCancel(View view) {
        finish();
    }

    /**
     * Both length checks run before the early return, so one press trims both fields, and saving
     * happens only on a press with both within limits: a 40-character company name is cut to 35
     * and a second press saves it.
     */
    public void docSettingConfirm(View view) {
        boolean inputOK = true;
        // A company name of more than 35 characters is rejected and nothing is saved. The field is
        // cut to its first 35 characters, with the cursor placed at the end.
        if (companyEditText.length() > 35) {
            MyToast.showToast(getApplicationContext(), getString(R.string.OverlengthOfText));
            String name = companyEditText.getText().toString();
            name = name.substring(0, 35);
            companyEditText.setText(name);
            companyEditText.setSelection(name.length());
            inputOK = false;
        }
        // The user name is limited to 15 characters and handled the same way as the company name.
        if (userNameEditText.length() > 15) {
            MyToast.showToast(getApplicationContext(), getString(R.string.OverlengthOfText));
            String name = userNameEditText.getText().toString();
            name = name.substring(0, 15);
            userNameEditText.setText(name);
            userNameEditText.setSelection(name.length());
            inputOK = false;
        }
        if (!inputOK) {
            return;
        }
        ConfigReader configReader = new ConfigReader(this);
        configReader.updateConfigData("companyName", companyEditText.getText().toString());
        configReader.updateConfigData("userName", userNameEditText.getText().toString());
        // Each flag is written as "1" or "0", the same encoding onCreate reads back.
        if (PDf_dataEnable){
            configReader.updateConfigData("PDf_dataEnable", "1");
        }else{
            configReader.updateConfigData("PDf_dataEnable", "0");
        }
        if (PDf_chartEnable){
            configReader.updateConfigData("PDf_chartEnable", "1");
        }else{
            configReader.updateConfigData("PDf_chartEnable", "0");
        }
        if (PDf_remarkEnable){
            configReader.updateConfigData("PDf_remarkEnable", "1");
        }else{
            configReader.updateConfigData("PDf_remarkEnable", "0");
        }
        if (PDf_imageEnable){
            configReader.updateConfigData("PDf_imageEnable", "1");
        }else{
            configReader.updateConfigData("PDf_imageEnable", "0");
        }
        finish();
    }

    /**
     * pdf数据使能按钮响应
     *
     * @param view
     */
    public void docPDFbtdata(View view) {
        // Each toggle flips only its own static flag and redraws the images; nothing is stored
        // until Confirm.
        PDf_dataEnable = !PDf_dataEnable;
        checkCheckBox();
    }

    /**
     * pdf图表使能按钮响应
     *
     * @param view
     */
    public void docPDFbtchart(View view) {
        PDf_chartEnable = !PDf_chartEnable;
        checkCheckBox();
    }

    /**
     * pdf备注使能按钮响应
     *
     * @param view
     */
    public void docPDFbtremark(View view) {
        PDf_remarkEnable = !PDf_remarkEnable;
        checkCheckBox();
    }

    /**
     * pdf图片使能按钮响应
     *
     * @param view
     */
    public void docPDFbtImage(View view) {
        PDf_imageEnable = !PDf_imageEnable;
        checkCheckBox();
    }

    /**
     * 更新控件
     */
    void checkCheckBox() {
        // Shows each flag as a checked or unchecked image: docPDFbt02 for data, docPDFbt12 for
        // chart, docPDFbt22 for remark and docPDFbt32 for image.
        ImageButton tmp_image;
        tmp_image = findViewById(R.id.docPDFbt02);
        if (PDf_dataEnable)
            tmp_image.setImageResource(R.drawable.checked);
        else tmp_image.setImageResource(R.drawable.unchecked);
        tmp_image = findViewById(R.id.docPDFbt12);
        if (PDf_chartEnable)
            tmp_image.setImageResource(R.drawable.checked);
        else tmp_image.setImageResource(R.drawable.unchecked);
        tmp_image = findViewById(R.id.docPDFbt22);
        if (PDf_remarkEnable)
            tmp_image.setImageResource(R.drawable.checked);
        else tmp_image.setImageResource(R.drawable.unchecked);
        tmp_image = findViewById(R.id.docPDFbt32);
        if (PDf_imageEnable)
            tmp_image.setImageResource(R.drawable.checked);
        else tmp_image.setImageResource(R.drawable.unchecked);

    }


}
