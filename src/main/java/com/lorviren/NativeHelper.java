package com.lorviren;

/**
 * Declares two static native entry points, and a private constructor prevents instantiation.
 */
public final class NativeHelper {
    private NativeHelper() {
    }

    public static native void oo0oOoOO(int status, int errorCode, int payloadSize, String data);

    public static native void DsHJwuzoa();
}
