// Stand-in for the missing part of the device-check library: ArmorVerifier, its signature checks. The library's keys
// are not had: no check passes.
package com.bytedance.sdk.component.panglearmor;

public class ArmorVerifier {
    public static boolean verify(String path) {
        return false;
    }

    public static boolean verify(String data, String signature) {
        return false;
    }
}
