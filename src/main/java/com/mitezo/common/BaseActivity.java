/*
 * Base activity for other screens. On creation it stores a self reference in the field the, keeps
 * the decor fitting system windows, sets a fixed grey status bar colour through DeviceUtil and
 * logs the concrete class name. The mExProgressDialog field holds the current ExProgressDialog,
 * and both showProgressDialog overloads replace or clear it. The View overload delays that work by
 * posting it to the view. Saved state has its fragment entry removed, and two private helpers
 * check permission results and show a dialog that closes the activity.
 */
package com.mitezo.common;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.WindowCompat;

import com.mitezo.common.util.DeviceUtil;
import com.mitezo.common.widget.progress.ExProgressDialog;

public class BaseActivity extends AppCompatActivity {
    protected ExProgressDialog mExProgressDialog;
    public BaseActivity the;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // This is set before the status bar call below, so that call and later progress
            // dialogs can pass the as the activity.
            the = this;
        } catch (Exception e) {
            e.printStackTrace();
        }
        WindowCompat.setDecorFitsSystemWindows(getWindow(), true);

        //定义全局的颜色
        DeviceUtil.setStatusBarColor(the,Color.parseColor("#8E898C"));
        Log.i("-----------", "Activity:"+this.getClass().getSimpleName());



    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        if (savedInstanceState != null) {
            // Removes the entry stored under this key from the outgoing bundle, so it is not
            // handed back when the activity is recreated.
            savedInstanceState.remove("android:support:fragments");
        }
    }

    //--------------------------------------------------------------------------------
    // 权限
    //--------------------------------------------------------------------------------

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Returns false at the first denied result. An empty array has nothing to deny, so it yields
     * true.
     */
    private boolean hasAllPermissionsGranted(@NonNull int[] grantResults) {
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
                        // Any click on the confirm button closes this activity.
                        finish();
                    }
                }).show();
    }

    public void showProgressDialog(boolean showWaittingDialog, String tips) {
        try {
            // Any earlier dialog is dismissed first, so calling with false only hides the current
            // one.
            if (mExProgressDialog != null) {
                mExProgressDialog.dismiss();
                mExProgressDialog = null;
            }
            if (showWaittingDialog) {
                // A null tip falls back to three dots.
                tips = tips == null ? "..." : tips;
                mExProgressDialog = new ExProgressDialog();
                mExProgressDialog.showProgressDialog(the, tips);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showProgressDialog(boolean showWaittingDialog, String tips, View view) {
        if (view != null) {
            // The call runs later from the view's queue. With a null view, nothing is shown or
            // dismissed.
            view.post(new Runnable() {
                @Override
                public void run() {
                    showProgressDialog(showWaittingDialog, tips);
                }
            });
        }
    }
}
