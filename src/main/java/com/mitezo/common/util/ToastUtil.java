/*
 * Every public method funnels into show. show builds the toast inside a Runnable and runs it at
 * once on the main thread, or posts it to the main looper from any other thread.
 */
package com.mitezo.common.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

/**
 * Short and long toasts, from any thread. The forms with a view show the toast over that view.
 */
public class ToastUtil {

    public static void showShortMsg(Context context, String msg) {
        show(context, null, msg, Toast.LENGTH_SHORT);
    }

    public static void showShortMsg(Context context, View view, String msg) {
        show(context, view, msg, Toast.LENGTH_SHORT);
    }

    public static void showLongMsg(Context context, String msg) {
        show(context, null, msg, Toast.LENGTH_LONG);
    }

    public static void showLongMsg(Context context, View view, String msg) {
        show(context, view, msg, Toast.LENGTH_LONG);
    }

    private static void show(final Context context, final View view, final String msg, final int duration) {
        Runnable r = new Runnable() {
            @Override
            public void run() {
                Toast toast = Toast.makeText(context, msg, duration);
                if (view != null) {
                    int[] location = new int[2];
                    view.getLocationOnScreen(location);
                    // Puts the toast's top edge at the view's vertical centre: a view at screen y
                    // 400 with height 100 gives an offset of 450 from the top.
                    toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, location[1] + view.getHeight() / 2);
                }
                toast.show();
            }
        };
        // Toast.makeText needs a Looper thread, so calls from other threads are posted to the main
        // looper rather than run in place.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            new Handler(Looper.getMainLooper()).post(r);
        }
    }
}
