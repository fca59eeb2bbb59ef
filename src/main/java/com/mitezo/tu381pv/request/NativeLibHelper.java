/*
 * Lazily created singleton; init keeps only the Context and ignores the file name, and
 * pressToTmpAll returns 0.0f and isReady returns false for every input.
 */
package com.mitezo.tu381pv.request;

import android.content.Context;

public class NativeLibHelper {
    long libContext;
    Context context;

    private NativeLibHelper(){
    }

    public float pressToTmpAll(float pressure, char degreeUnit){
        return 0.0f;
    }

    public boolean isReady(){
        return false;
    }

    private static NativeLibHelper instance;

    /**
     * Double-checked locking, so only the first caller to get through the lock creates the
     * instance.
     */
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



    public void init(Context context , String file){
            this.context = context;
    }

    public void changeRef(String ref){
    }

    public void unInit(){
    }
}
