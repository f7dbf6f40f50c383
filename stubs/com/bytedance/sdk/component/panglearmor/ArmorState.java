// Stand-in for the ad SDK's security module state (native, not served): never ready, as no security library is loaded.
package com.bytedance.sdk.component.panglearmor;

public class ArmorState {
    public static boolean isReady() {
        return false;
    }
}
