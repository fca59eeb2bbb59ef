package com.mitezo.lib336p;

public class NativeLib {

    // Loads the 'lib336p' native library when this class is initialized.
    static {
        // This runs when the class is initialized. If lib336p is missing for the device ABI,
        // System.loadLibrary throws UnsatisfiedLinkError here.
        System.loadLibrary("lib336p");
    }


    public native long init(String dllPath);
    public native int unInit(long deviceNo);
    public native int changeRef( long RefType, String refVal);
    public native float pressToTmpAll(long RefType, float pressV, char[] rltInfo, char pType);

    public native String stringFromJNI();
}
