// Stand-in for the missing part of the device-check library: ArmorCipher, its cipher for the SDK's stored text and
// settings. The library's cipher is not rebuilt: it is never available and hands back nothing.
package com.bytedance.sdk.component.panglearmor;

public class ArmorCipher {
    private static final ArmorCipher INSTANCE = new ArmorCipher();

    public static ArmorCipher getInstance() {
        return INSTANCE;
    }

    public String decrypt(String encoded) {
        return null;
    }

    public static boolean isAvailable() {
        return false;
    }

    public byte[] encrypt(byte[] data) {
        return null;
    }

    public byte[] decrypt(byte[] data) {
        return null;
    }
}
