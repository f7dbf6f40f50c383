// Stand-in for the JNI bridge com.app.bridge.NativeBridge, whose native library is not in the tree:
// ozhN(key, value) keeps a value of the config XML under its key in the native side's store.
package com.app.bridge;

import java.util.concurrent.ConcurrentHashMap;

public final class NativeBridge {
    private static final ConcurrentHashMap<String, String> STORE = new ConcurrentHashMap<>();

    private NativeBridge() {
    }

    public static void ozhN(String key, String value) {
        STORE.put(key, value);
    }
}
