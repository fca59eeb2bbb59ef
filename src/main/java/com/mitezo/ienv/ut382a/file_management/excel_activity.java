/*
 * Activity that only sets activity_excel as its content view and adds no logic beyond the base
 * class setup.
 */
package com.mitezo.ienv.ut382a.file_management;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.mitezo.ienv.ut382a.R;

public class excel_activity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_excel);

    }


}
