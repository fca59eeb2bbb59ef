/*
 * Keeps one process-wide NativeLib and the handle its init returns, reached through a lazily
 * created singleton. Callers must run init first. Until then, and after unInit, changeRef does
 * nothing and pressToTmpAll returns 0.
 */
package com.mitezo.ut336e.request;

import android.content.Context;
import android.util.Log;

import com.mitezo.lib336p.NativeLib;

public class NativeLibHelper {
    long libContext;
    NativeLib nativeLib;
    Context context;

    private NativeLibHelper() {
    }

    private static NativeLibHelper instance;


    public static NativeLibHelper getInstance() {
        if (instance == null) {
            synchronized (NativeLibHelper.class) {
                if (instance == null) {
                    instance = new NativeLibHelper();
                }
            }
        }
        return instance;
    }

    public void init(Context context, String cfg) {
        this.context = context;
        nativeLib = new NativeLib();
        libContext = nativeLib.init(cfg);
        Log.w("xx",">>>>>>>>nativeLib init:"+libContext);
    }

    public void unInit() {
        if (nativeLib != null) {
            nativeLib.unInit(libContext);
            nativeLib = null;
        }
    }

    public void changeRef(String ref) {
        if (nativeLib != null) {
            nativeLib.changeRef(libContext, ref);
        }
    }

    public float pressToTmpAll(float press, char unit) {
        if (nativeLib != null) {
            return nativeLib.pressToTmpAll(libContext, press, null, unit);
        }
        return 0.0f;
    }

    public boolean isReady() {
        // Ready needs both a live wrapper and a positive handle. unInit only nulls the wrapper and
        // leaves the old handle value in place.
        return nativeLib != null && libContext > 0;
    }

    private NativeLib getNativeLib() {
        return nativeLib;
    }

}
