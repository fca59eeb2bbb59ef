/*
 * Keeps one process-wide NativeLib instance and the long handle its init returns, created lazily
 * through getInstance. init must run before changeRef or pressToTmpAll. Both pass the stored
 * handle back to the library, and while nativeLib is null, before init or after unInit, changeRef
 * does nothing and pressToTmpAll returns 0. isReady also requires the handle to be positive.
 */
package com.mitezo.ut336p.request;

import android.content.Context;
import android.util.Log;

import com.mitezo.lib336p.NativeLib;

//util
public class NativeLibHelper {

    Context context;
    private static NativeLibHelper instance;

    private NativeLibHelper() {

    }

    public static NativeLibHelper getInstance() {
        if (instance == null) {
            synchronized (NativeLibHelper.class) {
                // The second null check inside the lock stops two threads that both saw null from
                // each creating an instance.
                if (instance == null) {
                    instance = new NativeLibHelper();
                }
            }
        }
        return instance;
    }

    NativeLib nativeLib;
    long  libContext;

    public void init(Context context,String configPath){
        this.context = context;
        nativeLib = new NativeLib();
        libContext  = nativeLib.init(configPath);
        Log.w("xx",">>>>>>>>nativeLib init:"+libContext);
    }

    public void unInit(){
        if (nativeLib != null) {
            nativeLib.unInit(libContext);
            nativeLib = null;
        }
    }

    public void changeRef(String refType){
        if (nativeLib != null) {
            nativeLib.changeRef(libContext,refType);
        }
    }

    public float pressToTmpAll(float press, char c){
        if (nativeLib != null) {
            return nativeLib.pressToTmpAll(libContext,press,null,c);
        }

        return 0;
    }

    public boolean isReady(){
        return nativeLib != null && libContext > 0;
    }

    private NativeLib getNativeLib() {
        return nativeLib;
    }
}
