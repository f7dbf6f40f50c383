// Stand-in for the missing part of the device-check library: ArmorCipher, its decryption of the SDK's stored text.
// The library's cipher is not rebuilt: it hands back no text.
package com.bytedance.sdk.component.panglearmor;

public class ArmorCipher {
    private static final ArmorCipher INSTANCE = new ArmorCipher();

    public static ArmorCipher getInstance() {
        return INSTANCE;
    }

    public String decrypt(String encoded) {
        return null;
    }
}
