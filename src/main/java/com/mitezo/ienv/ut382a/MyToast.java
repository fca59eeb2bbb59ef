/*
 * Shows short toasts through one shared Toast. Each call cancels the previous toast first, and the
 * literal message "null" only cancels without showing anything.
 */
package com.mitezo.ienv.ut382a;

import android.content.Context;
import android.widget.Toast;

import java.util.Objects;

/**
 * Toast utils
 *
 * */
public class MyToast {
    public static Toast mToast;
    public static void showToast(Context context, String message) {
        // 没有内容时隐藏传入的文本
        if(Objects.equals(message, "null")) {
            if (mToast != null) {
                mToast.cancel();
            }
            return;
        }
        // 取消之前的toast，否则会连续显示所有toast
        if (mToast != null) {
            mToast.cancel();
        }
        // 创建并显示新的toast
        mToast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
        mToast.show();
    }
}
