package com.mitezo.ienv.ut382a;

import android.app.Activity;
import android.bluetooth.BluetoothDevice;
import android.os.Bundle;
import android.widget.Button;
import com.mitezo.common.bean.ReportParam_Pdf;

/**
 * Test-side stand-in for the app's scan list until its MainActivity joins the build: one row for
 * the meter given in the "BluetoothDevice" extra; tapping it does what the UT382A row of
 * ienv/home/DeviceItem does (start the module, then hand on the language, extra "langType" in the
 * app's ids, default 0 = the phone's, and the report's company and user, extras "companyName",
 * "userName"). The module's MainActivity finishes at once and starts its screens later, so
 * something has to stay below it, as the scan list does. Start command: --activity com.mitezo.ienv.ut382a.Ut382aHostActivity
 * --extra BluetoothDevice:device=ut382a, then tap UT382A.
 */
public class Ut382aHostActivity extends Activity {
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    BluetoothDevice device = getIntent().getParcelableExtra("BluetoothDevice");
    Button row = new Button(this);
    row.setText("UT382A");
    row.setOnClickListener(v -> {
      MainHelper.startMainActivity(this, this, device);
      MainHelper.setLangType(this, this, getIntent().getIntExtra("langType", 0));
      ReportParam_Pdf param = new ReportParam_Pdf();
      param.companyName = getIntent().getStringExtra("companyName") == null ? "" : getIntent().getStringExtra("companyName");
      param.userName = getIntent().getStringExtra("userName") == null ? "" : getIntent().getStringExtra("userName");
      MainHelper.set_ReportParam(this, this, param);
    });
    setContentView(row);
  }
}
