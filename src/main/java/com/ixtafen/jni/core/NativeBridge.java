package com.ixtafen.jni.core;

import android.app.Activity;
import android.content.Context;

import com.shared.text.codec.StringDecoder;

public final class NativeBridge {
    static {
        System.loadLibrary(StringDecoder.decode(new byte[]{}, 165));
    }

    private NativeBridge() {
    }

    public static native String a7d9(Activity activity);

    public static native String aa68(Context context);

    public static native int b0e();

    public static native String c60();

    public static native int cbe();

    public static native int cf1();

    public static native String[] d20();

    public static native String[] d3eb(String value);

    public static native String d5d();

    public static native int d61d(Object value);

    public static native int d6c4(int value);

    public static native String d8e7(String value);

    public static native int db7c(String value);

    public static native int e439(String value);

    public static native String[] eea();

    public static native void oOO0Oo0(String value);

    public static native boolean oOoOoOO();

    public static native byte oo0oOoOO();
}
