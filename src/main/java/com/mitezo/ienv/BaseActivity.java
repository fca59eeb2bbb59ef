/*
 * Base activity that registers each instance with MyApp, sets the status bar colour and manages a
 * progress dialog. onCreate registers the activity, and onDestroy closes the dialog before
 * unregistering it through finishActivity, so subclasses must call super in both. Saved state has
 * the support fragments entry removed, and showProgressDialog dismisses the dialog it opened
 * before opening another.
 */
package com.mitezo.ienv;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.mitezo.common.widget.progress.ExProgressDialog;

public class BaseActivity extends AppCompatActivity {
    public MyApp mApp;
    public BaseActivity the;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast and the registration sit in separate try blocks, so a failure in either is
        // printed and onCreate still goes on to set the status bar colour.
        try {
            the = this;
            mApp = (MyApp) getApplication();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            mApp.addActivity(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        MyApp.setStatusBarColor(the, Color.parseColor("#393839"));
        Log.i("-----------", "Activity:" + this.getClass().getSimpleName());
    }

    public void onDestroy() {
        showProgressDialog(false, null);
        mApp.finishActivity(this);
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // 父类保存的内容目前看到的就是Fragment的内容
        if (outState != null) {
            // Removing this key stops the support library from restoring fragments from saved
            // state when the activity is recreated.
            outState.remove("android:support:fragments");
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    private boolean hasAllPermissionsGranted(int[] grantResults) {
        // Returns false on the first denied result; an empty array returns true.
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }

    private void showWaringDialog() {
        new AlertDialog.Builder(this)
                .setTitle("警告！")
                .setMessage("请前往设置->应用->UTienv->权限中打开相关权限，否则功能无法正常运行！")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Confirming the warning closes the activity.
                        finish();
                    }
                })
                .show();
    }

    public void showProgressDialog(boolean show, String name) {
        try {
            // Dismisses and clears any open dialog first, so calling with show false just closes
            // it and calling with true replaces it.
            if(mExProgressDialog!=null){
                mExProgressDialog.dismiss();
                mExProgressDialog = null;
            }
            if (show) {
                if(name ==null){
                    // A null name falls back to "..." before the dialog is shown.
                    name = "...";
                }
                mExProgressDialog = new ExProgressDialog();
                mExProgressDialog.showProgressDialog(the,name);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    ExProgressDialog mExProgressDialog;
}
