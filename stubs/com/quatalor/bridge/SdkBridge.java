// Stand-in for the native SDK bridge that NativeBridge.initSdk() starts (its native library
// can't be had and has no Linux build): initialize() starts nothing.
package com.quatalor.bridge;

public final class SdkBridge {
    private SdkBridge() {
    }

    public static void initialize() {
    }
}
